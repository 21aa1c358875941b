/*
 * Shows a mall's shops, filtered by store type and floor and loaded from the server page by page.
 * Startup chains three requests through one Handler. The city lookup (what 220) supplies the mall
 * code and adds the "all" rows. The store-data reply (110) appends the mall's floors and types and
 * picks the type named 餐饮 as the starting filter. Each shop reply (112) appends a page to
 * loadedShops. Popup picks and header taps set the selected indexes and storeTypeId, and
 * updateSelection turns these into select flags and floorName before page 1 is requested again.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;
import com.daltafen.aolaigo.ui.findmall.Beam.DataEntity;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDatasBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoretypeEntity;
import com.daltafen.aolaigo.ui.findmall.View.StoreFilterPopup;
import com.daltafen.aolaigo.ui.findmall.adapter.FoodShopAdapter;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllFoodsStoreActivity extends BaseActivity {
    @BindView(R.id.iv_all_city)
    ImageView mIvAllCity;
    @BindView(R.id.rv_classify)
    LRecyclerView mRvClassify;
    @BindView(R.id.iv_store_classify)
    ImageView iv_store_classify;
    @BindView(R.id.tv_store_classify)
    TextView tv_store_classify;
    @BindView(R.id.iv_floor)
    ImageView iv_floor;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.ll_storetype_layout)
    LinearLayout ll_storetype_layout;//店铺类型栏
    @BindView(R.id.ll_floor_layout)
    LinearLayout ll_floor_layout;//楼层栏
    @BindView(R.id.et_find_shop_classify)
    EditText et_find_shop_classify;
    @BindView(R.id.ll_classify_layout)
    LinearLayout ll_classify_layout;
    @BindView(R.id.title_second)
    ImageView mTitleSecond;
    /**
     * Rows for the filter popup; index 0 of each list is the "all" row added by addDefaultFilters,
     * and the selected indexes below point into these lists.
     */
    private List<CustomStoreDataBean> floorBeans = new ArrayList<CustomStoreDataBean>();
    private List<CustomStoreDataBean> storeTypeBeans = new ArrayList<CustomStoreDataBean>();
    private FoodShopAdapter classifyAdapter;
    private List<PopShopBean.DataEntity> shopList;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private List<String> floorNames;
    private List<StoretypeEntity> storeTypes;
    private StoreFilterPopup filterView;
    private String mallCode;
    /**
     * Category codes passed to StoreFilterPopup and handed back in onStoreSelected, telling the
     * type list from the floor list.
     */
    public static int TYPE_CLASSIFY = 1;
    public static int TYPE_FLOOR = 2;
    /**
     * Positions in storeTypeBeans and floorBeans; 0 is the "all" row, so both start on it.
     */
    private int selectedFloorIndex = 0, selectedTypeIndex = 0;
    /**
     * Filter values sent with every shop request; storeTypeId is set by bindStoreData and by type
     * picks, floorName only by updateSelection.
     */
    private String storeTypeId;
    private String floorName;
    /**
     * pageIndex is the page last requested, hasMore says whether the last reply was a full page,
     * and loadedShops collects every page since the last reset so the adapter always gets the
     * whole list.
     */
    private int pageIndex = 1;
    private boolean hasMore = false;
    private List<PopShopBean.DataEntity> loadedShops = new ArrayList<PopShopBean.DataEntity>();
    private String appPageId;
    private String cityCode;
    /**
     * Receives ZoneApi replies, keyed by the what value given with each request; msg.obj is cast
     * to the bean type that request yields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 220:
                    SingleCityBean cityBean = (SingleCityBean) msg.obj;
                    if (cityBean != null) {
                        // Only error code "0" counts as success, and the mall code from the intent
                        // is replaced by the city's project code. addDefaultFilters must run
                        // before updateSelection, which reads floorBeans at selectedFloorIndex and
                        // would fail on the still-empty list.
                        if ("0".equals(cityBean.getError())) {
                            mallCode = cityBean.getData().getProject_code();
                            appPageId = cityBean.getData().getApp_page_id();
                            addDefaultFilters();
                            updateSelection();
                        } else {
                            Toast.makeText(AllFoodsStoreActivity.this, cityBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 110://获取商城楼层和店铺类型
                    StoreDatasBean storeData = (StoreDatasBean) msg.obj;

                    if (storeData != null) {
                        bindStoreData(storeData.getData());
                    }
                    break;
                case 112://获取商铺列表
                    PopShopBean shopBean = (PopShopBean) msg.obj;
                    if (shopBean != null) {
                        if (shopBean.getData() != null) {
                            // Pages are appended, not swapped in, so a new filter must clear
                            // loadedShops first, as onStoreSelected does.
                            loadedShops.addAll(shopBean.getData());
                            classifyAdapter.setShops(loadedShops);
                            // A page shorter than ZoneApi.defaultPageSize is taken as the last
                            // one: load-more is switched off and pageIndex returns to 1. A full
                            // page leaves load-more on, so the next scroll asks for pageIndex + 1.
                            if (shopBean.getData().size() < ZoneApi.defaultPageSize) {
                                hasMore = false;
                                mRvClassify.setLoadMoreEnabled(false);
                                pageIndex = 1;
                            } else {
                                hasMore = true;
                                mRvClassify.setLoadMoreEnabled(true);
                                mRvClassify.refreshComplete(ZoneApi.defaultPageSize);
                                lRecyclerAdapter.notifyDataSetChanged();
                            }

                        }else {
                            // A reply without data is treated as the end of the list, and the
                            // adapter is given what is already loaded.
                            hasMore = false;
                            pageIndex =1;
                            mRvClassify.setLoadMoreEnabled(false);
                            classifyAdapter.setShops(loadedShops);
                            mRvClassify.refreshComplete(ZoneApi.defaultPageSize);
                            lRecyclerAdapter.notifyDataSetChanged();
                        }

                    }
                    break;
            }
        }
    };
    /**
     * Whether each header bar is highlighted; every handler that sets one clears the other, so at
     * most one is highlighted.
     */
    private boolean storeTypeSelected = false;
    private boolean floorSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_classify_food_mall);
        ButterKnife.bind(this);
        // Starting mall code, replaced once the city lookup succeeds.
        mallCode = getIntent().getStringExtra("code");
        // City code saved in preferences; it keys the city lookup that starts the whole request
        // chain.
        cityCode = PreferenceUtil.getInstance(this).get("CurrentcityCode");

        initView();
        loadCityData();

    }

    private void loadCityData() {
        ZoneApi.getSingleCity(this, cityCode, handler, 220, true);
    }

    @Override
    protected void findViewById() {

    }

    /**
     * Puts the "all categories" and "all floors" rows, both marked selected, at the front of the
     * two lists, then asks for the mall's floors and store types, which bindStoreData appends
     * after them.
     */
    private void addDefaultFilters() {
        CustomStoreDataBean action = new CustomStoreDataBean();
        action.setName("全部分类");
        action.setSelect(true);
        storeTypeBeans.add(action);
        CustomStoreDataBean brand = new CustomStoreDataBean();
        brand.setName("全部楼层");
        brand.setSelect(true);
        floorBeans.add(brand);
        ZoneApi.getStoreData(this, mallCode, handler, 110, true);
    }


    @Override
    public void initView() {
        // The popup is anchored to the store-type bar; its listener is the only place that changes
        // selectedTypeIndex and selectedFloorIndex.
        filterView = StoreFilterPopup.getInstance();
        filterView.setup(this, ll_storetype_layout);
        filterView.setListener(new StoreFilterPopup.StoreFilterListener() {
            @Override
            public void onStoreSelected(int index, int classifyType, String name, CustomStoreDataBean storeBean, boolean tryOpenChild) {
                // A type pick also changes storeTypeId; a floor pick changes only the index, and
                // floorName follows from it in updateSelection below.
                if (classifyType == TYPE_CLASSIFY) {
                    selectedTypeIndex = index;
                    tv_store_classify.setText(name);
                    storeTypeId = storeBean.getId();
                    filterView.updateChildren(storeTypeBeans,TYPE_CLASSIFY);

                } else if (classifyType == TYPE_FLOOR) {
                    selectedFloorIndex = index;
                    tv_floor.setText(name);
                    filterView.updateChildren(floorBeans,TYPE_FLOOR);
                }
                // Any pick restarts paging: old shops are dropped and page 1 is requested with the
                // new filters. updateSelection must run before the request so that floorName is
                // current.
                loadedShops.clear();
                pageIndex = 1;
                updateSelection();
                ZoneApi.getPopShops(AllFoodsStoreActivity.this, mallCode, "" + pageIndex, "", storeTypeId, floorName, handler, 112, true);
                // The type header stays highlighted only when the picked row has children and
                // tryOpenChild is false; otherwise it returns to normal. The floor header is reset
                // in every case.
                if (storeBean.getChildlist() == null || storeBean.getChildlist().size() == 0 || tryOpenChild) {
                    storeTypeSelected = false;
                    tv_store_classify.setTextColor(Color.parseColor("#333333"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_normal);
                } else {
                    tv_store_classify.setTextColor(Color.parseColor("#d61518"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_pressed);
                    storeTypeSelected = true;

                }
                floorSelected = false;
                tv_floor.setTextColor(Color.parseColor("#333333"));
                iv_floor.setImageResource(R.drawable.icon_select_normal);

            }
        });

        // A one-column grid, used as a vertical list.
        FullyGridLayoutManager classifymanager = new FullyGridLayoutManager(this, 1);
        classifymanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvClassify.setLayoutManager(classifymanager);
        // shopList is never assigned in this class, so rows arrive only through setShops;
        // LRecyclerViewAdapter wraps the adapter to add the refresh header and load-more footer.
        classifyAdapter = new FoodShopAdapter(this, shopList);
        mRvClassify.setEmptyView(findViewById(R.id.empty_view));
        lRecyclerAdapter = new LRecyclerViewAdapter(classifyAdapter);
        mRvClassify.setAdapter(lRecyclerAdapter);
        ((SimpleItemAnimator) mRvClassify.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvClassify.setRefreshProgressStyle(23);
        mRvClassify.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRvClassify.setLoadingMoreProgressStyle(22);
        mRvClassify.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRvClassify.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);

        // Footer texts for loading, end of list and a failed load.
        mRvClassify.setFooterViewHint("拼命加载中", "~~~已经全部为你呈现了~~~", "网络不给力啊，点击再试一次吧");
        mRvClassify.H();
        //设置下拉刷新事件
        mRvClassify.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more pass false as the last argument, where filter requests
                // pass true.
                pageIndex = 1;
                ZoneApi.getPopShops(AllFoodsStoreActivity.this, mallCode, "" + pageIndex, "", storeTypeId, floorName, handler, 112, false);

            }
        });
        //设置上拉加载事件
        mRvClassify.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // hasMore is set only by full-page replies, so after a short page this does
                // nothing until a new pick restarts paging.
                if (hasMore) {
                    pageIndex++;
                    ZoneApi.getPopShops(AllFoodsStoreActivity.this, mallCode, "" + pageIndex, "", storeTypeId, floorName, handler, 112, false);
                }
            }
        });
        // Pull-to-refresh is turned off after its listener is installed; load-more starts on and
        // each shop reply then switches it.
        mRvClassify.setPullRefreshEnabled(false);
        mRvClassify.setLoadMoreEnabled(true);
        et_find_shop_classify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action opens the search screen with the typed text and the current
                // mall code; true is returned for every action, so each counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(AllFoodsStoreActivity.this, SearchMallResultActivty.class);
                    intent.putExtra("keyword", ""+et_find_shop_classify.getText());
                    intent.putExtra("code", mallCode);
                    startActivity(intent);
                }
                return true;
            }
        });
        // The classify block is hidden on this screen.
        ll_classify_layout.setVisibility(View.GONE);

    }

    /**
     * Syncs the select flags with the two indexes and derives floorName. Example: with floorBeans
     * [all floors, 1F, 2F] and selectedFloorIndex 2, floorName becomes 2F and only row 2 is
     * flagged; index 0 gives an empty floorName. floorBeans must already hold the default row.
     */
    public void updateSelection() {

        for (int i = 0; i < storeTypeBeans.size(); i++) {
            if (selectedTypeIndex == i) {
                storeTypeBeans.get(i).setSelect(true);
            } else {
                storeTypeBeans.get(i).setSelect(false);
            }
        }
        floorName = floorBeans.get(selectedFloorIndex).getName();
        floorName = "全部楼层".equals(floorName) ? "" : floorName;
        for (int i = 0; i < floorBeans.size(); i++) {
            if (selectedFloorIndex == i) {
                floorBeans.get(i).setSelect(true);
            } else {
                floorBeans.get(i).setSelect(false);
            }
        }
    }

    /**
     * Appends the mall's floors and store types after the "all" rows, copying id and child list
     * for types; a null list in the reply counts as empty. If several types are named 餐饮, the last
     * one's id becomes storeTypeId. Page 1 of shops is then requested with that type and the
     * current floorName.
     */
    private void bindStoreData(DataEntity store) {
        if (store != null) {
            floorNames = store.getFloor() == null ? new ArrayList<String>() : store.getFloor();
            storeTypes = store.getStoretype() == null ? new ArrayList<StoretypeEntity>() : store.getStoretype();
            for (int i = 0; i < floorNames.size(); i++) {
                CustomStoreDataBean dataBean = new CustomStoreDataBean();
                dataBean.setName(floorNames.get(i));
                dataBean.setSelect(false);
                floorBeans.add(dataBean);
            }
            for (int i = 0; i < storeTypes.size(); i++) {
                CustomStoreDataBean dataBean = new CustomStoreDataBean();
                if ("餐饮".equals(storeTypes.get(i).getName())){
                    storeTypeId = storeTypes.get(i).getId();
                }
                dataBean.setName(storeTypes.get(i).getName());
                dataBean.setId(storeTypes.get(i).getId());
                dataBean.setChildlist(storeTypes.get(i).getChildlist());
                dataBean.setSelect(false);
                storeTypeBeans.add(dataBean);
            }

            ZoneApi.getPopShops(AllFoodsStoreActivity.this, mallCode, "1", "", storeTypeId, floorName, handler, 112, true);
        }
    }

    /**
     * Clicks wired by the binding class: the back icon closes the screen and the city icon opens
     * AllMallActivity with the current mall code.
     */
    @OnClick({R.id.title_second, R.id.iv_all_city, R.id.ll_storetype_layout, R.id.ll_floor_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_second:
                finish();
                break;
            case R.id.iv_all_city:
                Intent intent = new Intent(this, AllMallActivity.class);
                intent.putExtra("code", mallCode);
                startActivity(intent);
                break;
            case R.id.ll_storetype_layout:
                // A header tap flips its own highlight, resets the other header, loads that
                // category's rows into the popup and toggles the popup for it.
                if (!storeTypeSelected) {
                    tv_store_classify.setTextColor(Color.parseColor("#d61518"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_pressed);
                    storeTypeSelected = true;

                } else {
                    tv_store_classify.setTextColor(Color.parseColor("#333333"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_normal);
                    storeTypeSelected = false;
                }
                floorSelected = false;
                tv_floor.setTextColor(Color.parseColor("#333333"));
                iv_floor.setImageResource(R.drawable.icon_select_normal);
                filterView.updateChildren(storeTypeBeans,TYPE_CLASSIFY);
                filterView.toggleCategory(TYPE_CLASSIFY);
                break;
            case R.id.ll_floor_layout:
                if (!floorSelected) {
                    tv_floor.setTextColor(Color.parseColor("#d61518"));
                    iv_floor.setImageResource(R.drawable.icon_select_pressed);
                    floorSelected = true;

                } else {
                    tv_floor.setTextColor(Color.parseColor("#333333"));
                    iv_floor.setImageResource(R.drawable.icon_select_normal);
                    floorSelected = false;
                }
                storeTypeSelected = false;
                tv_store_classify.setTextColor(Color.parseColor("#333333"));
                iv_store_classify.setImageResource(R.drawable.icon_select_normal);
                filterView.updateChildren(floorBeans,TYPE_FLOOR);
                filterView.toggleCategory(TYPE_FLOOR);

                break;
        }
    }


}
