/*
 * Shows a full-screen popup with three linked wheels for province, city and district, filled from
 * the arrays and maps of AddressDataInit. Turning the province wheel rebuilds the city wheel, and
 * that in turn rebuilds the district wheel, while the mCurrent* names and ids follow the wheels.
 * Confirm sends the selection, its codes and the chosen district's street list to the hosting
 * AddAddressActivity, so the context must be that activity. getPopupWindow must build the window
 * before setAtLocation can show it.
 */
package com.daltafen.aolaigo.ui.me.address.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.address.AddAddressActivity;
import com.daltafen.aolaigo.ui.me.address.cascade.model.CityModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.DistrictModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.ProvinceModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressPopupWindow implements OnClickListener,
		OnWheelChangedListener {

	private Button mBtnConfirm, mBtnClose;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private View mPopupWindow_view;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;

	/**
	 * 所有省
	 */
	private ProvinceModel[] mProvinceArray;


	protected Map<String, CityModel[]> mCitisDatasMap;

	protected Map<String, DistrictModel[]> mDistrictDatasMap;

	protected Map<String, StreetModel[]> mStreetDatasMap;

	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName = "";
	/**
	 * 当前省的id
	 */
	protected String mCurrentProviceId;
	/**
	 * 当前市的id
	 */
	protected String mCurrentCityId;
	/**
	 * 当前区的id
	 */
	protected String mCurrentDistrictId = "";


	/**
	 * District picked at the last confirm; its street list is the one handed to the activity.
	 */
	DistrictModel districtModel;
	int pCurrent;
	int aCurrent;
	String areas[];
	String cities[];

	private PopupWindow popupWindow;

	public AddressPopupWindow(Context context) {
		this.context = context;
	}

	private void initView() {
		mViewProvince = (WheelView) mPopupWindow_view
				.findViewById(R.id.id_province);
		mViewCity = (WheelView) mPopupWindow_view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) mPopupWindow_view
				.findViewById(R.id.id_district);
		mBtnConfirm = (Button) mPopupWindow_view
				.findViewById(R.id.address_confirm);
		mBtnClose = (Button) mPopupWindow_view
				.findViewById(R.id.address_close);

		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);

		mBtnConfirm.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);
	}

	/**
	 * 初始化PopupWindow
	 */
	protected void initPopuptWindow() {
		mPopupWindow_view = View.inflate(context,
				R.layout.address_popupwindow_layout, null);
		popupWindow = new PopupWindow(mPopupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		initView();

		setUpData();
	}

	/**
	 * 获取PopupWindow
	 */
	public void getPopupWindow() {
		// The first call builds the window. Once it exists, later calls only dismiss it and
		// return, so setAtLocation reuses the same window and wheel state.
		if (null != popupWindow) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * Needs the window built by getPopupWindow; anchors it to the bottom of the given view's
	 * window.
	 */
	public void setAtLocation(View view) {
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_close:
			popupWindow.dismiss();
			break;
		case R.id.address_confirm:
			showSelectedResult();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化数据
	 */
	private void setUpData() {
		initProvinceDatas();
		// If the background parse has not finished, the array is still null and the wheels stay
		// empty. This runs only when the window is first built, so reopening the popup does not
		// reload the data.
		if (mProvinceArray == null||mProvinceArray.length == 0){
			return;
		}
		mProvinceDatas = getProvinceDatas(mProvinceArray);
		mViewProvince
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));

		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		// updateCities already ends with updateAreas, so this call fills the districts of the same
		// city a second time.
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			// Uses the wheel's new index into the current city's district array; the wheel's items
			// were built from that same array in updateAreas.
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityId)[newValue].getName();
			mCurrentDistrictId = mDistrictDatasMap.get(mCurrentCityId)[newValue].getId();
		}
	}

	/**
	 * 区
	 */
	private void updateAreas() {
		// Example: with province P and the city wheel at 2, the city id comes from
		// mCitisDatasMap.get(P)[2], and the districts are looked up under that id.
		aCurrent = mViewCity.getCurrentItem();
		// A province with no cities clears the city and district selection and leaves the district
		// wheel empty.
		if (cities.length == 0) {
			mCurrentCityName = "";
			mCurrentCityId = "";
			mCurrentDistrictName = "";
			mCurrentDistrictId = "";
			this.areas = new String[0];
			mViewDistrict
					.setViewAdapter(new ArrayWheelAdapter<String>(context, this.areas));
			return;
		}
		mCurrentCityName = cities[aCurrent];
		mCurrentCityId = mCitisDatasMap.get(mCurrentProviceName)[aCurrent].getId();
		DistrictModel[] areas = mDistrictDatasMap.get(mCurrentCityId);
		this.areas = new String[areas.length];
		for(int i = 0 ;i < areas.length;i++) {
			this.areas[i] = areas[i].getName();
		}
		mViewDistrict
				.setViewAdapter(new ArrayWheelAdapter<String>(context, this.areas));
		// With no districts, the district name and id keep whatever they held before.
		if (this.areas.length > 0){
			mCurrentDistrictName = this.areas[0];
		}
		if (areas.length != 0) {
			mCurrentDistrictId = areas[0].getId();
		}
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * 市
	 */
	private void updateCities() {
		// The province name is the key into mCitisDatasMap, so the city array matches the province
		// shown.
		pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceArray[pCurrent].getName();
		mCurrentProviceId = mProvinceArray[pCurrent].getId();
		CityModel[] cities = mCitisDatasMap.get(mCurrentProviceName);
		this.cities = new String[cities.length];
		for(int i = 0 ;i < cities.length;i++) {
			this.cities[i] = cities[i].getName();
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, this.cities));
		// Resets the city wheel to its first entry before the districts are rebuilt from it.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 确认
	 */
	private void showSelectedResult() {
		// Takes the district by the wheel's current index, not by the stored id. With no
		// districts, a blank district with an empty name and id is used, and those blanks are
		// copied into the current fields.
		DistrictModel[] areas = mDistrictDatasMap.get(mCurrentCityId);
		if(areas != null && areas.length!=0){
			districtModel = areas[mViewDistrict.getCurrentItem()];
		}else{
			districtModel=new DistrictModel();
			districtModel.setName("");
			districtModel.setId("");
			districtModel.setStreetList(null);
			mCurrentDistrictName = districtModel.getName();
			mCurrentDistrictId = districtModel.getId();
		}
		// A null street list is passed on as an empty list, so the activity always receives a
		// list.
		List<StreetModel> streetList = districtModel.getStreetList();
		if(streetList == null || "".equals(streetList)){
			streetList = new ArrayList<StreetModel>();
		}
		((AddAddressActivity)context).setStreetList(streetList);

		// Names are joined with no separator; for example, province A, city B and district C give
		// "ABC".
		String showString = mCurrentProviceName + mCurrentCityName + mCurrentDistrictName;
		((AddAddressActivity)context).setprovincialCityText(showString);
		((AddAddressActivity)context).setCode(mCurrentProviceId,mCurrentCityId,mCurrentDistrictId);
		((AddAddressActivity)context).setName(mCurrentProviceName,mCurrentCityName,mCurrentDistrictName);
		popupWindow.dismiss();
	}

	/**
	 * 获取所有省的名称
	 *
	 * @param arr 所有省
	 * @return 省名称数组
	 */
	public String[] getProvinceDatas(ProvinceModel[] arr) {
		// Also overwrites mProvinceDatas with the new names array, which it then returns.
		mProvinceDatas = new String[arr.length];
		for (int i = 0; i < mProvinceDatas.length; i++) {
			// 遍历所有省的数据
			mProvinceDatas[i] = arr[i].getName();
		}
		return mProvinceDatas;
	}

	/**
	 * Copies the references held by AddressDataInit at this moment; a later background parse does
	 * not update these fields.
	 */
	public void initProvinceDatas(){
		AddressDataInit aInit = AddressDataInit.getInstance();
		mProvinceArray=aInit.getmProvinceArray();
		mCitisDatasMap=aInit.getmCitisDatasMap();
		mDistrictDatasMap=aInit.getmDistrictDatasMap();
		mStreetDatasMap=aInit.getmStreetDatasMap();
	}
}
