/*
 * Shows the user's unused red pockets on three pages of a NoScrollViewPager, one
 * RedPocketContentFragment each, for type "1", "2" and "3" (online, general and offline), all
 * built with the status "未使用". The optional "type" intent extra picks the first page shown. Clicks
 * and checked-state changes on the three radio buttons move the pager to the matching page. The
 * record link opens RedPocketRecordActivity. ButterKnife fills the bound views in onCreate before
 * any of them is used.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.redpocket.adapter.RedPocketPagerAdapter;
import com.daltafen.aolaigo.ui.me.redpocket.fragment.RedPocketContentFragment;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 红包券
 */
public class RedPocketActivity extends BaseFragmentActivity {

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

    /**
     * Never assigned here: onCreate reads the extra into a local variable of the same name, which
     * hides this field.
     */
    private String type;
    private View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pocket_layout);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // List order fixes the page index: online is 0, general is 1, offline is 2. Every
        // setCurrentItem call in this class depends on that order.
        RedPocketContentFragment onlineFragment = new RedPocketContentFragment("1", "未使用");//线上
        RedPocketContentFragment currencyFragment = new RedPocketContentFragment("2", "未使用");//通用
        RedPocketContentFragment outlineFragment = new RedPocketContentFragment("3", "未使用");//线下

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(onlineFragment);
        fragmentList.add(currencyFragment);
        fragmentList.add(outlineFragment);

        tvTitle.setText("红包");
        vpCouponContent.setAdapter(new RedPocketPagerAdapter(this.getSupportFragmentManager()
                , fragmentList));//设置viewpager的适配器和tab的数据源
        vpCouponContent.setCurrentItem(0);
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages all
        // three fragments stay created.
        vpCouponContent.setOffscreenPageLimit(2);

        // For example, type "3" selects page 2; a null type skips every branch and page 0 remains.
        if ("1".equals(type)) {
            vpCouponContent.setCurrentItem(0);
        } else if ("2".equals(type)) {
            vpCouponContent.setCurrentItem(1);
        } else if ("3".equals(type)) {
            vpCouponContent.setCurrentItem(2);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Puts no "type" extra on the intent, so an activity started here opens on page 0.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,RedPocketActivity.class));
    }
    /**
     * The radio buttons are in both this list and onRadioCheck, so one tap calls both methods, and
     * both select the same page.
     */
    @OnClick({R.id.img_back, R.id.rd_online_red_pocket, R.id.rd_currency_red_pocket, R.id.rd_offline_red_pocket, R.id.tv_red_pocket_record_click_link})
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
            // Opens the usage-record screen and leaves this activity on the back stack.
            case R.id.tv_red_pocket_record_click_link:
                RedPocketRecordActivity.launch(this);
                break;
        }
    }
    /**
     * The checked value is ignored, so a button being unchecked also moves the pager to that
     * button's page.
     */
    @OnCheckedChanged({R.id.rd_online_red_pocket, R.id.rd_currency_red_pocket, R.id.rd_offline_red_pocket})
    public void onRadioCheck(CompoundButton button, boolean value) {
        int rb_id = button.getId();
        switch (rb_id) {
            case R.id.rd_online_red_pocket:
                vpCouponContent.setCurrentItem(0);
                break;
            case R.id.rd_currency_red_pocket:
                vpCouponContent.setCurrentItem(1);
                break;
            case R.id.rd_offline_red_pocket:
                vpCouponContent.setCurrentItem(2);
                break;
        }
    }


}
