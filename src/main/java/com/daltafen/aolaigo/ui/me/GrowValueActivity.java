/*
 * Shows the member's growth value and growth cycle, refreshed from the server. onCreate reads the
 * intent extras and shows MemberLevelHelper when "first_level" is 1, which is also the default
 * when the extra is absent. It then requests member data, which is delivered to handler with what
 * 1, and adds over-scroll to the scroll view. handler passes valid data to showGrowData, which
 * overwrites growthValue and growthTime. The detail screen therefore receives the server value
 * once it has arrived, and the "value" extra before then.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.homenative.view.ViewFactory;
import com.daltafen.aolaigo.ui.member.MemberLevelHelper;
import com.daltafen.aolaigo.ui.member.activity.GrowValueDetailActivity;
import com.daltafen.aolaigo.ui.member.bean.NewMenberBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.member.view.UpgradeGrowValueView;
import com.daltafen.aolaigo.view.GrowValueView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.apache.http.HttpStatus;

/**
 * 成长值
 */
public class GrowValueActivity extends BaseActivity {

    /**
     * Package-private so GrowValueActivity_ViewBinding can assign it during ButterKnife.bind.
     */
    @BindView(R.id.about_grow_root_layout)
    LinearLayout mAboutGrowLayout;
    @BindView(R.id.grow_value_back)
    ImageView mGrowBack;
    @BindView(R.id.grow_value_cycle)
    TextView mGrowCycle;
    @BindView(R.id.grow_value_scroll_view)
    ScrollView mGrowScrollView;
    @BindView(R.id.grow_value_detail)
    TextView mGrowValueDetail;
    @BindView(R.id.grow_value_custom)
    GrowValueView mGrowValueView;

    private String memberLevel;
    private String growthValue;
    private String growthTime;
    private int firstLevel;
    private IOverScrollDecor scrollHelper;
    private MemberLevelHelper memberHelper;
    private UpgradeGrowValueView upgradeView;


    /**
     * Only what 1 is handled, matching requestGrowData. A reply with a null bean, a non-200 status
     * or null data is silently ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    NewMenberBean newMenberBean = (NewMenberBean) msg.obj;
                    if (newMenberBean != null && HttpStatus.SC_OK == newMenberBean.getStatusCode()) {
                        NewMenberBean.DataBean data = newMenberBean.getData();
                        if (data != null) {
                            showGrowData(data);
                        }
                    }
                    break;
            }
        }
    };

    private void showGrowData(NewMenberBean.DataBean data) {
        growthValue = data.getGrowth();
        growthTime = data.getGrowth_time();
            // A null or empty growth value is shown as "0", and a null or empty time as blank.
            mGrowValueView.setGrowText(TextUtils.isEmpty(growthValue) ? "0" : growthValue);
        mGrowCycle.setText(TextUtils.isEmpty(growthTime) ? "" : growthTime);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_value);
        // Must follow setContentView so the bound views already exist in the window.
        ButterKnife.bind(this);
        growthValue = getIntent().getStringExtra("value");
        growthTime = getIntent().getStringExtra("time");
        memberLevel = getIntent().getStringExtra("member_level");
        firstLevel = getIntent().getIntExtra("first_level", 1);
        if(firstLevel == 1){
            memberHelper = new MemberLevelHelper(this);
            memberHelper.setMemberLevel(memberLevel);
            memberHelper.show();
        }

        findUpgradeView();
        requestGrowData();
        setupScrollListeners();
    }

    private void findUpgradeView() {
        upgradeView = (UpgradeGrowValueView) ViewFactory.create(UpgradeGrowValueView.class,this);
    }
    private void setupScrollListeners() {
        // Wraps the ScrollView with the over-scroll library's bounce effect and returns the
        // decorator that the listeners attach to.
        scrollHelper = OverScrollDecoratorHelper.setUpOverScroll(mGrowScrollView);
        scrollHelper.setOverScrollUpdateListener(new IOverScrollUpdateListener() {

            @Override
            public void onOverScrollUpdate(IOverScrollDecor helper, int oldTop, float targetAlpha) {
            }
        });
        scrollHelper.setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor helper, int fromPosition, int toPosition) {

            }
        });
    }

    private void requestGrowData() {
        // Passes what = 1, which is the only case handler processes.
        MemberRequest.getNewMember(this, handler, 1, false);
    }

    @OnClick({R.id.grow_value_back, R.id.grow_value_detail, R.id.grow_value_cycle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grow_value_back:
                finish();
                break;
            case R.id.grow_value_detail:
                Intent detailIntent = new Intent(this, GrowValueDetailActivity.class);
                // Holds the server value once showGrowData has run, or the "value" extra before
                // that.
                detailIntent.putExtra("value", growthValue);
                startActivity(detailIntent);
                break;
            case R.id.grow_value_cycle:
                // Inflated without a parent because the dialog takes it as its content after
                // show().
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_about_grow_value, null);
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.overduestyle)
                        .create();
                dialog.show();
                // Touching outside does not close the dialog; only the btn_know button dismisses
                // it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view1);
                view1.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
