/*
 * Popup window whose whole content is a ListView, filled through setAdapter and
 * setOnItemClickListener and shown against the anchor view passed to the constructor. The
 * constructor builds the list, makes the window focusable and outside-touchable with a white
 * background, and fixes its size at 100 by 93 dp. show() drops the popup below that view with
 * right gravity where the platform supports it, and otherwise places it from the view's measured
 * height and paddings.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.utils.DensityUtils;

public class SharePopupWindow extends PopupWindow {
    private Context mContext;
    private ListView mListView;
    private BaseAdapter mAdapter;
    private View rootView;
    public SharePopupWindow(Context context,View rootView){
        mContext=context;
        this.rootView=rootView;
        mListView=new ListView(mContext);
        AbsListView.LayoutParams params=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(params);
        setContentView(mListView);
        // 让浮窗时可以触摸和获得焦点的
        setTouchable(true);
        setFocusable(true);
        // 设置白色背景，以便点击空白处可以dismiss掉
        ColorDrawable dwwhite = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dwwhite);
        setOutsideTouchable(true);
        setWidth(DensityUtils.dp2px(mContext,100));
        setHeight(DensityUtils.dp2px(mContext,93));

    }

    public void setAdapter(BaseAdapter adapter){
        mAdapter=adapter;
        mListView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mListView.setOnItemClickListener(listener);
    }

    public ListView getListView(){
        return mListView;
    }

    public void show(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            showAsDropDown(rootView, 0, 0, Gravity.RIGHT);
        }else {
            // measure(0,0) passes UNSPECIFIED specs, so the height read next is the view's
            // preferred height rather than its laid-out one.
            rootView.measure(0,0);
            int height=rootView.getMeasuredHeight()- rootView.getPaddingBottom()/2;
            // API 19 以下没有带 gravity 的 showAsDropDown，手动计算y轴偏移
            height=height+rootView.getPaddingBottom()+rootView.getPaddingTop()+rootView.getPaddingBottom();
            // The y offset is counted from the top of the window, not from rootView's own
            // position.
            showAtLocation(rootView,Gravity.RIGHT|Gravity.TOP,0,height);
        }
    }
}
