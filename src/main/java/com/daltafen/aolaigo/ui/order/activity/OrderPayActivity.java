/*
 * Pay screen for one order. initView reads the order id, amount and pay time from the "order_id"
 * string array extra, shows the id, and asks RequstClient for the order price through
 * OrderPriceCallback. The pay button's listener then leads to payWithAlipay or payWithWeChat. The
 * WeChat helper is created before the views and receives both the starting intent and each later
 * one through onNewIntent.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.payment.alipay.AlipayHelper;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.wxapi.WXPayHelper;
import com.daltafen.aolaigo.wxapi.model.WXPayRequest;

public class OrderPayActivity extends PayEventActivity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    private TextView tvOrderId;
    private Button btnPay;
    private TextView tvBack;
    RadioGroup rgPayType;
    String amount,payType;
    String orderId,subOrderId;
    String payTime;
    TextView tvAmount,tvTotal;
    private WXPayHelper wxPayHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);

        // Built before the views are bound, so handleIntent sees the launch intent first.
        wxPayHelper = new WXPayHelper(this);
        wxPayHelper.handleIntent(getIntent());
        
        context=this;
        findViewById();
        initView();
    }
    @Override
	  protected void onNewIntent(Intent intent) {
		 super.onNewIntent(intent);
	    // Forwards intents delivered to the running activity to the WeChat helper.
	    wxPayHelper.onNewIntent(intent);
	  }
    
    private Context context;

    @Override
    protected void findViewById() {
        btnPay=(Button) findViewById(R.id.btn_go_pay);
        rgPayType=(RadioGroup) findViewById(R.id.rg);
        tvOrderId=(TextView) findViewById(R.id.tv_order_id);
        tvAmount=(TextView) findViewById(R.id.tv_paid_amount);
        tvTotal=(TextView) findViewById(R.id.tv_orderprice);
        tvBack=(TextView) findViewById(R.id.view_back);
        tvBack.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    protected void initView() {
        // The extra must be a string array of at least three entries: order id at 0, amount at 1
        // and pay time at 2.
        orderId=getIntent().getStringArrayExtra("order_id")[0];
        amount=getIntent().getStringArrayExtra("order_id")[1];
        payTime=getIntent().getStringArrayExtra("order_id")[2];
        tvOrderId.setText("订单编号E："+orderId);
        RequstClient.requstOrderPice(orderId,new OrderPriceCallback(this,this));
        btnPay.setOnClickListener(new PayButtonListener(this));
    }

    /**
     * 支付宝支付
     */
     final void payWithAlipay(String subOrderId, String subject, String price,String body, String freight,  String payTime) {
        // A new helper is created on each call.
        new AlipayHelper(this).pay(subOrderId, subject, price, body, freight, payTime);
    }
	 /**
	  *  微信支付
	  */
    final void payWithWeChat(String orderId,String goods_name,String total_fee,String goodsDecs,String Store_id,String pay_time) {
    	((BaseApplication)getApplication()).setWXType("wxpay");
    	// The request constructor takes the fee last, after the pay time, unlike this method's own
    	// parameter order.
    	WXPayRequest orderParam=new WXPayRequest( orderId,goods_name,goodsDecs,Store_id,pay_time,total_fee);
    	wxPayHelper.pay(this,orderParam);
    }
	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
		
	}
	@Override
	public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		
	}
}
