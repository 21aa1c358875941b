/*
 * Shows a mall's shops, filtered by store category and floor and loaded page by page. onCreate
 * puts an "all" entry at the head of each filter list. It then asks ZoneApi for the filter options
 * (reply code 110) and for the first page of shops (reply code 112). Both replies come back
 * through the handler, which either fills the filter lists or appends a page of shops. Choices
 * made in StoreFilterPopup, which is handed the same floorItems and storeTypeItems lists, update
 * the selected index, clear the loaded pages and fetch again from page one.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;
import com.daltafen.aolaigo.ui.findmall.Beam.DataEntity;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDatasBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoretypeEntity;
import com.daltafen.aolaigo.ui.findmall.View.StoreFilterPopup;
import com.daltafen.aolaigo.ui.findmall.adapter.MallShopAdapter;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类搜索界面
 */
public class AllClassifyStoreActivity extends BaseActivity {


    @BindView(R.id.title_second)
    ImageView mTitleSecond;
    @BindView(R.id.iv_all_city)
    ImageView mIvAllCity;
    @BindView(R.id.iv_store_classify)
    ImageView iv_store_classify;
    @BindView(R.id.iv_floor)
    ImageView iv_floor;
    @BindView(R.id.rv_classify)
    LRecyclerView mRvClassify;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.tv_store_classify)
    TextView tv_store_classify;
    @BindView(R.id.ll_storetype_layout)
    LinearLayout ll_storetype_layout;
    @BindView(R.id.ll_floor_layout)
    LinearLayout ll_floor_layout;
    @BindView(R.id.et_find_shop_classify)
    EditText et_find_shop_classify;

    /**
     * Handed to the MallShopAdapter constructor and not assigned anywhere in this class; the rows
     * shown come from pagedShops through setShops.
     */
    private List<PopShopBean.DataEntity> shops;
    private MallShopAdapter shopAdapter;
    private String mallCode;
    /**
     * Index 0 is always the 全部楼层 entry added in loadInitialData, and floors from the server follow
     * from index 1, so floorIndex points into this list.
     */
    private List<CustomStoreDataBean> floorItems = new ArrayList<>();
    /**
     * Index 0 is always the 全部分类 entry, followed by the server's store types in the order they
     * arrive; storeTypeIndex points into this list.
     */
    private List<CustomStoreDataBean> storeTypeItems = new ArrayList<>();
    private int floorIndex = 0;
    private int storeTypeIndex = 0;
    private List<String> floorNames;
    private List<StoretypeEntity> storeTypes;

    //下拉刷新
    private int pageNum = 1;
    /**
     * Floor name sent with each shop request; an empty string means no floor filter (see
     * reloadShops).
     */
    private String floorFilter;
    private String storeTypeId;
    /**
     * Set by each 112 reply and checked by the load-more listener before it asks for another page.
     */
    private boolean hasMore = false;
    /**
     * Every page received since the last filter change, in arrival order; it is cleared only when
     * a filter is chosen, so replies are appended to it.
     */
    private List<PopShopBean.DataEntity> pagedShops = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * A no-argument Handler uses the looper of the thread that creates it, so replies are handled
     * on the activity's thread; the message code tells apart which request a reply answers.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    StoreDatasBean dataBean = (StoreDatasBean) msg.obj;
                    if (dataBean != null) {
                        // Adds the server's floors and store types behind the "all" entries
                        // already in the lists.
                        applyFilterData(dataBean.getData());
                    }
                    break;
                case 112:
                    PopShopBean bean = (PopShopBean) msg.obj;
                    if (bean != null) {
                        if (bean.getData() != null) {
                            // Appends rather than replaces, so each load-more page adds to the
                            // list and a new filter must clear pagedShops first.
                            pagedShops.addAll(bean.getData());
                            shopAdapter.setShops(pagedShops);
                            // A short page ends paging: fewer rows than ZoneApi.defaultPageSize
                            // means the server has nothing more, so load-more is turned off and
                            // pageNum goes back to 1. A full page keeps load-more on for the next
                            // page.
                            if (bean.getData().size() < ZoneApi.defaultPageSize) {
                                hasMore = false;
                                mRvClassify.setLoadMoreEnabled(false);
                                pageNum = 1;
                            } else {
                                hasMore = true;
                                mRvClassify.setLoadMoreEnabled(true);
                                mRvClassify.refreshComplete(ZoneApi.defaultPageSize);
                                wrapperAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A reply with no data list is treated as the end of the results, and
                            // whatever is already loaded stays on screen.
                            hasMore = false;
                            pageNum = 1;
                            mRvClassify.setLoadMoreEnabled(false);
                            shopAdapter.setShops(pagedShops);
                            mRvClassify.refreshComplete(ZoneApi.defaultPageSize);
                            wrapperAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void findViewById() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_classify_mall);
        ButterKnife.bind(this);
        // Mall code from the starting intent; it goes with every ZoneApi request and is passed on
        // to the mall-list and search screens.
        mallCode = getIntent().getStringExtra("code");
        loadInitialData();
        // At this point storeTypeIndex is 0, so this reads the id of the 全部分类 entry, which
        // loadInitialData never sets.
        storeTypeId = storeTypeItems.get(storeTypeIndex).getId();
        reloadShops();
        initView();
    }

    private void loadInitialData() {
        // Despite the variable names, the bean labelled 全部分类 goes into the store-type list and the
        // one labelled 全部楼层 goes into the floor list. Both start selected because index 0 is the
        // default choice.
        CustomStoreDataBean allFloorBean = new CustomStoreDataBean();
        allFloorBean.setName("全部分类");
        allFloorBean.setSelect(true);
        storeTypeItems.add(allFloorBean);
        CustomStoreDataBean allTypeBean = new CustomStoreDataBean();
        allTypeBean.setName("全部楼层");
        allTypeBean.setSelect(true);
        floorItems.add(allTypeBean);
        ZoneApi.getStoreData(this, mallCode, handler, 110, false);
    }

    private StoreFilterPopup filterView;
    /**
     * Tags passed to StoreFilterPopup and returned in onStoreSelected, telling which list a choice
     * came from.
     */
    public static int STORE_TYPE = 1;
    public static int FLOOR_TYPE = 2;

    @Override
    public void initView() {
        filterView = StoreFilterPopup.getInstance();
        filterView.setup(this, ll_storetype_layout);
        filterView.setListener(new StoreFilterPopup.StoreFilterListener() {
            @Override
            public void onStoreSelected(int index, int type, String name, CustomStoreDataBean bean, boolean canAnti) {
                // A store-type choice changes both the index and storeTypeId. A floor choice
                // changes only floorIndex, and reloadShops turns that index into floorFilter.
                if (type == STORE_TYPE) {
                    storeTypeIndex = index;
                    tv_store_classify.setText(name);
                    storeTypeId = bean.getId();
                    filterView.updateChildren(storeTypeItems, STORE_TYPE);
                } else if (type == FLOOR_TYPE) {
                    floorIndex = index;
                    tv_floor.setText(name);
                    filterView.updateChildren(floorItems, FLOOR_TYPE);
                }
                // Cleared before the reload because the 112 handler appends, so results for the
                // new filter would otherwise be added after the old ones.
                pagedShops.clear();
                reloadShops();

                // The category header stays highlighted when the chosen bean has a non-empty child
                // list and canAnti is false. Otherwise it is reset, and the floor header is always
                // reset.
                if (bean.getChildlist() != null && bean.getChildlist().size() != 0 && !canAnti) {
                    tv_store_classify.setTextColor(Color.parseColor("#d61518"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_pressed);
                    storeTypeExpanded = true;
                } else {
                    storeTypeExpanded = false;
                    tv_store_classify.setTextColor(Color.parseColor("#333333"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_normal);
                }
                floorExpanded = false;
                tv_floor.setTextColor(Color.parseColor("#333333"));
                iv_floor.setImageResource(R.drawable.icon_select_normal);

            }
        });

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvClassify.setLayoutManager(manager);
        // The RecyclerView is given the LRecyclerViewAdapter wrapper, and data changes go to
        // shopAdapter.
        shopAdapter = new MallShopAdapter(this, shops);
        mRvClassify.setEmptyView(findViewById(R.id.empty_view));
        wrapperAdapter = new LRecyclerViewAdapter(shopAdapter);
        mRvClassify.setAdapter(wrapperAdapter);
        ((SimpleItemAnimator) mRvClassify.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvClassify.setRefreshProgressStyle(23);
        mRvClassify.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRvClassify.setLoadingMoreProgressStyle(22);
        mRvClassify.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRvClassify.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRvClassify.setFooterViewHint("拼命加载中", "~~~已经全部为你呈现了~~~", "网络不给力啊，点击再试一次吧");
        mRvClassify.H();

        mRvClassify.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks again for page one with the current filters; the reply takes the same
                // append path under code 112.
                pageNum = 1;
                ZoneApi.getPopShops(AllClassifyStoreActivity.this, mallCode, pageNum + "", "", storeTypeId, floorFilter, handler, 112, false);
            }
        });
        mRvClassify.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a short page has set hasMore to false, further load-more events send no
                // request.
                if (hasMore) {
                    pageNum++;
                    ZoneApi.getPopShops(AllClassifyStoreActivity.this, mallCode, pageNum + "", "", storeTypeId, floorFilter, handler, 112, false);
                }
            }
        });
        // Pull-to-refresh is turned off, while load-more at the list end is on until the first
        // reply decides.
        mRvClassify.setPullRefreshEnabled(false);
        mRvClassify.setLoadMoreEnabled(true);
        et_find_shop_classify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(AllClassifyStoreActivity.this, SearchMallResultActivty.class);
                    // Appending "" turns the Editable into a String. The search runs in
                    // SearchMallResultActivty with the same mall code.
                    intent.putExtra("keyword", et_find_shop_classify.getText() + "");
                    intent.putExtra("code", mallCode);
                    startActivity(intent);
                }
                // Returning true marks every editor action as handled, including ones that are not
                // the search action.
                return true;
            }
        });
    }

    /**
     * Marks only the chosen entry as selected in each list, works out the floor filter, and asks
     * for page one. The filter lists are not cleared here, so callers that change filters clear
     * pagedShops themselves.
     */
    public void reloadShops() {
        for (int i = 0; i < storeTypeItems.size(); i++) {
            if (storeTypeIndex == i) {
                storeTypeItems.get(i).setSelect(true);
            } else {
                storeTypeItems.get(i).setSelect(false);
            }
        }
        floorFilter = floorItems.get(floorIndex).getName();
        // The "all floors" entry maps to an empty filter. For example, floorIndex 0 sends "",
        // while floorIndex 1 sends the first floor name the server returned.
        floorFilter = "全部楼层".equals(floorFilter) ? "" : floorFilter;

        for (int i = 0; i < floorItems.size(); i++) {
            if (floorIndex == i) {
                floorItems.get(i).setSelect(true);
            } else {
                floorItems.get(i).setSelect(false);
            }
        }
        pageNum = 1;
        ZoneApi.getPopShops(AllClassifyStoreActivity.this, mallCode, 1 + "", "", storeTypeId, floorFilter, handler, 112, false);

    }

    /**
     * Called for each 110 reply. It appends to the existing lists without clearing them, so each
     * "all" entry stays at index 0. A null floor or store-type list counts as empty.
     */
    private void applyFilterData(DataEntity dataEntity) {
        if (dataEntity != null) {
            floorNames = dataEntity.getFloor() == null ? new ArrayList<String>() : dataEntity.getFloor();
            storeTypes = dataEntity.getStoretype() == null ? new ArrayList<StoretypeEntity>() : dataEntity.getStoretype();
            for (int i = 0; i < floorNames.size(); i++) {
                CustomStoreDataBean bean = new CustomStoreDataBean();
                bean.setName(floorNames.get(i));
                bean.setSelect(false);
                floorItems.add(bean);
            }
            for (int i = 0; i < storeTypes.size(); i++) {
                // Store-type beans carry id and child list as well as a name, because
                // onStoreSelected reads the id for storeTypeId and the child list for the header
                // state. Floor beans carry only the name.
                CustomStoreDataBean bean = new CustomStoreDataBean();
                bean.setName(storeTypes.get(i).getName());
                bean.setId(storeTypes.get(i).getId());
                bean.setChildlist(storeTypes.get(i).getChildlist());
                bean.setSelect(false);
                storeTypeItems.add(bean);
            }
        }
    }

    /**
     * Butterknife's generated binding sends clicks on these four views here.
     */
    @OnClick({R.id.title_second, R.id.iv_all_city, R.id.ll_storetype_layout, R.id.ll_floor_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_second:
                finish();
                break;
            case R.id.iv_all_city:
                Intent intentMall = new Intent(AllClassifyStoreActivity.this, AllMallActivity.class);
                intentMall.putExtra("code", mallCode);
                startActivity(intentMall);
                break;
            case R.id.ll_storetype_layout:
                // Switches the category header between highlighted and normal. The floor header is
                // always reset, so at most one header is highlighted at a time.
                if (!storeTypeExpanded) {
                    tv_store_classify.setTextColor(Color.parseColor("#d61518"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_pressed);
                    storeTypeExpanded = true;
                } else {
                    tv_store_classify.setTextColor(Color.parseColor("#333333"));
                    iv_store_classify.setImageResource(R.drawable.icon_select_normal);
                    storeTypeExpanded = false;
                }
                floorExpanded = false;
                tv_floor.setTextColor(Color.parseColor("#333333"));
                iv_floor.setImageResource(R.drawable.icon_select_normal);

                // The popup is given the current list before it is toggled, so it shows the latest
                // selection flags and any types that arrived late.
                filterView.updateChildren(storeTypeItems, STORE_TYPE);
                filterView.toggleCategory(STORE_TYPE);
                break;
            case R.id.ll_floor_layout:

                // Mirrors the category case: switches the floor header and resets the category
                // header before toggling the popup's floor list.
                if (!floorExpanded) {
                    tv_floor.setTextColor(Color.parseColor("#d61518"));
                    iv_floor.setImageResource(R.drawable.icon_select_pressed);
                    floorExpanded = true;
                } else {
                    tv_floor.setTextColor(Color.parseColor("#333333"));
                    iv_floor.setImageResource(R.drawable.icon_select_normal);
                    floorExpanded = false;
                }
                storeTypeExpanded = false;
                tv_store_classify.setTextColor(Color.parseColor("#333333"));
                iv_store_classify.setImageResource(R.drawable.icon_select_normal);

                filterView.updateChildren(floorItems, FLOOR_TYPE);
                filterView.toggleCategory(FLOOR_TYPE);
                break;
        }
    }

    /**
     * 筛选栏的选中状态标志位，用于同时切换文本颜色和状态图标。
     */
    private boolean storeTypeExpanded = false;
    /**
     * Floor-header counterpart of storeTypeExpanded. Each header click or popup choice that
     * touches one flag also sets the other to false.
     */
    private boolean floorExpanded = false;
}
