/*
 * Applies a successful set-default reply locally without reloading: the clicked row becomes the
 * only default and the adapter redraws. In "choose" mode the activity then finishes. A non-zero
 * "error" shows the server's "msg" in a short toast.
 */
package com.daltafen.aolaigo.ui.address;

import android.app.Activity;
import android.widget.Toast;

import com.daltafen.aolaigo.request.CustomResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         设置默认地址的回调
 */
class SetDefaultResponseHandler extends CustomResponseHandler {
	final DefaultClickListener listener;
	SetDefaultResponseHandler(DefaultClickListener defaultClickListener,
			Activity activity, boolean isShowProgressDialog) {
		
		super(activity, isShowProgressDialog);
		this.listener = defaultClickListener;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		try {
			JSONObject json = new JSONObject(response);
			if (json.optString("error").equals("0")) {
				// 将当前item设为默认，其余设为非默认
				for (int i = 0; i < listener.adapter.addressData.size(); i++) {
					// Exactly one item ends up as "1"; for example, three rows with position 2
					// clicked give 0, 0, 1. The order is left as it was, so the new default moves
					// to the top only on the next load.
					if (listener.position == i) {
						listener.adapter.addressData.get(listener.position)
								.setIsDefault("1");
					} else {
						listener.adapter.addressData.get(i).setIsDefault("0");
					}
				}
				listener.adapter.notifyDataSetChanged();
				// 选择地址模式下，设置完成后关闭页面
				if (listener.adapter.context.info != null
						&& listener.adapter.context.info.equals("choose")) {
					listener.adapter.context.finish();
				}

			} else {
				Toast.makeText(listener.adapter.context,
						json.optString("msg"), 0).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
}
