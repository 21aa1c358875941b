/*
 * Shows a community feed in a pull-to-refresh list whose content switches between five tabs, and
 * handles a photo-publish button. On start it shows home-page JSON cached in preferences, then
 * requests the personal bar (task 110). A successful bar response chains the home-page request and
 * the first page of three label lists. Every network reply arrives on messageHandler keyed by task
 * id and is turned into ValueHolder lists. The visible list, displayItems, is always rebuilt as
 * personal bar, then header, then the active tab's list, and handed to the adapter. selectedTab
 * and the per-tab page counters are shared by the refresh, load-more and tab-switch paths.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.homenative.bean.PopularLikeBean;
import com.daltafen.aolaigo.ui.homenative.bean.ProductPriceBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.ImageSelectHelper;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.adapter.NinePicturesAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.ZoneCircleAdapter;
import com.daltafen.aolaigo.ui.zone.bean.GetComponentEntity;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.ui.zone.bean.PopularGoodBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomeLabelBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomePageBean;
import com.daltafen.aolaigo.utils.DeviceUtil;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.NetworkErrorView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from both the tab bar and the photograph button through onClick.
 */
public class ZonesActivity extends BaseActivity implements View.OnClickListener {
    LRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RelativeLayout tabBar;
    ImageView photographButton;
    ZoneCircleAdapter adapter;
    /**
     * Last home-page response. Messages 111, 113, 114 and 112 overwrite it.
     */
    ZoneHomePageBean homePage;
    private NetworkErrorView networkErrorView;
    /**
     * Rebuilt by ImageSelectHelper on every photograph click and read right after for its photo
     * count.
     */
    private NinePicturesAdapter publishHelper;
    private LRecyclerViewAdapter refreshAdapter;

    /**
     * 布局数据
     */
    ArrayList<ValueHolder> personalBarItems = new ArrayList<ValueHolder>();
    /**
     * Holds at most one header item, rebuilt by bindHomePage from the home-page data.
     */
    ArrayList<ValueHolder> headerItems = new ArrayList<ValueHolder>();
    /**
     * 当前显示的布局
     */
    ArrayList<ValueHolder> displayItems = new ArrayList<ValueHolder>();

    // 社区子页面
    private ArrayList<ValueHolder> communityItems = new ArrayList<ValueHolder>();
    // 时尚单品
    private ArrayList<ValueHolder> popularGoodItems = new ArrayList<ValueHolder>();
    /**
     * Backing lists for tabs 2, 3 and 4. They are filled even while another tab is shown, so a tab
     * switch can display them without a request.
     */
    private ArrayList<ValueHolder> labelItemsOne = new ArrayList<ValueHolder>();
    private ArrayList<ValueHolder> labelItemsTwo = new ArrayList<ValueHolder>();
    private ArrayList<ValueHolder> labelItemsThree = new ArrayList<ValueHolder>();

    // 界面页数
    int pageSizeOne = 3;
    /**
     * pageSizeOne and pageSizeTwo are passed as the page size to getLabelZoneList for tabs 2 and
     * 3.
     */
    int pageSizeTwo = 4;
    int pageSizeThree = 5;
    // 页数索引
    int communityPage = 1;
    /**
     * Counters start at 1 and load-more increments before requesting, so the first load-more on a
     * tab asks for page 2.
     */
    int labelPageOne = 1;
    int labelPageTwo = 1;
    int labelPageThree = 1;

    // 当前显示的页面
    int selectedTab = 0;
    // tab点击次数
    private int tabClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup returns null.
        setContentView(R.layout.zone_circle_list);
        findViewById();
        // Only when started with extra "where" equal to "original" on API 19 or above is the root
        // padded down by the status-bar height.
        if (("original").equals(getIntent().getStringExtra("where")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
            LinearLayout1.setPadding(0, DeviceUtil.getStatusBarHeight(this), 0, 0);

        }

        // initView must run before loadLocalData, because bindHomePage calls adapter.setItems and
        // the adapter is created in initView.
        initView();
        loadLocalData();
        loadInitialData();
    }

