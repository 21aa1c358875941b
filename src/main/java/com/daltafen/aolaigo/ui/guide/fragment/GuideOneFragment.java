/*
 * First guide page, where the user chooses a sex or skips. Tapping the boy or girl tile stores "男"
 * or "女" on the hosting PreferencesActivity and moves to page 1. "Talk later" sends the activity's
 * preferences as they stand through ZoneApi.updatePreferences with code 1, and the handler opens
 * MainActivity and finishes the activity. The fragment assumes it is hosted by a
 * PreferencesActivity.
 */
package com.daltafen.aolaigo.ui.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.guide.PreferencesActivity;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesBean;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;

/**
 *
 * 引导页界面一：用户性别选择界面
 *
 */

public class GuideOneFragment extends CommonFragment {

    @BindView(R.id.start_page_boys_iv)
    ImageView mBoysBackGroudImage;

    @BindView(R.id.start_boys_go_tv)
    TextView mBoysStart;

    @BindView(R.id.start_page_girls_iv)
    ImageView mGirlsBackGroudImage;

    @BindView(R.id.start_girls_go_tv)
    TextView mGirlsStart;

    @BindView(R.id.gender_boy)
    FrameLayout mGenderBoy;

    @BindView(R.id.gender_girl)
    FrameLayout mGenderGirl;


    @BindView(R.id.btn_talk_later)
    TextView mTalkLaterBtn;

    private Unbinder unbinder;

    private PreferencesActivity activity;

    /**
     * what 1 matches the code sent on "talk later" and opens MainActivity only when the reply's
     * error is non-empty and equal to "0". what -4 opens MainActivity regardless. Any other code
     * is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:

                    ConmentBean bean = (ConmentBean) msg.obj;
                    String error = bean.getError();
                    if (!TextUtils.isEmpty(error)) {
                        if ("0".equals(error)) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }

                    break;

                case -4:


                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();

                    break;
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_start_page_one, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The cast throws under any other host activity, and the clicks below depend on it for
        // both paging and preferences.
        activity = (PreferencesActivity) getActivity();

        return root;
    }

    /**
     * Only the two gender frames and "talk later" react; the images and labels inside the frames
     * have no click handling here.
     */
    @OnClick({R.id.gender_boy, R.id.gender_girl, R.id.btn_talk_later})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.gender_boy:

                // The sex is stored as the literal character value, which is what the activity
                // receives.
                activity.setSex("男");
                activity.setCurrentPage(1);
                break;

            case R.id.gender_girl:

                activity.setSex("女");
                activity.setCurrentPage(1);

                break;

            case R.id.btn_talk_later:

                // Read at click time, so the request carries whatever the activity holds then; no
                // sex has been chosen on this path.
                PreferencesBean preferences = activity.getPreferences();
                ZoneApi.updatePreferences(activity, preferences, handler, 1, true);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a recreated view binds again in createView.
        unbinder.unbind();
    }
}
