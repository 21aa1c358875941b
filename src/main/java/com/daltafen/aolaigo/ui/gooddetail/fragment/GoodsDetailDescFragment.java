/*
 * Renders a product description into a vertical layout. Image entries become clickable image views
 * loaded through ImageLoader, and other entries become TextViews built from HTML. setContents can
 * run before the view exists: entries are kept, and onCreateView redraws them after initViews.
 * Tapping an image opens LookPicturesActivity with that image's full URL, looked up by position in
 * the list from collectImageUrls. onDestroy clears image bitmaps and removes all children.
 */
package com.daltafen.aolaigo.ui.gooddetail.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.gooddetail.activity.LookPicturesActivity;
import com.daltafen.aolaigo.ui.gooddetail.model.GoodsDescItem;
import com.daltafen.aolaigo.ui.gooddetail.utils.ImageLoader;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.PositionImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商品介绍界面
 */
public class GoodsDetailDescFragment extends BaseFragment {

	private View rootView;
	private LinearLayout contentLayout;
	private ImageLoader imageLoader;
	/**
	 * Holds the last list given to setContents, so it can be redrawn when the view is recreated.
	 */
	private List<GoodsDescItem> entries = new ArrayList<GoodsDescItem>();

	@Override
	protected void initViews() {
		super.initViews();
		imageLoader = ImageLoader.getInstance(getActivity());
		// rootView must already be inflated, which is why onCreateView inflates before calling
		// initViews.
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
	}

	/**
	 * <p>
	 * Title: openLookPictures
	 * </p>
	 * <p>
	 * Description: 打开查看大图
	 * </p>
	 */
	public void openLookPictures(final String imagePath) {
		if (imagePath != null) {
			Intent intent = new Intent(getActivity(), LookPicturesActivity.class);
			intent.putExtra("params", imagePath);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * <p>
	 * Title: setContents
	 * </p>
	 * <p>
	 * Description:设置详情
	 * </p>
	 */
	public void setContents(List<GoodsDescItem> dd) {
		entries.clear();
		entries.addAll(dd);
		
		// Before initViews runs, contentLayout is null: entries are kept and onCreateView draws them.
		if (contentLayout != null) {
			contentLayout.removeAllViews();
			contentLayout.setBackgroundColor(Color.WHITE);

			// 收集大图图片链接
			final List<String> firstImgUrls = collectImageUrls(entries);
			int imgIndex = 0;

			for (int i = 0; i < entries.size(); i++) {
				// A position view is made for every entry, but only image entries are added, and
				// only they advance imgIndex.
				int order = imgIndex;
				final PositionImageView imageView = new PositionImageView(getActivity());
				imageView.setPosition(order);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is read at click time, so it indexes the URL list built for
						// this draw.
						openLookPictures(firstImgUrls.get(imageView.getPosition()));
					}
				});
				imageView.setAdjustViewBounds(true);

				if (entries.get(i).getType().equals("img")) {
					String url = entries.get(i).getContent();
					if (url.equals("http://skin01.shop.example/grunt/skin/image/activity/mpms/mp-logo.jpg")) {
						// Skipping the excluded logo without advancing imgIndex keeps positions
						// aligned with collectImageUrls, which skips it too.
						continue;
					}
					// A URL containing "http" anywhere is used as is; "/a.jpg" becomes
					// AppTools.icon_img_url followed by "/a.jpg".
					if (url.contains("http")) {
						imageLoader.displayImage(url, imageView);
					} else {
						imageLoader.displayImage(AppTools.icon_img_url + url, imageView);
					}
					contentLayout.addView(imageView);
					imgIndex++;
					continue;
				}

				// 处理文字
				TextView tvContent = new TextView(getActivity());
				tvContent.setText(Html.fromHtml("<p>" + entries.get(i).getContent().toString() + "</p>"));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// LayoutParams margins are in pixels, not dp.
				params.setMargins(5, 5, 5, 5);
				contentLayout.addView(tvContent, params);
			}
		}
	}

	/**
	 * <p>
	 * Title: collectImageUrls
	 * </p>
	 * <p>
	 * Description: 收集大图图片链接
	 * </p>
	 */
	public List<String> collectImageUrls(List<GoodsDescItem> content) {
		List<String> imgUrls = new ArrayList<String>();
		for (int i = 0; i < content.size(); i++) {
			if (content.get(i).getType().equals("img")) {
				String url = content.get(i).getContent();
				if (url.equals("http://skin01.shop.example/grunt/skin/image/activity/mpms/mp-logo.jpg")) {
					continue;
				}
				if (url.contains("http")) {
					imgUrls.add(url);
				} else {
					imgUrls.add(AppTools.icon_img_url + url);
				}
			}
		}
		return imgUrls;
	}

	/**
	 * <p>
	 * Title: hideContent
	 * </p>
	 * <p>
	 * Description: 隐藏内容
	 * </p>
	 */
	public void hideContent() {
		// Before initViews, contentLayout is null and the call does nothing.
		if (contentLayout != null) contentLayout.setVisibility(View.GONE);
	}

	/**
	 * <p>
	 * Title: showContent
	 * </p>
	 * <p>
	 * Description: 显示内容
	 * </p>
	 */
	public void showContent() {
		if (contentLayout != null) contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_goods_detail_desc, null);
		initViews();
		if (!entries.isEmpty()) {
			// A copy is passed because setContents clears entries before adding the argument;
			// passing entries itself would empty it.
			setContents(new ArrayList<GoodsDescItem>(entries));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (contentLayout != null) {
			// Clearing each image view's bitmap drops its reference before the children are
			// removed.
			int childCount = contentLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = contentLayout.getChildAt(i);
				if (v instanceof PositionImageView) {
					((PositionImageView) v).setImageBitmap(null);
				}
			}
			contentLayout.removeAllViews();
		}
	}

}
