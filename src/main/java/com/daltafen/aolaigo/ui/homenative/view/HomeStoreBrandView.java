/*
 * Lists store brands from a HomeData block in a single-column grid. initView sets the layout
 * manager once, and initData binds a new StoreBrandAdapter over getComs on each call, so initView
 * must run first.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.StoreBrandAdapter;

public class HomeStoreBrandView extends BaseHomeView {

    private RecyclerView recyclerView;
    private StoreBrandAdapter adapter;

    public HomeStoreBrandView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_store_brand_layout, null);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.store_brand_list);

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(HomeData homeData) {
        // Reads getComs, not getCons, and replaces the adapter on every call.
        adapter = new StoreBrandAdapter(mContext, homeData.getComs());
        recyclerView.setAdapter(adapter);
    }
}
