/*
 * Shows the result after a return or exchange request is submitted. onCreate reads the "data"
 * extra, binds the views, blanks every detail field and sets the return title. It then switches
 * the layout to the exchange-success state if that extra is non-empty. The bottom button only
 * closes the screen.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;

/**
 * 申请退换货提交成功后的界面
 */
public class TuihuoSuccActivity extends BaseActivity{

	private LinearLayout firstStepLayout;
	private LinearLayout secondStepLayout;
	private LinearLayout successLayout;

	private TextView statusText;
	private TextView applyTimeText;
	private TextView exchangeNoText;
	private TextView courierText;

	private TextView contactText;
	private TextView phoneText;
	private TextView reasonText;
	private TextView amountText;
	
	private Button viewDetailButton;
 
	/**
	 * getStringExtra returns null when the extra is absent, so this initial "" is overwritten with
	 * null in that case.
	 */
	String requestData = "";
	
	@Override
	protected void findViewById() {

		firstStepLayout = (LinearLayout) findViewById(R.id.ll_step1);
		secondStepLayout = (LinearLayout) findViewById(R.id.ll_step2);
		successLayout = (LinearLayout) findViewById(R.id.ll_succeed);

		statusText = (TextView) findViewById(R.id.tv_truncate);
		applyTimeText = (TextView) findViewById(R.id.tv_applytime);
		exchangeNoText = (TextView) findViewById(R.id.tv_tuihuoOrNO);
		courierText = (TextView) findViewById(R.id.tv_kuaididigongsi);

		contactText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		reasonText = (TextView) findViewById(R.id.tv_reason);
		amountText = (TextView) findViewById(R.id.tv_shenqingshijian);
		
		viewDetailButton = (Button) findViewById(R.id.bt_login);
		// The button only calls finish; showSuccessState changes its label but not this action.
		viewDetailButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void initView() {

		new TitleBar(this, "退货申请成功", 2);
		// All detail fields start blank.
		applyTimeText.setText("");
		exchangeNoText.setText("");
		courierText.setText("");
		contactText.setText("");
		phoneText.setText("");
		amountText.setText("");
		reasonText.setText("");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returnsucc);
		
		// This is read before showSuccessState, which uses it as the only switch between the two
		// states.
		requestData = getIntent().getStringExtra("data");

		findViewById();
		initView();
		// This must run after initView so that its title bar and status text replace the
		// return-success ones set there.
		showSuccessState();

	}
	
	/**
	 * 传入数据不为空时显示换货申请成功的界面
	 */
	public void showSuccessState(){
		
		// Both null and "" keep the return layout. Any non-empty value, for example "1", hides
		// both step layouts and shows the success layout. Only the presence of the value matters
		// here, not its contents.
		if(!TextUtils.isEmpty(requestData)){
			new TitleBar(this, "换货申请成功", 2);
			statusText.setText("换货申请提交成功，等待商家审核");
			firstStepLayout.setVisibility(View.GONE);
			secondStepLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			viewDetailButton.setText("查看换货详情");
		}
		
	}
}
