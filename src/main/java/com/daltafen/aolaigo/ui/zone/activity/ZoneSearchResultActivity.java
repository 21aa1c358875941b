/*
 * Runs a search-results screen: a ZoneSearchResultFragment shows the results, and two right-hand
 * drawers hold the filters, a row panel and a detail panel that lists the choices for one row.
 * Each response reaches onSearchResult, which rebuilds the filter rows (subcategory, brand,
 * optional pickup type, price, then one row per attribute name), unless the response answers a
 * query sent from the filter panel. Tapping a row fills the detail list, and confirming it writes
 * the selection into the static searchParams map. The search and reset buttons turn that map into
 * a query string for the fragment's loadSearch. Checkbox states are kept in two static maps so
 * that closing the panel without searching can roll them back.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.DrawerListAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;
import com.daltafen.aolaigo.ui.zone.adapter.ZoneDrawerListAdapter;
import com.daltafen.aolaigo.ui.zone.fragment.ZoneSearchResultFragment;
import com.daltafen.aolaigo.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the fragment's result listener, so each finished search comes back through
 * onSearchResult, while one onClick and one onCheckedChanged handle every registered button and
 * checkbox by view id.
 */
public class ZoneSearchResultActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ZoneSearchResultFragment.OnSearchResultListener {

    private TextView searchText;
    private ImageView backButton;
    private ImageView filterButton;
    private ListView rightList;
    private ListView rightList2;
    private DrawerLayout drawerLayout;
    private RelativeLayout filterPanel;
    private RelativeLayout detailPanel;

    private Button searchButton;
    private Button confirmButton;
    private Button cancelButton;
    private Button resetButton;

    private TextView notFoundText;

    private CheckBox youhuoCheck;
    private CheckBox youhuiCheck;
    private CheckBox haiwaiCheck;
    private CheckBox haiwaiZhiyouCheck;
    private CheckBox ziyingCheck;

    /**
     * The rows of the filter panel, in a fixed order: index 0 subcategory, 1 brand, 2 pickup type
     * when present, then price, then one "all" placeholder bean per attribute name.
     */
    private List displayList;
    /**
     * Whatever the detail panel lists at the moment: subCategories, brands, pickupTypes or one
     * attrGroups list. The confirm button reads its first element to tell which kind it is.
     */
    private List currentItems;
    private List<SubsBean> subCategories;
    private List<SbvmsBean> brands;
    private List<SbvmsBean> selectedBrands;
    private List<ZiTiBean> pickupTypes;
    private List<ZiTiBean> selectedPickupTypes;
    private List<BspfvmsBean> priceRanges;
    /**
     * Set to the fresh "all" price entry on every rebuild, and placed in the price row.
     */
    private BspfvmsBean selectedPriceRange;
    private String currentCategoryName = "";
    private String queryString;
    private SubsBean selectedSub;
    /**
     * Index in displayList of the row last tapped. The confirm button uses it to relabel that row
     * and to fill that slot of selectedAttrs.
     */
    private int selectedPosition = -1;

    /**
     * Set by the search button and cleared by the next onSearchResult, which then keeps the
     * existing rows instead of rebuilding them from the response.
     */
    private boolean queryPending = false;

    private DrawerListAdapter drawerAdapter;
    private ZoneDrawerListAdapter zoneDrawerAdapter;

    private ZoneSearchResultFragment resultFragment;
    private View footerView;
    private ImageView expandIcon;
    private TextView filterText;

    // Selected attribute values for each row of the filter list
    private List<List<BpafvmsBean>> selectedAttrs = new ArrayList<>();

    /**
     * Kept as strings so they can be joined straight into the "M<low>L<high>" price parameter.
     */
    private String priceHigh = "0";
    private String priceLow = "0";

