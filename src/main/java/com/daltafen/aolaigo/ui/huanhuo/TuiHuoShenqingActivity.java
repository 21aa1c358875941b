/*
 * Form for a return or exchange request, with a quantity stepper, an exchange or refund choice, a
 * reason field and five photo slots. The choice is stored only in the two check images and the
 * next button's label. onClick reads that label back when next is pressed. It then opens the
 * success screen or the address screen and finishes this one either way.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.address.AddAddressActivity;
import com.daltafen.aolaigo.utils.TitleBar;

public class TuiHuoShenqingActivity extends BaseActivity implements View.OnClickListener{

	private Button nextButton;
	private EditText reasonInput;
	private Button increaseButton;
	private Button decreaseButton;
	private TextView quantityText;
	
	private ImageView exchangeCheck;
	private ImageView refundCheck;
	private RelativeLayout exchangeLayout;
	private RelativeLayout refundLayout;

	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView photoView4;
	private ImageView photoView5;
	
	/**
	 * Starts at 1. Decrease never takes it below 1, and increase has no upper bound.
	 */
	int quantity = 1;
	
	@Override
	protected void findViewById() {
		nextButton = (Button) findViewById(R.id.btbtnnext);
		increaseButton = (Button) findViewById(R.id.btadd);
		reasonInput = (EditText) findViewById(R.id.editext);
		decreaseButton = (Button) findViewById(R.id.btdecrease);
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		quantityText = (TextView) findViewById(R.id.tshuluo);
		nextButton.setOnClickListener(this);
		
		exchangeLayout = (RelativeLayout) findViewById(R.id.exchangelayout);
		refundLayout = (RelativeLayout) findViewById(R.id.refundlayout);
		exchangeLayout.setOnClickListener(this);
		refundLayout.setOnClickListener(this);
		
		exchangeCheck = (ImageView) findViewById(R.id.exchangecheck);
		refundCheck = (ImageView) findViewById(R.id.refundcheck);
		
		photoView1 = (ImageView) findViewById(R.id.image1);
		photoView2 = (ImageView) findViewById(R.id.image2);
		photoView3 = (ImageView)findViewById(R.id.image3);
		photoView4 = (ImageView)findViewById(R.id.image4);
		photoView5 = (ImageView) findViewById(R.id.image5);
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		photoView4.setOnClickListener(this);
		photoView5.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		new TitleBar(this, "申请退换货", 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btdecrease:
			// At 1, a decrease press leaves the value at 1 but still rewrites the text.
			if(quantity>1){
				quantity--; 
			}
			
			// The empty string concatenation turns the int into text, for example 3 becomes "3".
			quantityText.setText(""+quantity);
			break;
		case R.id.btadd:
			quantity++;
			quantityText.setText(""+quantity);
			break;
		case R.id.exchangelayout:
			// Choosing one option sets its image to type_press and the other to type_normal, so
			// only the last choice looks pressed.
			exchangeCheck.setBackgroundResource(R.drawable.type_press);
			refundCheck.setBackgroundResource(R.drawable.type_normal);
			// This label sends the next press to the else branch, which is the address screen.
			nextButton.setText("下一步");
			break;
		case R.id.refundlayout:
			exchangeCheck.setBackgroundResource(R.drawable.type_normal);
			refundCheck.setBackgroundResource(R.drawable.type_press);
			// The refund case must set exactly the label that btbtnnext compares against.
			nextButton.setText("提交申请");
			break;
		case R.id.btbtnnext:
			// The branch depends on the button text, so this string must match the label set in
			// the refund case exactly. Any other label, including the layout's initial one,
			// takes the else branch.
			if(nextButton.getText().equals("提交申请")){
				startActivity(new Intent(this,TuihuoSuccActivity.class));
				finish();
			}else{
				// The address screen receives the extra "data" with the value "换货".
				startActivity(new Intent(this,AddAddressActivity.class).putExtra("data","换货"));
				finish();
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo_shenqing);
		findViewById();
		initView();
	}
}
