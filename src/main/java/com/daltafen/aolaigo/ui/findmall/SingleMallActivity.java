/*
 * Runs a single store's product page: a result list hosted in FindShopSearchResultFragment plus a
 * two-level filter drawer whose left panel lists filter rows and whose right panel lists the
 * options of the tapped row. The store detail is requested from ZoneApi and delivered to
 * uiHandler, which fills the fragment and the title. Each result the fragment reports comes back
 * through onFilterResult, which either snapshots the checkbox states after a search or rebuilds
 * the row list (category, brand, optional pickup, price, one row per attribute name). Choices are
 * written into the static searchParams map, and buildQueryString turns that map into the query
 * string the fragment is asked to load. The searchParams map must already hold the "isSort",
 * "isReset" and "resetParam" keys before these handlers run.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.category.search.adapter.DrawerListAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDetailBean;
import com.daltafen.aolaigo.ui.findmall.Fragment.FindShopSearchResultFragment;
import com.daltafen.aolaigo.ui.findmall.View.StoreDetailView;
import com.daltafen.aolaigo.ui.findmall.adapter.FindShopDrawerListAdapter2;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons, the checked-change listener for the five filter
 * checkboxes, and the fragment's FilterRequestListener, so all three event paths meet in the
 * shared fields below.
 */
public class SingleMallActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FindShopSearchResultFragment.FilterRequestListener {

    /**
     * Flattened leaf categories for the right panel; index 0 is a synthetic "all" row when no
     * category had been chosen at the time the list was built.
     */
    private List<SubsBean> subCategories;
    private List<BspfvmsBean> priceList;
    private List<SbvmsBean> brandList;
    private List<SbvmsBean> selectedBrands;
    /**
     * Rows of the left drawer, laid out as 0 category, 1 brand, then pickup and price at 2 and 3,
     * or price alone at 2, followed by attribute placeholder rows. drawerAdapter keeps this list
     * reference, so it is cleared and refilled, never reassigned, after initView.
     */
    private List menuItems = new ArrayList<>();
    /**
     * The list bound to the right-panel adapter. It is pointed at subCategories, brandList,
     * pickupList or an attrGroups entry, so flag changes made through it change those lists too.
     */
    private List currentItems = new ArrayList();

    private Button searchButton;
    private Button searchButtonSecond;
    private Button cancelButton;
    private Button resetButton;
    private DrawerLayout drawerLayout;
    private CheckBox sortCheckBox;
    private RelativeLayout leftPanel;
    private RelativeLayout rightPanel;
    private TextView parentName;
    private ImageView backButton;
    private ImageView filterButton;
    private ListView categoryList;
    private ListView filterList;
    private CheckBox stockCheckBox;
    private CheckBox promoCheckBox;
    private CheckBox overseasCheckBox;
    private CheckBox overseasSelfCheckBox;
    private CheckBox ownBrandCheckBox;
    private DrawerListAdapter drawerAdapter;
    private FindShopDrawerListAdapter2 subDrawerAdapter;
    private String queryString;
    private TextView emptyText;
    private TextView filtrateText;
    /**
     * Carries the name of the parent most recently entered in flattenSubs, across its recursive
     * calls.
     */
    private String filterText = "";
    private String shoppeId;
    private String storeId;
    private SubsBean selectedSub;
    /**
     * Index in menuItems of the row last tapped; it stays -1 until the first tap, and btn_search2
     * uses it to label that row.
     */
    private int selectedPosition = -1;
    private List<ZiTiBean> pickupList;
    private List<ZiTiBean> selectedPickups;
    /**
     * Set by btn_search so that the next onFilterResult only snapshots the checkboxes and leaves
     * the rows as they are.
     */
    private boolean isSearching = false;
    /**
     * One slot per menuItems row, holding null or the attribute values chosen for that row;
     * appendAttrParam reads every slot.
     */
    private List<List<BpafvmsBean>> attrSelections = new ArrayList<>();
    /**
     * Both ends start at "0"; the right end is also set to "0" when the slider reports its top
     * label.
     */
    private String rightPriceValue = "0";
    private String leftPriceValue = "0";
    /**
     * The "all" price row, rebuilt on every full onFilterResult and placed in the price slot of
     * menuItems.
     */
    private BspfvmsBean priceAll;
    private ImageView downArrow;
    private EditText searchEdit;
    private ImageView closeButton;
    private View footView;
    /**
     * True from a btn_search tap until a drawer next opens; restoreFilterChecks uses it to choose
     * between the saved and the live checkbox states.
     */
    private boolean searchPending = false;
    /**
     * True when the pickup row is present, which moves the price row to index 3 and raises the
     * collapsed row count from 3 to 4.
     */
    private boolean hasAttrSection = false;
    ArrayList<String> attrNames;
    BpafvmsBean tempAttr;
    /**
     * Maps each attribute name to its values, with the checked "全部" placeholder at index 0.
     */
    HashMap<String, List<BpafvmsBean>> attrGroups;
    private FindShopSearchResultFragment resultFragment;
    private TextView titleText;

    public static int sortIndex1 = 0;
    /**
     * Holds the query parameters together with control keys (isSort, isReset, resetParam and the
     * reset* copies) that the query builders skip. Being static, it outlives this activity
     * instance.
     */
    public static Map<String, Object> searchParams = new HashMap<>();

