/*
 * Fills the browsing-history list. Each row shows a product image, an HTML title with an optional
 * red promotion tag, a leading image badge, the current price and a struck-through market price. A
 * tap on the image opens GoodsDetailActivity for that product's skuId. bindTitle takes its text
 * from buildTitleHtml, which starts every badged title with a &nbsp;. It then lays the badge image
 * over that first character. The list given to the constructor is held, not copied.
 */
package com.daltafen.aolaigo.ui.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.BrowseRecordActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BrowseRecordAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/** 商品对象实体类 */
	public List<BrowseRecordActivity.BrowseProduct> items;
	private Context context;

	/**
	 * items must not be null, because getCount reads its size directly.
	 */
	public BrowseRecordAdapter(Context context, List<BrowseRecordActivity.BrowseProduct> items)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.record_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows whose product entry is null are skipped and returned without binding.
		if (null != items.get(position) && null != holder)
		{
			// 商品图片设置
			if (items.get(position).productImage.contains("http"))
			{
				// Full URLs are passed to ImageUrlUtils.resizeImageUrl with the
				// AppTools.dpToPxSearch size; productImage must not be null here.
				holder.image.setImageURI(Uri.parse(ImageUrlUtils.resizeImageUrl(items.get(position).productImage, AppTools.dpToPxSearch)));
			} else
			{
				// Relative paths get icon_img_url in front, and every "." is replaced with
				// dpToPxSearch, so "p/x.jpg" becomes icon_img_url + "p/x" + dpToPxSearch + "jpg".
				holder.image.setImageURI(Uri.parse(AppTools.icon_img_url+ items.get(position).productImage.replace(".", AppTools.dpToPxSearch)));
			}
			// 标题设置
			bindTitle(holder.title,items.get(position));
			
			holder.price.setText("￥" + items.get(position).price);
			holder.oldPrice.setText("￥" + items.get(position).marketPrice);
			// Paint.setFlags replaces all of the paint's flags with strike-through alone, rather
			// than adding it to the existing flags.
			holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// 商品跳转到详情的
			holder.image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// position is final and captured, so the click opens the product of the row as
					// last bound; the detail screen receives type 2, the "product-detail" url and
					// the sku id.
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("url", "product-detail");
					intent.putExtra("skuid", items.get(position).skuId);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	/**
	 * 解析商品标题
	 * @param title
	 * @param items
	 */
	public void bindTitle(TextView title,BrowseRecordActivity.BrowseProduct items){
		String tag=items.tag;//促销标签
		String isHwg=items.isHwg;//是否是海外购
		String sourceType=items.sourceType;//商品类型
		String goodsTitle=items.productName;//商品名称
		String isOverseas=items.isOverseas;//是否是海外直邮
		// The HTML is parsed into styled text and copied into a SpannableString so that an image
		// span can be added on top of it.
		Spanned  spanned= Html.fromHtml(buildTitleHtml(tag, isHwg, sourceType, goodsTitle));
		SpannableString spannableString = new SpannableString(spanned);
		// Badge choice: isHwg "1" gets the overseas-direct badge when isOverseas is "1" and the
		// outbound badge otherwise; else sourceType "1" is self-support, "3" or "5" is counter,
		// and "2" or any other value gets no badge.
		if ("1".equals(isHwg))
		{
			if ("1".equals(isOverseas))
			{//海外直邮标签
				// The span covers index 0 to 1, which is the &nbsp; that buildTitleHtml writes
				// first under the same isHwg/sourceType test, so the badge hides a space rather
				// than a title letter.
				spannableString.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else
			{//跨境购标签
				spannableString.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_outbound),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			if ("1".equals(sourceType))
			{//自营商品
				spannableString.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_selfsupport),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
			} else if ("2".equals(sourceType))
			{
				// 该类型商品没有图标显示
				
			} else if ("3".equals(sourceType) || "5".equals(sourceType))
			{// 专柜商品
				spannableString.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_counter),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		title.setText(spannableString);
		title.setGravity(Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * 拼接商品标题的HTML内容
	 */
	private String buildTitleHtml(String tag, String isHwg, String sourceType, String goodsTitle)
	{
		StringBuilder sb = new StringBuilder();

		String tagHtml = "";
		String nostyleStr = "";
		// A tag counts as absent when it is empty or the literal text "null"; otherwise it is
		// wrapped in a red font element.
		if (!TextUtils.isEmpty(tag) && !"null".equals(tag))
		{
			tagHtml = "<font color='#d61518'>" + tag + "</font>";
		}

		// 海外直邮/跨境购/自营商品/头部占位
		if ("1".equals(isHwg) || "1".equals(sourceType) || "3".equals(sourceType) || "5".equals(sourceType))
		{
			if (!TextUtils.isEmpty(tagHtml) && !"null".equals(tagHtml))
			{
				sb.append("&nbsp;&nbsp;").append(tagHtml);
			} else
			{
				sb.append("&nbsp;");
			}

			if (!TextUtils.isEmpty(goodsTitle))
			{
				sb.append("&nbsp;").append(goodsTitle);
			}
		} else {// 普通商品
			// 标签
			if (!TextUtils.isEmpty(tagHtml) && !"null".equals(tagHtml))
			{
				sb.append(tagHtml).append("&nbsp;");
			} else
			{
				sb.append(nostyleStr);
			}

			if (!TextUtils.isEmpty(goodsTitle))
			{
				sb.append(goodsTitle).append("&nbsp;");
			}
		}
		return sb.toString();
	}

	/**
	 * 图片，商品名称，商品老的价格，商品新的价格
	 */
	public final class ViewHolder
	{
		private TextView title;
		private TextView price;
		private TextView oldPrice;
		private SimpleDraweeView image;

		ViewHolder(View view)
		{
			title = (TextView) view.findViewById(R.id.goods_title);
			price = (TextView) view.findViewById(R.id.goods_pice);
			oldPrice = (TextView) view.findViewById(R.id.goods_pice_old);
			image = (SimpleDraweeView) view.findViewById(R.id.goods_img);
		}
	}

}
