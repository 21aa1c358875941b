/*
 * Lists malls and lets the user search them. On creation it requests the mall list (what 110); a
 * successful reply replaces mallList and the adapter's data. It also starts the location helper,
 * whose callback shows the located city and gives the adapter coordinates. The mall code from the
 * intent is only passed on to the search screen.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.findmall.adapter.CityListAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeLocationBean;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.ui.zone.ZoneApi;

import java.util.List;

public class AllMallActivity extends BaseActivity {
    @BindView(R.id.iv_back_arrow)
    ImageView mBack;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rv_all_the_country)
    RecyclerView mRvAllTheCountry;
    private List<HomeLocationBean.DataEntity> mallList;
    private CityListAdapter countryAdapter;
    private LocationHelper locationHelper;
    public String provinceName,streetName,districtName,cityCode;
    public String mallCode;

    /**
     * Replaces the list reference rather than its contents and hands that same list to the
     * adapter.
     */
    private void updateMallList(List<HomeLocationBean.DataEntity> mallList) {

        this.mallList = mallList;
        countryAdapter.setCities(this.mallList);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    HomeLocationBean locationBean = (HomeLocationBean) msg.obj;
                    if (locationBean != null) {
                        // Only error "0" updates the list; any other code shows the server's
                        // message.
                        if ("0".equals(locationBean.getError())) {
                            updateMallList(locationBean.getData());
                        } else {
                            Toast.makeText(AllMallActivity.this, locationBean.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;

            }
        }
    };
    @BindView(R.id.tb_city_name)
    TextView tb_city_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_all_the_country);
        ButterKnife.bind(this);
        initView();
        mallCode = getIntent().getStringExtra("code");
        ZoneApi.getHomeLocation(this, handler, 110,false);
        startLocation();

    }

    /**
     * 开始定位
     */
    private void startLocation() {

        locationHelper = LocationHelper.getInstance();
        locationHelper.init(this);
        locationHelper.start();
        //设置完成定位的回调
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // Only a successful fix updates the screen; cityCode is stored even when the city
                // name is empty, but the label and the adapter's coordinates need a non-empty
                // name.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String currenCityName = aMapLocation.getCity();
                    cityCode = aMapLocation.getCityCode();
                    if (!TextUtils.isEmpty(currenCityName)) {
                        tb_city_name.setText(currenCityName);
                        // The adapter takes longitude first, then latitude.
                        countryAdapter.setLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude());

                    }
                }
            }
        });

    }

    @Override
    protected void findViewById() {

    }

    @Override
    public void initView() {
        //设置布局管理器
        mRvAllTheCountry.setLayoutManager(new LinearLayoutManager(this));

        // mallList is still null at this point; the data arrives later through updateMallList.
        countryAdapter = new CityListAdapter(this,mallList);
        mRvAllTheCountry.setAdapter(countryAdapter);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The mall code is read when search is pressed, so it is set by then even
                        // though initView runs before onCreate reads it; false is returned for
                        // every action, so none counts as handled.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH){
                            Intent intent = new Intent(AllMallActivity.this, SearchMallResultActivty.class);
                            intent.putExtra("keyword", ""+mEditSearch.getText());
                            intent.putExtra("code", mallCode);
                            startActivity(intent);
                        }
                        return false;
                    }
        });

    }



    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_back_arrow)
    public void onViewClicked() {
        finish();
    }
}
