/*
 * Shows a dialog that either offers a wheel picker over a list of strings or shows usage rules
 * text, and reports the picked value and index to the host activity. newInstance packs the list,
 * the rules and a starting index into arguments, onCreate reads them, and onCreateDialog chooses
 * the mode. When both a list and rules are given, the rules view is what shows, yet the button
 * still reports the selection. The picker listeners keep selectedIndex and selectedValue current,
 * and the button sends them through SelectedPeanutListener, which onAttach requires the activity
 * to implement.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 选择花生流通券
 */

public class SelectedPeanutFragment extends DialogFragment {
    private SelectedPeanutListener listener;
    private ArrayList<String> peanutList;
    private String rules;
    /**
     * Current picker position and its text. They start from the passed index and are updated by
     * both picker listeners.
     */
    private int selectedIndex;
    private String selectedValue;
    private SinglePicker<String> peanutPicker;

    @BindView(R.id.use_confidition)
    TextView mUseConfidition;
    @BindView(R.id.btn_know)
    TextView mBtnKnow;
    @BindView(R.id.selected_peanut_container)
    FrameLayout mSelectedContainer;
    @BindView(R.id.layout_peanut_rule)
    RelativeLayout mLayoutPeanutRule;

    private Unbinder unbinder;

    @OnClick(R.id.btn_know)
    public void onClick(View view) {
        if (peanutList != null && peanutList.size() > 0) {
            listener.onPeanutSelected(selectedValue, selectedIndex);
        }
        getDialog().dismiss();
    }


    public static SelectedPeanutFragment newInstance(ArrayList<String> list, String rules, int position) {
        SelectedPeanutFragment fragment = new SelectedPeanutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("rules", rules);
        bundle.putInt("selectedIndex", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rules = getArguments().getString("rules");
        peanutList = getArguments().getStringArrayList("list");
        selectedIndex = getArguments().getInt("selectedIndex");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_settle_peanut, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Binds to the dialog's own view, since onCreateView adds none; onDestroy releases the
        // binding.
        unbinder = ButterKnife.bind(this, view);
        dialog.setCanceledOnTouchOutside(false);
        if (peanutList != null && peanutList.size() > 0) {
            // The starting index must lie inside peanutList, or get throws.
            selectedValue = peanutList.get(selectedIndex);
            mBtnKnow.setText("确定");
            mLayoutPeanutRule.setVisibility(View.GONE);
            mSelectedContainer.setVisibility(View.VISIBLE);
            setupPicker(selectedIndex);
        }
        // Checked after the picker branch, so non-empty rules override the button text and
        // visibility set above. Each "|" becomes a line break, so "a|b" shows as two lines.
        if (!TextUtils.isEmpty(rules)) {
            mBtnKnow.setText("知道了");
            mLayoutPeanutRule.setVisibility(View.VISIBLE);
            mSelectedContainer.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(rules)) {
                if (rules.contains("|")) {
                    rules = rules.replace("|", "\n");
                }
                mUseConfidition.setText(rules);
            }
        }

        return dialog;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (SelectedPeanutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement SelectedPeanutListener");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void setupPicker(int selectedIndex) {
        // Builds a non-cyclic wheel over the list at the given index and adds it to the container
        // shown in picker mode.
        peanutPicker = new SinglePicker<String>(getActivity(), peanutList);
        peanutPicker.setCycleDisable(true);
        peanutPicker.setTextSize(20);
        peanutPicker.setSelectedIndex(selectedIndex);
        peanutPicker.D(-1);
        cn.qqtheme.framework.widget.WheelView.LineConfig config =
                new cn.qqtheme.framework.widget.WheelView.LineConfig();
        config.setColor(Color.parseColor("#dbdbdb"));
        config.setAlpha(100);
        config.setRatio(0.2f);
        config.setThick(DensityUtils.dpToPx(getActivity(), 1.0f));
        config.setVisible(false);
        peanutPicker.setLineConfig(config);
        peanutPicker.setTextColor(getResources().getColor(R.color.home_statue_color));
        peanutPicker.setOnWheelListener(new SinglePicker.OnWheelListener<String>() {
            @Override
            public void onWheeled(int position, String bean) {
                // The value is stored only when the position differs from the stored index, and
                // the index is always stored. That keeps the value set in onCreateDialog for the
                // starting position.
                if (SelectedPeanutFragment.this.selectedIndex != position) {
                    selectedValue = bean;
                }
                SelectedPeanutFragment.this.selectedIndex = position;
            }
        });
        peanutPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (SelectedPeanutFragment.this.selectedIndex != index) {
                    selectedValue = item;
                }
                SelectedPeanutFragment.this.selectedIndex = index;
            }
        });

        mSelectedContainer.addView(peanutPicker.getContentView());
    }


    /**
     * Implemented by the host activity; receives the picked text and its index.
     */
    public interface SelectedPeanutListener {
        void onPeanutSelected(String chosenPeanut, int selectedIndex);
    }
}
