/*
 * Shows product search results in a SearchResultFragment and builds a right-side filter drawer
 * from each search response. When the fragment reports a response through OnFilterRequestListener,
 * the activity rebuilds the main menu: category, brand, an optional pickup-point row, price, then
 * one row per attribute name. It also rebuilds the option lists behind those rows, and tapping a
 * menu row opens a second drawer with that row's options. Check boxes, price sliders and option
 * choices write query keys into the static paramMap, and the drawer buttons turn paramMap into a
 * query string and ask the fragment to search again. isClickBtnSearch and paramMap's isSort entry
 * decide whether a response rebuilds the menu or only stores check box snapshots.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.DrawerListAdapter;
import com.daltafen.aolaigo.ui.category.search.adapter.DrawerListAdapter2;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;
import com.daltafen.aolaigo.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity2 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,SearchResultFragment.OnFilterRequestListener {

    private SearchResultFragment goodsFragment;
    /**
     * Static, so it outlives this instance; both branches of the list/grid switch store the
     * fragment's visible position here before ChangeView runs.
     */
    public static int currentPosition = 0;// 点击到详情界面

    private EditText tvSearch;
    private ImageView ivBack;
    private ImageView ivFilter;
    private CheckBox ckView;
    private ListView rightList;
    private ListView rightList2;
    private DrawerLayout drawer;
    private RelativeLayout layout_right1;
    private RelativeLayout layout_right2;
    private Button btn_search;
    private Button btn_search2;
    private Button btn_cancel;
    private Button btn_reset;
    private TextView tv_not_found;
    private CheckBox cb_only_stock;
    private CheckBox cb_only_stock2;
    private CheckBox cb_only_stock3;
    private CheckBox search_overseas_direct_mail;
    private CheckBox search_self_support;
    private TextView text_filtrate;
    private DrawerListAdapter adapter;
    private DrawerListAdapter2 adapter2;

    /**
     * Rows in fixed order: index 0 category, 1 brand, then pickup point at 2 and price at 3 when
     * hasFour is true, or price alone at 2, then one 'all' row per attribute name.
     */
    private List dataList; // 主分类数据源（分类、品牌、自提点、属性）
    /**
     * Points at whichever option list the second drawer shows (typeList, brandList, ziTiList or
     * one hashMap value), so a type check on its first element tells which kind is open.
     */
    private List dataList2;// 子类数据源（分类、品牌、自提点、属性）
    /**
     * Holds query keys for the next search plus internal keys (resetParam, isReset, resetStk,
     * resetPage, resetPsize, resetOrder, isSort) that the param builders skip. Being public and
     * static, it outlives this activity and is visible to any other class.
     */
    public static Map<String, Object> paramMap = new HashMap<>();
    private List<SubsBean> typeList;// 分类数据源
    private List<SbvmsBean> brandList;// 品牌数据源
    private List<ZiTiBean> ziTiList;// 自提点数据源
    private List<BspfvmsBean> priceList;// 价格区域数据源
    /**
     * Maps each attribute name to its option list, whose first entry is a checked 'all' row;
     * replaced on every menu rebuild.
     */
    HashMap<String, List<BpafvmsBean>> hashMap;// 属性
    private List<SbvmsBean> selectedBrandList;
    private List<ZiTiBean> selectedZiTiList;
    BpafvmsBean bpafvmsBean;
    private SubsBean selectedSubsBean;
    private BspfvmsBean selectedPriceBean;

    private View footView;
    private ImageView ivDown;
    ArrayList<String> nameList;

    private String filteParam;// 添加在Url后面的参数，例如：/====filteParam====
    private String storeid;
    private InputMethodManager imm;//输入法管理器
    private String nameTemp="";
    /**
     * Index in dataList of the menu row last tapped; btn_search2 writes the chosen options back to
     * this row. Stays -1 until a row is tapped.
     */
    private int otherClickPosition=-1;
    /**
     * initFilter keeps the box states recorded when a drawer-search or sort response arrives;
     * clickFilter keeps the states as last toggled. setDrawerParam picks one of the two when the
     * main drawer closes.
     */
    public static Map<String, Boolean> initFilter = new HashMap<>();
    public static Map<String, Boolean> clickFilter = new HashMap<>();
    /**
     * True from a press of the drawer's search button until its response arrives, so that response
     * skips the menu rebuild.
     */
    private boolean isClickBtnSearch = false;
    /**
     * One slot per dataList row; a slot holds the options chosen for that attribute row, or null
     * when untouched.
     */
    private List<List<BpafvmsBean>> selectedOtherList = new ArrayList<>();
    private String shoppeid;
    /**
     * Slider bounds as strings; the price value sent is 'M' + minPrice + 'L' + maxPrice, e.g. min
     * 100 and max 500 give M100L500.
     */
    private String maxPrice = "0";
    private String minPrice = "0";
    /**
     * Set by the drawer search button and cleared whenever a drawer opens; tells setDrawerParam to
     * restore from clickFilter instead of initFilter.
     */
    private boolean isBtnSearch = false;
    /**
     * True when the last rebuild found pickup points, making four fixed menu rows before the
     * attributes instead of three.
     */
    private boolean hasFour = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result2);
        storeid = getIntent().getStringExtra("storeid");
        shoppeid = getIntent().getStringExtra("shoppeid");

        // Views and the footer must exist before initView, which attaches the footer and reads
        // text_filtrate. imm is only read by listeners that run after onCreate, so assigning it
        // last is enough.
        findViewById();
        initView();
        imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//输入法管理器

    }

    @Override
    protected void findViewById() {
        tvSearch = (EditText) findViewById(R.id.textview_search);
        ivBack = (ImageView) findViewById(R.id.back);
        ivFilter = (ImageView) findViewById(R.id.imageView_filter);
        ckView = (CheckBox) findViewById(R.id.checkbox_shitu);
        rightList = (ListView) findViewById(R.id.lv_rightlist);
        rightList2 = (ListView) findViewById(R.id.lv_rightlist2);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        layout_right1 = (RelativeLayout) findViewById(R.id.layout_right1);
        layout_right2 = (RelativeLayout) findViewById(R.id.layout_right2);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search2 = (Button) findViewById(R.id.btn_search2);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        tv_not_found = (TextView) findViewById(R.id.tv_not_found);
        cb_only_stock = (CheckBox) findViewById(R.id.cb_only_stock);
        cb_only_stock2 = (CheckBox) findViewById(R.id.cb_only_stock2);
        cb_only_stock3 = (CheckBox) findViewById(R.id.cb_only_stock3);
        search_overseas_direct_mail = (CheckBox) findViewById(R.id.cb_only_stock4);
        search_self_support = (CheckBox) findViewById(R.id.cb_only_stock5);
        text_filtrate = (TextView) findViewById(R.id.text_filtrate);

        // Footer holding the expand arrow; inflated once here and added to rightList in initView.
        footView = getLayoutInflater().inflate(R.layout.search_drawer_item_footview, null);
        ivDown = (ImageView) footView.findViewById(R.id.iv_down);

        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search2.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        cb_only_stock.setOnCheckedChangeListener(this);
        cb_only_stock2.setOnCheckedChangeListener(this);
        cb_only_stock3.setOnCheckedChangeListener(this);
        search_overseas_direct_mail.setOnCheckedChangeListener(this);
        search_self_support.setOnCheckedChangeListener(this);
        drawer.setDrawerListener(drawerListener);

        // The search key on the keyboard runs a fresh keyword search; returning true consumes
        // every editor action, not only search.
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = tvSearch.getText()+"";
                    // The keyword is placed between the quotes as typed, e.g. shoes gives
                    // {"title":"shoes"}.
                    String json = "{\"title\":\"" + tvSearch.getText() + "\"}";
                    goodsFragment.setHttp(keyword, json);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏输入法
                    // Without focus, the next tap reaches onClick, which turns focus back on for
                    // editing.
                    tvSearch.setFocusable(false);//输入法隐藏后开启焦点（点击弹出输入法）
                }
                return true;
            }

        });
    }

    @Override
    protected void initView() {
        // The fragment runs the searches and calls OnFilterRequestListener back with each
        // response.
        goodsFragment = new SearchResultFragment();
        getFragmentManager().beginTransaction().add(R.id.content_frame1, goodsFragment).commit();

        dataList = new ArrayList();
        adapter = new DrawerListAdapter(this, dataList);
        rightList.addFooterView(footView);
        // hasFour is still false and dataList empty here, so the label is hidden and the footer
        // gone until the first response fills the menu.
        setFootVibible(dataList,footView,text_filtrate);

        rightList.setAdapter(adapter);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // layout_right2 is removed from the drawer whenever it closes, so a count of two
                // means it is detached and must be added back before it can be opened.
                if (drawer.getChildCount() == 2) {
                    drawer.addView(layout_right2);// 子View不存在时才添加
                }
                drawer.openDrawer(layout_right2);

                // Category options are swapped in only when the second drawer is not already
                // showing them. This reads dataList2's first element, so dataList2 must not be
                // empty; the first response fills it.
                if (position == 0) {// 分类
                    if (!(dataList2.get(0) instanceof SubsBean)) {
                        dataList2 = typeList;
                        adapter2.changeData(dataList2);
                    }
                } else if (position == 1) {// 品牌
                    dataList2 = brandList;
                    adapter2.changeData(dataList2);
                } else if (position == 2) {// 自提点
                    if (hasFour){
                        dataList2 =  ziTiList;
                        adapter2.changeData(dataList2);
                    }
                } else if (position == 3) {// 没有自提点时为属性
                    if (!hasFour){
                        if (dataList.get(position) instanceof BpafvmsBean){
                            // Attribute rows are the 'all' entries added by getBpafvmsList, and
                            // their aname is the key of their option list in hashMap.
                            String key = ((BpafvmsBean) dataList.get(position)).getAname();
                            dataList2 = hashMap.get(key);
                            adapter2.changeData(dataList2);
                        }
                    }

                } else {// 属性
                    if (dataList.get(position) instanceof BpafvmsBean){
                        String key = ((BpafvmsBean) dataList.get(position)).getAname();
                        dataList2 = hashMap.get(key);
                        adapter2.changeData(dataList2);
                    }

                }
                otherClickPosition=position;
            }
        });
        // initEvent only needs ivDown, so it can run before adapter2 is created.
        initEvent();
        dataList2 = new ArrayList();
        adapter2 = new DrawerListAdapter2(this, dataList2);

        rightList2.setAdapter(adapter2);

        // Each slider side updates its bound and rewrites price at once, and clears isReset so the
        // next drawer search builds its query from paramMap.
        adapter.setOnSeekBarPriceListener(new DrawerListAdapter.OnSeekBarPriceListener() {
            @Override
            public void OnLeftSeekBarPriceListener(String progress) {
                minPrice = progress;
                paramMap.put("price", "M" + minPrice + "L" + maxPrice);
                paramMap.put("isReset",false);
                Logger.getInstance().error("price:M" + minPrice + "L" + maxPrice);
            }

            @Override
            public void OnRightSeekBarPriceListener(String progress) {
                // The top label maps to "0", the same as maxPrice's start value; e.g. min 200 with
                // this label gives M200L0.
                if ("9000以上".equals(progress)) {
                     maxPrice = "0";
                } else {
                    maxPrice = progress;

                }
                paramMap.put("price", "M" + minPrice + "L" + maxPrice);
                paramMap.put("isReset",false);
                Logger.getInstance().error("price:M" + minPrice + "L" + maxPrice);
            }
        });
    }

    /**
     * The footer arrow toggles the menu between collapsed, showing only the fixed rows (three, or
     * four with hasFour), and expanded, showing every dataList row including attributes.
     */
    private void initEvent() {

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = 3;
                if (hasFour){
                    size=4;
                }

                // A count equal to the fixed rows means the list is collapsed, so this branch
                // expands it and swaps the arrow icon.
                if (adapter.getCount() == size) {
                    adapter.addItemNum(dataList.size());
                    ivDown.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_close));
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addItemNum(size);
                    ivDown.setImageDrawable(getResources().getDrawable(R.drawable.search_btn_check_open));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs for each search response from the fragment. When the response answers neither the
     * drawer's search button nor a sort, the whole filter menu is rebuilt from it. Otherwise the
     * method only records the check box states in initFilter, clears both flags and closes the
     * main drawer. paramMap must hold isSort before the first response, since its value is read
     * through toString.
     */
    @Override
    public void OnFilterRequestListener(SearchBaseResponse data) {

        if (!isClickBtnSearch && !Boolean.valueOf(paramMap.get("isSort").toString())) {
            // 右侧商品分类、品牌筛选、自提点筛选、商品属性筛选列表
            if (data.getData().getMainOutputVM().getTotalCount().equals("0")) {
                rightList.setVisibility(View.VISIBLE);
                tv_not_found.setVisibility(View.GONE);
            } else {
                rightList.setVisibility(View.VISIBLE);
                tv_not_found.setVisibility(View.GONE);
            }
            //清空列表
            dataList.clear();


            // typeList is refilled only when empty, which happens the first time and after
            // btn_reset clears it, so the category list survives the other filter responses.
            if (typeList == null) {//初始化分类数据源
                typeList = new ArrayList();
            }
            if (typeList.size() == 0) {//把分类数据添加进typeList
                if (selectedSubsBean == null) {//不记住当前分类选中
                    SubsBean bean = new SubsBean();
                    bean.setCname(getString(R.string.search_all_type));//全部分类
                    bean.setIsCheck(true);
                    bean.setPcount(data.getData().getMainOutputVM().getTotalCount());
                    typeList.add(bean);
                }

                // Flattens the category tree into leaf rows named parent/leaf.
                getSubsBeanList(data.getData().getMenuVMs());
            }
            // If the second drawer is showing categories, it is pointed at typeList again so it
            // shows the current list.
            if (dataList2.size() > 0 && dataList2.get(0) instanceof SubsBean) {//当前dataList2 等于 typeList
                dataList2 = typeList;
                adapter2.changeData(dataList2);
            }
            if (brandList == null) {//初始化品牌数据源
                brandList = new ArrayList();
                selectedBrandList = new ArrayList();
            }
            if (brandList.size() > 0) {//品牌源存在
                brandList.clear();//清空列表
            }
            // Brand, pickup-point and price lists are rebuilt on every response, each starting
            // with a checked 'all' row.
            SbvmsBean sb = new SbvmsBean();
            sb.setBname(getString(R.string.search_all));//全部
            sb.setIsCheck(true);
            brandList.add(sb);

            if (data.getData().getMainVM().getSbvms() != null) {
                // A single brand that the response marks checked is already the active filter, so
                // the 'all' row is unchecked and the menu row below shows that brand.
                if (data.getData().getMainVM().getSbvms().size() == 1) {
                    if (data.getData().getMainVM().getSbvms().get(0).isCheck()) {
                        brandList.get(0).setIsCheck(false);
                    }
                }
                brandList.addAll(data.getData().getMainVM().getSbvms());//把品牌数据添加进brandList
            }


            if (ziTiList == null) {//初始化自提点数据源
                ziTiList = new ArrayList();
                selectedZiTiList = new ArrayList();
            }
            if (ziTiList.size() > 0) {
                ziTiList.clear();//清空列表
            }
            // With no pickup points in the response, ziTiList stays empty, and that is what sets
            // hasFour to false below.
            if (data.getData().getMainVM().getSztvms() != null) {
                if (data.getData().getMainVM().getSztvms().size() > 0) {
                    ZiTiBean ztb = new ZiTiBean();
                    ztb.setZtname(getString(R.string.search_all));//全部
                    ztb.setIsCheck(true);
                    ziTiList.add(ztb);
                    if (data.getData().getMainVM().getSztvms().size() == 1) {
                        if (data.getData().getMainVM().getSztvms().get(0).isCheck()) {
                            ziTiList.get(0).setIsCheck(false);
                        }
                    }
                    ziTiList.addAll(data.getData().getMainVM().getSztvms());
                }

            }


            if (priceList == null) {//初始化价格区域
                priceList = new ArrayList();
            }
            if (priceList.size() > 0) {
                priceList.clear();
            }
            BspfvmsBean bspfvmsBean = new BspfvmsBean();
            bspfvmsBean.setMPrice(getString(R.string.search_all));
            bspfvmsBean.setIsCheck(true);
            // Every rebuild resets the selected price to the new 'all' row.
            selectedPriceBean = bspfvmsBean;
            priceList.add(bspfvmsBean);//添加价格区域数据到priceList
            // getBpufvm() and getBspfvms() are read without null checks, so each response must
            // carry a price section.
            priceList.addAll(data.getData().getMainVM().getBpufvm().getBspfvms());


            if (dataList2.size() == 0) {//dataList2为空时默认显示分类
                dataList2 = typeList;
                adapter2.changeData(dataList2);
            }

            // Rows are inserted at fixed indices; row 0 is the selected category if there is one,
            // otherwise the 'all' row.
            if (selectedSubsBean == null) {//第一个条目等于分类
                dataList.add(0, typeList.get(0));
            } else {
                dataList.add(0, selectedSubsBean);
            }
            // Two entries means 'all' plus one brand; that brand shows in the menu only when it is
            // checked and 'all' is not.
            if (brandList.size() == 2) {//第二个条目等于品牌
                if (!brandList.get(0).isCheck() && brandList.get(1).isCheck()){
                    dataList.add(1, brandList.get(1));
                }else {
                    dataList.add(1, brandList.get(0));
                }

            } else {
                dataList.add(1, brandList.get(0));
            }

            // ziTiList was created above when null, so this test always passes and hasFour is set
            // on every rebuild.
            if (ziTiList != null) {
                if (ziTiList.size() > 0) {//第三个条目等于自提点
                    if (ziTiList.size() == 2) {
                        if (!ziTiList.get(0).isCheck() && ziTiList.get(1).isCheck()){
                            dataList.add(2, ziTiList.get(1));
                        }else {
                            dataList.add(2, ziTiList.get(0));
                        }

                    } else {
                        dataList.add(2, ziTiList.get(0));
                    }
                    if (selectedPriceBean == null) {//第四个条目等于价格区域
                        dataList.add(3, priceList.get(0));
                    } else {
                        dataList.add(3, selectedPriceBean);
                    }
                    hasFour = true;
                } else {//第三个条目等于价格区域
                    if (selectedPriceBean == null) {
                        dataList.add(2, priceList.get(0));
                    } else {
                        dataList.add(2, selectedPriceBean);
                    }
                    hasFour = false;
                }
            }
            // Appends one row per attribute name after the fixed rows and replaces hashMap.
            getBpafvmsList(dataList,data.getData().getMainVM().getBpufvm().getBpafvms());

            setFootVibible(dataList, footView,text_filtrate);
            // One null slot per menu row lets btn_search2 set the slot at otherClickPosition;
            // attribute choices tied to the old menu are dropped.
            selectedOtherList.clear();
            for (int i = 0; i < dataList.size(); i++) {
                selectedOtherList.add(null);
            }
            adapter.notifyDataChanged(hasFour);//重新绘制筛选
        } else {
            // These snapshots are what setDrawerParam restores when the drawer closes after a
            // session without a drawer search.
            initFilter.put("youhuo", cb_only_stock.isChecked());
            initFilter.put("youhui", cb_only_stock2.isChecked());
            initFilter.put("haiwai", cb_only_stock3.isChecked());
            initFilter.put("haiwaizhiyou", search_overseas_direct_mail.isChecked());
            initFilter.put("ziying", search_self_support.isChecked());

            // Clearing both flags makes the next response rebuild the menu unless another drawer
            // search or sort sets them again.
            isClickBtnSearch = false;
            paramMap.put("isSort", false);
            if (drawer.isDrawerOpen(layout_right1)){
                drawer.closeDrawer(layout_right1);
            }
        }

        // Any response closes the option drawer.
        if (drawer.isDrawerOpen(layout_right2)) {
            drawer.closeDrawer(layout_right2);
        }

    }


    /**
     * 显示或隐藏“向下的箭头”
     *
     * @param dataList
     */
    public void setFootVibible(List dataList, View footView,TextView tv) {
        // The fixed rows are four with hasFour, else three; the arrow footer shows only when
        // attribute rows exist beyond them, e.g. 6 rows with hasFour show it and 4 hide it. The
        // label shows whenever the menu has any row.
        int size = 4;
        if (dataList.size()>0){
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.INVISIBLE);
        }
        if (!hasFour){
            size = 3;
        }
        if (dataList.size() > size) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * 单选条目点击时间（价格区域、分类、自提点等）
     *
     * @param position
     */
    public void singleSelectTypeAndPrice(int position) {
        // Only category options are handled; a tap on any other kind of list does nothing here.
        if (dataList2.get(position) instanceof SubsBean) {//当前子类数据源等于分类
            SubsBean subsBean = (SubsBean) dataList2.get(position);//点击当前子条目
            selectedSubsBean = subsBean;
            // A row without a cid clears both category keys, so the search spans every category.
            if (subsBean.getCid() == null){
                filteParam = "";
                paramMap.put("pcid", "");
                paramMap.put("cid", "");
            } else {//该item不是全部分类的子类
                paramMap.put("pcid", subsBean.getPcid());// 父类ID
                paramMap.put("cid", subsBean.getCid());//子类ID
            }

            //清空品牌选中
            selectedBrandList.clear();
            // Marks only the tapped row checked, keeping the category choice single-select.
            for (int i = 0; i < typeList.size(); i++) {
                if (i == position) {
                    typeList.get(position).setIsCheck(true);
                } else {
                    typeList.get(i).setIsCheck(false);
                }
            }
            dataList.set(0, selectedSubsBean);
            adapter.notifyDataSetChanged();
            adapter2.changeData(dataList2);

            // Built after pcid and cid are set so the request carries the new category.
            filteParam = getTypeSearchParam();
            selectedOtherList.clear();
            // The category query is sent at once without the drawer's search button.
            // isClickBtnSearch stays false, so its response rebuilds the menu while keeping
            // typeList, which is not empty.
            goodsFragment.getSearchFilterData(filteParam, 5003);
        }
    }


    /**
     * Walks the category tree depth first and appends every leaf to typeList, renaming it with the
     * last group name seen. Example: group A with leaves x and y adds A/x and A/y; group A holding
     * group B with leaf z adds B/z. Leaf beans are renamed in place, and nameTemp is a field
     * shared across the recursion.
     */
    private void getSubsBeanList(List<SubsBean> currentList) {
        for (SubsBean subsBean : currentList) {
            if (subsBean.getSubs().size() > 0) {
                nameTemp = subsBean.getCname();
                getSubsBeanList(subsBean.getSubs());
            } else {
                subsBean.setCname(nameTemp+"/"+subsBean.getCname());
                typeList.add(subsBean);
            }
        }
    }

    /**
     * 获取二级属性
     */
    private void getBpafvmsList(List dataList, List<BpafvmsBean> bpafvmsList) {
        // Groups the flat attribute list by aname in first-seen order. For each name it copies the
        // matching items into a new list and puts a checked 'all' row in front. It stores that
        // list in hashMap under the name and adds the 'all' row to dataList as the menu row.
        // Example: color/red, color/blue, size/M give rows for color and size, and hashMap maps
        // color to [all, red, blue]. A null list adds no rows and leaves hashMap empty.
        hashMap = new HashMap<>();
        nameList = new ArrayList<>();
        if (bpafvmsList !=null){
            for (BpafvmsBean item:bpafvmsList) {
                // 收集不重复的属性名
                if (!nameList.contains(item.getAname())){
                    nameList.add(item.getAname());
                }
            }
            for (String key:nameList) {
                List<BpafvmsBean> arrayList = new ArrayList<>();
                for (BpafvmsBean item:bpafvmsList) {
                    if (key.equals(item.getAname())){
                        if (!arrayList.contains(item.getAvcap())){
                            // Copies are stored, so checking options in the drawer changes the
                            // copies rather than the response's beans.
                            bpafvmsBean=new BpafvmsBean();
                            bpafvmsBean.setAname(key);
                            bpafvmsBean.setAid(item.getAid());
                            bpafvmsBean.setAvid(item.getAvid());
                            bpafvmsBean.setIsCheck(item.isCheck());
                            bpafvmsBean.setAvcap(item.getAvcap());
                            arrayList.add(bpafvmsBean);

                        }
                    }
                }
                bpafvmsBean=new BpafvmsBean();
                bpafvmsBean.setAname(key);
                bpafvmsBean.setIsCheck(true);
                bpafvmsBean.setAvcap("全部");
                arrayList.add(0,bpafvmsBean);
                hashMap.put(key,arrayList);
                dataList.add(arrayList.get(0));
            }
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box writes its own key, and the unchecked values differ by key: stk 0, act 2, ov 2,
        // shp and ws empty. clickFilter records the latest state for setDrawerParam.
        switch (buttonView.getId()) {
            case R.id.cb_only_stock://勾选“只显示有货”
                if (isChecked) {
                    paramMap.put("stk", "1");
                    clickFilter.put("youhuo", true);
                } else {
                    paramMap.put("stk", "0");
                    clickFilter.put("youhuo", false);
                }
                // Only the stock box clears isReset here.
                paramMap.put("isReset",false);
                break;
            case R.id.cb_only_stock2://勾选“优惠券”
                if (isChecked) {
                    paramMap.put("act", "1");
                    clickFilter.put("youhui", true);
                } else {
                    paramMap.put("act", "2");
                    clickFilter.put("youhui", false);
                }
                break;
            case R.id.cb_only_stock3://勾选“海外购”
                if (isChecked) {
                    paramMap.put("ov", "1");
                    clickFilter.put("haiwai", true);
                } else {
                    paramMap.put("ov", "2");
                    clickFilter.put("haiwai", false);
                }
                break;
            case R.id.cb_only_stock4://勾选“海外直邮”
                if (isChecked) {
                    paramMap.put("shp", "1");
                    clickFilter.put("haiwaizhiyou", true);
                } else {
                    paramMap.put("shp", "");
                    clickFilter.put("haiwaizhiyou", false);
                }
                break;
            case R.id.cb_only_stock5://勾选“自营商品”
                if (isChecked) {
                    paramMap.put("ws", "1");
                    clickFilter.put("ziying", true);
                } else {
                    paramMap.put("ws", "");
                    clickFilter.put("ziying", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps layout_right2 attached only while it is in use and restores the check boxes when the
     * main drawer closes.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View arg0, float arg1) {

        }

        @Override
        public void onDrawerOpened(View view) {
            // When the main drawer opens and the child count equals the fixed row count,
            // layout_right2 is detached.
            if (view.getId() == R.id.layout_right1) {
            	int size =3;
            	if (hasFour){
                    size = 4;
                }
                if (drawer.getChildCount() == size) {
                    drawer.removeView(layout_right2);
                }
            }
            // Any drawer opening clears isBtnSearch, so only a search pressed during the current
            // session makes setDrawerParam use clickFilter.
            isBtnSearch = false;
        }

        @Override
        public void onDrawerClosed(View view) {
            if (view.getId() == R.id.layout_right2) {
                // Detached on close so the row click handler can add it back; that handler's child
                // count check depends on this.
                drawer.removeView(layout_right2);
            }
            if (view.getId() == R.id.layout_right1) {
                // Runs on every close of the main drawer, putting the first three boxes back to
                // the stored states.
                setDrawerParam();
            }
        }

        @Override
        public void onDrawerStateChanged(int arg0) {
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回按钮
                finish();
                break;
            case R.id.btn_cancel://取消按钮
                if (drawer.isDrawerOpen(layout_right2)) {
                    drawer.closeDrawer(layout_right2);
                }
                break;
            case R.id.textview_search:
                // With a shoppeid the field is edited in place; without one, the general search
                // screen opens with an empty key and this screen closes.
                if (!TextUtils.isEmpty(shoppeid)) {
                    tvSearch.setFocusableInTouchMode(true);
                    tvSearch.setFocusable(true);
                    tvSearch.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    tvSearch.setSelection(tvSearch.length());
                } else {
                    startActivity(new Intent(this,SearchActivity.class).putExtra("key",""));
                    finish();
                }


                break;
            case R.id.checkbox_shitu://点击切换列表图形状态
                if (ckView.isChecked()) {
                    currentPosition = goodsFragment.getCurrentVisiblePosition();
                    goodsFragment.ChangeView(1);// 图
                } else {
                    currentPosition = goodsFragment.getCurrentVisiblePosition();
                    goodsFragment.ChangeView(2);// 列表
                }
                break;
            case R.id.imageView_filter://点击筛选按钮
                if (drawer.isDrawerOpen(layout_right1)) {
                    drawer.closeDrawer(layout_right1);
                } else {
                    drawer.openDrawer(layout_right1);
                }
                break;
            case R.id.btn_search://点击drawer的搜索
            	// Marks the coming response as a drawer search, so it keeps the menu and closes
            	// the drawer.
            	isClickBtnSearch = true;
            	
            	isBtnSearch = true;

                // After a reset with no later stock or price change, the next drawer search sends
                // resetParam once as given and then clears the flag.
                if (Boolean.valueOf(paramMap.get("isReset").toString())){//是否重置
                    filteParam = paramMap.get("resetParam").toString();
                    paramMap.put("isReset",false);
                }else {
                    // Query text from paramMap; attribute choices are appended next from
                    // selectedOtherList.
                    filteParam = getFilterParam();// 价格、品牌、自提点等条件筛选的URL
                    //属性
                    getCurrentSearchParam();
                }

                // 5000 here, against 5003 for the reset and category requests, is passed to the
                // fragment unchanged.
                goodsFragment.getSearchFilterData(filteParam, 5000);
                break;
            case R.id.btn_reset://点击drawer的重置
                // Each box that was checked fires onCheckedChanged, which writes its key and, for
                // stock, clears isReset; resetParam and the isReset write below come later, so
                // their values win.
                cb_only_stock.setChecked(false);
                cb_only_stock2.setChecked(false);
                cb_only_stock3.setChecked(false);
                search_overseas_direct_mail.setChecked(false);
                search_self_support.setChecked(false);

                isClickBtnSearch = false;
                // Emptying typeList makes the next response rebuild the categories with a fresh
                // 'all' row.
                if (typeList != null) {
                    typeList.clear();
                }
                selectedSubsBean = null;
                adapter.setReset();
                Logger.getInstance().error("重置price:M" + minPrice + "L" + maxPrice);
                // selectedBrandList and selectedZiTiList are created with their source lists on
                // the first rebuild, so reset expects a response to have arrived.
                selectedBrandList.clear();
                selectedZiTiList.clear();
                adapter2.changeData(dataList2);
                resetParam();
                paramMap.put("isReset",true);
                // resetParam must be present in paramMap; it is sent as the whole query.
                goodsFragment.getSearchFilterData(paramMap.get("resetParam").toString(), 5003);
                break;
            case R.id.btn_search2://点击下拉列表的搜索

               
                // checkStateList is indexed like the list shown in the second drawer.
                boolean checkStateList[] = adapter2.getCheckStateList();

                boolean selectedFirst = this.adapter2.isSelectedFirst();

                int isCheckCount = 0;
                for (int i = 0; i < checkStateList.length; i++) {
                    if (checkStateList[i]) {
                        isCheckCount++;
                    }
                }


                // Requiring at least one checked option, with the lists matching checkStateList in
                // length, keeps the joined name strings below non-empty, so cutting their last '/'
                // stays in range.
                if (isCheckCount == 0) {
                    Toast.makeText(SearchResultActivity2.this, getString(R.string.search_please_select), Toast.LENGTH_SHORT).show();
                    return;
                }

                // brandList and checkStateList must be the same length, since both follow the rows
                // shown.
                if (dataList2.get(0) instanceof SbvmsBean) {//点击品牌条目弹出的选择框
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setIsCheck(checkStateList[i]);
                    }
                    selectedBrandList.clear();
                    String brand = "";
                    for (SbvmsBean sb : brandList) {
                        if (sb.isCheck()) {
                            selectedBrandList.add(sb);
                            brand += sb.getBname() + "/";
                        }
                    }
                    if (selectedBrandList.size() > 0) {// 选择了部分品牌
                        // When the only checked entry is the first ('all') row, the brand filter
                        // is cleared.
                        if (selectedBrandList.size() == 1 && selectedFirst) {
                            paramMap.put("bid", "");
                        } else {
                            // Joins bids with '_', skipping rows without a bid; e.g. bids 12 and
                            // 15 give 12_15. If no bid is found, bid keeps its previous value.
                            String bids = "";
                            for (SbvmsBean sb : selectedBrandList) {
                                if (sb.getBid() != null) {
                                    bids += sb.getBid() + "_";
                                }
                            }
                            if (bids.length() > 0) {
                                bids = bids.substring(0, bids.length() - 1);
                                paramMap.put("bid", bids);
                            }
                        }
                    }

                    // Checked names joined by '/' become the menu row's summary, e.g.
                    // BrandA/BrandB.
                    String bnameTemp = brand.substring(0, brand.length() - 1);
                    // otherClickPosition must come from an earlier row tap; the summary is written
                    // only onto a brand row.
                    if (dataList.get(otherClickPosition) instanceof SbvmsBean) {
                        ((SbvmsBean) dataList.get(otherClickPosition)).setBnameTemp(bnameTemp);
                        adapter.notifyDataSetChanged();
                    }

                } else if (dataList2.get(0) instanceof ZiTiBean) {//点击自提点条目弹出的选择框
                    // Same steps as for brands, with ztcode values joined into ztc.
                    for (int i = 0; i < ziTiList.size(); i++) {
                        ziTiList.get(i).setIsCheck(checkStateList[i]);
                    }
                    selectedZiTiList.clear();
                    String zt = "";
                    for (ZiTiBean ztb : ziTiList) {
                        if (ztb.isCheck()) {
                            selectedZiTiList.add(ztb);
                            zt += ztb.getZtname() + "/";
                        }
                    }
                    if (selectedZiTiList.size() > 0) {// 选择了部分自提点
                        if (selectedZiTiList.size() == 1 && selectedFirst) {
                            paramMap.put("ztc", "");
                        } else {
                            String ztcs = "";
                            for (ZiTiBean ztb : selectedZiTiList) {
                                if (ztb.getZtcode() != null) {
                                    ztcs += ztb.getZtcode() + "_";
                                }
                            }
                            if (ztcs.length() > 0) {
                                ztcs = ztcs.substring(0, ztcs.length() - 1);
                                paramMap.put("ztc", ztcs);
                            }
                        }
                    }
                    String ztnameTemp = zt.substring(0, zt.length() - 1);
                    if (dataList.get(otherClickPosition) instanceof ZiTiBean) {
                        ((ZiTiBean) dataList.get(otherClickPosition)).setZtnameTemp(ztnameTemp);
                        adapter.notifyDataSetChanged();
                    }
                } else if (dataList2.get(0) instanceof BpafvmsBean) {//点击属性条目弹出的选择框
                    // Attribute options are the lists held in hashMap, so the check flags land on
                    // those lists.
                    for (int i = 0; i < dataList2.size(); i++) {
                        ((BpafvmsBean) dataList2.get(i)).setIsCheck(checkStateList[i]);
                    }
                    List<BpafvmsBean> bpafvmsBeanList = new ArrayList<>();
                    String avc = "";
                    for (Object bafb: dataList2) {
                        if (((BpafvmsBean) bafb).isCheck()) {
                            bpafvmsBeanList.add((BpafvmsBean) bafb);
                            avc += ((BpafvmsBean)bafb).getAvcap() + "/";
                        }
                    }

                    // Stored per menu row; getCurrentSearchParam turns these into the attr part of
                    // the next drawer search.
                    selectedOtherList.set(otherClickPosition,bpafvmsBeanList);
                    String attrTemp = avc.substring(0, avc.length() - 1);
                    if (dataList.get(otherClickPosition) instanceof BpafvmsBean) {
                        ((BpafvmsBean) dataList.get(otherClickPosition)).setAvcapTemp(attrTemp);
                        adapter.notifyDataSetChanged();
                    }
                }

                if (drawer.isDrawerOpen(layout_right2)) {
                    drawer.closeDrawer(layout_right2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts paramMap back to its reset state: filter keys blank, base keys taken from their reset
     * copies, and then every key=value pair of resetParam written over them.
     */
    private void resetParam() {
        paramMap.put("price","");
        paramMap.put("opid","");
        paramMap.put("bid","");
        paramMap.put("pcid","");
        paramMap.put("cid","");
        paramMap.put("ztc","");
        paramMap.put("stk",paramMap.get("resetStk"));
        paramMap.put("page",paramMap.get("resetPage"));
        paramMap.put("psize",paramMap.get("resetPsize"));
        paramMap.put("order",paramMap.get("resetOrder"));
        paramMap.put("ov",paramMap.get("resetOv"));
        paramMap.put("act",paramMap.get("resetAct"));
        paramMap.put("shp","");
        paramMap.put("ws","");

        // Split on '&' and then '='; e.g. stk=0&page=1 sets stk to 0 and page to 1. Each pair
        // needs a value after '=', since index 1 is read.
        String[] split = paramMap.get("resetParam").toString().split("&");
        for (int i=0;i<split.length;i++){
            String key =split[i].split("=")[0];
            String value = split[i].split("=")[1];
            paramMap.put(key, value);
        }

    }



    /**
     * Appends key=value& for each non-empty entry in HashMap iteration order, which is
     * unspecified, so key order in the result can vary. Internal keys are skipped, and the
     * trailing '&' is kept. Example: stk 1, bid empty, price M100L500 give stk=1&price=M100L500&
     * in some order.
     */
    private String getFilterParam() {
        String param = "";
        for (Map.Entry<String, Object> s : paramMap.entrySet()) {
            Object key = s.getKey();
            if (key.equals("resetParam") ||key.equals("isReset") || key.equals("resetStk") || key.equals("resetPage") ||
                    key.equals("resetPsize")|| key.equals("resetOrder")|| key.equals("isSort")) {
                // 内部使用的键不拼接到参数中
            }else if (key.equals("order")) {
                // order is always sent with resetOrder's value, whatever order itself holds.
                param += key + "=" + paramMap.get("resetOrder") + "&";
            }else {
                Object value = s.getValue();
                if (value != null && !TextUtils.isEmpty(value.toString())) {//value不为空
                    param += key + "=" + value + "&";
                }
            }
        }
        return param;
    }

    /**
     * Same as getFilterParam, but it also skips and blanks price, bid and ztc. Replacing
     * the value of an existing key during entrySet iteration is not a structural change, so it
     * does not throw ConcurrentModificationException.
     */
    private String getTypeSearchParam() {
        String param = "";
        for (Map.Entry<String, Object> s : paramMap.entrySet()) {
            Object key = s.getKey();
            if (key.equals("resetParam") || key.equals("isReset") || key.equals("resetStk") || key.equals("resetPage") ||
                    key.equals("resetPsize") || key.equals("resetOrder") || key.equals("isSort") || key.equals("price") || key.equals("bid") || key.equals("ztc")) {
                // Blanks are written back so later searches also drop these filters.
                if (key.equals("price")) {
                    paramMap.put("price", "");
                }
                if (key.equals("bid")) {
                    paramMap.put("bid", "");
                }
                if (key.equals("ztc")) {
                    paramMap.put("ztc", "");
                }
            } else if (key.equals("order")) {
                param += key + "=" + paramMap.get("resetOrder") + "&";
            } else {
                Object value = s.getValue();
                if (value != null && !TextUtils.isEmpty(value.toString())) {//value不为空
                    param += key + "=" + value + "&";
                }
            }
        }
        return param;
    }

    /**
     * 传递关键字进搜索
     *
     * @param searchTXT
     */
    public void setSearchTXT(String searchTXT) {
        // The keyword arrives URL-encoded and is shown decoded, e.g. a%20b becomes a b; the
        // checked exception is only printed.
        try {
            tvSearch.setText(URLDecoder.decode(searchTXT, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first three check boxes take their states from initFilter after a drawer session without
     * a drawer search, or from clickFilter after one; a missing entry counts as unchecked.
     */
    public void setDrawerParam() {
        Boolean cbStock = initFilter.get("youhuo");
        Boolean cbStock2 = initFilter.get("youhui");
        Boolean cbStock3 = initFilter.get("haiwai");
        Boolean cbStock_c = clickFilter.get("youhuo");
        Boolean cbStock2_c = clickFilter.get("youhui");
        Boolean cbStock3_c = clickFilter.get("haiwai");
        if (!isBtnSearch) {
            if (cbStock == null){
                cbStock = false;
            }
            cb_only_stock.setChecked(cbStock);
            if (cbStock2 == null){
                cbStock2 = false;
            }
            cb_only_stock2.setChecked(cbStock2);

            if (cbStock3 == null){
                cbStock3 = false;
            }
            cb_only_stock3.setChecked(cbStock3);
        } else {
            if (cbStock_c == null){
                cbStock_c = false;
            }
            cb_only_stock.setChecked(cbStock_c);
            if (cbStock2_c == null){
                cbStock2_c = false;
            }
            cb_only_stock2.setChecked(cbStock2_c);
            if (cbStock3_c == null){
                cbStock3_c = false;
            }
            cb_only_stock3.setChecked(cbStock3_c);
        }
    }

    /**
     * 属性
     */
    private void getCurrentSearchParam() {

        // Skips the fixed rows; the first attribute row, if any, runs the body once before the
        // loop breaks, so a menu without attribute rows adds nothing.
        for (int i = 0; i < dataList.size(); i++) {
            if (i <= (hasFour ? 3: 2)) {
                continue;
            }

            String attr = "";

            if (selectedOtherList != null) {

            // Pairs from every slot of selectedOtherList are joined as aid_avid separated by 'a'.
            // Example: aid 3 avid 7 and aid 5 avid 9 give 3_7a5_9a, trimmed to 3_7a5_9 and
            // appended as &attr=3_7a5_9. Entries without an aid or avid add nothing.
            for (List<BpafvmsBean> ai : selectedOtherList) {

                if (ai != null){

                    for (BpafvmsBean ai2 : ai) {
                        if (ai2.getAid() != null && ai2.getAvid() != null) {
                            attr += ai2.getAid() + "_" + ai2.getAvid() + "a";
                        }
                    }
                }

            }
                if (attr.length() > 0 && !attr.contains("null")) {
                    attr = attr.substring(0, attr.length() - 1);
                    filteParam += "&attr=" + attr;
                }
            }

            break;
        }
    }
}
