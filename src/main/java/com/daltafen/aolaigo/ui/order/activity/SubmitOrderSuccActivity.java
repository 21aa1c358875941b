/*
 * Confirmation screen shown after a successful payment. It reads the "info" string array extra,
 * with order id at 0, amount paid at 1, consignee at 2 and address at 3, and fills the message,
 * consignee and address. Back or home finishes the screen and calls openActivity(1). The order
 * detail button opens OrderDetailActivity for that order, marked as awaiting shipment.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayOrderSuccEventActivity;

public class SubmitOrderSuccActivity extends PayOrderSuccEventActivity implements View.OnClickListener {

    private TextView tvBack;
    private Button btnOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_succ);
        // Views are bound in initView, since findViewById is empty. It must run before
        // setClickListeners, which uses ivHome, tvBack and btnOrderDetail.
        initView();
        setClickListeners();
    }
    private TextView tvPaidMessage;
    private TextView tvConsignee,tvAddress;

    @Override
    protected void findViewById() {

    }
    private ImageView ivHome;
    @Override
    protected void initView() {
        tvBack=(TextView) findViewById(R.id.view_back);
        btnOrderDetail=(Button) findViewById(R.id.btn_orderdetail);
        tvPaidMessage=(TextView) findViewById(R.id.tv_paid_message);
        tvConsignee=(TextView) findViewById(R.id.tv_consignee);
        tvAddress=(TextView) findViewById(R.id.tv_address);
        ivHome=(ImageView) findViewById(R.id.iv_title);
        // The amount is placed between 您已成功付款 and 元, e.g. "99.00" gives 您已成功付款99.00元.
        tvPaidMessage.setText("您已成功付款"+getIntent().getStringArrayExtra("info")[1]+"元");
        tvConsignee.setText(getIntent().getStringArrayExtra("info")[2]);
        tvAddress.setText(getIntent().getStringArrayExtra("info")[3]);
    }

    public void setClickListeners() {
        ivHome.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        btnOrderDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_orderdetail:
                goToOrderDetail();
                break;
            // Home and back fall through to the same handling.
            case R.id.iv_title:
            case R.id.view_back:
            	finish();
            	openActivity(1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. The super handler runs for every key, so the default handling
        // still runs after openActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到订单详情页
     */
    private void goToOrderDetail() {
        Intent intent = new Intent(SubmitOrderSuccActivity.this, OrderDetailActivity.class);
        // The status passed is always 待发货, which the detail screen reads as order_status. The
        // order id comes from index 0 of the same info array.
        intent.putExtra("order_status", "待发货");
        intent.putExtra("orderId", getIntent().getStringArrayExtra("info")[0]);
        // finish runs before startActivity, so this screen is closed and back from the detail
        // screen does not return to it.
        finish();
        startActivity(intent);
    }


}
