/*
 * Shows search results for goods or stores in a grid that switches between one and two columns,
 * and drives the search requests behind it. initView turns the launching intent's extras into a
 * query string (searchParam) through getSearchParam and sends it with SearchFactory.doSearch.
 * Replies arrive on mHandler keyed by message code, fill goodsList and storeList, and refreshUI
 * rebinds the matching adapter. Sort tabs rewrite the order token and restart at page 1, while the
 * scroll listener raises the page token to load more until page becomes -1. Query state is
 * mirrored into the static SearchResultActivity2.paramMap, and replies are handed to the host
 * activity through OnFilterRequestListener.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.bean.CommonResponse;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchStoreResultAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.bean.OutputStoreInfoBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be attached to an activity that implements OnFilterRequestListener. It expects the
 * activity's layout to hold the sort tabs, grid, top button and not-found views that findViewById
 * looks up.
 */
public class SearchResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the header row, the result items and the load-more footer; ChangeView swaps its
     * adapter among three adapters.
     */
    private QuickReturnGridView mGridView;
    private Context mContext;
    /**
     * Static, so every instance of this fragment shares it; refreshUI reads it to repeat the last
     * layout choice and onDestroyView puts it back to 2.
     */
    public static int column = 2;
    /**
     * Static; holds the grid's first visible position, captured just before each column switch.
     */
    public static int currentPosition = 0;

    /**
     * Created at the end of initView. setHttp, the sort tabs, filter requests and load-more all
     * send through it, so none of them may run before initView.
     */
    private SearchFactory action;
    /** 排序选择框 */
    private LinearLayout layout_sales, layout_price, layout_shelf_time, layout_store, layout_discount;
    /** 排序文本 */
    private TextView tv_discount, tv_sales, tv_price, tv_shelf_time, tv_store;
    /** 商品列表 */
    private List<OutputSkuInfoVMsBean> goodsList;

    /**
     * Footer text, switched between the 加载中... label and the end-of-list labels as pages arrive.
     */
    private TextView tv_foot_more;

    /**
     * Shown while a load-more request (reply code 5001) is in flight and hidden when its reply
     * lands.
     */
    private ProgressBar foot_progressbar;
    private View footerView;
    /** 店铺列表 */
    private List<OutputStoreInfoBean> storeList;
    /**
     * Shown in place of results when a 5000 reply has no goods, or no stores in store mode.
     */
    private RelativeLayout layout_not_found;
    /**
     * From the intent extra shoppeid; when non-empty it is appended to the query as spc.
     */
    private String shoppeid;
    /** 全局搜索的入参 */
    private String searchParam;
    /** 列表样式转换按钮 */
    private CheckBox ckView;
    /** 标签选中后的线条 */
    private TextView line_discount, line_sales, line_price, line_shelf_time;
    /** 单列列表适配器 */
    private SearchResultAdapter oneListAdapter;
    /** 单列店铺列表适配器 */
    private SearchStoreResultAdapter oneStoreAdapter;
    /** 双列商品列表适配器 */
    private SearchResultAdapter twoListAdapter;
    /** 返回到顶部按钮 */
    private ImageView btn_top;
    private TranslateAnimation anim;

    /** 店铺ID */
    private String storeid;

    /**
     * Distance the sort bar must scroll past before onScroll moves to the off-screen state; also
     * the start offset of the slide in showOrderLayout.
     */
    private int mQuickReturnHeight;

    /**
     * View inside the list header whose top edge is the baseline for rawY in onScroll.
     */
    private View mPlaceHolder;
    /**
     * The sort bar from the fragment's own layout; it is made visible again whenever the list is
     * back at its top.
     */
    private LinearLayout mQuickReturnView;

    /**
     * States of the quick-return sort bar, held in mState and updated by onScroll; STATE_EXPANDED
     * is entered only when the showOrderLayout animation ends.
     */
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    private static final int STATE_EXPANDED = 3;

    /**
     * True while the showOrderLayout animation runs; onScroll reads it in the expanded and
     * returning states.
     */
    private boolean noAnimation = false;
    private int mState = STATE_ONSCREEN;
    /**
     * Sort-bar offset computed on each onScroll call, and taken as the new minimum when the
     * showOrderLayout animation ends.
     */
    private int rawY;
    /**
     * Lowest rawY seen since the bar went off screen; a rawY above it means the user is scrolling
     * back.
     */
    private int mMinRawY = 0;

    /**
     * Keyword from the intent extra data; when it is null, getSearchParam builds the query from
     * params instead.
     */
    private String searchInfo = "";

    /**
     * JSON object text from the intent extra params; its keys and values become the query pairs.
     */
    private String params;

    /**
     * Scroll range that, minus the grid height, caps mScrollY in the rawY formula.
     */
    private int mCachedVerticalScrollRange;

    // 各排序按钮的点击次数，奇偶决定排序方向
    private int discount_ClickCount = 1;
    /**
     * Each counter starts at 1. An odd value sends the _1 order variant with state 1, and an even
     * value sends _2 with state 2. reSetClickCount puts the other tabs back to 1 whenever one tab
     * is clicked.
     */
    private int sales_ClickCount = 1;
    private int price_ClickCount = 1;
    private int shelf_time_ClickCount = 1;
    private int store_ClickCount = 1;

    // 当前页
    private int page = 1;
    // 每页显示数
    private int psize = 20;
    /** 搜索结果头布局 */
    private View mHeader;

    // 该变量用于判断在最后一行的时候是否滚动了
    private boolean scrollFlag = false;

    // 获取滑动的位置
    private int lastVisibleItemPosition = 0;

    // 判断当前列表显示的是店铺列表还是商品列表,true为显示店铺列表
    private boolean isStore = false;

    /**
     * Scroll offset reported by the grid when it can compute one, otherwise 0.
     */
    private int mScrollY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated without a parent. The header is added to the grid only in
        // initView, and the other views are looked up later through the activity.
        View view = inflater.inflate(R.layout.fragment_search_result, null);
        mHeader = inflater.inflate(R.layout.search_list_header, null);
        mQuickReturnView = (LinearLayout) view.findViewById(R.id.layout_order_bar);
        mPlaceHolder = mHeader.findViewById(R.id.placeholder);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are resolved only now, through the activity, so the fragment's view must already
        // be in the activity's hierarchy. An exception from initView is only printed, which leaves
        // the fragment without data.
        findViewById();
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法名称: 方法描述 初始化控件
     */
    private void findViewById() {
        // The host activity serves as the context for adapters, toasts, intents and requests.
        mContext = getActivity();
        layout_discount = (LinearLayout) getActivity().findViewById(R.id.layout_discount);
        layout_sales = (LinearLayout) getActivity().findViewById(R.id.layout_sales);
        layout_price = (LinearLayout) getActivity().findViewById(R.id.layout_price);
        layout_shelf_time = (LinearLayout) getActivity().findViewById(R.id.layout_shelf_time);
        layout_store = (LinearLayout) getActivity().findViewById(R.id.layout_store);

        ckView = (CheckBox) getActivity().findViewById(R.id.checkbox_shitu);

        // Every sort tab, the layout checkbox and the top button share onClick, which switches on
        // the view id.
        layout_discount.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_price.setOnClickListener(this);
        layout_shelf_time.setOnClickListener(this);
        layout_store.setOnClickListener(this);
        ckView.setOnClickListener(this);
        tv_discount = (TextView) getActivity().findViewById(R.id.tv_discount);
        tv_sales = (TextView) getActivity().findViewById(R.id.tv_sales);
        tv_price = (TextView) getActivity().findViewById(R.id.tv_price);
        tv_shelf_time = (TextView) getActivity().findViewById(R.id.tv_shelf_time);
        tv_store = (TextView) getActivity().findViewById(R.id.tv_store);
        // Cast to QuickReturnGridView, whose scrollYIsComputed and getComputedScrollY feed
        // onScroll.
        mGridView = (QuickReturnGridView) getActivity().findViewById(R.id.gridview_goods);
        layout_not_found = (RelativeLayout) getActivity().findViewById(R.id.layout_not_found);
        line_discount = (TextView) getActivity().findViewById(R.id.line_discount);
        line_sales = (TextView) getActivity().findViewById(R.id.line_sales);
        line_price = (TextView) getActivity().findViewById(R.id.line_price);
        line_shelf_time = (TextView) getActivity().findViewById(R.id.line_shelf_time);

        // Inflated here, but added to the grid only in initView, after the header.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.search_result_footview, null);
        // 底部刷新进度条
        foot_progressbar = (ProgressBar) footerView.findViewById(R.id.foot_progressbar);
        // 加载更多
        tv_foot_more = (TextView) footerView.findViewById(R.id.tv_foot_more);
        // 返回顶部按钮
        btn_top = (ImageView) getActivity().findViewById(R.id.btn_top);
        btn_top.setOnClickListener(this);
        mQuickReturnView.setVisibility(View.VISIBLE);

        // 为GridView添加条目点击事件的监听
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only goods open a detail page; clicks in store mode or on an empty list do
                // nothing.
                if (!isStore && goodsList.size() > 0) {
                    Intent intentDetail = new Intent(mContext, GoodsDetailActivity.class);
                    // The detail activity receives type 1, the page name, and the id and pid of
                    // the item's first sku.
                    intentDetail.putExtra("type", "1");
                    intentDetail.putExtra("url", "product-detail");
                    // 单列
                    if (column == 1) {
                        // Grid positions count the header row, which the code treats as one cell
                        // in one column and two cells in two columns. The goods index is therefore
                        // position minus the column count, and positions outside goodsList are
                        // ignored. Example: in two columns, position 5 opens goodsList item 3.
                        if (position - 1 < 0 || position - 1 >= goodsList.size()) {
                            return;
                        }
                        // A null sku list means the item cannot be opened, so a sold-out toast is
                        // shown instead.
                        if (goodsList.get(position - 1).getWskus() == null) {
                            // 该商品已下架，Toast显示
                            Toast.makeText(mContext, getString(R.string.search_sold_out), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intentDetail.putExtra("skuid", goodsList.get(position - 1).getWskus().get(0).getSku_id());
                        intentDetail.putExtra("pid", goodsList.get(position - 1).getWskus().get(0).getPid());
                    }
                    else {
                        if (position - 2 < 0 || position - 2 >= goodsList.size()) {
                            return;
                        }
                        if (goodsList.get(position - 2).getWskus() == null) {
                            Toast.makeText(mContext, getString(R.string.search_sold_out), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intentDetail.putExtra("skuid", goodsList.get(position - 2).getWskus().get(0).getSku_id());
                        intentDetail.putExtra("pid", goodsList.get(position - 2).getWskus().get(0).getPid());
                    }
                    mContext.startActivity(intentDetail);
                }
            }
        });
    }

    /**
     * 方法名称: 方法描述 初始化View中的值
     */
    private void initView() {
        // All four extras come from the activity's intent, so the first query depends on how the
        // activity was started.
        searchInfo = getActivity().getIntent().getStringExtra("data");
        params = getActivity().getIntent().getStringExtra("params");
        storeid = getActivity().getIntent().getStringExtra("storeid");
        shoppeid = getActivity().getIntent().getStringExtra("shoppeid");

        // Must run before the adapters are built because it fills searchParam and paramMap; it
        // also sets the sort-tab icons.
        getSearchParam(searchInfo, params);

        // Both goods adapters receive this same list instance, so the handler changes it in place
        // and never replaces it.
        goodsList = new ArrayList<OutputSkuInfoVMsBean>();
        storeList = new ArrayList<OutputStoreInfoBean>();
        // 单列
        oneListAdapter = new SearchResultAdapter(mContext, goodsList, 1, mHandler);
        // 单列店铺列表
        oneStoreAdapter = new SearchStoreResultAdapter(mContext, storeList, 1, mHandler);
        // 双列
        twoListAdapter = new SearchResultAdapter(mContext, goodsList, 2, mHandler);
        // Header and then footer are added before any adapter is set.
        mGridView.addHeaderView(mHeader);
        mGridView.addFooterView(footerView);
        // type为1时加载单列列表
        if (getActivity().getIntent().getIntExtra("type", 0) == 1) {
            ckView.setChecked(true);
            // 获取原始GirdView上第一个可见条目的位置
            currentPosition = getCurrentVisiblePosition();
            ChangeView(1);
        }
        else {
            mGridView.setAdapter(twoListAdapter);
        }

        mGridView.setOnScrollListener(gridviewScrollListener);
        action = new SearchFactory();
        // First search. Its reply arrives as code 5000, which the handler treats as a fresh result
        // set.
        action.doSearch(mContext, searchParam, mHandler, 5000, true);
    }

    /**
     * 重新设置搜索参数并请求
     *
     * @param searchKey
     */
    public void setHttp(String searchKey, String param) {
        // Rebuilds searchParam from a new keyword or params JSON, which clears and refills
        // paramMap, then runs a fresh search at page 1.
        getSearchParam(searchKey, param);
        action.doSearch(mContext, searchParam, mHandler, 5000, true);
    }

    @Override
    public void onClick(View v) {
        // Nothing reacts until a query exists. While searchParam is empty, every click is ignored,
        // the top button included.
        if (!TextUtils.isEmpty(searchParam)) {
            switch (v.getId()) {
                case R.id.checkbox_shitu:
                    // smoothScrollBy(0, 0) stops any running fling before the first visible
                    // position is captured and the layout is switched.
                    mGridView.smoothScrollBy(0, 0);
                    if (ckView.isChecked()) {
                        // 获取原始GirdView上第一个可见条目的位置
                        currentPosition = getCurrentVisiblePosition();
                        ChangeView(1);
                    }
                    else {
                        // 获取原始GirdView上第一个可见条目的位置
                        currentPosition = getCurrentVisiblePosition();
                        ChangeView(2);
                    }
                    break;
                case R.id.layout_price:
                    // Choosing a goods sort leaves store mode. Worked example: the counter starts
                    // at 1, so the first click is odd and sends order=2_1 with state 1. The
                    // counter becomes 2, and the next click sends order=2_2 with state 2. The
                    // counter is raised before reSetClickCount, which resets only the other tabs.
                    isStore = false;
                    if (price_ClickCount % 2 == 0) {
                        setOrderBtnState(0, 0, 2, 0, 0);
                        getNewOrderData("order=2_2");
                    }
                    else {
                        setOrderBtnState(0, 0, 1, 0, 0);
                        getNewOrderData("order=2_1");
                    }
                    price_ClickCount++;
                    reSetClickCount(tv_price);
                    break;

                case R.id.layout_discount:
                    isStore = false;
                    if (discount_ClickCount % 2 == 0) {
                        setOrderBtnState(2, 0, 0, 0, 0);
                        getNewOrderData("order=6_2");
                    }
                    else {
                        setOrderBtnState(1, 0, 0, 0, 0);
                        getNewOrderData("order=6_1");
                    }
                    discount_ClickCount++;
                    reSetClickCount(tv_discount);
                    break;
                case R.id.layout_sales:
                    isStore = false;
                    if (sales_ClickCount % 2 == 0) {
                        setOrderBtnState(0, 2, 0, 0, 0);
                        getNewOrderData("order=1_2");
                    }
                    else {
                        setOrderBtnState(0, 1, 0, 0, 0);
                        getNewOrderData("order=1_1");
                    }
                    sales_ClickCount++;
                    reSetClickCount(tv_sales);
                    break;
                case R.id.layout_shelf_time:
                    isStore = false;
                    if (shelf_time_ClickCount % 2 == 0) {
                        setOrderBtnState(0, 0, 0, 2, 0);
                        getNewOrderData("order=4_2");
                    }
                    else {
                        setOrderBtnState(0, 0, 0, 1, 0);
                        getNewOrderData("order=4_1");
                    }
                    shelf_time_ClickCount++;
                    reSetClickCount(tv_shelf_time);
                    break;
                case R.id.btn_top:
                    // Jumps straight to the first position, hides the button and shows the sort
                    // bar again.
                    mGridView.setSelection(0);
                    btn_top.setVisibility(View.GONE);
                    mQuickReturnView.setVisibility(View.VISIBLE);
                    break;
                case R.id.layout_store:
                    // Store mode sends no request; it only rebinds the grid to storeList, which
                    // the last 5000 reply already filled.
                    isStore = true;
                    store_ClickCount++;
                    setOrderBtnState(0, 0, 0, 0, 0);
                    // The store tab is highlighted by text colour only, with no direction icon.
                    tv_store.setTextColor(getResources().getColor(R.color.main_color_red));
                    reSetClickCount(tv_store);
                    refreshUI();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Enables or disables all five sort tabs together; the handler disables them when a search
     * returns nothing.
     */
    private void setOrderBtnClickable(boolean isClickable) {
        layout_discount.setClickable(isClickable);
        layout_sales.setClickable(isClickable);
        layout_price.setClickable(isClickable);
        layout_shelf_time.setClickable(isClickable);
        layout_store.setClickable(isClickable);
    }

    /**
     * Record which goods adapter is bound, so that ChangeView calls setAdapter only on a real
     * switch and otherwise just notifies. Store mode clears both, so the next goods layout binds
     * again.
     */
    boolean isOne = false;
    boolean isTwo = false;

    /**
     * 方法名称: 方法描述 切换双列或单列视图
     *
     * @param column
     */
    public void ChangeView(int column) {
        // Store mode ignores the column argument and always shows one column with the store
        // adapter. In goods mode the static column field is updated along with the grid, because
        // refreshUI reads it to repeat the choice.
        if (isStore) {
            mGridView.setNumColumns(1);
            if (oneStoreAdapter != null) {
                mGridView.setAdapter(oneStoreAdapter);
                oneStoreAdapter.notifyDataSetChanged();
                tv_foot_more.setText("~~~无更多店铺啦~~~");
                isOne = false;
                isTwo = false;
            }
        }
        else {
            switch (column) {
                case 1:
                    SearchResultFragment.column = 1;
                    mGridView.setNumColumns(1);
                    if (oneListAdapter != null) {
                        if (!isOne) {
                            mGridView.setAdapter(oneListAdapter);
                        }
                        oneListAdapter.notifyDataSetChanged();
                    }
                    isOne = true;
                    isTwo = false;
                    break;

                case 2:
                    SearchResultFragment.column = 2;
                    mGridView.setNumColumns(2);
                    if (twoListAdapter != null) {
                        if (!isTwo) {
                            mGridView.setAdapter(twoListAdapter);
                        }
                        twoListAdapter.notifyDataSetChanged();
                    }
                    isOne = false;
                    isTwo = true;
                    break;
            }
        }
        // After each switch the grid jumps to the position stored in
        // SearchResultActivity2.currentPosition.
        mGridView.setSelection(SearchResultActivity2.currentPosition);
    }

    /**
     * 设置商品排序按钮图标状态
     *
     * @param state1 折扣按钮状态
     * @param state2 销量按钮状态
     * @param state3 价格按钮状态
     * @param state4 时间按钮状态
     * @param state5 店铺按钮状态
     */
    private void setOrderBtnState(int state1, int state2, int state3, int state4, int state5) {
        // Each argument is 0 (plain), 1 (up icon, red) or 2 (down icon, red), as handled by
        // clickSelectTitle; all zeros clear every tab.
        clickSelectTitle(state1, tv_discount);
        clickSelectTitle(state2, tv_sales);
        clickSelectTitle(state3, tv_price);
        clickSelectTitle(state4, tv_shelf_time);
        clickSelectTitle(state5, tv_store);
    }

    /**
     * 方法名称: 方法描述 选项卡样式变换
     *
     * @param i
     * @param button
     */
    public void clickSelectTitle(int i, TextView button) {
        // Both drawables need bounds, because setCompoundDrawables draws them at their set bounds;
        // here they are sized to their minimum dimensions. Values other than 0, 1 and 2 leave the
        // tab as it is.
        Drawable drawable_up = getResources().getDrawable(R.drawable.search_goodlist_order_up);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        Drawable drawable_down = getResources().getDrawable(R.drawable.search_goodlist_order_down);
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
        switch (i) {
            case 0:
                button.setCompoundDrawables(null, null, null, null);
                button.setTextColor(getResources().getColor(R.color.result_text));
                break;
            case 1:
                button.setCompoundDrawables(null, null, drawable_up, null);
                button.setTextColor(getResources().getColor(R.color.main_color_red));
                break;
            case 2:
                button.setCompoundDrawables(null, null, drawable_down, null);
                button.setTextColor(getResources().getColor(R.color.main_color_red));
                break;
            default:
                break;
        }
    }

    /**
     * 方法名称: 方法描述 点击了一个TextView之后，其余TextView的点击次数都重置为1
     *
     * @param view
     */
    private void reSetClickCount(View view) {
        // Handles only the four sort-tab ids and the store id. The clicked tab keeps its own
        // counter, so its next click flips the direction.
        switch (view.getId()) {
            case R.id.tv_price:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                shelf_time_ClickCount = 1;
                store_ClickCount = 1;
                break;
            case R.id.tv_discount:
                sales_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                store_ClickCount = 1;
                break;
            case R.id.tv_sales:
                discount_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                store_ClickCount = 1;
                break;
            case R.id.tv_shelf_time:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                price_ClickCount = 1;
                store_ClickCount = 1;
                break;
            case R.id.tv_store:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            default:
                break;
        }
    }

    /**
     * 方法名称: 方法描述 修改order参数
     *
     * @param orderParam
     */
    private void changeOrderParam(String orderParam) {
        // Replaces the first known order token found in searchParam, checked in the order below,
        // with orderParam. If no token is present the query stays as it is, but paramMap still
        // records the new order. Example: 'keyword=ab&order=5_2&page=1&psize=20' with 'order=1_1'
        // becomes 'keyword=ab&order=1_1&page=1&psize=20'.
        if (!TextUtils.isEmpty(searchParam)) {
            if (searchParam.contains("order=1_1")) {
                searchParam = searchParam.replace("order=1_1", orderParam);
            }
            else if (searchParam.contains("order=1_2")) {
                searchParam = searchParam.replace("order=1_2", orderParam);
            }
            else if (searchParam.contains("order=2_1")) {
                searchParam = searchParam.replace("order=2_1", orderParam);
            }
            else if (searchParam.contains("order=2_2")) {
                searchParam = searchParam.replace("order=2_2", orderParam);
            }
            else if (searchParam.contains("order=4_1")) {
                searchParam = searchParam.replace("order=4_1", orderParam);
            }
            else if (searchParam.contains("order=4_2")) {
                searchParam = searchParam.replace("order=4_2", orderParam);
            }
            else if (searchParam.contains("order=6_1")) {
                searchParam = searchParam.replace("order=6_1", orderParam);
            }
            else if (searchParam.contains("order=6_2")) {
                searchParam = searchParam.replace("order=6_2", orderParam);
            }
            else if (searchParam.contains("order=5_2")) {
                searchParam = searchParam.replace("order=5_2", orderParam);
            }
            else if (searchParam.contains("order=5_1")) {
                searchParam = searchParam.replace("order=5_1", orderParam);
            }
            // orderParam must contain '='. 'order=1_1' splits to '1_1', which is stored both as
            // the current order and as the order to restore on reset.
            String order = orderParam.split("=")[1];
            SearchResultActivity2.paramMap.put("order", order);
            SearchResultActivity2.paramMap.put("resetOrder", order);
        }
    }

    /**
     * 方法名称: 方法描述 完成重新排序
     */
    private void getNewOrderData(String orderParam) {
        changeOrderParam(orderParam);
        // Marks in paramMap that the user picked a sort.
        SearchResultActivity2.paramMap.put("isSort", true);
        // A new sort always restarts paging. The page token is found by the current page value, so
        // the field and the text must agree; for example 'page=-1' after the last page becomes
        // 'page=1'.
        searchParam = searchParam.replace("page=" + page, "page=1");
        page = 1;
        // Sent with code 5000, so the reply replaces the lists rather than adding to them.
        action.doSearch(mContext, searchParam, mHandler, 5000, true);
    }

    /**
     * 重新请求搜索
     *
     * @param param
     */
    public void getSearchFilterData(String param, int type) {
        // The whole query comes from the caller. paramMap must already hold isReset, and
        // resetOrder when isReset is true; getSearchParam and changeOrderParam write both.
        searchParam = param;
        // 是否需要重置
        if (Boolean.valueOf(SearchResultActivity2.paramMap.get("isReset").toString())) {
            // On reset, the remembered order is put back into the new query, and the result is
            // saved as resetParam.
            changeOrderParam("order=" + SearchResultActivity2.paramMap.get("resetOrder").toString());
            SearchResultActivity2.paramMap.put("resetParam", searchParam);
        }
        // type is passed on as the reply's message code, so the caller decides how mHandler treats
        // the result: 5000 replaces the lists, 5003 only reaches the listener.
        action.doSearch(mContext, searchParam, mHandler, type, true);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5000:
                    // Code 5000 is a fresh result set. Both lists are cleared first, so missing
                    // data or null lists leave the grid empty.
                    SearchBaseResponse baseResp = (SearchBaseResponse) msg.obj;
                    goodsList.clear();
                    storeList.clear();
                    if (baseResp.getData() != null && baseResp.getData().getMainOutputVM() != null) {
                        // 防搜索无结果时抛异常
                        if (baseResp.getData().getMainOutputVM().getOutputSkuInfoVMs() != null) {
                            goodsList.addAll(baseResp.getData().getMainOutputVM().getOutputSkuInfoVMs());
                        }
                        // 防搜索无结果时的抛异常
                        List<OutputStoreInfoBean> m = baseResp.getData().getMainOutputVM().getOutputStoreInfoVMs();
                        if (m != null) {
                            // 去掉list里的重复项
                            HashSet h = new HashSet(m);
                            storeList.addAll(h);
                        }
                    }

                    if (baseResp.getData() != null && baseResp.getData().getMainOutputVM() != null) {
                        if (!isStore) {
                            // With psize 20: a reply of 0 goods shows the not-found view and
                            // disables sorting. A reply of 1 to 19 goods is the only page, so page
                            // becomes -1 in both the field and the query text, which stops
                            // load-more. Exactly 20 keeps page 1 and shows 加载中..., so scrolling to
                            // the end fetches page 2.
                            if (goodsList != null && goodsList.size() < psize) {
                                // 如果列表大小为零，说明搜索无结果，此时不显示底部加载布局，显示无结果提示页面
                                if (goodsList.size() == 0) {
                                    footerView.setVisibility(View.GONE);
                                    layout_not_found.setVisibility(View.VISIBLE);
                                    setOrderBtnClickable(false);
                                }
                                else {
                                    // The replace looks for the token by the current page value,
                                    // so it works only while the query text and page agree.
                                    searchParam = searchParam.replace("page=" + page, "page=-1");
                                    page = -1;
                                    tv_foot_more.setText("~~~无更多商品啦~~~");
                                    // 隐藏到顶部按钮
                                    if (btn_top.getVisibility() == View.VISIBLE) {
                                        btn_top.setVisibility(View.GONE);
                                    }
                                    layout_not_found.setVisibility(View.GONE);
                                    footerView.setVisibility(View.VISIBLE);
                                    setOrderBtnClickable(true);
                                }
                            }
                            else {
                                // Only a full page re-enables the sort tabs in this branch.
                                if (goodsList.size() == psize) {
                                    layout_not_found.setVisibility(View.GONE);
                                    setOrderBtnClickable(true);
                                }
                                page = 1;
                                tv_foot_more.setText("加载中...");
                                // 隐藏到顶部按钮
                                if (btn_top.getVisibility() == View.VISIBLE) {
                                    btn_top.setVisibility(View.GONE);
                                }
                            }
                        }
                        else {
                            // 如果列表大小为零，说明搜索无结果，此时不显示底部加载布局，显示无结果提示页面
                            if (storeList.size() == 0) {
                                footerView.setVisibility(View.GONE);
                                layout_not_found.setVisibility(View.VISIBLE);
                                setOrderBtnClickable(false);
                            }
                            else {
                                searchParam = searchParam.replace("page=" + page, "page=-1");
                                page = -1;
                                tv_foot_more.setText("~~~无更多店铺啦~~~");
                                // 隐藏到顶部按钮
                                if (btn_top.getVisibility() == View.VISIBLE) {
                                    btn_top.setVisibility(View.GONE);
                                }
                                layout_not_found.setVisibility(View.GONE);
                                footerView.setVisibility(View.VISIBLE);
                                setOrderBtnClickable(true);
                            }
                        }
                    }
                    // Rebinds the adapter that matches the current mode; the raw reply is then
                    // passed to the host activity.
                    refreshUI();
                    // 获取筛选条件的请求结果
                    mListener.OnFilterRequestListener(baseResp);
                    break;
                case 5002:
                    // 接收加入心愿单的返回结果
                    CommonResponse commonResp = (CommonResponse) msg.obj;
                    // Error 0 and error -1 both show the server's message; other codes show
                    // nothing.
                    if (commonResp.getError() == 0) {
                        Toast.makeText(mContext, commonResp.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    else if (commonResp.getError() == -1) {
                        Toast.makeText(mContext, commonResp.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 5003:
                    // 接收筛选类目的返回结果
                    baseResp = (SearchBaseResponse) msg.obj;
                    // 获取筛选条件的请求结果
                    mListener.OnFilterRequestListener(baseResp);
                    break;
                case 10:
                    // In code 10, msg.obj's text is parsed as an index into goodsList. Adding to
                    // the collection needs a network connection and a logged-in user, otherwise a
                    // toast or the login screen appears. The add request replies with code 5002.
                    int type = Integer.valueOf(msg.obj.toString());
                    if (NetworkUtils.isNetworkConnected(mContext)) {
                        if (PreferenceUtil.getInstance(mContext).getLogin()) {

                            if (goodsList.get(type).getWskus() == null) {
                                Toast.makeText(mContext, getString(R.string.search_sold_out), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            String skuID = goodsList.get(type).getWskus().get(0).getSku_id();
                            action.doAddCollect(mContext, skuID, mHandler, 5002);

                        }
                        else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                    else {
                        Toast.makeText(mContext, "网络未连接！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5001:
                    // Code 5001 is a load-more page; new goods are appended and never replace the
                    // list.
                    foot_progressbar.setVisibility(View.GONE);
                    SearchBaseResponse moreList = (SearchBaseResponse) msg.obj;
                    List<OutputSkuInfoVMsBean> m = null;
                    if (moreList.getData() != null && moreList.getData().getMainOutputVM() != null) {
                        m = moreList.getData().getMainOutputVM().getOutputSkuInfoVMs();
                    }
                    if (m != null && m.size() > 0) {
                        goodsList.addAll(m);
                        // A short page, for example 7 of 20, is the last one. An empty or missing
                        // page sets page to -1 without rewriting the query text.
                        if (m.size() < psize) {
                            searchParam = searchParam.replace("page=" + page, "page=-1");
                            page = -1;
                            tv_foot_more.setText("~~~无更多商品啦~~~");
                        }
                    }
                    else {
                        page = -1;
                        tv_foot_more.setText("~~~无更多商品啦~~~");
                    }

                    refreshUI();
                    break;
                case -4:
                    // Code -4 steps the page counter back by one while it is positive; the query
                    // text is not changed here.
                    if (page > 0) {
                        page--;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Set in onAttach from the host activity; the handler calls it on codes 5000 and 5003.
     */
    private OnFilterRequestListener mListener;

    /**
     * 筛选请求结果回调
     */
    public interface OnFilterRequestListener {

        /**
         * Receives the whole search reply, so the host can read filter data from it.
         */
        public void OnFilterRequestListener(SearchBaseResponse baseResponse);
    }

    /**
     * Runs load-more and top-button logic when scrolling goes idle, and tracks the quick-return
     * state of the sort bar on every scroll.
     */
    AbsListView.OnScrollListener gridviewScrollListener = new AbsListView.OnScrollListener() {

        /**
         * 这个方法获取的是当前的滑动状态
         *
         * @param view
         * @param scrollState
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 值为1时，表示手指触屏滑动
            // 值为2时，表示手指离开后屏幕惯性滚动
            // 值为0时，表示整个屏幕的滑动已经完成
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲状态。
                    // Past position 8, header cells included, the top button appears. It is raised
                    // by the footer height so that it sits above the footer.
                    if (mGridView.getLastVisiblePosition() > 8) {
                        btn_top.setVisibility(View.VISIBLE);
                        btn_top.setTranslationY(-footerView.getHeight());
                    }
                    else {
                        btn_top.setVisibility(View.GONE);
                    }
                    // Reaching the last position, which is the footer, requests the next page
                    // unless page is -1. Example: 'page=1' in the query becomes 'page=2' and page
                    // becomes 2; the reply comes back as code 5001 and is appended.
                    if (mGridView.getLastVisiblePosition() == (mGridView.getCount() - 1)) {
                        scrollFlag = false;

                        // 当page为-1时，说明已经没有数据了，不需要再请求
                        if (page == -1) {
                            break;
                        }
                        // The pre-increment updates the field and builds the new token in the same
                        // step.
                        searchParam = searchParam.replace("page=" + page, "page=" + (++page));
                        foot_progressbar.setVisibility(View.VISIBLE);
                        action.doSearch(mContext, searchParam, mHandler, 5001, false);
                    }
                    // At the top of the list the top button hides and the sort bar shows again.
                    if (mGridView.getFirstVisiblePosition() == 0) {
                        btn_top.setVisibility(View.GONE);
                        mQuickReturnView.setVisibility(View.VISIBLE);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 手指触屏移动
                    // scrollFlag is true only while a finger drags the grid; onScroll uses it to
                    // decide on the top button.
                    scrollFlag = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 由于用户的操作，屏幕产生惯性滚动
                    scrollFlag = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * 这个方法是滚动过程中调用到的方法 firstVisibleItem ：当前能看见的第一个列表项ID（从0开始） visibleItemCount
         * ：当前能看见的列表项个数（小半个也算） totalItemCount ：列表项共数
         *
         * @param view
         * @param firstVisibleItem
         * @param visibleItemCount
         * @param totalItemCount
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // mScrollY falls back to 0 when the grid cannot compute its offset.
            mScrollY = 0;
            int translationY = 0;

            if (mGridView.scrollYIsComputed()) {
                mScrollY = mGridView.getComputedScrollY();
            }

            // With fewer than 5 goods the bar offset is held at 0. Otherwise rawY is the
            // placeholder's top minus the scroll offset, and the offset is capped at scroll range
            // minus grid height; a negative rawY means the placeholder has moved up.
            if (goodsList.size() < 5) {
                rawY = 0;
            }
            else {
                rawY = mPlaceHolder.getTop() - Math.min((mCachedVerticalScrollRange - mGridView.getHeight()),
                                                        mScrollY);
            }

            // ONSCREEN goes OFFSCREEN once rawY falls below -mQuickReturnHeight, recording that
            // rawY as the minimum. OFFSCREEN keeps lowering the minimum and goes RETURNING when
            // rawY rises above it and is not 0. RETURNING and EXPANDED go ONSCREEN when rawY is
            // positive. translationY lives only for this call.
            switch (mState) {
                case STATE_OFFSCREEN:
                    if (rawY <= mMinRawY) {
                        mMinRawY = rawY;
                    }
                    else {
                        if (rawY != 0) {
                            mState = STATE_RETURNING;
                        }
                    }
                    translationY = rawY;

                    break;

                case STATE_ONSCREEN:
                    if (rawY < -mQuickReturnHeight) {
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                    }
                    translationY = rawY;
                    break;

                case STATE_RETURNING:
                    if (rawY > 0) {
                        mState = STATE_ONSCREEN;
                        translationY = rawY;
                    }

                    if (translationY < -mQuickReturnHeight) {
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                    }

                    if (mQuickReturnView.getTranslationY() != 0 && !noAnimation) {
                    }
                    break;

                // EXPANDED holds its state while rawY is more than 2 below the minimum and no
                // animation runs. Otherwise it goes ONSCREEN on a positive rawY, or else updates
                // the minimum.
                case STATE_EXPANDED:
                    if (rawY < (mMinRawY - 2) && !noAnimation) {
                        break;
                    }
                    if (rawY > 0) {
                        mState = STATE_ONSCREEN;
                        translationY = rawY;
                        break;
                    }

                    if (translationY < -mQuickReturnHeight) {
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                        break;
                    }
                    mMinRawY = rawY;
                    break;
                default:
                    break;
            }

            // 滑动时根据方向显示或隐藏到顶部按钮
            if (scrollFlag) {
                // 判断滚动到底部
                if (mGridView.getBottom() >= ScreenUtil.getScreenHeight(mContext) - DensityUtils2.dip2px(mContext, 50.0F)) {
                    // Acts only while a finger drags and the grid's bottom edge reaches within
                    // 50dp of the screen height. A larger first visible item than last time shows
                    // the top button, but only with more than 8 goods; a smaller one hides it. An
                    // unchanged one returns without updating the stored position.
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        // 向上滑动
                        if (goodsList.size() > 8) {
                            btn_top.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (firstVisibleItem < lastVisibleItemPosition) {
                        // 向下滚动
                        btn_top.setVisibility(View.GONE);
                    }
                    else {
                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        }
    };

    /**
     * 获取GRIDVIEW上第一个可见条目的位置，并返回该值
     *
     * @return
     */
    public int getCurrentVisiblePosition() {
        // The index counts header cells too, so it is a grid position, not a goodsList index.
        return mGridView.getFirstVisiblePosition();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails early with a ClassCastException if the host activity does not implement
            // OnFilterRequestListener.
            mListener = (OnFilterRequestListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnFilterRequestListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁该页面时，将列表样式变为默认双列
        SearchResultFragment.column = 2;
        // column is static, so it is reset here to keep the next instance from starting in
        // single-column mode; the two-column adapter is bound again to match.
        mGridView.setNumColumns(2);
        if (twoListAdapter != null) {
            mGridView.setAdapter(twoListAdapter);
            twoListAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 获取商品列表页或店铺列表页的刷新方法
     */
    private void refreshUI() {
        footerView.setVisibility(View.VISIBLE);
        // Store mode binds the store adapter through ChangeView and then hands it storeList
        // through changeData; goods mode repeats the current static column.
        if (isStore) {
            ChangeView(1);
            if (oneStoreAdapter != null) {
                oneStoreAdapter.changeData(storeList);
            }
            else {
                // 单列
                mGridView.setAdapter(oneStoreAdapter);
                if (storeList == null) {
                    storeList = new ArrayList<OutputStoreInfoBean>();
                    tv_foot_more.setText("~~~无更多店铺啦~~~");
                }
                oneStoreAdapter.notifyDataSetChanged();
            }
        }
        else {

            if (goodsList == null) {
                goodsList = new ArrayList<OutputSkuInfoVMsBean>();
                tv_foot_more.setText("~~~无更多商品啦~~~");
            }
            // 根据当前列数切换视图
            if (SearchResultFragment.column == 1) {
                ChangeView(1);
            }
            else {
                ChangeView(2);
            }

        }
    }

    /***
     * 搜索数据准备
     *
     * @param searchParam
     * @param params
     */
    public void getSearchParam(String searchParam, String params) {
        // The searchParam argument shadows the field; this.searchParam is the query being built.
        // paramMap is cleared first, so every key the other methods read, such as isReset,
        // resetOrder and page, is written again at the end.
        Logger.getInstance().error("searchInfo==" + searchParam);
        Logger.getInstance().error("params==" + params);
        SearchResultActivity2.paramMap.clear();
        if (searchParam != null) {
            setOrderBtnState(0, 0, 0, 0, 0);

            // The keyword is shown in the activity's search box only when the host is
            // SearchResultActivity2.
            if (getActivity() instanceof SearchResultActivity2) {
                ((SearchResultActivity2) getActivity()).setSearchTXT(searchParam);
            }

            try {
                String no = getActivity().getIntent().getStringExtra("titleName");
                String name = getActivity().getIntent().getStringExtra("id");
                // The titleName extra picks the query key. Each of the three fixed labels sends
                // the id extra as pcid, bid or pid, and any other value sends the URL-encoded
                // keyword. All four start with order 5_2.
                if ("适用类目".equals(no)) {
                    this.searchParam = "pcid=" + name + "&order=5_2";
                    SearchResultActivity2.paramMap.put("order", "5_2");
                    SearchResultActivity2.paramMap.put("resetOrder", "5_2");
                }
                else if ("适用品牌".equals(no)) {
                    this.searchParam = "bid=" + name + "&order=5_2";
                    SearchResultActivity2.paramMap.put("order", "5_2");
                    SearchResultActivity2.paramMap.put("resetOrder", "5_2");
                }
                else if ("适用商品".equals(no)) {
                    this.searchParam = "pid=" + name + "&order=5_2";
                    SearchResultActivity2.paramMap.put("order", "5_2");
                    SearchResultActivity2.paramMap.put("resetOrder", "5_2");
                }
                else {
                    // URLEncoder form-encodes the keyword as UTF-8, so a space becomes '+'.
                    this.searchParam = "keyword=" + URLEncoder.encode(searchParam, "utf-8") + "&order=5_2";
                    SearchResultActivity2.paramMap.put("keyword", URLEncoder.encode(searchParam, "utf-8"));
                    SearchResultActivity2.paramMap.put("order", "5_2");
                    SearchResultActivity2.paramMap.put("resetOrder", "5_2");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        else {
            // Without a keyword, the query comes from the params JSON and the shelf-time tab shows
            // state 2.
            setOrderBtnState(0, 0, 0, 2, 0);
            if (params != null && !params.equals("")) {
                JSONObject obj;
                try {
                    obj = new JSONObject(params);
                    Iterator<String> iterator = obj.keys();
                    String temp = "";
                    // Each key becomes key=value&, in the JSONObject's iteration order. Only title
                    // is URL-encoded, every value is also copied into paramMap, and order is
                    // copied again as resetOrder. Example: {bid:7, order:1_1} gives
                    // 'bid=7&order=1_1&' before the trailing '&' is cut.
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String param = obj.getString(key);
                        SearchResultActivity2.paramMap.put(key, param);
                        if (key.equals("order")) {
                            SearchResultActivity2.paramMap.put("resetOrder", param);
                        }
                        if (key.equals("title")) {
                            try {
                                temp += key + "=" + URLEncoder.encode(param, "utf-8") + "&";
                                SearchResultActivity2.paramMap.put(key, URLEncoder.encode(param, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            temp += key + "=" + param + "&";
                        }
                    }
                    // Cuts only the last '&'; an empty object leaves temp empty.
                    if (temp.contains("&")) {
                        temp = temp.substring(0, temp.lastIndexOf("&"));
                    }
                    Logger.getInstance().verbose("link ======= " + temp);
                    if (obj.has("title")) {
                        // The title is shown URL-decoded. A malformed escape raises
                        // IllegalArgumentException, which is caught, so the query is still used.
                        try {
                            ((SearchResultActivity2) getActivity())
                                    .setSearchTXT(URLDecoder.decode(obj.getString("title"), "utf-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    this.searchParam = temp;
                } catch (JSONException e) {
                    // On bad JSON, the query keeps its previous value.
                    e.printStackTrace();
                }

            }
        }

        // 参数中不含排序时，默认按上架时间降序
        if (!this.searchParam.contains("order=")) {
            // Any query without an order token gets order=4_2, and paramMap records it.
            this.searchParam += "&order=4_2";
            SearchResultActivity2.paramMap.put("order", "4_2");
            SearchResultActivity2.paramMap.put("resetOrder", "4_2");
        }
        // Paging always restarts at 1. Example final query:
        // 'keyword=ab&order=5_2&page=1&psize=20', with '&spc=' and the counter id added when
        // shoppeid is set.
        page = 1;
        // 有专柜ID时附加spc参数
        if (TextUtils.isEmpty(shoppeid)) {
            this.searchParam += "&page=" + page + "&psize=" + psize;
        }
        else {
            this.searchParam = this.searchParam + "&page=" + page + "&psize=" + psize + "&spc=" + shoppeid;
        }
        // Fixed defaults for the remaining keys, including the reset copies that a later reset
        // restores from; isReset and isSort start false.
        SearchResultActivity2.paramMap.put("stk", 0);
        SearchResultActivity2.paramMap.put("page", page);
        SearchResultActivity2.paramMap.put("psize", psize);
        SearchResultActivity2.paramMap.put("isReset", false);
        SearchResultActivity2.paramMap.put("isSort", false);
        SearchResultActivity2.paramMap.put("resetParam", this.searchParam);
        SearchResultActivity2.paramMap.put("resetStk", 0);
        SearchResultActivity2.paramMap.put("resetPage", page);
        SearchResultActivity2.paramMap.put("resetPsize", psize);
        SearchResultActivity2.paramMap.put("resetOv", 2);
        SearchResultActivity2.paramMap.put("resetAct", 2);
        SearchResultActivity2.paramMap.put("mc", "");
        SearchResultActivity2.paramMap.put("spc", shoppeid);

    }

    /**
     * 动画显示隐藏的排序按钮栏
     */
    private void showOrderLayout() {
        // Slides the sort bar from -mQuickReturnHeight into place over 250 ms and keeps it there
        // through fillAfter. noAnimation stays true until the end, when the current rawY becomes
        // the new minimum and the state switches to EXPANDED.
        noAnimation = true;
        anim = new TranslateAnimation(0, 0, -mQuickReturnHeight, 0);
        anim.setFillAfter(true);
        anim.setDuration(250);
        mQuickReturnView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noAnimation = false;
                mMinRawY = rawY;
                mState = STATE_EXPANDED;
            }
        });
    }

}