    /**
     * Checkbox states captured when a search result arrives, while filterChecks below holds the
     * live states written by onCheckedChanged.
     */
    public static Map<String, Boolean> savedFilterChecks = new HashMap<>();
    public static Map<String, Boolean> filterChecks = new HashMap<>();

    private Handler uiHandler;

    public SingleMallActivity() {
        // A Handler built with no Looper argument binds to the thread that constructs the
        // activity, which is the main thread, so handleMessage can touch views.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // This matches the what code that loadStoreDetail passes with the request.
                    case 110: {
                        StoreDetailBean results = (StoreDetailBean) msg.obj;
                        if (results != null) {
                            // resultFragment is assigned later in onCreate, so this relies on the
                            // reply being handled after onCreate returns.
                            resultFragment.showStoreDetail(results.getData());
                            if (results.getData() != null) {
                                titleText.setText(results.getData().getStore_name());
                            }
                        }
                        break;
                    }

                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_shop_activity_single_mall);
        ButterKnife.bind(this);
        // storeId must be read before loadStoreDetail, because the request sends it.
        storeId = getIntent().getStringExtra("storeid");
        shoppeId = getIntent().getStringExtra("shoppeid");
        loadStoreDetail();
        // Views must be looked up before initView, which uses categoryList, footView and
        // downArrow.
        findViewById();
        initView();

        resultFragment = new FindShopSearchResultFragment();
        getFragmentManager().beginTransaction().add(R.id.content_frame1, resultFragment).commit();

