/*
 * Collects a shipping address, either blank for a new entry or prefilled from an Address passed in
 * the intent, and submits it to the server. onCreate sets the layout and context, then
 * findViewById wires the listeners and reads the intent's "data" extra to pick one of three modes,
 * then initView fetches the input method manager. The province, city, district and street names
 * and their codes are shared fields: the change mode fills them from the passed Address, the
 * public setters below overwrite them, and the save click reads them all into a new Address. A
 * text watcher disables the save button whenever an edit leaves the name, phone or detail address
 * empty.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.MyListItem;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.address.view.AddressDataInit;
import com.daltafen.aolaigo.ui.address.view.AddressPopupWindow;
import com.daltafen.aolaigo.ui.address.view.StreetPopupWindow;
import com.daltafen.aolaigo.ui.address.view.ToastView;
import com.daltafen.aolaigo.ui.huanhuo.HuanHuoInfoActivity;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 收货地址新增页面
 *
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in onCreate before findViewById runs; used for the network check and toasts,
	 * including inside the response callback.
	 */
	Context context;
	private String data;
	private String info;
	private CheckBox checkBox;
	EditText add_address_address;
	EditText add_address_name;
	EditText add_address_phone;
	private String province;
	private String city;
	private String district;
	/**
	 * Starts as an empty string rather than null; setStreetList sets it to null when a region has
	 * no streets, and the change mode copies it from the passed Address.
	 */
	private String street = "";

	/**
	 * Region codes stay null until the change mode or setCode fills them, and initStreetData does
	 * nothing unless all three are non-null.
	 */
	String pCode;
	String cCode;
	String dCode;
	// 街道Code
	private String sCode = "";
	private Address address;
	/**
	 * Sent with the save request: "0" in the new mode, the existing id in the change mode, and
	 * null in the third mode.
	 */
	private String addressId;
	private AddressPopupWindow addressPopupWindow;
	private StreetPopupWindow streetPopupWindow;
	private View lineView;
	private List<MyListItem> listMyListItem;
	private InputMethodManager imm;
	private AddAddressAdapter myAdapter;
	private TextView add_address_provincial_city;
	private TextView add_address_street;
	private EditText add_address_post;
	Button bt_save;
	private Button bt_next;

	private int pPosition = 0;
	private int cPosition = 0;
	private int dPosition = 0;
	private int sPosition = 0;
	/**
	 * Street list given to the street popup, taken from AddressDataInit on each click of the
	 * street row.
	 */
	private List<StreetModel> streetList;
	/**
	 * Most recent list passed to setStreetList; when it is non-empty it is used instead of the
	 * AddressDataInit list.
	 */
	private List<StreetModel> streetDataList;
	
	private LinearLayout mAddressStreet,mAddressLocation;

	// 判断姓名是否只包含中文、英文及数字,且不为空
	public boolean RegexName(String str) {
		// Accepts one or more ASCII letters, digits or CJK ideographs from U+4E00 to U+9FA5; the
		// anchors force the whole string to match, so empty input fails and "ab 12" fails because
		// of its space.
		String strPattern = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
		return str.matches(strPattern);
	}

	@Override
	protected void findViewById() {

		checkBox = (CheckBox) findViewById(R.id.add_address_CheckBox);
		add_address_address = (EditText) findViewById(R.id.add_address_address1);
		add_address_name = (EditText) findViewById(R.id.add_address_name);
		add_address_phone = (EditText) findViewById(R.id.add_address_phone);
		add_address_provincial_city = (TextView) findViewById(R.id.add_address_provincial_city);
		add_address_street = (TextView) findViewById(R.id.add_address_street);
		add_address_post = (EditText) findViewById(R.id.add_address_post);
		mAddressStreet = (LinearLayout) findViewById(R.id.mAddressStreet);
		mAddressLocation = (LinearLayout) findViewById(R.id.mAddressLocation);
		// The watchers are attached before the change mode calls setText, so prefilling the fields
		// also runs check and can enable the save button.
		add_address_post.addTextChangedListener(new IsEmptyTextWatch(
				add_address_post));
		add_address_name.addTextChangedListener(new IsEmptyTextWatch(
				add_address_name));
		add_address_phone.addTextChangedListener(new IsEmptyTextWatch(
				add_address_phone));
		add_address_address.addTextChangedListener(new IsEmptyTextWatch(
				add_address_address));

		mAddressLocation.setOnClickListener(this);
		mAddressStreet.setOnClickListener(this);
		add_address_provincial_city.setOnClickListener(this);
		add_address_street.setOnClickListener(this);
		bt_save = (Button) findViewById(R.id.bt_save);
		bt_next = (Button) findViewById(R.id.bt_next);
		bt_next.setOnClickListener(this);
		bt_save.setOnClickListener(this);
		addressPopupWindow = new AddressPopupWindow(this);
		streetPopupWindow = new StreetPopupWindow(this);
		lineView = findViewById(R.id.view_line_street);
		
		// A null or unrecognised "data" value matches no branch, so no title bar is built and
		// every field stays empty.
		info = getIntent().getStringExtra("data");
		if (info != null) {
			if (info.equals("new")) {
				new TitleBar(this, "新建收货人", 1, false);
				addressId = "0";

			} else if (info.equals("change")) {
				// The change mode needs a serializable "address" extra, and its getIsDefault value
				// is compared with equals below.
				address = (Address) getIntent().getSerializableExtra("address");
				add_address_address.setText(address.getDetailAddress());
				add_address_name.setText(address.getName());
				add_address_phone.setText(address.getPhone());
				add_address_post.setText(address.getPostCode());
				String provincialCity = address.getProvince()
						+ address.getCity() + address.getDistrict();
				add_address_provincial_city.setText(provincialCity);

				addressId = address.getAddressId();
				province = address.getProvince();
				city = address.getCity();
				district = address.getDistrict();
				street = address.getStreet();

				pCode = address.getpCode();
				cCode = address.getcCode();
				dCode = address.getdCode();
				sCode = address.getsCode();

				// The street row and its divider show only when both the stored street code and
				// name are non-empty; an Address whose sCode is "" hides both.
				if (!TextUtils.isEmpty(sCode) && !TextUtils.isEmpty(street)) {
					mAddressStreet.setVisibility(View.VISIBLE);
					lineView.setVisibility(View.VISIBLE);
					add_address_street.setText(address.getStreet());
				} else {
					mAddressStreet.setVisibility(View.GONE);
					lineView.setVisibility(View.GONE);
				}

				if (address.getIsDefault().equals("1")) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}

				// 根据查询的三级地址查询街道信息
				initStreetData();

				// 修改地址
				new TitleBar(this, "修改收货地址", 1, false, true, addressId);

			} else if (info.equals("换货")) {
				// The third mode hides the save button and the default checkbox and shows the next
				// button instead.
				new TitleBar(this, "收货地址", 2);
				bt_save.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				bt_next.setVisibility(View.VISIBLE);

			}
		}

	}

	/**
	 * 重新查询三级地址联动数据
	 */
	public void initStreetData() {

		// The AddressDataInit lookup runs on a background thread off the UI thread, and nothing
		// here waits for it to finish.
		new Thread(new Runnable() {

			@Override
			public void run() {

				if (pCode != null && cCode != null && dCode != null) {
					// 省、市、县、镇
					AddressDataInit.getInstance().setPopupWindow(pCode, cCode,
							dCode);
					// 街道数据
					AddressDataInit.getInstance().initSteetDatas();
				}
			}
		}).start();

	}

	@Override
	protected void initView() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bt_save:
			// Names of 18 or more characters are rejected before the character check, so a
			// 17-character name still goes on to the regex.
			if (add_address_name.getText().toString().length() < 18) {
				if (RegexName(add_address_name.getText().toString())) {
					// A fresh Address is built from the current fields, replacing any Address
					// loaded in the change mode, while addressId keeps that mode's id or "0".
					address = new Address();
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
					address.setPostCode(add_address_post.getText()
							.toString());
					address.setProvince(province);
					address.setStreet(street);
					// 三级地址Code
					address.setcCode(cCode);
					address.setpCode(pCode);
					address.setdCode(dCode);
					// 街道code
					address.setsCode(sCode);
					address.setAddressId(addressId);

					if (NetworkUtils.isNetworkAvailable(context)) {
						RequstClient.doSubAddress(address,
								new CustomResponseHandler(this) {

									@Override
									public void onSuccess(
											int statusCode,
											Header[] headers,
											String response) {
										super.onSuccess(statusCode, headers, response);
										try {
											JSONObject object = new JSONObject(
													response);
											String code = object
													.optString("error");
											String msg = object
													.optString("msg");
											// Only an exact match of this server message is
											// replaced by a local success toast; every other
											// message is shown as received.
											if ("收货地址新增成功".equals(msg)) {
												ToastView
														.show(context,
																"地址新建成功");
											} else {
												DisplayToast(object
														.optString("msg"));
											}
											// Closing depends on the error field rather than msg:
											// only "0" finishes the screen, and when the caller
											// passed an "isEmpty" extra, result code 100 is set
											// first.
											if (code.equals("0")) {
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
						ToastUtils.show(context, "网络异常,请检查网络");
					}
				} else {
					DisplayToast("姓名只能包含中文、英文及数字！");
				}
			} else {
				DisplayToast("姓名长度过长！");
			}

			break;
		case R.id.bt_next:
			// Opens the next activity and finishes this one without sending the address.
			Intent intent = new Intent(this, HuanHuoInfoActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.mAddressLocation:
		case R.id.add_address_provincial_city:
			// Hides the soft keyboard for the name, phone and address fields before the region
			// popup opens.
			imm.hideSoftInputFromWindow(
					add_address_name.getWindowToken(), 0); // 强制隐藏键盘
			imm.hideSoftInputFromWindow(add_address_phone.getWindowToken(),
					0);
			imm.hideSoftInputFromWindow(add_address_address.getWindowToken(),
					0);
			// Builds the popup first, then shows it anchored to the clicked view.
			addressPopupWindow.getPopupWindow();
			addressPopupWindow.setAtLocation(v);
			break;

		case R.id.mAddressStreet:
		case R.id.add_address_street:

			imm.hideSoftInputFromWindow(
					add_address_name.getWindowToken(), 0); // 强制隐藏键盘
			imm.hideSoftInputFromWindow(add_address_phone.getWindowToken(),
					0);
			imm.hideSoftInputFromWindow(add_address_address.getWindowToken(),
					0);

			// 获取街道列表
			streetList = AddressDataInit.getInstance().getStreetList();

			// A non-empty list from setStreetList takes precedence, so the latest region choice
			// decides which streets are offered.
			if(streetDataList!=null && streetDataList.size() != 0) {
				streetList = streetDataList;
			}

			// The current street code is passed along with the list.
			streetPopupWindow.getPopupWindow(streetList, sCode);
			streetPopupWindow.setAtLocation(v);

			break;
		}
	}

	/**
	 * Acts only after a change; the view given at construction picks the branch, so edits to the
	 * postcode field never touch the save button.
	 */
	class IsEmptyTextWatch implements TextWatcher {

		private View view;

		public IsEmptyTextWatch(View view) {
			this.view = view;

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

			String str = s.toString();
			switch (view.getId()) {

			case R.id.add_address_post:

				break;

			case R.id.add_address_name:
				check();
				break;

			case R.id.add_address_phone:
				check();
				break;

			case R.id.add_address_address1:
				check();
				break;

			}
		}

		/**
		 * Enables saving only when all three required fields hold text; the postcode and region
		 * fields are not checked.
		 */
		public void check() {
			if (TextUtils.isEmpty(add_address_name.getText())
					|| TextUtils.isEmpty(add_address_phone.getText())
					|| TextUtils.isEmpty(add_address_address.getText())) {
				bt_save.setEnabled(false);
			} else {
				bt_save.setEnabled(true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		// Set before findViewById so that every later click handler and callback sees a non-null
		// context.
		context = this;
		findViewById();// 初始化控件
		initView();// 初始化方法
	}

	/**
	 *  刷新三级地址的code
	 * @param pCode 
	 * @param cCode
	 * @param dCode
	 */
	public void setCode(String pCode, String cCode, String dCode) {

		// Only stores the codes; unlike the change mode, which calls initStreetData, it does not
		// reload street data.
		this.pCode = pCode;
		this.cCode = cCode;
		this.dCode = dCode;

	}

	/**
	 * 刷新三级地址名称
	 * @param province 省
	 * @param city 市
	 * @param district 县区
	 */
	public void setName(String province, String city, String district) {
		// Stores the names without updating the label; setprovincialCityText sets the visible text
		// separately.
		this.province = province;
		this.city = city;
		this.district = district;
	}


	public void setStreetCode(String sCode) {
		this.sCode = sCode;
	}

	public void setStreetList(List<StreetModel> streetList) {

		// Selects the first street: for a list [A, B] the row shows, street becomes A's name and
		// sCode A's id. An empty list hides the row and nulls both, so a later save sends null
		// street values.
		this.streetDataList = streetList;
		// 有数据
		if (streetList.size() > 0) {
			mAddressStreet.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);

			street = streetList.get(0).getName();
			sCode = streetList.get(0).getId();

			setStreetText(streetList.get(0).getName());
		}else{
			mAddressStreet.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			
			street = null;
			sCode = null;
		}
	}

	public void setStreetName(String streetModel) {
		// Updates only the stored name; sCode and the visible label are left unchanged.
		street = streetModel;
	}

	public void setStreetText(String streetName) {
		add_address_street.setText(streetName);
	}

	public void setprovincialCityText(String areaName) {
		add_address_provincial_city.setText(areaName);
	}

}
