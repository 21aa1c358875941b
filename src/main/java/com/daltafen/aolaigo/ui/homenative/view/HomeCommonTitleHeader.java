/*
 * Shows a home section's title bar, with text and colours taken from the first entry of a HomeData
 * block or set directly. initView must run first to find the title and its container, and initData
 * or initLocalData then fills them.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeData;

public class HomeCommonTitleHeader extends BaseHomeView {


    private TextView title;
    private LinearLayout ll_title;
    private int type;

    public HomeCommonTitleHeader(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // 绑定自定义头部
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.home_common_title_header, null);
        title = (TextView) mRootView.findViewById(R.id.home_common_title);
        ll_title = (LinearLayout) mRootView.findViewById(R.id.ll_title);
    }

    /**
     * Sets only the text and leaves the colours as they are.
     */
    public void initLocalData(String titleStr) {
        title.setText(titleStr);
    }

    @Override
    public void initData(HomeData homeData) {
        // Any exception, such as Color.parseColor rejecting a string, is printed and skips the
        // remaining steps; text already set stays.
        try {
            if (homeData.getCons() != null && homeData.getCons().size() > 0) {
                if (!TextUtils.isEmpty(homeData.getCons().get(0)
                        .getTitle())) {
                    title.setText(homeData.getCons().get(0)
                            .getTitle());
                } else {
                    // An empty title clears text left from an earlier block.
                    title.setText("");

                }
                // A blank font or background colour leaves the current one in place.
                if (!TextUtils.isEmpty(homeData.getCons().get(0)
                        .getFontcolor().trim())) {
                    title.setTextColor(Color.parseColor(homeData
                            .getCons().get(0).getFontcolor()));
                }
                if (!TextUtils.isEmpty(homeData.getCons().get(0)
                        .getBgcolor().trim())) {
                    ll_title.setBackgroundColor(Color.parseColor(homeData
                            .getCons().get(0).getBgcolor()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stored; nothing here reads it.
     */
    public void setType(int type){
        this.type = type;
    }
}
