/*
 * Builds a tab screen whose pages are web fragments, from a server response or, when offline, from
 * the copy cached in preferences. onCreate binds the views and then calls requestLuxuryData.
 * Either the network callback or the cache branch passes a HomeBean to loadHomeBean, which fills
 * the shared titles and fragments lists. It then calls initView, which wraps those lists in the
 * adapter and links the tabs to the pager. Pressing back sends a broadcast instead of running the
 * default back handling.
 */
package com.daltafen.aolaigo.ui.luxury;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.HtmlFragment;
import com.daltafen.aolaigo.ui.homenative.adapter.HomeTabAdapter;
import com.daltafen.aolaigo.ui.homenative.view.WebViewPager;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

/**
 * 描述：奢侈品
 */

public class LuxuryActivity extends BaseFragmentActivity {

    private TextView titleText;
    private TabLayout tabLayout;
    private WebViewPager viewPager;
    private HomeTabAdapter pagerAdapter;
    /**
     * Parallel lists: index i of each comes from the same cons entry, and the adapter built in
     * initView is handed these same list objects.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luxury_layout);
        findViewById();
        // Views must be bound before this call, because both data paths end in initView, which
        // uses viewPager and tabLayout.
        requestLuxuryData();
    }

    @Override
    protected void findViewById() {
        tabLayout = (TabLayout) findViewById(R.id.luxury_tab_layout);
        viewPager = (WebViewPager) findViewById(R.id.luxury_viewpager);
        TitleBarHelper titleBarHelper = new TitleBarHelper(this, "分类", 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        titleBarHelper.getBackButton().setVisibility(View.INVISIBLE);
        // On KitKat and later the root layout gets top padding equal to the status bar height, so
        // content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.luxury_root_layout).setPadding(0, ImageUrlUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    protected void initView() {
        // Runs only after loadHomeBean has filled the lists, so the adapter sees every page at
        // creation.
        pagerAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);//设置默认
        viewPager.setEnableScroll(false);//设置不能左右滑动
        // The tabs take their labels from the adapter, which holds the titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void loadHomeBean(HomeBean homeBean) {
        // Only the first HomeData entry is read, and each of its cons becomes one tab; for
        // example, three cons give three titles and three HtmlFragments. With null or empty data,
        // initView still runs on empty lists and the pager has no pages.
        if (homeBean.getData() != null && homeBean.getData().size() > 0) {
            HomeData homeData = homeBean.getData().get(0);
            if (homeData.getCons() != null && homeData.getCons().size() > 0) {
                for (int i = 0; i < homeData.getCons().size(); i++) {
                    HomeCons cons = homeData.getCons().get(i);
                    titles.add(cons.getTitle());
                    HtmlFragment htmlFragment = new HtmlFragment();
                    Bundle b = new Bundle();
                    // The fragment receives its page address from getHref2 under "url", along with
                    // the type name.
                    b.putString("url", cons.getHref2());
                    b.putString("typeName", cons.getTypeName());
                    htmlFragment.setArguments(b);
                    fragments.add(htmlFragment);
                }
            }
        }
        initView();
    }

    /**
     * 获取奢侈品页数据，无网络时使用缓存
     */
    public void requestLuxuryData() {
        // One Gson instance is shared by the network callback and the offline branch.
        final Gson jsonHelper = new Gson();
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpRequest httpRequest = new HttpRequest();
            HashMap<String, String> map = new HashMap<>();
            // The parameters opt=1 and cmd=17 are sent to HOME_URL to pick the data for this
            // screen.
            map.put("opt", "1");
            map.put("cmd", "17");

            CustomResponseHandler responseHandler = new CustomResponseHandler(this, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    // Only status 200 is handled; any other status reaching onSuccess leaves the
                    // screen unfilled.
                    switch (statusCode) {
                        case HttpStatus.SC_OK:
                            try {
                                HomeBean homeBean = jsonHelper.fromJson(response, HomeBean.class);
                                // The parsed bean is stored again as JSON under "luxuryData", the
                                // key the offline branch reads. A parse failure is caught, and
                                // nothing is loaded.
                                PreferenceUtil.getInstance(LuxuryActivity.this).put("luxuryData", jsonHelper.toJson(homeBean));
                                loadHomeBean(homeBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }
            };
            httpRequest.requestData(this, AppTools.HOME_URL, map, responseHandler);
        } else {
            // An empty default means no cached copy; in that case loadHomeBean and initView are
            // never called.
            String luxuryData = PreferenceUtil.getInstance(this).get("luxuryData", "");
            if (!luxuryData.equals("")) {
                HomeBean homeBean = jsonHelper.fromJson(luxuryData, HomeBean.class);
                loadHomeBean(homeBean);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity here; it broadcasts
        // SET_TAB_POSITION with flag 0 for a receiver registered elsewhere.
        sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
    }
}
