/*
 * Shows a bottom dialog where the user picks among an opt-out entry, an amount activity and a
 * new-person activity. newInstance packs the offer values and the current selections into
 * arguments, and onCreate reads them back and builds the entry list. onCreateDialog wires that
 * list to a CouponActListAdapter, which reports changes through onSelectionChanged. Only the
 * confirm button passes the latest pair of positions to the host activity, which onAttach requires
 * to be a CouponSelectionListener.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.adapter.CouponActListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.ActContentBean;

import java.util.ArrayList;
import java.util.List;

public class CouponActSelectFragment extends DialogFragment implements CouponActListAdapter.OnSelectionListener {

    private List<ActContentBean> actList = new ArrayList<>();
    private String actAmount, actName;
    private int selectedPos = 0;
    private int selectedNewPersonPos = 0;
    private CouponActListAdapter adapter;
    private CouponSelectionListener listener;
    private String actNewPersonName;
    private int isSuperposition = 0;

    /**
     * Receives the two chosen positions when the user confirms; cancel reports nothing.
     */
    public interface CouponSelectionListener {
        void onSelectionConfirmed(int itemPosition, int itemNewPersonPosition);
    }

    /**
     * The argument keys here must match those read in onCreate; arguments survive fragment
     * re-creation, unlike plain fields set after construction.
     */
    public static CouponActSelectFragment newInstance(String actAmount, String actName, int selectedPos,
                                                      String actNewPersonName, int selectedNewPersonPos, int isSuperposition) {
        CouponActSelectFragment dialog = new CouponActSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("act_amount", actAmount);
        bundle.putString("act_name", actName);
        bundle.putInt("selected_pos", selectedPos);
        bundle.putString("actNewPersonName", actNewPersonName);
        bundle.putInt("selectedNewPersonPos", selectedNewPersonPos);
        bundle.putInt("is_superposition", isSuperposition);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actAmount = getArguments().getString("act_amount");
        actName   = getArguments().getString("act_name");
        selectedPos = getArguments().getInt("selected_pos");
        selectedNewPersonPos = getArguments().getInt("selectedNewPersonPos");
        actNewPersonName   = getArguments().getString("actNewPersonName");
        isSuperposition = getArguments().getInt("is_superposition");
        // Runs once per instance, before onCreateDialog builds the adapter over actList.
        buildActList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base result; the dialog's content comes from onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.fragment_gift_new_dialog, null);

        final Dialog dialog = new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Taps outside are ignored; the cancel and confirm buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Reports the positions held in the fields, which start as the passed-in values
                // and change through onSelectionChanged.
                listener.onSelectionConfirmed(selectedPos, selectedNewPersonPos);
            }
        });

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.coupon_act_list);
        // The adapter starts from the passed-in positions and isSuperposition.
        adapter = new CouponActListAdapter(getActivity(), actList, selectedPos, selectedNewPersonPos, isSuperposition);
        adapter.setListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.AnimBottom);
        // Gravity, full width and wrap-content height take effect only once they are written back
        // with setAttributes.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement CouponSelectionListener fails here with
            // ClassCastException instead of later on confirm.
            listener = (CouponSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ResultCallback");
        }
    }

    private void buildActList() {
        // Position 0 is always the opt-out entry, so the list has one to three entries.
        ActContentBean contentBean = new ActContentBean();
        contentBean.setAct_title("不参加活动");
        actList.add(contentBean);
        // parseDouble runs only when actName is empty; then a null actAmount throws
        // NullPointerException and non-numeric text throws NumberFormatException, while "0" skips
        // the entry.
        if (!TextUtils.isEmpty(actName) || Double.parseDouble(actAmount) != 0) {
            ActContentBean contentBean2 = new ActContentBean();
            // The amount is stored as the title and the name alongside it.
            contentBean2.setAct_title(actAmount);
            contentBean2.setAct_name(actName);
            actList.add(contentBean2);
        }

        // The new-person entry takes the next position: 2 if the amount entry exists, otherwise 1.
        if (!TextUtils.isEmpty(actNewPersonName)) {
            ActContentBean contentBean2 = new ActContentBean();
            contentBean2.setAct_title(actNewPersonName);
            actList.add(contentBean2);
        }
    }

    @Override
    public void onSelectionChanged(int itemPos, int itemNewPersonPos) {
        this.selectedPos = itemPos;
        this.selectedNewPersonPos = itemNewPersonPos;
    }
}
