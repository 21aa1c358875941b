/*
 * Shows one source product passed in the launching Intent, together with a grid of recommended
 * products, and opens the product detail screen for either of them. onCreate binds the views in
 * findViewById, then initView reads the RecommendItem extra, fills the header and hands its SKU
 * list to the grid adapter. initView uses the fields that findViewById sets, so the two must run
 * in that order. The header click and a grid item click both start GoodsDetailActivity with the
 * same "type" and "url" extras plus a skuid and pid.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.recommand.model.RecommendItem;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 为您推荐页面
 */

public class RecommandActivity extends BaseActivity implements View.OnClickListener {

	private SimpleDraweeView goodsImg;
	private TextView goodsName, salePrice, originPrice;
	private GridView gridView;

	private SearchResultAdapter adapter;
	/**
	 * goodsList is the same list given to the adapter, so a clicked grid position indexes it
	 * directly.
	 */
	private List<OutputSkuInfoVMsBean> goodsList;

	private LinearLayout goodsLayout,topView;
	/**
	 * data holds the source item shown in the header; onClick reads its sku id and pid when the
	 * header is tapped.
	 */
	private RecommendItem data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetail_recommand_layout);

		// Any exception while binding or filling is printed and swallowed, so the screen stays
		// open with whatever was set before it; for example, a missing "seach_more" extra leaves
		// data null and getSkuInfoVMs throws on the first step of initView.
		try {
			findViewById();
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void findViewById() {
		goodsImg = (SimpleDraweeView) findViewById(R.id.original_goods_img);
		goodsName = (TextView) findViewById(R.id.original_goods_name);
		salePrice = (TextView) findViewById(R.id.original_goods_saleprice);
		originPrice = (TextView) findViewById(R.id.original_goods_orginprice);
		gridView = (GridView) findViewById(R.id.recommand_grid_view);
		goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);
		topView = (LinearLayout) findViewById(R.id.top_view);
		TitleBarHelper recommandTitleBar = new TitleBarHelper(this, "\u4e3a\u60a8\u63a8\u8350", 2);
		View rightText = recommandTitleBar.getHomeIcon();
		// INVISIBLE hides the home icon but keeps its space in the title bar.
		rightText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView() {
		data = (RecommendItem) getIntent().getSerializableExtra("seach_more");
		goodsList = data.getSkuInfoVMs();

		String imgUrl = data.getLogo();
		// The logo is loaded only when non-empty; a value containing "http" is used as a full URL
		// after resizing, and any other value is appended to AppTools.icon_img_url after resizing.
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.contains("http")) {
				imgUrl = ImageUrlUtils.resizeUrl(imgUrl, "=100x100.");
				goodsImg.setImageURI(Uri.parse(imgUrl));
			} else {
				imgUrl = ImageUrlUtils.resizeUrl(imgUrl, "=100x100.");
				goodsImg.setImageURI(Uri.parse(AppTools.icon_img_url + imgUrl));
			}
		}
		goodsName.setText(data.getName());
		salePrice.setText("\u00a5" + data.getPSalePrice());
		originPrice.setText("\u00a5" + data.getPInScj());

		goodsLayout.setOnClickListener(this);

		adapter = new SearchResultAdapter(this, goodsList, 2,null);
		gridView.setAdapter(adapter);
		// Each grid item opens the detail page for its first wskus entry; an item with missing or
		// empty wskus counts as sold out and opens nothing.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (goodsList.get(position).getWskus() == null || goodsList.get(position).getWskus().isEmpty()) {
					DisplayToast(getString(R.string.search_sold_out));
					return;
				}
				Intent detailIntent = new Intent(RecommandActivity.this, GoodsDetailActivity.class);
				detailIntent.putExtra("type", 1);
				detailIntent.putExtra("url", "product-detail");
				detailIntent.putExtra("skuid", goodsList.get(position).getWskus().get(0).getSku_id());
				detailIntent.putExtra("pid", goodsList.get(position).getWskus().get(0).getPid());
				startActivity(detailIntent);
			}
		});
		topView.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A header click opens details for the source item itself, with the same extras that a
		// grid item sends.
		case R.id.goods_layout:
			Intent detailIntent = new Intent(RecommandActivity.this, GoodsDetailActivity.class);
			detailIntent.putExtra("type", 1);
			detailIntent.putExtra("url", "product-detail");
			detailIntent.putExtra("skuid", data.getSkuId());
			detailIntent.putExtra("pid", data.getPid());
			startActivity(detailIntent);
			break;
		default:
			break;
		}
	}

}