        // The fragment's drawer callback toggles the left panel in the same way as the filter icon
        // does.
        resultFragment.setDrawerListener(new StoreDetailView.OnDrawerListener() {
            @Override
            public void onDrawerOpen() {
                if (drawerLayout.isDrawerOpen(leftPanel)) {
                    drawerLayout.closeDrawer(leftPanel);
                } else {
                    drawerLayout.openDrawer(leftPanel);
                }
            }
        });
    }


    /**
     * Requests the store detail; the reply comes back to uiHandler with what code 110.
     */
    private void loadStoreDetail() {
        ZoneApi.getStoreDetail(this, storeId, uiHandler,
                110, false);
    }

    @Override
    protected void findViewById() {
        backButton = (ImageView) findViewById(R.id.back);
        filterButton = (ImageView) findViewById(R.id.imageView_filter);
        categoryList = (ListView) findViewById(R.id.lv_rightlist);
        filterList = (ListView) findViewById(R.id.lv_rightlist2);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        leftPanel = (RelativeLayout) findViewById(R.id.layout_right1);
        rightPanel = (RelativeLayout) findViewById(R.id.layout_right2);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButtonSecond = (Button) findViewById(R.id.btn_search2);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        resetButton = (Button) findViewById(R.id.btn_reset);
        emptyText = (TextView) findViewById(R.id.tv_not_found);
        stockCheckBox = (CheckBox) findViewById(R.id.cb_only_stock);
        promoCheckBox = (CheckBox) findViewById(R.id.cb_only_stock2);
        overseasCheckBox = (CheckBox) findViewById(R.id.cb_only_stock3);
        overseasSelfCheckBox = (CheckBox) findViewById(R.id.cb_only_stock4);
        ownBrandCheckBox = (CheckBox) findViewById(R.id.cb_only_stock5);
        filtrateText = (TextView) findViewById(R.id.text_filtrate);
        searchEdit = (EditText) findViewById(R.id.findshop_edit_search);
        footView = getLayoutInflater().inflate(R.layout.search_drawer_item_footview, null);
        downArrow = (ImageView) footView.findViewById(R.id.iv_down);

        searchButton.setOnClickListener(this);
        searchButtonSecond.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        stockCheckBox.setOnCheckedChangeListener(this);
        promoCheckBox.setOnCheckedChangeListener(this);
        overseasCheckBox.setOnCheckedChangeListener(this);
        overseasSelfCheckBox.setOnCheckedChangeListener(this);
        ownBrandCheckBox.setOnCheckedChangeListener(this);
        // drawerListener is a field initializer, so it already exists when this runs.
        drawerLayout.setDrawerListener(drawerListener);
        titleText = (TextView) findViewById(R.id.tv_title_brank);

        closeButton = (ImageView) findViewById(R.id.title_second);
        closeButton.setOnClickListener(this);
        // Locked closed, the drawer cannot be opened by a swipe, but openDrawer calls from code
        // still open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initView() {
        // drawerAdapter takes this exact list, so later code must change its contents rather than
        // replace it.
        menuItems = new ArrayList<>();
        drawerAdapter = new DrawerListAdapter(this, menuItems);
        // The footer is added before setAdapter, which older ListView versions require.
        categoryList.addFooterView(footView);
        updateFooterVisibility(menuItems, footView, filtrateText);
        categoryList.setAdapter(drawerAdapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The drawer listener removes rightPanel when it closes. A count of two means the
                // panel is gone and must be added back before openDrawer can find it.
                if (drawerLayout.getChildCount() == 2) {
                    drawerLayout.addView(rightPanel);
                }
                drawerLayout.openDrawer(rightPanel);
                //子分类点击；
                if (position == 0) {
                    if (!(currentItems.get(0) instanceof SubsBean)) {
                        currentItems = subCategories;
                        subDrawerAdapter.setData(currentItems);
                    }
                    //品牌点击；
                } else if (position == 1) {
                    currentItems = brandList;
                    subDrawerAdapter.setData(currentItems);
                    //提货点击；
                } else if (position == 2) {
                    // Row 2 is the pickup row only when hasAttrSection is set; otherwise it is the
                    // price row. Price rows (2 without pickup, 3 with it) leave currentItems as it
                    // was.
                    if (hasAttrSection) {
                        currentItems = pickupList;
                        subDrawerAdapter.setData(currentItems);
                    }
                    //价格点击；
                } else if (position == 3) {
                    // Without a pickup row, index 3 is the first attribute row.
                    if (!hasAttrSection) {
                        //属性点击；
                        if (menuItems.get(position) instanceof BpafvmsBean) {
                            String name = ((BpafvmsBean) menuItems.get(position)).getAname();
                            // Each attribute row is the placeholder of its group, so its aname is
                            // the key into attrGroups.
                            currentItems = attrGroups.get(name);
                            subDrawerAdapter.setData(currentItems);
                        }
                    }
                } else {
                    //属性点击；
                    if (menuItems.get(position) instanceof BpafvmsBean) {
                        String name = ((BpafvmsBean) menuItems.get(position)).getAname();
                        currentItems = attrGroups.get(name);
                        subDrawerAdapter.setData(currentItems);
                    }
                }
                // Remembered so that btn_search2 knows which left row to relabel and which
                // attrSelections slot to fill.
                selectedPosition = position;
            }
        });
        /*设置“更多”的点击事件，用于弹出和收起子列表*/
        setupFooterToggle();

        // The right-panel adapter starts on the empty currentItems list and is rebound by setData
        // whenever currentItems changes.
        subDrawerAdapter = new FindShopDrawerListAdapter2(this, currentItems);
        filterList.setAdapter(subDrawerAdapter);
        // Each slider move rewrites "price" as "M<left>L<right>"; for example, left 100 and right
        // 500 give "M100L500", and left 100 with the top label gives "M100L0".
        drawerAdapter.setOnSeekBarPriceListener(new DrawerListAdapter.OnSeekBarPriceListener() {
            @Override
            public void OnLeftSeekBarPriceListener(String price) {
                leftPriceValue = price;
                searchParams.put("price", "M" + leftPriceValue + "L" + rightPriceValue);
                Logger.getInstance().error("price:" + "M" + leftPriceValue + "L" + rightPriceValue);
            }

            @Override
            public void OnRightSeekBarPriceListener(String price) {
                if ("9000以上".equals(price)) {
                    rightPriceValue = "0";
                } else {
                    rightPriceValue = price;
                }
                searchParams.put("price", "M" + leftPriceValue + "L" + rightPriceValue);
                Logger.getInstance().error("price:" + "M" + leftPriceValue + "L" + rightPriceValue);
            }
        });

        // The keyboard search action opens SearchResultActivity2 with both store ids and a JSON
        // params object such as {"title":"shoes"}. An empty shoppeId is stored as "-1". Returning
        // false leaves the default editor handling in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent searchState = new Intent(SingleMallActivity.this,
                            SearchResultActivity2.class);
                    if (TextUtils.isEmpty(shoppeId)) {
                        shoppeId = "-1";
                    }
                    searchState.putExtra("shoppeid", shoppeId);
                    searchState.putExtra("storeid", storeId);
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("title", searchEdit.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    searchState.putExtra("params",
                            json.toString());
                    searchState.putExtra("data", searchEdit.getText() + "");
                    startActivity(searchState);
                }
                return false;
            }
        });
    }


    /**
     * 设置筛选栏的footView的点击事件，控制顶级列表的展开和合并
     */
    private void setupFooterToggle() {
        // zero is the collapsed row count, 4 with a pickup row and 3 without. If the adapter shows
        // exactly that many rows, it is expanded to menuItems.size(); otherwise it is collapsed
        // back. With a pickup row and 6 rows in total, taps alternate between 6 and 4.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int zero = hasAttrSection ? 4 : 3;
                if (drawerAdapter.getCount() == zero) {
                    drawerAdapter.addItemNum(menuItems.size());
                    downArrow.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_close));
                    drawerAdapter.notifyDataSetChanged();
                } else {
                    drawerAdapter.addItemNum(zero);
                    downArrow.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_open));
                    drawerAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Has two modes. After btn_search, or when "isSort" is true, it only snapshots the five
     * checkboxes into savedFilterChecks and closes the left panel. Otherwise it rebuilds every
     * filter row from the response. "isSort" must be present in searchParams, or toString throws.
     */
    @Override
    public void onFilterResult(SearchBaseResponse data) {
        /**
         * 点击搜索按钮,搜索参数重置
         */
        if (isSearching || Boolean.valueOf(searchParams.get("isSort").toString())) {
            savedFilterChecks.put("youhuo", stockCheckBox.isChecked());
            savedFilterChecks.put("youhui", promoCheckBox.isChecked());
            savedFilterChecks.put("haiwai", overseasCheckBox.isChecked());
            savedFilterChecks.put("haiwaizhiyou", overseasSelfCheckBox.isChecked());
            savedFilterChecks.put("ziying", ownBrandCheckBox.isChecked());
            isSearching = false;
            searchParams.put("isSort", false);
            if (drawerLayout.isDrawerOpen(leftPanel)) {
                drawerLayout.closeDrawer(leftPanel);
            }
        } else {
            if (data.getData().getMainOutputVM().getTotalCount().equals("0")) {
                categoryList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                categoryList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
            // Cleared in place, because drawerAdapter holds this list.
            if (menuItems != null) {
                menuItems.clear();
            }

            if (subCategories == null) {
                subCategories = new ArrayList<>();
            }
            // Categories are built only while the list is empty; btn_reset clears it so the next
            // rebuild flattens them again. The synthetic "all" row carries the total count and is
            // added only when no category is selected.
            if (subCategories.size() == 0) {
                if (selectedSub == null) {
                    SubsBean subsBean = new SubsBean();
                    subsBean.setCname(getString(R.string.search_all_type));
                    subsBean.setIsCheck(true);
                    subsBean.setPcount(data.getData().getMainOutputVM().getTotalCount());
                    subCategories.add(subsBean);
                }
                flattenSubs(data.getData().getMenuVMs());
            }
            // If the right panel currently shows categories, it is rebound to the rebuilt list.
            if (currentItems.size() > 0 && currentItems.get(0) instanceof SubsBean) {
                currentItems = subCategories;
                subDrawerAdapter.setData(currentItems);
            }

            // selectedBrands is created together with brandList, so both exist from the first full
            // rebuild onward.
            if (brandList == null) {
                brandList = new ArrayList<>();
                selectedBrands = new ArrayList<>();
            }

            if (brandList.size() > 0) {
                brandList.clear();
            }


            // A checked "all" row always leads the brand list.
            SbvmsBean brand = new SbvmsBean();
            brand.setBname(getString(R.string.search_all));
            brand.setIsCheck(true);
            brandList.add(brand);
            if (data.getData().getMainVM().getSbvms() != null) {
                /**
                 * 判断是否选择了品牌，定义选择状态。
                 */
                if (data.getData().getMainVM().getSbvms().size() == 1 && data.getData().getMainVM().getSbvms().get(0).isCheck()) {
                    brandList.get(0).setIsCheck(false);
                }
                brandList.addAll(data.getData().getMainVM().getSbvms());
            }

            if (pickupList == null) {
                pickupList = new ArrayList<>();
                selectedPickups = new ArrayList<>();
            }

            if (pickupList.size() > 0) {
                pickupList.clear();
            }
            //添加提货数据
            if (data.getData().getMainVM().getSztvms() != null && data.getData().getMainVM().getSztvms().size() > 0) {
                ZiTiBean subtitle = new ZiTiBean();
                subtitle.setZtname(getString(R.string.search_all));
                subtitle.setIsCheck(true);
                pickupList.add(subtitle);
                if (data.getData().getMainVM().getSztvms().size() == 1 && data.getData().getMainVM().getSztvms().get(0).isCheck()) {
                    pickupList.get(0).setIsCheck(false);
                }
                pickupList.addAll(data.getData().getMainVM().getSztvms());
            }

            if (priceList == null) {
                priceList = new ArrayList<>();
            }

            if (priceList.size() > 0) {
                priceList.clear();
            }
            // The "all" price row is recreated and stored in priceAll on every rebuild, ahead of
            // the server's price ranges.
            BspfvmsBean shopPrice = new BspfvmsBean();
            shopPrice.setMPrice(getString(R.string.search_all));
            shopPrice.setIsCheck(true);
            priceAll = shopPrice;
            priceList.add(shopPrice);
            priceList.addAll(data.getData().getMainVM().getBpufvm().getBspfvms());
            // On the first rebuild the right panel starts on the category list.
            if (currentItems.size() == 0) {
                currentItems = subCategories;
                subDrawerAdapter.setData(currentItems);
            }
            /**
             * 确定子类别显示和品牌以及价格显示
             */
            if (selectedSub == null) {
                menuItems.add(0, subCategories.get(0));
            } else {
                menuItems.add(0, selectedSub);
            }

            /**
             * 显示品牌和选中的品牌,三种情况，显示所有，显示全，勾中
             */

            if (brandList.size() == 2 && !brandList.get(0).isCheck() && brandList.get(1).isCheck()) {
                menuItems.add(1, brandList.get(1));
            } else {
                menuItems.add(1, brandList.get(0));
            }

            /**
             * 确定价格所在列表位置以及提货信息显示
             */
            if (pickupList != null) {
                if (pickupList.size() > 0) {
                    if (pickupList.size() == 2 && !pickupList.get(0).isCheck() && pickupList.get(1).isCheck()) {
                        menuItems.add(2, pickupList.get(1));
                    } else {
                        menuItems.add(2, pickupList.get(0));
                    }
                    if (priceAll == null) {
                        menuItems.add(3, priceList.get(0));
                    } else {
                        menuItems.add(3, priceAll);
                    }
                    hasAttrSection = true;
                } else {
                    if (priceAll == null) {
                        menuItems.add(2, priceList.get(0));
                    } else {
                        menuItems.add(2, priceAll);
                    }
                    hasAttrSection = false;
                }
            }
            // Appends one placeholder row per distinct attribute name after the price row.
            groupAttributes(menuItems, data.getData().getMainVM().getBpufvm().getBpafvms());
            updateFooterVisibility(menuItems, footView, filtrateText);

            // One null slot is added per menu row, so that attrSelections.set(selectedPosition,
            // ...) has an index to write to. The rebuilt attribute rows show 全部, so the old
            // choices are cleared first.
            attrSelections.clear();
            for (int i = 0; i < menuItems.size(); i++) {
                attrSelections.add(null);
            }
            // The adapter is told which layout is in use, so it knows where the price row sits.
            drawerAdapter.notifyDataChanged(hasAttrSection);


        }
        //关闭右侧选择面板
        if (drawerLayout.isDrawerOpen(rightPanel)) {
            drawerLayout.closeDrawer(rightPanel);
        }
    }

    /**
     * 判断下拉框是否显示
     *
     * @param sourceList
     * @param footView
     * @param textFlitrr
     */
    public void updateFooterVisibility(List sourceList, View footView, TextView textFlitrr) {
        // The filter caption shows when any row exists. The footer shows only when there are more
        // rows than the collapsed count; for example, without pickup, 3 rows hide it and 5 rows
        // show it.
        if (sourceList.size() > 0) {
            textFlitrr.setVisibility(View.VISIBLE);
        } else {
            textFlitrr.setVisibility(View.INVISIBLE);
        }
        int zero = hasAttrSection ? 4 : 3;
        if (sourceList.size() > zero) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }


    /**
     * Acts only while the right panel lists categories, where position indexes both currentItems
     * and subCategories. It writes the row's pcid and cid to SearchResultActivity2.paramMap when
     * cid is set.
     */
    public void selectSubCategory(int position) {
        if (currentItems.get(position) instanceof SubsBean) {
            SubsBean subsBean = (SubsBean) currentItems.get(position);
            selectedSub = subsBean;
            if (subsBean.getCid() == null) {
                queryString = "";
            } else {
                SearchResultActivity2.paramMap.put("pcid", subsBean.getPcid());
                SearchResultActivity2.paramMap.put("cid", subsBean.getCid());
            }
            // Changing the category drops the brand choice.
            selectedBrands.clear();
            // Exactly the tapped category is left checked, and row 0 of the menu then shows it.
            for (int i = 0; i < subCategories.size(); i++) {
                if (i == position) {
                    subCategories.get(position).setIsCheck(true);
                } else {
                    subCategories.get(i).setIsCheck(false);
                }
            }
            menuItems.set(0, selectedSub);
            drawerAdapter.notifyDataSetChanged();
            subDrawerAdapter.setData(currentItems);
            // buildFilteredQuery blanks price, bid and ztc in searchParams, so a new category also
            // clears those filters.
            queryString = buildFilteredQuery();
            // Emptied here; the next full onFilterResult refills one slot per row.
            attrSelections.clear();
            resultFragment.searchWithUrl(queryString, 5003);
        }
    }

    /**
     * Walks the tree depth first and adds only leaves, each renamed in place to "<parent>/<leaf>".
     * For A containing a1 and a2, it adds "A/a1" and "A/a2"; for A containing B containing b1, it
     * adds "B/b1", because filterText holds the nearest parent. getSubs must not return null.
     */
    private void flattenSubs(List<SubsBean> subs) {
        for (SubsBean sub : subs) {
            if (sub.getSubs().size() > 0) {
                filterText = sub.getCname();
                flattenSubs(sub.getSubs());
            } else {
                sub.setCname(filterText + "/" + sub.getCname());
                subCategories.add(sub);
            }
        }
    }

    /**
     * 根据不同属性名，把属性值分别装到arraylist里
     */
    private void groupAttributes(List targetList, List<BpafvmsBean> attributes) {
        attrGroups = new HashMap<>();
        attrNames = new ArrayList<>();
        if (attributes != null) {
            for (BpafvmsBean attr : attributes) {
                if (!attrNames.contains(attr.getAname())) {
                    attrNames.add(attr.getAname());
                }
            }
            for (String attrName : attrNames) {
                ArrayList<BpafvmsBean> value = new ArrayList<>();

                for (BpafvmsBean attr : attributes) {
                    if (attrName.equals(attr.getAname())) {
                        if (!value.contains(attr.getAvcap())) {
                            tempAttr = new BpafvmsBean();
                            tempAttr.setAname(attrName);
                            tempAttr.setAid(attr.getAid());
                            tempAttr.setAvid(attr.getAvid());
                            tempAttr.setIsCheck(attr.isCheck());
                            tempAttr.setAvcap(attr.getAvcap());
                            value.add(tempAttr);
                        } else {
                            continue;
                        }
                    }
                }
                tempAttr = new BpafvmsBean();
                tempAttr.setAname(attrName);
                tempAttr.setIsCheck(true);
                tempAttr.setAvcap("全部");
                value.add(0, tempAttr);
                attrGroups.put(attrName, value);
                targetList.add(value.get(0));
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each box writes its search key and its live state in filterChecks. The off values
        // differ: "0" for stk, "2" for act and ov, and "" for shp and ws, which buildQueryString
        // then leaves out. setChecked calls from code also land here when the state changes.
        switch (buttonView.getId()) {
            case R.id.cb_only_stock: {
                if (isChecked) {
                    searchParams.put("stk", "1");
                    filterChecks.put("youhuo", true);
                } else {
                    searchParams.put("stk", "0");
                    filterChecks.put("youhuo", false);
                }
                break;
            }


            case R.id.cb_only_stock2: {
                if (isChecked) {
                    searchParams.put("act", "1");
                    filterChecks.put("youhui", true);
                } else {
                    searchParams.put("act", "2");
                    filterChecks.put("youhui", false);
                }
                break;
            }


            case R.id.cb_only_stock3: {
                if (isChecked) {
                    searchParams.put("ov", "1");
                    filterChecks.put("haiwai", true);
                } else {
                    searchParams.put("ov", "2");
                    filterChecks.put("haiwai", false);
                }
                break;
            }

            case R.id.cb_only_stock4: {
                if (isChecked) {
                    searchParams.put("shp", "1");
                    filterChecks.put("haiwaizhiyou", true);
                } else {
                    searchParams.put("shp", "");
                    filterChecks.put("haiwaizhiyou", false);
                }
                break;
            }
            case R.id.cb_only_stock5: {
                if (isChecked) {
                    searchParams.put("ws", "1");
                    filterChecks.put("ziying", true);
                } else {
                    searchParams.put("ws", "");
                    filterChecks.put("ziying", false);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_second: {
                finish();
                break;
            }
            case R.id.btn_cancel:
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                break;
            case R.id.textview_search: {
                startActivity(new Intent(SingleMallActivity.this, SearchActivity.class).putExtra("key", ""));
                finish();
                break;
            }
            case R.id.imageView_filter: {
                if (drawerLayout.isDrawerOpen(leftPanel)) {
                    drawerLayout.closeDrawer(leftPanel);
                } else {
                    drawerLayout.openDrawer(leftPanel);
                }
                break;
            }

            // isSearching makes the next result only snapshot the checkboxes, and searchPending
            // keeps those checkbox states when the drawer closes. Right after a reset, the stored
            // resetParam is sent once as it stands; otherwise the query is built from searchParams
            // plus the attribute choices. "isReset" must be present in searchParams.
            case R.id.btn_search: {
                isSearching = true;
                searchPending = true;
                if (Boolean.valueOf(searchParams.get("isReset").toString())) {
                    queryString = searchParams.get("resetParam").toString();
                    searchParams.put("isReset", false);
                } else {
                    queryString = buildQueryString();
                    appendAttrParam();
                }
                resultFragment.searchWithUrl(queryString, 5000);
                break;
            }
            // Unticking the boxes fires onCheckedChanged, whose values resetParams then
            // overwrites. Clearing subCategories and selectedSub makes the next rebuild recreate
            // the category list with its "all" row. "isReset" makes the next btn_search reuse
            // resetParam.
            case R.id.btn_reset: {
                stockCheckBox.setChecked(false);
                promoCheckBox.setChecked(false);
                overseasCheckBox.setChecked(false);
                overseasSelfCheckBox.setChecked(false);
                ownBrandCheckBox.setChecked(false);
                isSearching = false;
                if (subCategories != null) {
                    subCategories.clear();
                }
                selectedSub = null;
                drawerAdapter.setReset();
                selectedBrands.clear();
                subDrawerAdapter.setData(currentItems);
                resetParams();
                searchParams.put("isReset", true);
                resultFragment.searchWithUrl(searchParams.get("resetParam").toString(), 5003);
                break;
            }
            case R.id.btn_search2:
                // The flags line up by index with currentItems, and therefore with whichever list
                // it points to.
                boolean[] checks = subDrawerAdapter.getCheckStates();
                /**
                 * 判断是否选择了全部
                 */
                boolean allCheck = subDrawerAdapter.isAllSelected();
                int total = 0;
                /**
                 * 判断是否选择了项
                 */
                for (int i = 0; i < checks.length; i++) {
                    if (checks[i]) total = total + 1;
                }
                // With nothing checked, a toast is shown and the panel stays open.
                if (total == 0) {
                    Toast.makeText(this, getString(R.string.search_please_select), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The type of the first item tells which list the right panel shows.
                if (currentItems.get(0) instanceof SbvmsBean) {
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setIsCheck(checks[i]);
                    }
                    selectedBrands.clear();
                    String brands = "";
                    for (SbvmsBean s : brandList) {
                        if (s.isCheck()) {
                            selectedBrands.add(s);
                            brands = brands + s.getBname() + "/";
                        }
                    }
                    if (selectedBrands.size() > 0) {
                        /**
                         * 判断是否选择了全部，在只选中一次全部的时候，传递“”
                         * 在，其他情况传递选中项数组
                         */
                        if (selectedBrands.size() == 1 && allCheck) {
                            searchParams.put("bid", "");
                        } else {
                            String bId = "";
                            for (SbvmsBean s : selectedBrands) {
                                if (s.getBid() != null) {
                                    bId = bId + s.getBid() + "_";
                                }
                            }
                            if (bId.length() > 0) {
                                bId = bId.substring(0, bId.length() - 1);
                                searchParams.put("bid", bId);
                            }
                        }

                    }
                    // Drops the trailing "/", so "A/B/" becomes "A/B", which then labels the
                    // tapped brand row.
                    brands = brands.substring(0, brands.length() - 1);
                    if (menuItems.get(selectedPosition) instanceof SbvmsBean) {
                        ((SbvmsBean) menuItems.get(selectedPosition)).setBnameTemp(brands);
                        drawerAdapter.notifyDataSetChanged();
                    }
                } else if (currentItems.get(0) instanceof ZiTiBean) {
                    for (int i = 0; i < pickupList.size(); i++) {
                        pickupList.get(i).setIsCheck(checks[i]);
                    }
                    selectedPickups.clear();
                    String pickups = "";
                    for (ZiTiBean s : pickupList) {
                        if (s.isCheck()) {
                            selectedPickups.add(s);
                            pickups = pickups + s.getZtname() + "/";
                        }
                    }
                    if (selectedPickups.size() > 0) {
                        /**
                         * 判断是否选择了全部，在只选中一次全部的时候，传递“”
                         * 在，其他情况传递选中项数组
                         */
                        if (selectedPickups.size() == 1 && allCheck) {
                            searchParams.put("ztc", "");
                        } else {
                            String bId = "";
                            for (ZiTiBean s : selectedPickups) {
                                if (s.getZtcode() != null) {
                                    bId = bId + s.getZtcode() + "_";
                                }
                            }
                            if (bId.length() > 0) {
                                bId = bId.substring(0, bId.length() - 1);
                                searchParams.put("ztc", bId);
                            }
                        }
                    }
                    pickups = pickups.substring(0, pickups.length() - 1);
                    if (menuItems.get(selectedPosition) instanceof ZiTiBean) {
                        ((ZiTiBean) menuItems.get(selectedPosition)).setZtnameTemp(pickups);
                        drawerAdapter.notifyDataSetChanged();
                    }
                    /**
                     * 属性选择判断
                     */
                } else if (currentItems.get(0) instanceof BpafvmsBean) {
                    for (int i = 0; i < currentItems.size(); i++) {
                        ((BpafvmsBean) currentItems.get(i)).setIsCheck(checks[i]);
                    }
                    List<BpafvmsBean> types = new ArrayList<>();
                    String typeNames = "";
                    for (Object s : currentItems) {
                        if (((BpafvmsBean) s).isCheck()) {
                            types.add((BpafvmsBean) s);
                            typeNames = typeNames + ((BpafvmsBean) s).getAvcap() + "/";
                        }
                    }
                    attrSelections.set(selectedPosition, types);
                    typeNames = typeNames.substring(0, typeNames.length() - 1);
                    if (menuItems.get(selectedPosition) instanceof BpafvmsBean) {
                        ((BpafvmsBean) menuItems.get(selectedPosition)).setAvcapTemp(typeNames);
                        drawerAdapter.notifyDataSetChanged();
                    }
                }
                // A confirmed choice closes the option panel; the search itself waits for
                // btn_search.
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Blanks the filter keys, restores others from their reset* copies, then applies each
     * "key=value" pair of resetParam on top. For "page=1&psize=20", page becomes "1" and psize
     * becomes "20". Every piece must contain "=" followed by a value, or index 1 of the split
     * throws.
     */
    private void resetParams() {
        searchParams.put("price", "");
        searchParams.put("opid", "");
        searchParams.put("bid", "");
        searchParams.put("pcid", "");
        searchParams.put("cid", "");
        searchParams.put("ztc", "");
        searchParams.put("stk", searchParams.get("resetStk"));
        searchParams.put("page", searchParams.get("resetPage"));
        searchParams.put("psize", searchParams.get("resetPsize"));
        searchParams.put("order", searchParams.get("resetOrder"));
        searchParams.put("ov", searchParams.get("resetOv"));
        searchParams.put("act", searchParams.get("resetAct"));
        searchParams.put("shp", "");
        searchParams.put("ws", "");
        String parameters = searchParams.get("resetParam").toString();
        String[] params = parameters.split("&");
        String key = null;
        String value = null;
        for (int i = 0; i < params.length; i++) {
            key = params[i].split("=")[0];
            value = params[i].split("=")[1];
            searchParams.put(key, value);
        }
    }


    /**
     * Joins every non-empty entry as "key=value&", skipping the control keys, and always writes
     * order with the resetOrder value. HashMap gives no fixed key order, and a non-empty result
     * ends with "&". Values other than the skipped keys must not be null.
     */
    private String buildQueryString() {
        String query = "";
        Iterator iter = searchParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            if (key.equals("resetParam")
                    || key.equals("isReset")
                    || key.equals("resetStk")
                    || key.equals("resetPage")
                    || key.equals("resetPsize")
                    || key.equals("resetOrder")
                    || key.equals("isSort")) {
                continue;
            } else if (key.equals("order")) {
                query += key + "=" + searchParams.get("resetOrder") + "&";
                continue;
            }
            Object val = entry.getValue();
            if (TextUtils.isEmpty(val.toString())) {
                continue;
            }
            query += key + "=" + val + "&";
        }
        return query;
    }

    /**
     * Works like buildQueryString but also blanks price, bid and ztc and leaves them out.
     * Replacing the value of an existing key is not a structural change to a HashMap, so the
     * iterator keeps working.
     */
    private String buildFilteredQuery() {
        String query = "";
        Iterator iter = searchParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            if (key.equals("resetParam")
                    || key.equals("isReset")
                    || key.equals("resetStk")
                    || key.equals("resetPage")
                    || key.equals("resetPsize")
                    || key.equals("resetOrder")
                    || key.equals("isSort")) {
                continue;
            } else if (key.equals("price") || key.equals("bid") || key.equals("ztc")) {
                if (key.equals("price")) {
                    searchParams.put("price", "");
                }
                if (key.equals("bid")) {
                    searchParams.put("bid", "");
                }
                if (key.equals("ztc")) {
                    searchParams.put("ztc", "");
                }
                continue;
            } else if (key.equals("order")) {
                query += key + "=" + searchParams.get("resetOrder") + "&";
                continue;
            }
            Object val = entry.getValue();
            if (TextUtils.isEmpty(val.toString())) {
                continue;
            }
            query += key + "=" + val + "&";
        }

        return query;

    }

    /**
     * Coordinates the two panels: rightPanel is removed when it closes and added back on the next
     * row tap in initView.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            //筛选页面开启时，移除右侧的选择面板
            if (drawerView.getId() == R.id.layout_right1) {
                // When the left panel opens, rightPanel is removed if the child count equals 4
                // with a pickup row, or 3 without.
                int attr = hasAttrSection ? 4 : 3;
                if (drawerLayout.getChildCount() == attr) {
                    drawerLayout.removeView(rightPanel);
                }
            }
            // Opening any drawer clears searchPending, so closing the left panel without a new
            // search brings back the saved states.
            searchPending = false;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            //当选择模块被关闭，移除选择面板
            if (drawerView.getId() == R.id.layout_right2) {
                drawerLayout.removeView(rightPanel);
            }
            //筛选页面关闭时，恢复默认的选中情况
            if (drawerView.getId() == R.id.layout_right1) {
                restoreFilterChecks();
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }

    };

    /**
     * URL-decodes rawQuery as UTF-8 into the title, so "a%20b" or "a+b" shows as "a b".
     */
    public void setDecodedTitle(String rawQuery) {
        try {
            parentName.setText(URLDecoder.decode(rawQuery, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the stock, promo and overseas boxes, with a missing value treated as false. For
     * example, if the user opens the left panel, ticks stock and closes it without searching, the
     * box returns to its saved state. After btn_search, the live states are kept.
     */
    public void restoreFilterChecks() {
        Boolean savedYouhuo = savedFilterChecks.get("youhuo");
        Boolean savedYouhui = savedFilterChecks.get("youhui");
        Boolean savedHaiwai = savedFilterChecks.get("haiwai");
        Boolean youhuo = filterChecks.get("youhuo");
        Boolean youhui = filterChecks.get("youhui");
        Boolean haiwai = filterChecks.get("haiwai");
        /**
         * 未点击搜索时恢复上次搜索时保存的选中状态，否则使用当前选中状态，缺省为false
         */
        if (!searchPending) {
            savedYouhuo = (savedYouhuo == null) ? false : savedYouhuo;
            stockCheckBox.setChecked(savedYouhuo);
            savedYouhui = (savedYouhui == null) ? false : savedYouhui;
            promoCheckBox.setChecked(savedYouhui);
            savedHaiwai = (savedHaiwai == null) ? false : savedHaiwai;
            overseasCheckBox.setChecked(savedHaiwai);
        } else {
            youhuo = (youhuo == null) ? false : youhuo;
            stockCheckBox.setChecked(youhuo);
            youhui = (youhui == null) ? false : youhui;
            promoCheckBox.setChecked(youhui);
            haiwai = (haiwai == null) ? false : haiwai;
            overseasCheckBox.setChecked(haiwai);
        }

    }

    private void appendAttrParam() {
        String result = "";
        /**
         * 从属性行开始获取对应的属性aid和avid
         */
        int start = hasAttrSection ? 3 : 2;
        for (int i = 0; i < menuItems.size(); i++) {
            if (i <= start) {
                continue;
            }
            if (attrSelections == null) continue;
            for (List<BpafvmsBean> attrList : attrSelections) {
                if (attrList == null) {
                    continue;
                }
                for (BpafvmsBean s : attrList) {
                    if (s.getAid() != null && s.getAvid() != null) {
                        result = result + s.getAid() + "_" + s.getAvid() + "a";
                    }
                }
            }
            break;
        }
        // Pairs are joined as "aid_avid" with "a" between them, so (5,7) and (5,9) give
        // "attr=5_7a5_9". Nothing is appended if any part reads "null".
        if (result.length() > 0 && !result.contains("null")) {
            result = result.substring(0, result.length() - 1);
            queryString = queryString + "&attr=" + result;
        }
    }
}