    /**
     * 判断是否有网络，加载缓存数据
     */
    private void loadLocalData() {
        // When offline, the error view replaces the list and cached data is not loaded at all.
        boolean networkConnected = DeviceUtil.isNetworkAvailable((Context) this);

        if (networkConnected) {
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // An empty-string default means nothing was cached yet, so that part is skipped.
            String zoneTopData = PreferenceUtil.getInstance(this).get("zoneTopData", "");
            String zoneHomeData = PreferenceUtil.getInstance(this).get("zoneHomeData", "");
            if (!"".equals(zoneTopData)) {
                setPersonalBar(new Gson().fromJson(zoneTopData, PersonalBarBean.class));
            }
            if (!"".equals(zoneHomeData)) {
                // Cached home data is bound with task id 111, so the community list is what
                // appears first.
                bindHomePage(new Gson().fromJson(zoneHomeData, ZoneHomePageBean.class), 111);
            }
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void findViewById() {
        recyclerView = (LRecyclerView) findViewById(R.id.irc);
        tabBar = (RelativeLayout) findViewById(R.id.rl_tabar);
        photographButton = (ImageView) findViewById(R.id.iv_photograph);
        tabBar.setOnClickListener(this);
        networkErrorView = (NetworkErrorView) findViewById(R.id.networkerror_layout);
        // Retry repeats the same start sequence as onCreate: cache, then personal bar request.
        networkErrorView.setOnRetryRefreshNetwork(new NetworkErrorView.OnRetryRefreshListener() {
            @Override
            public void onRetryRefresh() {
                loadLocalData();
                loadInitialData();
            }

        });
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ZoneCircleAdapter(this);

        refreshAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(refreshAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // Texts for the footer's loading and failed states.
        recyclerView.setFooterViewHint("拼命加载中", "", "网络不给力啊，点击再试一次吧");
        recyclerView.H();

        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts paging at 1 only for the list it reloads, so the next
                // load-more on that tab asks for page 2.
                if (selectedTab == 0) {
                    communityPage = 1;
                    // Tabs 0 and 1 reload the same home page; the task id, 111 or 113, decides in
                    // bindHomePage whether community or popular goods are displayed.
                    ZoneApi.getZoneHomePage(ZonesActivity.this, communityPage, messageHandler, 111, false);
                } else if (selectedTab == 1) {
                    communityPage = 1;
                    ZoneApi.getZoneHomePage(ZonesActivity.this, communityPage, messageHandler, 113, false);
                } else if (selectedTab == 2) {
                    labelPageOne = 1;
                    ZoneApi.getLabelZoneList(ZonesActivity.this, labelPageOne, pageSizeOne, messageHandler, 121, false);
                } else if (selectedTab == 3) {
                    labelPageTwo = 1;
                    ZoneApi.getLabelZoneList(ZonesActivity.this, labelPageTwo, pageSizeTwo, messageHandler, 122, false);
                } else if (selectedTab == 4) {
                    labelPageThree = 1;
                    // Tab 4 uses getZoneHomeLabels rather than getLabelZoneList, and passes no
                    // page size.
                    ZoneApi.getZoneHomeLabels(ZonesActivity.this, labelPageThree, messageHandler, 123, false);
                }

            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (selectedTab == 0) {
                    communityPage++;
                    requestHomePage(112, communityPage);
                } else if (selectedTab == 1) {
                    // Tab 1 has no paging: no request is made, only the footer's loading state is
                    // ended.
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                } else if (selectedTab == 2) {
                    // Example: on tab 2 with labelPageOne at 1, this sets it to 2 and sends task
                    // 116, whose reply goes through appendLabelItems.
                    labelPageOne++;
                    requestLabelOne(116, labelPageOne);
                } else if (selectedTab == 3) {
                    labelPageTwo++;
                    requestLabelTwo(118, labelPageTwo);
                } else if (selectedTab == 4) {
                    labelPageThree++;
                    requestLabelThree(120, labelPageThree);
                }

            }
        });
        // Tab switches never hit the network; they rebuild displayItems from whatever the backing
        // lists hold now. A tab outside 0 to 4 shows only the bar and header.
        adapter.setListener(new ZoneCircleAdapter.OnIndexSelectedListener() {

            @Override
            public void onIndexSelected(int tab) {
                selectedTab = tab;
                displayItems.clear();
                displayItems.addAll(personalBarItems);
                displayItems.addAll(headerItems);
                switch (tab) {
                    case 0:
                        displayItems.addAll(communityItems);

                        break;
                    case 1:
                        displayItems.addAll(popularGoodItems);
                        break;
                    case 2:
                        displayItems.addAll(labelItemsOne);
                        break;
                    case 3:
                        displayItems.addAll(labelItemsTwo);
                        break;
                    case 4:
                        displayItems.addAll(labelItemsThree);
                        break;

                    default:
                        break;
                }
                adapter.setItems(displayItems);
            }
        });
        photographButton.setOnClickListener(this);
    }

