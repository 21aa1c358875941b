/*
 * Plays a video for the code passed in the "live_code" extra, then shows the store, product,
 * coupon and red-packet details that go with it. The same code is the key for the ZoneApi detail
 * request and the fileId of the SuperPlayer model built in onCreate. The detail reply comes back
 * through handler, which copies its lists and models into fields and calls initData. initData
 * starts playback, picks one of two page layouts, fills the store cards and hands the lists to the
 * tab fragments made in getFragment. The player follows the activity's resume, pause and destroy
 * calls, and its full/small callback changes the player's height.
 */
package com.daltafen.aolaigo.ui.liveplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.findmall.SingleMallActivity;
import com.daltafen.aolaigo.ui.liveplayer.adapter.CommonTabPagerAdapter;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailCouponListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailLiveModelBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailPruductListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailRedPacketListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailStoreModelBean;
import com.daltafen.aolaigo.ui.liveplayer.fragment.CouponFragment;
import com.daltafen.aolaigo.ui.liveplayer.fragment.ProductFragment;
import com.daltafen.aolaigo.ui.liveplayer.fragment.RedpacketFragment;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ImageResizer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.TCVodControllerSmall;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the adapter's TabPagerListener, so the pager asks this class for each page's fragment,
 * and as the player's full/small listener, so player mode changes resize the view.
 */
