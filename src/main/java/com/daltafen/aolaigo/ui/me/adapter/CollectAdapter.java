/*
 * Shows the user's saved products, each row with a collect box and a delete box. Their states live
 * in collectSelected and deleteSelected, two arrays index-aligned with items. The delete box is
 * visible only while the activity's enterDeleteCb is checked. The constructor needs a
 * CollectActivity context and borrows its select-all boxes, its selected-id list and its empty and
 * content layouts. deleteSelectedItems removes marked rows from all three sequences together,
 * records their goodsIds in the activity's list and switches to the empty layout once nothing is
 * left.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.CollectActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/** 商品对象实体类 */
	public List<CollectActivity.CollectItem> items;
	private Context context;
	/** 选择标志 */
	public boolean[] deleteSelected;
	/**
	 * Holds one entry per product, true while its collect box is checked; both arrays must keep
	 * the same length as items, or getView indexes past their end.
	 */
	public boolean[] collectSelected;
	/** 已删除商品id */
	private ArrayList<String> deletedIds;
	/** 默认折扣 */
	public static double discount = 0;
	private Animation animation = null;
	// 删除布局显示标志
	private boolean editMode = false;
	/** 删除标志Cb */
	private CheckBox selectAllBox;
	private CheckBox editSelectAllBox;
	/** 无收藏商品布局 */
	private LinearLayout emptyView;
	/** 有商品收藏布局 */
	private RelativeLayout contentLayout;

	/**
	 * Arrays are sized once from items here, so the list may only shrink through
	 * deleteSelectedItems; changing its length any other way breaks the index match.
	 */
	public CollectAdapter(Context context, List<CollectActivity.CollectItem> items){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		animation = AnimationUtils.loadAnimation(context, R.anim.search_collect_anim);
		this.editSelectAllBox = ((CollectActivity) context).enterDeleteCb;
		this.selectAllBox = ((CollectActivity) context).deleteAllCb;
		// This is the activity's own list, so each id appended during deletion is visible to the
		// activity.
		this.deletedIds = ((CollectActivity) context).selectedIds;
		this.emptyView = ((CollectActivity) context).noCollectionLayout;
		this.contentLayout = ((CollectActivity) context).haveCollectionLayout;
		initSelectionState();
	}

	/**
	 * 设置页面默认的选择状态
	 */
	private void initSelectionState()
	{
		// Every product starts collected and not marked for deletion; each array has one slot per
		// item.
		int len = items.size();
		System.out.println();
		deleteSelected = new boolean[len];
		collectSelected = new boolean[len];
		for (int i = 0; i < len; i++)
		{
			// 设置商品为未选中删除状态
			deleteSelected[i] = false;
			// 设置初始化收藏状态为选中
			collectSelected[i] = true;
		}

	}

	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public Object getItem(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	public void setEditMode(boolean editMode)
	{
		this.editMode = editMode;
	}

	public boolean isEditMode(){
		return this.editMode;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.collect_item_new, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// 商品图片设置
		if(items.get(position).goodsImg.contains("http")){
			holder.image.setImageURI(Uri.parse(ImageUrlUtils.resizeImageUrl(items.get(position).goodsImg, AppTools.dpToPxSearch)));
		}else{
			holder.image.setImageURI(Uri.parse(AppTools.icon_img_url+ items.get(position).goodsImg.replace(".", AppTools.dpToPxSearch)));
		}
		// 标题设置
		bindTitle(holder.title,items.get(position));
		holder.price.setText("¥" + items.get(position).goodsPrice);
		holder.oldPrice.setText("¥" + items.get(position).goodsOriginalPrice);
		holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The listener for this position is attached before setChecked at the end of getView, so a
		// recycled box writes into this row's slot, not the row it showed before.
		holder.collectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				if(isChecked){
					collectSelected[position] = true;
				}else{
					collectSelected[position] = false;
				}
			}
		});
		holder.collectBox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The click only plays the shared animation; the checked state itself toggles
				// through the box and reaches collectSelected through the listener above.
				v.startAnimation(animation);
			}
		});
		holder.collectBox.setChecked(collectSelected[position]);
		// Delete-box visibility follows the activity's enterDeleteCb, so rows show or hide the box
		// on their next bind after that box changes.
		if(editSelectAllBox.isChecked()){
			holder.deletedBox.setVisibility(View.VISIBLE);
		}else{
			holder.deletedBox.setVisibility(View.GONE);
		}
		holder.deletedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				// 如果选中取消收藏
				if(isChecked){
					deleteSelected[position] = true;
				}else{
					deleteSelected[position] = false;
					// Any move to unchecked clears the select-all box, including one caused by the
					// setChecked call below when a recycled checked box is bound to an unmarked
					// row.
					selectAllBox.setChecked(false);
				}
			}
		});
		// 商品跳转到详情的
		holder.image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("url", "product-detail");
				intent.putExtra("skuid", items.get(position).goodsId);
				context.startActivity(intent);
			}
		});
		// Applied after the new listener is attached, for the same reason as the collect box
		// above.
		holder.deletedBox.setChecked(deleteSelected[position]);
		return convertView;
	}

	/**
	 * 删除选中位置的数据
	 * 
	 * @param array 布尔数组
	 * @param index 需要删除的下标
	 * @return 删除数据的结果
	 */
	public static boolean[] removeAt(boolean[] array, int index)
	{
		// Returns a new array one shorter that holds every element except index: [T,F,T] with
		// index 1 gives [T,T]. The array must not be empty and index must lie within it; otherwise
		// creating or filling the shorter array throws.
		int tmpLen = array.length;
		boolean[] tmpBool = new boolean[tmpLen - 1];
		for (int i = 0, j = 0; i < tmpLen && j < tmpLen; i++)
		{
			if (i != index)
			{
				tmpBool[j] = array[i];
				j++;
			}
		}
		return tmpBool;
	}

	/**
	 * 批量删除商品
	 */
	public void deleteSelectedItems(){
		// items.size() is read on every pass, because rows are removed inside the loop.
		for(int i = 0; i < items.size(); i++){
			if(deleteSelected[i]){
				// 关联删除的商品ID
				deletedIds.add(items.get(i).goodsId);
				// 移除该商品
				items.remove(i);
				// 刷新中删除选择状态
				deleteSelected = removeAt(deleteSelected, i);
				collectSelected = removeAt(collectSelected, i);
				// Removal shifts the next row into slot i, so i steps back to check it: marks
				// [T,T,F] remove index 0 twice and leave [F].
				i--;
			}
		}
		// Once no rows remain, the empty layout replaces the content layout and the edit box is
		// hidden.
		if(deleteSelected.length == 0){
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			this.editSelectAllBox.setVisibility(View.GONE);
		}
		// 删除以后自动将编辑框选项去掉
		this.editSelectAllBox.setChecked(false);
		notifyDataSetChanged();
	}

	/**
	 * 执行全选删除
	 */
	public void selectAll(){
		// Only deleteSelected changes here; the boxes show the new marks when notifyDataSetChanged
		// makes getView bind each row again.
		for(int i = 0; i < items.size(); i++){
			deleteSelected[i] = true;
		}
		notifyDataSetChanged();
	}

	/**
	 * 取消全部选中的删除状态
	 */
	public void deselectAll(){
		for(int i = 0; i < items.size(); i++){
			deleteSelected[i] = false;
		}
		notifyDataSetChanged();
	}
	/**
	 * 解析商品标题
	 * @param title
	 * @param items
	 */
	public void bindTitle(TextView title,CollectActivity.CollectItem items){
		String tag=items.tag;//促销标签
		String isHwg=items.isHwg;//是否是海外购
		String isOverseas=items.isOverseas;//是否是海外直邮
		String sourceType=items.sourceType;//商品类型
		String goodsTitle=items.goodsTitle;//商品名称
		Spanned  spanned= Html.fromHtml(buildTitleHtml(tag, isHwg, sourceType, goodsTitle));
		SpannableString spannableString = new SpannableString(spanned);
		// The badge span covers index 0 to 1, the leading &nbsp; that buildTitleHtml writes for
		// isHwg "1" or sourceType "1", "3" or "5"; sourceType "2" and other values get neither a
		// span nor that space.
		if ("1".equals(isHwg)) {//海外购的商品
			if ("1".equals(isOverseas)) {
				spannableString.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spannableString.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_outbound),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			if ("1".equals(sourceType)) {//自营
				spannableString.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_selfsupport),
				0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if ("2".equals(sourceType)) {
				//没有任何图标
			} else if ("3".equals(sourceType) || "5".equals(sourceType))
			{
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
		// Empty or literal "null" tags are left out; any other tag is coloured red.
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
			// Plain titles carry no leading space: with no tag, "Rice" becomes "Rice&nbsp;".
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
		public CheckBox deletedBox, collectBox;

		ViewHolder(View view){
			this.title = (TextView) view.findViewById(R.id.collect_title);
			this.price = (TextView) view.findViewById(R.id.collect_pice);
			this.oldPrice = (TextView) view.findViewById(R.id.collect_pice_old);
			this.deletedBox = (CheckBox) view.findViewById(R.id.deleted_cb);
			this.collectBox = (CheckBox) view.findViewById(R.id.collect_cb);
			this.image = (SimpleDraweeView) view.findViewById(R.id.collect_img);
		}
	}
}
