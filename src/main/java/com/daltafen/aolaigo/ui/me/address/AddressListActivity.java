/*
 * Shows the user's delivery addresses, reloading them from the server on every resume into one
 * list that it shares with AddressAdapter. When the intent extra "data" is "choose", the screen
 * works as a picker. It keeps a selected address in the field address, shows it through the title
 * bar helper, and returns it with result code 1 on back. AddressAdapter edits the shared list in
 * place and then calls back through noti, setDefaultDelet and the two public layouts to keep the
 * selection and the empty or list panels in step.
 */
package com.daltafen.aolaigo.ui.me.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.address.adapter.AddressAdapter;
import com.daltafen.aolaigo.ui.me.address.view.AddressDataInit;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener {
	private Context context;

	// 数据适配器
	private AddressAdapter adapter;

	// 标题
	private TitleBarHelper titleManager;

	private Button buttonAdd;

	private Button buttonEmpty;

	// 地址list
	private ArrayList<Address> addressData;

	private ListView listAddress;

	/**
	 * Public so that AddressAdapter can switch between the empty panel and the list panel after a
	 * deletion.
	 */
	public LinearLayout linearEmpty;

	public LinearLayout linear_address;

	/**
	 * Set when the last fetched list holds an address with isDefault "1"; while it is set, choose
	 * mode does not fall back to preselecting the first entry.
	 */
	private boolean hasDefault = false;

	/**
	 * Set only through setDefaultDelet, which the adapter calls with true when a default address
	 * survives a deletion.
	 */
	private boolean defaultDelet = false;

	/**
	 * The address that onBackPressed returns to the caller; it stays null until initData or
	 * setDefaultDelet chooses one.
	 */
	private Address address;

	/**
	 * Holds the "data" extra; the value "choose" turns on picker behaviour here and in the
	 * adapter.
	 */
	public String info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		context = this;
		info = getIntent().getStringExtra("data");
		if (info != null && info.equals("choose")) {
			findViewById(R.id.s_return_home).setVisibility(View.GONE);
		}
		// Must run before initView, because initView sets the adapter on listAddress, which is
		// only found here.
		findViewById();
		initView();
		// The helper is initialised with the application context before the province, city and
		// district data is loaded from it.
		AddressDataInit.getInstance().init(getApplicationContext());
		// 初始化省市区信息
		AddressDataInit.getInstance().initProvinceDatas();
	}

	@Override
	protected void findViewById() {

		titleManager = new TitleBarHelper(AddressListActivity.this, "收货地址", 2, false);
		listAddress = (ListView) findViewById(R.id.listViewAddress1);
		linearEmpty = (LinearLayout) findViewById(R.id.linear_empty_address);
		linear_address = (LinearLayout) findViewById(R.id.linear_address);
		buttonAdd = (Button) findViewById(R.id.button_new_add);
		buttonAdd.setOnClickListener(this);
		buttonEmpty = (Button) findViewById(R.id.addAddressBt);
		buttonEmpty.setOnClickListener(this);
	}

	public void noti() {
		adapter.notifyDataSetChanged();
	}

	/** 数据初始化 */
	private void initData() {

		// With no network the method returns before any request, so the list and the panel
		// visibility keep their previous state.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils2.showToast(context, "网络异常,请检查网络");
			return;
		}
		RequstClient.doRequestAddress(new CustomResponseHandler(AddressListActivity.this) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String t) {
				super.onSuccess(statusCode, headers, t);
				// A body is parsed only if it is non-empty, is not "-500" and contains "error";
				// any other body gives the generic failure toast.
				if (t != null && !t.equals("") && !t.equals("-500") && (t.contains("error"))) {
					try {
						JSONObject jobject = new JSONObject(t);
						if (jobject.optString("error").equals("0")) {
							// The list is cleared in place, not replaced, because the adapter
							// holds this same ArrayList instance.
							if (!addressData.isEmpty()) {
								addressData.clear();
							}
							// Reset for each fetch so that a default found by an earlier fetch
							// cannot block the first-entry fallback below.
							hasDefault = false;
							String array = jobject.optString("data");
							JSONArray jsonArray = new JSONArray(array);
							// getString throws JSONException when any field is missing, and the
							// catch then empties the whole list, including entries already parsed.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jo = jsonArray.getJSONObject(i);
								Address info = new Address();
								info.setName(jo.getString("name"));
								info.setPhone(jo.getString("phone"));
								info.setProvince(jo.getString("province"));
								info.setDistrict(jo.getString("district"));
								info.setCity(jo.getString("city"));
								info.setDetailAddress(jo.getString("detailAddress"));
								info.setPostCode(jo.getString("postCode"));
								info.setStreet(jo.getString("street"));
								info.setpCode(jo.getString("pCode"));
								info.setcCode(jo.getString("cCode"));
								info.setdCode(jo.getString("dCode"));
								info.setsCode(jo.getString("sCode"));
								info.setIsDefault(jo.getString("isDefault"));
								info.setAddressId(jo.getString("address_id"));
								// A default is put at index 0 so it is listed first; for example,
								// server order [A, B(default), C] becomes [B, A, C].
								if (jo.getString("isDefault").equals("1")) {
									hasDefault = true;
									// The qualified name is needed because the local Address
									// variable named info hides the String field.
									if (!TextUtils.isEmpty(AddressListActivity.this.info)
											&& AddressListActivity.this.info.equals("choose")) {
										address = info;
										titleManager.setAddress(address);
									}
									addressData.add(0, info);
								} else {
									addressData.add(info);
								}

							}
							if (!hasDefault) {
								// Outside the loop, info means the String field again; in choose
								// mode with no default, the first entry becomes the selection.
								if (!TextUtils.isEmpty(info) && info.equals("choose") && !addressData.isEmpty()) {
									address = addressData.get(0);
									titleManager.setAddress(address);
								}
							}
							adapter.notifyDataSetChanged();
						} else {
							// When the server reports an error, its msg is shown and the current
							// list is kept.
							DisplayToast(jobject.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						addressData.clear();
						adapter.notifyDataSetChanged();
						DisplayToast("网络异常，查询失败");
					}
				} else {
					DisplayToast("网络异常，查询失败");
				}
				// Runs after every outcome, including parse failures and rejected bodies.
				if (addressData.size() == 0) {
					linearEmpty.setVisibility(View.VISIBLE);
					linear_address.setVisibility(View.GONE);
				} else {
					linearEmpty.setVisibility(View.GONE);
					linear_address.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.addAddressBt:
		case R.id.button_new_add:
			// Both add buttons, the one in the empty panel and the one under the list, open the
			// editor in "new" mode.
			intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
			intent.putExtra("data", "new");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// Created once here; initData and the adapter only change this instance.
		addressData = new ArrayList<Address>();
		adapter = new AddressAdapter(this, addressData);
		listAddress.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		// Reloading on each resume makes additions and edits made in AddAddressActivity appear on
		// return.
		initData();
		super.onResume();
	}

	@Override
	public void onBackPressed() {

		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("address", address);
		resultIntent.putExtras(bundle);
		// Result code 1 carries the selected address, which may be null when nothing was chosen or
		// the list became empty.
		this.setResult(1, resultIntent);
		this.finish();
	}

	/**
	 * Called by the adapter after a deletion; false means no default remains, so the selection
	 * falls back to the first entry, or null for an empty list, while true keeps the current
	 * selection; either way the title bar is refreshed.
	 */
	public void setDefaultDelet(boolean defaultDelet) {
		this.defaultDelet = defaultDelet;

		if (!defaultDelet) {
			if (addressData != null && addressData.size() > 0) {
				address = addressData.get(0);
			} else {
				address = null;
			}
		}

		titleManager.setAddress(address);
	}
}
