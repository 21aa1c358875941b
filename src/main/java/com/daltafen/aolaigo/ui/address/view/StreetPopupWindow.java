/*
 * Shows a full-screen popup with one wheel listing the streets of a district already chosen,
 * preselects a given street code, and sends the confirmed street's code and name to the hosting
 * AddAddressActivity. getPopupWindow stores the list and code and builds a fresh window on every
 * call, and setAtLocation then shows it. The wheel's listener keeps the current street name and
 * code in step with the wheel index.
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
import com.daltafen.aolaigo.ui.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;

import java.util.List;

public class StreetPopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private PopupWindow popupWindow;
    private View mPopupWindow_view;
    private WheelView mViewStreet;
    protected String mCurrentStreetName = "";
    protected String mCurrentStreetId = "";
    private Button mBtnConfirm, mBtnClose;

    private Context context;

    private String cCode, dCode, pCode;
    /**
     * 默认选中街道的code
     */
    private String Scode;

    /**
     * 所有街道
     */
    protected String[] mStreetDatas;

    /**
     * The context must be an AddAddressActivity, because the confirm path casts it.
     */
    public StreetPopupWindow(Context context) {
        this.context = context;
    }

    private void initView() {
        mViewStreet = (WheelView) mPopupWindow_view.findViewById(R.id.id_street);
        mBtnConfirm = (Button) mPopupWindow_view.findViewById(R.id.btn_confirm);
        mBtnClose = (Button) mPopupWindow_view.findViewById(R.id.btn_close);
        mViewStreet.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    private void setUpData() {
        // streetList must be non-null here; an empty list gives an empty wheel.
        mStreetDatas = new String[streetList.size()];
        for (int i = 0; i < mStreetDatas.length; i++) {
            mStreetDatas[i] = streetList.get(i).getName();
        }
        mViewStreet.setViewAdapter(new ArrayWheelAdapter<>(context, mStreetDatas));
        // 设置可见条目数量
        mViewStreet.setVisibleItems(7);
        // Reads item 0 of a fresh wheel before the Scode selection is applied; an empty list
        // leaves the selection blank.
        updateStreets(streetList);
        if (Scode != null)
            mViewStreet.setCurrentItem(getViewStreetIndex(streetList, Scode));
    }

    /**
     * The name is sent twice, once as display text and once as the stored name, along with the
     * code.
     */
    private void showSelectedResult() {
        ((AddAddressActivity) context).setStreetCode(mCurrentStreetId);
        ((AddAddressActivity) context).setStreetText(mCurrentStreetName);
        ((AddAddressActivity) context).setStreetName(mCurrentStreetName);
        popupWindow.dismiss();
    }

    /**
     * 根据当前的街道，更新街道WheelView的信息
     */
    private void updateStreets(List<StreetModel> streetModel) {
        // An empty list clears the selection, so confirming then sends empty strings.
        if (streetModel.isEmpty()) {
            mCurrentStreetName = "";
            mCurrentStreetId = "";
            return;
        }
        // The wheel was filled from this same list, so its index picks the matching model.
        int currentItem = mViewStreet.getCurrentItem();//当前点击选中的街道位置
        mCurrentStreetName = streetModel.get(currentItem).getName();//选中街道名称
        mCurrentStreetId = streetModel.get(currentItem).getId();//选中街道id
    }

    List<StreetModel> streetList;

    /**
     * Builds a new window on each call, unlike AddressPopupWindow, which keeps its first one; call
     * setAtLocation afterwards to show it.
     */
    public void getPopupWindow(List<StreetModel> streetList, String Scode) {
        this.streetList = streetList;
        this.Scode = Scode;
        initPopuptWindow();
    }

    /**
     * Linear search that returns the first street whose code equals streetId, and 0 for a missing
     * code or an empty list. For example, with codes A, B and C, B gives 1 and Z gives 0.
     */
    public int getViewStreetIndex(List<StreetModel> streetModels, String streetId) {
        for (int i = 0; i < streetModels.size(); i++) {
            if (streetModels.get(i).getId().equals(streetId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * initView must run before setUpData, which needs the wheel and the stored list.
     */
    protected void initPopuptWindow() {
        mPopupWindow_view = View.inflate(context, R.layout.popupwindow_address_street, null);
        // 创建全屏的PopupWindow实例
        popupWindow = new PopupWindow(mPopupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        initView();
        setUpData();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewStreet) {
            updateStreets(streetList);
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
     * Only valid after getPopupWindow has created popupWindow.
     */
    public void setAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
