/*
 * Fills a search result list where each row shows one goods item: a title made of HTML labels with
 * an icon span and an activity background span, the sale price and the struck-through market
 * price, a sold-out mark, an image, an activity tag and a checkbox. Checking a row adds a
 * CustomRelationGoodsBean to the shared AppActivityManager.relationGoods list, limited to six
 * entries. Unchecking removes entries with the same sku id. The listener set by
 * setOnSelectionChangedListener is told after each checkbox click. The collect button posts
 * message 10 with the row position to the handler and plays collectAnim.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.view.ActBackgroudSpan;
import com.daltafen.aolaigo.ui.category.search.view.ActTagTextView;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.bean.CustomOutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 用来装配用户搜索结果展示列表listview的适配器
 */
public class ZoneSearchResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Replaced wholesale by setGoods; it must not be null, because getCount calls size on it.
	 */
	public List<CustomOutputSkuInfoVMsBean> goods;
	private int mode;
	/**
	 * Loaded once in the constructor and shared by every row's collect button.
	 */
	private Animation collectAnim = null;
	private Handler handler;
	private Context context;
	private String discount;
	public String [] promotionLabels = {"直降","赠品","优惠","折扣","满减","组合","任选","多买"};
	public int [] promotionIcons = {R.drawable.img_goodlist_type_cutprice,R.drawable.img_goodlist_type_gift,
									R.drawable.img_goodlist_type_discount,R.drawable.img_goodlist_type_off,
									R.drawable.img_goodlist_type_optional_change,R.drawable.img_goodlist_type_group,
									R.drawable.img_goodlist_type_optional,R.drawable.img_goodlist_type_fullcut};
	private OnSelectionChangedListener listener;

	/**
	 * handler may be null; collect clicks then only play the animation.
	 */
	public ZoneSearchResultAdapter(Context context, List<CustomOutputSkuInfoVMsBean> originalData, int mode, Handler handler ) {
		this.inflater = LayoutInflater.from(context);
		this.goods = originalData;
		this.mode = mode;
		this.handler = handler;
		this.context = context;
		collectAnim = AnimationUtils.loadAnimation(context, R.anim.search_collect_anim);
	}

	public void setGoods(List<CustomOutputSkuInfoVMsBean> goods){
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int i) {
		return goods.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// A view is inflated only when none is passed in for recycling, and every later call finds
		// the holder in the view's tag.
		if (view == null){
			ItemViewHolder viewHolder = new ItemViewHolder();
			view = inflater.inflate(R.layout.zone_search_one_list_item, null);
			viewHolder.goodsImage = (SimpleDraweeView) view.findViewById(R.id.img_search_goods);
			viewHolder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
			viewHolder.price = (TextView) view.findViewById(R.id.tv_price);
			viewHolder.oldPrice = (TextView) view.findViewById(R.id.tv_old_price);
			viewHolder.discountText = (TextView) view.findViewById(R.id.tv_discount);
			viewHolder.collectButton = (RadioButton) view.findViewById(R.id.rbtn_collection);
			viewHolder.soldOutImage = (ImageView) view.findViewById(R.id.img_sold_out);
			viewHolder.actTag = (ActTagTextView) view.findViewById(R.id.act_tag);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_checkbox);
			view.setTag(viewHolder);
		}
		ItemViewHolder itemHolder = (ItemViewHolder) view.getTag();
		// A null item skips all binding, so a recycled view keeps what it showed before.
		if ( goods != null && goods.get(position) != null) {
			final OutputSkuInfoVMsBean outputSkuInfoVMsBean = goods.get(position).getOutputSkuInfoVMsBean();
			// 商品名称
			bindTitle(itemHolder.goodsName,outputSkuInfoVMsBean);
			// 商品售价
			itemHolder.price.setText("¥" + ImageUrlUtils.formatPrice(outputSkuInfoVMsBean.getSprice()));
			// 原商品价格
			itemHolder.oldPrice.setText("¥" + ImageUrlUtils.formatPrice(outputSkuInfoVMsBean.getMprice()));
			itemHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			discount = formatDiscount(outputSkuInfoVMsBean.getSprice(),outputSkuInfoVMsBean.getMprice());// 利用市场价与销售价的信息计算折扣信息
			itemHolder.discountText.setVisibility(View.GONE);
			// 根据是否含有库存信息,若有则不展示售馨图标
			if (outputSkuInfoVMsBean.getWstk().equals("0")) {
				itemHolder.soldOutImage.setVisibility(View.VISIBLE);
				// 将售价颜色置为灰色
				itemHolder.price.setTextColor(context.getResources().getColor(R.color.goods_price_soldout_color));
			} else {
				itemHolder.soldOutImage.setVisibility(View.GONE);
				itemHolder.price.setTextColor(context.getResources().getColor(R.color.main_color_red));
			}
			// 收藏按钮
			itemHolder.collectButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The position is sent as the message obj, boxed as an Integer, with what set
					// to 10.
					if (handler != null)
						handler.obtainMessage(10, position).sendToTarget();
					view.startAnimation(collectAnim);
				}
			});
			// 商品图片
			if(outputSkuInfoVMsBean.getWmimg().getUrl().contains("http"))
				itemHolder.goodsImage.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(outputSkuInfoVMsBean.getWmimg().getUrl())));
			else
				itemHolder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url+ outputSkuInfoVMsBean.getWmimg().getUrl().replace(".", "=400x400.")));
			String tips = outputSkuInfoVMsBean.getTips();
			Logger.getInstance().error("tips:"+tips);
			bindActTag(outputSkuInfoVMsBean,itemHolder.actTag);
			// 处理相关选中状态
			itemHolder.checkBox.setChecked(goods.get(position).getIsCheck()!=0);
			itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Below six stored relation goods, the click's new checkbox state is written
					// to the item. At six or more, the box is forced off, a toast appears only if
					// the user was checking it, and the item is marked 0; with five stored, one
					// more check is accepted and the next is refused.
					if(AppActivityManager.relationGoods.size()<6) {
						goods.get(position).setIsCheck(itemHolder.checkBox.isChecked()?1:0);
					}else{
						if(itemHolder.checkBox.isChecked()) {
							Toast.makeText(context, "关联商品不能超过6件", Toast.LENGTH_SHORT).show();
						}
						itemHolder.checkBox.setChecked(false);
						goods.get(position).setIsCheck(0);

					}
					// 向集合内添加或删除被选中的关联商品
					if (1==goods.get(position).getIsCheck()) {
						AppActivityManager.relationGoods.add(toRelationGoods(goods.get(position)));
					} else {
						// Matching uses the item's first sku, so each item needs at least one
						// entry in getWskus.
						for (int m=0;m<AppActivityManager.relationGoods.size();m++) {
							String skuid = AppActivityManager.relationGoods.get(m).getSkuid();
							if (skuid != null && skuid.equals(goods.get(position).getOutputSkuInfoVMsBean().getWskus().get(0).getSku_id())) {
								AppActivityManager.relationGoods.remove(m);
							}
						}
					}
					// Called after every checkbox click, whether or not the shared list changed.
					if(listener != null){
						listener.onSelectionChanged();
					}
				}
			});
		}
		return view;
	}

	/**
	 * 将从搜索得到的商品信息转换成关联商品信息
	 *
	 * @param newSearctGoods 新得到的关联商品原始信息
	 * @return 转换得到的关联商品
	 */
	private CustomRelationGoodsBean toRelationGoods(CustomOutputSkuInfoVMsBean newSearctGoods) {
		// Copies the check flag, the raw image path without any prefix, the name, both prices and
		// the first sku id, which is the key used later for removal.
		CustomRelationGoodsBean relationGoods = new CustomRelationGoodsBean();
		// 是否被选中
		relationGoods.setCheck(newSearctGoods.getIsCheck());
		// 商品图片
		relationGoods.setImgUrl(newSearctGoods.getOutputSkuInfoVMsBean().getWmimg().getUrl());
		// 商品名称
		relationGoods.setName(newSearctGoods.getOutputSkuInfoVMsBean().getWname());
		// 商品原始价格
		relationGoods.setOriginalPrice(newSearctGoods.getOutputSkuInfoVMsBean().getMprice());
		// 商品优惠价格
		relationGoods.setPreferentialPrice(newSearctGoods.getOutputSkuInfoVMsBean().getSprice());
		// 为用于区分每个商品，设置其skuid
		relationGoods.setSkuid(newSearctGoods.getOutputSkuInfoVMsBean().getWskus().get(0).getSku_id());
		return relationGoods;
	}

	/**
	 * Hides the tag (INVISIBLE, keeping its space) when tips is exactly "", or actstyle is empty
	 * or "0". Otherwise it shows tips on a background picked by actstyle: "1" to "7" map to
	 * act_tag_color_1 to act_tag_color_7, and any other value falls back to act_tag_color_1. The
	 * switch on actstyle is reached only after TextUtils.isEmpty has ruled out null.
	 */
	public void bindActTag(OutputSkuInfoVMsBean outputSkuInfoVMsBean,ActTagTextView actTag){
		if("".equals(outputSkuInfoVMsBean.getTips())||TextUtils.isEmpty(outputSkuInfoVMsBean.getActstyle())
				||"0".equals(outputSkuInfoVMsBean.getActstyle())){
			actTag.setVisibility(View.INVISIBLE);
		}else{
			actTag.setVisibility(View.VISIBLE);
			actTag.setText(outputSkuInfoVMsBean.getTips());
			// Stays -1 for any unlisted style, which makes the second switch take its default.
			int colorId = -1;
			switch (outputSkuInfoVMsBean.getActstyle()) {
				case "1":
					colorId = 0;
					break;
				case "2":
					colorId = 1;
					break;
				case "3":
					colorId = 2;
					break;
				case "4":
					colorId = 3;
					break;
				case "5":
					colorId = 4;
					break;
				case "6":
					colorId = 5;
					break;
				case "7":
					colorId = 6;
					break;
				default:
					break;
			}
			switch (colorId){
				case 0:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_1));
					break;
				case 1:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_2));
					break;
				case 2:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_3));
					break;
				case 3:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_4));
					break;
				case 4:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_5));
					break;
				case 5:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_6));
					break;
				case 6:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_7));
					break;
				default:
					actTag.setBgIconColor(this.context.getResources().getColor(R.color.act_tag_color_1));
					break;
			}
		}
	}

	/**
	 * 根据市场价和销售价计算折扣
	 * 
	 * @param salePrice 销售价
	 * @param originalPrice 市场价
	 * @return
	 */
	private String formatDiscount(String salePrice, String originalPrice) {
		// An empty market price gives "". Otherwise the result is sale / market * 10 with one
		// decimal plus "折", e.g. 80 and 100 give "8.0折". Non-numeric prices make Double.valueOf
		// throw NumberFormatException.
		if (TextUtils.isEmpty(originalPrice)) {
			return "";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");// 保留一位小数位
			return decimalFormat.format(Double.valueOf(salePrice) / Double.valueOf(originalPrice) * 10) + "折";
		}
	}

	public interface OnSelectionChangedListener{
		void onSelectionChanged();
	}

	/**
	 * 设置标题文本，并按售卖方式加上小图标和活动标记背景
	 *
	 * @param textView 显示文本的textView
	 * @param flag  isovship值
	 * @param wlab  wlab值
	 * @param isov  isov值
	 * @param wsty  wsty值
	 * @param wname 商品名
	 * @param acttext 活动文字
	 */
	
	public void setLabelSpans(TextView textView,String flag, String wlab, String isov, String wsty, String wname,String acttext){
		// The parsed HTML's first character gets an icon span. When isov is "1", the icon is hwzy
		// if flag is "1" and outbound otherwise. In all other cases, wsty "1" gives self-support,
		// "3" or "5" give counter, and other values give no icon.
		String text = buildLabelHtml(wlab, isov, wsty, wname, acttext);
		Spanned mySpanned = Html.fromHtml(text);
		SpannableString ss = new SpannableString(mySpanned);
		// 为相应的售卖商品方式设置小图标
		if ("1".equals(isov)) {
			if("1".equals(flag))
				ss.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy),
					0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			else
				ss.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound),
					0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			if ("1".equals(wsty)) {
				ss.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport),
						0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if ("2".equals(wsty)) {
				// 不设图标
			} else if ("3".equals(wsty) || "5".equals(wsty)) {
				ss.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_counter),
						0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// 设置活动标记背景
		if (!TextUtils.isEmpty(acttext)) {
			// Mirrors the branch in buildLabelHtml. When an icon branch applies, the text starts
			// with three &nbsp; characters, so acttext "ab" sits at offsets 3 to 5; otherwise it
			// starts at 0.
			if (!"1".equals(isov) && !"1".equals(wsty) && !"3".equals(wsty) && !"5".equals(wsty)) {
				ss.setSpan(new ActBackgroudSpan(context), 0, acttext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				ss.setSpan(new ActBackgroudSpan(context),3, acttext.length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(ss);
		textView.setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * 用商品信息设置标题文本
	 *
	 * @param textView 显示文本的textView
	 * @param outputSkuInfoVMsBean 商品信息
	 */
	public void bindTitle(TextView textView,OutputSkuInfoVMsBean outputSkuInfoVMsBean){
		// Reads the six title fields from the bean and hands them to setLabelSpans; flag comes
		// from getIsovship.
		String wlab = outputSkuInfoVMsBean.getWlab();
		String isov = outputSkuInfoVMsBean.getIsov();
		String wsty = outputSkuInfoVMsBean.getWsty();
		String wname = outputSkuInfoVMsBean.getWname();
		String acttext = outputSkuInfoVMsBean.getActtext();
		String flag = outputSkuInfoVMsBean.getIsovship();
		setLabelSpans(textView, flag, wlab, isov, wsty, wname, acttext);
	}

	/**
	 * 拼出标题的html文本
	 *
	 * @param wlab
	 *            wlab值
	 * @param isov
	 *            isov值
	 * @param wsty
	 *            wsty值
	 * @param wname
	 *            商品名
	 * @param acttext
	 *            活动文字
	 * @return
	 */
	private String buildLabelHtml(String wlab, String isov, String wsty, String wname,String acttext) {
		String wlabLabel = "";
		// Both an empty wlab and the literal string "null" are treated as absent.
		if (!TextUtils.isEmpty(wlab)&&!"null".equals(wlab)) {
			wlabLabel = "<font color='#d61518'>" + wlab + "</font>";
		}
		String labelFirstStr = "";
		String labelSecondStr = "";
		String labelThirdStr = "";
		// In these icon cases each part is preceded by spaces, so character 0 is a blank the icon
		// can cover. In other cases the spaces follow each part.
		if ("1".equals(isov) || "1".equals(wsty) || "3".equals(wsty) || "5".equals(wsty)) {
			// 活动文字为空时不显示
			if (TextUtils.isEmpty(acttext)) {
				labelFirstStr = "";
			}else{
				labelFirstStr = "&nbsp;&nbsp;&nbsp;" + acttext;
			}
			// 设置wlab字符串
			if (TextUtils.isEmpty(wlabLabel)||"null".equals(wlabLabel)) {
				labelSecondStr = "";
			}else{
				labelSecondStr = "&nbsp;&nbsp;&nbsp;" + wlabLabel;
			}
			// 设置商品名称字符串
			if (TextUtils.isEmpty(wname)) {
				labelThirdStr = "";
			}else {
				labelThirdStr = "&nbsp;&nbsp;" + "<font color='#666666'>" + wname + "</font>";
			}
		} else {
			// 活动文字为空时不显示
			if (TextUtils.isEmpty(acttext)) {
				labelFirstStr = "";
			}else{
				labelFirstStr = acttext+"&nbsp;&nbsp;&nbsp;";
			}
			// 设置wlab字符串
			if (TextUtils.isEmpty(wlabLabel)||"null".equals(wlabLabel)) {
				labelSecondStr = "";
			}else{
				labelSecondStr = wlabLabel+"&nbsp;&nbsp;&nbsp;";
			}
			// 设置商品名称字符串
			if (TextUtils.isEmpty(wname)) {
				labelThirdStr = "";
			}else {
				labelThirdStr = "<font color='#666666'>" + wname + "</font>&nbsp;";
			}
		}

		String resultLabel = "";
		if (!TextUtils.isEmpty(labelFirstStr)) {
			resultLabel = labelFirstStr + labelSecondStr + labelThirdStr;
		}else{
			resultLabel = labelSecondStr + labelThirdStr;
		}
		return  resultLabel;
	}
	
	class ItemViewHolder{
		private CheckBox checkBox;
		private TextView goodsName;// 商品名称
		private TextView price;// 商品售价
		private SimpleDraweeView goodsImage;
		private TextView oldPrice;
		private TextView discountText;
		private RadioButton collectButton;
		private ImageView badgeImage;
		private ImageView soldOutImage;
		private ActTagTextView actTag;
	}

	/**
	 * Passing null stops the notifications sent after checkbox clicks.
	 */
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener){
		this.listener = listener;
	}

}
