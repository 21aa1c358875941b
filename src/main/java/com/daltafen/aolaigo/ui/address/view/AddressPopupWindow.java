/*
 * Shows a full-screen popup with three linked wheels for province, city and district, fed from the
 * tables AddressDataInit parsed, and reports the confirmed choice to the hosting
 * AddAddressActivity. Building the window pulls the shared tables, fills the province wheel and
 * cascades down: updateCities fills the city wheel and calls updateAreas, which fills the district
 * wheel. Turning a wheel reruns the cascade from that level. The current names and codes are kept
 * in fields that the confirm button sends to the activity together with the chosen district's
 * streets.
 */
package com.daltafen.aolaigo.ui.address.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.address.AddAddressActivity;
import com.daltafen.aolaigo.ui.address.cascade.model.CityModel;
import com.daltafen.aolaigo.ui.address.cascade.model.DistrictModel;
import com.daltafen.aolaigo.ui.address.cascade.model.ProvinceModel;
import com.daltafen.aolaigo.ui.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressPopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private PopupWindow popupWindow;
    private View mPopupWindow_view;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    protected String mCurrentProviceName;
    protected String mCurrentProviceId;

    protected String mCurrentCityName;
    protected String mCurrentCityId;

    protected String mCurrentDistrictName = "";
    protected String mCurrentDistrictId = "";
    private Button mBtnConfirm, mBtnClose;

    private Context context;

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, CityModel[]> mCitisDatasMap;
    /**
     * key - 市的code values - 区
     */
    protected Map<String, DistrictModel[]> mDistrictDatasMap;

    
    protected Map<String, StreetModel[]> mStreetDatasMap;
    private ProvinceModel[] mProvinceArray;

    /**
     * The context is cast to AddAddressActivity when a result is confirmed, so it must be that
     * activity.
     */
    public AddressPopupWindow(Context context) {
        this.context = context;
    }

    private void initView() {
        mViewProvince = (WheelView) mPopupWindow_view.findViewById(R.id.id_province);
        mViewCity = (WheelView) mPopupWindow_view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mPopupWindow_view.findViewById(R.id.id_district);
        mBtnConfirm = (Button) mPopupWindow_view.findViewById(R.id.btn_confirm);
        mBtnClose = (Button) mPopupWindow_view.findViewById(R.id.btn_close);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    /**
     * Needs AddressDataInit's background parse to have finished; otherwise the province array is
     * null and getProvinceDatas fails on its length.
     */
    private void setUpData() {
        initProvinceDatas();
        mProvinceDatas = getProvinceDatas(mProvinceArray);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        // updateCities already ends with updateAreas, so this runs it a second time with the same
        // city index 0.
        updateAreas();
    }

    private void showSelectedResult() {
        // Districts are looked up by the current city code. When there are none, a placeholder
        // with empty name and code clears the district fields, so the result text holds only
        // province and city.
        DistrictModel[] districtModels = mDistrictDatasMap.get(mCurrentCityId);
        if (districtModels != null && districtModels.length != 0) {//如果districtModels长度不为0
            // The index comes from the district wheel, which updateAreas filled from this same
            // array in the same order.
            districtModel = districtModels[mViewDistrict.getCurrentItem()];
        } else {
            districtModel = new DistrictModel();
            districtModel.setName("");
            districtModel.setId("");
            districtModel.setStreetList(null);
            mCurrentDistrictName = districtModel.getName();
            mCurrentDistrictId = districtModel.getId();
        }
        List<StreetModel> streetList = districtModel.getStreetList();
        // A district without streets hands the activity an empty list rather than null.
        if (streetList == null || "".equals(streetList)) {
            streetList = new ArrayList<>();
        }
        ((AddAddressActivity) context).setStreetList(streetList);
        // Plain concatenation with no separator: province A, city B and district C give ABC.
        String s = mCurrentProviceName + mCurrentCityName + mCurrentDistrictName;
        ((AddAddressActivity) context).setprovincialCityText(s);
        ((AddAddressActivity) context).setCode(mCurrentProviceId, mCurrentCityId, mCurrentDistrictId);
        ((AddAddressActivity) context).setName(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
        popupWindow.dismiss();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    int aCurrent;
    /**
     * District names now on the district wheel, in the same order as the DistrictModel array for
     * mCurrentCityId.
     */
    String[] areas;

    /**
     * Relies on cities having been rebuilt by updateCities for the current province; the city
     * wheel index selects both the name in cities and the CityModel in mCitisDatasMap.
     */
    private void updateAreas() {
        aCurrent = mViewCity.getCurrentItem();
        // A province without cities clears the city and district fields and empties the district
        // wheel.
        if (cities.length == 0) {
            mCurrentCityName = "";
            mCurrentCityId = "";
            mCurrentDistrictName = "";
            mCurrentDistrictId = "";
            areas = new String[0];
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(context, areas));
            return;
        }
        mCurrentCityName = cities[aCurrent];
        // The code comes from the province's CityModel array at the same index; for example, wheel
        // index 2 picks the third city's name and code.
        String code = mCitisDatasMap.get(mCurrentProviceName)[aCurrent].getId();
        mCurrentCityId = code;
        DistrictModel[] areas2 = mDistrictDatasMap.get(mCurrentCityId);
        areas = new String[areas2.length];
        for (int i = 0; i < areas2.length; i++) {
            areas[i] = areas2[i].getName();
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(context, areas));
        // The first district becomes the default and the wheel is moved back to it, so a city
        // change always starts at that city's first district.
        if (areas.length > 0) {
            mCurrentDistrictName = areas[0];
        }
        if (areas2.length != 0) {
            mCurrentDistrictId = areas2[0].getId();
        }
        mViewDistrict.setCurrentItem(0);
    }

    /**
     * Filled in showSelectedResult, either from the district wheel or as an empty placeholder.
     */
    DistrictModel districtModel;
    /**
     * City names now on the city wheel, in the same order as the CityModel array for
     * mCurrentProviceName.
     */
    String[] cities;
    int pCurrent;

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The province index maps straight into mProvinceArray, whose order matches the names the
        // province wheel was given.
        pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceArray[pCurrent].getName();
        mCurrentProviceId = mProvinceArray[pCurrent].getId();
        CityModel[] cities2 = mCitisDatasMap.get(mCurrentProviceName);
        cities = new String[cities2.length];
        for (int i = 0; i < cities2.length; i++) {
            cities[i] = cities2[i].getName();
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // Resets the city wheel before updateAreas reads its index, so a province change starts at
        // its first city.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * The window is built only on the first call; later calls dismiss the existing one without
     * rebuilding it, and setAtLocation is what shows it.
     */
    public void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 初始化所有的省份
     */
    public String[] getProvinceDatas(ProvinceModel[] mProvinceArray) {
        // Also stores the names in mProvinceDatas, keeping the array's order so that wheel index i
        // is province i.
        mProvinceDatas = new String[mProvinceArray.length];
        for (int i = 0; i < mProvinceDatas.length; i++) {
            mProvinceDatas[i] = mProvinceArray[i].getName();
        }
        return mProvinceDatas;
    }

    /**
     * Order matters here: initView must find the wheels in the inflated layout before setUpData
     * fills them. The window is full-screen and focusable.
     */
    protected void initPopuptWindow() {
        mPopupWindow_view = View.inflate(context, R.layout.popupwindow_address, null);
        // 创建全屏的PopupWindow实例
        popupWindow = new PopupWindow(mPopupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        initView();
        setUpData();
    }

    /*从AddressDataInit获取已解析的地址数据*/
    public void initProvinceDatas() {
        // Reads the province array before the maps; when that array is non-null, its volatile read
        // makes the map entries put before it visible here.
        AddressDataInit addressDataInit = AddressDataInit.getInstance();
        mProvinceArray = addressDataInit.getmProvinceArray();
        mCitisDatasMap = addressDataInit.getmCitisDatasMap();
        mDistrictDatasMap = addressDataInit.getmDistrictDatasMap();
        mStreetDatasMap = addressDataInit.getmStreetDatasMap();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // Reads the district from the table by the new wheel index rather than through areas.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityId)[newValue].getName();
            mCurrentDistrictId = mDistrictDatasMap.get(mCurrentCityId)[newValue].getId();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                showSelectedResult();
                break;
            case R.id.btn_close:
                popupWindow.dismiss();
            default:
                break;
        }
    }

    /**
     * Only valid after the first getPopupWindow call, since popupWindow is null until then.
     */
    public void setAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
