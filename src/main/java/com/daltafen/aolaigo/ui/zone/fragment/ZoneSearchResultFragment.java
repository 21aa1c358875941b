/*
 * Shows a paged, sortable grid of goods search results, lets the user tick goods into a shared
 * selection shown in a horizontal strip, and closes the host Activity when the selection is
 * confirmed. initSearchParams builds a query string in searchUrl from the intent's keyword or JSON
 * params and mirrors every value into the static ZoneSearchResultActivity.searchParams map. Every
 * request goes through SearchFactory with the Handler as callback, and the message code picks how
 * the reply changes goodsList, page and the footer: 5000 replaces, 5001 appends, 5002 reports a
 * collect result and 5003 is passed straight on. Sort clicks and scrolling to the bottom edit the
 * order= and page= parts of searchUrl in place, so onClick does nothing until searchUrl exists.
 * The host Activity must implement OnSearchResultListener, which onAttach enforces.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.bean.CommonResponse;
import com.daltafen.aolaigo.ui.category.search.QuickReturnGridView;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.EdgeOffsetDecoration;
import com.daltafen.aolaigo.ui.zone.activity.ZoneSearchResultActivity;
import com.daltafen.aolaigo.ui.zone.adapter.SelectedGoodsAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.ZoneSearchResultAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CustomOutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页面
 */
