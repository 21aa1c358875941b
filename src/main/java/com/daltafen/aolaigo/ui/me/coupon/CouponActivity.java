/*
 * Hosts two coupon pages in a ViewPager, with the store list at index 0 and the online-shopping
 * list at index 1. A RadioGroup switches pages when a button is checked. The intent's type extra
 * picks the starting page, and its access extra records where the user came from. Buttons open the
 * activation and coupon-collection screens, or finish and broadcast a tab-switch request. When
 * access is red, both the back button and system back first launch MainActivity at tab index 5
 * before this activity closes.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponFragmentAdapter;
import com.daltafen.aolaigo.ui.me.coupon.fragment.OnlineShoppingFragment;
import com.daltafen.aolaigo.ui.me.coupon.fragment.StoreFragment;

import java.util.ArrayList;

public class CouponActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 头布局
     */
    private View headerView;
    /**
     * 访问来源，从红包领取页跳转过来时为red
     */
    private String accessSource;

    /**
     * 重写onCreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_layout);
        TextView back = (TextView)findViewById(R.id.s_back);
        TextView accessCouponButton = (TextView)findViewById(R.id.tv_coupon_click_link);
        accessCouponButton.setOnClickListener(this);
        ImageView mHome = (ImageView) findViewById(R.id.s_return_home);
        Button couponButton = (Button)findViewById(R.id.button_activation);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_coupon_content);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rg_coupon_group);
        final RadioButton storeRadio  = (RadioButton)findViewById(R.id.rd_store_coupon);
        final RadioButton onlineShoppingRadio = (RadioButton)findViewById(R.id.rd_online_shopping_coupon);
        couponButton.setOnClickListener(this);
        back.setOnClickListener(this);
        mHome.setOnClickListener(this);
        // Maps the checked radio button to a pager index. These indices must match the order in
        // which the fragments are added to the list below.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(storeRadio.getId() == checkedId){
                    viewPager.setCurrentItem(0);
                }else if(onlineShoppingRadio.getId() == checkedId){
                    viewPager.setCurrentItem(1);
                }
            }
        });
        //初始化fragment
        OnlineShoppingFragment onlineShoppingFragment = new OnlineShoppingFragment();
        StoreFragment storeCouponFragment = new StoreFragment();
        //初始化fragment列表
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // The order of adding fixes the page positions: store is 0 and online shopping is 1. Both
        // the radio listener and the type check rely on this.
        list.add(storeCouponFragment);
        list.add(onlineShoppingFragment);
        CouponFragmentAdapter adapter = new CouponFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // type defaults to 0 when absent, which takes the else branch and opens the online page;
        // only 3 opens the store page. Checking the radio afterwards also fires the group
        // listener, which selects the same page again.
        int couponType = getIntent().getIntExtra("type", 0);//优惠券类型
        accessSource = getIntent().getStringExtra("access");//访问来源(默认为空，当从红包领取页跳转过来时为red)
       //(优惠券类型3为实体店铺 其他为线上购物优惠券)
        if (3 == couponType) {
            viewPager.setCurrentItem(0);
            storeRadio.setChecked(true);
        } else {
            viewPager.setCurrentItem(1);
            onlineShoppingRadio.setChecked(true);
        }
    }

    /**
     * 后退事件
     */
    @Override
    public void onBackPressed() {
        // Starts the main activity before super finishes this one, so with access red the user
        // lands on tab 5 instead of the previous screen.
        returnToMainTab();
        super.onBackPressed();
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //后退按钮
            case R.id.s_back:
                returnToMainTab();
                finish();
                break;
            //优惠券激活按钮
            case R.id.button_activation:
                startActivity(new Intent(CouponActivity.this, CouponActivateActivity.class));
                break;
            //回首页按钮
            case R.id.s_return_home:
                // Finishes first, then broadcasts the SET_TAB_POSITION action with flag 0.
                // Switching the tab is left to whatever receives the broadcast. This path skips
                // returnToMainTab, so the red source has no effect here.
                finish();
                Intent intent = new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0);
                sendBroadcast(intent); //通知主页跳转
                break;
            //优惠券领取
            case R.id.tv_coupon_click_link:
                startActivity(new Intent(CouponActivity.this, GetCouponsActivity.class));
                break;
        }
    }

    /**
     * 如果从红包领取页跳转过来，打开首页并定位到index为5的Tab
     */
    private void returnToMainTab(){
        // The index extra is put as the string "5", not an int, so reading it needs
        // getStringExtra.
        if(!TextUtils.isEmpty(accessSource) && "red".equals(accessSource))
            startActivity(new Intent(CouponActivity.this, MainActivity.class).putExtra("index", "5"));
    }
}
