/*
 * Shows one user's homepage as one list: a header row, then either the user's shared posts or the
 * posts they liked, picked by a tab in the adapter. onCreate reads the user id from the Intent and
 * sends the first posts request. Replies reach handler by message code: 110 rebinds the header and
 * first posts page and then requests likes, 112 replaces the likes, and 111 and 113 append later
 * pages. Rows are cached in headerItems, communityItems and likeItems, and displayItems is rebuilt
 * from the header plus the active tab's rows before each hand-off to the adapter.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.zone.adapter.CommunityAdapter;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalHomePageBean;
import com.daltafen.aolaigo.ui.zone.bean.PersonalLikeBean;
import com.daltafen.aolaigo.ui.zone.bean.UserInfoEntity;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：个人主页
 */
public class PersonalHomepageActivity extends BaseActivity implements View.OnClickListener {
    private LRecyclerView recyclerView;
    private ImageView returnButton;//返回按钮
    private TextView titleText;//标题
    private CommunityAdapter homepageAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private ImageView meInformationView;//个人信息
    /**
     * Parsed from the reply in bindHomePage; on refresh it is compared with communityTotal to
     * decide whether posts paging restarts.
     */
    private int communityCount;//发布舒动总数
    /**
     * Parsed in bindHomePage from the same reply and compared with likeTotal when the likes tab is
     * refreshed.
     */
    private int likeCount;//喜欢舒动总数
    /**
     * First posts page of the latest 110 reply; only read inside bindHomePage.
     */
    private List<GetcommunityEntity> communityList;

    /**
     * Set only by bindLikeList to the size of the first like page, so appended pages leave it
     * unchanged; load-more for likes goes on only while it equals ZoneApi.defaultPageSize.
     */
    private int likeTotal;//获取喜欢列表item总数

    /**
     * Set only by bindHomePage to the size of the first posts page; appendCommunity leaves it
     * unchanged, and it gates posts load-more the same way.
     */
    private int communityTotal;//社区舒动总数

    /**
     * The list the adapter shows; every update clears it and refills it with headerItems followed
     * by one tab's rows, so the header row stays on top.
     */
    ArrayList<ValueHolder> displayItems = new ArrayList<ValueHolder>();
    /**
     * Receives the header row built in bindHomePage, which wraps the whole homepage reply.
     */
    ArrayList<ValueHolder> headerItems = new ArrayList<ValueHolder>();
    /**
     * Posts rows with index 2, or a single value-less index 3 row when the first page had no
     * posts.
     */
    ArrayList<ValueHolder> communityItems = new ArrayList<ValueHolder>();

    /**
     * Like rows built the same way; bindLikeList replaces them and appendLikes adds to them.
     */
    private ArrayList<ValueHolder> likeItems = new ArrayList<ValueHolder>();
    /**
     * Read from the Intent in onCreate, so each instance keeps the id it was started with.
     */
    private String userId;//用户id

    /**
     * Both page counters start at 1, and the refresh path resets them back to 1.
     */
    private int communityPage = 1;
    private int likePage = 1;

