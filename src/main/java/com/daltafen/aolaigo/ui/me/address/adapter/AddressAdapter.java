/*
 * Binds each Address in the list it shares with AddressListActivity to a row that shows the
 * address text, the name and the phone number. Each row has an edit button, a delete button and a
 * default toggle. Delete, after a confirmation dialog, and the default toggle both go through
 * RequstClient.doDelAddress, with 102 and 101 respectively. On success they change the shared list
 * and call back into the activity. In choose mode, tapping a row fires the default toggle, and on
 * success that toggle returns the tapped address to the caller and closes the activity.
 */
package com.daltafen.aolaigo.ui.me.address.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.address.AddAddressActivity;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.address.view.ToastView;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用来显示地址信息的数据适配器
 *
 */

public class AddressAdapter extends BaseAdapter {
	/**
	 * The same instance the activity fills, so a remove here also changes the activity's data.
	 */
	private ArrayList<Address> addressData;

	/**
	 * Typed as AddressListActivity rather than Context because the callbacks use its noti,
	 * setDefaultDelet, public layouts, intent and setResult.
	 */
	private AddressListActivity context;

	public AddressAdapter(AddressListActivity context, ArrayList<Address> addressData) {
		this.context = context;
		this.addressData = addressData;
	}

	@Override
	public int getCount() {
		return addressData.size();
	}

