/*
 * Sends the delete request once the user confirms. It reads the adapter and position through the
 * DeleteClickListener it wraps, so the reply handler removes that same row.
 */
package com.daltafen.aolaigo.ui.address;

import android.content.DialogInterface;

import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

/**
 *         确认删除的监听
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener listener;

    DeleteConfirmListener(final DeleteClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 删除请求
	 */
	private void doRequestDelete() {
		// Uses the same doDelAddress entry as the set-default path, but with 102; the address id
		// is read from the list at the moment the user confirms.
		RequstClient.doDelAddress(102,
				listener.adapter.addressData.get(listener.position).getAddressId(),
				new DeleteResponseHandler(this, listener.adapter.context));
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (NetworkUtils.isNetworkAvailable(listener.adapter.context)) {//如果网络可用，进入删除请求接口
			doRequestDelete();
		} else {
			ToastUtils.showToast(listener.adapter.context, "网络异常,请检查网络");
		}
	}

}
