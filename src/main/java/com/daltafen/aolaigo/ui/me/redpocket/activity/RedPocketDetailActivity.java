/*
 * Shows the details of one red pocket passed in through the intent: name, amount in 元, validity
 * range and, when present, the order code. The "tip" extra sets the status text, the status icon,
 * and whether the order row shows. Tapping the order row opens that order's detail screen, but
 * only when the red pocket has an order code.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.redpocket.bean.DataListBean;

/**
 * 红包券详情页面
 */
public class RedPocketDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_red_pocket_stutas)
    TextView tvRedPocketStutas;
    @BindView(R.id.title_second)
    RelativeLayout titleSecond;
    @BindView(R.id.tv_red_pocket_name)
    TextView tvRedPocketName;
    @BindView(R.id.tv_red_pocket_maney_value)
    TextView tvRedPocketManeyValue;
    @BindView(R.id.tv_red_pocket_time)
    TextView tvRedPocketTime;
    @BindView(R.id.ll_record_title_layout)
    LinearLayout llRecordTitleLayout;
    @BindView(R.id.tv_go_see_order_id)
    TextView tvGoSeeOrderId;
    @BindView(R.id.iv_status_pic)
    ImageView ivStatusPic;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_value)
    TextView tvOrderValue;
    @BindView(R.id.ll_order_id_layout)
    LinearLayout llOrderIdLayout;
    @BindView(R.id.rl_order_id_layout)
    RelativeLayout rlOrderIdLayout;

    /**
     * Read from the "DataListBean" extra. onCreate uses it with no null check, so callers must
     * supply it.
     */
    private DataListBean redPocketData;
    /**
     * Compared against "未使用", "已使用" and "已过期". Any other value leaves the status text, icon and
     * row visibility as the layout sets them.
     */
    private String tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pocket_detail_layout);
        ButterKnife.bind(this);

        redPocketData = (DataListBean) getIntent().getSerializableExtra("DataListBean");
        tip = getIntent().getStringExtra("tip");

        tvRedPocketName.setText(redPocketData.getRedPacketName());
        // The amount is shown followed by "元", e.g. an amount of 5 shows as "5元".
        tvRedPocketManeyValue.setText(redPocketData.getAmount() + "元");
        // Start and end are joined by a hyphen, with no formatting applied here.
        tvRedPocketTime.setText(redPocketData.getStartTime() + "-" + redPocketData.getEndTime());

        // An empty or null order code shows a blank value rather than the text "null".
        if (TextUtils.isEmpty(redPocketData.getOrderCode())) {
            tvOrderValue.setText("");
        } else {
            tvOrderValue.setText(redPocketData.getOrderCode());
        }

        // The icon and the order link show only when there is an order code. The status branch
        // below may still hide the whole order row.
        if (TextUtils.isEmpty(redPocketData.getOrderCode())) {
            ivStatusPic.setVisibility(View.GONE);
            tvGoSeeOrderId.setVisibility(View.GONE);
        } else {
            ivStatusPic.setVisibility(View.VISIBLE);
            tvGoSeeOrderId.setVisibility(View.VISIBLE);
        }
        // Only "已使用" shows the order row and record title. The unused state sets no icon image,
        // and its icon may be visible or gone from the check above.
        if ("未使用".equals(tip)) {//未使用
            tvRedPocketStutas.setText("红包未使用");
            rlOrderIdLayout.setVisibility(View.GONE);
            llRecordTitleLayout.setVisibility(View.GONE);
        }else if ("已使用".equals(tip)) {//已使用
            tvRedPocketStutas.setText("红包已使用");
            ivStatusPic.setImageResource(R.drawable.icon_used);
            rlOrderIdLayout.setVisibility(View.VISIBLE);
            llRecordTitleLayout.setVisibility(View.VISIBLE);
        } else if ("已过期".equals(tip)) {//已过期
            tvRedPocketStutas.setText("红包已过期");
            ivStatusPic.setImageResource(R.drawable.icon_expired2);
            rlOrderIdLayout.setVisibility(View.GONE);
            llRecordTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void updateOrderIdText() {
        String orderCode = redPocketData.getOrderCode();
        String text;
        SpannableString spannableString;
        if (TextUtils.isEmpty(orderCode)) {
            text = "订  单  号：  1111231231445475613273242564";
        } else {
            text = "订单号：  " + orderCode;
        }

        // 从第 10 个字符起显示为灰色
        spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 10, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderId.setText(spannableString);
    }

    /**
     * Clicks on the back icon and on the order row both come here through the generated binding.
     */
    @OnClick({R.id.img_back, R.id.rl_order_id_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_order_id_layout:
                // An empty order code makes the tap do nothing, so no order screen opens without
                // an id.
                if (!TextUtils.isEmpty(redPocketData.getOrderCode())) {
                    Intent intent = new Intent(RedPocketDetailActivity.this,
                            OrderDetailParentActivity.class);
                    // The order code is passed to the order screen under the key "parentId".
                    intent.putExtra("parentId", redPocketData.getOrderCode());
                    startActivity(intent);
                }
                break;
        }
    }
}
