/*
 * Asks the user to confirm deleting the address at its row position. Only the positive button goes
 * on to DeleteConfirmListener; the negative button just closes the dialog.
 */
package com.daltafen.aolaigo.ui.address;

import android.app.AlertDialog;
import android.view.View;

/**
 *         删除按钮监听
 */
class DeleteClickListener implements View.OnClickListener {
	
	final AddressAdapter1 adapter;
	final int position;
	
	 DeleteClickListener(
			AddressAdapter1 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setMessage("确定要删除地址吗？");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
		
	}

	
}