	@Override
	public Object getItem(int i) {
		return addressData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// Final because the row click listener below uses it to trigger the toggle on this row.
		final ViewHolder holder;
		// Reuses a recycled row when given one and takes its cached holder from the tag, so
		// findViewById runs once per inflated row.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.address_item_new, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Address address = addressData.get(position);
		String addressInfo = address.getAddressInfo();
		String name = address.getName();
		String phone = address.getPhone();

		holder.addressInfo.setText(addressInfo);
		holder.nameInfo.setText(name);
		holder.phoneInfo.setText(phone);

		// Listeners are set on every bind so that they capture this position, replacing those left
		// from the row's previous use.
		holder.buttonEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddAddressActivity.class);
				intent.putExtra("data", "change");
				// The editor gets both the Address object and its id, together with the "change"
				// mode.
				intent.putExtra("address", addressData.get(position));
				intent.putExtra("addressId", addressData.get(position).getAddressId());
				context.startActivity(intent);
			}
		});

		holder.buttonDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定要删除地址吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!NetworkUtils.isNetworkAvailable(context)) {
							ToastUtils2.showToast(context, "网络异常,请检查网络");
							return;
						}
						// The position is the one captured when the row was bound; the item is
						// read from the list only when the user confirms.
						RequstClient.doDelAddress(102, addressData.get(position).getAddressId(),
								new CustomResponseHandler(context) {
									@Override
									public void onSuccess(int rspCode, Header[] headers, String content) {
										super.onSuccess(rspCode, headers, content);
										try {
											JSONObject jobject = new JSONObject(content);
											if (jobject.optString("error").equals("0")) {
												// After removing the entry, the remaining ones are
												// scanned for isDefault "1".
												addressData.remove(position);
												boolean hasDefault = false;
												for (int i = 0; i < addressData.size(); i++) {
													if (addressData.get(i).getIsDefault().equals("1")) {
														hasDefault = true;
													}
												}
												// For example, deleting default D from [D, A] leaves
												// [A] with no default, so setDefaultDelet(false)
												// makes A the selection.
												if (!hasDefault)
													context.setDefaultDelet(false);
												else
													context.setDefaultDelet(true);
												ToastView.show(context, R.drawable.img_edit_address_complete);
												// The activity's noti refreshes this adapter so the
												// removed row disappears.
												context.noti();

											} else {
												Toast.makeText(context, jobject.optString("msg"), Toast.LENGTH_SHORT)
														.show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
										if (addressData.size() == 0) {
											context.linearEmpty.setVisibility(View.VISIBLE);
											context.linear_address.setVisibility(View.GONE);
											// When the last address is gone in choose mode, a null
											// address is set as the result, but the activity stays
											// open.
											String info = context.getIntent().getStringExtra("data");
											if (info != null && info.equals("choose")) {
												Intent resultIntent = new Intent();
												Bundle bundle = new Bundle();
												bundle.putSerializable("address", null);
												resultIntent.putExtras(bundle);
												context.setResult(1, resultIntent);
											}
										} else {
											context.linearEmpty.setVisibility(View.GONE);
											context.linear_address.setVisibility(View.VISIBLE);
										}
									}
								});
					}
				});
				builder.setNegativeButton("取消", null);

				builder.create().show();

			}
		});

		if (addressData.get(position).getIsDefault().equals("1")) {
			holder.radioDefault.setText("默认地址");
		} else {
			holder.radioDefault.setText("设为默认");
		}
		holder.radioDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(context)) {
					ToastUtils2.showToast(context, "网络异常,请检查网络");
					return;
				}
				RequstClient.doDelAddress(101, addressData.get(position).getAddressId(),
						new CustomResponseHandler(context, false) {
							@Override
							public void onSuccess(int rspCode, Header[] headers, String content) {
								super.onSuccess(rspCode, headers, content);
								try {
									JSONObject jobject = new JSONObject(content);
									String errorCode = jobject.optString("error");
									if (errorCode.equals("0")) {
										int i;
										// Makes the tapped entry the only local default; for
										// example, tapping position 2 of three gives 0, 0, 1,
										// without reordering the list.
										for (i = 0; i < addressData.size(); i++) {
											if (position == i) {
												addressData.get(position).setIsDefault("1");
											} else {
												addressData.get(i).setIsDefault("0");
											}
										}
										notifyDataSetChanged();
										ToastView.show(context, R.drawable.img_my_address_default);
										String info = context.getIntent().getStringExtra("data");
										// In choose mode a successful toggle is what selects an
										// address: it is returned with result code 1 and the
										// activity finishes.
										if (errorCode.equals("0") && info != null && info.equals("choose")) {
											Intent resultIntent = new Intent();
											Bundle bundle = new Bundle();
											bundle.putSerializable("address", addressData.get(position));
											resultIntent.putExtras(bundle);
											context.setResult(1, resultIntent);
											context.finish();
										}
									} else {
										Toast.makeText(context, jobject.optString("msg"), Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

			}
		});
		holder.addressInfo.setText(addressData.get(position).getAddressInfo());
		// setChecked does not fire the click listener, so binding a row never sends a request.
		holder.radioDefault.setChecked(addressData.get(position).getIsDefault().equals("1"));
		holder.frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String info = context.getIntent().getStringExtra("data");
				if (info != null && info.equals("choose")) {
					// Tapping a row in choose mode runs the toggle's click, so choosing an address
					// also makes it the default on the server; outside choose mode, row taps do
					// nothing.
					holder.radioDefault.performClick();
				}
			}
		});

		return view;
	}

	/**
	 * Keeps the row's child views found once at inflation so that rebinding a recycled row skips
	 * the lookups.
	 */
	public final class ViewHolder {

		public TextView addressInfo;

		public TextView nameInfo;

		public TextView phoneInfo;

		public Button buttonEdit;

		public Button buttonDel;

		public CheckBox radioDefault;

		public RelativeLayout frame;

		public ViewHolder(View view) {
			frame = (RelativeLayout) view.findViewById(R.id.frame_address);
			addressInfo = (TextView) view.findViewById(R.id.textView_address_info);
			nameInfo = (TextView) view.findViewById(R.id.textView_name_info);
			phoneInfo = (TextView) view.findViewById(R.id.textView_phone_info);
			buttonEdit = (Button) view.findViewById(R.id.button_edit);
			buttonDel = (Button) view.findViewById(R.id.button_del);
			radioDefault = (CheckBox) view.findViewById(R.id.imageView_default);
		}
	}
}
