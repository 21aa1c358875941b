/*
 * Lets the user pick the current mall city. It fetches the city list through ZoneApi into a
 * CityAdapter, shows the stored current city, and runs LocationHelper to find the device's city. A
 * successful location fix stores the located name and code in PreferenceUtil; for codes in the
 * listed set, it also makes that city the current one. List responses arrive on the Handler as
 * message 110. Tapping a listed city returns its name and code as the activity result and closes
 * the screen, while tapping the located label starts locating again and refetches the list.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.home.bean.HomeLocationBean;
import com.daltafen.aolaigo.ui.homenative.adapter.CityAdapter;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.LocationUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeLocationActivity extends BaseActivity implements View.OnClickListener ,CityAdapter.CityClickListener{
    /**
     * The located label doubles as the retry button and shows the failure prompt.
     */
    private TextView currentCityView, locationCityView;
    /**
     * Filled by the location callback; the name has one trailing 市 removed when it is long enough.
     */
    public String locationCityName, locationCityCode;
    /**
     * Read from preferences in initView, with fixed defaults used when either value is empty.
     */
    public String currentCityName, currentCityCode;
    /**
     * Backing list handed to CityAdapter; fetched cities reach the adapter through setCities.
     */
    private List<HomeLocationBean.DataEntity> cityList = new ArrayList<>();
    private CityAdapter adapter;
    /**
     * Shared helper instance: initialised in onCreate, started in onStart and on retry, destroyed
     * in onDestroy.
     */
    private LocationHelper locationHelper;

    @Override
    protected void onStart() {
        super.onStart();
        // Locating is requested only while device location services are on. onCreate has already
        // assigned the helper by the time onStart runs.
        if (LocationUtils.isLocationEnabled(this)) {
            locationHelper.start();  //  定位
        }
    }

    private void initLocation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_location_layout);
        // initView must run before the list request and the location callback are set up, since
        // both the Handler and onLocated use the adapter and the city labels.
        initView();
        ZoneApi.getHomeLocation(this, handler, 110, true);  //  选择的城市列表
        // The helper gets this activity through init before any start call is made.
        locationHelper = LocationHelper.getInstance();
        locationHelper.init(this);
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // A null fix is ignored; a non-zero error code shows the retry prompt on the
                // located label.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();
                        // The code is stored before the empty-name check, so it is updated even
                        // when the city name is empty.
                        locationCityCode = aMapLocation.getCityCode();
                        if (!TextUtils.isEmpty(city)) {  //  成功定位
                            locationCityView.setText(city);
                            // Hands the coordinates to the adapter, longitude first.
                            adapter.setUserLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude());
                            locationCityName = city;
                            // Strips the last character only for names longer than two characters.
                            // For example, a three-character name ending in 市 becomes two
                            // characters, while a two-character one is left whole.
                            if (locationCityName.length() > 2 && locationCityName.endsWith("市")) {  //  定位不可能只是 市，必须含一个县
                                locationCityName = locationCityName.substring(0, locationCityName.length() - 1);  //  去掉 “市”字
                            }
                            // The located city is saved only when both its name and code are
                            // non-empty.
                            if (!TextUtils.isEmpty(locationCityName) && !TextUtils.isEmpty(locationCityCode))
                                PreferenceUtil.getInstance(HomeLocationActivity.this).setLocationCity(locationCityName, locationCityCode);
                            // Matching uses contains, so any code that includes one of these
                            // substrings counts. A match also makes the located city the current
                            // one in preferences, though this screen's current-city label is not
                            // refreshed.
                            if (locationCityCode.contains("0755") || locationCityCode.contains("0771") || locationCityCode.contains("029") ||
                                    locationCityCode.contains("0551") || locationCityCode.contains("023") || locationCityCode.contains("0371")
                                    || locationCityCode.contains("0791")|| locationCityCode.contains("0451")) {  //  已开通商场的城市
                                PreferenceUtil.getInstance(HomeLocationActivity.this).setCurrentCity(locationCityName, locationCityCode);
                            }
                        }
                    } else {
                        locationCityView.setText("定位失败,请点击重试");
                    }
                }

            }

        });
    }

    @Override
    protected void findViewById() {

    }

    /**
     * Receives ZoneApi list results posted with what 110. An error field of "0" fills the adapter
     * with the returned cities; any other value shows the server message as a toast, and a null
     * bean is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    HomeLocationBean homeLocationBean = (HomeLocationBean) msg.obj;
                    if (homeLocationBean != null) {
                        if ("0".equals(homeLocationBean.getError())) {
                            adapter.setCities(homeLocationBean.getData());
                        } else {
                            Toast.makeText(HomeLocationActivity.this, homeLocationBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.home_location_recycler);
        ImageView s_return_home = (ImageView) findViewById(R.id.s_return_home);
        s_return_home.setVisibility(View.INVISIBLE);
        TextView textView_content = (TextView) findViewById(R.id.textView_content);
        currentCityView = (TextView) findViewById(R.id.tv_current_cityname);  //  当前城市
        locationCityView = (TextView) findViewById(R.id.tv_location_cityname);  //  定位城市
        TextView back = (TextView) findViewById(R.id.s_back);
        textView_content.setText("切换商场");
        back.setOnClickListener(this);

        // The list never scrolls by itself: vertical scrolling is switched off here and nested
        // scrolling is disabled below.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CityAdapter(this, cityList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnCityClickListener(this);
        // The label appends 市 after the stored or default name.
        currentCityName = PreferenceUtil.getInstance(this).get("CurrentcityName");
        currentCityCode = PreferenceUtil.getInstance(this).get("CurrentcityCode");
        currentCityName = TextUtils.isEmpty(currentCityName) ? "深圳" : currentCityName;
        currentCityCode = TextUtils.isEmpty(currentCityCode) ? "0755" : currentCityCode;
        currentCityView.setText("当前城市：" + currentCityName + "市");
        // Makes the located label clickable so the user can retry locating.
        locationCityView.setOnClickListener(this);
    }

    /**
     * 点击事件回调函数
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:  //  返回按钮
                finish();
                break;
            case R.id.tv_location_cityname:
                // Retry works only when location services are on. It starts locating and shows a
                // loading dialog, then after 300 ms closes the dialog and fetches the city list
                // again.
                if (LocationUtils.isLocationEnabled(this)) {
                    locationHelper.start();  //  定位
                    UIHelper.showLoadDialog(HomeLocationActivity.this, "努力加载中...");
                    // The timer is scheduled with a 300 ms period, but the task cancels it on its
                    // first run, so it fires once, 300 ms after the tap.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's background thread, so the dialog and
                            // request work is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelper.cloesLoadDialog();
                                   ZoneApi.getHomeLocation(HomeLocationActivity.this,handler,110,false);
                                }
                            });
                            /** 取消定时器 */
                            timer.cancel();
                        }
                    }, 300, 300);   /** 延迟0.3秒执行 */

                }
                break;
        }
    }

    @Override
    public void onCityClick(int position, String cityName, String cityCode) {
        currentCityView.setText("当前城市：" + cityName + "市");
        setResult(RESULT_OK, new Intent().putExtra("CurrentcityName", cityName).putExtra("CurrentcityCode", cityCode));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared helper; the check covers the case where onCreate never assigned it.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

}