    /**
     * 请求子界面的数据
     */
    public void requestHomePage(int taskId, int PageIndex) {
        // Unlike the label requests, this passes true as the last argument to ZoneApi.
        ZoneApi.getZoneHomePage(ZonesActivity.this, PageIndex, messageHandler, taskId, true);
    }

    /**
     * 请求子界面的数据
     */
    public void requestLabelOne(int taskId, int PageIndex) {
        ZoneApi.getLabelZoneList(ZonesActivity.this, PageIndex, pageSizeOne, messageHandler, taskId, false);
    }

    /**
     * 请求子界面的数据
     */
    public void requestLabelTwo(int taskId, int PageIndex) {
        ZoneApi.getLabelZoneList(ZonesActivity.this, PageIndex, pageSizeTwo, messageHandler, taskId, false);
    }

    /**
     * 请求子界面的数据
     */
    public void requestLabelThree(int taskId, int PageIndex) {
        ZoneApi.getZoneHomeLabels(ZonesActivity.this, PageIndex, messageHandler, taskId, false);
    }

    /**
     * Only the personal bar is requested here; the home page and label lists are requested from
     * the 110 handler, and only after it succeeds.
     */
    public void loadInitialData() {
        ZoneApi.getPersonalBar(ZonesActivity.this, messageHandler, 110, true);
    }

    /**
     * Adds a load-more page to the matching label list, and to displayItems when that tab is shown.
     */
    private void appendLabelItems(ZoneHomeLabelBean bean, int taskId) {
        // Each label entry is wrapped with index 3, the same view type as community items. Null
        // data yields an empty page, and the adapter is still reset.
        ArrayList<ValueHolder> pageItems = new ArrayList<ValueHolder>();
        if (bean.getData() != null) {
            for (int j = 0; j < bean.getData().size(); j++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(3);
                item.setValue(bean.getData().get(j));
                pageItems.add(item);
            }
        }
        // Example: a task 118 page of 4 items grows labelItemsTwo by 4. displayItems also grows by
        // 4 only if tab 3 is shown; otherwise the items appear the next time tab 3 is selected.
        switch (taskId) {
            case 116:
                labelItemsOne.addAll(pageItems);
                if (selectedTab == 2) {
                    displayItems.addAll(pageItems);
                }
                break;
            case 118:
                labelItemsTwo.addAll(pageItems);
                if (selectedTab == 3) {
                    displayItems.addAll(pageItems);
                }
                break;
            case 120:
                labelItemsThree.addAll(pageItems);
                if (selectedTab == 4) {
                    displayItems.addAll(pageItems);
                }
                break;

            default:
                break;
        }
        adapter.setItems(displayItems);
    }

    /**
     * Each community entry is added both to the backing communityItems list and to the visible
     * list, then the adapter gets the whole visible list again.
     */
    private void appendCommunityItems(ZoneHomePageBean bean) {
        ArrayList<ValueHolder> pageItems = new ArrayList<ValueHolder>();
        List<GetcommunityEntity> getcommunity = bean.getData().getGetcommunity();
        if (getcommunity != null) {
            for (int j = 0; j < getcommunity.size(); j++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(3);
                item.setValue(bean.getData().getGetcommunity().get(j));
                communityItems.add(item);
                pageItems.add(item);
            }
        }

        displayItems.addAll(pageItems);
        adapter.setItems(displayItems);
    }

    /**
     * Keeps a single index-0 item. displayItems is not touched here, so a new bar shows on the
     * next rebuild by bindHomePage, a tab switch or a label refresh.
     */
    private void setPersonalBar(PersonalBarBean topBean) {
        personalBarItems.clear();
        ValueHolder item = new ValueHolder();
        item.setIndex(0);
        item.setValue(topBean);
        personalBarItems.add(0, item);
    }

