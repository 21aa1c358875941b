/*
 * Opens AddAddressActivity1 in "change" mode, passing the row's Address as a Serializable extra.
 */
package com.daltafen.aolaigo.ui.address;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 *         编辑的点击监听（跳转到编辑界面）
 */
class EditClickListener implements View.OnClickListener {
	
	final AddressAdapter1 adapter;
	final int position;
	 EditClickListener(
			AddressAdapter1 addressAdapter, int position) {
		this.adapter = addressAdapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
	
		Intent intent = new Intent(adapter.context,
				AddAddressActivity1.class);
		intent.putExtra("data", "change");
		// The cast requires Address to implement Serializable; otherwise the click throws
		// ClassCastException.
		intent.putExtra("address", (Serializable) adapter.addressData.get(position));
		
		adapter.context.startActivity(intent);

	}

}
