/*
 * Shows red pocket usage records on three pager pages, one RedPocketRecordFragment each, for types
 * "1", "2" and "3" labelled online, general and store. It reuses RedPocketActivity's layout but
 * hides the content block. Only clicks on the radio buttons switch pages. There is no
 * checked-change handler, and clicks on the record link are not handled.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.redpocket.adapter.RedPocketPagerAdapter;
import com.daltafen.aolaigo.ui.me.redpocket.fragment.RedPocketRecordFragment;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 红包使用记录
 */
public class RedPocketRecordActivity extends BaseFragmentActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rd_online_red_pocket)
    RadioButton rdOnlineRedPocket;
    @BindView(R.id.rd_currency_red_pocket)
    RadioButton rdCurrencyRedPocket;
    @BindView(R.id.rd_offline_red_pocket)
    RadioButton rdOfflineRedPocket;
    @BindView(R.id.rg_red_pocket_group)
    RadioGroup rgRedPocketGroup;
    @BindView(R.id.title_second)
    RelativeLayout titleSecond;
    @BindView(R.id.tv_red_pocket_record_click_link)
    TextView tvRedPocketRecordClickLink;
    @BindView(R.id.rl_red_pocket_content)
    RelativeLayout rlRedPocketContent;
    @BindView(R.id.vp_coupon_content)
    NoScrollViewPager vpCouponContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String tip;
    private View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as RedPocketActivity, so the same view ids exist for ButterKnife to bind.
        setContentView(R.layout.red_pocket_layout);
        ButterKnife.bind(this);

        // List order sets the page index: 0, 1 and 2 match the radio handlers in onViewClicked.
        RedPocketRecordFragment onlineFragment = new RedPocketRecordFragment("1","线上");
        RedPocketRecordFragment currencyFragment = new RedPocketRecordFragment("2","通用");
        RedPocketRecordFragment outlineFragment = new RedPocketRecordFragment("3","门店");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(onlineFragment);
        fragmentList.add(currencyFragment);
        fragmentList.add(outlineFragment);
        tvTitle.setText("红包使用记录");
        vpCouponContent.setAdapter(new RedPocketPagerAdapter(this.getSupportFragmentManager()
                , fragmentList));//设置viewpager的适配器和tab的数据源
        vpCouponContent.setCurrentItem(0);
        // A limit of 2 keeps all three record fragments alive while paging.
        vpCouponContent.setOffscreenPageLimit(2);
        // Hides the block that holds the record link, which this screen does not use.
        rlRedPocketContent.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Carries no extras; onCreate reads none and always starts on page 0.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,RedPocketRecordActivity.class));
    }
    /**
     * The record link is not in this list, so a tap on it is not handled.
     */
    @OnClick({R.id.img_back, R.id.rd_online_red_pocket, R.id.rd_currency_red_pocket, R.id.rd_offline_red_pocket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rd_online_red_pocket:
                vpCouponContent.setCurrentItem(0);//线上
                break;
            case R.id.rd_currency_red_pocket:
                vpCouponContent.setCurrentItem(1);//通用
                break;
            case R.id.rd_offline_red_pocket:
                vpCouponContent.setCurrentItem(2);//线下
                break;
        }
    }


}
