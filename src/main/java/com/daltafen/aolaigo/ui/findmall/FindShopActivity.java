/*
 * Shows the mall page for one city: a city detail block, the mall's activities and a list of
 * popular shops, stacked in one scrolling layout. onCreate resolves the city from intent extras or
 * saved preferences, then asks ZoneApi for the city. The handler's reply for that request (what
 * 110) yields the project code, which drives two follow-up requests (111 activities, 112 shops)
 * that fill the other two blocks. A location lookup runs alongside and passes coordinates to the
 * city block. The search box opens SearchMallResultActivty, and the title bar opens
 * AllMallActivity; both carry the current project code.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.Beam.ShopActBean;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.findmall.View.BaseDetailView;
import com.daltafen.aolaigo.ui.findmall.View.CityDetailView;
import com.daltafen.aolaigo.ui.findmall.View.PopShopView;
import com.daltafen.aolaigo.ui.findmall.View.ShopActView;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class FindShopActivity extends BaseActivity {
    @BindView(R.id.ll_title_layout)
    LinearLayout ll_title_layout;
    @BindView(R.id.findshop_edit_search)
    EditText findshop_edit_search;
    /**
     * Set from the city reply and handed to the activities block in case 111.
     */
    private String appPageId;
    /**
     * Starts as the intent's "code" extra but is replaced by the city reply in case 110, so later
     * requests and screens use the server's value.
     */
    private String projectCode;
    @BindView(R.id.ll_sv_content_layout)
    LinearLayout ll_sv_content_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_second)
    ImageView title_second;
    String cityCode;
    String cityName;
    private SingleCityBean cityBean;
    private BaseDetailView cityDetailView;
    private BaseDetailView shopActView;
    private BaseDetailView popShopView;

    /**
     * Read from preferences in onCreate; the location callback overwrites the code, but nothing
     * shown here reads either field.
     */
    String locationCityCode;
    String locationCityName;

    /**
     * Messages arrive tagged with the what values passed to ZoneApi: 110 for the city, 111 for
     * activities, 112 for popular shops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    cityBean = (SingleCityBean) msg.obj;
                    if (cityBean != null) {
                        // An error value of "0" marks success; any other value shows the server's
                        // message and skips the follow-up requests.
                        if ("0".equals(cityBean.getError())) {
                            cityDetailView.initData(cityBean.getData());
                            projectCode = cityBean.getData().getProject_code();
                            appPageId = cityBean.getData().getApp_page_id();
                            // Both follow-ups depend on the project code just taken from the city
                            // reply, so they cannot start before case 110 succeeds.
                            ZoneApi.getShopActivities(FindShopActivity.this, projectCode, handler, 111, false);
                            // Asks for page "1" of popular shops with the other filter arguments
                            // left empty.
                            ZoneApi.getPopShops(FindShopActivity.this, projectCode, "1", "", "", "", handler, 112, false);
                        } else {
                            Toast.makeText(FindShopActivity.this, cityBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                case 111:
                    ShopActBean shopActBean = (ShopActBean) msg.obj;
                    if (shopActBean != null) {
                        // An empty reply body hides the block instead of leaving it shown with no
                        // content.
                        if (shopActBean.getData() != null) {
                            shopActView.initData(shopActBean.getData());
                            shopActView.setProjectCode(appPageId);
                            shopActView.setViewVisiable(true);
                        } else {
                            shopActView.setViewVisiable(false);
                        }
                    }
                    break;
                case 112:
                    PopShopBean popShopBean = (PopShopBean) msg.obj;
                    if (popShopBean != null) {
                        // Same rule as the activities block: data shows it, no data hides it, and
                        // a null reply leaves it unchanged.
                        if (popShopBean.getData() != null) {
                            popShopView.initData(popShopBean.getData());
                            popShopView.setProjectCode(projectCode);
                            popShopView.setViewVisiable(true);
                        } else {
                            popShopView.setViewVisiable(false);
                        }

                    }
                    break;
            }
        }
    };


    /**
     * Left empty because ButterKnife.bind in onCreate fills the view fields.
     */
    @Override
    protected void findViewById() {

    }

    /*
    * Activity启动时调用的方法
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_findmall);
        ButterKnife.bind(this);

        // Intent extras take priority; the preference values are used only when an extra is
        // missing or empty.
        cityCode = getIntent().getStringExtra("cityCode");
        cityName = getIntent().getStringExtra("cityName");
        projectCode = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = PreferenceUtil.getInstance(this).get("CurrentcityCode");
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = PreferenceUtil.getInstance(this).get("CurrentcityName");
        }

        locationCityName = PreferenceUtil.getInstance(this).get("locationCityName");
        locationCityCode = PreferenceUtil.getInstance(this).get("locationCityCode");

        // The request is sent before initView creates the detail views that case 110 uses, so this
        // order relies on the reply being handled after onCreate returns.
        requestCityData();
        initView();
        startLocation();
    }

    /*
    * 开启定位
    * */
    private void startLocation(){
        LocationHelper helper = LocationHelper.getInstance();
        helper.init(this);
        helper.start();
        helper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // An error code of 0 marks a successful fix; failed fixes change nothing.
                if(aMapLocation != null && aMapLocation.getErrorCode() == 0)
                {
                    String city = aMapLocation.getCity();
                    locationCityCode = aMapLocation.getCityCode();
                    if(!TextUtils.isEmpty(city)) {
                        // The city block may not exist yet if a fix arrives early, so it is
                        // checked before the coordinates are passed as longitude then latitude.
                        if (null != cityDetailView){
                            ((CityDetailView)cityDetailView).setLocationData(aMapLocation.getLongitude(),aMapLocation.getLatitude());
                        }
                    }
                }
            }
        });
    }

    private void requestCityData() {
        ZoneApi.getSingleCity(this, cityCode, handler, 110, false);
    }


    /*
     * 为activity中的控件设置数据
     * */
    @Override
    public void initView() {
        tv_title.setText(cityName + "·" + "示例商城");

        // Clearing first keeps the three blocks from being added twice if initView runs again.
        ll_sv_content_layout.removeAllViews();
        ll_sv_content_layout.setFocusable(false);

        // Adding order sets the on-screen order: city details, then activities, then popular
        // shops.
        cityDetailView = CouponViewFactory.createView(CityDetailView.class, this);
        ll_sv_content_layout.addView(cityDetailView.getView());

        shopActView = CouponViewFactory.createView(ShopActView.class, this);
        ll_sv_content_layout.addView(shopActView.getView());

        popShopView = CouponViewFactory.createView(PopShopView.class, this);
        ll_sv_content_layout.addView(popShopView.getView());

        findshop_edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action opens the results screen; other editor actions
                // are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(FindShopActivity.this, SearchMallResultActivty.class);
                    // Appending an empty string turns the Editable into a plain String for the
                    // extra.
                    intent.putExtra("keyword", findshop_edit_search.getText()+"");
                    // The results screen reads this "code" extra as its city code for shop
                    // queries.
                    intent.putExtra("code", projectCode);
                    startActivity(intent);
                }

                // Returning false leaves the action unconsumed, so the system still runs its
                // default handling.
                return false;
            }
        });
    }
    /*
    * 条件跳转
    * */
    @OnClick({R.id.title_second, R.id.ll_title_layout})
    public void onViewClicked(View view) {
        // Both title-bar views share this handler through the binding class, so it switches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.title_second:
                finish();
                break;
            case R.id.ll_title_layout:
                Intent intent = new Intent(FindShopActivity.this, AllMallActivity.class);
                intent.putExtra("code", projectCode);
                startActivity(intent);
                break;
        }
    }
}
