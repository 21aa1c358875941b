/*
 * Fills the store/brand section by creating one NewHomeStoreBrandItemView per coms entry and
 * appending each view to the store_brand_list container.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeData;

public class NewHomeStoreBrandView extends BaseHomeView {

	public NewHomeStoreBrandView(Context context) {
		super(context);
		this.context = context;
	}

	private BaseHomeView homeView;
	private LinearLayout linearLayout;
	private Context context;

	@Override
	public void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_store_brand_layout_new, null);
		linearLayout = (LinearLayout) mRootView.findViewById(R.id.store_brand_list);
	}

	@Override
	public void initData(HomeData data) {
		// Each item gets its index before its view is added and filled, so its click event ids
		// carry that index. Calling initData again appends further items, because the container is
		// never cleared.
		for (int i = 0; i < data.getComs().size(); i++) {
			homeView = ViewFactory.create(NewHomeStoreBrandItemView.class, context);
			homeView.setPosition(i);
			linearLayout.addView(homeView.getView());
			homeView.initData(data.getComs().get(i));
		}

	}

}
