/*
 * Searches coupons by keyword and, when a first search finds nothing, shows recommended coupons
 * instead. Each round starts in resetAndSearch or the load-more listener, clears the lists and
 * asks ZoneApi for store coupons (reply code 2). That reply converts store entries into rows and
 * then asks for online coupons (reply code 1), which are converted too. The combined rows go to an
 * adapter before showSearchResult picks the layout. The page counters, mode and showRecommend are
 * shared by these steps and decide whether rows replace or append, and which list receives them.
 * Claiming goes through onGetCoupon with replies 3 and 4.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.SearchAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.OnlineCouponsBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.SearchCouponBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponsBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreDetailInfo;
import com.daltafen.aolaigo.ui.me.coupon.view.KeyboardHeightObserver;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponActivity extends BaseActivity implements SearchAdapter.OnCouponGetListener {

    /**
     * MODE_NONE holds until the first search; MODE_LIST makes updateCouponList replace the shown
     * rows, and MODE_LOAD_MORE makes it append them.
     */
    private static final int MODE_NONE = -1;
    private static final int MODE_LIST = 1;
    private static final int MODE_LOAD_MORE = 2;
    @BindView(R.id.search_back)
    TextView mSearchBackBtn;
    @BindView(R.id.search_input)
    EditText mSearchInput;
    @BindView(R.id.search_result_list)
    RecyclerView mCouponsList;
    @BindView(R.id.root_search_empty)
    LinearLayout mSearchEmptyLayout;
    @BindView(R.id.search_refresh_layout)
    SmartRefreshLayout mSearchRefreshLayout;
    @BindView(R.id.recommend_list)
    RecyclerView mRecommendList;
    @BindView(R.id.layout_root)
    LinearLayout mRootLayout;
    private String companyId;
    private String keyword;
    /**
     * Rows handed to the adapters: store rows from fillStoreCoupons first, then online rows from
     * updateCouponList. This list and the two raw lists below hold only the current round, since
     * clearLists runs before each request round.
     */
    private List<SearchCouponBean> coupons = new ArrayList<SearchCouponBean>();
    private List<GoodsDetailCouponBean> onlineCoupons = new ArrayList<GoodsDetailCouponBean>();
    private List<StoreDetailInfo> storeCoupons = new ArrayList<StoreDetailInfo>();

    private SearchAdapter couponAdapter;
    private SearchAdapter recommendAdapter;
    private int mode = MODE_NONE;
    /**
     * Receives ZoneApi replies by message code: 1 for online coupons, 2 for store coupons, 3 for
     * the getActivityCoupon reply and 4 for the fetchCoupon reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OnlineCouponsBean onlineCoupons = (OnlineCouponsBean) msg.obj;
                    if (onlineCoupons != null) {
                        // Only an error field of exactly "0" counts as success; any other value,
                        // empty included, toasts the message and shows the empty result.
                        if (!TextUtils.isEmpty(onlineCoupons.getError()) && "0".equals(onlineCoupons.getError())) {
                            OnlineCouponsBean.CouponsDetailData data = onlineCoupons.getData();
                            if (data != null) {
                                if (data.getDataList() != null && data.getDataList().size() > 0) {
                                    SearchCouponActivity.this.onlineCoupons.addAll(data.getDataList());
                                    updateCouponList();
                                    showSearchResult("valid");
                                } else {
                                    // No online entries on this page, so the counter steps back
                                    // and the next load-more asks for the same page again: page 3
                                    // empty becomes 2, and load-more raises it back to 3. Store
                                    // rows already gathered this round are still shown.
                                    page = page > 1 ? page - 1 : 1;
                                    if (coupons.size() > 0) {
                                        updateCouponList();
                                        showSearchResult("valid");
                                    } else {
                                        showSearchResult("null");
                                    }
                                }
                            } else {
                                page = page > 1 ? page - 1 : 1;
                                showSearchResult("null");
                            }
                        } else {
                            SearchCouponActivity.this.DisplayToast(onlineCoupons.getMsg());
                            showSearchResult("null");
                        }
                    }
                    break;
                case 2:
                    StoreCouponsBean storeCouponsBean = (StoreCouponsBean) msg.obj;
                    if (storeCouponsBean != null) {
                        if (!TextUtils.isEmpty(storeCouponsBean.getError()) && "0".equals(storeCouponsBean.getError())) {
                            StoreCouponsBean.StoreData data = storeCouponsBean.getData();
                            if (data != null) {
                                // Store rows are added to coupons here but reach an adapter only
                                // when the online reply arrives and calls updateCouponList.
                                if (data.getData() != null && data.getData().size() > 0) {
                                    SearchCouponActivity.this.storeCoupons.addAll(data.getData());
                                    fillStoreCoupons();
                                } else {
                                    storePage = storePage > 1 ? storePage - 1 : 1;
                                }
                            } else {
                                storePage = storePage > 1 ? storePage - 1 : 1;
                            }
                            // The online request is chained after the store reply, using the
                            // online page counter and the current keyword, which is empty during
                            // recommendation. Each round therefore fills coupons with store rows
                            // before online rows.
                            ZoneApi.getOnlineCoupons(SearchCouponActivity.this, page, keyword, "", handler, 1, true);
                        } else {
                            // A store error ends the round here: no online request is made, the
                            // page counters roll back and the refresh indicators are finished.
                            page = page > 1 ? page - 1 : 1;
                            storePage = storePage > 1 ? storePage - 1 : 1;
                            mSearchRefreshLayout.finishRefresh();
                            mSearchRefreshLayout.finishLoadMore();
                            SearchCouponActivity.this.DisplayToast(storeCouponsBean.getMsg());
                        }
                    }
                    break;
                case 3:
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (conmentBean != null) {
                        SearchCouponActivity.this.DisplayToast(conmentBean.getMsg());
                    }
                    break;
                case 4:
                    ConmentBean getCoupon = (ConmentBean) msg.obj;
                    if (getCoupon != null) {
                        String error = getCoupon.getError();
                        if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                            Intent intent = new Intent(SearchCouponActivity.this, OrderPayActivity.class);
                            // The payment screen gets a four-element array with the returned data
                            // first and three empty strings after it.
                            intent.putExtra("order_id", new String[]{getCoupon.getData(), "", "", "",});
                            startActivity(intent);
                        } else {
                            SearchCouponActivity.this.DisplayToast(getCoupon.getMsg());
                        }
                    }
                    break;
            }
        }
    };
    private KeyboardHeightObserver keyboardHelper;
    /**
     * Separate page counters for store and online requests. Both reset to 1 on a new search and
     * both rise together on load-more, but each steps back on its own when its page comes back
     * empty.
     */
    private int storePage = 1;
    private int page = 1;
    /**
     * True while the empty layout shows recommended coupons. It routes rows to recommendAdapter
     * and stops showSearchResult from starting another recommendation.
     */
    private boolean showRecommend = false;

    @OnClick({R.id.search_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Converts every raw store entry into a row with coupon_index 1, putting "" into missing text
     * fields. The amount is stored both as coupon_money and as a string denomination, and getMoney
     * becomes the condition text.
     */
    private void fillStoreCoupons() {
        if (storeCoupons != null && storeCoupons.size() > 0) {
            for (int i = 0; i < storeCoupons.size(); i++) {
                SearchCouponBean couponBean = new SearchCouponBean();
                couponBean.setCoupon_index(1);
                couponBean.setCompany_id(storeCoupons.get(i).getCompanyID());
                couponBean.setCompany_name(!TextUtils.isEmpty(storeCoupons.get(i).getCompanyName())?storeCoupons.get(i).getCompanyName():"");
                couponBean.setCoupon_type(!TextUtils.isEmpty(storeCoupons.get(i).getTypeName2())?storeCoupons.get(i).getTypeName2():"");
                couponBean.setStart_date(!TextUtils.isEmpty(storeCoupons.get(i).getStartDate())?storeCoupons.get(i).getStartDate():"");
                couponBean.setEnd_date(!TextUtils.isEmpty(storeCoupons.get(i).getEndDate())?storeCoupons.get(i).getEndDate():"");
                couponBean.setTotal_quantity(storeCoupons.get(i).getToatal());
                couponBean.setReceive_quantity(storeCoupons.get(i).getCreatedQty());
                couponBean.setCoupon_status(storeCoupons.get(i).getIsGoBuy());
                couponBean.setCoupon_money(storeCoupons.get(i).getAmount());
                couponBean.setConfigId(String.valueOf(storeCoupons.get(i).getConfigID()));
                couponBean.setDenomination(String.valueOf(storeCoupons.get(i).getAmount()));
                couponBean.setCoupon_confition(String.valueOf(storeCoupons.get(i).getMoney()));
                couponBean.setExplain(!TextUtils.isEmpty(storeCoupons.get(i).getRange_type_text())?storeCoupons.get(i).getRange_type_text():"");
                couponBean.setGetType(storeCoupons.get(i).getGetType());
                coupons.add(couponBean);
            }
        }
    }

    /**
     * Converts the raw online entries into rows with coupon_index 2 and appends them to coupons.
     * It then gives the whole list to the adapter chosen by showRecommend and mode.
     */
    private void updateCouponList() {
        if (onlineCoupons != null && onlineCoupons.size() > 0) {
            for (int i = 0; i < onlineCoupons.size(); i++) {
                SearchCouponBean couponBean = new SearchCouponBean();
                couponBean.setCoupon_index(2);
                couponBean.setBrand_logo(!TextUtils.isEmpty(onlineCoupons.get(i).getBrand_logo())?onlineCoupons.get(i).getBrand_logo():"");
                StringBuilder builder = new StringBuilder();
                List<String> list = onlineCoupons.get(i).getConditions();
                if (list != null && list.size() > 0) {
                    for (String con : list) {
                        // Conditions are joined with a semicolon and two spaces, trailing one
                        // included: ["A", "B"] gives "A;  B;  ". With no conditions the setter is
                        // not called.
                        builder.append(con).append(";  ");
                    }
                    couponBean.setConfitions(builder.toString());
                }
                couponBean.setExplain(!TextUtils.isEmpty(onlineCoupons.get(i).getRange_type_text())?onlineCoupons.get(i).getRange_type_text():"");
                // The online coupon code goes into configId, the same field that store rows fill
                // with their config ID.
                couponBean.setConfigId(!TextUtils.isEmpty(onlineCoupons.get(i).getCoupon_code())?onlineCoupons.get(i).getCoupon_code():"");
                couponBean.setCoupon_type(!TextUtils.isEmpty(onlineCoupons.get(i).getCoupon_type())?onlineCoupons.get(i).getCoupon_type():"");
                couponBean.setStart_date(!TextUtils.isEmpty(onlineCoupons.get(i).getStart_time())?onlineCoupons.get(i).getStart_time():"");
                couponBean.setEnd_date(!TextUtils.isEmpty(onlineCoupons.get(i).getEnd_time())?onlineCoupons.get(i).getEnd_time():"");
                couponBean.setDenomination(!TextUtils.isEmpty(onlineCoupons.get(i).getDenomination())?onlineCoupons.get(i).getDenomination():"");
                couponBean.setCoupon_confition(!TextUtils.isEmpty(onlineCoupons.get(i).getUse_condition())?onlineCoupons.get(i).getUse_condition():"");
                coupons.add(couponBean);
            }
        }

        // Only called after a page with online or store entries. In recommendation mode the recommend list is
        // always fully replaced.
        if (showRecommend) {
            recommendAdapter.replaceCoupons(coupons);
        } else {
            if (mode == MODE_LIST) {
                couponAdapter.replaceCoupons(coupons);
            } else {
                couponAdapter.appendCoupons(coupons);
            }
        }
    }

    /**
     * arg is "valid" when rows were shown and "null" when the round found nothing; it decides the
     * layout and footer state for the current mode.
     */
    private void showSearchResult(String arg) {
        switch (mode) {
            case MODE_LIST:
                if (!TextUtils.isEmpty(arg)) {
                    // On the first empty list search, the empty layout replaces the results and a
                    // recommendation round starts from page 1. The !showRecommend guard stops an
                    // empty recommendation reply from starting yet another round.
                    if (arg.equals("null") && !showRecommend) {
                        mSearchEmptyLayout.setVisibility(View.VISIBLE);
                        mSearchRefreshLayout.setVisibility(View.GONE);
                        showRecommend = true;
                        mode = MODE_LIST;
                        page = 1;
                        storePage = 1;
                        clearLists();
                        searchRecommend();
                    } else {
                        // Any response while recommending came from the recommendation
                        // request, so the empty layout stays shown.
                        if (showRecommend) {
                            mSearchEmptyLayout.setVisibility(View.VISIBLE);
                            mSearchRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mSearchRefreshLayout.finishRefresh();
                            mSearchEmptyLayout.setVisibility(View.GONE);
                            mSearchRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A list search clears any earlier no-more-data state so load-more can run again.
                mSearchRefreshLayout.setNoMoreData(false);
                break;
            case MODE_LOAD_MORE:
                // An empty load-more page marks the footer as having no more data.
                if (arg.equals("null")) {
                    mSearchRefreshLayout.setNoMoreData(true);
                }
                mSearchRefreshLayout.finishLoadMore();
                mSearchEmptyLayout.setVisibility(View.GONE);
                mSearchRefreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts this screen with the company ID used for store requests and the text that seeds the
     * search input.
     */
    public static void start(Context context, String companyId, String content) {
        Intent starter = new Intent(context, SearchCouponActivity.class);
        starter.putExtra("companyId", companyId);
        starter.putExtra("searchContent", content);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coupon);
        ButterKnife.bind(this);

        companyId = getIntent().getStringExtra("companyId");
        keyword = getIntent().getStringExtra("searchContent");
        // searchCoupons reads the keyword back from the input, so this extra only fills the field.
        mSearchInput.setText(keyword);
        initCouponList();
        initRefreshLayout();
        initSearchInput();
        resetAndSearch();
    }

    /**
     * 优惠券列表
     */
    private void initCouponList() {
        couponAdapter = new SearchAdapter(this);
        couponAdapter.setOnCouponGetListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCouponsList.setLayoutManager(manager);
        mCouponsList.setAdapter(couponAdapter);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mSearchRefreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        mSearchRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        mSearchRefreshLayout.setEnableLoadMore(true);

        // Pull-to-refresh starts a new search from page 1 in list mode.
        mSearchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetAndSearch();
            }
        });
        // Load-more clears the lists, so this round's rows are appended in the adapter rather than
        // kept here. It raises both page counters before searching.
        mSearchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mode = MODE_LOAD_MORE;
                showRecommend = false;
                clearLists();
                page++;
                storePage++;
                searchCoupons();
            }
        });
    }

    private void clearLists() {
        if (coupons != null && coupons.size() > 0) {
            coupons.clear();
        }

        if (onlineCoupons != null && onlineCoupons.size() > 0) {
            onlineCoupons.clear();
        }

        if (storeCoupons != null && storeCoupons.size() > 0) {
            storeCoupons.clear();
        }
    }

    //隐藏键盘
    @SuppressLint("ClickableViewAccessibility")
    private void initSearchInput() {
        // The field starts without touch focus; a tap enables it and opens the keyboard. The
        // keyboard observer turns focus on while the keyboard shows and off once it hides.
        mSearchInput.setFocusableInTouchMode(false);
        keyboardHelper = new KeyboardHeightObserver(mRootLayout);
        keyboardHelper.addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                mSearchInput.setFocusable(true);
                mSearchInput.setFocusableInTouchMode(true);
            }

            @Override
            public void onKeyboardHidden() {
                mSearchInput.setFocusable(false);
                mSearchInput.setFocusableInTouchMode(false);
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search and closes the keyboard;
                // returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetAndSearch();
                    keyboardHelper.hideKeyboard(getBaseContext(), mSearchInput);
                    return true;
                }
                return false;
            }
        });

        mSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchInput.setFocusableInTouchMode(true);
                keyboardHelper.showKeyboard(getBaseContext(), mSearchInput);
            }
        });
    }

    private void resetAndSearch() {
        page = 1;
        storePage =1;
        showRecommend = false;
        mode = MODE_LIST;
        clearLists();
        searchCoupons();
    }

    private void searchCoupons() {
        // The keyword is read from the input each time and trimmed. Text of only spaces counts as
        // empty, which clears the list, turns off refresh and load-more, and toasts a prompt.
        keyword = mSearchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            mSearchRefreshLayout.setEnableLoadMore(true);
            mSearchRefreshLayout.setEnableRefresh(true);
            // Every round starts with the store request; the online request follows from the code
            // 2 reply.
            ZoneApi.getStoreCoupons(this, storePage, companyId, keyword, "", handler, 2, true);
        } else {
            clearLists();
            couponAdapter.setCoupons((List<SearchCouponBean>) null);
            mSearchRefreshLayout.setEnableLoadMore(false);
            mSearchRefreshLayout.setEnableRefresh(false);
            DisplayToast("请输入您要搜所得券！");
        }
    }

    /**
     * 搜索推荐
     */
    private void searchRecommend() {
        // A new adapter is attached to the recommendation list each time. Store coupons are then
        // requested with an empty keyword and a ZoneApi page size of 5.
        initRecommendList();
        keyword = "";
        ZoneApi.setDefaultPageSize(5);
        ZoneApi.getStoreCoupons(this, storePage, companyId, keyword, "", handler, 2, true);
    }

    private void initRecommendList() {
        recommendAdapter = new SearchAdapter(this);
        recommendAdapter.setOnCouponGetListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendList.setLayoutManager(manager);
        mRecommendList.setAdapter(recommendAdapter);
    }

    /**
     * Left empty; the views are bound by ButterKnife.bind in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onGetCoupon(String couponId, int from, int type) {
        // Claiming needs a logged-in user; otherwise the login screen opens. With from 1, type 0
        // calls getActivityCoupon and type 1 calls fetchCoupon; from 2 always calls
        // getActivityCoupon; other values do nothing.
        if (PreferenceUtil.getInstance(SearchCouponActivity.this).getLogin()) {
            switch (from) {
                case 1:
                    switch (type) {
                        case 0:
                            ZoneApi.getActivityCoupon(SearchCouponActivity.this, couponId, from, handler, 3, true);
                            break;
                        case 1:
                            ZoneApi.fetchCoupon(SearchCouponActivity.this, couponId, handler, 4, true);
                            break;
                    }
                    break;
                case 2:
                    ZoneApi.getActivityCoupon(SearchCouponActivity.this, couponId, from, handler, 3, true);
                    break;
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
