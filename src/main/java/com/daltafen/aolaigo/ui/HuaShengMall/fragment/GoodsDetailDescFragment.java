/*
 * Shows a goods description as a vertical stack of images and opens LookPicturesActivity when one
 * is tapped. showDescList stores the entries and, once onCreateView has inflated the layout and
 * initData has looked up the container, rebuilds one image view per image entry. Entries given
 * before the view exists are drawn when it is created. collectImageUrls builds, in the same order,
 * the URL list each click sends, so a tapped view's position indexes that list. onDestroy clears
 * the images and removes the views.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.DescEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.LookPicturesActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.PositionedDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailDescFragment extends BaseFragment{

	
	private LinearLayout container;
	private View    rootView;
	private List<DescEntity> descList;
	
	private ImageLoaderHelper imageLoader;
	private TextView  emptyView;

	
	public GoodsDetailDescFragment() {
		super();
		// descList is created once here and afterwards only cleared and refilled, so it keeps the
		// latest entries across view re-creation.
		this.descList = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_goods_detail_desc, null);
		// initData must run before showDescList, because it sets container and imageLoader from
		// the freshly inflated rootView.
		initData();
		if(!descList.isEmpty()){
			// A copy is passed because showDescList clears this.descList before adding from its
			// argument; passing the field itself would empty it and draw nothing.
			showDescList(new ArrayList<DescEntity>(descList));
		}
		return rootView;
	}

	/**
	 * 显示商品详情
	 * @param descList
	 */
	public void showDescList(List<? extends DescEntity> descList){
		this.descList.clear();
		this.descList.addAll(descList);
		
		// Draws only when there are two or more entries or the single entry has type "img"; a lone
		// entry of another type is stored but the container is left as it was.
		if(this.descList.size()>0 && (this.descList.size()>1 || this.descList.get(0).getType().equals("img"))){	
			// Before onCreateView the list is only stored here; onCreateView draws it once the
			// view exists.
			if(container!=null){
					container.removeAllViews();
					
					container.setBackgroundColor(Color.WHITE);
					//获取<商品详情> 的图片集合
					final List<String> urls = collectImageUrls(this.descList);
					// position counts only the image views actually added, in the order
					// collectImageUrls uses, so the third shown image gets 2 and indexes urls[2].
					int position = 0;
					for(int i=0; i<this.descList.size();i++){
						// Entries of any other type are not drawn, and the fixed URL below is
						// skipped both here and in collectImageUrls.
						if(this.descList.get(i).getType().equals("img") && !this.descList.get(i).getValue().equals("http://skin01.mall.example/grunt/skin/image/activity/mpms/mp-logo.jpg")){
						
								final PositionedDraweeView imageView = new PositionedDraweeView(getActivity());
								imageView.setPosition(position++);
								imageView.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										String param="";
										// Builds JSON such as {"imgindex":2,"pics":[...]} from the
										// view's stored position and the shared urls list.
										param="{\"imgindex\":"+imageView.getPosition();
										param += ",\"pics\":"+new Gson().toJson(urls)+"}";
										openPictures(param);
										
									}
								});
								imageView.setAdjustViewBounds(true);
								String url = this.descList.get(i).getValue();
								if(!url.equals("http://skin01.mall.example/grunt/skin/image/activity/mpms/mp-logo.jpg")){
									if(url.contains("http")){
										// Only the last '.' in the URL is swapped for
										// AppTools.dpToPxDetail. A URL
										// containing "http" anywhere is used as given. Any other
										// URL is prefixed with AppTools.icon_img_url.
										imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(url, AppTools.dpToPxDetail),imageView);
									}else{	
										imageLoader.displayImage(AppTools.icon_img_url +ImageUrlUtils.getSizedImageUrl(url, AppTools.dpToPxDetail),imageView);
									}
									container.addView(imageView);
								}
						}
					}		
			}
		}
	}
	
	
	/**
	 * 收集图片url 集合
	 * @param descList
	 */
	public List<String> collectImageUrls(List<DescEntity> descList){
		List<String> urls = new ArrayList<String>();
		for(int i=0;i<descList.size();i++)	{
			if(descList.get(i).getType().equals("img")){
				String url = descList.get(i).getValue();
				if(!url.equals("http://skin01.mall.example/grunt/skin/image/activity/mpms/mp-logo.jpg")){
					if(url.contains("http")){
						urls.add(ImageUrlUtils.getSizedImageUrl(url, AppTools.dpToPxDetail));
					}else{	
						urls.add(AppTools.icon_img_url +ImageUrlUtils.getSizedImageUrl(url, AppTools.dpToPxDetail));
					}
				}
			}
		}
		return urls;
	}
	
	@Override
	protected void initData() {
		super.initData();
		imageLoader = ImageLoaderHelper.getInstance(getActivity());
		
		container = (LinearLayout) rootView.findViewById(R.id.linearlayout_desc);
		emptyView =(TextView) rootView.findViewById(R.id.tv_empty_content);
	}
	
	/**
	 * 查看商品详情图片集合
	 */
	public void openPictures(String param){
		// A null param is ignored; otherwise it becomes the "params" extra and the activity starts
		// with request code 0.
		if(param != null){
			Intent intent = new Intent(getActivity(),LookPicturesActivity.class);
			intent.putExtra("params", param);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(container!=null){
			int count = container.getChildCount();
			for(int i=0;i<count;i++){
				View child = container.getChildAt(i);
				if(child instanceof PositionedDraweeView){
					((PositionedDraweeView) child).setImageBitmap(null);
				}
			}
			container.removeAllViews();
		}
	}

	public void hideContainer(){
		if(container!=null){
			container.setVisibility(View.GONE);
		}
		
	}
	
	public void showContainer(){
		if(container!=null){
			container.setVisibility(View.VISIBLE);
		}
		
	}
	
}
