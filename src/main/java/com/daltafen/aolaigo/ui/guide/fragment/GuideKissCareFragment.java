/*
 * Last guide page, where the user picks a birth year on a wheel and then submits all preferences.
 * newInstance puts the year list and a default year into the arguments. createView reads them,
 * finds the default's index and builds the picker inside mContainer. Picking a year stores it on
 * the hosting PreferencesActivity. Submit and "talk later" send the activity's preferences through
 * ZoneApi.updatePreferences with codes 1 and 2, and the handler opens MainActivity. Back rebuilds
 * the picker at the default year and returns to page 1.
 */
package com.daltafen.aolaigo.ui.guide.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.guide.PreferencesActivity;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesBean;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.DensityUtils;

import java.util.ArrayList;

/** 引导页：生日设置界面
 *
 *
 *
 * */
public class GuideKissCareFragment  extends CommonFragment {

    @BindView(R.id.kiss_care_wv)
    LinearLayout mContainer;

    @BindView(R.id.start_good_life)
    Button mNextButton;

    @BindView(R.id.btn_talk_later)
    TextView mTalkLaterBtn;

    private ArrayList<String> years;
    private Unbinder unbinder;
    private PreferencesActivity activity;
    private PreferencesBean preferences;

    private SinglePicker<String> yearPicker;

    /**
     * Index of the default year within years, set by preselectYear only on a match and 0
     * otherwise; back rebuilds the picker at this index.
     */
    private int selectedIndex;

    private String selectedYear;

    /**
     * what 1 comes from submit and shows the server message before opening MainActivity. what 2
     * comes from "talk later" and opens it without a toast. Both require the reply's error to be
     * "0". what -4 opens MainActivity regardless.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    ConmentBean reply = (ConmentBean) msg.obj;
                    String error = reply.getError();
                    if (null != error) {
                        if ("0".equals(error)) {
                            showToast(reply.getMsg());
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }
                    break;

                case 2:

                    ConmentBean bean = (ConmentBean) msg.obj;
                    String intentErr = bean.getError();
                    if (null != intentErr && "0".equals(intentErr)) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }

                    break;

                case -4:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    break;

            }
        }
    };

    /**
     * Uses the keys "years" and "dyear", which createView reads back.
     */
    public static GuideKissCareFragment newInstance(ArrayList<String> years, String dyar) {
        GuideKissCareFragment kissCareFragment = new GuideKissCareFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("years", years);
        args.putString("dyear", dyar);
        kissCareFragment.setArguments(args);
        return kissCareFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kiss_care, container, false);
        unbinder = ButterKnife.bind(this, root);

        activity = (PreferencesActivity) getActivity();
        Bundle arguments = getArguments();

        preferences = activity.getPreferences();

        years = arguments.getStringArrayList("years");

        String dyear = arguments.getString("dyear");
        selectedYear = dyear;
        // Must run after years is read, because preselectYear searches that list.
        preselectYear();

        return root;
    }

    /**
     * List entries carry a "年" suffix, so the default is matched with the suffix added. If dyear
     * is "1990" and "1990年" is at index 5, the picker starts at 5 and selectedIndex becomes 5.
     * With no match or an empty default the picker starts at index 1, and selectedIndex keeps its
     * old value.
     */
    private void preselectYear() {
        int selectIndex = 1;
        if (!TextUtils.isEmpty(selectedYear)) {
            String yearText = selectedYear + "年";
            if (null != years && years.size() > 0) {
                for (int i = 0; i < years.size(); i++) {
                    if (years.get(i).equals(yearText)) {
                        selectIndex = i;
                        selectedIndex = selectIndex;
                        break;
                    }
                }
            }
        }
        setupYearPicker(selectIndex);
    }

    /**
     * Each call builds a new picker and adds its view to mContainer, so any earlier picker has to
     * be removed first, as the back case does.
     */
    private void setupYearPicker(int selectIndex) {
        yearPicker = new SinglePicker<String>(getActivity(), years);
        yearPicker.setCycleDisable(true);
        yearPicker.setTextSize(18);
        yearPicker.setSelectedIndex(selectIndex);

        yearPicker.D(-1);

        WheelView.LineConfig style = new WheelView.LineConfig();
        style.setColor(Color.parseColor("#dbdbdb"));
        style.setAlpha(100);
        style.setRatio(0.2f);
        style.setThick(DensityUtils.dip2px(getActivity(), 1f));
        // The divider lines are configured but hidden.
        style.setVisible(false);

        yearPicker.setLineConfig(style);

        yearPicker.setTextColor(getResources().getColor(R.color.home_statue_color));
        yearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                activity.setYears(item);
            }
        });

        mContainer.addView(yearPicker.getContentView());
    }

    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.start_good_life, R.id.kiss_care_back, R.id.btn_talk_later})
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.btn_talk_later:
                // "Talk later" clears the year before sending, so a year scrolled to earlier is
                // not submitted.
                preferences.setYears("");

                ZoneApi.updatePreferences(activity, preferences, handler, 2, true);

                break;

            case R.id.start_good_life:

                ZoneApi.updatePreferences(activity, preferences, handler, 1, true);

                break;

            case R.id.kiss_care_back:
                // Removes the old wheel so the rebuilt one does not stack under it. The new wheel
                // starts at the default index, not at the year last picked.
                if (null != mContainer.getChildAt(0)) {
                    mContainer.removeView(mContainer.getChildAt(0));
                }
                setupYearPicker(selectedIndex);

                // The year is cleared so a later page does not carry the abandoned choice.
                preferences.setYears("");
                activity.setCurrentPage(1);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
