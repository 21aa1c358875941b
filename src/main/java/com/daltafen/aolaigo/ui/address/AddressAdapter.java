/*
 * Binds a list of Address objects to rows of the address list screen, and each row offers edit,
 * delete and set-as-default actions. Edit starts AddAddressActivity with the row's address, and
 * delete asks for confirmation before a request with code 102. Tapping the row sends a request
 * with code 101 and marks that row the only default. The adapter keeps the very ArrayList it was
 * given, so its removals and flag changes are seen by the activity. It relies on
 * AddressListActivity's linearEmpty, linear_address, info fields and its noti() and finish()
 * methods.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.MyToast;
import com.daltafen.aolaigo.utils.NetWork;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends BaseAdapter {

	private ArrayList<Address> addressData;

	/**
	 * Typed as AddressListActivity rather than Context because the network callbacks read its view
	 * and info fields and call noti() and finish() on it.
	 */
	private AddressListActivity context;

	public AddressAdapter(AddressListActivity context,
			ArrayList<Address> addressData) {
		this.context = context;
		this.addressData = addressData;
	}

	@Override
	public int getCount() {
		return addressData.size();
	}

	@Override
	public Object getItem(int position) {
		return addressData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift by one after a removal.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Inflates and looks up child views only for a new row; recycled rows get their ViewHolder
		// back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.address_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.addressInfo.setText(addressData.get(position).toString());

		// 设置点击事件
		holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the edit screen in "change" mode with the row's Address as a Serializable
				// extra; the cast throws ClassCastException if Address does not implement
				// Serializable.
				Intent in = new Intent(context, AddAddressActivity.class);
				in.putExtra("data", "change");
				in.putExtra("address", (Serializable) addressData.get(position));
				context.startActivity(in);
			}
		});

		// 设置点击事件
		holder.buttonDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dia = new AlertDialog.Builder(context);
				dia.setMessage("确定要删除地址吗？");
				dia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// No connection means no request and only a toast.
						if (NetWork.isConnect(context)) {
							// Same client call as the set-default tap, but with code 102, which
							// this dialog uses for deletion.
							RequstClient.doDelAddress(102, addressData.get(
									position).getAddressId(),
									new CustomResponseHandler(context) {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers, String content) {
											super.onSuccess(statusCode,
													headers, content);
											try {
												JSONObject jsonObject = new JSONObject(
														content);
												// Success is an "error" value of exactly "0";
												// optString gives "" when the key is absent, so a
												// reply without it is treated as a failure and its
												// "msg" is toasted.
												if (jsonObject.optString(
														"error").equals("0")) {
													// Removes by the position captured when this row was
													// bound, then noti() lets the activity refresh from
													// the shared list.
													addressData
															.remove(position);
													context.noti();
												} else {
													Toast.makeText(
															context,
															jsonObject
																	.optString("msg"),
															Toast.LENGTH_SHORT)
															.show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
											// Runs whether or not the delete succeeded or the JSON
											// parsed, so the empty view and the list always match
											// the current size, e.g. removing the last of one
											// address leaves size 0 and shows linearEmpty.
											if (addressData.size() == 0) {
												context.linearEmpty
														.setVisibility(View.VISIBLE);
												context.linear_address
														.setVisibility(View.GONE);
											} else {
												context.linearEmpty
														.setVisibility(View.GONE);
												context.linear_address
														.setVisibility(View.VISIBLE);
											}
										}
									});
						} else {
							MyToast.showShort(context, "网络异常,请检查网络");
						}

					};
				});
				dia.setNegativeButton("取消", null);
				dia.create().show();

			}

		});

		// 默认地址
		if (addressData.get(position).getIsDefault().equals("1")) {
			holder.frame
					.setBackgroundResource(R.drawable.add_address_item_selected);
			holder.radioDefault.setText("[默认地址]");
		} else {
			holder.frame
					.setBackgroundResource(R.drawable.add_address_item_default);
			holder.radioDefault.setText("[设为默认]");
		}

		holder.frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetWork.isConnect(context)) {

					// Setting the default reuses the delete client call with code 101 on the
					// tapped row's address id.
					RequstClient.doDelAddress(101, addressData.get(position)
							.getAddressId(), new CustomResponseHandler(context,
							false) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String content) {
							super.onSuccess(statusCode, headers, content);
							try {
								JSONObject jsonObject = new JSONObject(content);
								if (jsonObject.optString("error").equals("0")) {
									// Keeps exactly one default in the local list: with three
									// addresses and position 1 tapped, the flags become 0, 1, 0.
									for (int i = 0; i < addressData.size(); i++) {
										if (position == i) {
											addressData.get(position)
													.setIsDefault("1");
										} else {
											addressData.get(i)
													.setIsDefault("0");
										}
									}
									notifyDataSetChanged();
									// When the list was opened with info "choose", picking a
									// default also closes the screen.
									if (null != context.info
											&& context.info.equals("choose")) {
										context.finish();
									}

								} else {
									Toast.makeText(context,
											jsonObject.optString("msg"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					MyToast.showShort(context, "网络异常,请检查网络");
				}
			}
		});

		holder.addressInfo.setText(addressData.get(position).getAddressInfo());
		// The checkbox mirrors the same "1" default flag that chose the background above.
		holder.radioDefault.setChecked(addressData.get(position).getIsDefault()
				.equals("1"));
		return convertView;
	}

	/**
	 * Caches the five child views found once per inflated row so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public FrameLayout frame;
		public TextView addressInfo;
		public Button buttonEdit;
		public Button buttonDel;
		public CheckBox radioDefault;

		// 绑定控件，获得实例
		public ViewHolder(View v) {
			frame = (FrameLayout) v.findViewById(R.id.frame_address);
			this.addressInfo = (TextView) v
					.findViewById(R.id.textView_address_info);
			this.buttonEdit = (Button) v.findViewById(R.id.button_edit);
			this.buttonDel = (Button) v.findViewById(R.id.button_del);
			this.radioDefault = (CheckBox) v
					.findViewById(R.id.imageView_default);
		}
	}

}