public class ZoneSearchResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Column sort states read by setOrderIcon: 0 clears the arrow and uses the plain text color, 1
     * shows the up arrow in red, 2 shows the down arrow in red. Any other value, such as 3,
     * matches no case there and leaves the TextView as it was.
     */
    private static final int ORDER_DEFAULT = 0;
    private static final int ORDER_ASCENDING = 1;
    private static final int ORDER_DESCENDING = 2;
    private static final int ORDER_EXTRA = 3;

    private Context context;
    private LinearLayout discountLayout, salesLayout, priceLayout, shelfTimeLayout;
    private CheckBox shituCheckBox;
    private TextView discountText, salesText, priceText, shelfTimeText;
    /**
     * The same list object is handed to ZoneSearchResultAdapter, so results are cleared and
     * appended in place rather than replaced with a new list.
     */
    private List<CustomOutputSkuInfoVMsBean> goodsList;
    private QuickReturnGridView goodsGridView;
    private ZoneSearchResultAdapter goodsAdapter;
    private RelativeLayout notFoundLayout;
    /**
     * A query string rather than a full URL: key=value pairs joined by '&', ending in page, psize
     * and stk. Sorting and paging change it only by text replacement of 'order=..' and 'page=N',
     * so those parts must keep exactly that form.
     */
    private String searchUrl;
    private String params;
    private OnSearchResultListener resultListener;
    private TextView discountLine, salesLine, priceLine, shelfTimeLine;

    private RecyclerView selectedGoodsRecycler; //选中的商品列表
    private TextView selectedCountText; //已选中商品数目
    private TextView okButton;
    private LinearLayout pointLayout;

    /**
     * Distance the order bar slides in startHideAnimation, and the threshold scrollOffset must
     * drop below in onScroll to enter state 1.
     */
    private int headerHeight;

    private SearchFactory searchFactory;
    private String searchData = "";
    /**
     * Click counters that start at 1. An odd count sends ascending (_1) and an even count sends
     * descending (_2), then the count goes up. For example, price clicked three times sends 2_1,
     * then 2_2, then 2_1 again. Clicking another column resets these counters to 1.
     */
    private int discountClicks = 1;
    private int salesClicks = 1;
    private int priceClicks = 1;
    private int shelfTimeClicks = 1;

    private ImageView topButton;
    /**
     * page holds the last page requested. It becomes -1 once a reply returns fewer than pageSize
     * items, and -1 stops the scroll listener from loading more.
     */
    private int pageSize = 20;
    private int page = 1;
    private View footView;
    private ProgressBar footProgress;
    private TextView footText;
    /**
     * Set on a finger drag and cleared on a fling or on reaching the end. onScroll toggles the top
     * button only while it is true, comparing firstVisibleItem with lastFirstVisible.
     */
    private boolean touchScrolling = false;
    private int lastFirstVisible = 0;

    /**
     * Static, so both values outlive this fragment instance. setDisplayMode handles only mode 1, a
     * single column.
     */
    public static int displayMode = 2; //显示模式
    public static int savedScrollPosition = 0; //切换显示模式前的首个可见位置


    /**
     * Implemented by the host Activity. It receives the raw response after each fresh search (code
     * 5000) and for code 5003.
     */
    public interface OnSearchResultListener {
        public void onSearchResult(SearchBaseResponse searchResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. headerView and orderBar are created here but used later by
        // initData and initViews, so those must run after this.
        View view = inflater.inflate(R.layout.zone_fragment_search_result, null);
        headerView = inflater.inflate(R.layout.search_list_header, null);
        orderBar = (LinearLayout) view.findViewById(R.id.layout_order_bar);
        placeholderView = headerView.findViewById(R.id.placeholder);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are found through getActivity().findViewById, which sees the fragment's views only
        // once they are attached, so binding happens here. Any exception from initData is only
        // printed, leaving the screen without results instead of crashing.
        super.onActivityCreated(savedInstanceState);
        initViews();
        try {
            initData(); // 获取请求url，执行网络请求。
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the sort bar, grid, empty view, top button and selection strip, and routes their
     * clicks to onClick. The strip's adapter is stored in the static
     * AppActivityManager.detailAdapter over AppActivityManager.relationGoods; the selection
     * listener set in initData refreshes it.
     */
    private void initViews() {
        context = getActivity();
        discountLayout = (LinearLayout) getActivity().findViewById(R.id.layout_discount);
        salesLayout = (LinearLayout) getActivity().findViewById(R.id.layout_sales);
        priceLayout = (LinearLayout) getActivity().findViewById(R.id.layout_price);
        shelfTimeLayout = (LinearLayout) getActivity().findViewById(R.id.layout_shelf_time);
        shituCheckBox = (CheckBox) getActivity().findViewById(R.id.checkbox_shitu);

        discountLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        shelfTimeLayout.setOnClickListener(this);
        shituCheckBox.setOnClickListener(this);

        discountText = (TextView) getActivity().findViewById(R.id.tv_discount);
        salesText = (TextView) getActivity().findViewById(R.id.tv_sales);
        priceText = (TextView) getActivity().findViewById(R.id.tv_price);
        shelfTimeText = (TextView) getActivity().findViewById(R.id.tv_shelf_time);
        goodsGridView = (QuickReturnGridView) getActivity().findViewById(R.id.gridview_goods);
        notFoundLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_not_found);
        discountLine = (TextView) getActivity().findViewById(R.id.line_discount);
        salesLine = (TextView) getActivity().findViewById(R.id.line_sales);
        priceLine = (TextView) getActivity().findViewById(R.id.line_price);
        shelfTimeLine = (TextView) getActivity().findViewById(R.id.line_shelf_time);

        footView = LayoutInflater.from(context).inflate(R.layout.search_result_footview, null);
        footProgress = (ProgressBar) footView.findViewById(R.id.foot_progressbar);
        footText = (TextView) footView.findViewById(R.id.tv_foot_more);
        topButton = (ImageView) getActivity().findViewById(R.id.btn_top);
        topButton.setOnClickListener(this);

        selectedGoodsRecycler = (RecyclerView) getActivity().findViewById(R.id.rv_search_selected_goods);
        selectedCountText = (TextView) getActivity().findViewById(R.id.btn_count);
        okButton = (TextView) getActivity().findViewById(R.id.btn_ok);
        // The selected count is shown as n/6, so two selected goods read "2/6".
        selectedCountText.setText(AppActivityManager.relationGoods.size() + "/6");

        pointLayout = (LinearLayout) getActivity().findViewById(R.id.linearPoint);
        pointLayout.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); // 水平方向
        selectedGoodsRecycler.setLayoutManager(manager);
        // Passes a 6dp offset to EdgeOffsetDecoration for spacing between the selected goods
        // cards.
        selectedGoodsRecycler.addItemDecoration(new EdgeOffsetDecoration(ImageUrlUtils.dip2px(getActivity(), 6.0F)));
        AppActivityManager.detailAdapter = new SelectedGoodsAdapter(getActivity(), AppActivityManager.relationGoods);
        selectedGoodsRecycler.setAdapter(AppActivityManager.detailAdapter);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Strip height is one third of (screen width minus 36dp), plus 32dp. If dip2px gives 108px
        // for 36dp and 96px for 32dp on a 1080px screen, the result is (1080 - 108) / 3 = 324,
        // plus 96, for 420px.
        int totalWidth = screenWidth - ImageUrlUtils.dip2px(getActivity(), 36.0F);
        int smallCellWidth = totalWidth / 3;
        int heig = smallCellWidth + ImageUrlUtils.dip2px(getActivity(), 32.0F);
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) selectedGoodsRecycler.getLayoutParams();
        parms.height = heig;
        selectedGoodsRecycler.setLayoutParams(parms);

        orderBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reads 'data' (a plain keyword) and 'params' (a JSON string) from the intent; a non-null data
     * takes precedence. After searchUrl is built, the header and footer are attached before
     * setDisplayMode sets the adapter, and the first request goes out.
     */
    private void initData() {
        // 初始化请求url，注意每次请求时需要对页数进行更新
        searchData = getActivity().getIntent().getStringExtra("data");
        //搜索的条件转成json数据
        params = getActivity().getIntent().getStringExtra("params");
        initSearchParams(searchData, params);
        goodsList = new ArrayList<>();
        // The handler given to the adapter is the same one that serves code 10, which expects a
        // list position in msg.obj.
        goodsAdapter = new ZoneSearchResultAdapter(context, goodsList, 1, handler);
        // 添加头部和底部视图
        goodsGridView.addHeaderView(headerView);
        goodsGridView.addFooterView(footView);
        setDisplayMode(1);
        // 设置滑动监听，用来加载更多和显示顶部导航栏
        goodsGridView.setOnScrollListener(scrollListener);
        searchFactory = new SearchFactory();
        // 5000 is the what-code the reply arrives with, so the handler treats it as a fresh search
        // that replaces goodsList.
        searchFactory.doSearch(context, searchUrl, handler, 5000, true);

        goodsAdapter.setOnSelectionChangedListener(new ZoneSearchResultAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // Keeps the strip and the n/6 counter in step with relationGoods after each tick
                // or untick in the grid.
                AppActivityManager.detailAdapter.updateGoods(AppActivityManager.relationGoods);
                selectedCountText.setText(AppActivityManager.relationGoods.size() + "/6");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // No click is handled until a query exists, and that includes the confirm and top buttons.
        if (TextUtils.isEmpty(searchUrl)) {
            return;
        }
        switch (v.getId()) {
            case R.id.linearPoint:
                // Confirming only closes the host Activity. The chosen goods stay in the static
                // AppActivityManager.relationGoods.
                finishActivity(AppActivityManager.relationGoods);
                break;
            case R.id.checkbox_shitu: // 切换显示模式
                // Saves the first visible row before the mode is set again. setDisplayMode itself
                // then jumps to ZoneSearchResultActivity.shituValue, not to this saved value.
                savedScrollPosition = getFirstVisiblePosition();
                setDisplayMode(1);
                break;
            case R.id.layout_discount:
                // The arrows update first, then the request is sent, then the counter is bumped,
                // so the next click on this column flips the direction.
                if (discountClicks % 2 == 0) {
                    setOrderIcons(ORDER_DESCENDING, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT);
                    sortAndReload("order=6_2");
                } else {
                    setOrderIcons(ORDER_ASCENDING, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT);
                    sortAndReload("order=6_1");
                }
                discountClicks++;
                // resetOtherOrders switches on the TextView id, so the text view, not the layout,
                // must be passed for a case to match.
                resetOtherOrders(discountText);
                break;
            case R.id.layout_sales:
                if (salesClicks % 2 == 0) {
                    setOrderIcons(ORDER_DEFAULT, ORDER_DESCENDING, ORDER_DEFAULT, ORDER_DEFAULT);
                    sortAndReload("order=1_2");
                } else {
                    setOrderIcons(ORDER_DEFAULT, ORDER_ASCENDING, ORDER_DEFAULT, ORDER_DEFAULT);
                    sortAndReload("order=1_1");
                }
                salesClicks++;
                resetOtherOrders(salesText);
                break;
            case R.id.layout_price:
                if (priceClicks % 2 == 0) {
                    setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DESCENDING, ORDER_DEFAULT);
                    sortAndReload("order=2_2");
                } else {
                    setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_ASCENDING, ORDER_DEFAULT);
                    sortAndReload("order=2_1");
                }
                priceClicks++;
                resetOtherOrders(priceText);
                break;
            case R.id.layout_shelf_time:
                if (shelfTimeClicks % 2 == 0) {
                    setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DESCENDING);
                    sortAndReload("order=4_2");
                } else {
                    setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_ASCENDING);
                    sortAndReload("order=4_1");
                }
                shelfTimeClicks++;
                resetOtherOrders(shelfTimeText);
                break;
            case R.id.btn_top:
                // Jumps to the first row and shows the order bar again, the same state the scroll
                // listener sets when the list settles at the top.
                goodsGridView.setSelection(0);
                topButton.setVisibility(View.GONE);
                orderBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Turned off when a fresh search finds nothing, so tapping a column does nothing. It is turned
     * back on when a fresh search returns between 1 and pageSize goods.
     */
    private void setFilterClickable(boolean flag) {
        discountLayout.setClickable(flag);
        salesLayout.setClickable(flag);
        priceLayout.setClickable(flag);
        shelfTimeLayout.setClickable(flag);
    }

    public void setDisplayMode(int mode) {
        // Stops any fling first so it cannot move the list after the setSelection below. Only mode
        // 1 changes the columns and re-sets the adapter; other values skip straight to the jump.
        goodsGridView.smoothScrollBy(0, 0); // 停止可能正在进行的滚动
        switch (mode) {
            case 1:
                displayMode = 1;
                goodsGridView.setNumColumns(1);
                if (goodsAdapter != null) {
                    goodsGridView.setAdapter(goodsAdapter);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Always ends at the row index held in the static ZoneSearchResultActivity.shituValue.
        goodsGridView.setSelection(ZoneSearchResultActivity.shituValue);
    }


    /**
     * Applies one state to each column, in the fixed order discount, sales, price, shelf time.
     */
    private void setOrderIcons(int discountOrder, int salesOrder, int priceOrder, int shelfTimeOrder) {
        setOrderIcon(discountOrder, discountText);
        setOrderIcon(salesOrder, salesText);
        setOrderIcon(priceOrder, priceText);
        setOrderIcon(shelfTimeOrder, shelfTimeText);
    }

    /**
     * 设置升降序的图标
     *
     * @param order
     * @param textView
     */
    public void setOrderIcon(int order, TextView textView) {
        // Bounds are set to each drawable's minimum size because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        Drawable topDrawable = getResources().getDrawable(R.drawable.search_goodlist_order_up);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                topDrawable.getMinimumHeight());
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.search_goodlist_order_down);
        bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(),
                bottomDrawable.getMinimumHeight());
        switch (order) {
            case ORDER_DEFAULT:
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTextColor(getResources().getColor(R.color.result_text));
                break;
            case ORDER_ASCENDING:
                textView.setCompoundDrawables(null, null, topDrawable, null);
                textView.setTextColor(getResources().getColor(R.color.main_color_red));
                break;
            case ORDER_DESCENDING:
                textView.setCompoundDrawables(null, null, bottomDrawable, null);
                textView.setTextColor(getResources().getColor(R.color.main_color_red));
                break;
        }
    }

    /**
     * The clicked column keeps its count, and the other three go back to 1 so each starts
     * ascending on its next click.
     */
    private void resetOtherOrders(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.tv_discount:
                salesClicks = priceClicks = shelfTimeClicks = 1;
                break;
            case R.id.tv_price:
                discountClicks = salesClicks = shelfTimeClicks = 1;
                break;
            case R.id.tv_sales:
                discountClicks = priceClicks = shelfTimeClicks = 1;
                break;
            case R.id.tv_shelf_time:
                discountClicks = salesClicks = priceClicks = 1;
                break;
        }
    }


    /**
     * The known order values are checked in a fixed sequence, and every occurrence of the first
     * one found is replaced with orderString. If none is present, searchUrl keeps no order, but
     * searchParams is still updated. For example, 'keyword=x&order=5_2&page=1' with 'order=2_1'
     * becomes 'keyword=x&order=2_1&page=1'.
     */
    private void updateOrderParam(String orderString) {
        if (TextUtils.isEmpty(searchUrl)) {
            return;
        }
        if (searchUrl.contains("order=1_1")) { // 销量升序
            searchUrl = searchUrl.replace("order=1_1", orderString);
        } else if (searchUrl.contains("order=1_2")) { // 销量降序
            searchUrl = searchUrl.replace("order=1_2", orderString);
        } else if (searchUrl.contains("order=2_1")) { // 价格升序
            searchUrl = searchUrl.replace("order=2_1", orderString);
        } else if (searchUrl.contains("order=2_2")) { // 价格降序
            searchUrl = searchUrl.replace("order=2_2", orderString);
        } else if (searchUrl.contains("order=4_1")) { // 上架时间升序
            searchUrl = searchUrl.replace("order=4_1", orderString);
        } else if (searchUrl.contains("order=4_2")) { // 上架时间降序
            searchUrl = searchUrl.replace("order=4_2", orderString);
        } else if (searchUrl.contains("order=6_1")) { // 折扣率升序
            searchUrl = searchUrl.replace("order=6_1", orderString);
        } else if (searchUrl.contains("order=6_2")) { // 折扣率降序
            searchUrl = searchUrl.replace("order=6_2", orderString);
        } else if (searchUrl.contains("order=5_2")) { // 默认排序
            searchUrl = searchUrl.replace("order=5_2", orderString);
        } else if (searchUrl.contains("order=5_1")) { // 默认排序
            searchUrl = searchUrl.replace("order=5_1", orderString);
        }
        // Takes the text after the first '=', so 'order=4_2' gives '4_2'. An orderString with no
        // '=' would throw ArrayIndexOutOfBoundsException here.
        String orderValue = orderString.split("=")[1];
        ZoneSearchResultActivity.searchParams.put("order", orderValue);
        ZoneSearchResultActivity.searchParams.put("resetOrder", orderValue);
    }

    /**
     * The order of steps matters: the page text is replaced using the old page value before page
     * is set to 1. With page at -1, 'page=-1' becomes 'page=1', which turns loading more back on.
     * The reply code 5000 replaces the list.
     */
    private void sortAndReload(String orderString) {
        updateOrderParam(orderString);
        ZoneSearchResultActivity.searchParams.put("isSort", true);
        searchUrl = searchUrl.replace("page=" + page, "page=1");
        page = 1; // 排序时更新完URL后重置页数，再请求。
        searchFactory.doSearch(context, searchUrl, handler, 5000, true);
    }

    /**
     * Runs a host-supplied query string with a host-chosen reply code. It needs initSearchParams
     * to have stored isReset, and initData to have created searchFactory. When isReset is true,
     * the saved resetOrder is written back into the url, and the result is stored as resetParam.
     */
    public void loadSearch(String url, int loadType) {
        this.searchUrl = url;
        // 如果没有操作筛选和排序，再调搜索和分类接口时需要重新设置order内容
        if (Boolean.valueOf(ZoneSearchResultActivity.searchParams.get("isReset").toString())) {
            // isReset为true表示没有筛选和排序
            String resetOrder = "order=" + ZoneSearchResultActivity.searchParams.get("resetOrder").toString();
            updateOrderParam(resetOrder);
            ZoneSearchResultActivity.searchParams.put("resetParam", searchUrl);
        }
        searchFactory.doSearch(context, searchUrl, handler, loadType, true);
    }


    /**
     * Created with the no-argument Handler constructor, so messages run on the thread that
     * constructs the fragment. Code 10 asks to collect a row, -4 steps page back, 5000 is a fresh
     * result, 5001 a next page, 5002 a collect reply and 5003 is passed to the Activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10: // 加入收藏夹
                    // msg.obj carries the row index as text, and it is used directly as an index
                    // into goodsList.
                    int position = Integer.valueOf(msg.obj.toString());
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Toast.makeText(context, "网络未连接！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (PreferenceUtil.getInstance(context).getLogin()) { //已经登录
                        // 将当前项加入收藏夹
                        String sku_id = goodsList.get(position).getOutputSkuInfoVMsBean().getWskus().get(0).getSku_id();
                        searchFactory.doAddCollect(context, sku_id, handler, 5002);
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
                case -4: // 回退页数
                    // Values of 0 and -1 (no more pages) fail the test and are left alone.
                    if (page > 0) {
                        page--;
                    }
                    break;
                case 5001: // 加载更多
                    // 更新底栏
                    footProgress.setVisibility(View.GONE);
                    SearchBaseResponse searchBean2 = (SearchBaseResponse) msg.obj;
                    List<OutputSkuInfoVMsBean> skuList = searchBean2.getData().getMainOutputVM().getOutputSkuInfoVMs();
                    if (skuList != null && skuList.size() > 0) {
                        goodsList.addAll(convertToCustomBeans(skuList));
                        // 当前请求到底后更新searchUrl进行下次请求
                        if (skuList.size() < pageSize) {
                            searchUrl = searchUrl.replace("page=" + page, "page=-1");
                            page = -1;
                            footText.setText("~~~无更多商品啦~~~");
                        }
                    }
                    refreshFootView();
                    break;
                case 5000: // 搜索请求成功
                    SearchBaseResponse searchBean1 = (SearchBaseResponse) msg.obj;
                    // Cleared in place because the adapter holds this same list. When main output
                    // exists: 0 items shows the not-found view and locks sorting; 1 to pageSize-1
                    // marks the last page; exactly pageSize unlocks sorting and resets page to 1;
                    // more than pageSize only resets page.
                    goodsList.clear(); // 清空原数据
                    if (searchBean1.getData() != null && searchBean1.getData().getMainOutputVM() != null
                            && searchBean1.getData().getMainOutputVM().getOutputSkuInfoVMs() != null) {
                        goodsList.addAll(convertToCustomBeans(searchBean1.getData().getMainOutputVM().getOutputSkuInfoVMs()));
                    }
                    if (searchBean1.getData() != null && searchBean1.getData().getMainOutputVM() != null) {
                        if (goodsList != null && goodsList.size() < pageSize) {
                            if (goodsList.size() == 0) {
                                footView.setVisibility(View.GONE);
                                notFoundLayout.setVisibility((View.VISIBLE));
                                setFilterClickable(false);
                            } else {
                                // 当前只有一页商品，不再加载更多
                                searchUrl = searchUrl.replace("page=" + page, "page=-1");
                                page = -1; // 标识不调接口
                                footText.setText("~~~无更多商品啦~~~");
                                if (topButton.getVisibility() == View.VISIBLE) {
                                    topButton.setVisibility(View.GONE);
                                }
                                notFoundLayout.setVisibility((View.GONE));
                                footView.setVisibility(View.VISIBLE);
                                setFilterClickable(true);
                            }
                        } else {
                            if (goodsList.size() == pageSize) {
                                notFoundLayout.setVisibility((View.GONE));
                                setFilterClickable(true);
                            }
                            page = 1; // 重置页数
                            footText.setText("加载中...");
                            if (topButton.getVisibility() == View.VISIBLE) {
                                topButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    // 更新底栏
                    refreshFootView();
                    // Called for every 5000 reply, including ones that carried no data.
                    resultListener.onSearchResult(searchBean1);
                    break;
                case 5002: // 收藏结果
                    CommonResponse colResp = (CommonResponse) msg.obj;
                    // Only error codes 0 and -1 show the server message; any other code shows
                    // nothing.
                    if (colResp.getError() == 0) {
                        Toast.makeText(context, colResp.getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (colResp.getError() == -1) {
                        Toast.makeText(context, colResp.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5003:
                    SearchBaseResponse searchBean3 = (SearchBaseResponse) msg.obj;
                    // 把获取的商品信息传给Acitvity
                    resultListener.onSearchResult(searchBean3);
                    break;
            }
        }
    };


    private LinearLayout orderBar;


    private int scrollOffset;
    private TranslateAnimation hideAnimation;
    private int scrollDirection = 0;
    private int lastScrollOffset = 0;
    private boolean animating = false;
    private View headerView;
    private View placeholderView;
    private int screenHeight;
    private int computedScrollY;

    /**
     * 滑动监听，用来加载更多和顶部导航栏动画
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_TOUCH_SCROLL:
                    touchScrolling = true;
                    orderBar.setVisibility(View.GONE);
                    break;
                case SCROLL_STATE_IDLE:
                    // Loads more only when scrolling stops with the grid's last position, which
                    // includes the footer row, on screen.
                    if (goodsGridView.getLastVisiblePosition() == (goodsGridView.getCount() - 1)) {
                        touchScrolling = false;
                        // The top button appears only with more than 8 goods, and it is raised by
                        // the footer's height so it sits above the footer.
                        if (goodsList.size() > 8) {
                            topButton.setVisibility(View.VISIBLE);
                            topButton.setTranslationY(-footView.getHeight());
                        }
                        if (page == -1) { // 已无更多数据
                            break;
                        }
                        // The increment happens inside the replacement. With page 2, 'page=2'
                        // becomes 'page=3' and page becomes 3 before the request, whose 5001 reply
                        // appends.
                        searchUrl = searchUrl.replace("page=" + page, "page=" + ++page);
                        footProgress.setVisibility(View.VISIBLE);
                        searchFactory.doSearch(context, searchUrl, handler, 5001, false);
                    }
                    if (goodsGridView.getFirstVisiblePosition() == 0) {
                        topButton.setVisibility(View.GONE);
                        orderBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case SCROLL_STATE_FLING:
                    touchScrolling = false;
                    orderBar.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // scrollOffset is the header placeholder's top minus the smaller of (screenHeight
            // minus the grid height) and the computed scroll, or 0 when there are fewer than 5
            // goods. It drives scrollDirection: 0 is the default, 1 is moving up, 2 is moving
            // down, and 3 is set when startHideAnimation ends.
            computedScrollY = 0;
            if (goodsGridView.scrollYIsComputed()) {
                computedScrollY = goodsGridView.getComputedScrollY();
            }
            if (goodsList.size() < 5) {
                scrollOffset = 0;
            } else {
                scrollOffset = placeholderView.getTop() - Math.min(screenHeight - goodsGridView.getHeight(), computedScrollY);
            }
            switch (scrollDirection) {
                case 0: // 默认方向
                    // Entering state 1 records the offset, so later frames can tell whether the
                    // list keeps moving up.
                    if (scrollOffset < -headerHeight) {
                        scrollDirection = 1;
                        lastScrollOffset = scrollOffset;
                    }
                    break;
                case 3: // 排序栏已隐藏
                    if (scrollOffset < lastScrollOffset - 2 && !animating) {
                        // 保持当前状态
                    } else {
                        if (scrollOffset > 0) {
                            scrollDirection = 0;
                        } else if (0 < -headerHeight) {
                            scrollDirection = 1;
                            lastScrollOffset = scrollOffset;
                        } else {
                            lastScrollOffset = scrollOffset;
                        }
                    }
                    break;
                case 1:    // 上拉情况下
                    // An equal or falling offset means the list is still moving up. A rise to any
                    // value other than exactly 0 switches to state 2.
                    if (scrollOffset <= lastScrollOffset) { // 正在上拉中
                        lastScrollOffset = scrollOffset;
                    } else {
                        if (scrollOffset != 0) { //scrollOffset = 0 表示没有移动
                            scrollDirection = 2;
                        }
                    }
                    break;
                case 2: // 下拉情况下
                    if (scrollOffset > 0) {
                        scrollDirection = 0;
                    } else if (0 < -headerHeight) {
                        scrollDirection = 1;
                        lastScrollOffset = scrollOffset;
                    } else if (orderBar.getTranslationY() != 0 && !animating) {
                    }
                    break;
            }
            // The top button is toggled only during a finger drag while the grid's bottom is
            // within 50dp of the screen bottom. Direction comes from the first visible index, not
            // from pixels, and an unchanged index returns early without updating lastFirstVisible.
            if (touchScrolling && goodsGridView.getBottom() >= ScreenUtil.getScreenHeight(context) - DensityUtils2.dip2px(context, 50.0F)) {
                if (firstVisibleItem > lastFirstVisible) { // 向上滑动
                    if (goodsList.size() > 8) {
                        topButton.setVisibility(View.VISIBLE);
                    }
                } else if (firstVisibleItem < lastFirstVisible) { //向下滑动
                    topButton.setVisibility(View.GONE);
                } else {
                    return;
                }
                lastFirstVisible = firstVisibleItem;
            }
        }
    };


    /**
     * Makes the footer visible and, only in display mode 1, tells the adapter that goodsList
     * changed.
     */
    private void refreshFootView() {
        footView.setVisibility(View.VISIBLE); //显示底部“加载更多...”
        if (goodsList == null) {
            goodsList = new ArrayList<CustomOutputSkuInfoVMsBean>();
            footText.setText("~~~无更多商品啦~~~");
        }
        if (displayMode == 1) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the static searchParams, then builds searchUrl from the keyword or, when the keyword
     * is null, from non-empty JSON params. One of these must yield a url before the order check
     * below. For example, keyword 'tea' with page 1 gives
     * 'keyword=tea&order=5_2&page=1&psize=20&stk=0'.
     */
    private void initSearchParams(String data, String params) {
        // 更新url时，需要对page和pagesize进行相应更新
        Logger.getInstance().error("searchInfo==" + data);
        Logger.getInstance().error("params==" + params);

        ZoneSearchResultActivity.searchParams.clear(); //初始化查询参数时先清除以前保存的数据

        if (data != null) {
            setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT);
            if (getActivity() instanceof ZoneSearchResultActivity) {
                ((ZoneSearchResultActivity) getActivity()).setSearchText(data); // 执行搜索时，在Activity中添加搜索值
            }
            try {
                searchUrl = "keyword=" + URLEncoder.encode(data, "utf-8") + "&order=5_2";
                // searchParams stores the encoded keyword, the same text placed in searchUrl.
                ZoneSearchResultActivity.searchParams.put("keyword", URLEncoder.encode(data, "utf-8"));
                ZoneSearchResultActivity.searchParams.put("order", "5_2");
                ZoneSearchResultActivity.searchParams.put("resetOrder", "5_2");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else { //否则搜索条件来自json形式的params
            setOrderIcons(ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DEFAULT, ORDER_DESCENDING); // 上架时间降序排
            if (params != null && !params.equals("")) {
                try {
                    JSONObject json = new JSONObject(params);
                    Iterator<?> ite = json.keys(); //获取所有的key值
                    String url = "";
                    while (ite.hasNext()) {
                        String key = ite.next().toString();
                        String value = json.getString(key);
                        // Every key is copied raw first. The title is then overwritten with its
                        // UTF-8 encoded form, and an order value also fills resetOrder. Keys join
                        // the url in the JSON iterator's order.
                        ZoneSearchResultActivity.searchParams.put(key, value);
                        if (key.equals("order")) {
                            ZoneSearchResultActivity.searchParams.put("resetOrder", value);
                        }
                        if (key.equals("title")) {
                            try {
                                url += key + "=" + URLEncoder.encode(value, "utf-8") + "&";
                                ZoneSearchResultActivity.searchParams.put(key, URLEncoder.encode(value, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            url += key + "=" + value + "&";
                        }
                    }
                    // Drops the trailing '&'. An empty JSON object leaves url empty, so
                    // lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException,
                    // which the JSONException catch does not handle.
                    url = url.substring(0, url.lastIndexOf("&")); // 拼装成url的形式
                    // The title is decoded for the Activity's search text. A value that is not
                    // valid percent-encoding makes URLDecoder throw IllegalArgumentException, and
                    // the raw title is shown instead.
                    if (json.has("title")) { // 有title时，在Activity中添加搜索值
                        try {
                            ((ZoneSearchResultActivity) getActivity()).setSearchText(URLDecoder.decode(json.getString("title"), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            ((ZoneSearchResultActivity) getActivity()).setSearchText(json.getString("title"));
                        }
                    }
                    searchUrl = url;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A query without any order falls back to 4_2, the value the shelf-time column sends for
        // descending, stored as both order and resetOrder.
        if (!searchUrl.contains("order=")) {
            searchUrl += "&order=4_2";
            ZoneSearchResultActivity.searchParams.put("order", "4_2");
            ZoneSearchResultActivity.searchParams.put("resetOrder", "4_2");
        }
        // page is 1 on first setup, so this appends 'page=1&psize=20&stk=0'.
        searchUrl += "&page=" + page + "&psize=" + pageSize + "&stk=0";

        // 初始化参数默认值
        ZoneSearchResultActivity.searchParams.put("stk", 0);
        ZoneSearchResultActivity.searchParams.put("page", page);
        ZoneSearchResultActivity.searchParams.put("psize", pageSize);
        // isReset starts false, so loadSearch leaves the order alone until the host sets it true.
        ZoneSearchResultActivity.searchParams.put("isReset", false);
        ZoneSearchResultActivity.searchParams.put("isSort", false);
        ZoneSearchResultActivity.searchParams.put("resetParam", searchUrl);
        ZoneSearchResultActivity.searchParams.put("resetStk", 0);
        ZoneSearchResultActivity.searchParams.put("resetPage", page);
        ZoneSearchResultActivity.searchParams.put("resetPsize", pageSize);
        ZoneSearchResultActivity.searchParams.put("resetOv", 2);
        ZoneSearchResultActivity.searchParams.put("resetAct", 2);
    }

    public int getFirstVisiblePosition() {
        return goodsGridView.getFirstVisiblePosition();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            resultListener = (OnSearchResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnFilterRequestListener");
        }
    }

    /**
     * Slides the order bar from -headerHeight into place over 250ms and keeps the end state. While
     * animating is true, state 3 in onScroll holds still. When the animation ends, the current
     * offset is recorded and state 3 begins.
     */
    private void startHideAnimation() {
        animating = true;
        hideAnimation = new TranslateAnimation(0, 0, -headerHeight, 0);
        hideAnimation.setFillAfter(true); // 保持动画终止时状态
        hideAnimation.setDuration(250);
        orderBar.startAnimation(hideAnimation);
        // 订阅动画结束事件
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // 完成动画后，重新设置之前的状态
                animating = false;
                lastScrollOffset = scrollOffset;
                scrollDirection = 3;
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    public void finishActivity(List<CustomRelationGoodsBean> relationGoods) {
        getActivity().finish();
    }


    /**
     * Wraps each SKU with isCheck 0, then sets it to 1 when its first variant's sku_id equals any
     * non-null skuid in relationGoods, so ticks survive a reload or re-sort. For example, with 'A'
     * selected, only the incoming item whose first wsku is 'A' gets 1.
     */
    private ArrayList<CustomOutputSkuInfoVMsBean> convertToCustomBeans(List<OutputSkuInfoVMsBean> outputSkuInfoVMsBean) {
        ArrayList<CustomOutputSkuInfoVMsBean> addList = new ArrayList<>();
        for (int i = 0; i < outputSkuInfoVMsBean.size(); i++) {
            CustomOutputSkuInfoVMsBean item = new CustomOutputSkuInfoVMsBean();
            item.setOutputSkuInfoVMsBean(outputSkuInfoVMsBean.get(i));
            item.setIsCheck(0);
            for (int j = 0; j < AppActivityManager.relationGoods.size(); j++) {
                String sku = AppActivityManager.relationGoods.get(j).getSkuid();
                if (sku != null) {
                    // Each SKU needs at least one wsku; get(0) on an empty list throws
                    // IndexOutOfBoundsException.
                    if (sku.equals(outputSkuInfoVMsBean.get(i).getWskus().get(0).getSku_id())) { //刷新界面，新数据中选中过的则设置为选中
                        item.setIsCheck(1);
                    }
                }
            }
            addList.add(item);
        }
        return addList;
    }

}
