/*
 * Coupon-center screen that chains network requests through one Handler and shows a
 * CouponsFragment with either store or online-shop coupons. Startup and pull-to-refresh both
 * request project info for the stored city code and the home data. Only a successful project-info
 * reply sets companyId and then requests coupon categories; that reply rebuilds the two name/id
 * lists and swaps in a fragment. The home-data reply fills the horizontal recommend list, and
 * consList keeps those items so a click can be mapped by position. switchType and filterIndex
 * choose which list and which starting category each new fragment gets.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.me.coupon.adapter.RecommendAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponCategoryBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.ProjectsInfoBean;
import com.daltafen.aolaigo.ui.me.coupon.fragment.CouponsFragment;
import com.daltafen.aolaigo.ui.me.coupon.view.CustomStickHeadScrollView2;
import com.daltafen.aolaigo.ui.me.coupon.view.KeyboardHeightObserver;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GetCouponsActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, RecommendAdapter.RecommendItemClickListener {

    /**
     * Values for switchType and for the couponsType argument of showCouponsFragment; NO_TYPE means
     * no tab has been picked yet, so a category reply falls back to the online-shop list.
     */
    private static final int TYPE_STORE = 1;
    private static final int TYPE_ONLINE_SHOP = 2;
    private static final int NO_TYPE = -1;

    private int switchType = NO_TYPE;
    /**
     * Set only from a successful project-info reply; wherever it is passed on, null becomes an
     * empty string.
     */
    private String companyId;
    private KeyboardHeightObserver searchFocusHelper;
    private RecommendAdapter recommendAdapter;
    /**
     * Parallel lists: index i of a names list labels the id at index i of the matching ids list,
     * and index 0 is a leading entry with an empty id. Example: two store categories give three
     * names and three ids.
     */
    private ArrayList<String> storeCategoryNames = new ArrayList<>();
    private ArrayList<String> onlineCategoryNames = new ArrayList<>();
    private ArrayList<String> storeCategoryIds = new ArrayList<>();
    private ArrayList<String> onlineCategoryIds = new ArrayList<>();
    /**
     * Items behind the recommend list, indexed by the adapter position that onItemClick receives.
     */
    private List<HomeCons> consList = new ArrayList<>();
    /**
     * Category position handed to each new CouponsFragment; reset to 0 on every tab change.
     */
    private int filterIndex = 0;

    @BindView(R.id.switch_controller)
    RadioGroup mSwitchControl;
    @BindView(R.id.switch_store)
    RadioButton mSwitchStore;
    @BindView(R.id.switch_online_shop)
    RadioButton mSwitchOnlineShop;
    @BindView(R.id.title_back)
    TextView mTitleBack;
    @BindView(R.id.access_my_coupon)
    TextView mAccessCoupon;
    @BindView(R.id.title_btn_share)
    TextView mTitleShare;
    @BindView(R.id.title_search_ed)
    EditText mSearchButton;
    @BindView(R.id.banner_coupon_category_rl)
    RecyclerView mBannerList;
    @BindView(R.id.stick_scroll_view)
    CustomStickHeadScrollView2 mStickScrollView;
    @BindView(R.id.fragment_layout)
    FrameLayout mFragmentContainer;
    @BindView(R.id.root_coupon_layout)
    LinearLayout mCouponRootLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @OnClick({R.id.title_back, R.id.access_my_coupon, R.id.title_btn_share, R.id.title_search_ed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.access_my_coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            // The search box starts non-focusable in touch mode, so a tap lands here; focus is
            // enabled before the keyboard is shown so the field can take input.
            case R.id.title_search_ed:
                mSearchButton.setFocusableInTouchMode(true);
                searchFocusHelper.showKeyboard(this, mSearchButton);
                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and every reply below runs on the UI thread. The what codes match the
     * codes passed in loadCouponCategories (1), loadHomeData (2) and loadProjectsInfo (3).
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CouponCategoryBean couponCategoryBean = (CouponCategoryBean) msg.obj;
                    // Only an error field equal to "0" counts as success; any other reply is
                    // dropped and no fragment is shown.
                    if (couponCategoryBean != null && !TextUtils.isEmpty(couponCategoryBean.getError()) && "0".equals(couponCategoryBean.getError())) {
                        List<CouponCategoryBean.SCategoryData> data = couponCategoryBean.getData();
                        List<CouponCategoryBean.NCategoryData> data2 = couponCategoryBean.getData2();
                        // An empty or missing list leaves the previous names and ids in place
                        // rather than clearing them.
                        if(data != null && data.size() > 0) {
                            storeCategoryNames.clear();
                            storeCategoryIds.clear();
                            storeCategoryNames.add("全部");
                            storeCategoryIds.add("");
                            for(CouponCategoryBean.SCategoryData categoryData : data) {
                                storeCategoryNames.add(categoryData.getVal());
                                storeCategoryIds.add(categoryData.getInx());
                            }
                        }
                        if(data2 != null && data2.size() > 0) {
                            onlineCategoryNames.clear();
                            onlineCategoryIds.clear();
                            onlineCategoryNames.add("全部");
                            onlineCategoryIds.add("");
                            for(CouponCategoryBean.NCategoryData categoryData : data2) {
                                onlineCategoryNames.add(categoryData.getVal());
                                // String.valueOf turns the online ids into strings, the same type
                                // as the store ids.
                                onlineCategoryIds.add(String.valueOf(categoryData.getInx()));
                            }
                        }
                        // Re-shows the tab the user picked, so a refresh keeps the current tab.
                        // Before any pick the online-shop list is shown, but the radio group's
                        // check is not changed.
                        if(switchType != NO_TYPE) {
                            showCouponsFragment(switchType);
                        } else {
                            showCouponsFragment(TYPE_ONLINE_SHOP);
                        }
                    }
                    break;
                case 2:
                    HomeBean homeBean = (HomeBean) msg.obj;
                    // The refresh spinner stops on any reply, an error one as well.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (!TextUtils.isEmpty(homeBean.getError()) && "0".equals(homeBean.getError())) {
                        List<HomeData> homeData = homeBean.getData();
                        if (homeData != null && homeData.size() > 0) {
                            mBannerList.setVisibility(View.VISIBLE);
                            HomeData homeDataResult = homeData.get(0);
                            if (homeDataResult != null) {
                                // consList is replaced even when the new list is null or empty. In
                                // that case the adapter keeps its old items and only the list is
                                // hidden.
                                consList = homeDataResult.getCons();
                                if (homeDataResult.getCons() != null && homeDataResult.getCons().size() > 0) {
                                    recommendAdapter.setItems(homeDataResult.getCons());
                                } else {
                                    mBannerList.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mBannerList.setVisibility(View.GONE);
                        }
                    } else {
                        mBannerList.setVisibility(View.GONE);
                        DisplayToast(homeBean.getMsg());
                    }
                    break;
                case 3:
                    ProjectsInfoBean projectsInfoBean = (ProjectsInfoBean) msg.obj;
                    // A failing project-info reply stops the chain here, so neither categories nor
                    // the coupons fragment are loaded.
                    if(!TextUtils.isEmpty(projectsInfoBean.getError()) && "0".equals(projectsInfoBean.getError())) {
                        ProjectsInfoBean.ProjectsInfo data = projectsInfoBean.getData();
                        if (!TextUtils.isEmpty(data.getCompany_id())) {
                            companyId = data.getCompany_id();
                        }
                        // Categories are requested only after companyId is settled, because that
                        // request and later fragments use it. If the reply has no company id, the
                        // previous value is kept, or an empty string is sent.
                        loadCouponCategories();
                    }
                    break;

            }

        }
    };


    @Override
    protected void findViewById() {

    }

    public static void launch(Context context, String companyId) {
        Intent starter = new Intent(context, GetCouponsActivity.class);
        starter.putExtra("companyId", companyId);
        context.startActivity(starter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupons);
        ButterKnife.bind(this);
        // setupViews must run before setupSearch, which adds a listener to the searchFocusHelper
        // that setupViews creates. setupRecommendList must run before a home-data reply is
        // handled, because that reply uses recommendAdapter.
        setupViews();
        loadProjectsInfo();
        setupRecommendList();
        loadHomeData();
        setupSearch();
    }

    private void setupViews() {
        searchFocusHelper = new KeyboardHeightObserver(mCouponRootLayout);
        mSwitchControl.setOnCheckedChangeListener(this);
        mStickScrollView.bindHeightToParent(mSwitchControl, mFragmentContainer);
        // A refresh restarts the whole chain, so categories are reloaded too; the spinner is
        // stopped only by the home-data reply.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProjectsInfo();
                loadHomeData();
            }
        });
    }

    private void setupSearch() {
        // 初始化为不可编辑，点击后再获取焦点
        mSearchButton.setFocusableInTouchMode(false);
        mSearchButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // keeps their default handling. Empty or null keywords and companyId are sent as
                // empty strings.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords = mSearchButton.getText().toString().trim();
                    SearchCouponActivity.start(GetCouponsActivity.this, TextUtils.isEmpty(companyId) ? "" : companyId, TextUtils.isEmpty(keyWords) ? "" : keyWords);
                    searchFocusHelper.hideKeyboard(getBaseContext(), mSearchButton);
                    // The box is cleared after the search screen starts, so it is empty when the
                    // user comes back.
                    mSearchButton.setText("");
                    return true;
                }
                return false;
            }
        });
        // Focus follows the keyboard: showing it makes the box focusable, and hiding it takes
        // focus away so the next tap goes through onClick again.
        searchFocusHelper.addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mSearchButton.setFocusable(true);
                mSearchButton.setFocusableInTouchMode(true);
            }

            @Override
            public void onKeyboardHidden() {
                mSearchButton.setFocusableInTouchMode(false);
                mSearchButton.setFocusable(false);
            }
        });
    }

    private void loadProjectsInfo() {
        // The city code is read from preferences under "CurrentcityCode"; reply code 3 leads on to
        // loadCouponCategories.
        ZoneApi.getProjectsByCity(this, PreferenceUtil.getInstance(this).get("CurrentcityCode"), handler, 3, false);
    }

    private void setupRecommendList() {
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBannerList.setLayoutManager(linearLayoutManager);
        mBannerList.setAdapter(recommendAdapter);
    }

    private void loadHomeData() {
        ZoneApi.getHomeData(this, handler, 2, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void shrinkSearchBox() {
        mSearchButton.animate().scaleX(0.5f).translationY(-120).translationX(-120).setDuration(2000).start();
    }

    private void loadCouponCategories() {
        ZoneApi.getCouponCategories(this, !TextUtils.isEmpty(companyId)?companyId:"", handler, 1, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A tab change always starts the new fragment at the first category.
        filterIndex = 0;
        switch (i) {
            case R.id.switch_store:
                switchType = TYPE_STORE;
                showCouponsFragment(TYPE_STORE);
                break;
            case R.id.switch_online_shop:
                switchType = TYPE_ONLINE_SHOP;
                showCouponsFragment(TYPE_ONLINE_SHOP);
                break;
            default:
                break;
        }
    }

    /**
     * replace drops any previous CouponsFragment in the container. The store or online lists and
     * filterIndex are passed as they stand at call time.
     */
    private void showCouponsFragment(int couponsType) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(couponsType == TYPE_STORE) {
            transaction.replace(R.id.fragment_layout, CouponsFragment.newInstance(couponsType, storeCategoryNames, storeCategoryIds, !TextUtils.isEmpty(companyId)?companyId:"", filterIndex));
        } else {
            transaction.replace(R.id.fragment_layout, CouponsFragment.newInstance(couponsType, onlineCategoryNames, onlineCategoryIds, !TextUtils.isEmpty(companyId)?companyId:"", filterIndex));
        }
        // isDestroyed exists only from API 17, and the version check covers this; on API 16 and
        // below the transaction is not committed. commitAllowingStateLoss lets a reply that
        // arrives after state is saved still swap the fragment.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !isDestroyed()){
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Stored for the next showCouponsFragment call that does not come from a tab change, such as
     * one after a category reply.
     */
    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    public void onItemClick(int pos) {
        // The position indexes consList, which holds the same items as the adapter after a
        // non-empty reply. The tag carries the position, e.g. "recommend-2" for the third item.
        goToActivityByType(consList.get(pos), "recommend-" + pos);
    }
}
