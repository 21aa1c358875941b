/*
 * Shows one order's detail: status, consignee, prices, goods list, invoice, the first logistics
 * entry, and buttons to cancel, pay or confirm receipt. onCreate binds views in findViewById,
 * which also reads the "order_status" and "orderId" extras and starts the detail request with
 * OrderDetailCallback. initView is not called from onCreate. It reads package-visible detail
 * fields such as consigneeName, logisticsList and remainingSeconds, so those must be filled before
 * it runs. For an order awaiting payment it starts a one-second timer with the countdown task, and
 * onDestroy cancels that timer. Clicks either open confirm dialogs handled by separate listener
 * classes, or hand the logistics data to LogisticsInfoActivity.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.order.adapter.OrderGoodsListAdapter;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTotalPrice;
	private TextView tvPaidAmount;
	private OrderGoodsListAdapter goodsAdapter;
	private RelativeLayout layoutLogistics;
	private TextView tvLogisticsStatus, tvLogisticsTime;
	private RelativeLayout layoutReceiveStatus;
	private RelativeLayout layoutLogisticsEmpty;
	private ImageView ivLogisticsIcon;
	private TextView tvOrderNo;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_order_detail);
    	// context is set before findViewById because requestOrderDetail uses it for the network
    	// check and the toast.
    	context=this;
    	System.out.println("订单详情生成");
    	findViewById();
    }
    /**
     * Remaining pay time in milliseconds, set from remainingSeconds in initView; e.g. "90" gives
     * 90000.
     */
    long countdownMillis;
    Context context;
    TextView tvOrderSummary;
    /**
     * Rows of the goods list. The adapter in initView is built on this same list, and the list's
     * size decides whether the show-all toggle appears.
     */
    ArrayList<HashMap<String,Object>> goodsList = new ArrayList<HashMap<String,Object>>();
   
    String consigneeName;
    String address;
    String totalPrice;
    String surcharge;
    String discount;
    String payAmount;
    String goodsCount;
    String giftCount;
    String buyerMessage;
    String orderTime;
    String finishTime;
    String payMethod;
    String invoiceTitle;
    String invoiceContent;
    String paidAmount;
    String payDialogAmount;
    String orderType;
    /**
     * Compared with "1" in onClick to choose the pay dialog text, so it must be non-null before
     * the pay button is tapped.
     */
    String singleOrderFlag;
    String remainingSeconds;
    List<LogisticsBean> logisticsList;
    String expressName;
    String expressNo;
    
    TextView tvOrderStatus;
    private TextView tvGoodsListLabel;
    RelativeLayout layoutPending, layoutShipping;
    ListView listGoods;
    CheckBox cbShowAll;
    private LinearLayout layoutShowAll;
    private TextView tvConsignee,tvAddress,tvLogistics,tvSurcharge,tvDiscount,tvPayAmount,tvGoodsCount,tvGiftCount,tvBuyerMessage,tvOrderTime,tvFinishTime,tvPayMethod;
    private TextView tvInvoiceTitle;
    private TextView tvInvoiceContent;
    String orderStatus;
    /**
     * Timer and task are created with the activity. A TimerTask can be scheduled only once, so the
     * countdown can start at most once per activity.
     */
    Timer timer = new Timer();
    TimerTask countdownTask = new CountdownTask(this);
    private Button btnCancel, btnPay;
    private Button btnConfirmReceipt;
    String orderId;
    /**
     * 绑定推送详情点击事件
     */
    private void bindPushClick() {
        // Only when the screen was opened with isPush true does the back view get this listener;
        // otherwise its existing handling is left as is.
        if(getIntent().getBooleanExtra("isPush", false)){
            TextView tvBack = (TextView) findViewById(R.id.view_back);
            tvBack.setOnClickListener(new PushClickListener(this));
        }
    }
 
	@Override
    protected void findViewById() {
		TitleBar titleBar = new TitleBar(this, "订单详情", 2);
		ImageView rightIcon = (ImageView) titleBar.getRightImageView();
		rightIcon.setImageResource(R.drawable.customer_icon_phones);
		// The right icon gets the phone image and its own listener. bindPushClick runs after the
		// title bar is built, so it can replace the back view's listener.
		titleBar.setRightClickListener(new RightClickListener(this));
		bindPushClick();
		layoutPending = (RelativeLayout) findViewById(R.id.layout_pending);
		layoutShipping = (RelativeLayout) findViewById(R.id.layout_shipping);
		tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
		tvGoodsListLabel = (TextView) findViewById(R.id.tv_goods);
		layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
		cbShowAll = (CheckBox) findViewById(R.id.cb_show_all);
		listGoods = (ListView) findViewById(R.id.listview);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		// Underlines the cancel button's text through its paint flags.
		btnCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		btnPay = (Button) findViewById(R.id.btn_pay);
		btnCancel.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		// Both extras are read here, before requestOrderDetail at the end of this method sends
		// orderId.
		orderStatus=getIntent().getStringExtra("order_status");
		orderId = getIntent().getStringExtra("orderId");
		  tvConsignee=(TextView) findViewById(R.id.tv_consignee);
	        tvAddress=(TextView) findViewById(R.id.tv_address);
	        tvLogistics=(TextView) findViewById(R.id.tv_logistics);
	        tvTotalPrice=(TextView) findViewById(R.id.tv_total_price);
	        tvSurcharge=(TextView) findViewById(R.id.tv_surcharge);
	        tvDiscount=(TextView) findViewById(R.id.tv_discount);
	        tvPayAmount=(TextView) findViewById(R.id.tv_pay_amount);
	        tvGoodsCount=(TextView) findViewById(R.id.tv_goods_count);
	        tvGiftCount=(TextView) findViewById(R.id.tv_gift_count);
	        tvBuyerMessage=(TextView) findViewById(R.id.tv_buyer_message);
	        tvOrderTime=(TextView) findViewById(R.id.tv_order_time);
	        tvFinishTime=(TextView) findViewById(R.id.tv_finish_time);
	        tvPayMethod=(TextView) findViewById(R.id.tv_pay_method);
	        tvInvoiceTitle=(TextView) findViewById(R.id.tv_invoice_title);
	        tvInvoiceContent=(TextView) findViewById(R.id.tv_invoice_content);
	        tvPaidAmount=(TextView) findViewById(R.id.tv_paid_amount);
	        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
	        tvOrderSummary=(TextView) findViewById(R.id.tv_order_summary);
			btnConfirmReceipt=(Button) findViewById(R.id.btn_confirm_receipt);
			btnConfirmReceipt.setOnClickListener(this);
			layoutReceiveStatus=(RelativeLayout) findViewById(R.id.layout_receive_status);
			layoutLogistics=(RelativeLayout) findViewById(R.id.layout_logistics);
			layoutLogisticsEmpty=(RelativeLayout) findViewById(R.id.layout_logistics_empty);
			layoutLogistics.setOnClickListener(this);
			layoutLogisticsEmpty.setOnClickListener(this);
			ivLogisticsIcon=(ImageView) findViewById(R.id.iv8);
			tvLogisticsStatus=(TextView) findViewById(R.id.tv_logistics_status);
			tvLogisticsTime=(TextView) findViewById(R.id.tv_logistics_time);
		// Runs last, after every view is bound and orderId has been read.
		requestOrderDetail();
    }
    // 请求订单详情
    private void requestOrderDetail() {
        // With no network the request is skipped and only a toast is shown, so the detail fields
        // stay unset.
        if (NetworkUtils.isNetworkAvailable(context)) {
            RequstClient.doRequestOrderDetail(orderId, new OrderDetailCallback(this, this));
        } else {
            ToastUtils.showToast(context, "网络异常,请检查网络");
        }
    }
    @Override
	protected void initView() {
    	
    	// The first chain sets which layouts show for each status; the second chain below sets the
    	// status text and colour. A status not matched here, such as 待发货 or 已取消, hides the
    	// logistics, shipping, receive and pending layouts and keeps only the status text.
    	if(orderStatus.equals("待支付")){
			layoutPending.setVisibility(View.VISIBLE);
			layoutShipping.setVisibility(View.GONE);
			layoutLogistics.setVisibility(View.GONE);
			layoutReceiveStatus.setVisibility(View.GONE);
			tvOrderStatus.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(remainingSeconds)){
				// The server's seconds are multiplied by 1000, e.g. "1800" gives 1800000 ms. The
				// task then runs at once and every 1000 ms after that. An empty value leaves the
				// timer unscheduled.
				countdownMillis=Integer.valueOf(remainingSeconds)*1000;	
				timer.schedule(countdownTask,  0, 1000);
			}
		}else if(orderStatus.equals("待收货")){
			layoutShipping.setVisibility(View.VISIBLE);
			layoutPending.setVisibility(View.GONE);
			tvOrderStatus.setVisibility(View.VISIBLE);
			layoutReceiveStatus.setVisibility(View.VISIBLE);
			ivLogisticsIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_4));//图片
			tvLogisticsStatus.setTextColor(getResources().getColor(R.color.text_default));
			// Only the first entry is read. If its text contains logistics_status_2, the empty
			// logistics row replaces the normal one. With an empty list, neither row's visibility
			// changes.
			if(logisticsList.size()>0){
				if(logisticsList.get(0).getTxt().contains(getString(R.string.logistics_status_2))){
					layoutLogisticsEmpty.setVisibility(View.VISIBLE);
					layoutLogistics.setVisibility(View.GONE);
				}else{
					layoutLogistics.setVisibility(View.VISIBLE);
					tvLogisticsStatus.setText(logisticsList.get(0).getTxt());
					tvLogisticsTime.setText(logisticsList.get(0).getTime());
				}
			}
		}else if(orderStatus.equals("已完成")){
			layoutReceiveStatus.setVisibility(View.VISIBLE);
			if(logisticsList.size()>0){
				if(logisticsList.get(0).getTxt().contains(getString(R.string.logistics_status_2))){
					layoutLogisticsEmpty.setVisibility(View.VISIBLE);
					layoutLogistics.setVisibility(View.GONE);
				}else{
					layoutLogistics.setVisibility(View.VISIBLE);
					// A completed order uses a different icon and header colour from an order
					// awaiting receipt, and these are set only when an entry is shown.
					ivLogisticsIcon.setImageDrawable(getResources().getDrawable(R.drawable.iocn_6));
					tvLogisticsStatus.setTextColor(getResources().getColor(R.color.text_header));
					tvLogisticsStatus.setText(logisticsList.get(0).getTxt());
					tvLogisticsTime.setText(logisticsList.get(0).getTime());
				}
			}
			layoutShipping.setVisibility(View.GONE);
			layoutPending.setVisibility(View.GONE);
			tvOrderStatus.setVisibility(View.VISIBLE);
			
		}else{
			layoutLogistics.setVisibility(View.GONE);
			layoutShipping.setVisibility(View.GONE);
			layoutReceiveStatus.setVisibility(View.GONE);
			layoutPending.setVisibility(View.GONE);
			tvOrderStatus.setVisibility(View.VISIBLE);
		}
		// 待支付 is displayed with the wording 待付款. The other known statuses show as they are, each
		// with its own colour. An unknown status leaves the text as laid out.
		if("待支付".equals(orderStatus)){
			tvOrderStatus.setText("待付款");
			tvOrderStatus.setTextColor(Color.parseColor("#da3784"));
		}else if("待发货".equals(orderStatus)){
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#333333"));
		}else if("待收货".equals(orderStatus)){
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#ff3434"));
		}
		else if("已取消".equals(orderStatus)){
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#666666"));	
		}
		else if("已完成".equals(orderStatus)){
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#ff3434"));
		}	
		else if("已关闭".equals(orderStatus)){
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#ff3434"));
		}
		tvOrderNo.setText("订单编号："+orderId);
		 tvConsignee.setText("收货人："+consigneeName);
	        tvAddress.setText("收货地址："+address);
	        // The logistics text is always this fixed placeholder here.
	        tvLogistics.setText("暂无物流信息");    
	        // Amounts are appended after the currency sign as given, with + before the surcharge
	        // and - before the discount. Java string concatenation turns a null field into "null"
	        // after the label.
	        tvTotalPrice.setText("￥"+totalPrice);
	        tvSurcharge.setText("+￥"+surcharge);
	        tvDiscount.setText("-￥"+discount);
	        tvPayAmount.setText("￥"+payAmount);
	        tvGoodsCount.setText("商品数量："+goodsCount);
	        tvGiftCount.setText("赠品数量："+giftCount);
	        tvBuyerMessage.setText("买家留言："+buyerMessage);
	        tvOrderTime.setText("下单时间："+orderTime);
	        tvFinishTime.setText("完成时间："+finishTime);
	        tvPayMethod.setText("支付方式："+payMethod);
			// An empty or null invoice title means no invoice: the title shows 不需要发票 and the
			// content is cleared.
			if(TextUtils.isEmpty(invoiceTitle)){
				tvInvoiceTitle.setText("不需要发票");
				tvInvoiceContent.setText("");
			}else{
				tvInvoiceTitle.setText("发票抬头("+invoiceTitle+")、");
				tvInvoiceContent.setText("发票内容("+invoiceContent+")");
			}
			tvPaidAmount.setText("￥"+paidAmount);
			/** 设置商品清单列表 */
	        goodsAdapter = new OrderGoodsListAdapter(this, goodsList);
	        listGoods.setAdapter(goodsAdapter);
	        ListViewUtils.setListViewFocusable(listGoods, false);
	        // 设置是否显示隐藏的商品列表
	        if(goodsList.size()>1){
	            layoutShowAll.setVisibility(View.VISIBLE);
	            cbShowAll.setText("显示全部");
	        }else{
	            layoutShowAll.setVisibility(View.GONE);
	        }

	        cbShowAll.setOnCheckedChangeListener(new ShowAllCheckListener(this));
	        // The count is placed in HTML with non-breaking spaces and a coloured bracketed part,
	        // e.g. goodsCount "3" renders 商品清单 ( 共3件 ).
	        tvGoodsListLabel.setText(Html.fromHtml("<span>商品清单&nbsp;<font color='#da3784'>(&nbsp;共"+goodsCount+"件&nbsp;)</font></span>"));
	}

    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the countdown task, so it no longer runs once the activity is
        // destroyed.
        if(timer != null){
            timer.cancel();
        }
    }


    /**
     * 跳转到物流详情页
     */
    public void goToLogistics() {
        // Opens the logistics screen on its "from_orderdetail" path, which shows this list at once
        // without a new request.
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        intent.putExtra("jump_from", "from_orderdetail");
        intent.putExtra("express_name", expressName);
        intent.putExtra("express_no", expressNo);
        // The cast needs logisticsList to be a Serializable list such as ArrayList, and each
        // LogisticsBean must be serializable for the intent; otherwise putting or reading the
        // extra fails.
        intent.putExtra("logisticsList", (Serializable) logisticsList);
        startActivity(intent);
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 取消订单
                AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                builder.setMessage("确定要取消订单吗？");
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new CancelOrderListener(this));
                builder.setNegativeButton("取消", null);
                builder.create().show();

                break;
            case R.id.btn_pay:
                // Flag "1" means a single order. Any other value tells the user that every order
                // under the same parent order is paid together. payDialogAmount is shown in both
                // cases.
                if(singleOrderFlag.equals("1")){
                    showConfirmDialog("您将支付此订单，支付金额为："+payDialogAmount);
                }else{
                    showConfirmDialog("您将支付与此订单同一父订单的所有订单，支付金额为："+payDialogAmount);
                }
                break;
            // Both logistics rows lead to the same screen.
            case R.id.layout_logistics:
                goToLogistics();
                break;
            case R.id.layout_logistics_empty:
                goToLogistics();
                break;
            case R.id.btn_confirm_receipt:
                // Reuses the builder variable declared in the cancel case, since all cases share
                // one switch scope.
                builder = new AlertDialog.Builder(OrderDetailActivity.this);
                builder.setMessage("确定已经收到商品吗？");
                builder.setPositiveButton("确定", new ReceiptListener(this));
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示支付确认信息
     */
    public void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
        builder.setMessage(message);
        // The message varies, but confirming always goes to PaymentConfirmListener.
        builder.setPositiveButton("确定", new PaymentConfirmListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // super runs first and closes this screen. For a push-opened screen, MainActivity is then
        // started so the user lands on the main screen.
        super.onBackPressed();
        // 返回到主界面
        if(getIntent().getBooleanExtra("isPush", false)){
            finish();
            startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
        }
    }



}
