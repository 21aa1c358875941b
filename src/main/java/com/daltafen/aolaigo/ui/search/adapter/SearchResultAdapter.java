/*
 * Renders product search results in either a list layout (column 1) or a grid layout (any other
 * value). Each row is filled from an OutputSkuInfoVMsBean with name, sale and original prices, a
 * discount label, a sold-out mark and the image. Names pass through getGoodName to color a
 * bracketed label before HTML rendering, and getDisCount derives the label from the two prices. A
 * tap on the collection button animates it and sends message 10 with the row position to the
 * supplied Handler, whose owner decides what happens.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List<OutputSkuInfoVMsBean> goodsList;// 单个商品搜索出的结果数据
	/**
	 * Chosen at construction: 1 selects the list row layout, and any other value selects the grid
	 * row layout.
	 */
	private int column;
	/**
	 * Scratch field overwritten on every bind; it holds the label of the row most recently drawn.
	 */
	private String discount;
	/**
	 * Loaded once and shared by every row's collection button.
	 */
	Animation mAnimation = null;
	Handler mHandler;

	public SearchResultAdapter(Context context,
			List<OutputSkuInfoVMsBean> goodsList, int column, Handler mHandler) {
		this.inflater = LayoutInflater.from(context);
		this.goodsList = goodsList;
		this.column = column;
		this.mHandler = mHandler;
		mAnimation = AnimationUtils.loadAnimation(context,
				R.anim.shopping_car_scale);

	}

	/**
	 * 设置折扣
	 * */
	private String getDisCount(String sprice, String mprice) {
		String result = "";
		// An empty or null original price yields an empty label, which getView then shows as empty
		// text because it is not "10.0折".
		if (TextUtils.isEmpty(mprice)) {
			return result;
		}
		DecimalFormat df = new DecimalFormat("0.0");
		// The ratio times ten gives the label, e.g. sale "79" over original "100" is 0.79, so 7.9
		// formats as "7.9折"; equal prices give "10.0折".
		double d = Double.valueOf(sprice) / Double.valueOf(mprice);
		double f = d * 10;
		result = df.format(f) + "折";
		return result;
	}

	/**
	 * @param goodName
	 *            名字
	 * 
	 *            返回改变部分显示文字颜色
	 * 
	 * @return
	 */
	private String getGoodName(String goodName) {
		// The two cases are exclusive, so only one kind of label is colored, and the name must
		// contain the exact tag and entity sequence to match.
		if (goodName.contains("<em>[自营]</em>&nbsp;&nbsp;")) {

			String replace = goodName.replace("<em>[自营]</em>&nbsp;&nbsp;",
					"<em><font color='#da3784'>[自营]</font></em>&nbsp;&nbsp;");
			return replace;
		} else if (goodName.contains("<em>[专柜同步]</em>&nbsp;&nbsp;")) {

			String replace = goodName.replace(
					"<em>[专柜同步]</em>&nbsp;&nbsp;",
					"<em><font color='#da3784'>[专柜同步]</font></em>&nbsp;&nbsp;");
			return replace;
		}
		return goodName;
	}

	public void changeData(List<OutputSkuInfoVMsBean> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder viewHolder = null;
		if (column == (1)) {
			if (convertView == null) {
				viewHolder = new SearchResultViewHolder(this);
				convertView = inflater.inflate(
						R.layout.item_search_result_list_recyclerview, null);
				viewHolder.img_search_goods = (SimpleDraweeView) convertView
						.findViewById(R.id.img_search_goods);
				viewHolder.tv_goods_name = (TextView) convertView
						.findViewById(R.id.tv_goods_name);
				viewHolder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				viewHolder.tv_old_price = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				viewHolder.tv_discount = (TextView) convertView
						.findViewById(R.id.tv_discount);
				viewHolder.rbtn_collection = (RadioButton) convertView
						.findViewById(R.id.rbtn_collection);
				viewHolder.img_sold_out = (ImageView) convertView
						.findViewById(R.id.img_sold_out);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchResultViewHolder) convertView.getTag();
			}
		} else {
			if (convertView == null) {
				viewHolder = new SearchResultViewHolder(this);
				convertView = inflater.inflate(
						R.layout.item_search_result_grid_recyclerview, null);
				viewHolder.img_search_goods = (SimpleDraweeView) convertView
						.findViewById(R.id.img_search_goods);
				viewHolder.tv_goods_name = (TextView) convertView
						.findViewById(R.id.tv_goods_name);
				viewHolder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				viewHolder.tv_old_price = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				viewHolder.tv_discount = (TextView) convertView
						.findViewById(R.id.tv_discount);
				viewHolder.rbtn_collection = (RadioButton) convertView
						.findViewById(R.id.rbtn_collection);
				viewHolder.img_sold_out = (ImageView) convertView
						.findViewById(R.id.img_sold_out);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchResultViewHolder) convertView.getTag();
				// A recycled grid view with no tag is replaced by a freshly inflated one, so the
				// holder fields below are never null.
				if (viewHolder == null) {
					viewHolder = new SearchResultViewHolder(this);
					convertView = inflater.inflate(
							R.layout.item_search_result_grid_recyclerview,
							null);
					viewHolder.img_search_goods = (SimpleDraweeView) convertView
							.findViewById(R.id.img_search_goods);
					viewHolder.tv_goods_name = (TextView) convertView
							.findViewById(R.id.tv_goods_name);
					viewHolder.tv_price = (TextView) convertView
							.findViewById(R.id.tv_price);
					viewHolder.tv_old_price = (TextView) convertView
							.findViewById(R.id.tv_old_price);
					viewHolder.tv_discount = (TextView) convertView
							.findViewById(R.id.tv_discount);
					viewHolder.rbtn_collection = (RadioButton) convertView
							.findViewById(R.id.rbtn_collection);
					viewHolder.img_sold_out = (ImageView) convertView
							.findViewById(R.id.img_sold_out);
					convertView.setTag(viewHolder);
				}
			}
		}
		if (goodsList != null) {
			if (goodsList.get(position) != null) {
				viewHolder.tv_goods_name.setText(Html
						.fromHtml(getGoodName(goodsList.get(position)
								.getWname())));

				// 设置售价
				viewHolder.tv_price.setText("￥"
						+ goodsList.get(position).getSprice());
				// 设置原价
				viewHolder.tv_old_price.setText("￥"
						+ goodsList.get(position).getMprice());
				// 设置中划线
				viewHolder.tv_old_price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

				// 设置折扣
				discount = getDisCount(goodsList.get(position).getSprice(),
						goodsList.get(position).getMprice());
				// A ratio of exactly ten means no markdown, so the label is hidden.
				if (discount.equals("10.0折")) {
					viewHolder.tv_discount.setVisibility(View.GONE);
				} else {
					viewHolder.tv_discount.setVisibility(View.VISIBLE);
					viewHolder.tv_discount.setText(discount);
				}
				// 设置售空
				if (goodsList.get(position).getWstk().equals("0")) {
					viewHolder.img_sold_out.setVisibility(View.VISIBLE);
				} else {
					viewHolder.img_sold_out.setVisibility(View.GONE);
				}
				// 是否关注
				viewHolder.rbtn_collection.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mHandler != null) {
							// The position is autoboxed as the message object, so the receiver
							// reads it as an Integer from msg.obj.
							mHandler.obtainMessage(10, position).sendToTarget();
						}
						v.startAnimation(mAnimation);
					}
				});
				// 设置图片
				if (goodsList.get(position).getWmimg().getUrl()
						.contains("http")) {
					viewHolder.img_search_goods.setImageURI(Uri
							.parse(CommonUtils.formatImageUrl(goodsList.get(position)
									.getWmimg().getUrl())));
				} else {
					viewHolder.img_search_goods
							.setImageURI(Uri
									.parse(AppTools.icon_img_url
											+ goodsList
													.get(position)
													.getWmimg()
													.getUrl()
													.replace(".",
															"=400x400.")));
				}
			}
		}
		return convertView;
	}
}
