/*
 * Detail screen for a return or exchange request, which picks its layout from the "message" intent
 * extra. initView compares the message with two fixed texts and sets the title and visible
 * sections to match. It then fills the progress list with two fixed rows through
 * TuihuojinduAdapter and sets every detail text to empty. The action button's listener is attached
 * only by the two show methods.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.huanhuo.adapter.TuihuojinduAdapter;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class TuihuoDetailActivity extends BaseActivity {
	private ListView progressList;
	
	private TextView addressText;
	private TextView contactText;
	private TextView refundNoText;
	private TextView orderNoText;
	private TextView refundAmountText;
	private TextView refundMethodText;
	private TextView refundTimeText;
	private TextView refundReasonText;
	private TextView applyTimeText;
	private TextView goodsNameText;
	private TextView goodsSizeText;
	
	private Button actionButton;
	
	LinearLayout progressContainer;
	private LinearLayout exchangeSection;
	private LinearLayout exchangeHeaderLayout;
	private LinearLayout exchangeAddressLayout;
	private LinearLayout exchangeInfoLayout;
	
	private ArrayList<HashMap<String, Object>> progressItems;
	
	/**
	 * This hides the buttons block, shows the progress container and gives the action button
	 * ProgressClickListener.
	 */
	public void showRefundProgress(){
		findViewById(R.id.buttons).setVisibility(View.GONE);
		progressContainer.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new ProgressClickListener(this));
	}

	/**
	 * This shows the progress container and the exchange section with its header, and hides the
	 * address and info layouts. ExchangeClickListener replaces any earlier listener on the action
	 * button.
	 */
	public void showExchangeProgress(){
		findViewById(R.id.buttons).setVisibility(View.GONE);
		exchangeHeaderLayout.setVisibility(View.VISIBLE);
		progressContainer.setVisibility(View.VISIBLE);
		exchangeAddressLayout.setVisibility(View.GONE);
		exchangeInfoLayout.setVisibility(View.GONE);
		exchangeSection.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new ExchangeClickListener(this));
	}
	
	@Override
	protected void findViewById() {
		exchangeHeaderLayout = (LinearLayout) findViewById(R.id.exchange_header);
		exchangeSection = (LinearLayout) findViewById(R.id.exchange_section);
		exchangeAddressLayout = (LinearLayout) findViewById(R.id.exchange_address_layout);
		exchangeInfoLayout = (LinearLayout) findViewById(R.id.exchange_info_layout);
		progressList = (ListView) findViewById(R.id.progress_list);
		refundAmountText = (TextView) findViewById(R.id.refund_amount);
		refundMethodText = (TextView) findViewById(R.id.refund_method);
		refundTimeText = (TextView) findViewById(R.id.refund_time);
		refundReasonText = (TextView) findViewById(R.id.refund_reason);
		applyTimeText = (TextView) findViewById(R.id.apply_time);
		goodsNameText = (TextView) findViewById(R.id.goods_name);
		goodsSizeText = (TextView) findViewById(R.id.order_id);
		addressText = (TextView) findViewById(R.id.tvaddress);
		contactText = (TextView) findViewById(R.id.tvaddresspeople);
		actionButton = (Button) findViewById(R.id.btbtnoperate2);
		progressContainer = (LinearLayout) findViewById(R.id.progress_container);
		orderNoText = (TextView) findViewById(R.id.order_no);
		refundNoText = (TextView) findViewById(R.id.refund_no);
	}

	@Override
	protected void initView() {
		// The extra must be present, because equals is called on it. A message matching neither
		// text sets no title, changes no visibility and attaches no button listener.
		String message = getIntent().getStringExtra("message");
		if(message.equals("退货申请成功")){
			new TitleBar(this, "退货详情", 2);
			showRefundProgress();
		}else if(message.equals("换货申请成功")){
			new TitleBar(this, "换货详情", 2);
			showExchangeProgress();
		}
		// Each row is a map keyed "jindu" and "time". The second row has no "time" key, so
		// HashMap.get returns null for it.
		progressItems=new ArrayList<HashMap<String,Object>>();
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("jindu","退款金额已原路退回您的账户，请在3-10个");
		map.put("time", "");
		progressItems.add(map);
		HashMap<String, Object> map1=new HashMap<String, Object>();
		map1.put("jindu","退款金额已原路退款金额已原路退回您的账户退回您的账户，请在3-10个");
		progressItems.add(map1);
		TuihuojinduAdapter adapter=new TuihuojinduAdapter(this,progressItems);
		progressList.setAdapter(adapter);
		
		// Every detail text is set to empty, so these fields show no values after initView.
		refundAmountText.setText("");
		refundMethodText.setText("");
		refundTimeText.setText("");
		refundReasonText.setText("");
		applyTimeText.setText("");
		refundNoText.setText("");
		orderNoText.setText("");
		goodsNameText.setText("");
		goodsSizeText.setText("");
		addressText.setText("");
		contactText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo_detail);
		findViewById();
		initView();
	}
}
