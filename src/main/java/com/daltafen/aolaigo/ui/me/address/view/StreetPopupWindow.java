/*
 * Shows a full-screen popup with one wheel listing a district's streets, preselects a street by
 * id, and sends the chosen street's id and name to the hosting AddAddressActivity on confirm.
 * getPopupWindow stores the list and the id and builds a fresh window on every call; setAtLocation
 * then shows it. updateStreets keeps mCurrentStreetName and mCurrentStreetId in step with the
 * wheel, and onChanged calls it on each turn.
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
import com.daltafen.aolaigo.ui.me.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;

import java.util.List;

public class StreetPopupWindow implements OnClickListener, OnWheelChangedListener {

    private Button mBtnConfirm, mBtnClose;
    private WheelView mViewStreet;
    private View mPopupWindow_view;
    List<StreetModel> streetList;
    /**
     * Id of the street to preselect; null skips preselection.
     */
    private String Scode;
    /**
     * 所有街道
     */
    protected String[] mStreetDatas;
    /**
     * 当前街道的名称
     */
    protected String mCurrentStreetName = "";
    /**
     * 当前街道的id
     */
    protected String mCurrentStreetId = "";
    /**
     * 上下文
     */
    private Context context;


    private String pCode;
    private String cCode;
    private String dCode;

    private PopupWindow popupWindow;

    public StreetPopupWindow(Context context) {
        this.context = context;
    }

    private void initView() {
        mViewStreet = (WheelView) mPopupWindow_view
                .findViewById(R.id.id_address_street);
        mBtnConfirm = (Button) mPopupWindow_view
                .findViewById(R.id.address_confirm);
        mBtnClose = (Button) mPopupWindow_view
                .findViewById(R.id.address_close);

        mViewStreet.addChangingListener(this);

        mBtnConfirm.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    /**
     * 初始化PopupWindow
     */
    protected void initPopuptWindow() {
        mPopupWindow_view = View.inflate(context,
                R.layout.address_street_popupwindow_layout, null);
        popupWindow = new PopupWindow(mPopupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        initView();

        setUpData();
    }

    /**
     * 获取PopupWindow
     */
    public void getPopupWindow(List<StreetModel> stretList ,String Scode) {
        // Unlike AddressPopupWindow, each call inflates and builds a new window, so the list
        // passed here replaces the previous one.
        this.streetList = stretList;
        this.Scode = Scode;
        initPopuptWindow();
    }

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

        // streetList must be non-null. An empty list leaves the selection blank.
        mStreetDatas = new String[streetList.size()];
        for (int i = 0; i < streetList.size(); i++) {
            mStreetDatas[i] = streetList.get(i).getName();
        }
        mViewStreet
                .setViewAdapter(new ArrayWheelAdapter<String>(context,
                        mStreetDatas));

        // 设置可见条目数量
        mViewStreet.setVisibleItems(7);
        // Fills the current name and id from the wheel's current item before any preselection is
        // applied.
        updateStreets(streetList);

        if(Scode != null) {
            mViewStreet.setCurrentItem(getViewStreetIndex(streetList,Scode));
        }


    }

    /**
     * Returns the index of the first street whose id equals Scode, or 0 when none does; for
     * example, ids a, b, c with Scode b give 1.
     */
    public int getViewStreetIndex (List<StreetModel> models, String Scode) {
        int receive = 0;
        for (int i = 0; i <models.size(); i++) {
            if (models.get(i).getId().equals(Scode)) {
                return i;
            }
        }
        return receive;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewStreet) {
            updateStreets(streetList);
        }
    }


    private void updateStreets(List<StreetModel> streetList) {
        // With no streets, the selection becomes empty strings, and confirm sends those.
        if (streetList.isEmpty()) {
            mCurrentStreetName = "";
            mCurrentStreetId = "";
            return;
        }
        // The wheel holds this same list's names in order, so its index selects the matching
        // model.
        int pCurrent = mViewStreet.getCurrentItem();
        mCurrentStreetName = streetList.get(pCurrent).getName();
        mCurrentStreetId = streetList.get(pCurrent).getId();
    }

    /**
     * 确认
     */
    private void showSelectedResult() {
        ((AddAddressActivity)context).setStreetCode(mCurrentStreetId);
        ((AddAddressActivity)context).setStreetText(mCurrentStreetName);
        ((AddAddressActivity)context).setStreetName(mCurrentStreetName);
        popupWindow.dismiss();
    }

}
