/*
 * Builds a scrollable page of modules from server data and keeps the page's overlay and header
 * state in step with it. loadData either requests the page from the network, with the reply
 * arriving in the handler under code 120, or falls back to a JSON copy cached in preferences under
 * "recommandData". renderModules clears the content layout and adds one view per module, choosing
 * each by a prefix parsed from the module's comRemark. The channel, seckill and storekill views
 * are created once and reused across renders, while most other module views are rebuilt each time.
 * The new-person welfare overlay is decided in renderModules or by a follow-up reply under code
 * 220, and scroll events are forwarded to the host activity and to an optional refresh listener.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.daltafen.aolaigo.ui.homenative.bean.NewPersonBean;
import com.daltafen.aolaigo.ui.homenative.view.BaseHomeView;
import com.daltafen.aolaigo.ui.homenative.view.HomeActView;
import com.daltafen.aolaigo.ui.homenative.view.HomeBannerView;
import com.daltafen.aolaigo.ui.homenative.view.HomeChannelView;
import com.daltafen.aolaigo.ui.homenative.view.HomeCommonTitleHeader;
import com.daltafen.aolaigo.ui.homenative.view.HomeGuessView;
import com.daltafen.aolaigo.ui.homenative.view.HomePageHotNewsView;
import com.daltafen.aolaigo.ui.homenative.view.HomePageHotView;
import com.daltafen.aolaigo.ui.homenative.view.HomeStoreBrandView;
import com.daltafen.aolaigo.ui.homenative.view.HomeTwoBannerView;
import com.daltafen.aolaigo.ui.homenative.view.MyRefreshScrollView;
import com.daltafen.aolaigo.ui.homenative.view.NewHomeStoreBrandView;
import com.daltafen.aolaigo.ui.homenative.view.ObservableScrollView2;
import com.daltafen.aolaigo.ui.homenative.view.QualityBuyingView;
import com.daltafen.aolaigo.ui.homenative.view.SecondkillView;
import com.daltafen.aolaigo.ui.homenative.view.StorekillView;
import com.daltafen.aolaigo.ui.homenative.view.ViewFactory;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.PullToRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as its own click, scroll and pull-to-refresh listener, so the three interfaces are wired in
 * createView by passing this.
 */
