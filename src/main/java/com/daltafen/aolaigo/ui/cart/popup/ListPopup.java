/*
 * Shows a non-interactive ListView, sized to its rows, in a popup placed just above an anchor
 * view. setAdapter should be called before showAbove, because the height is measured from the
 * list's current rows. Touching outside the popup dismisses it.
 */
package com.daltafen.aolaigo.ui.cart.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;

public class ListPopup extends PopupWindow{

    private View anchorView;
    private Context context;
    private ListView listView;
    private BaseAdapter adapter;

    public ListPopup(Context context, View anchorView) {
        super();
        this.context = context;
        this.anchorView = anchorView;
        listView = new ListView(this.context);
        listView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        // Disabling the list stops rows from reacting to taps. The popup itself stays touchable
        // and focusable.
        listView.setEnabled(false);
        listView.setBackgroundColor(Color.argb(0,0xff,0xff,0xff));
        listView.setPadding(dpToPx(5),dpToPx(6),dpToPx(5),dpToPx(6));
        setContentView(listView);
        setTouchable(true);
        setFocusable(true);
        // A background drawable is set together with outside-touch dismissal because on older
        // platform versions a PopupWindow only dismisses on outside touches when it has one.
        setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shoppingcart_page_splash));
        setOutsideTouchable(true);
    }

    public void setAdapter(BaseAdapter adapter){
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    public int dpToPx(int dip){
        return DensityUtils2.dp2px(context, dip);
    }

    // Shows the popup directly above the anchor view, matching its width
    public void showAbove(){
        int height = CommonUtils.getListViewHeight(listView);
        // The width is the anchor's measured width, which is 0 if the anchor has not been measured
        // yet.
        this.setWidth(anchorView.getMeasuredWidth());
        this.setHeight(DensityUtils2.dp2px(this.context, 6.0F) + height);
        int pos[] = new int[2];
        anchorView.getLocationOnScreen(pos);
        // Example: anchor top at y 800, list height 300 px, density 2. The popup's top is 800 −
        // 300 − 8 = 492 and its height is 312, so it ends 4 px below the anchor's top.
        this.showAtLocation(anchorView, Gravity.NO_GRAVITY, pos[0], pos[1] - height - DensityUtils2.dp2px(this.context, 4.0F));
    }
}
