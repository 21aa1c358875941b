/*
 * Hosts the coupon lists: a custom action bar above three tabs. Each tab runs
 * CouponContentActivity with a "data" extra of 未使用 (unused), 已使用 (used) or 已过期 (expired).
 * CouponContentActivity compares that exact string to choose its request status, so these extras
 * must match its comparisons. The action bar buttons go back, go home, or open
 * CouponActivateActivity.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;

public class CouponActivity extends TabActivity implements
        android.view.View.OnClickListener {
    private View actionBarView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only DISPLAY_SHOW_CUSTOM is set, so the inflated view replaces the standard action bar
        // content.
        actionBarView = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView backButton = (TextView) actionBarView.findViewById(R.id.actionbar_back);
        ImageView homeButton = (ImageView) actionBarView.findViewById(R.id.actionbar_home);
        Button activateButton = (Button) actionBarView.findViewById(R.id.coupon_activate);
        activateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        final TabHost tabHost = getTabHost();
        // Each tab hosts its own CouponContentActivity instance; the tabs differ only in the
        // "data" extra.
        tabHost.addTab(tabHost
                .newTabSpec("tab1")
                .setIndicator(
                        "未使用")
                .setContent(
                        new Intent(this, CouponContentActivity.class)
                                .putExtra("data", "未使用")));
        tabHost.addTab(tabHost
                .newTabSpec("tab2")
                .setIndicator(
                        "已使用")
                .setContent(
                        new Intent(this, CouponContentActivity.class)
                                .putExtra("data", "已使用")));
        tabHost.addTab(tabHost
                .newTabSpec("tab3")
                .setIndicator(
                        "已过期")
                .setContent(
                        new Intent(this, CouponContentActivity.class)
                                .putExtra("data", "已过期")));
        // This must run after all three tabs are added, because the widget's children are the tab
        // indicators. Each indicator gets the shared selector background.
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            view.setBackgroundResource(R.drawable.selector_tab_background);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            // Closes this screen, then asks MainActivity to switch to its home page.
            case R.id.actionbar_home:
                finish();
                MainActivity.setHomeActivity();
                break;
            // Opens the activation screen on top of this one; the tab screen stays open
            // underneath.
            case R.id.coupon_activate:
                startActivity(new Intent(CouponActivity.this, CouponActivateActivity.class));
                break;
        }
    }
}
