/*
 * Dialog that shows a store's phone number read from its arguments and, on the dial button, opens
 * the phone dialer with it; with no number it shows an info-only dialog.
 */
package com.daltafen.aolaigo.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 店铺客服电话弹框：显示电话，点击拨打进入拨号界面
 */
public class StoreInfoFragment extends DialogFragment {

    public static StoreInfoFragment newInstance(String phone) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which the framework restores when the fragment is
        // recreated, so the number survives that.
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String phone = getArguments().getString("phone");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("联系客服");
        // A null or empty phone gets a single-button message and no dial action.
        if (TextUtils.isEmpty(phone)) {
            return builder.setMessage("暂无店铺电话").setPositiveButton("知道了", null).create();
        }
        return builder.setMessage("店铺电话：" + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills the number into the dialer; the user still places
                        // the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).create();
    }
}