public class VideoPlayerActivity extends BaseFragmentActivity implements CommonTabPagerAdapter.TabPagerListener, TCVodControllerSmall.OnIsFullOrSmallListener {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.cdl_layout)
    CoordinatorLayout cdlLayout;
    @BindView(R.id.srl_layout)
    ScrollView srlLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.main_super_player_view)
    SuperPlayerView mainSuperPlayerView;
    @BindView(R.id.iv_live_main_img)
    SimpleDraweeView ivLiveMainImg;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Views ending in "2" are a second copy of the store card: initStoreData writes the same
     * values to both sets, and onViewClicked handles each id and its "2" twin the same way.
     */
    @BindView(R.id.sdv_sotre_list_pic2)
    SimpleDraweeView sdvSotreListPic2;
    @BindView(R.id.sotre_list_name2)
    TextView sotreListName2;
    @BindView(R.id.sotre_list_name_type2)
    TextView sotreListNameType2;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_sotre_list_time2)
    TextView tvSotreListTime2;
    @BindView(R.id.tv_sotre_list_phone2)
    TextView tvSotreListPhone2;
    @BindView(R.id.sotre_list_count2)
    TextView sotreListCount2;
    @BindView(R.id.bt_go_see2)
    Button btGoSee2;
    @BindView(R.id.ll_content_layout2)
    LinearLayout llContentLayout2;
    @BindView(R.id.sdv_sotre_list_pic)
    SimpleDraweeView sdvSotreListPic;
    @BindView(R.id.sotre_list_name)
    TextView sotreListName;
    @BindView(R.id.sotre_list_name_type)
    TextView sotreListNameType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sotre_list_time)
    TextView tvSotreListTime;
    @BindView(R.id.tv_sotre_list_phone)
    TextView tvSotreListPhone;
    @BindView(R.id.sotre_list_count)
    TextView sotreListCount;
    @BindView(R.id.bt_go_see)
    Button btGoSee;
    @BindView(R.id.ll_content_layout)
    LinearLayout llContentLayout;
    @BindView(R.id.cl_store_data)
    LinearLayout clStoreData;
    @BindView(R.id.sv_store_data)
    LinearLayout svStoreData;


    /**
     * Stay null until a detail reply with what 100 passes the checks in handler; initData and
     * initStoreData read them after that.
     */
    private List<VideoDetailCouponListBean> coupon_list;
    private List<VideoDetailRedPacketListBean> redpacket_list;
    private List<VideoDetailPruductListBean> product_list;
    private VideoDetailLiveModelBean live_model;
    private VideoDetailStoreModelBean store_model;
    private CommonTabPagerAdapter adapter;
    /**
     * Set in getFragment when the adapter asks for a page, so each stays null until its page has
     * been created.
     */
    private ProductFragment productFragment;
    private CouponFragment couponFragment;
    private RedpacketFragment redpacketFragment;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Built in onCreate and only played in initData, so playback waits for the detail reply.
     */
    private SuperPlayerModel model;
    /**
     * Holds the same view as mainSuperPlayerView, looked up again by id; the lifecycle methods use
     * this one without a null check.
     */
    private SuperPlayerView mSuperPlayerView;
    /**
     * Default display size read once in onCreate; height is the player height that setFullPlayer
     * uses.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added to the window before super.onCreate and
        // setContentView run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveplayer_video_main_player_layout3);
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        String videoUrl = mIntent.getStringExtra("live_code");
        // The detail reply comes back on handler with what 100, and initData depends on it; the
        // player settings and tabs below are set up while that request is pending.
        LoadNetRequestData(videoUrl);
        //路径1：配置播放器参数
        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.main_super_player_view);
        // Registers this activity so that setIsFullOrSmall runs when the player switches between
        // full and small.
        mSuperPlayerView.setOnIsFullOrSmallListener(this);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        prefs.maxCacheItem = 5;//此处为需要缓存的视频个数

        //开启硬解
        prefs.enableHWAcceleration = true;
        // 设置渲染模式，充满屏幕或保持原始比例
        prefs.renderMode = 1;

// =============路径2：初始化视频信息=================
        model = new SuperPlayerModel();
        model.appId = 1259781876;

        model.videoId = new SuperPlayerVideoId();
        // The player is given the same code the detail request used, as its fileId.
        model.videoId.fileId = videoUrl;

        // Three pages with these titles; the adapter gets the fragment for each position from
        // getFragment.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 3, Arrays.asList("商品", "优惠券", "红包"), this);

        adapter.setListener(this, 0);
        viewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every created page alive, so the fragment
        // fields keep pointing at live fragments when initData sends them data.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted to the tab layout's queue, so it runs after the tabs have been laid out.
        setIndicatorWidth(tabLayout);

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = manager.getDefaultDisplay().getWidth();   // 屏幕宽（像素，如：480px）
        // Full display height in pixels; setFullPlayer uses it as the player height in full mode.
        height = manager.getDefaultDisplay().getHeight();
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that creates the activity. Only what 100 has a case: the reply to recordLiveView
     * arrives as what 200 and is ignored.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:

                    final VideoDetailBean detailBean = (VideoDetailBean) msg.obj;
                    // Fields are only filled and initData only runs when data is non-null and
                    // the screen is not destroyed. Otherwise playback never starts.
                    if (!isDestroyed() && detailBean.getData() != null && !"".equals(detailBean.getData())) {
                        coupon_list = detailBean.getData().getCoupon_list();
                        live_model = detailBean.getData().getLive_model();
                        product_list = detailBean.getData().getProduct_list();
                        redpacket_list = detailBean.getData().getRedpacket_list();
                        store_model = detailBean.getData().getStore_model();
                        initData();
                    }

                    break;


            }
        }

        ;

    };

    private void LoadNetRequestData(String videoUrl) {
        // The two calls return with different what codes, 100 and 200, so handler can tell the
        // detail reply from the view record.
        ZoneApi.getLiveDetail(this, videoUrl, handler, 100, false);
        ZoneApi.recordLiveView(this, videoUrl, handler, 200, false);
    }

    /**
     * Starts playback, then sets up the page from the detail fields; it runs each time a detail
     * reply passes the checks in handler.
     */
    private void initData() {
        if (mSuperPlayerView != null) {
            //启动播放
            mSuperPlayerView.playWithModel(model);
        }
        if (live_model != null) {
            // show_type 1 shows the collapsing coordinator layout and hides the scroll layout; 2
            // does the reverse and also shows the banner image. Any other value leaves both
            // layouts as the XML set them.
            if (1 == live_model.getShow_type()) {
                srlLayout.setVisibility(View.GONE);
                cdlLayout.setVisibility(View.VISIBLE);
            } else if (2 == live_model.getShow_type()) {
                srlLayout.setVisibility(View.VISIBLE);
                cdlLayout.setVisibility(View.GONE);
                String bar_url = live_model.getBar_url();
                if (!TextUtils.isEmpty(bar_url)) {
                    ivLiveMainImg.setVisibility(View.VISIBLE);
                    // A relative path gets the image base prefixed, so "a/b.jpg" becomes
                    // AppTools.icon_img_url + "a/b.jpg"; any string that contains "http" anywhere
                    // is used as it is.
                    if (!bar_url.contains("http")) {
                        bar_url = AppTools.icon_img_url + bar_url;
                    }

                    // The banner is scaled to the screen width in pixels from getWidth.
                    ImageResizer.loadImageScaled(ivLiveMainImg, bar_url, getWidth());
                } else {
                    ivLiveMainImg.setVisibility(View.GONE);
                }
            }

        }
        // Both store containers are shown or hidden together, and initStoreData runs only when
        // store_model is non-null, which it needs.
        if (store_model != null) {
            clStoreData.setVisibility(View.VISIBLE);
            svStoreData.setVisibility(View.VISIBLE);
            initStoreData();
        } else {
            clStoreData.setVisibility(View.GONE);
            svStoreData.setVisibility(View.GONE);
        }
        // Only fragments already created get their list; a fragment made after this runs gets
        // nothing from this call.
        if (productFragment != null) {
            productFragment.setData(product_list);
        }
        if (couponFragment != null) {
            couponFragment.setData(coupon_list);
        }
        if (redpacketFragment != null) {
            redpacketFragment.setData(redpacket_list);
        }

    }

    /**
     * Needs store_model to be non-null, which initData checks before calling it.
     */
    private void initStoreData() {
        String logo_img = store_model.getLogo_img();
        if (!TextUtils.isEmpty(logo_img)) {
            // Same prefix rule as the banner: a logo path without "http" is joined to
            // AppTools.icon_img_url.
            if (!logo_img.contains("http")) {
                logo_img = AppTools.icon_img_url + logo_img;
            }
            final Uri uri = Uri.parse(logo_img);

            // One request, resized to at most 300 by 300 and auto-rotated, is shared by both store
            // images.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(300, 300))
                    .setAutoRotateEnabled(true)
                    .build();

            // Passing the view's current controller lets Fresco reuse it rather than build a new
            // one.
            PipelineDraweeController mDraweeController2 = (PipelineDraweeController)

                    Fresco.

                            newDraweeControllerBuilder().

                            setOldController(sdvSotreListPic2.getController()).

                            // 设置网络请求的 uri
                            setImageRequest(imageRequest).
                            build();

// 设置控制器
            sdvSotreListPic2.

                    setController(mDraweeController2);


            PipelineDraweeController mDraweeController1 = (PipelineDraweeController)

                    Fresco.

                            newDraweeControllerBuilder().

                            setOldController(sdvSotreListPic.getController()).

                            // 设置网络请求的 uri
                            setImageRequest(imageRequest).
                            build();

// 设置控制器
            sdvSotreListPic.

                    setController(mDraweeController1);
        } else {

            // With no logo, both images are cleared so neither one keeps an earlier picture.
            sdvSotreListPic2.setImageURI((Uri) null);
            sdvSotreListPic.setImageURI((Uri) null);

        }

        sotreListName2.setText(store_model.getStore_name());
        sotreListName.setText(store_model.getStore_name());
        tvAddress.setText(store_model.getAddress());
        tvAddress2.setText(store_model.getAddress());
        // Days and hours are joined by a space, so "Mon-Fri" and "9:00-18:00" show as "Mon-Fri
        // 9:00-18:00".
        tvSotreListTime.setText(store_model.getBusiness_days() + " " + store_model.getBusiness_hours());
        tvSotreListTime2.setText(store_model.getBusiness_days() + " " + store_model.getBusiness_hours());
        tvSotreListPhone.setText((store_model.getStore_phone()));
        tvSotreListPhone2.setText((store_model.getStore_phone()));
        // The shop count is followed by a fixed Chinese suffix, so a count of 12 shows as "12人有逛".
        sotreListCount.setText(store_model.getShop_count() + "人有逛");
        sotreListCount2.setText(store_model.getShop_count() + "人有逛");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when getPlayState returns 1, and it is then moved from play
        // mode 3 to mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is skipped when the player is in play mode 3.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is released first, then reset unless it is in play mode 3.
        super.onDestroy();
        //恢复播放器初始状态
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }


    }


    /**
     * From Lollipop on, it clears the translucent flags, lays content out behind a transparent
     * status bar and draws the bar background itself. On KitKat it sets the translucent flag on
     * the window attributes. From Marshmallow on, a second setSystemUiVisibility call sets light
     * status-bar icons and layout-fullscreen; that call replaces the earlier flags, so
     * LAYOUT_STABLE is dropped.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();

            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    @Override
    public Fragment getFragment(int itemPosition, int type) {
        // Position 0 gives a product fragment of type VIDEO, position 1 a coupon fragment, and any
        // other position a red-packet fragment. Each call makes a new instance and replaces the
        // matching field.
        if (itemPosition == 0) {
            productFragment = ProductFragment.newInstance(itemPosition);
            productFragment.setType(ProductFragment.VIDEO);
            return productFragment;
        } else if (itemPosition == 1) {
            couponFragment = CouponFragment.newInstance(itemPosition);
            return couponFragment;
        } else {
            redpacketFragment = RedpacketFragment.newInstance(itemPosition);
            return redpacketFragment;
        }

    }

    /**
     * Makes each tab as wide as its text and adds 20dp margins on both sides, so the indicator
     * under a tab matches its text width.
     */
    public void setIndicatorWidth(TabLayout mTabLayout) {
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The tab layout's first child is the strip that holds the tab views.
                    LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                    int padingX = DensityUtils2.dip2px(mTabLayout.getContext(), 20.0F);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        // Reads the tab view's private mTextView field by reflection. If the field
                        // is missing or can't be read, the error is printed and the remaining tabs
                        // are left as they were, while tabs already handled keep their new sizes.
                        Field mField = tabView.getClass().getDeclaredField("mTextView");
                        mField.setAccessible(true);

                        TextView mTextView = (TextView) mField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        // A text view that hasn't been laid out yet reports width 0; measure(0, 0)
                        // measures it with UNSPECIFIED specs, so it gets its natural text width.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // A tab whose text measures 96px gets width 96, with padingX on each side
                        // as margins.
                        params.width = width;
                        params.leftMargin = padingX;
                        params.rightMargin = padingX;

                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the current display width in pixels from the resource display metrics; initData uses
     * it to scale the banner.
     */
    public int getWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //屏幕密度比例，如 xhdpi-2.0
        float density = dm.density;
        //屏幕宽（像素，如：480px）
        int screenWidth = dm.widthPixels;
        //屏幕高（像素，如：800px）
        int screenHeight = dm.heightPixels;

        return screenWidth;
    }

    @OnClick({R.id.tv_sotre_list_phone, R.id.bt_go_see, R.id.ll_content_layout, R.id.tv_sotre_list_phone2, R.id.ll_content_layout2, R.id.bt_go_see2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sotre_list_phone:
            case R.id.tv_sotre_list_phone2:
                // Opens the dialer with the store phone number, so "12345" becomes "tel:12345"; no
                // call is placed without the user.
                Uri data = Uri.parse("tel:" + store_model.getStore_phone());
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                startActivity(intent);
                break;
            case R.id.bt_go_see:
            case R.id.ll_content_layout:
            case R.id.ll_content_layout2:
            case R.id.bt_go_see2:
                // Opens the store page with the store id as a string, the shoppe id and a fixed
                // JSON params string.
                Intent mMall = new Intent(VideoPlayerActivity.this, SingleMallActivity.class);
                mMall.putExtra("storeid", store_model.getId() + "");
                mMall.putExtra("shoppeid", store_model.getShoppe_id());
                // Builds the literal JSON text {"order":"4_2"}.
                mMall.putExtra("params", "{" + "\"order\":\"" + "4_2" + "\"}");
                startActivity(mMall);
                break;
        }
    }

    /**
     * Sets the player to 200dp tall. The cast needs the player's parent to be a LinearLayout;
     * otherwise it throws ClassCastException.
     */
    public void setSmallPlayer() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mSuperPlayerView.getLayoutParams(); //取播放器当前的布局参数

        linearParams.height = DensityUtil.dp2px(200);
        mSuperPlayerView.setLayoutParams(linearParams);
    }

    /**
     * Sets the player to the display height captured in onCreate. That value isn't read again on
     * rotation, because onConfigurationChanged only calls super.
     */
    public void setFullPlayer() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mSuperPlayerView.getLayoutParams(); //取播放器当前的布局参数

        linearParams.height = height;
        mSuperPlayerView.setLayoutParams(linearParams);
    }

    @Override
    public void setIsFullOrSmall(boolean isLockScreen) {
        if (isLockScreen) {
            setFullPlayer();
        } else {
            setSmallPlayer();

        }

    }
}