    public static int shituValue = 0;
    /**
     * Static, so the search parameters outlive this activity instance. Besides the query keys, it
     * holds bookkeeping keys (isSort, isReset, resetParam and the reset* defaults) that both query
     * builders skip.
     */
    public static Map<String, Object> searchParams = new HashMap<>();
    /**
     * Checkbox states recorded when a filter-panel search is answered; the panel rolls back to
     * these when it is closed without searching.
     */
    public static Map<String, Boolean> savedFilterChecks = new HashMap<>();
    /**
     * Live checkbox states, written by onCheckedChanged on every toggle.
     */
    public static Map<String, Boolean> filterChecks = new HashMap<>();
    /**
     * True from a search-button press until the filter panel is next opened. It tells
     * restoreCheckBoxes which of the two maps to apply.
     */
    private boolean usingLiveFilters = false;
    /**
     * Decides whether a pickup-type row exists at index 2. When it is true, the price row and
     * every attribute row sit one index later, and the fixed row count used by the footer and the
     * drawer listener is 4 instead of 3.
     */
    private boolean hasPickupTypes = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_activity_search_result);
        // findViewById must run before initView, which uses footerView, rightList and the other
        // views it assigns.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        searchText = (TextView) findViewById(R.id.textview_search);
        backButton = (ImageView) findViewById(R.id.back);
        filterButton = (ImageView) findViewById(R.id.imageView_filter);
        rightList = (ListView) findViewById(R.id.lv_rightlist);
        rightList2 = (ListView) findViewById(R.id.lv_rightlist2);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        filterPanel = (RelativeLayout) findViewById(R.id.layout_right1);
        detailPanel = (RelativeLayout) findViewById(R.id.layout_right2);
        searchButton = (Button) findViewById(R.id.btn_search);
        confirmButton = (Button) findViewById(R.id.btn_search2);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        resetButton = (Button) findViewById(R.id.btn_reset);
        notFoundText = (TextView) findViewById(R.id.tv_not_found);
        youhuoCheck = (CheckBox) findViewById(R.id.cb_only_stock);
        youhuiCheck = (CheckBox) findViewById(R.id.cb_only_stock2);
        haiwaiCheck = (CheckBox) findViewById(R.id.cb_only_stock3);
        haiwaiZhiyouCheck = (CheckBox) findViewById(R.id.cb_only_stock4);
        ziyingCheck = (CheckBox) findViewById(R.id.cb_only_stock5);
        filterText = (TextView) findViewById(R.id.text_filtrate);

        // Inflated without a parent so it can be handed to rightList as a footer. The expand icon
        // inside it toggles how many rows the adapter shows.
        footerView = getLayoutInflater().inflate(R.layout.search_drawer_item_footview, null);
        expandIcon = (ImageView) footerView.findViewById(R.id.iv_down);

        searchText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        youhuoCheck.setOnCheckedChangeListener(this);
        youhuiCheck.setOnCheckedChangeListener(this);
        haiwaiCheck.setOnCheckedChangeListener(this);
        haiwaiZhiyouCheck.setOnCheckedChangeListener(this);
        ziyingCheck.setOnCheckedChangeListener(this);
        // drawerListener is an instance field initializer, so it is already set before onCreate
        // reaches this point.
        drawerLayout.setDrawerListener(drawerListener);
    }

    @Override
    protected void initView() {
        resultFragment = new ZoneSearchResultFragment();
        // Results from this fragment come back asynchronously to onSearchResult.
        getFragmentManager().beginTransaction().add(R.id.content_frame1, resultFragment).commit();

        displayList = new ArrayList();
        drawerAdapter = new DrawerListAdapter(this, displayList);
        // Added before setAdapter, since ListView on older platform versions rejects footers added
        // after an adapter is set.
        rightList.addFooterView(footerView);
        // Nothing has loaded yet: with no rows, the "filter" caption is made invisible and the
        // footer is hidden.
        this.updateFooterVisibility(displayList, footerView, filterText);
        rightList.setAdapter(drawerAdapter);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer listener removes detailPanel when it closes, so it is added back
                // whenever the layout is down to its two base children.
                if (drawerLayout.getChildCount() == 2) {
                    drawerLayout.addView(detailPanel);
                }
                drawerLayout.openDrawer(detailPanel);

                // The tapped position picks the list for the detail panel. Position 0 switches
                // only when subCategories are not already shown, position 1 always shows brands,
                // and position 2 shows pickup types only when they exist.
                if (position == 0) {
                    // This reads currentItems.get(0), so it relies on currentItems holding at
                    // least one item when row 0 is tapped.
                    if (!(currentItems.get(0) instanceof SubsBean)) {
                        currentItems = subCategories;
                        zoneDrawerAdapter.setItems(currentItems);
                    }
                } else if (position == 1) {
                    currentItems = brands;
                    zoneDrawerAdapter.setItems(currentItems);
                } else if (position == 2) {
                    if (hasPickupTypes) {
                        currentItems = pickupTypes;
                        zoneDrawerAdapter.setItems(currentItems);
                    }
                } else if (position == 3) {
                    // Without pickup types, index 3 is the first attribute row. The row bean's
                    // attribute name is the key into attrGroups.
                    if (!hasPickupTypes && displayList.get(position) instanceof BpafvmsBean) {
                        String attrName = ((BpafvmsBean) displayList.get(position)).getAname();
                        currentItems = attrGroups.get(attrName);
                        zoneDrawerAdapter.setItems(currentItems);
                    }
                } else {
                    if (displayList.get(position) instanceof BpafvmsBean) {
                        String attrName = ((BpafvmsBean) displayList.get(position)).getAname();
                        currentItems = attrGroups.get(attrName);
                        zoneDrawerAdapter.setItems(currentItems);
                    }
                }

                // Recorded even when no list was swapped in, so confirm acts on the row that was
                // actually tapped.
                selectedPosition = position;
            }
        });

        initFooter();

        // Created only after the row listener is set. That listener reads it only on a tap, which
        // happens after initView returns.
        currentItems = new ArrayList();
        zoneDrawerAdapter = new ZoneDrawerListAdapter(this, currentItems);
        rightList2.setAdapter(zoneDrawerAdapter);

        drawerAdapter.setOnSeekBarPriceListener(new DrawerListAdapter.OnSeekBarPriceListener() {
            @Override
            public void OnLeftSeekBarPriceListener(String priceStart) {
                priceLow = priceStart;
                // Example: a left value of "100" with priceHigh "500" stores "M100L500". Each
                // thumb move rewrites the whole value from both fields.
                searchParams.put("price", "M" + priceLow + "L" + priceHigh);
                Logger.getInstance().error("price:M" + priceLow + "L" + priceHigh);
            }

            @Override
            public void OnRightSeekBarPriceListener(String priceEnd) {
                // The top label of the right thumb is matched literally and maps to "0", the same
                // value priceHigh starts with. Any other label is stored as given.
                if ("9000以上".equals(priceEnd)) {
                    priceHigh = "0";
                } else {
                    priceHigh = priceEnd;
                }
                searchParams.put("price", "M" + priceLow + "L" + priceHigh);
                Logger.getInstance().error("price:M" + priceLow + "L" + priceHigh);
            }
        });
    }

    private void initFooter() {
        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collapsed row count matches the fixed rows: 3, or 4 with a pickup-type row.
                int defaultCount = 3;
                if (hasPickupTypes) {
                    defaultCount = 4;
                }
                // When the adapter shows exactly the collapsed count, it expands to every row and
                // the icon flips to the close image; any other count collapses back.
                if (drawerAdapter.getCount() == defaultCount) {
                    drawerAdapter.addItemNum(displayList.size());
                    expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_close));
                    drawerAdapter.notifyDataSetChanged();
                } else {
                    drawerAdapter.addItemNum(defaultCount);
                    expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_open));
                    drawerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onSearchResult(SearchBaseResponse result) {
        // A missing isSort entry counts as false, so the cast only runs on a stored value.
        Object sortObj = searchParams.get("isSort");
        Boolean isSort = sortObj != null ? (Boolean) sortObj : false;

        // A reply to a filter-panel search, or a sort, only records the checkbox states and closes
        // the panel. The rows built from the previous response stay as they are, so the user's
        // choices survive.
        if (queryPending || isSort) {
            // Snapshot used later by restoreCheckBoxes when the panel is closed without searching.
            savedFilterChecks.put("youhuo", youhuoCheck.isChecked());
            savedFilterChecks.put("youhui", youhuiCheck.isChecked());
            savedFilterChecks.put("haiwai", haiwaiCheck.isChecked());
            savedFilterChecks.put("haiwaizhiyou", haiwaiZhiyouCheck.isChecked());
            savedFilterChecks.put("ziying", ziyingCheck.isChecked());

            queryPending = false;
            // Cleared here so a later non-sort response rebuilds the rows again.
            ZoneSearchResultActivity.searchParams.put("isSort", false);
            if (drawerLayout.isDrawerOpen(filterPanel)) {
                // Closing the panel fires onDrawerClosed and then restoreCheckBoxes.
                // usingLiveFilters is still true from the search press, so the live states are
                // kept.
                drawerLayout.closeDrawer(filterPanel);
            }
        } else {
            if (result.getData().getMainOutputVM().getTotalCount().equals("0")) {
                rightList.setVisibility(View.VISIBLE);
                notFoundText.setVisibility(View.GONE);
            } else {
                rightList.setVisibility(View.VISIBLE);
                notFoundText.setVisibility(View.GONE);
            }

            // Every row is rebuilt from scratch below; the index-based add calls rely on the list
            // being empty here.
            displayList.clear();

            if (subCategories == null) {
                subCategories = new ArrayList();
            }
            // Subcategories are built only while the list is empty, for example after reset clears
            // it. Otherwise the existing list and its check marks are kept across responses.
            if (subCategories.size() == 0) {
                if (selectedSub == null) {
                    SubsBean allItem = new SubsBean();
                    allItem.setCname(getString(R.string.search_all_type));
                    allItem.setIsCheck(true);
                    allItem.setPcount(result.getData().getMainOutputVM().getTotalCount());
                    subCategories.add(allItem);
                }
                // Appends every leaf category of the response's menu tree after the optional "all"
                // entry.
                this.flattenSubCategories(result.getData().getMenuVMs());
            }
            // If the detail panel was showing subcategories, it is pointed at the list again so it
            // shows the current entries.
            if (currentItems.size() > 0 && currentItems.get(0) instanceof SubsBean) {
                currentItems = subCategories;
                zoneDrawerAdapter.setItems(currentItems);
            }

            if (brands == null) {
                brands = new ArrayList();
                selectedBrands = new ArrayList();
            }
            if (brands.size() > 0) {
                brands.clear();
            }

            // A fresh checked "all" entry always sits at index 0 of brands, so checkStates indices
            // from the detail adapter line up with the response's brands offset by one.
            SbvmsBean allBrand = new SbvmsBean();
            allBrand.setBname(getString(R.string.search_all));
            allBrand.setIsCheck(true);
            brands.add(allBrand);

            if (result.getData().getMainVM().getSbvms() != null) {
                // When the response returns a single brand that is already checked, the "all"
                // entry is unchecked so that brand shows as the active choice.
                if (result.getData().getMainVM().getSbvms().size() == 1 && result.getData().getMainVM().getSbvms().get(0).isCheck()) {
                    brands.get(0).setIsCheck(false);
                }
                brands.addAll(result.getData().getMainVM().getSbvms());
            }

            if (pickupTypes == null) {
                pickupTypes = new ArrayList();
                selectedPickupTypes = new ArrayList();
            }
            if (pickupTypes.size() > 0) {
                pickupTypes.clear();
            }

            // Pickup types, and their "all" entry, are added only when the response has at least
            // one. An empty list later means there is no pickup-type row.
            if (result.getData().getMainVM().getSztvms() != null && result.getData().getMainVM().getSztvms().size() > 0) {
                ZiTiBean pickupAll = new ZiTiBean();
                pickupAll.setZtname(getString(R.string.search_all));
                pickupAll.setIsCheck(true);
                pickupTypes.add(pickupAll);
                if (result.getData().getMainVM().getSztvms().size() == 1 && result.getData().getMainVM().getSztvms().get(0).isCheck()) {
                    pickupTypes.get(0).setIsCheck(false);
                }
                pickupTypes.addAll(result.getData().getMainVM().getSztvms());
            }

            if (priceRanges == null) {
                priceRanges = new ArrayList();
            }
            if (priceRanges.size() > 0) {
                priceRanges.clear();
            }

            BspfvmsBean allPriceBean = new BspfvmsBean();
            allPriceBean.setMPrice(getString(R.string.search_all));
            allPriceBean.setIsCheck(true);
            selectedPriceRange = allPriceBean;
            priceRanges.add(allPriceBean);
            // Like brands, the price ranges start with a checked "all" entry, followed by the
            // response's ranges.
            priceRanges.addAll(result.getData().getMainVM().getBpufvm().getBspfvms());

            // On the first response currentItems is the empty list from initView, so the detail
            // panel starts on subcategories.
            if (currentItems.size() == 0) {
                currentItems = subCategories;
                zoneDrawerAdapter.setItems(currentItems);
            }

            // A subcategory the user picked keeps its place in row 0 across responses. Otherwise
            // the first entry of subCategories is shown.
            if (selectedSub == null) {
                displayList.add(0, subCategories.get(0));
            } else {
                displayList.add(0, selectedSub);
            }
            // Example: brands ["all" unchecked, brand X checked] shows X in row 1. Any other shape
            // shows the "all" entry.
            if (brands.size() == 2 && !brands.get(0).isCheck() && brands.get(1).isCheck()) {
                displayList.add(1, brands.get(1));
            } else {
                displayList.add(1, brands.get(0));
            }

            // pickupTypes was created above if missing, so only its size decides whether row 2 is
            // a pickup type or the price.
            if (pickupTypes != null) {
                if (pickupTypes.size() > 0) {
                    if (pickupTypes.size() == 2 && !pickupTypes.get(0).isCheck() && pickupTypes.get(1).isCheck()) {
                        displayList.add(2, pickupTypes.get(1));
                    } else {
                        displayList.add(2, pickupTypes.get(0));
                    }
                    // selectedPriceRange was just set to the "all" price entry, so that entry
                    // fills the price row.
                    if (selectedPriceRange == null) {
                        displayList.add(3, priceRanges.get(0));
                    } else {
                        displayList.add(3, selectedPriceRange);
                    }
                    hasPickupTypes = true;
                } else {
                    if (selectedPriceRange == null) {
                        displayList.add(2, priceRanges.get(0));
                    } else {
                        displayList.add(2, selectedPriceRange);
                    }
                    hasPickupTypes = false;
                }
            }

            // Appends one row per attribute name after the fixed rows and rebuilds attrGroups for
            // row taps.
            this.buildAttrGroups(displayList, result.getData().getMainVM().getBpufvm().getBpafvms());
            // Runs after hasPickupTypes is set above, because it compares the row count against 3
            // or 4.
            this.updateFooterVisibility(displayList, footerView, filterText);
            // One selection slot per filter row
            selectedAttrs.clear();
            for (int i = 0; i < displayList.size(); i++) {
                selectedAttrs.add(null);
            }
            // Passes the row layout flag so the adapter knows whether row 2 is a pickup type.
            drawerAdapter.notifyDataChanged(hasPickupTypes);
        }

        // Runs in both branches, so any answered search leaves the detail panel closed.
        if (drawerLayout.isDrawerOpen(detailPanel)) {
            drawerLayout.closeDrawer(detailPanel);
        }
    }

    /**
     * Shows the "filter" caption whenever rows exist. The expand footer appears only when there
     * are more rows than the fixed ones, that is, at least one attribute row; for example, 6 rows
     * with pickup types is more than 4, so it is visible.
     */
    public void updateFooterVisibility(List displayList, View footerView, TextView filterText) {
        int minSize = 3;
        if (displayList.size() > 0) {
            filterText.setVisibility(View.VISIBLE);
        } else {
            filterText.setVisibility(View.INVISIBLE);
        }

        if (hasPickupTypes) {
            minSize = 4;
        }

        if (displayList.size() > minSize) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a pick in the detail panel by position in currentItems. It also indexes
     * subCategories with that same position, so currentItems is expected to be subCategories when
     * a SubsBean is picked.
     */
    public void selectSubItem(int position) {
        if (currentItems.get(position) instanceof SubsBean) {
            SubsBean selectedItem = (SubsBean) currentItems.get(position);
            selectedSub = selectedItem;
            // The "all" entry has no category id, so both category keys are blanked and the search
            // covers every category.
            if (selectedItem.getCid() == null) {
                queryString = "";
                searchParams.put("pcid", "");
                searchParams.put("cid", "");
            } else {
                searchParams.put("pcid", selectedItem.getPcid());
                searchParams.put("cid", selectedItem.getCid());
            }

            // Brand choices are dropped when the category changes.
            selectedBrands.clear();

            // Exactly one subcategory stays checked: the one at position.
            for (int i = 0; i < subCategories.size(); i++) {
                if (i == position) {
                    subCategories.get(position).setIsCheck(true);
                } else {
                    subCategories.get(i).setIsCheck(false);
                }
            }

            displayList.set(0, selectedSub);
            drawerAdapter.notifyDataSetChanged();
            zoneDrawerAdapter.setItems(currentItems);
            // buildFilterQuery also blanks price, bid and ztc in searchParams, so the new category
            // search drops those filters.
            queryString = this.buildFilterQuery();
            // reset filter attribute selections when switching category
            selectedAttrs.clear();
            // Uses request code 5003, the same code as reset, instead of the 5000 the search
            // button uses.
            resultFragment.loadSearch(queryString, 5003);
        } else if (currentItems.get(position) instanceof BspfvmsBean) {
            // price range filter not handled here
        }
    }

    /**
     * Walks the menu tree depth first and adds only leaves to subCategories, renaming each in
     * place to "<parent>/<name>". Example: parent "A" with leaf "x" gives "A/x". The parent name
     * is one shared field rather than a value per level, so a leaf takes the name of the parent
     * most recently entered.
     */
    private void flattenSubCategories(List<SubsBean> subs) {
        for (SubsBean sub : subs) {
            if (sub.getSubs().size() > 0) {
                currentCategoryName = sub.getCname();
                this.flattenSubCategories(sub.getSubs());
            } else {
                // Changes the response bean's own name, so the same bean must not be flattened
                // twice.
                sub.setCname(currentCategoryName + "/" + sub.getCname());
                subCategories.add(sub);
            }
        }
    }

    /**
     * Attribute name to its choice list, with an "all" entry first. Rebuilt by buildAttrGroups on
     * every rebuilding response and looked up when an attribute row is tapped.
     */
    HashMap<String, List<BpafvmsBean>> attrGroups;
    ArrayList<String> attrNames;
    /**
     * Scratch bean reused while building groups.
     */
    BpafvmsBean tempAttr;

    /**
     * Groups the flat attribute list by name and appends one row per name to mainList. Example:
     * names Color, Color, Size give groups Color [all, c1, c2] and Size [all, s1], plus two new
     * rows. Null items adds nothing.
     */
    private void buildAttrGroups(List mainList, List<BpafvmsBean> items) {
        attrGroups = new HashMap();
        attrNames = new ArrayList();

        if (items != null) {
            for (BpafvmsBean item : items) {
                // Collects the distinct names in first-seen order, which fixes the order of the
                // attribute rows.
                if (!attrNames.contains(item.getAname())) {
                    attrNames.add(item.getAname());
                }
            }
            for (String name : attrNames) {
                List<BpafvmsBean> group = new ArrayList();
                for (BpafvmsBean item : items) {
                    // Each matching item is copied into a new bean. The group holds copies, not
                    // the response's beans.
                    if (name.equals(item.getAname()) && !group.contains(item.getAvcap())) {
                        tempAttr = new BpafvmsBean();
                        tempAttr.setAname(name);
                        tempAttr.setAid(item.getAid());
                        tempAttr.setAvid(item.getAvid());
                        tempAttr.setIsCheck(item.isCheck());
                        tempAttr.setAvcap(item.getAvcap());
                        group.add(tempAttr);
                    }
                }
                // The checked "all" entry has only a name and caption and no ids, so
                // appendAttrQuery skips it when building the attr parameter.
                tempAttr = new BpafvmsBean();
                tempAttr.setAname(name);
                tempAttr.setIsCheck(true);
                tempAttr.setAvcap("全部");
                group.add(0, tempAttr);
                attrGroups.put(name, group);
                // The row shows the group's "all" entry, and the row tap reads its name to find
                // the group again.
                mainList.add(group.get(0));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox writes its query key and its live state. Unchecked values differ per key:
        // stk becomes "0", act and ov become "2", while shp and ws become empty, and
        // buildQueryString drops empty values.
        switch (buttonView.getId()) {
            case R.id.cb_only_stock:
                if (isChecked) {
                    searchParams.put("stk", "1");
                    filterChecks.put("youhuo", true);
                } else {
                    searchParams.put("stk", "0");
                    filterChecks.put("youhuo", false);
                }
                break;
            case R.id.cb_only_stock2:
                if (isChecked) {
                    searchParams.put("act", "1");
                    filterChecks.put("youhui", true);
                } else {
                    searchParams.put("act", "2");
                    filterChecks.put("youhui", false);
                }
                break;
            case R.id.cb_only_stock3:
                if (isChecked) {
                    searchParams.put("ov", "1");
                    filterChecks.put("haiwai", true);
                } else {
                    searchParams.put("ov", "2");
                    filterChecks.put("haiwai", false);
                }
                break;
            case R.id.cb_only_stock4:
                if (isChecked) {
                    searchParams.put("shp", "1");
                    filterChecks.put("haiwaizhiyou", true);
                } else {
                    searchParams.put("shp", "");
                    filterChecks.put("haiwaizhiyou", false);
                }
                break;
            case R.id.cb_only_stock5:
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.textview_search:
                // Goes back to the search entry screen with an empty key and closes this screen.
                startActivity(new Intent(this, SearchActivity.class).putExtra("key", "").putExtra("searchType", "haowuhaoyu"));
                finish();
                break;

            case R.id.checkbox_shitu:
                // Stores the fragment's first visible position in the static shituValue before
                // switching the fragment to display mode 1.
                shituValue = resultFragment.getFirstVisiblePosition();
                resultFragment.setDisplayMode(1);
                break;

            case R.id.imageView_filter:
                if (drawerLayout.isDrawerOpen(filterPanel)) {
                    drawerLayout.closeDrawer(filterPanel);
                } else {
                    drawerLayout.openDrawer(filterPanel);
                }
                break;

            case R.id.btn_search:
                // Makes the reply skip the row rebuild and save the checkbox states.
                // usingLiveFilters keeps those live states when the panel then closes.
                queryPending = true;
                usingLiveFilters = true;
                Object sortSearch = ZoneSearchResultActivity.searchParams.get("isSort");
                Boolean isSortSearch = sortSearch != null ? (Boolean) sortSearch : false;
                // A sort reuses the stored resetParam string as the query and clears isReset.
                // Otherwise the query is built from searchParams plus the attribute selections.
                if (isSortSearch) {
                    queryString = ZoneSearchResultActivity.searchParams.get("resetParam").toString();
                    ZoneSearchResultActivity.searchParams.put("isReset", false);
                } else {
                    queryString = this.buildQueryString();
                    // Appends to queryString, so it must run after buildQueryString has set it.
                    appendAttrQuery();
                }
                resultFragment.loadSearch(queryString, 5000);
                break;

            case R.id.btn_reset:
                youhuoCheck.setChecked(false);
                youhuiCheck.setChecked(false);
                haiwaiCheck.setChecked(false);
                haiwaiZhiyouCheck.setChecked(false);
                ziyingCheck.setChecked(false);
                queryPending = false;
                // Emptying subCategories makes the next onSearchResult rebuild them with a fresh
                // checked "all" entry; queryPending is false, so that response rebuilds every row.
                subCategories.clear();
                selectedSub = null;
                drawerAdapter.setReset();
                Logger.getInstance().error("重置price:M" + priceLow + "L" + priceHigh);
                selectedBrands.clear();
                zoneDrawerAdapter.setItems(currentItems);
                // Runs after the checkboxes are unchecked: each uncheck fires onCheckedChanged and
                // writes stk, act, ov, shp and ws, and resetParams then overwrites those keys with
                // the stored defaults.
                this.resetParams();
                ZoneSearchResultActivity.searchParams.put("isReset", true);
                // Reloads with the stored resetParam string rather than a query built from the
                // map.
                resultFragment.loadSearch(ZoneSearchResultActivity.searchParams.get("resetParam").toString(), 5003);
                break;

            case R.id.btn_search2:
                // Check states from the detail adapter, indexed like currentItems.
                boolean[] checkStates = zoneDrawerAdapter.getCheckStates();
                boolean isAllSelected = zoneDrawerAdapter.isAllSelected();
                int checkedCount = 0;
                for (int i = 0; i < checkStates.length; i++) {
                    if (checkStates[i]) {
                        checkedCount++;
                    }
                }

                // With nothing checked, a toast is shown and the detail panel stays open.
                if (checkedCount == 0) {
                    Toast.makeText(this, getString(R.string.search_please_select), Toast.LENGTH_SHORT).show();
                    break;
                }

                // The type of the first item tells which list is open: brands, pickup types or one
                // attribute group.
                if (currentItems.get(0) instanceof SbvmsBean) {
                    for (int i = 0; i < brands.size(); i++) {
                        brands.get(i).setIsCheck(checkStates[i]);
                    }
                    selectedBrands.clear();

                    String brandNames = "";
                    for (SbvmsBean brand : brands) {
                        if (brand.isCheck()) {
                            selectedBrands.add(brand);
                            brandNames += brand.getBname() + "/";
                        }
                    }

                    if (selectedBrands.size() > 0) {
                        // Example: when the detail adapter reports its all-selected state and
                        // exactly one brand is checked, bid is blanked. Otherwise checked ids join
                        // with "_", so ids 3 and 9 give "3_9" after the trailing underscore is
                        // cut.
                        if (selectedBrands.size() == 1 && isAllSelected) {
                            searchParams.put("bid", "");
                        } else {
                            String brandIds = "";
                            for (SbvmsBean brand : selectedBrands) {
                                if (brand.getBid() != null) {
                                    brandIds += (brand.getBid() + "_");
                                }
                            }
                            if (brandIds.length() > 0) {
                                String trimmed = brandIds.substring(0, brandIds.length() - 1);
                                searchParams.put("bid", trimmed);
                            }
                        }
                    }

                    // Checked names are joined with "/" and the last slash is removed; the result
                    // becomes the row's label.
                    String displayBrandNames = brandNames.substring(0, brandNames.length() - 1);
                    if (displayList.get(selectedPosition) instanceof SbvmsBean) {
                        ((SbvmsBean) displayList.get(selectedPosition)).setBnameTemp(displayBrandNames);
                        drawerAdapter.notifyDataSetChanged();
                    }
                } else if (currentItems.get(0) instanceof ZiTiBean) {
                    for (int i = 0; i < pickupTypes.size(); i++) {
                        pickupTypes.get(i).setIsCheck(checkStates[i]);
                    }
                    selectedPickupTypes.clear();

                    String pickupNames = "";
                    for (ZiTiBean pickup : pickupTypes) {
                        if (pickup.isCheck()) {
                            selectedPickupTypes.add(pickup);
                            pickupNames += pickup.getZtname() + "/";
                        }
                    }

                    if (selectedPickupTypes.size() > 0) {
                        // Same rule as brands, using pickup codes under the ztc key.
                        if (selectedPickupTypes.size() == 1 && isAllSelected) {
                            searchParams.put("ztc", "");
                        } else {
                            String pickupCodes = "";
                            for (ZiTiBean pickup : selectedPickupTypes) {
                                if (pickup.getZtcode() != null) {
                                    pickupCodes += (pickup.getZtcode() + "_");
                                }
                            }
                            if (pickupCodes.length() > 0) {
                                String trimmed = pickupCodes.substring(0, pickupCodes.length() - 1);
                                searchParams.put("ztc", trimmed);
                            }
                        }
                    }

                    String displayPickupNames = pickupNames.substring(0, pickupNames.length() - 1);
                    if (displayList.get(selectedPosition) instanceof ZiTiBean) {
                        ((ZiTiBean) displayList.get(selectedPosition)).setZtnameTemp(displayPickupNames);
                        drawerAdapter.notifyDataSetChanged();
                    }
                } else if (currentItems.get(0) instanceof BpafvmsBean) {
                    // Attribute choices are kept per row in selectedAttrs instead of going into
                    // searchParams; appendAttrQuery adds them at search time.
                    for (int i = 0; i < currentItems.size(); i++) {
                        ((BpafvmsBean) currentItems.get(i)).setIsCheck(checkStates[i]);
                    }

                    List<BpafvmsBean> selectedFilters = new ArrayList<>();

                    String filterNames = "";
                    for (Object item : currentItems) {
                        if (((BpafvmsBean) item).isCheck()) {
                            selectedFilters.add((BpafvmsBean) item);
                            filterNames += ((BpafvmsBean) item).getAvcap() + "/";
                        }
                    }

                    // Writes into the slot for the tapped row, which relies on selectedAttrs
                    // having one slot per row.
                    selectedAttrs.set(selectedPosition, selectedFilters);

                    String displayFilterNames = filterNames.substring(0, filterNames.length() - 1);
                    if (displayList.get(selectedPosition) instanceof BpafvmsBean) {
                        ((BpafvmsBean) displayList.get(selectedPosition)).setAvcapTemp(displayFilterNames);
                        drawerAdapter.notifyDataSetChanged();
                    }
                }

                // The detail panel closes only after a successful confirm.
                if (drawerLayout.isDrawerOpen(detailPanel)) {
                    drawerLayout.closeDrawer(detailPanel);
                }
                break;

            case R.id.btn_cancel:
                if (drawerLayout.isDrawerOpen(detailPanel)) {
                    drawerLayout.closeDrawer(detailPanel);
                }
                break;
        }
    }

    /**
     * Resets the query keys to blanks or to the stored reset* defaults, then applies resetParam on
     * top. Example: "cid=7&stk=1" sets cid to "7" and stk to "1". Each "&" token must have the
     * form key=value, because split("=")[1] throws when no value follows the "=".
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

        String resetParam = (String) searchParams.get("resetParam");
        if (resetParam != null) {
            String[] tokens = resetParam.toString().split("&");
            for (int i = 0; i < tokens.length; i++) {
                String key = tokens[i].split("=")[0];
                String value = tokens[i].split("=")[1];
                searchParams.put(key, value);
            }
        }
    }

    /**
     * Joins every non-bookkeeping key with a non-empty value as "key=value&". Order follows
     * HashMap iteration and is not fixed, and the string keeps a trailing "&". Example: stk "1",
     * shp "" and resetOrder "1" give "stk=1&" plus "order=1&" in some order.
     */
    private String buildQueryString() {
        String result = "";
        Iterator iterator = searchParams.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();

            if (key.equals("resetParam") || key.equals("isReset") || key.equals("resetStk")
                    || key.equals("resetPage") || key.equals("resetPsize") || key.equals("resetOrder")
                    || key.equals("isSort")) {
                continue;
            }

            // order is always written with the resetOrder value, not its own, and is written even
            // when that value is null.
            if (key.equals("order")) {
                result += key + "=" + searchParams.get("resetOrder") + "&";
            } else {
                Object value = entry.getValue();
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    result += key + "=" + value + "&";
                }
            }
        }

        return result;
    }

    /**
     * Like buildQueryString, but it also leaves out price, bid and ztc and blanks them in
     * searchParams. Replacing the value of a key that already exists is not a structural change,
     * so the running iterator does not throw ConcurrentModificationException.
     */
    private String buildFilterQuery() {
        String result = "";
        Iterator iterator = searchParams.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();

            if (key.equals("resetParam") || key.equals("isReset") || key.equals("resetStk")
                    || key.equals("resetPage") || key.equals("resetPsize") || key.equals("resetOrder")
                    || key.equals("isSort") || key.equals("price") || key.equals("bid") || key.equals("ztc")) {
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
            }

            if (key.equals("order")) {
                result += key + "=" + searchParams.get("resetOrder") + "&";
            } else {
                Object value = entry.getValue();
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    result += key + "=" + value + "&";
                }
            }
        }

        return result;
    }

    public void setSearchText(String text) {
        try {
            // Decodes a URL-encoded keyword, for example "a%20b" or "a+b" into "a b". Malformed
            // percent sequences throw IllegalArgumentException, and the raw text is shown instead.
            searchText.setText(URLDecoder.decode(text, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            searchText.setText(text);
        }
    }

    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Opening the row panel removes detailPanel when the layout holds exactly 3 children,
            // or 4 with pickup types.
            if (drawerView.getId() == R.id.layout_right1) {
                int detailCount = 3;
                if (hasPickupTypes) {
                    detailCount = 4;
                }
                if (drawerLayout.getChildCount() == detailCount) {
                    drawerLayout.removeView(detailPanel);
                }
            }
            // Any drawer opening ends live mode, so closing the row panel without a new search
            // rolls the checkboxes back to the saved states.
            usingLiveFilters = false;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // The detail panel is taken out of the layout on every close, and a row tap adds it
            // back.
            if (drawerView.getId() == R.id.layout_right2) {
                drawerLayout.removeView(detailPanel);
            }
            if (drawerView.getId() == R.id.layout_right1) {
                restoreCheckBoxes();
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Restores the first three checkboxes from the saved map, or from the live map when a search
     * was just pressed; a missing entry counts as unchecked. setChecked notifies onCheckedChanged
     * only when the state actually changes, so a rollback also rewrites stk, act and ov in
     * searchParams.
     */
    public void restoreCheckBoxes() {
        Boolean savedYouhuo = savedFilterChecks.get("youhuo");
        Boolean savedYouhui = savedFilterChecks.get("youhui");
        Boolean savedHaiwai = savedFilterChecks.get("haiwai");
        Boolean currentYouhuo = filterChecks.get("youhuo");
        Boolean currentYouhui = filterChecks.get("youhui");
        Boolean currentHaiwai = filterChecks.get("haiwai");

        if (!usingLiveFilters) {
            if (savedYouhuo == null) {
                savedYouhuo = false;
            }
            youhuoCheck.setChecked(savedYouhuo);
            if (savedYouhui == null) {
                savedYouhui = false;
            }
            youhuiCheck.setChecked(savedYouhui);
            if (savedHaiwai == null) {
                savedHaiwai = false;
            }
            haiwaiCheck.setChecked(savedHaiwai);
        } else {
            if (currentYouhuo == null) {
                currentYouhuo = false;
            }
            youhuoCheck.setChecked(currentYouhuo);
            if (currentYouhui == null) {
                currentYouhui = false;
            }
            youhuiCheck.setChecked(currentYouhui);
            if (currentHaiwai == null) {
                currentHaiwai = false;
            }
            haiwaiCheck.setChecked(currentHaiwai);
        }
    }

    /**
     * Runs only when displayList has a row past the fixed ones, and then once, because of the
     * break. It joins the choices of every row in selectedAttrs as aid_avid separated by "a".
     * Example: aids and avids 12/34 and 12/35 give "12_34a12_35a", which is cut to
     * "&attr=12_34a12_35".
     */
    private void appendAttrQuery() {
        // The last fixed row index: 2 without pickup types, 3 with them.
        int attrStartIndex = 2;
        if (hasPickupTypes) {
            attrStartIndex = 3;
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (i > attrStartIndex) {
                String attrQuery = "";
                if (selectedAttrs != null) {
                    for (List<BpafvmsBean> group : selectedAttrs) {
                        if (group != null) {
                            for (BpafvmsBean item : group) {
                                // Entries missing either id, such as the "all" entry, are skipped.
                                if (item.getAid() != null && item.getAvid() != null) {
                                    attrQuery += item.getAid() + "_" + item.getAvid() + "a";
                                }
                            }
                        }
                    }
                }
                // The attr parameter is added only when the joined text is non-empty and has no
                // "null" in it.
                if (attrQuery.length() > 0 && !attrQuery.contains("null")) {
                    String trimmed = attrQuery.substring(0, attrQuery.length() - 1);
                    queryString += "&attr=" + trimmed;
                }
                break;
            }
        }
    }
}
