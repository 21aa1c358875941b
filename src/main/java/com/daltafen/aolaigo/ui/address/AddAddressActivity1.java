/*
 * Android screen for adding an address, editing one, or entering one during the exchange flow,
 * using four cascading spinners for province, city, district and street. findViewById wires the
 * views, reads the "data" extra that selects the mode, and starts the cascade with initSpinner1.
 * Each initSpinnerN fetches the child list for a parent code through RequstClient.doGetPCD, fills
 * the shared listMyListItem and myAdapter through initData, and in "change" mode preselects the
 * stored value and calls the next level itself. Selection listeners store the chosen name and code
 * and request the next level. Save copies the fields into an Address and submits it.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.MyListItem;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.huanhuo.HuanHuoInfoActivity;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收获地址或新增收获地址
 * 
 */
@Deprecated
@SuppressLint("JavascriptInterface")
public class AddAddressActivity1 extends BaseActivity implements
		OnClickListener {

	EditText add_address_name, add_address_phone, add_address_address;
	private Button bt_next;
	Button bt_save;
	private EditText add_address_post;
	private CheckBox checkBox;
	private String addressId;

	String info;
	Context context;
	Spinner spinnerProvince = null;
	Spinner spinnerCity = null;
	Spinner spinnerDistrict = null;
	Spinner spinnerStreet;
	/**
	 * Chosen name and code for each level; street and sCode start empty so a save with no street
	 * level sends empty strings, while the other names and codes stay null until their level is
	 * chosen.
	 */
	String street = "";
	String sCode = "";
	String cCode, pCode, dCode, province, city, district, data;
	/**
	 * Index of the stored value in each level's list in "change" mode; stays at its previous value
	 * (initially 0) when no name matches, so that entry is used.
	 */
	int pPosition = 0, cPosition = 0, dPosition = 0, sPosition = 0;

	@Override
	protected void findViewById() {
		checkBox = (CheckBox) findViewById(R.id.add_address_default_cb);
		add_address_address = (EditText) findViewById(R.id.add_address_address);
		add_address_name = (EditText) findViewById(R.id.add_address_name);
		add_address_phone = (EditText) findViewById(R.id.add_address_phone);
		add_address_post = (EditText) findViewById(R.id.add_address_post);
		add_address_post.addTextChangedListener(new IsEmptyTextWatch(
				add_address_post));
		add_address_name.addTextChangedListener(new IsEmptyTextWatch(
				add_address_name));
		add_address_phone.addTextChangedListener(new IsEmptyTextWatch(
				add_address_phone));
		add_address_address.addTextChangedListener(new IsEmptyTextWatch(
				add_address_address));

		bt_save = (Button) findViewById(R.id.add_address_bt_save);
		bt_next = (Button) findViewById(R.id.add_address_bt_next);
		bt_next.setOnClickListener(this);

		bt_save.setOnClickListener(this);
		spinnerProvince = (Spinner) findViewById(R.id.spinner1);
		spinnerCity = (Spinner) findViewById(R.id.spinner2);
		spinnerDistrict = (Spinner) findViewById(R.id.spinner3);
		spinnerStreet = (Spinner) findViewById(R.id.spinner4);
		spinnerProvince.setPrompt("省");
		spinnerCity.setPrompt("城市");
		spinnerDistrict.setPrompt("地区");
		spinnerStreet.setPrompt("街道");

		// Mode from the caller: "new", "change" or the exchange value; any other value leaves the
		// title bar and addressId unset.
		info = getIntent().getStringExtra("data");

		// The response handler reads info and address, which the branch below sets, so this relies
		// on the response arriving after findViewById returns.
		initSpinner1();

		if (info != null) {

			if (info.equals("new")) {
				new TitleBar(this, "新增收货地址", 1);
				// "0" is the id submitted for a new address.
				addressId = "0";

			} else if (info.equals("change")) {
				new TitleBar(this, "修改收货地址", 1);

				address = (Address) getIntent().getSerializableExtra("address");
				add_address_address.setText(address.getDetailAddress());
				add_address_name.setText(address.getName());
				add_address_phone.setText(address.getPhone());
				add_address_post.setText(address.getPostCode());
				addressId = address.getAddressId();
				// Only the exact string "1" checks the default box.
				if (address.getIsDefault().equals("1")) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}

			} else if (info.equals("换货")) {
				new TitleBar(this, "收货地址", 2);
				// Exchange mode offers only the next step: saving and the default flag are hidden.
				bt_save.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				bt_next.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Shared by all levels and overwritten by every initData call; each spinner keeps its own
	 * adapter, while these fields point at the most recently loaded level.
	 */
	AddAddressAdapter myAdapter;
	List<MyListItem> listMyListItem;

	/**
	 * Parses a JSON array of objects with address_name and address_code into a fresh list and
	 * wraps it in a new adapter; for example, [{"address_name":"A","address_code":"11"}] yields
	 * one item named A with code 11. On JSONException the trace is printed and myAdapter keeps the
	 * previous adapter (or null), so the caller sets that one instead.
	 */
	final void initData(String data) {

		try {
			JSONArray jsonArray = new JSONArray(data);
			listMyListItem = new ArrayList<MyListItem>();

			for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) {

				MyListItem myListItem = new MyListItem();
				myListItem.setName(jsonArray.getJSONObject(jsonIndex)
						.getString("address_name"));
				myListItem.setPcode(jsonArray.getJSONObject(jsonIndex)
						.getString("address_code"));
				listMyListItem.add(myListItem);
			}
			myAdapter = new AddAddressAdapter(context, listMyListItem);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the province level using parent code "0".
	 */
	public void initSpinner1() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doGetPCD("0", new CustomResponseHandler(this, false) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						JSONObject jsonObjectPCD = new JSONObject(content);
						// Only error "0" counts as success; otherwise the server's msg is shown
						// and the spinner is left unchanged.
						if (jsonObjectPCD.optString("error").equals("0")) {
							data = jsonObjectPCD.optString("data");
							initData(data);
							spinnerProvince.setAdapter(myAdapter);

							// Scans for the stored province name, with the last match winning,
							// then reads the name and code from that position and loads cities
							// directly instead of waiting for a selection event.
							if (info.equals("change")) {
								for (int pIndex = 0; pIndex < listMyListItem
										.size(); pIndex++) {
									if (address.getProvince().equals(
											listMyListItem.get(pIndex)
													.getName())) {
										pPosition = pIndex;
										spinnerProvince.setSelection(pIndex,
												true);
									}
								}

								// 选择完成后将选定的省Code 和 省Name 付给成员
								province = listMyListItem
										.get(pPosition).getName();
								pCode = listMyListItem
										.get(pPosition).getPcode();
								initSpinner2(pCode);
							}
							// Attached after the adapter, so that user choices drive loading of
							// the next level.
							spinnerProvince
									.setOnItemSelectedListener(new SpinnerOnSelectedListener1());
						} else {
							DisplayToast(jsonObjectPCD.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}
	}

	/**
	 * Same pattern one level down: code is the selected province code, and the result fills the
	 * city spinner.
	 */
	public void initSpinner2(String code) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doGetPCD(code, new CustomResponseHandler(this, false) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						JSONObject jsonObjectPCD = new JSONObject(content);
						if (jsonObjectPCD.optString("error").equals("0")) {
							data = jsonObjectPCD.optString("data");
							initData(data);
							spinnerCity.setAdapter(myAdapter);

							// In "change" mode, the city is matched by name. cPosition keeps its
							// old value if nothing matches, which can point past the end of a
							// shorter list.
							if (info.equals("change")) {
								for (int pIndex = 0; pIndex < listMyListItem
										.size(); pIndex++) {
									if (address.getCity().equals(
											listMyListItem.get(pIndex).getName())) {
										cPosition = pIndex;
										spinnerCity.setSelection(pIndex, true);
									}
								}
								city = listMyListItem.get(
										cPosition).getName();
								cCode = listMyListItem.get(
										cPosition).getPcode();
								initSpinner3(cCode);
							}

							spinnerCity
									.setOnItemSelectedListener(new SpinnerOnSelectedListener2());
						} else {
							DisplayToast(jsonObjectPCD.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}
	}

	/**
	 * Loads districts for a city code and preselects the stored district in "change" mode.
	 */
	public void initSpinner3(String code) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doGetPCD(code, new CustomResponseHandler(this, false) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						JSONObject jsonObjectPCD = new JSONObject(content);
						if (jsonObjectPCD.optString("error").equals("0")) {
							data = jsonObjectPCD.optString("data");
							initData(data);
							spinnerDistrict.setAdapter(myAdapter);

							if (info.equals("change")) {
								for (int pIndex = 0; pIndex < listMyListItem
										.size(); pIndex++) {
									if (address.getDistrict().equals(
											listMyListItem.get(pIndex).getName())) {
										dPosition = pIndex;
										spinnerDistrict.setSelection(pIndex,
												true);
									}
								}
								district = listMyListItem.get(
										dPosition).getName();
								dCode = listMyListItem.get(
										dPosition).getPcode();
								initSpinner4(dCode);
							}

							spinnerDistrict
									.setOnItemSelectedListener(new SpinnerOnSelectedListener3());
						}

						else {
							DisplayToast(jsonObjectPCD.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}

	}

	/**
	 * Last level. The response is checked for the literal text "null" before any JSON parsing,
	 * because that body is not a JSON object.
	 */
	public void initSpinner4(String code) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doGetPCD(code, new CustomResponseHandler(this, false) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						// 没有街道数据时清空并隐藏街道选择
						if (content.equals("null")) {
							// An empty adapter and cleared street values mean that a district with
							// no streets does not keep the street chosen for an earlier district.
							listMyListItem = new ArrayList<MyListItem>();
							myAdapter = new AddAddressAdapter(context,
									listMyListItem);
							spinnerStreet.setAdapter(myAdapter);
							street = "";
							sCode = "";
							findViewById(R.id.add_address_streetll)
									.setVisibility(View.GONE);
						} else {
							// The row is shown again because a previous district may have hidden
							// it.
							findViewById(R.id.add_address_streetll)
									.setVisibility(View.VISIBLE);
							JSONObject jsonObjectPCD = new JSONObject(content);
							if (jsonObjectPCD.optString("error").equals("0")) {
								data = jsonObjectPCD.optString("data");
								initData(data);
								spinnerStreet.setAdapter(myAdapter);

								if (info.equals("change")) {
									for (int pIndex = 0; pIndex < listMyListItem
											.size(); pIndex++) {
										if (address.getStreet().equals(
												listMyListItem.get(pIndex)
														.getName())) {
											sPosition = pIndex;
											spinnerStreet.setSelection(pIndex,
													true);
										}
									}
									// Streets are the end of the chain, so no further request
									// follows.
									street = listMyListItem
											.get(sPosition).getName();
									sCode = listMyListItem
											.get(sPosition).getPcode();
								}

								spinnerStreet
										.setOnItemSelectedListener(new SpinnerOnSelectedListener4());
							} else {
								DisplayToast(jsonObjectPCD.optString("msg"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}
	}

	/**
	 * Province choice: stores the name and code, then reloads cities. Each new selection therefore
	 * replaces the lower levels' adapters.
	 */
	class SpinnerOnSelectedListener1 implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			// 将选中项其Name 和 Code 赋值给成员
			province = ((MyListItem) adapterView.getItemAtPosition(position))
					.getName();
			pCode = ((MyListItem) adapterView.getItemAtPosition(position))
					.getPcode();
			initSpinner2(pCode);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * City choice: stores the name and code, then reloads districts.
	 */
	class SpinnerOnSelectedListener2 implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			city = ((MyListItem) adapterView.getItemAtPosition(position))
					.getName();
			cCode = ((MyListItem) adapterView.getItemAtPosition(position))
					.getPcode();
			initSpinner3(cCode);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * District choice: stores the name and code, then reloads streets, which may hide the street
	 * row.
	 */
	class SpinnerOnSelectedListener3 implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			district = ((MyListItem) adapterView.getItemAtPosition(position))
					.getName();
			dCode = ((MyListItem) adapterView.getItemAtPosition(position))
					.getPcode();
			initSpinner4(dCode);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Street choice only records the name and code, because nothing depends on it.
	 */
	class SpinnerOnSelectedListener4 implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			street = ((MyListItem) adapterView.getItemAtPosition(position))
					.getName();
			sCode = ((MyListItem) adapterView.getItemAtPosition(position))
					.getPcode();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	@Override
	protected void initView() {

	}

	/**
	 * In "change" mode this holds the Address from the intent; pressing Save replaces it with a
	 * freshly built one.
	 */
	Address address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address1);
		// context must be set before findViewById, because the network checks, toasts and adapters
		// use it.
		context = this;
		findViewById();
		initView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.add_address_bt_save: // 保存
			// The postcode must be empty or exactly 6 characters: "10001" (5) is rejected with the
			// 6-digit message. The name must be under 18 characters, so an 18-character name is
			// rejected.
			if (TextUtils.isEmpty(add_address_post.getText().toString())
					|| add_address_post.length() == 6) {
				if (add_address_name.getText().toString().length() < 18) {
					address = new Address();
					// Names and codes come from the latest spinner selections, not from the stored
					// address, so an edited address takes its region from what the spinners show.
					address.setCity(city);
					if (checkBox.isChecked()) {
						address.setIsDefault("1");
					} else {
						address.setIsDefault("0");
					}
					address.setDetailAddress(add_address_address.getText()
							.toString());
					address.setDistrict(district);
					address.setName(add_address_name.getText().toString());
					address.setPhone(add_address_phone.getText().toString());
					address.setPostCode(add_address_post.getText().toString());
					address.setProvince(province);
					address.setStreet(street);
					address.setcCode(cCode);
					address.setpCode(pCode);
					address.setdCode(dCode);
					address.setsCode(sCode);
					address.setAddressId(addressId);
					if (NetworkUtils.isNetworkAvailable(context)) {
						RequstClient.doSubAddress(address,
								new CustomResponseHandler(this) {
									@Override
									public void onSuccess(int arg0,
											Header[] arg1, String arg2) {
										super.onSuccess(arg0, arg1, arg2);
										JSONObject jsonObjectSubAddress;
										try {
											jsonObjectSubAddress = new JSONObject(
													arg2);
											String errorStr = jsonObjectSubAddress
													.optString("error");
											// The server message is shown whether or not the call
											// succeeded. Only error "0" closes the screen, and
											// result 100 is set only when the caller passed an
											// "isEmpty" extra.
											DisplayToast(jsonObjectSubAddress
													.optString("msg"));
											if (errorStr.equals("0")) {
												if (getIntent()
														.getStringExtra(
																"isEmpty") != null) {
													setResult(100);
												}
												finish();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});
					} else {
						ToastUtils.showShortToast(context, "网络异常,请检查网络");
					}
				} else {
					DisplayToast("姓名长度过长！");
				}

			} else {
				DisplayToast("邮编长度为6位！");
			}

			break;
		case R.id.add_address_bt_next: // 下一步
			// Goes on to the exchange details and finishes this screen without submitting an
			// address.
			Intent intent = new Intent(this, HuanHuoInfoActivity.class);
			startActivity(intent);
			finish();

			break;
		default:
			break;
		}
	}

	/**
	 * Re-evaluates whether Save is enabled after edits. The watched view identifies the field; the
	 * postcode watcher falls to default, so the postcode never affects Save.
	 */
	class IsEmptyTextWatch implements TextWatcher {

		private View view;

		public IsEmptyTextWatch(View view) {
			this.view = view;
		}

		/**
		 * Save is enabled only when name, phone and detail address are all non-empty; the postcode
		 * is checked separately on click.
		 */
		public void check() {
			if (!TextUtils.isEmpty(add_address_name.getText())
					&& !TextUtils.isEmpty(add_address_phone.getText())
					&& !TextUtils.isEmpty(add_address_address.getText())) {
				bt_save.setEnabled(true);
			} else {
				bt_save.setEnabled(false);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			s.toString();
			switch (view.getId()) {
			case R.id.add_address_name:
				check();

				break;
			case R.id.add_address_phone:
				check();

				break;
			case R.id.add_address_address:
				check();
				break;

			default:
				break;
			}
		}
	}
}
