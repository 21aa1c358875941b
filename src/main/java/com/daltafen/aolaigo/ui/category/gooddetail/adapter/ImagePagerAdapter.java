/*
 * Pages through a product's images, one caller-supplied ImageView per page, loading each from
 * imageUrls at the same index when its page is created. Tapping any image packs every URL,
 * converted to its detail form, together with the tapped index into a JSON string and hands it to
 * GoodsDetailActivity.showPics, so the context must be that activity.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	public List<ImageView> views;
	private List<String> imageUrls;
	private ImageLoaderHelper imageLoader;
	public ImagePagerAdapter(Context context ,List<String> imageUrls, List<ImageView> views){
		this.context=context;
		this.imageUrls=imageUrls;
		this.views=views;
		imageLoader = ImageLoaderHelper.getInstance(context);
	}
	/**
	 * Removes the same ImageView that instantiateItem added for this position.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// The page count follows views, so imageUrls needs at least as many entries.
		return views.size();
	}

	/**
	 * Adds the page's ImageView at child index 0, loads its image, and returns the view itself as
	 * the page key, which isViewFromObject matches by identity.
	 */
	@Override
	public Object instantiateItem(View container, final int position) {
		((ViewPager) container).addView(views.get(position), 0);
		String url=imageUrls.get(position);
		// An empty URL skips the image load, but the page is still added and clickable.
		if(!TextUtils.isEmpty(url)){
			if(url.contains("http")){
				url=ImageUrlUtils.formatUrl(url,"");
			}else{
				url=AppTools.icon_img_url+ImageUrlUtils.formatUrl(url,"");
			}
			imageLoader.displayImage(url , views.get(position));
		}	
		views.get(position).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < imageUrls.size(); i++) {
					if(imageUrls.get(i).contains("http")){
						list.add(buildPicUrl(i));
					}else{
						// Relative names get the icon URL prefix and every "." replaced by
						// AppTools.dpToPxDetail, not only the extension's dot.
						list.add(AppTools.icon_img_url+(imageUrls.get(i)).replace(".", AppTools.dpToPxDetail));
					}
				}
				Gson json=new Gson();
				String jsonArray=json.toJson(list);
				// With three images and the second one tapped, this gives
				// {"imgindex":1,"pics":[...three URLs...]}.
				String showPicsJson="{\"imgindex\":"+position+",\"pics\":"+jsonArray+"}";
				((GoodsDetailActivity)context).showPics(showPicsJson,"");
			}
			
		});
		return views.get(position);
	}
	/**
	 * Puts AppTools.dpToPxDetail in place of the dot of the first recognised extension, so "a.png"
	 * becomes "a" + dpToPxDetail + "png". A URL with none of the four extensions maps to an empty
	 * string.
	 */
	private String buildPicUrl(int i) {
		String url=imageUrls.get(i);
		if (url.contains(".jpg")) {
			url=url.replace(".jpg", AppTools.dpToPxDetail + "jpg");
		} else if (url.contains(".png")) {
			url=url.replace(".png", AppTools.dpToPxDetail + "png");
		} else if (url.contains(".gif")) {
			url=url.replace(".gif", AppTools.dpToPxDetail + "gif");
		}else if (url.contains(".jpeg")) {
			url=url.replace(".jpeg", AppTools.dpToPxDetail + "jpeg");
		} else {
			url="";
		}
		return url;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