    boolean loading = false;
    /**
     * Written by the adapter's tab listener and read by the refresh and load-more listeners to
     * choose which list to request.
     */
    int tabIndex = 0;// Table : 公享舒动 0 , 个人喜欢 1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_personal_homepage_layout);
        recyclerView = (LRecyclerView) findViewById(R.id.personal_homepage_irc);
        returnButton = (ImageView) findViewById(R.id.personal_homepage_return);
        meInformationView = (ImageView) findViewById(R.id.personal_homepage_me_information);
        titleText = (TextView) findViewById(R.id.personal_homepage_text);
        homepageAdapter = new CommunityAdapter(PersonalHomepageActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The id must be read before the first request below; code 110 routes the reply to
        // bindHomePage, and true shows the progress indicator for this first load only.
        userId = getIntent().getStringExtra("userId");
        requestCommunity(userId, communityPage, 110, true);
        returnButton.setOnClickListener(this);
        //装饰者模式
        wrapperAdapter = new LRecyclerViewAdapter(homepageAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        //设置头部加载样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", " ", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        recyclerView.H();
        // Pull-to-refresh is switched off here, although a refresh listener is still registered
        // below.
        recyclerView.setPullRefreshEnabled(false);
        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts paging restarts at 1 only when fewer posts were bound than the server's
                // total, e.g. 10 bound of 25; the 110 reply then rebuilds header and posts from
                // scratch.
                if (tabIndex == 0) {
                    if (communityTotal < communityCount) {
                        communityPage = 1;
                        recyclerView.setNoMore(false);
                    }
                    requestCommunity(userId, communityPage, 110, false);
                } else {
                    if (likeTotal < likeCount) {
                        likePage = 1;
                        recyclerView.setNoMore(false);
                    }
                    // Code 112 makes bindLikeList replace likeItems with the reply.
                    requestLikes(userId, communityPage, 112, false);
                }
            }
        });
        //上拉加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (tabIndex == 0) {
                    // Example: if ZoneApi.defaultPageSize were 10 and the first posts page held 10
                    // rows, communityPage goes from 1 to 2 and the 111 reply is appended; a
                    // shorter first page ends paging with setNoMore(true).
                    if (communityTotal == ZoneApi.defaultPageSize) {
                        communityPage++;
                        requestCommunity(userId, communityPage, 111, false);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    // Same rule for likes, with code 113 routing the reply to appendLikes.
                    if (likeTotal == ZoneApi.defaultPageSize) {
                        likePage++;
                        requestLikes(userId, likePage, 113, false);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }


            }
        });
        // Switching tabs makes no request. It rebuilds the shown list from the header plus that
        // tab's cached rows. If that tab's first page was full, it also re-enables load-more,
        // keeping the page counter in step with the cached rows.
        homepageAdapter.setOnTabChangeListener(new CommunityAdapter.OnTabChangeListener() {
            @Override
            public void onTabSelected(int index) {
                tabIndex = index;
                if (index == 0) {// 公享舒动
                    displayItems.clear();
                    displayItems.addAll(headerItems);
                    displayItems.addAll(communityItems);
                    homepageAdapter.setItems(displayItems);
                    if (communityTotal == ZoneApi.defaultPageSize) {
                        recyclerView.setNoMore(false);
                    }
                } else {// 个人喜欢
                    displayItems.clear();
                    displayItems.addAll(headerItems);
                    displayItems.addAll(likeItems);
                    homepageAdapter.setItems(displayItems);
                    if (likeTotal == ZoneApi.defaultPageSize) {
                        recyclerView.setNoMore(false);
                    }

                }
            }
        });

    }

    /**
     * Left empty: this activity looks its views up directly in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    /**
     * Left empty as well, since onCreate builds the list and its listeners itself.
     */
    @Override
    protected void initView() {

    }

    /**
     * The id is passed in the Intent and read in onCreate.
     */
    public static void start(Context context, String users) {
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("userId", users);
        context.startActivity(intent);
    }

    /**
     * 请求舒社区数据
     *
     * @param userId
     * @param communityPage
     * @param what
     * @param showProgress
     */
    public void requestCommunity(String userId, int communityPage, int what, boolean showProgress) {
        // The reply is posted to handler with the given code: 110 rebinds the whole homepage, 111
        // appends a page of posts.
        ZoneApi.getAttentionHomePage(PersonalHomepageActivity.this, userId, communityPage, handler, what, showProgress);
    }

    /**
     * 喜欢流动列表
     *
     * @param userIds  用户id
     * @param page     页码
     * @param what     what值
     * @param progress 是否显示进度
     */
    public void requestLikes(String userIds, int page, int what, boolean progress) {
        // ZoneApi.getPersonalLikes takes the page before the user id, the reverse of this method's
        // order; code 112 replaces the likes and 113 appends them.
        ZoneApi.getPersonalLikes(PersonalHomepageActivity.this, page, userIds, handler, what, progress);
    }

    /**
     * 添加更多舒社区内容
     *
     * @param personalHomePageBean
     */
    private void appendCommunity(PersonalHomePageBean personalHomePageBean) {
        List<GetcommunityEntity> getCommunity = null;
        // Only the posts list of the reply is read; counts, user info and communityTotal stay as
        // the last 110 reply left them.
        getCommunity = personalHomePageBean.getData().getGetcommunity();

        if (getCommunity != null) {
            for (int i = 0; i < getCommunity.size(); i++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(2);
                item.setValue(personalHomePageBean.getData().getGetcommunity().get(i));
                // New rows go after the cached ones, keeping server page order.
                communityItems.add(item);
            }
        }
        // Rebuilt so the header stays first and the appended posts show at once.
        displayItems.clear();
        displayItems.addAll(headerItems);
        displayItems.addAll(communityItems);
        homepageAdapter.setItems(displayItems);
    }

    /**
     * 绑定个人主页
     *
     * @param personalHomePageBean
     */
    private void bindHomePage(PersonalHomePageBean personalHomePageBean) {
        // Clears shown and cached posts so a repeated 110 reply does not duplicate them.
        displayItems.clear();
        communityItems.clear();
        // Both counts arrive as strings; a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        likeCount = Integer.parseInt(personalHomePageBean.getData().getLikeCount());
        communityCount = Integer.parseInt(personalHomePageBean.getData().getCommunityCount());
        communityList = personalHomePageBean.getData().getGetcommunity();

        /**
         * 头部视图
         */
        UserInfoEntity userInfo = personalHomePageBean.getData().getUserInfo();
        if (userInfo != null) {
            // The title uses the nickname when present, otherwise the masked phone number.
            if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                titleText.setText(userInfo.getNick_name() + "\u7684\u4e3b\u9875");
            } else {
                String phoneNumber = "";
                String uName = userInfo.getTel_no();
                // Only 11-character numbers are masked: "12345678901" becomes "123****8901". Any
                // other length leaves phoneNumber empty, so the title shows just the fixed suffix.
                if (uName.length() == 11) {
                    phoneNumber = uName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                titleText.setText(phoneNumber + "\u7684\u4e3b\u9875");
            }
        }
        ValueHolder item1 = new ValueHolder();
        item1.setIndex(1);
        // The header row carries the whole reply bean for the adapter to draw.
        item1.setValue(personalHomePageBean);
        headerItems.add(item1);

        /**
         * 公享舒动
         */
        if (communityList != null) {
            // Only updated when the list is present; a null list keeps the previous total.
            communityTotal = communityList.size();
            for (int i = 0; i < communityTotal; i++) {
                ValueHolder item2 = new ValueHolder();
                item2.setIndex(2);
                item2.setValue(personalHomePageBean.getData().getGetcommunity().get(i));
                communityItems.add(item2);
            }
        }
        // An empty posts list still gets one value-less row of index 3 under the header.
        if (communityItems.size() == 0) {
            ValueHolder item3 = new ValueHolder();
            item3.setIndex(3);
            communityItems.add(item3);
        }

        displayItems.addAll(headerItems);
        displayItems.addAll(communityItems);
        homepageAdapter.setItems(displayItems);
    }

    /*
	 * 加载喜欢列表数据
	 * @param personalLike
	 */
    private void bindLikeList(PersonalLikeBean personalLike) {
        // Only the likes cache is rebuilt; displayItems is untouched, so new likes appear once
        // onTabSelected or appendLikes rebuilds the shown list.
        likeItems.clear();
        if (personalLike.getData() != null) {
            likeTotal = personalLike.getData().size();
            for (int i = 0; i < personalLike.getData().size(); i++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(2);
                item.setValue(personalLike.getData().get(i));
                likeItems.add(item);
            }
        }
        // Same placeholder rule as for posts: an empty result becomes one index 3 row.
        if (likeItems.size() == 0) {
            ValueHolder item3 = new ValueHolder();
            item3.setIndex(3);
            likeItems.add(item3);
        }
    }

    /**
     * 分页加载数据
     *
     * @param personalLike
     */
    private void appendLikes(PersonalLikeBean personalLike) {
        // likeTotal is not updated here, so the load-more decision still rests on the first likes
        // page.
        if (personalLike.getData() != null) {
            for (int i = 0; i < personalLike.getData().size(); i++) {
                ValueHolder item = new ValueHolder();
                item.setIndex(2);
                item.setValue(personalLike.getData().get(i));
                likeItems.add(item);
            }
        }
        displayItems.clear();
        displayItems.addAll(headerItems);
        displayItems.addAll(likeItems);
        homepageAdapter.setItems(displayItems);
    }

    /**
     * Created on the main thread, so replies are handled there; msg.what picks the reply type and
     * msg.obj is cast to the bean that type carries.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    homePageBean = (PersonalHomePageBean) msg.obj;
                    // The reply counts as successful only when its error field is the string "0".
                    if ("0".equals(homePageBean.getError())) {
                        bindHomePage(homePageBean);
                        //请求喜欢列表数据
                        requestLikes(userId, communityPage, 112, false);
                    } else {
                        // A null or empty server message falls back to a fixed network-error text.
                        boolean empty = homePageBean.getMsg() == null || "".equals(homePageBean.getMsg());
                        String toast = empty ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc" : homePageBean.getMsg();
                        DisplayToast(toast);
                    }
                    break;
                case 111:
                    homePageBean = (PersonalHomePageBean) msg.obj;
                    if ("0".equals(homePageBean.getError())) {
                        appendCommunity(homePageBean);
                    } else {
                        String toastString = TextUtils.isEmpty(homePageBean.getMsg()) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc" : homePageBean.getMsg();
                        DisplayToast(toastString);
                    }
                    break;
                case 112://喜欢列表请求
                    PersonalLikeBean personalLike = (PersonalLikeBean) msg.obj;
                    // Like replies that fail or are null are dropped without a toast.
                    if (personalLike != null && ("0".equals(personalLike.getError()))) {
                        bindLikeList(personalLike);
                    }
                    break;
                case 113://喜欢列表分页处理
                    personalLike = (PersonalLikeBean) msg.obj;
                    if (personalLike != null && ("0".equals(personalLike.getError()))) {
                        appendLikes(personalLike);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every message, unknown codes included, ending the current refresh or
            // load-more state before the wrapper adapter is told the data changed.
            recyclerView.refreshComplete(ZoneApi.defaultPageSize);
            wrapperAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Holds the latest posts reply, written by codes 110 and 111.
     */
    PersonalHomePageBean homePageBean;

    @Override
    public void onClick(View v) {
        // Only the return button registers this listener; it closes the page.
        switch (v.getId()) {
            case R.id.personal_homepage_return:
                finish();
                break;
            default:
                break;
        }
    }
}
