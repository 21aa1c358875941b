/*
 * Lets the user enter a delivery address in one of three modes chosen by the "data" intent extra.
 * "new" starts blank with address id "0", "change" fills the fields from a serialized Address and
 * preloads its street data, and "换货" swaps save and default for a next button. The public setters
 * store the chosen region names, codes and street list, which the popups' clicks and the save step
 * read. Text watchers keep save disabled while name, phone or detail address is empty. Save checks
 * the name, builds an Address from the fields and stored codes, submits it and closes on error
 * "0".
 */
package com.daltafen.aolaigo.ui.me.address;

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
import com.daltafen.aolaigo.ui.huanhuo.HuanHuoInfoActivity;
import com.daltafen.aolaigo.ui.me.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.view.AddressDataInit;
import com.daltafen.aolaigo.ui.me.address.view.AddressPopupWindow;
import com.daltafen.aolaigo.ui.me.address.view.StreetPopupWindow;
import com.daltafen.aolaigo.ui.me.address.view.ToastView;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.TextInputFilter;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加地址界面
 * 
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	private EditText add_address_name;
	private EditText add_address_phone;
	private EditText add_address_post;
	private EditText add_address_address;
	private TextView add_address_provincial_city;
	private TextView add_address_street;
	private CheckBox checkBox;
	private Button bt_save;
	private Button bt_next;
	private String data;
	private String info;
	private List<MyListItem> listMyListItem;
	private AddAddressAdapter myAdapter;
	private String province;
	private String city;
	private String district;
	/**
	 * Starts empty, is replaced in change mode, and becomes null when setStreetList receives an
	 * empty list.
	 */
	private String street="";
	private String sCode = "";
	private List<StreetModel> streetList;
	private Context context;
	private InputMethodManager imm;
	private AddressPopupWindow addressPopupWindow;
	private StreetPopupWindow streetPopupWindow;
	private String cCode;
	private String dCode;
	private String pCode;
	/**
	 * "0" in new mode and the stored id in change mode; it stays null when no mode matches.
	 */
	private String addressId;
	private LinearLayout mAddressStreet, mAddressLocation;
	private int pPosition = 0;
	private int cPosition = 0;
	private int dPosition = 0;
	private int sPosition = 0;
	/**
	 * A street list given through setStreetList; when non-empty, the street popup uses it instead
	 * of the shared AddressDataInit list.
	 */
	private List<StreetModel> streetDataList;
	private Address address;
	private View lineView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address_new);
		context=this;
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		checkBox = (CheckBox) findViewById(R.id.checkBox_default);
		add_address_address = (EditText) findViewById(R.id.add_address_detail);
		add_address_name = (EditText) findViewById(R.id.add_address_name);
		add_address_phone = (EditText) findViewById(R.id.add_address_tel);
		add_address_provincial_city = (TextView) findViewById(R.id.add_address_provincial_city);
		add_address_street = (TextView)findViewById(R.id.add_address_street);
		add_address_post = (EditText) findViewById(R.id.add_address_postcode);
		mAddressStreet = (LinearLayout) findViewById(R.id.address_street_linearlayout);
		mAddressLocation = (LinearLayout) findViewById(R.id.address_location_linearlayout);

		// The postcode watcher reaches the default case in afterTextChanged, so the postcode never
		// changes save's state.
		add_address_post.addTextChangedListener(new IsEmptyTextWatch(add_address_post));
		add_address_name.addTextChangedListener(new IsEmptyTextWatch(add_address_name));
		add_address_phone.addTextChangedListener(new IsEmptyTextWatch(add_address_phone));
		add_address_address.addTextChangedListener(new IsEmptyTextWatch(add_address_address));

		mAddressLocation.setOnClickListener(this);
		mAddressStreet.setOnClickListener(this);
		add_address_provincial_city.setOnClickListener(this);
		add_address_street.setOnClickListener(this);
		bt_save = (Button) findViewById(R.id.button_add);
		bt_next = (Button) findViewById(R.id.bt_huanhuo_next);
		bt_next.setOnClickListener(this);
		bt_save.setOnClickListener(this);
		addressPopupWindow = new AddressPopupWindow(this);
		streetPopupWindow = new StreetPopupWindow(this);
		lineView = findViewById(R.id.address_location_line);

		Intent intent = getIntent();
		// When the extra is missing, every mode branch is skipped and the screen acts like an
		// unnamed new form.
		info = intent.getStringExtra("data");
		if (info!=null) {
			if (info.equals("new")) {
				symeto_eventname=this.getClass().getName() + "_new";
				new TitleBarHelper(this, "新建收货人", 1, false);
				addressId = "0";
			}else if(info.equals("change")){
				// Change mode reads the "address" extra without a null check.
				address= (Address) getIntent().getSerializableExtra("address");
				add_address_address.setText(address.getDetailAddress());
				add_address_name.setText(address.getName());
				add_address_phone.setText(address.getPhone());
				add_address_post.setText(address.getPostCode());
				// The parts are joined with no separator, e.g. province, city and district run
				// together as one string.
				String str = address.getProvince()+address.getCity()+address.getDistrict();
				add_address_provincial_city.setText(str);
				addressId = address.getAddressId();
				province = address.getProvince();
				city = address.getCity();
				district = address.getDistrict();
				street=address.getStreet();
				pCode=address.getpCode();
				cCode=address.getcCode();
				dCode=address.getdCode();
				sCode=address.getsCode();

				// The street row is shown only when both the street code and the street name are
				// non-empty.
				if (!TextUtils.isEmpty(sCode) && !TextUtils.isEmpty(street)) {
					mAddressStreet.setVisibility(View.VISIBLE);
					lineView.setVisibility(View.VISIBLE);
					add_address_street.setText(address.getStreet());
				} else {
					mAddressStreet.setVisibility(View.GONE);
					lineView.setVisibility(View.GONE);
				}

				// An isDefault value of "1" checks the box; any other value leaves it unchecked.
				if (address.getIsDefault().equals("1")) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
				// Preloads the street data for the stored codes so the street popup can offer it.
				initStreetData();
				symeto_eventname=this.getClass().getName() + "_change";
				new TitleBarHelper(this, "修改收货地址", 1,false,false,addressId);
			}else if(info.equals("换货")){
				symeto_eventname=this.getClass().getName();
				new TitleBarHelper(this, "收货地址", 2);
				bt_save.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				bt_next.setVisibility(View.VISIBLE);
			}
		}
		// The emoji filter is applied to all four inputs in every mode.
		TextInputFilter.getInstance().applyEmojiFilter(add_address_name,this);
		TextInputFilter.getInstance().applyEmojiFilter(add_address_phone,this);
		TextInputFilter.getInstance().applyEmojiFilter(add_address_address,this);
		TextInputFilter.getInstance().applyEmojiFilter(add_address_post,this);
	}

	@Override
	protected void initView() {
		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_address_provincial_city:
			case R.id.address_location_linearlayout:
				// Closes the keyboard from the name, phone and detail fields before the popup is
				// shown.
				imm.hideSoftInputFromWindow(add_address_name.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(add_address_phone.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(add_address_address.getWindowToken(), 0);
				addressPopupWindow.getPopupWindow();
				addressPopupWindow.setAtLocation(v);
				break;
			case R.id.add_address_street:
			case R.id.address_street_linearlayout:
				imm.hideSoftInputFromWindow(add_address_name.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(add_address_phone.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(add_address_address.getWindowToken(), 0);

				// Starts from the shared AddressDataInit street list and switches to
				// streetDataList when it holds entries. sCode tells the popup which street is
				// current.
				streetList = AddressDataInit.getInstance().getStreetList();
				if (streetDataList!=null&&streetDataList.size()!=0){
					streetList = streetDataList;
				}
				streetPopupWindow.getPopupWindow(streetList, sCode);
				streetPopupWindow.setAtLocation(v);
				break;
			case R.id.button_add:
				// Names of 18 or more characters are rejected, so 17 characters is the longest
				// name accepted.
				if (add_address_name.getText().toString().length() >= 18) {
					DisplayToast("姓名长度过长！");
				} else {
					if (!RegexName(add_address_name.getText().toString())) {
						DisplayToast("姓名只能包含中文、英文及数字！");
					} else {
						// A new Address is built on each save from the field text and the names
						// and codes stored by the setters.
						address = new Address();
						address.setCity(city);
						if (checkBox.isChecked()){
							address.setIsDefault("1");
						} else {
							address.setIsDefault("0");
						}
						address.setDetailAddress(add_address_address.getText().toString());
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
						// With no network, nothing is sent and only a toast is shown.
						if(NetworkUtils.isNetworkAvailable(context)){
							RequstClient.doSubAddress(address,new CustomResponseHandler(this) {
								@Override
								public void onSuccess(int statusCode, Header[] headers, String content) {
									super.onSuccess(statusCode, headers, content);
									JSONObject rootJson;
									try {
										rootJson = new JSONObject(content);
										String error = rootJson.optString("error");
										// Only the exact message text for a new address shows the
										// image toast; any other msg, an edit's included, shows as
										// text. Whether the screen closes depends only on error
										// "0".
										if ("收货地址新增成功".equals(rootJson.optString("msg"))) {
											ToastView.show(AddAddressActivity.this.context, R.drawable.img_my_new_address_complete);
										} else {
											DisplayToast(rootJson.optString("msg"));
										}
										if (error.equals("0")) {
											finish();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						}else {
							ToastUtils2.showToast(context, "网络异常,请检查网络");
						}

					}
				}
				break;
			case R.id.bt_huanhuo_next: // 下一步
				// Opens the exchange info screen and closes this one, without saving anything.
				startActivity(new Intent(this, HuanHuoInfoActivity.class));
				finish();
				break;
			default:
				break;
		}
	}

	/***
	 * 验证是否为正确格式
	 */
	public boolean RegexName(String nameString) {
		// Accepts one or more ASCII letters, digits or CJK ideographs from U+4E00 to U+9FA5.
		// Spaces, punctuation and the empty string fail, so "张三abc" passes but "Li Lei" fails
		// because of the space.
		return nameString.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$");
	}


	public void initStreetData() {
		// Runs on a new thread and only when all three region codes are set. It returns at once,
		// and nothing here waits for the data to finish loading.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (pCode!=null&&cCode!=null&&dCode!=null){
					AddressDataInit.getInstance().setPopupWindow(pCode,cCode,dCode);
					AddressDataInit.getInstance().initSteetDatas();
				}
			}
		}
		).start();
	}

	/**
	 * set address street text
	 * @param streetName
     */
	public void setStreetText(String streetName) {
		add_address_street.setText(streetName);
	}

	/**
	 * set address provincial city text
	 * @param provincialCity
     */
	public void setprovincialCityText(String provincialCity) {
		add_address_provincial_city.setText(provincialCity);
	}

	/**
	 * set location codes
	 * @param pCode
	 * @param cCode
	 * @param dCode
     */
	public void setCode(String pCode,String cCode,String dCode) {
		this.pCode = pCode;
		this.cCode = cCode;
		this.dCode = dCode;
	}

	/**
	 * set location names
	 * @param province
	 * @param city
	 * @param country
     */
	public void setName(String province, String city, String country) {
		this.province = province;
		this.city = city;
		this.district = country;
	}

	/**
	 * set street code
	 * @param tag
     */
	public void setStreetCode(String tag) {
		// This value is sent as sCode on save and marks the current street in the popup.
		this.sCode = tag;
	}

	/**
	 * set street name
	 * @param str
     */
	public void setStreetName(String str) {
		this.street = str;
	}

	/**
	 * A non-empty list shows the street row and preselects its first entry, e.g. [A (id 11), B]
	 * sets street A and sCode 11. An empty list hides the row and sets both to null. A null list
	 * throws on size().
	 */
	public void setStreetList(List<StreetModel> mDatas) {
		this.streetDataList = mDatas;
		int size = mDatas.size();
		if (size > 0) {
			mAddressStreet.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			street=mDatas.get(0).getName();
			sCode = mDatas.get(0).getId();
			setStreetText(mDatas.get(0).getName());
		} else {
			mAddressStreet.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			street = null;
			sCode = null;
		}
	}

	/**
	 * One watcher per field; the id of the watched view decides whether check() runs.
	 */
	class IsEmptyTextWatch implements TextWatcher {
		private View view;

		public IsEmptyTextWatch(View view) {
			this.view = view;
		}

		/**
		 * Save is enabled only when name, phone and detail address are all non-empty; postcode and
		 * region are not checked.
		 */
		public void check() {
			if (TextUtils.isEmpty(add_address_name.getText()) ||
					TextUtils.isEmpty(add_address_phone.getText()) ||
					TextUtils.isEmpty(add_address_address.getText())) {
				bt_save.setEnabled(false);
			} else {
				bt_save.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			switch (view.getId()) {
				case R.id.add_address_name:
					check();
					break;
				case R.id.add_address_tel:
					check();
					break;
				case R.id.add_address_detail:
					check();
					break;
				default:
					break;
			}
		}
	}
}