public class NativeFragment extends CommonFragment implements View.OnClickListener, MyRefreshScrollView.OnScrollListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Null unless setRefreshListener is called, so every use checks for null first.
     */
    private RefreshStateListener refreshListener;
    /**
     * Assigned in onAttach, which throws unless the host activity implements HideShowListener, so
     * it is used below without a null check.
     */
    private HideShowListener hideShowListener;//隐藏显示首页tab菜单栏

    public MyRefreshScrollView scrollView;
    /**
     * Most of these are replaced by a new view on each render; channelView is the exception and
     * keeps its instance once created.
     */
    private BaseHomeView bannerView, rotationView, channelView, hotNewsView,
            aolaiHotNewsView, newmanView, twoBannerView;
    private LinearLayout contentLayout;
    private PullToRefreshView refreshView;
    /**
     * secKillView and storeKillView are created at most once and then reused, so later renders
     * re-add and re-initialise the same view objects.
     */
    private BaseHomeView secKillView, storeKillView, titleView,
            brandSwiperView, storeBrandView, guessView;
    private ImageView topButton;
    /**
     * channelRootView keeps the channel view's root so it can be re-added after renderModules
     * clears the content layout.
     */
    private View leftView, rightView, channelRootView;
    private RelativeLayout personPicLayout;
    private SimpleDraweeView personPicView;
    /**
     * First entry of the latest "newWelfare" module, passed to goToActivityByType when the overlay
     * is clicked; it stays null until such a module is rendered.
     */
    private HomeCons welfareCons;
    /**
     * Serialises a successful HomeBean into preferences and parses it back when offline or when a
     * request fails.
     */
    Gson json = new Gson();
    /**
     * May be rewritten with AppTools.icon_img_url in front; it is set to "" when the welfare
     * module is outside its time window, which makes a later 220 reply hide the overlay.
     */
    private String welfareImageUrl = "";
    /**
     * Set only by a "storeKillControl" module and never reset, so its value carries into later
     * renders; it affects this render only if that module comes before the storeKill modules in
     * the list.
     */
    private boolean storeKillOpen = true;
    /**
     * Reset to -1 at the start of each render and incremented per "rotationpic" module, so the
     * first one gets position 0.
     */
    private int rotationIndex = -1;

    @Override
    public View createView(LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment returns this view itself, so it is not attached to the container here.
        View view = inflater.inflate(R.layout.native_fragment_layout,
                container, false);
        refreshView = (PullToRefreshView) view
                .findViewById(R.id.home_pulltorefresh);
        scrollView = (MyRefreshScrollView) view
                .findViewById(R.id.mfsv_scroll_layout);
        refreshView.setOnHeaderRefreshListener(this);
        contentLayout = (LinearLayout) view.findViewById(R.id.scroll_inner_linearlayout);
        personPicLayout = (RelativeLayout) view.findViewById(R.id.rl_news_person_pic);
        personPicView = (SimpleDraweeView) view.findViewById(R.id.sdv_news_person_pic);
        topButton = (ImageView) view.findViewById(R.id.home_btn_top);
        leftView = view.findViewById(R.id.view_left);
        rightView = view.findViewById(R.id.view_right);
        // Neither the scroll view nor its inner layout takes focus; after a successful load the
        // handler gives focus to the banner view instead.
        scrollView.setFocusable(false);
        contentLayout.setFocusable(false);
        scrollView.setOnScrollListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // Starts loading before the remaining listeners are set. When offline this renders the
        // cached data synchronously; when online the result comes later through the handler.
        loadData();

        topButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the top, hides the button and asks the host to hide its tab bar.
                // hideShowListener is already set here because onAttach runs before the view is
                // created.
                scrollView.scrollTo(0, 0);
                topButton.setVisibility(View.GONE);
                hideShowListener.onHide();
            }
        });
        scrollView.setOnScrollChangedListener(new ObservableScrollView2.OnScrollChangedListener() {

            @Override
            public void onScrolled(ObservableScrollView2 view, int x, int y,
                                   int oldX, int oldY) {
                // The button shows only when both the old and new offsets are non-zero. For
                // example, scrolling from 0 to 50 hides it, and a following move from 50 to 80
                // shows it.
                if (oldY != 0 && y != 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }

            }
        });
        return view;
    }

    /**
     * Online, it sends request code 120, and rendering and ending the refresh happen in the
     * handler. Offline, it renders the cache (if any), shows a toast and ends the refresh here,
     * because no handler message will arrive.
     */
    public void loadData() {
        String homeBean = PreferenceUtil.getInstance(getActivity()).get(
                "recommandData", "");
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            ZoneApi.getHomeByEnvironment(NativeFragment.this.getActivity(), handler, 120, false);
        } else {
            // An empty string is the default returned when nothing has been cached yet.
            if (!homeBean.equals("")) {
                showHomeData(json.fromJson(homeBean, HomeBean.class));
            }
            Toast.makeText(getActivity(), "请检查网络是否正常", Toast.LENGTH_SHORT).show();
            refreshView.onHeaderRefreshComplete();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 120:
                    // Ends the pull-to-refresh state before looking at the result, so it ends on
                    // both success and failure.
                    refreshView.onHeaderRefreshComplete();
                    HomeBean homeBean = (HomeBean) msg.obj;
                    // A reply counts as successful only when its error field equals "0". It then
                    // overwrites the cache, so the next offline or failed load shows this data.
                    if (homeBean != null && "0".equals(homeBean.getError())) {
                        PreferenceUtil.getInstance(getActivity()).put("recommandData", json.toJson(homeBean));
                        showHomeData(homeBean);
                        // bannerView is a field, so if this data had no carousel module it may
                        // still refer to the banner from an earlier render.
                        if (bannerView != null && bannerView.getView() != null) {
                            bannerView.getView().setFocusable(true);
                            bannerView.getView().setFocusableInTouchMode(true);
                            bannerView.getView().requestFocus();
                        }
                    } else {
                        // On failure or a null reply the cached page is shown instead. The server
                        // message is toasted only when a reply object exists.
                        String data = PreferenceUtil.getInstance(getActivity()).get("recommandData", "");
                        if (!data.equals("")) {
                            HomeBean bean = json.fromJson(data, HomeBean.class);
                            showHomeData(bean);
                        }
                        if (homeBean != null) {
                            Toast.makeText(getActivity(), homeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 220:
                    NewPersonBean bean = (NewPersonBean) msg.obj;
                    try {
                        // The overlay shows only when the reply's data flag is true, a welfare URL
                        // was set by renderModules and AppActivityManager.enableUpload is still
                        // true.
                        if (bean.isData()) {
                            if (!TextUtils.isEmpty(welfareImageUrl) && AppActivityManager.enableUpload) {
                                // A relative path gets AppTools.icon_img_url prepended, while a
                                // value containing "http" is kept. The result is stored back, so a
                                // path that has been prefixed once is not prefixed again.
                                welfareImageUrl = welfareImageUrl.contains("http") ? welfareImageUrl : AppTools.icon_img_url + welfareImageUrl;
                                personPicView.setImageURI(Uri.parse(welfareImageUrl));
                                personPicLayout.setVisibility(View.VISIBLE);
                            } else {
                                personPicLayout.setVisibility(View.GONE);
                            }
                        } else {
                            personPicLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Delegates directly to renderModules; both the network and cache paths render through it.
     */
    public void showHomeData(HomeBean data) {
        renderModules(data);
    }

    public void renderModules(HomeBean data) {
        // Removes every child first, so the reused channel, seckill and storekill views can be
        // added again without a duplicate parent.
        rotationIndex = -1;
        contentLayout.removeAllViews();//清除所有的view

        if (data != null) {
            List<HomeData> modules = data.getData();

            if (modules != null) {
                // prefix, screen_type and hh are declared outside the loop, so a module without
                // usable values inherits them from the previous module. The starting values are
                // "", 1 and 200.
                String prefix = "";
                int screen_type = 1;
                int hh = 200;

                for (int i = 0; i < modules.size(); i++) {
                    if (!TextUtils.isEmpty(modules.get(i).getScreen_type())) {
                        // The server value is incremented by one; for example "2" gives
                        // screen_type 3, which HomeActView below uses as a column width of 720 / 3
                        // = 240.
                        screen_type = Integer.valueOf(modules.get(i).getScreen_type()) + 1;
                    }
                    // 无标签或格式不符时沿用上一个模块的标签
                    String comRemark = modules.get(i).getComRemark();
                    // For example, "rotationpic-300" gives prefix "rotationpic" and hh 300, and
                    // "icons" gives prefix "icons". "a-b-c" splits into three parts, so both
                    // values stay as they were. A non-numeric height makes Integer.valueOf throw
                    // NumberFormatException.
                    if (comRemark != null) {
                        if (comRemark.contains("-")) {
                            String[] str = comRemark.split("-");
                            if (str.length == 2) {
                                prefix = str[0];
                                hh = Integer.valueOf(str[1]);
                            }
                        } else {
                            prefix = comRemark;
                        }
                    }
                    // An unrecognised prefix, including the initial "", adds nothing for that
                    // module.
                    switch (prefix) {
                        case "carousel"://轮播图
                            bannerView = ViewFactory.create(HomeBannerView.class, getActivity());
                            bannerView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.x320)));
                            contentLayout.addView(bannerView.getView());
                            bannerView.initData(modules.get(i));
                            break;
                        // The height is hh / 2 dp, so "rotationpic-300" gives 150 dp. The view is
                        // added only when its first entry's time window contains the server time,
                        // but the index is advanced even when it is skipped.
                        case "rotationpic"://滚动广告图
                            rotationIndex++;
                            rotationView = ViewFactory.create(HomeBannerView.class, getActivity());
                            rotationView.setPosition(rotationIndex);
                            rotationView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, ImageUrlUtils.dip2px(getContext(), hh / 2)));
                            if (modules.get(i).getCons().size() > 0) {
                                Boolean flag = ImageUrlUtils.isInTime(modules.get(i).getCons().get(0).getMs_s_time(),
                                        modules.get(i).getCons().get(0).getMs_e_time(), data.getTime());
                                if (flag) {
                                    contentLayout.addView(rotationView.getView());
                                    rotationView.initData(modules.get(i));
                                }
                            }
                            break;
                        case "countdownimg"://活动楼层：倒计时广告图
                        case "countdownimg0"://活动楼层：活动整图
                        case "countdownimg1"://活动楼层：无倒计时广告图
                        case "countdownimg2"://活动楼层：无倒计时广告图（间白）
                        case "countdownimg3"://活动楼层：无倒计时广告图（间砖）
                        case "timeactivity0"://活动楼层：倒计时广告图（单列）
                        case "timeactivity1"://活动楼层：倒计时广告图（两列）
                        case "timeactivity2"://活动楼层：倒计时广告图（三列）
                        case "timeactivity3"://活动楼层：倒计时广告图（五列）
                        case "selfhelp"://活动楼层：自助购
                        case "aolairecommend0"://专题活动推荐(半屏)
                        case "aolairecommend1"://专题活动推荐(品牌系列)
                        case "aolairecommend2"://专题活动推荐(商品系列)
                            // The width passed is 720 / screen_type using integer division, so
                            // screen_type 3 gives 240 and 7 gives 102.
                            HomeActView room = (HomeActView) ViewFactory.create(HomeActView.class, getActivity());
                            room.setType(screen_type, 720 / screen_type, hh, prefix);
                            contentLayout.addView(room.getView());
                            room.setServerCurrentTime(data.getTime());
                            room.initData(modules.get(i));
                            break;
                        case "icons"://频道图标
                            // This view is created once; later renders re-add the same root view
                            // and re-initialise it with the new module.
                            if (channelView == null) {
                                channelView = ViewFactory.create(HomeChannelView.class, getActivity());
                                channelRootView = channelView.getView();
                            }
                            contentLayout.addView(channelRootView);
                            channelView.setServerCurrentTime(data.getTime());
                            channelView.initData(modules.get(i));
                            break;
                        case "iconsBgImg"://频道图标背景图
                            // The background module may come before or after "icons". It creates
                            // the shared view if needed but does not add it, so the view appears
                            // only when an "icons" module is also present.
                            if (channelView == null) {
                                channelView = ViewFactory.create(HomeChannelView.class, getActivity());
                                channelRootView = channelView.getView();
                            }
                            channelView.setServerCurrentTime(data.getTime());
                            ((HomeChannelView) channelView).setbgUrl(modules.get(i));
                            ((HomeChannelView) channelView).setbgImg();
                            break;
                        case "bigImgproductswiper"://轮播大图
                            brandSwiperView = ViewFactory.create(HomeStoreBrandView.class, getActivity());
                            contentLayout.addView(brandSwiperView.getView());
                            brandSwiperView.setServerCurrentTime(data.getTime());
                            brandSwiperView.initData(modules.get(i));
                            break;
                        case "newman"://新手专享
                            newmanView = ViewFactory.create(QualityBuyingView.class, getActivity());
                            contentLayout.addView(newmanView.getView());
                            newmanView.setServerCurrentTime(data.getTime());
                            newmanView.initData(modules.get(i));
                            break;
                        case "secKill"://天天秒杀
                            // setbgImg runs after initData here and again in the "sKillbgImg"
                            // branch, so the background is applied whichever of the two modules
                            // comes first.
                            if (secKillView == null) {
                                secKillView = ViewFactory.create(SecondkillView.class, getActivity());
                            }
                            contentLayout.addView(secKillView.getView());
                            secKillView.setServerCurrentTime(data.getTime());
                            secKillView.initData(modules.get(i));
                            ((SecondkillView) secKillView).setbgImg();
                            break;
                        case "sKillbgImg"://天天秒杀名称图标
                            if (secKillView == null) {
                                secKillView = ViewFactory.create(SecondkillView.class, getActivity());
                            }
                            secKillView.setServerCurrentTime(data.getTime());
                            ((SecondkillView) secKillView).setbgUrl(modules.get(i));
                            ((SecondkillView) secKillView).setbgImg();
                            break;
                        case "storeKill"://品质团购
                            // Skipped entirely while storeKillOpen is false, which also skips
                            // creating the view.
                            if (storeKillOpen) {
                                if (storeKillView == null) {
                                    storeKillView = ViewFactory.create(StorekillView.class, getActivity());
                                }
                                contentLayout.addView(storeKillView.getView());
                                storeKillView.setServerCurrentTime(data.getTime());
                                storeKillView.initData(modules.get(i));
                                ((StorekillView) storeKillView).setbgImg();
                            }
                            break;
                        case "storeKillbgImg"://品质团购名称图标
                            if (storeKillOpen) {
                                if (storeKillView == null) {
                                    storeKillView = ViewFactory.create(StorekillView.class, getActivity());
                                }
                                storeKillView.setServerCurrentTime(data.getTime());
                                ((StorekillView) storeKillView).setbgUrl(modules.get(i));
                                ((StorekillView) storeKillView).setbgImg();
                            }
                            break;
                        case "commodity"://猜你喜欢
                            guessView = ViewFactory.create(HomeGuessView.class, getActivity());
                            contentLayout.addView(guessView.getView());
                            guessView.setServerCurrentTime(data.getTime());
                            guessView.initData(modules.get(i));
                            break;
                        case "aolaigotitle"://奥莱购标题
                            titleView = ViewFactory.create(HomeCommonTitleHeader.class, getActivity());
                            contentLayout.addView(titleView.getView());
                            titleView.initData(modules.get(i));
                            break;
                        case "twocarousel"://左右轮播图
                            twoBannerView = ViewFactory.create(HomeTwoBannerView.class, getActivity());
                            // The x200 height is set only when the module has entries; otherwise
                            // the view keeps whatever layout params the factory gave it.
                            if (modules.get(i).getCons().size() > 0) {
                                twoBannerView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        (int) getResources().getDimension(R.dimen.x200)));
                            }
                            contentLayout.addView(twoBannerView.getView());
                            twoBannerView.initData(modules.get(i));
                            break;
                        case "storebigbrand"://品牌闪购
                            storeBrandView = ViewFactory.create(NewHomeStoreBrandView.class, getActivity());
                            contentLayout.addView(storeBrandView.getView());
                            storeBrandView.setServerCurrentTime(data.getTime());
                            storeBrandView.initData(modules.get(i));
                            break;
                        case "hotnews": //首页热点新闻
                            hotNewsView = ViewFactory.create(HomePageHotView.class, getActivity());
                            contentLayout.addView(hotNewsView.getView());
                            hotNewsView.setServerCurrentTime(data.getTime());
                            hotNewsView.initData(modules.get(i));
                            break;
                        case "aolaihotnews": //首页热点新闻
                            aolaiHotNewsView = ViewFactory.create(HomePageHotNewsView.class, getActivity());
                            contentLayout.addView(aolaiHotNewsView.getView());
                            aolaiHotNewsView.setServerCurrentTime(data.getTime());
                            aolaiHotNewsView.initData(modules.get(i));
                            break;
                        // Adds no view; it only stores the first entry's title and subtitle1 in
                        // the static AppTools fields for use elsewhere.
                        case "seckillJumpId": //天天秒杀   品质团购
                            if (modules.get(i).getCons().size() > 0) {
                                AppTools.killId = modules.get(i).getCons().get(0).getTitle();
                                AppTools.killStoreId = modules.get(i).getCons().get(0).getSubtitle1();
                            }
                            break;
                        case "storeKillControl"://品质团购模块是否显示
                            if (modules.get(i).getCons().size() > 0) {
                                HomeCons con = modules.get(i).getCons().get(0);
                                // The flag changes only when both the start and end times are
                                // present; otherwise the previous value stays in effect.
                                if (!TextUtils.isEmpty(con.getMs_s_time()) && !TextUtils.isEmpty(con.getMs_e_time())) {
                                    storeKillOpen = ImageUrlUtils.isInTime(con.getMs_s_time(), con.getMs_e_time(), data.getTime());
                                }
                            }
                            break;
                        case "newWelfare"://新人福利
                            // For a logged-in user the decision is deferred to the 220 reply. A
                            // logged-out user sees the overlay directly when the URL is non-empty
                            // and enableUpload is true. A module with no entries hides the
                            // overlay.
                            if (modules.get(i).getCons().size() > 0) {
                                welfareCons = modules.get(i).getCons().get(0);
                                welfareImageUrl = welfareCons.getSrc();
                                Boolean flag = ImageUrlUtils.isInTime(welfareCons.getMs_s_time(),
                                        welfareCons.getMs_e_time(), data.getTime());
                                if (!TextUtils.isEmpty(welfareImageUrl) && flag) {
                                    if (PreferenceUtil.getInstance(getActivity()).getLogin()) {
                                        ZoneApi.getNewPersonInfo(getActivity(), handler, 220, false);
                                    } else {
                                        if (!TextUtils.isEmpty(welfareImageUrl) && AppActivityManager.enableUpload) {
                                            welfareImageUrl = welfareImageUrl.contains("http") ? welfareImageUrl : AppTools.icon_img_url + welfareImageUrl;
                                            personPicView.setImageURI(Uri.parse(welfareImageUrl));
                                            personPicLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            personPicLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Clearing the URL makes any 220 reply that arrives later take
                                    // its hide branch.
                                    welfareImageUrl = "";
                                    personPicLayout.setVisibility(View.GONE);
                                }
                            } else {
                                personPicLayout.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible, a logged-in user triggers a new 220 request, so the
        // overlay can change after login without a full reload.
        if (isVisibleToUser) {
            if (PreferenceUtil.getInstance(getActivity()).getLogin()) {
                ZoneApi.getNewPersonInfo(getActivity(), handler, 220, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until a render has created the guess view. After that, a logged-in user
        // refreshes only that view, while a logged-out user reloads the whole page through code
        // 120.
        if (guessView != null) {
            if (PreferenceUtil.getInstance(getActivity()).getLogin()) {
                ((HomeGuessView) guessView).requestCollectGoodsData();
            } else {
                ZoneApi.getHomeByEnvironment(getActivity(), handler, 120, false);
            }
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Posts a refresh event on the default EventBus before reloading, so subscribers are
        // notified even when the device is offline.
        EventBus.getDefault().post(new UrlDataBean("refresh"));
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_left:
                // Clearing the static enableUpload flag also stops later renders and 220 replies
                // from showing the overlay again, because both check it.
                AppActivityManager.enableUpload = false;
                personPicLayout.setVisibility(View.GONE);
                break;
            case R.id.view_right:
                ((BaseFragmentActivity) getActivity()).goToActivityByType(welfareCons, "");
                break;
        }
    }

    /**
     * Optional callbacks for scroll direction: onRefresh is sent on scroll-down and
     * onRefreshFinish on scroll-up.
     */
    public interface RefreshStateListener {
        void onRefresh();

        void onRefreshFinish();
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshListener(RefreshStateListener listener) {
        this.refreshListener = listener;
    }

    /**
     * The host activity must implement this; onAttach throws a ClassCastException otherwise.
     */
    public interface HideShowListener {
        void onHide();

        void onShow();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with a message, so attaching to an activity that does not
            // implement HideShowListener fails immediately.
            hideShowListener = (HideShowListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("class must be onHideOrShowViewListener");
        }
    }

    //滚动状态：上滚  隐藏
    @Override
    public void onScrollUp() {
        // Scrolling up notifies the refresh listener, if set, and then always asks the host to
        // hide its tab bar.
        if (this.refreshListener != null) {
            this.refreshListener.onRefreshFinish();
        }
        this.hideShowListener.onHide();
    }

    //滚动状态：下滚  显示
    @Override
    public void onScrollDown() {
        // Scrolling down mirrors onScrollUp: it sends onRefresh if a listener is set, then asks
        // the host to show its tab bar.
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
        this.hideShowListener.onShow();
    }
}