    /**
     * All home-derived lists are cleared first. With a null bean or data the method returns early,
     * leaving them empty and making no adapter call.
     */
    private void bindHomePage(ZoneHomePageBean bean, int taskId) {
        communityItems.clear();
        headerItems.clear();
        popularGoodItems.clear();
        displayItems.clear();
        if (bean == null || bean.getData() == null) {
            return;
        }
        // The header item carries the whole data object with index 1.
        ValueHolder headerItem = new ValueHolder();
        headerItem.setIndex(1);
        headerItem.setValue(bean.getData());
        headerItems.add(headerItem);

        if (bean.getData() != null && bean.getData().getGetcommunity() != null) {
            for (int j = 0; j < bean.getData().getGetcommunity().size(); j++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(3);
                item.setValue(bean.getData().getGetcommunity().get(j));
                communityItems.add(item);
            }

        }
        // Only the first component's cons become popular goods, each wrapped in a new
        // PopularGoodBean with index 2.
        List<GetComponentEntity> getComponent = bean.getData().getGetComponent();
        if (getComponent != null && getComponent.size() > 0 && getComponent.get(0) != null
                && getComponent.get(0).getCons() != null) {
            for (int j = 0; j < getComponent.get(0).getCons().size(); j++) {
                ValueHolder item = new ValueHolder();
                PopularGoodBean data = new PopularGoodBean();
                item.setIndex(2);
                data.setConsEntity(bean.getData().getGetComponent().get(0).getCons().get(j));
                item.setValue(data);
                popularGoodItems.add(item);
            }
        }

        displayItems.clear();
        displayItems.addAll(personalBarItems);
        displayItems.addAll(headerItems);
        // Task 111 shows community items and 113 shows popular goods. 114 or any other id shows
        // only the bar and header.
        switch (taskId) {
            case 111:
                displayItems.addAll(communityItems);
                break;
            case 113:

                displayItems.addAll(popularGoodItems);
                break;

            default:
                break;
        }

        adapter.setItems(displayItems);

        // Prices (200) and likes (300) are requested for the same cons list, so their replies can
        // be matched to popularGoodItems by position. Any exception is printed and swallowed, so
        // the already bound list stays shown.
        try {
            if (bean.getData().getGetComponent() != null && bean.getData().getGetComponent().size() > 0) {
                ZoneApi.getProductPrices(this, bean.getData().getGetComponent().get(0).getCons(), messageHandler, 200, false);// 商品价格
                ZoneApi.getPopularLikes(this, bean.getData().getGetComponent().get(0).getCons(), messageHandler, 300, false);// 点赞数据
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every request reports here by task id in msg.what, and msg.obj is cast to the bean type that
     * id carries. Nearly every case ends the refresh or load-more state whether or not the reply's
     * error is "0".
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:

                    // Only an error of "0" caches the bar and starts the follow-up requests;
                    // otherwise nothing more is requested until a retry.
                    PersonalBarBean topBean = (PersonalBarBean) msg.obj;
                    if ("0".equals(topBean.getError())) {
                        PreferenceUtil.getInstance(ZonesActivity.this).put("zoneTopData", new Gson().toJson(topBean));
                        setPersonalBar(topBean);
                        // 首界面
                        requestHomePage(111, 1);
                        // Ids 115, 117 and 119 fill the three label lists without changing what is
                        // displayed.
                        requestLabelOne(115, 1);
                        requestLabelTwo(117, 1);
                        requestLabelThree(119, 1);
                    }
                    break;
                case 111:
                case 113:
                case 114:
                    homePage = (ZoneHomePageBean) msg.obj;
                    if ("0".equals(homePage.getError())) {
                        // The raw response is cached as JSON so the next start can show it through
                        // loadLocalData before the network answers.
                        PreferenceUtil.getInstance(ZonesActivity.this).put("zoneHomeData", new Gson().toJson(homePage));
                        bindHomePage(homePage, msg.what);
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;
                // 社区
                case 112:
                    homePage = (ZoneHomePageBean) msg.obj;
                    if ("0".equals(homePage.getError())) {
                        // Only a successful page is appended; the counter was already advanced in
                        // onLoadMore either way.
                        appendCommunityItems(homePage);
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;

                case 115:
                case 117:
                case 119:
                case 121:
                case 122:
                case 123:
                    // 115, 117 and 119 fill lists in the background, while 121, 122 and 123 come
                    // from a pull-to-refresh and also rebuild the display.
                    ZoneHomeLabelBean binder = (ZoneHomeLabelBean) msg.obj;
                    if ("0".equals(binder.getError())) {
                        bindLabelItems(binder, msg.what);
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;
                case 116:
                case 118:
                case 120:
                    ZoneHomeLabelBean loadMore = (ZoneHomeLabelBean) msg.obj;
                    if ("0".equals(loadMore.getError())) {
                        appendLabelItems(loadMore, msg.what);
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;

                case 200:// 商品价格
                    ProductPriceBean bean = (ProductPriceBean) msg.obj;
                    if ("0".equals(bean.getError())) {
                        // Prices are matched by position. Example: with 5 goods and 3 prices,
                        // goods 0 to 2 get their price and goods 3 and 4 get an empty DataBean.
                        for (int i = 0; i < popularGoodItems.size(); i++) {
                            if (i < bean.getData().size()) {
                                ProductPriceBean.DataBean dataBean = bean.getData().get(i);
                                ((PopularGoodBean) popularGoodItems.get(i).getValue())
                                        .setBroductPriceDataBean(dataBean);
                            } else {
                                ProductPriceBean.DataBean dataBean = new ProductPriceBean.DataBean();
                                ((PopularGoodBean) popularGoodItems.get(i).getValue())
                                        .setBroductPriceDataBean(dataBean);
                            }
                        }
                    }

                    // The inner adapter is notified so the price fields redraw, and the wrapping
                    // adapter is notified as well.
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;
                case 300:// 点赞数据
                    PopularLikeBean likeBean = (PopularLikeBean) msg.obj;
                    if ("0".equals(likeBean.getError())) {
                        // The loop stops at the shorter list, so goods beyond the returned likes
                        // keep whatever like data they had.
                        for (int i = 0; i < popularGoodItems.size() && i < likeBean.getData().size(); i++) {
                            ((PopularGoodBean) popularGoodItems.get(i).getValue())
                                    .setPopularLikeDataBean(likeBean.getData().get(i));
                        }
                    }

                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    refreshAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }


    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tabar:
                // Only every second tap scrolls back to the top. For example, taps 1 and 3 do
                // nothing and taps 2 and 4 scroll.
                tabClickCount += 1;
                if (tabClickCount % 2 == 0) {
                    // 回到第一条
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case R.id.iv_photograph:
                // A logged-in user with photos already selected goes to PublishActivity, one with
                // none opens the camera, and a logged-out user is sent to LoginActivity.
                publishHelper = ImageSelectHelper.initPicturesAdapter(getApplicationContext(), this);

                PreferenceUtil a = PreferenceUtil.getInstance(this);
                boolean b = a.getLogin();

                if (b) {
                    if (publishHelper.getPhotoCount() > 0) {
                        Intent intent = new Intent(this, PublishActivity.class);
                        startActivity(intent);
                    } else {
                        ImageSelectHelper.openCamera(getApplicationContext());
                    }
                } else {
                    Intent mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The labelPage parameter receives a task id, not a page number. Entries get index 3 as in
     * appendLabelItems.
     */
    private void bindLabelItems(ZoneHomeLabelBean bean, int labelPage) {
        ArrayList<ValueHolder> pageItems = new ArrayList<ValueHolder>();
        if (bean.getData() != null) {
            for (int j = 0; j < bean.getData().size(); j++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(3);
                item.setValue(bean.getData().get(j));
                pageItems.add(item);
            }
        }
        switch (labelPage) {
            // Background loads only replace the backing list, so a tab already showing it does not
            // change until the next rebuild.
            case 115:
                labelItemsOne.clear();
                labelItemsOne.addAll(pageItems);
                break;
            case 117:
                labelItemsTwo.clear();
                labelItemsTwo.addAll(pageItems);
                break;
            case 119:
                labelItemsThree.clear();
                labelItemsThree.addAll(pageItems);
                break;

            // Refresh ids come only from onRefresh on the matching tab, so the display is rebuilt
            // as bar, header, then the fresh list.
            case 121:
                labelItemsOne.clear();
                displayItems.clear();
                displayItems.addAll(personalBarItems);
                displayItems.addAll(headerItems);

                labelItemsOne.addAll(pageItems);
                displayItems.addAll(labelItemsOne);
                adapter.setItems(displayItems);
                break;

            case 122:
                labelItemsTwo.clear();
                displayItems.clear();
                displayItems.addAll(personalBarItems);
                displayItems.addAll(headerItems);

                labelItemsTwo.addAll(pageItems);
                displayItems.addAll(labelItemsTwo);
                adapter.setItems(displayItems);

                break;

            case 123:
                labelItemsThree.clear();
                displayItems.clear();
                displayItems.addAll(personalBarItems);
                displayItems.addAll(headerItems);

                labelItemsThree.addAll(pageItems);
                displayItems.addAll(labelItemsThree);
                adapter.setItems(displayItems);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists by now because onCreate built it in initView; this redraws rows from
        // current data each time the screen returns to the front.
        adapter.notifyDataSetChanged();
    }

}
