/*
 * Sends the set-default request for the address at a fixed row position. It calls doDelAddress
 * with code 101 and passes the reply to SetDefaultResponseHandler without a progress dialog.
 */
package com.daltafen.aolaigo.ui.address;

import android.view.View;

import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

/**
 * 
 *         设为默认地址
 */
class DefaultClickListener implements View.OnClickListener {
	
	final AddressAdapter1 adapter;
	/**
	 * Captured when the row is bound and read only when the row is clicked.
	 */
	final int position;
	
	 DefaultClickListener(
			AddressAdapter1 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 请求设置默认地址接口
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			RequstClient.doDelAddress(101,
					adapter.addressData.get(position).getAddressId(),
					new SetDefaultResponseHandler(this, adapter.context, false));
		} else {
			ToastUtils.showToast(adapter.context, "网络异常,请检查网络");
		}
	}
	
}
