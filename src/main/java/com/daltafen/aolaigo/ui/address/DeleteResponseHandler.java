/*
 * On a successful delete reply, removes the row's address from the shared list by position and
 * asks the activity to refresh through noti(). It shows the empty panel when nothing is left. A
 * non-zero "error" shows the server's "msg" in a Toast.LENGTH_SHORT toast and leaves the list
 * unchanged.
 */
package com.daltafen.aolaigo.ui.address;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.daltafen.aolaigo.request.CustomResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         删除请求回调
 */
class DeleteResponseHandler extends CustomResponseHandler {	
		final DeleteConfirmListener confirmListener;		
	DeleteResponseHandler(DeleteConfirmListener deleteConfirmListener, Activity activity) {
		super(activity);
		this.confirmListener = deleteConfirmListener;
	}
	
	// 请求成功
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		try {
			JSONObject json = new JSONObject(response);
			// Removing by index shifts every later item down by one; the refresh rebinds the rows
			// so their new listeners get the updated positions.
			if (json.optString("error").equals("0")) {
				// 在当前item的下标位置删除item
				confirmListener.listener.adapter.addressData.remove(confirmListener.listener.position);
				// 刷新adapter
				confirmListener.listener.adapter.context.noti();
			} else {
				Toast.makeText(confirmListener.listener.adapter.context, json.optString("msg"), 0).show();
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the panel check below still runs, so the panels
			// always follow the list size.
			e.printStackTrace();
		}
		// 判断接口请求返回的list的大小已确定页面的展示
		if (confirmListener.listener.adapter.addressData.size() == 0) {
			confirmListener.listener.adapter.context.linearEmpty.setVisibility(View.VISIBLE);
			confirmListener.listener.adapter.context.linear_address.setVisibility(View.GONE);
		} else {
			confirmListener.listener.adapter.context.linearEmpty.setVisibility(View.GONE);
			confirmListener.listener.adapter.context.linear_address.setVisibility(View.VISIBLE);
		}
	}
	
}
