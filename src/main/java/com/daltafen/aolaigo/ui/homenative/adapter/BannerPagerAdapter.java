/*
 * Feeds a ViewPager of banner images from parallel lists of prepared image views and item data.
 * Each page is one of the given views, loaded with its item's image and made to open the item's
 * destination when tapped, labeled by channel and position. The page count follows the view list,
 * so the item list must hold at least as many entries.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List<SimpleDraweeView> views;

	private String imageUrl;

	private Context context;
	private List<HomeCons> items;

	private String channelId;

	public BannerPagerAdapter(Context context, List<HomeCons> items,
			List<SimpleDraweeView> views) {
		this.context = context;
		this.items = items;
		this.views = views;
	}

	/**
	 * The three-argument constructor leaves channelId null, so tap targets then read
	 * "home_page_banner_null_" plus the index.
	 */
	public BannerPagerAdapter(Context context, List<HomeCons> items,
			List<SimpleDraweeView> views, String channelId) {
		this.items = items;
		this.context = context;
		this.views = views;
		this.channelId = channelId;
	}

	public void setData(List<HomeCons> list, List<SimpleDraweeView> views) {
		this.views = views;
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, since instantiateItem returns the view it adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		SimpleDraweeView iv = views.get(position);

		final HomeCons cons = items.get(position);

		if (cons.getSrc().contains("http")) {
			this.imageUrl = cons.getSrc();

		} else {
			this.imageUrl = AppTools.icon_img_url + cons.getSrc();
		}
		DraweeController draweeController = Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(imageUrl)).setAutoPlayAnimations(true)
				.build();
		iv.setController(draweeController);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is shifted down by one: with channelId "3", page 1 gives
				// "home_page_banner_3_0", and with channelId "-1" it gives "home_slideshow_0".
				String target = (("-1".equals(channelId)) ? "home_slideshow_"
						: ("home_page_banner_" + channelId + "_"))
						+ (position - 1);

				// Only HomeActivity and LoginActivity hosts handle taps; in any other host a tap
				// does nothing.
				if (context instanceof HomeActivity) {

					((BaseFragmentActivity) context).goToActivityByType(cons,
							target);

				} else if (context instanceof LoginActivity) {

					((LoginActivity) context).goToActivityByType(cons, target);
				}
			}
		});
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the passed object, which is the view that instantiateItem attached.
		container.removeView((View) object);
	}

}
