/*
 * Shows a centered dialog with a titled list of Coupons and passes each item tap, unchanged, to
 * the host, which must implement OnCouponItemClickListener. The list travels through the arguments
 * set in newInstance; onCreate reads it, and then onCreateDialog builds the adapter from it. The
 * close icon dismisses the dialog through the bound onClick handler.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.adapter.CouponsListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Coupons;
import com.daltafen.aolaigo.utils.DialogUtils;

import java.io.Serializable;
import java.util.List;

public class FreeCouponFragment extends DialogFragment {

    @BindView(R.id.dia_title)
    TextView chooseTitle;
    @BindView(R.id.icon_cancel_btn)
    ImageView close;
    @BindView(R.id.listView_kuaidi)
    ListView chooseListView;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate and passed straight into CouponsListAdapter.
     */
    private List<Coupons> coupons;
    /**
     * Receives the ListView's own item-click arguments, so position is an index into the adapter.
     */
    public interface OnCouponItemClickListener {
        void onCouponItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnCouponItemClickListener listener;

    public static FreeCouponFragment newInstance(List<Coupons> coupons) {
        FreeCouponFragment fragment = new FreeCouponFragment();
        Bundle args = new Bundle();
        // The list must be Serializable at runtime, or this cast throws.
        args.putSerializable("list", (Serializable) coupons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coupons = (List<Coupons>) getArguments().getSerializable("list");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.kuaidi_choose, null);
        Dialog dialog = DialogUtils.createCenterDialog(getActivity(), view);
        // Binding has to come before the setText and setAdapter calls below, which use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        chooseTitle.setText("请选择免邮券");
        CouponsListAdapter adapter = new CouponsListAdapter(getActivity(), coupons);
        chooseListView.setAdapter(adapter);
        chooseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener was set in onAttach, which the framework calls before onCreateDialog.
                listener.onCouponItemClick(parent, view, position, id);
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement the interface, attaching fails with a
            // ClassCastException whose message names the context.
            listener = (OnCouponItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement onFreeShippingItemClickListener");
        }
    }

    /**
     * The matching binding class wires this method to the close icon.
     */
    @OnClick(R.id.icon_cancel_btn)
    public void onClick(View view) {
        // Dismisses the dialog without notifying the listener.
        getDialog().dismiss();
    }
}
