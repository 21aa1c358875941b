/*
 * Fills the recommendation strip on the goods detail page through a chain of requests that all
 * report to one Handler. load sends a recommendation request for productId (what 1); the returned
 * values are joined with "_" into skuIds (what 3); a search for those ids returns the SKU list
 * (what 2). The list is split into at most three GridView pages of 3 or 6 items inside the pager,
 * and selectDot keeps one dot per page and currentPage in step with the selected page. Tapping an
 * item opens that SKU's detail page, and tapping the header opens RecommandActivity with the whole
 * list. setProductId must come before load, and setGoodDetail before a header tap does anything.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.RecommandActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.recommand.adapter.RecommandPagerAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.recommand.model.ApiResponse;
import com.daltafen.aolaigo.ui.category.gooddetail.recommand.model.RecommendItem;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.bean.WskusBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommandView implements View.OnClickListener{
	
	/**
	 * Cast to Activity for view lookup and to check isFinishing.
	 */
	private Context context;
	// 推荐和页码指示器布局
	private RelativeLayout recommandLayout;
	private CustomViewpager pager;
	private LinearLayout dotsLayout = null;
	private RelativeLayout recommandTopLayout;
	
	private LinearLayout container;
	/**
	 * Grid pages handed to the pager adapter; each search result appends to it.
	 */
	private List<View> pageViews;
	/**
	 * Number of pages built, capped at 3; also the number of dots drawn.
	 */
	private int pageCount;
	private List<OutputSkuInfoVMsBean> skuList;
	/**
	 * Recommended ids joined by "_": values A and B give "A_B".
	 */
	private String skuIds = "";
	private LayoutInflater inflater;
	private GoodDetailData goodDetail;
	private RecommandPagerAdapter recommandHelper;
	private String productId;
	
	/**
	 * Made with no Looper argument, so it is bound to the thread that builds this view; what 1, 2
	 * and 3 are the recommendation result, the search result and the search trigger.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:
				try{
					final ApiResponse response = (ApiResponse) msg.obj;
					// Only code "0" shows the strip; any other code returns and leaves the strip
					// as it was.
					if("0".equals(response.getCode())) {
						setLayoutVisible(true);
					}else {
						return;
					}
					
					// The ids are joined on a worker thread, and the result is posted back as what
					// 3.
					new Thread(new Runnable() {

						@Override
						public void run() {
							List<ApiResponse.KeyValuePair> list = response.getData();
							if(list != null && list.size() > 0){
								for(ApiResponse.KeyValuePair k : list){
									skuIds += k.getValue() + "_";
								}
								// Drops the trailing separator: "A_B_" becomes "A_B".
								skuIds = skuIds.substring(0, skuIds.length() - 1);
								Message msg = handler.obtainMessage(3, skuIds);
								handler.sendMessage(msg);
							}
						}
					}).start();
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 2:
				try{
					SearchBaseResponse response = (SearchBaseResponse) msg.obj;
					// Cleared before the refill so that a repeated result does not duplicate
					// items.
					skuList.clear();
					
					if(response.getData() != null && response.getData().getMainOutputVM() != null && response.getData().getMainOutputVM().getOutputSkuInfoVMs() != null){
						skuList.addAll(response.getData().getMainOutputVM().getOutputSkuInfoVMs());
					}
					// With no items the strip is hidden and no page is built.
					if((skuList.size()) == 0){
						//将区域隐藏掉
						setLayoutVisible(false);
						return;
					}
					
					// Two items give one page of 3; five give pageSize 6 and one page; twenty give
					// ceil(20/6) = 4 pages, cut to 3 below, so 18 items are shown.
					if(skuList.size() <= 3) {
						pageSize = 3;
					}else {
						pageSize = 6;
					}
					if(pageSize <= 3) pager.setReHeight(1);
					
					pageCount = (int) Math.ceil(skuList.size() * 1.0 / pageSize);
					// The loading dialog is shown only while the activity is alive, and the layout
					// listener below closes it.
					if(context != null && !((Activity) context).isFinishing()){
						UIHelper.showDialog(context, "");
					}
					if (pageCount > 3) {
						pageCount = 3;
					}
					for(int i=0;i<pageCount;i++){
						GridView gridView = (GridView) inflater.inflate(R.layout.goodsdetail_item_recommand_viewpager_layout, null, false);
						GridViewAdapter adapter = new GridViewAdapter(context, skuList, i, pageSize);
						gridView.setAdapter(adapter);
						pageViews.add(gridView);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
								// Grid positions count within a page, so the page offset is added
								// from currentPage: pageSize 6, page 1, position 2 gives list
								// index 8.
								position = position + pageSize * currentPage;
								if(skuList.size() > 0){
									Intent intent = new Intent(context,GoodsDetailActivity.class);// 商品详情
									intent.putExtra("type", 1);
									intent.putExtra("url", "product-detail");
									// An item with missing or empty wskus counts as sold out and opens nothing.
									// Otherwise the first wskus entry supplies the sku id and
									// product id.
									if(skuList.get(position).getWskus() == null || skuList.get(position).getWskus().isEmpty()){
										Toast.makeText(context, context.getString(R.string.search_sold_out), Toast.LENGTH_SHORT).show();
									}else{
										intent.putExtra("skuid", skuList.get(position).getWskus().get(0).getSku_id());
										intent.putExtra("pid", skuList.get(position).getWskus().get(0).getPid());
										context.startActivity(intent);
									}
								}
							}
						});
						
					}
					GoodsDetailPagerAdapter pagerAdapter = new GoodsDetailPagerAdapter(pageViews);
					pager.setAdapter(pagerAdapter);
					// The listener removes itself on its first call, so the dialog is closed only
					// once, after the pager first lays out.
					pager.getViewTreeObserver().addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {

								@Override
								public void onGlobalLayout() {
									// 关闭提示框
									if(context != null && !((Activity) context).isFinishing()){
										UIHelper.closeDialog();
									}

									// 删除Layout监听
									pager.getViewTreeObserver()  
											.removeOnGlobalLayoutListener(this);

								}
							});
					createDots();
				}catch (Exception e) {
					e.printStackTrace();
					// Any failure while building the pages hides the whole strip.
					setLayoutVisible(false);
				}
				break;
			
			case 3: // 加载推荐相似商品
				String seachsku = (String) msg.obj;
				String seach_url = AppTools.search_basepath;
				HttpRequest<SearchBaseResponse> parsers = new HttpRequest<SearchBaseResponse>();
				RequestParams params = new RequestParams();
				// The field and msg.obj hold the same joined string at this point.
				params.put("pid", skuIds);
				// The search result comes back to this handler as what 2.
				parsers.requestGetData(context, seach_url, params, SearchBaseResponse.class, 2, handler);
				break;
			}
		}

	};
	
	public RecommandView(Context context){
		this.context = context;
		// The activity's layout must already be set, because initViews finds views by id and calls
		// methods on them at once.
		initViews(context);
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(Context context){
		recommandLayout = (RelativeLayout)((Activity)context).findViewById(R.id.rv_recommand);
		recommandTopLayout = (RelativeLayout)((Activity)context).findViewById(R.id.rv_recommand_top);
		// A header tap reaches onClick, which opens the full recommendation list.
		recommandTopLayout.setOnClickListener(this);
		pager = (CustomViewpager)((Activity)context).findViewById(R.id.gooddetail_command_pager);
		dotsLayout = (LinearLayout)((Activity)context).findViewById(R.id.linearPoint1);
		skuList = new ArrayList<OutputSkuInfoVMsBean>();
		pageViews = new ArrayList<View>();
		inflater = LayoutInflater.from(context);
		pager.setCurrentItem(0);
		// Page changes keep the dots and currentPage in step, which item taps rely on for their
		// offset.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position){
				selectDot(position); // 切换到指定页
			}
			
			@Override
			public void onPageScrollStateChanged(int state) { // 状态改变时调用
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
	}
	
	/**
	 * 设置布局是否可见
	 * @param isVisble
	 */
	public void setLayoutVisible(boolean isVisble){
		if(recommandLayout != null){
			recommandLayout.setVisibility(isVisble?View.VISIBLE:View.GONE);
		}
	}
	
	public void setProductId(String productId){
		this.productId = productId;
	}
	
	/**
	 * 加载推荐所需要的数据，根据{@link #productId}来加载数据，所以必须提前设置进来
	 */
	public void load(){
		requestRecommendations();	// 加载推荐商品
	}
	
	/**
	 * Default only; each search result sets it to 3 or 6.
	 */
	private int pageSize = 6;
	private int currentPage = 0;
	private void selectDot(int page){
		// Every dot is reset to normal and then the selected one is focused.
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.goods_detail_dots_normal);
		}
		dotsLayout.getChildAt(page).setBackgroundResource(R.drawable.goods_detail_dots_focus);
		currentPage = page;
	}
	
	@Override
	public void onClick(View v) {
		try{
			RecommendItem recommendInfo = new RecommendItem();
			// Without goodDetail the tap does nothing, even when items are loaded.
			if(goodDetail == null){
				return;
			}
			if(skuList != null && skuList.size() > 0){
				recommendInfo.fillFromDetail(goodDetail);
				recommendInfo.setSkuInfoVMs(skuList);
				Intent intent = new Intent(context, RecommandActivity.class);
				intent.putExtra("seach_more", recommendInfo);
				context.startActivity(intent);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public GoodDetailData getGoodDetail() {
		return goodDetail;
	}

	public void setGoodDetail(GoodDetailData goodDetail) {
		this.goodDetail = goodDetail;
	}

	/**
	 * 获取推荐商品信息,相似商品
	 */
	public void requestRecommendations(){
		// A null or empty productId sends no request and leaves the strip as it is.
		if(productId != null && !"".equals(productId)){
			try{
				String recommend_url = AppTools.search_recommandpath;
				HttpRequest<ApiResponse> parser2 = new HttpRequest<ApiResponse>();
				RequestParams params2 = new RequestParams();
				params2.put("cmd", "GetRecommendations");
				params2.put("pID", productId);
				parser2.requestGetData(context, recommend_url, params2, ApiResponse.class, 1, handler);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void createDots(){
		// A single page gets no dots; otherwise the old dots are removed and one dot per page is
		// added with 4 dp side margins, the first one focused.
		if(pageCount != 1){
			dotsLayout.removeAllViews();
			for(int i=0;i<pageCount;i++){
				ImageView icon = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(ImageUrlUtils.dip2px(context, 4f), 0, ImageUrlUtils.dip2px(context, 4f), 0);
				icon.setLayoutParams(layoutParams);
				if(i == 0){
					icon.setBackgroundResource(R.drawable.goods_detail_dots_focus);
				}else{
					icon.setBackgroundResource(R.drawable.goods_detail_dots_normal);
				}
				synchronized (dotsLayout) {
					dotsLayout.addView(icon);
				}
				
			}
		}
	}
}
