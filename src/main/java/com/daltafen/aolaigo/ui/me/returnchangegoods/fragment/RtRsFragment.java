/*
 * Shows a bottom dialog listing return reasons for the option passed to newInstance, and reports
 * the user's pick to the host activity. onCreate reads the arguments and requests the reasons. The
 * handler's response fills the ReasonAdapter made in onCreateDialog and restores the earlier
 * selection (currentPos) and sub-selection (scrollPos). Each selection from the adapter is sent,
 * together with the dialog, to the activity, which must implement DataCallback.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReasonAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnReasonBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;

import java.util.List;
import java.util.Map;

public class RtRsFragment extends DialogFragment implements ReasonAdapter.ReasonSelectionListener {
    private ReasonAdapter reasonAdapter;
    private DataCallback callback;
    private List<ReturnReasonBean.Reason> reasons;
    private Map<Integer, Boolean> checkedStates;
    private String option;
    private int currentPos = -1;
    private int scrollPos = -1;


    /**
     * These argument keys must match the ones read in loadReasons; scrollPos is stored under
     * "scpos".
     */
    public static RtRsFragment newInstance(String option, int currentPos, int scrollPos) {
        RtRsFragment fragment = new RtRsFragment();
        Bundle args = new Bundle();
        args.putString("option", option);
        args.putInt("currentPos", currentPos);
        args.putInt("scpos", scrollPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadReasons();
    }

    private void loadReasons() {
        // getInt returns 0 for a missing key, so these reads replace the -1 defaults with 0
        // whenever the arguments lack them.
        option = getArguments().getString("option");
        currentPos = getArguments().getInt("currentPos");
        scrollPos = getArguments().getInt("scpos");
        // The response comes back to handler as message 12, with no loading indicator shown.
        MemberRequest.getReturnReason(getActivity(), option, handler, 12, false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_return_reason_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Touching outside the dialog does not dismiss it; the close button below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.reason_listview);

        reasonAdapter = new ReasonAdapter(getActivity());
        listView.setAdapter(reasonAdapter);
        reasonAdapter.setReasonSelectedListener(this);


        // A transparent background, bottom gravity, full width and content height place the dialog
        // as a sheet along the bottom of the screen.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement DataCallback; otherwise attaching fails with a
            // ClassCastException that names the activity.
            callback = (DataCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DataCallback");
        }
    }

    @Override
    public void onReasonSelected(String tag, int position, int subPosition) {
        // When subPosition is -1 the adapter's list is refreshed first. Every selection is then
        // passed to the host along with this dialog.
        if (subPosition == -1) {
            reasonAdapter.refreshList();
        }
        callback.onDialogResult(getDialog(), tag, position, subPosition);
    }

    public interface DataCallback {
        void onDialogResult(Dialog dialog, String tag, int position, int subPosition);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    ReturnReasonBean returnReasonBean = (ReturnReasonBean) msg.obj;
                    String error = returnReasonBean.getError();
                    // The list is filled only when the error is "0"; any other result leaves the
                    // dialog as it is. reasons keeps the same data the adapter shows.
                    if (!TextUtils.isEmpty(error)) {
                        if ("0".equals(error)) {
                            reasons = returnReasonBean.getData();
                            reasonAdapter.setData(returnReasonBean.getData(), currentPos);

                            reasonAdapter.setSubSelectedPosition(scrollPos);

                        }
                    }

                    break;
            }
        }


    };
}
