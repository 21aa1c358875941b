/*
 * Hosts three tab fragments, live, original and video, in one container and switches between them
 * with hide and show. onCreate picks the starting tab from the tabindex extra, and onResume may
 * force the live tab once. Every switch goes through showTab, which keeps currentTab and the
 * selected state of the tab labels in step.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.zone.fragment.LiveFragment;
import com.daltafen.aolaigo.ui.zone.fragment.VideoFragment;
import com.daltafen.aolaigo.ui.zone.fragment.ZoneFragment;

/**
 * 原创专区tab页：直播、原创、视频三个子页。
 * MainActivity传入 tabindex（"1"=原创）与 isLive（"1"预告图标/"2"直播图标，切到直播页）。
 */
public class ZoneMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final int TAB_LIVE = 0, TAB_ORIGINAL = 1, TAB_VIDEO = 2;
    /**
     * Indexed by the TAB_ constants; each entry is created lazily on the first visit to its tab.
     */
    private final Fragment[] fragments = new Fragment[3];
    private final TextView[] tabViews = new TextView[3];
    /**
     * Starts at -1 so the first showTab call never returns early.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_main_activity);
        tabViews[TAB_LIVE] = (TextView) findViewById(R.id.tv_zone_tab_live);
        tabViews[TAB_ORIGINAL] = (TextView) findViewById(R.id.tv_zone_tab_original);
        tabViews[TAB_VIDEO] = (TextView) findViewById(R.id.tv_zone_tab_video);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager already holds the fragments under tags "0",
            // "1" and "2"; looking them up keeps showTab from adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        int tab = TAB_ORIGINAL;
        try {
            String tabIndex = getIntent().getStringExtra("tabindex");
            if (!TextUtils.isEmpty(tabIndex)) {
                tab = Integer.parseInt(tabIndex);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Unparsable or out-of-range values fall back to the original tab: "2" shows video, while
        // "5" or "x" shows original.
        showTab(tab >= 0 && tab < fragments.length ? tab : TAB_ORIGINAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MainActivity在点击直播/预告图标时才放入isLive，用过即清除
        String isLive = getIntent().getStringExtra("isLive");
        if (!TextUtils.isEmpty(isLive)) {
            // Removing the extra keeps later resumes from forcing the live tab again. This runs
            // after onCreate, so it overrides the tab chosen there.
            getIntent().removeExtra("isLive");
            showTab(TAB_LIVE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // All other existing fragments are hidden so only the chosen one is visible.
            if (i != tab && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab == TAB_LIVE ? new LiveFragment() : tab == TAB_VIDEO ? new VideoFragment() : new ZoneFragment();
            // The tag is the tab index, matching the lookup in onCreate.
            transaction.add(R.id.fl_zone_content, fragments[tab], String.valueOf(tab));
        } else {
            transaction.show(fragments[tab]);
        }
        // Lets the switch commit even after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
        }
        currentTab = tab;
    }
}
