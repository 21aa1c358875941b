/*
 * Shows a paged coupon list of one kind, 1 for store coupons and 2 for online coupons, filtered by
 * category tabs, and lets the user claim coupons. onCreate reads the arguments first; onCreateView
 * then binds the views, builds the list adapter and load-more footer, builds the tabs (and, for
 * kind 2, the grid of all categories) and requests page 1. Every request goes through ZoneApi with
 * the shared handler and a message code, so replies come back as messages on the main thread. The
 * fields loadMode and pageIndex are written before each request and read when its reply arrives;
 * they decide whether rows replace or extend the list and which page is asked for next. Claim taps
 * from the adapter post their replies to the same handler, which shows a toast or opens the
 * payment screen.
 */
package com.daltafen.aolaigo.ui.me.coupon.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponRulesActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponsAdapter;
import com.daltafen.aolaigo.ui.me.coupon.adapter.TabListsAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponRulesDetails;
import com.daltafen.aolaigo.ui.me.coupon.bean.OnlineCouponsBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponsBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreDetailInfo;
import com.daltafen.aolaigo.ui.me.coupon.view.SmartRefreshLayout2;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表fragment
 */

public class CouponsFragment extends Fragment implements CouponsAdapter.OnCouponClickListener, CouponsAdapter.OnRulesClickListener, TabListsAdapter.OnTabSelectedListener {
    /**
     * Message codes passed to ZoneApi with the handler; handleMessage switches on them to tell the
     * replies apart, so the four values must stay distinct.
     */
    private static final int MSG_ONLINE_COUPONS = 0x001;
    private static final int MSG_STORE_COUPONS = 0x002;
    private static final int MSG_COMMENT = 0x003;
    private static final int MSG_ORDER_PAY = 0x004;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.coupon_list)
    RecyclerView mCouponList;
    @BindView(R.id.coupon_category_type)
    TabLayout mCategoryType;
    @BindView(R.id.btn_toggle)
    ImageView mToggleBtn;
    @BindView(R.id.tab_all_layout)
    LinearLayout mTabAllLayout;
    @BindView(R.id.btn_toggle_up)
    ImageView mToggleUpBtn;
    @BindView(R.id.tabs_all_list)
    RecyclerView mTabAllLists;
    @BindView(R.id.coupon_list_refresh_layout)
    SmartRefreshLayout2 smartRefreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    private CouponsAdapter couponsAdapter;
    private TabListsAdapter tabListsAdapter;
    /**
     * Cast from getActivity() in onCreateView, so this fragment only works inside
     * GetCouponsActivity; each tab choice reports its index there through setFilterIndex.
     */
    private GetCouponsActivity couponActivity;
    /**
     * Set just before each request and read by the handler when the reply comes back: mode 3
     * replaces the list and switches between the list and the empty layout, while mode 4 appends
     * rows and drives the footer.
     */
    private int loadMode = 3; // 3: 首次加载, 4: 加载更多
    /**
     * Category id sent with every request; it is taken from tabIds by the initial position, a
     * top-tab selection or a grid selection.
     */
    private String selectedTabId = "";
    /**
     * Sent as the sub filter with every request; nothing in this class assigns it after it is
     * initialized.
     */
    private String selectedSubId = "";
    /**
     * Set only by a grid pick; -1 means no grid pick yet, so refreshTabSelection then marks no tab
     * as selected.
     */
    private int selectedTabIndex = -1;
    /**
     * One-based page number; load-more raises it before the request, and the handler lowers it
     * again when that page comes back empty.
     */
    private int pageIndex = 1;
    private String companyId;

    private ArrayList<String> tabNames;
    private ArrayList<String> tabIds;
    private int couponType; // 1: 门店优惠券, 2: 线上优惠券

    private List<GoodsDetailCouponBean> goodsCoupons = new ArrayList<GoodsDetailCouponBean>();
    private List<StoreDetailInfo> storeDetails = new ArrayList<StoreDetailInfo>();

    /**
     * Opens or closes the full category panel; only btn_toggle is made visible, and only for kind
     * 2.
     */
    @OnClick({R.id.btn_toggle, R.id.btn_toggle_up})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_toggle:
                mTabAllLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_toggle_up:
                mTabAllLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Start tab index from the arguments; while it stays -1, initTabs adds no top tabs and no
     * start category is chosen.
     */
    private int initialPosition = -1; //默认选项卡

    /**
     * The Bundle keys must match the ones readArguments reads; position must be a valid index into
     * tabIds and tabNames.
     */
    public static Fragment newInstance(int couponType, ArrayList<String> tabNames, ArrayList<String> tabIds, String companyId, int position) {
        Fragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putInt("type", couponType);
        args.putSerializable("tab", tabNames);
        args.putSerializable("tabid", tabIds);
        args.putString("companyId", companyId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here so that couponType, the tab lists and the start position are
        // ready before onCreateView builds views that depend on them.
        readArguments();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ONLINE_COUPONS://线上优惠券
                    OnlineCouponsBean couponsBean = (OnlineCouponsBean) msg.obj;
                    if (couponsBean != null) {
                        String error = couponsBean.getError();
                        // Only the error code "0" counts as success; an empty or different code
                        // takes the same path as an empty page.
                        if (!TextUtils.isEmpty(error) && "0".equals((error))) {
                            OnlineCouponsBean.CouponsDetailData detailData = couponsBean.getData();
                            // A non-empty page either replaces the rows (first load, mode 3) or is
                            // appended to them (load-more, mode 4).
                            if (detailData.getDataList() != null && detailData.getDataList().size() > 0) {
                                switch (loadMode) {
                                    case 3:
                                        couponsAdapter.replaceGoodsCoupons(detailData.getDataList());
                                        break;
                                    case 4:
                                        couponsAdapter.addGoodsCoupons(detailData.getDataList());
                                        break;
                                }
                                updateListState("valid");
                            } else {
                                //返回数据为空时回退到请求前的页码值
                                pageIndex = (pageIndex > 1) ? pageIndex - 1 : 1;
                                updateListState("null");
                                couponsAdapter.appendGoodsCoupons(null);
                            }
                        } else {
                            updateListState("null");
                            couponsAdapter.appendGoodsCoupons(null);
                        }
                    }
                    break;

                case MSG_STORE_COUPONS://门店优惠券
                    // Store replies follow the same rules as online replies, using the
                    // store-coupon methods of the adapter.
                    StoreCouponsBean storeCouponsBean = (StoreCouponsBean) msg.obj;
                    if (storeCouponsBean != null) {
                        String error = storeCouponsBean.getError();
                        if (!TextUtils.isEmpty(error) && "0".equals((error))) {
                            StoreCouponsBean.StoreData storeData = storeCouponsBean.getData();
                            if (storeData.getData() != null && storeData.getData().size() > 0) {
                                switch (loadMode) {
                                    case 3:
                                        couponsAdapter.replaceStoreCoupons(storeData.getData());
                                        break;
                                    case 4:
                                        couponsAdapter.addStoreCoupons(storeData.getData());
                                        break;
                                }
                                updateListState("valid");
                            } else {
                                pageIndex = (pageIndex > 1) ? pageIndex - 1 : 1;
                                updateListState("null");
                                couponsAdapter.appendStoreCoupons(null);
                            }
                        } else {
                            updateListState("null");
                            couponsAdapter.appendStoreCoupons(null);
                        }
                    }
                    break;
                // The reply to a direct claim is always shown as a toast with the server message,
                // whether the claim succeeded or failed.
                case MSG_COMMENT: //领取优惠券结果
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (conmentBean != null) {
                        showToast(conmentBean.getMsg());
                    }
                    break;
                // A successful store order opens the payment screen; its order_id extra is a
                // four-element array whose first entry is the id returned by the server and whose
                // other entries are blank.
                case MSG_ORDER_PAY://领取线下优惠券
                    ConmentBean orderPayBean = (ConmentBean) msg.obj;
                    if (orderPayBean != null) {
                        String error = orderPayBean.getError();
                        if (!TextUtils.isEmpty(error) && "0".equals((error))) {
                            // getActivity() is null if the fragment was detached while the request
                            // ran; break then skips opening the payment screen.
                            if (getActivity() == null) {
                                break;
                            }
                            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                            intent.putExtra("order_id", new String[]{orderPayBean.getData(), "", "", ""});
                            getActivity().startActivity(intent);
                        } else {
                            showToast(orderPayBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the adapter must exist before initData starts a load, and the tab
        // listener is attached only after initTabs adds the start tab, so adding that tab does not
        // trigger a second reload.
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        ButterKnife.bind(this, view);
        couponActivity = (GetCouponsActivity) getActivity();
        initAdapter();
        initData();
        initTabListener();
        return view;
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        // The adapter gets the same couponType that decides here between store and online
        // requests.
        couponsAdapter = new CouponsAdapter(getActivity(), couponType);
        couponsAdapter.setCouponClickListener(this);
        couponsAdapter.setRulesClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCouponList.setLayoutManager(manager);
        mCouponList.setAdapter(couponsAdapter);
        initRefresh();
    }

    private void initRefresh() {
        // Pull-down refresh is turned off; the only gesture is load-more at the bottom of the
        // list, handled below.
        smartRefreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefreshLayout.setEnableRefresh(false);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more switches to append mode and asks for the next page; a couponType other
                // than 1 or 2 makes no request.
                loadMode = 4;
                pageIndex += 1;
                switch (couponType) {
                    case 1:
                        loadStoreCoupons(companyId, selectedTabId, selectedSubId);
                        break;
                    case 2:
                        loadOnlineCoupons(selectedTabId, selectedSubId);
                        break;
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void reloadCoupons() {
        // A new filter or first load starts again from page 1 in replace mode.
        loadMode = 3;
        pageIndex = 1;
        switch (couponType) {
            case 1:
                loadStoreCoupons(companyId, selectedTabId, selectedSubId);
                break;
            case 2:
                loadOnlineCoupons(selectedTabId, selectedSubId);
                break;
            default:
                break;
        }
    }

    /**
     * 选项卡选择事件
     */
    private void initTabListener() {
        mCategoryType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A top-tab position is used directly as an index into tabIds; this works because
                // the top tabs are the first six entries of tabNames, added in the same order.
                selectedTabId = tabIds.get(tab.getPosition());
                couponActivity.setFilterIndex(tab.getPosition());
                // Only kind 2 builds tabListsAdapter, so the grid highlight is updated only for
                // that kind.
                if (couponType == 2) {
                    tabListsAdapter.setSelectedPosition(tab.getPosition());
                }
                reloadCoupons();
                // The tab text colors are set again on every selection and reselection.
                mCategoryType.setTabTextColors(getResources().getColor(R.color.dimgrey),
                        getResources().getColor(R.color.home_statue_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mCategoryType.setTabTextColors(getResources().getColor(R.color.dimgrey),
                        getResources().getColor(R.color.home_statue_color));
            }
        });
    }

    /**
     * 获取上个界面传值
     */
    private void readArguments() {
        // Without arguments every field keeps its default: couponType 0, no tab lists and
        // initialPosition -1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            couponType = arguments.getInt("type");
            // These are unchecked casts of the lists that newInstance stored as Serializable.
            tabNames = (ArrayList<String>) arguments.getSerializable("tab");
            tabIds = (ArrayList<String>) arguments.getSerializable("tabid");
            companyId = arguments.getString("companyId");
            // Bundle.getInt returns 0 for a missing key, so a bundle without "position" starts on
            // the first tab rather than at -1.
            initialPosition = arguments.getInt("position");
        }
    }

    private void initData() {
        pageIndex = 1;
        loadMode = 3;
        // Picks the start category; for example, position 2 with five ids selects tabIds.get(2),
        // the third id.
        if ((initialPosition != -1) && (tabIds != null) && (tabIds.size() > 0)) {
            selectedTabId = tabIds.get(initialPosition);
        }
        initTabs();
        initToggle();
        reloadCoupons();

    }

    /**
     * 初始化选择分类按钮
     */
    private void initToggle() {
        // Store coupons have no category panel; online coupons show the toggle button and build
        // the grid, which starts hidden.
        switch (couponType) {
            case 1:
                mTabAllLayout.setVisibility(View.GONE);
                mToggleBtn.setVisibility(View.GONE);
                break;
            case 2:
                mToggleBtn.setVisibility(View.VISIBLE);
                mTabAllLayout.setVisibility(View.GONE);
                initTabLists();
                break;
        }
    }

    /**
     * 初始化分类列表
     */
    private void initTabLists() {
        // The grid lists every tab name, five per row; 12 names make three rows, whereas the top
        // strip stops at six.
        tabListsAdapter = new TabListsAdapter(getActivity(), tabNames);
        tabListsAdapter.setOnTabSelectedListener(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        mTabAllLists.setLayoutManager(manager);
        mTabAllLists.setAdapter(tabListsAdapter);
        // Highlights the start position in the grid, matching the top tab selected in initTabs.
        tabListsAdapter.setSelectedPosition(initialPosition);
    }

    /**
     * 加载门店优惠券
     */
    private void loadStoreCoupons(String companyId, String tabId, String subId) {
        // Store coupons need a company id; without one no request is sent and updateListState
        // shows the empty result for the current mode.
        if (!TextUtils.isEmpty(companyId)) {
            ZoneApi.getStoreCoupons(getContext(), pageIndex, companyId, subId, tabId, handler, MSG_STORE_COUPONS, true);
        } else {
            updateListState("null");
        }
    }

    /**
     * 加载线上优惠券
     */
    private void loadOnlineCoupons(String tabId, String subId) {
        // Online coupons have no company filter; the reply is handled as MSG_ONLINE_COUPONS.
        ZoneApi.getOnlineCoupons(getContext(), pageIndex, subId, tabId, handler, MSG_ONLINE_COUPONS, true);
    }

    /**
     * 初始化顶部选项卡（最多6个）
     */
    private void initTabs() {
        // At most six top tabs are added; the tab at initialPosition is added as selected, and
        // nothing is added when initialPosition is -1.
        mCategoryType.setSelected(false);
        // For example, nine names give six tabs, and names seven to nine can be reached only
        // through the grid.
        int size = tabNames.size() > 6 ? 6 : tabNames.size();
        if (tabNames != null && size > 0) {
            for (int i = 0; i < size; i++) {
                if (initialPosition != -1) {
                    if (initialPosition == i) {
                        mCategoryType.addTab(
                                mCategoryType.newTab().setText(tabNames.get(i)), i, true);
                        mCategoryType.setTabTextColors(getResources().getColor(R.color.dimgrey),
                                getResources().getColor(R.color.home_statue_color));
                    } else {
                        mCategoryType.addTab(
                                mCategoryType.newTab().setText(tabNames.get(i)), i, false);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onGridTabSelected(int position) {
        // The grid position may be 6 or more; the filter still uses tabIds.get(position), but then
        // no top tab matches and none is highlighted.
        selectedTabIndex = position;
        couponActivity.setFilterIndex(position);
        selectedTabId = tabIds.get(position);
        refreshTabSelection();
        mTabAllLayout.setVisibility(View.GONE);
        reloadCoupons();
    }

    private void refreshTabSelection() {
        // The top strip is rebuilt from scratch; with the listener already attached, adding the
        // matching tab as selected also runs onTabSelected for it.
        mCategoryType.removeAllTabs();
        int size = tabNames.size() > 6 ? 6 : tabNames.size();
        if (tabNames != null && size > 0) {
            for (int i = 0; i < size; i++) {
                if (i == selectedTabIndex) {
                    mCategoryType.addTab(
                            mCategoryType.newTab().setText(tabNames.get(i)), i, true);
                } else {
                    mCategoryType.addTab(
                            mCategoryType.newTab().setText(tabNames.get(i)), i, false);
                }
            }
        }
        mCategoryType.setTabTextColors(getResources().getColor(R.color.dimgrey),
                getResources().getColor(R.color.home_statue_color));
    }
    /**
     * 领取优惠券
     */
    @Override
    public void onCouponClick(String couponId, int pos) {

        // Claiming needs a login; a guest is sent to LoginActivity and no request is made.
        boolean isLogin = PreferenceUtil.getInstance(couponActivity).getLogin();
        if (isLogin) {
            switch (couponType) {
                case 1:
                    // For store coupons, pos is an action code from the adapter: 0 claims the
                    // coupon directly, and 1 places an order whose reply leads to payment. Online
                    // coupons are always claimed directly.
                    switch (pos) {
                        case 0:// 直接领取
                            ZoneApi.getActivityCoupon(getActivity(), couponId, couponType, handler, MSG_COMMENT, true);
                            break;
                        case 1:// 下单后跳转支付
                            ZoneApi.fetchCoupon(getActivity(), couponId, handler, MSG_ORDER_PAY, true);
                            break;
                    }
                    break;
                case 2:
                    ZoneApi.getActivityCoupon(getActivity(), couponId, couponType, handler, MSG_COMMENT, true);
                    break;
            }
        } else {
            Intent intent = new Intent(couponActivity, LoginActivity.class);
            couponActivity.startActivity(intent);
        }
    }

    /**
     * 弹出提示信息
     */
    public void showToast(final String msg) {
        // Nothing is shown once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        // The toast is created with empty text and styled on the UI thread: text size 12, long
        // duration, centered and 200 px above the middle of the screen.
        final Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is shown only if its view is not already visible in a window.
                if (toast == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
                    // This expects the default toast view to be a LinearLayout whose first child
                    // is the message TextView.
                    TextView textView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                    textView.setTextSize(12);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, -200);
                    toast.setText(msg);

                    toast.show();
                }
            }
        });

    }

    /**
     * 更新列表显示及加载状态
     */
    private void updateListState(String result) {
        // In mode 3, "null" shows the empty layout and hides the list, while any other text shows
        // the list; both reset the no-more-data flag, so load-more works again after a filter
        // change. In mode 4, "null" marks that there is no more data, and the footer spinner is
        // always stopped.
        switch (loadMode) {
            case 3:
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals("null")) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        mEmptyLayout.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    smartRefreshLayout.setNoMoreData(false);
                }
                break;
            case 4:
                if (result.equals("null")) {
                    smartRefreshLayout.setNoMoreData(true);
                }
                smartRefreshLayout.finishLoadMore();
                break;
        }

    }

    @Override
    public void onRulesClick(CouponRulesDetails details) {
        // The rules screen gets the chosen coupon's rule details as the "data" extra.
        Intent intent = new Intent(getContext(), CouponRulesActivity.class);
        intent.putExtra("data",details);
        startActivity(intent);
    }
}
