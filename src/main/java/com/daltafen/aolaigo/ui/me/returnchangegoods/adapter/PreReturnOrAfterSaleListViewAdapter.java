/*
 * Renders a flat list of four kinds of rows from one list of BaseReturnBean: parent-order header
 * (type 0), split child order (type 1), product line (type 2) and order summary (type 3). getView
 * picks the layout, holder and bean cast from each bean's getItemType. Tapping a header or child
 * row opens the matching order detail, and tapping a product row opens goods detail. On a product
 * row whose apply_type is 1 to 3, the apply button asks the server whether a return can be
 * applied, then either shows a custom toast or opens ApplyAfterSalesActivity. Child-row, product
 * and apply taps first broadcast a refresh action through refreshOrders. Product names are built
 * by bindTags, then applyTagSpan, then buildTagHtml.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ApplyAfterSalesActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity1;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.IsApplyReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.BaseReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.BottomPreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.HeadChildOrderBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.HeadPreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.MiddlePreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnExchangeRequests;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PreReturnOrAfterSaleListViewAdapter extends BaseAdapter implements OnClickListener {
	
	private Context context;
	/**
	 * Each bean's getItemType must be 0 to 3, to match getViewTypeCount, and must match its
	 * concrete class. For example, type 2 must be a MiddlePreReturnBean, or the cast in getView
	 * throws.
	 */
	private List<BaseReturnBean> returns;
	
	private String pendingCode;

	public PreReturnOrAfterSaleListViewAdapter(Context context,
			List<BaseReturnBean> returns) {
		super();
		this.context = context;
		this.returns = returns;
		
	}
	
	@Override
	public int getCount() {
		return returns.size();
	}

	@Override
	public Object getItem(int position) {
		return returns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// ListView uses this to hand back only a convertView that was inflated for the same type,
		// so the tag casts below match the layout.
		return returns.get(position).getItemType();
	}
	
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int itemType = getItemViewType(position);
	
		// Only the holder for this row's type is assigned. The other three stay null and are never
		// touched in the binding switch.
		HeadHolder headHolder = null;
		ChildHolder childHolder = null;
		MiddleHolder middleHolder = null;
	    BottomHolder bottomHolder = null;
	    
		if(convertView == null){
			
			switch(itemType){
			case 0:
				
				convertView =  LayoutInflater.from(context).inflate(R.layout.activity_returnchange_pre_return_head_item_layout, null);
				headHolder = new HeadHolder(convertView);
				convertView.setTag(headHolder);
				break;
				
			case 1:
				
				convertView =  LayoutInflater.from(context).inflate(R.layout.activity_returnchange_pre_return_head_child_item_layout, null);
				childHolder = new ChildHolder(convertView);
				convertView.setTag(childHolder);
				break;
				
			case 2:
				
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_returnchange_pre_return_middle_item_layout, null);
				middleHolder = new MiddleHolder(convertView);
				convertView.setTag(middleHolder);
				break;
				
			case 3:
				
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_returnchange_pre_return_bottom_item_layout, null);
				bottomHolder = new BottomHolder(convertView);
				convertView.setTag(bottomHolder);
				break;
			}
			
		}else{
		
			
			switch(itemType){
			case 0:
				
				headHolder = (HeadHolder) convertView.getTag();
				break;
				
			case 1:
				
				childHolder = (ChildHolder) convertView.getTag();
				break;
				
			case 2:
				
				middleHolder = (MiddleHolder) convertView.getTag();
				break;
				
			case 3:
				
				bottomHolder = (BottomHolder) convertView.getTag();
				break;
			}
		}
		
		
		switch (itemType) {
		case 0:
			
			HeadPreReturnBean headItem = (HeadPreReturnBean) getItem(position);
			
			final String orginCode = headItem.getParent_code();	
			int orderStatus = headItem.getOrder_status();
			int childOrderSize = headItem.getChild_order_size();
			String status = "";
			headHolder.orderCode.setText("整单编号:" + orginCode);
			
			// The status shows in the header only when the order has exactly one child order.
			// Otherwise it is set INVISIBLE, which keeps its space, and each child row shows its
			// own status.
			if(childOrderSize == 1){
				
				headHolder.orderStatus.setVisibility(View.VISIBLE);
				status = statusText(orderStatus);
				// Status 32 is drawn grey (#666666), and every other status red (#d61518).
				if(orderStatus == 32){
					headHolder.orderStatus.setTextColor(Color.parseColor("#666666"));
				}else{
					headHolder.orderStatus.setTextColor(Color.parseColor("#d61518"));
				}
				headHolder.orderStatus.setText(status);
				
			}else{
				
				headHolder.orderStatus.setVisibility(View.INVISIBLE);
			}
			
			// A new listener is set on every bind, so a recycled header opens the order code of
			// its current row.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(context,OrderDetailParentActivity.class);
					intent.putExtra("parentId", orginCode);
					context.startActivity(intent);
				}
			});
			
			break;
			
		case 1:
			
			HeadChildOrderBean childOrderBean = (HeadChildOrderBean) getItem(position);
			
			final String childCode = childOrderBean.getChild_code();
			final String parentCode = childOrderBean.getParent_code();
			final int childorderStatus = childOrderBean.getOrder_status();
			
			if(childorderStatus == 32){
				childHolder.childStatus.setTextColor(Color.parseColor("#666666"));
			}else{
				childHolder.childStatus.setTextColor(Color.parseColor("#d61518"));
			}
			
			final String childorderStatusText = statusText(childorderStatus);
			childHolder.childCode.setText("拆分子单:" + childCode);
			childHolder.childStatus.setText(childorderStatusText);
			
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The refresh broadcast is sent before the detail screen is started.
					refreshOrders();
					Intent intent = new Intent(context,OrderDetailChildActivity.class);
					intent.putExtra("childId", childCode);
					intent.putExtra("parentId", parentCode);
					context.startActivity(intent);
				}
			});
			
			
			break;
			
		case 2:
			
			MiddlePreReturnBean middleItem = (MiddlePreReturnBean) getItem(position);

			middleItem.getChild_orderid();
			middleItem.getParent_orderid();
			middleItem.getChild_order_num();
			final String detailCode = middleItem.getDetail_code();
			final String logo = middleItem.getLogo();
			final String skuId = middleItem.getSkuid_inner();
			middleItem.getProduct_name();
			final String skuType = middleItem.getSku_attributes();
			int applyType = middleItem.getApply_type();
			int num = middleItem.getBuy_num();
			String skuAttr2 = null;
			// sku_attributes must be non-null. It is split on ';', the first part goes to attrs
			// and the second, if any, to attrsSize. For example, "Red;XL" gives "Red" and "XL",
			// while "Red" leaves skuAttr2 null, which clears attrsSize.
			String[] skuAttr = skuType.split(";");
			String skuAttr1 = skuAttr[0];
			
			if(skuAttr.length > 1){
				
				skuAttr2 = skuAttr[1];
			}
			
			// A logo containing "http" is used as a full URL. Any other logo is appended to
			// AppTools.icon_img_url, so "a/b.jpg" becomes icon_img_url + "a/b.jpg".
			if(logo.contains("http")){
				
				middleHolder.image.setImageURI(Uri.parse(logo));
				
			}else{
				
				middleHolder.image.setImageURI(Uri.parse(AppTools.icon_img_url+logo));
			}
			
			bindTags(middleHolder.name, middleItem);
			middleHolder.attrs.setText(skuAttr1);
			middleHolder.attrsSize.setText(skuAttr2);
			middleHolder.num.setText("x"+num);
			
			// The whole row and the reset button open goods detail for the same skuId.
			convertView.setOnClickListener(new SkuClickListener(skuId));
			middleHolder.resetButton.setOnClickListener(new SkuClickListener(skuId));
			// The listener is cleared first because only the apply types 1 to 3 branch sets a new
			// one. A recycled row would otherwise keep an earlier row's apply handler.
			middleHolder.applyButton.setOnClickListener(null);
			
			// Types 1, 2 and 3 get black text, the selected background, a click handler and a
			// hidden sales status. Type 4 gets grey text and a visible sales status. Any other
			// type gets grey text and a hidden status.
			if(applyType == 1 || applyType == 2 || applyType == 3){
				
				middleHolder.applyButton.setTextColor(Color.parseColor("#000000"));
				middleHolder.applyButton.setBackgroundResource(R.drawable.pre_apply_button_selected);
				middleHolder.applyButton.setVisibility(View.VISIBLE);
				middleHolder.salesStatus.setVisibility(View.GONE);
				
				middleHolder.applyButton.setOnClickListener(new OnClickListener() {
					
					@SuppressLint("HandlerLeak")
					@Override
					public void onClick(View v) {
						
						refreshOrders();
						
						//是否申请售后/退货
						ReturnExchangeRequests.requestIsApplyReturn(context, detailCode, new Handler(){
							
						@Override
						public void handleMessage(Message msg) {
	
							// Only msg.what == 1 is handled. Any other message is ignored.
							switch(msg.what){
								
							case 1:
								
								IsApplyReturnBean bean = (IsApplyReturnBean) msg.obj;
								
								if(bean!=null){
								
									// An error of "0" shows the server's msg, quoted, in a custom
									// toast and stays on this screen. Any other error value opens
									// ApplyAfterSalesActivity with this row's detail code.
									if(bean.getError().equals("0")){
										
										Toast toast = new Toast(context);
										View view = LayoutInflater.from(context).inflate(R.layout.returnexchange_toast_layout, null);
										TextView descriptText = (TextView) view.findViewById(R.id.tv_descript);
										descriptText.setText("\"" + bean.getMsg() + "\"");
										
										// context must be an Activity to read the display size.
										// The toast's top-left corner is placed a quarter of the
										// width across and halfway down, so a 1080x1920 screen
										// gives x 270 and y 960.
										Point point = new Point();
										((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
										
										toast.setGravity(Gravity.TOP|Gravity.LEFT, point.x/4, point.y/2);
										toast.setDuration(Toast.LENGTH_SHORT);
										toast.setView(view);
										toast.show();
										
									}else {
										
										Intent intent = new Intent(context,ApplyAfterSalesActivity.class);
										intent.putExtra("ordercode", detailCode);
										context.startActivity(intent);
									}
									
								}else{
									
									// A null bean shows a fixed maintenance message in the same
									// toast layout and position.
									Toast toast = new Toast(context);
									View view = LayoutInflater.from(context).inflate(R.layout.returnexchange_toast_layout, null);
									TextView descriptText = (TextView) view.findViewById(R.id.tv_descript);
									descriptText.setText("\"系统正在维护中......\"");
									
									Point point = new Point();
									((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
									
									toast.setGravity(Gravity.TOP|Gravity.LEFT, point.x/4, point.y/2);
									toast.setDuration(Toast.LENGTH_SHORT);
									toast.setView(view);
									toast.show();
									
								}
								
								break;
							}
								
							}
						});
					}
				});
		
				
			}else if(applyType == 4){
				
				middleHolder.applyButton.setTextColor(Color.parseColor("#cccccc"));
				middleHolder.salesStatus.setVisibility(View.VISIBLE);
				middleHolder.applyButton.setBackgroundResource(R.drawable.pre_apply_button_normal);
				
			}else{
				
				middleHolder.applyButton.setTextColor(Color.parseColor("#cccccc"));
				middleHolder.salesStatus.setVisibility(View.GONE);
				middleHolder.applyButton.setBackgroundResource(R.drawable.pre_apply_button_normal);
			}
			
			break;
			
		case 3:
			
			BottomPreReturnBean bottomPreReturnBean = (BottomPreReturnBean) getItem(position);
			
			// The total money value read below is not shown. The shown amount comes from
			// pay_money.
			int goodsSumNum = bottomPreReturnBean.getPro_sum_num();
			double goodsPayMoney = bottomPreReturnBean.getPay_money();
			bottomPreReturnBean.getTotal_money();
			int taxType = bottomPreReturnBean.getTaxType();
			double freightPrice = bottomPreReturnBean.getFreightPrice();
			double taxPrice = bottomPreReturnBean.getTaxPrice();
			
			bottomHolder.goodsNum.setText("共" + goodsSumNum + "件商品");
			
			String allPrice = "实付:¥" + ImageUrlUtils.formatPrice(goodsPayMoney + "");
			SpannableString sp = new SpannableString(allPrice);
			// Span 0 to 4 covers the four-character prefix "实付:¥" and colors it dimgrey. The
			// formatted amount after it keeps the view's own color.
			sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dimgrey)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			bottomHolder.actualPrice.setText(sp);
			bottomHolder.actualPrice.setMovementMethod(LinkMovementMethod.getInstance());
		
			// The fee line is filled from taxType. See setFreightTaxText.
			setFreightTaxText(freightPrice, taxPrice, taxType, bottomHolder.taxPrice);
		
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Holds the two text views of a type 0 header row.
	 */
	class HeadHolder{
		
		TextView orderCode;
		TextView orderStatus;
		
		HeadHolder(View view) {
			
			orderCode = (TextView) view.findViewById(R.id.pre_return_group_item_orderid);
			orderStatus = (TextView) view.findViewById(R.id.pre_return_group_item_orderid_status);
		}
		
	}
	
	class ChildHolder{
		
		TextView childCode;
		TextView childStatus;
		
		ChildHolder(View view) {
			
			childCode = (TextView) view.findViewById(R.id.pre_return_child_item_orderid);
			childStatus = (TextView) view.findViewById(R.id.pre_return_child_item_order_stutas);
		}
	}
	
	/**
	 * Holds the views of a type 2 product row. They are looked up once when the row is inflated.
	 */
	class MiddleHolder{
		
		SimpleDraweeView image;
		TextView name;
		TextView attrs;
		TextView attrsSize;
		TextView giftPic;
		TextView num;
		TextView resetButton;
		TextView applyButton;
		TextView salesStatus;
		
		MiddleHolder(View view) {
			
			image = (SimpleDraweeView) view.findViewById(R.id.order_child_img);
			giftPic = (TextView) view.findViewById(R.id.order_gift_pic);
			name = (TextView) view.findViewById(R.id.name);
			num = (TextView) view.findViewById(R.id.num);
			attrs = (TextView) view.findViewById(R.id.attrs);
			attrsSize = (TextView) view.findViewById(R.id.attrs_size);
			resetButton = (TextView) view.findViewById(R.id.tv_reset_goshoping);
			salesStatus = (TextView) view.findViewById(R.id.tv_goods_sales_status);
			applyButton = (TextView) view.findViewById(R.id.tv_apply_reutrnchange);
		}
	}
	
	class BottomHolder{
		
		TextView goodsNum;
		TextView actualPrice;
		TextView taxPrice;
		
		BottomHolder(View view) {
			
			goodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
			actualPrice = (TextView) view.findViewById(R.id.tv_goods_actual_price);
			taxPrice = (TextView) view.findViewById(R.id.tv_goods_tax_price);
		}
	}
	
	/**
	 * Broadcasts the action "com.daltafen.aolaigo.refresh.change" with no extras.
	 */
	private void refreshOrders() {
		
		Intent intent =new Intent();
		intent.setAction("com.daltafen.aolaigo.refresh.change");
		context.sendBroadcast(intent);
	}
	
	/**
	 * taxType 0 shows freight only, 1 shows tax and freight, and 2 shows the merchant-borne tax
	 * text plus freight. Any other value leaves the view's existing text unchanged.
	 */
	private void setFreightTaxText(double freightPrice,double taxPrice,int taxType,TextView taxPriceView){
		
		switch (taxType) {
		case 0:
				
			taxPriceView.setText("(含运费:¥"+ImageUrlUtils.formatPrice(freightPrice+"")+")");
			break;
		case 1:
			
			taxPriceView.setText("(含税费:¥"+ImageUrlUtils.formatPrice(taxPrice+"")+" 含运费:¥"+ImageUrlUtils.formatPrice(freightPrice+"")+")");
			break;
		case 2:
			
			taxPriceView.setText("(含税费:商家承担"+" 含运费:¥"+ImageUrlUtils.formatPrice(freightPrice+"")+")");
			break;
		}
	}
	
	/**
	 * Maps the status codes 32, 16, 8, 4, 2, 1, -1, -2 and -3 to display labels. Any other code
	 * gives an empty string, which leaves the status view blank.
	 */
	public String statusText(int orderStatus) {
		
		String status = "";
		
		if(orderStatus == 32){
			
			status = "已完成";
			
		}else if(orderStatus == 16){
			
			status = "待提货";
		
		}else if(orderStatus == 8){
			
			status = "待收货";
	
		}else if(orderStatus == 4){
			
			status = "待发货";
	
		}else if(orderStatus == 2){
			
			status = "待支付"; 
	
		}else if(orderStatus == 1){
			
			status = "待审核";
			
		}else if(orderStatus == -1){
			
			status = "已取消";
	
		}else if(orderStatus == -2){
			
			status = "已关闭";
	
		}else if(orderStatus == -3){
			
			status = "审核没通过";
		}
		
		return  status;
	}
	
	public void bindTags(TextView name, MiddlePreReturnBean middleItem) {
		// Numeric fields are turned into strings with + "", so an is_hwg of 1 becomes "1" for the
		// string comparisons in applyTagSpan.
		applyTagSpan(name, middleItem.getPro_tag(), middleItem.getIs_hwg() + "", middleItem.getPro_source()+"", middleItem.getProduct_name()+"", middleItem.getIs_overseas()+"");
	}

	/**
	 * The HTML from buildTagHtml is rendered, and at most one image span is put over its first
	 * character. is_hwg "1" takes precedence: wzw "1" picks img_product_tag_hwzy and any other
	 * value picks icon_goodlist_outbound. Otherwise source "1" picks selfsupport, "3" or "5" picks
	 * counter, and "2" or anything else gets no image.
	 */
	public void applyTagSpan(TextView nameTV, String pro_tag, String is_hwg, String source, String prodName, String wzw) {
		Spanned spanned = Html.fromHtml(buildTagHtml(pro_tag, is_hwg, source, prodName));
		SpannableString ss = new SpannableString(spanned);

		if ("1".equals(is_hwg)) {
			if ("1".equals(wzw)) {
				ss.setSpan(new TagImageSpan(context, R.drawable.img_product_tag_hwzy), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				ss.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_outbound), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else if ("1".equals(source)) {
			ss.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_selfsupport), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if ("2".equals(source)) {
		} else if ("3".equals(source) || "5".equals(source)) {
			ss.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_counter), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		nameTV.setText(ss);
		nameTV.setGravity(Gravity.CENTER_VERTICAL);
	}

	private String buildTagHtml(String pro_tag, String is_hwg, String source, String prodName) {
		String priFront = "";
		// pro_tag is wrapped in red font only when it is non-empty and not the literal text
		// "null".
		if (!TextUtils.isEmpty(pro_tag) && !"null".equals(pro_tag)) {
			priFront = "<font color='#d61518'>" + pro_tag + "</font>";
		}
		String priBack = "";
	
		// This branch is taken exactly when applyTagSpan sets no image span (is_hwg not "1",
		// source not 1, 3 or 5). The other branch always starts with &nbsp;, so the span over
		// index 0..1 replaces that placeholder and never a letter of the tag or the name. Keep
		// both conditions in step.
		if (!"1".equals(is_hwg) && !"1".equals(source) && !"3".equals(source) && !"5".equals(source)) {
			String letfTag = "";
			if (!TextUtils.isEmpty(priFront) && !"null".equals(priFront)) {
				letfTag = priFront + "&nbsp;";
			}
			String rigthName = "";
			if (!TextUtils.isEmpty(prodName)) {
				rigthName = prodName + "&nbsp;";
			}
			// With no image, the tag comes first, then the name, for example
			// "<font…>New</font>&nbsp;Soap&nbsp;".
			priBack = letfTag + rigthName;
		} else {
			String leftName = "&nbsp;";
			if (!TextUtils.isEmpty(priFront) && !"null".equals(priFront)) {
				leftName = "&nbsp;&nbsp;" + priFront;
			}
			String rightTag = "";
			if (!TextUtils.isEmpty(prodName)) {
				rightTag = "&nbsp;" + prodName;
			}
			// With an image, the text becomes "&nbsp;&nbsp;<font…>New</font>&nbsp;Soap", or just
			// "&nbsp;" when both the tag and the name are empty.
			priBack = leftName + rightTag;
		}
		return priBack;
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){

		default:
			return;
		}
	}

	/**
	 * Opens goods detail for one SKU, passing type 2, url "product-detail" and the skuid extra,
	 * after sending the refresh broadcast.
	 */
	public class SkuClickListener implements OnClickListener{
		
		private String skuId;
		
		public SkuClickListener(String skuId){
			
			this.skuId = skuId;
		}
		
		@Override
		public void onClick(View v) {
			
			refreshOrders();
			
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("url", "product-detail");
			intent.putExtra("skuid", skuId);
			context.startActivity(intent);
		}
	}
	
	private void addToCart(String skuStr) {
		
		// context must be a ReturnOrAfterSaleActvity1, since it is cast for both the response
		// handler and the event call.
		RequstClient.doAgainAddCart(skuStr, new CustomResponseHandler((ReturnOrAfterSaleActvity1)context,false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					if (content != null && !content.equals("")) {

						JSONObject jsonObject = new JSONObject(content);
						String rows = jsonObject.optString("error");
						String msg = jsonObject.optString("msg");
						// An "error" of "0" means the item was added. With an empty msg, the code
						// records an analytics event and shows a fixed success toast, and
						// otherwise it shows the server's msg. Any other error shows msg, or a
						// fixed network-failure text when msg is empty.
						if (rows.equals("0")) {
							if (TextUtils.isEmpty(msg)) {
								((ReturnOrAfterSaleActvity1)context).eventAnalysisParameter("添加购物车成功");
								Toast.makeText(context, "添加购物车成功！", Toast.LENGTH_SHORT).show();
							}else{
								
								ToastUtils2.showToast(context, msg);
							}
						} else {
							
							if (TextUtils.isEmpty(msg)) {
								ToastUtils2.showToast(context, "网络异常，添加购物车失败！");
							}else {
								ToastUtils2.showToast(context, msg);
							}
						}
					} else {
						// Null or empty response content is reported as a request timeout.
						ToastUtils2.showToast(context, "网络异常,请求超时");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

}
