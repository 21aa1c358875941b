/*
 * Drives the personal-center screen: a guest panel or the signed-in user's avatar, name and VIP
 * level, order-status badges, collection and history counts, and rows that open their page or the
 * login page. onCreate binds views, starts an update check and, outside release builds, wires an
 * environment switch. onStart refreshes the cache size and the login-dependent views, and when
 * signed in it requests order statistics that are answered through responseHandler. Avatar changes
 * chain activity results: gallery (request 2) or camera (request 1) feeds a crop (request 3),
 * whose bitmap is saved as a PNG and uploaded. Logout clears the shared AppTools session values
 * and the stored credentials.
 */
package com.daltafen.aolaigo.ui.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.EnvironmentConfig;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.VipLevels;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivateActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenter;
import com.daltafen.aolaigo.ui.me.AccountSecurityActivity;
import com.daltafen.aolaigo.ui.me.AfterService;
import com.daltafen.aolaigo.ui.me.BrowseRecordActivity;
import com.daltafen.aolaigo.ui.me.CollectActivity;
import com.daltafen.aolaigo.ui.me.FeedbackActivity;
import com.daltafen.aolaigo.ui.me.MyProtocol;
import com.daltafen.aolaigo.ui.me.RecommandProductActivity;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.bean.OrderNumber;
import com.daltafen.aolaigo.ui.update.AolaigoUpdateView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Encoder;
import com.daltafen.aolaigo.utils.BitmapCompressor;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.LoginCacheUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.CountBadge;
import com.daltafen.aolaigo.view.RoundImageView;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Activity hosted under a parent MainActivity, as onBackPressed casts getParent(). It extends
 * PersonalEventActivity, so every click first passes through the inherited eventClick. It is the
 * single OnClickListener for all rows, header buttons and avatar-dialog items, and onClick
 * dispatches by view id.
 */
@Deprecated
public class PersonalsActivity extends PersonalEventActivity implements
        View.OnClickListener {

    // 顶部用户信息区域，用户头像，昵称，积分等
    private static LinearLayout guestLayout;
    /**
     * Signed-in header panel, shown exactly when guestLayout is hidden. Both panels are static, so
     * they point at the views of whichever instance ran initViews last.
     */
    private static RelativeLayout userLayout;
    RoundImageView avatarImage;
    private ImageView settingsIconTop;
    private ImageView settingsIconBottom;
    private TextView nameText;
    private TextView vipLevelText;
    private TextView scoreText;
    private TextView addressLinkText;
    private Button loginButton;
    private Button registerButton;

    private TextView collectCountText;
    private TextView browseCountText;

    // 订单统计部分
    private RelativeLayout pendingReceiveLayout;
    private RelativeLayout pendingPayLayout;
    private RelativeLayout pendingShipLayout;
    private RelativeLayout allOrdersLayout;
    /**
     * The three order badges are static and are built in initViews around the matching status
     * icons. showPersonalCounts shows or hides each one from the order statistics.
     */
    private static CountBadge pendingReceiveBadge;
    private static CountBadge pendingPayBadge;
    private static CountBadge pendingShipBadge;
    private ImageView pendingPayIcon;
    private ImageView pendingShipIcon;
    private ImageView pendingReceiveIcon;

    // 账户与优惠一列
    private RelativeLayout couponLayout;
    private RelativeLayout couponActivateLayout;
    private RelativeLayout pointsLayout;
    private RelativeLayout accountSecurityLayout;

    // 消息和服务
    private RelativeLayout messageCenterLayout;
    /**
     * Red-dot frame for the coupon count. setCouponBadgeVisible toggles it, and showPersonalCounts
     * turns it on when the coupon total parses above zero.
     */
    private FrameLayout couponBadgeFrame;
    private RelativeLayout afterServiceLayout;
    /**
     * Number text of the message row, which setMessageBadgeVisible always shows in the opposite
     * state to messageBadgeFrame.
     */
    TextView messageBadgeText;

    // 关于和其他
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout loginPromptLayout;
    private RelativeLayout recommendLayout;

    private FrameLayout messageBadgeFrame;

    // 用于退出登录
    private LinearLayout logoutButtonLayout;
    private Button logoutButton;

    // 下面几个是用于测试版的，即是否切换环境
    private CheckBox environmentCheckBox;
    /**
     * Bound only in non-release builds by setupEnvironment. setEnvironmentChecked and
     * switchEnvironment write the environment label into it, so they must not run in a release
     * build, where it stays null.
     */
    private TextView environmentText;

    private TextView badgeCountText;
    private TextView cacheSizeText;

    /**
     * pickPhotoLayout, takePhotoLayout and cancelText are looked up in the avatar dialog each time
     * showAvatarDialog runs, not in the activity layout.
     */
    private RelativeLayout pickPhotoLayout;

    private RelativeLayout takePhotoLayout;
    /**
     * Set to this activity in onCreate; used for image loading, the network check and the cache
     * size.
     */
    Context context;
    private TextView cancelText;
    /**
     * Holds the last intent built by the three-argument openPageByLoginState and is overwritten on
     * each call.
     */
    private Intent launchIntent;

    // 切换头像的对话框
    private Dialog photoDialog;

    /**
     * Target file handed to the camera as EXTRA_OUTPUT. onActivityResult reads it for request code
     * 1 and rebuilds the same fixed path if the field is null, for example after the activity was
     * recreated while the camera ran.
     */
    private File cameraPhotoFile;

    /**
     * Receives the replies of both server requests made here: the avatar upload, sent with the
     * integer argument 1, and the order statistics, sent with 0.
     */
    private Handler responseHandler = new PersonalsResponseHandler(this);

    private int pageIndex = 0;

    /**
     * Set when the user taps the update row, then passed to AolaigoUpdateView.update as its third
     * argument.
     */
    boolean updateRequested = false;

    /**
     * Application instance, used to raise the two cache-clear flags after the cache is cleared.
     */
    private BaseApplication app;

    /**
     * Holds the persistent login flag, name and password; prf.getLogin() decides whether gated
     * rows open their page or the login page.
     */
    private PreferenceUtil prf;

    /**
     * Editor and preferences for the file aolaigo. In this class they are used only for the
     * environment flag, and both are created in setupEnvironment.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Receives a copy of AppTools.UID in logout before that value is blanked.
     */
    public String prfuid = "";

    /** 通过是否登录决定他的下一步是直接跳到下一页 还是跳去登录页面 */
    private void openPageByLoginState(Context context, Class<?> cls,
                                      int pageIndex) {
        // When signed in, opens cls with the extra position set to pageIndex, which onClick passes
        // as 0 for all orders, 1 for pending payment, 2 for pending shipment and 3 for pending
        // receipt. When signed out, it opens the login page and the index is dropped.
        if (prf.getLogin()) {
            launchIntent = new Intent(context, cls);
            launchIntent.putExtra("position", pageIndex);
        } else {
            launchIntent = new Intent(context, LoginsActivity.class);
        }
        startActivity(launchIntent);
    }

    /**
     * 通过是否登录决定他的下一步是直接跳到下一页 还是跳去登录页面 只有class; 用于没有订单位置positon的页面
     */
    private void openPageByLoginState(Class<?> cls) {
        // Same login gate for pages that take no position extra, such as account security; the
        // println calls only log the branch taken.
        if (prf.getLogin()) {
            System.out.println("已经登录");
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        } else {
            System.out.println("未登录");
            startActivity(new Intent(this, LoginsActivity.class));
        }
    }

    /** 上传图片到服务器 , 将路径path中的图片上传到服务器，命名为name */
    @SuppressWarnings("rawtypes")
    private void uploadImage(String path, String name) {

        // Compresses the image at path with 1024 by 1024 bounds and Base64-encodes the bytes. The
        // text is then URL-encoded as UTF-8, so the Base64 characters +, / and = survive the form
        // post.
        String param = Base64Encoder
                .encode(BitmapCompressor.compress(path, 1024, 1024));
        try {
            param = URLEncoder.encode(param, "utf-8");
            // The request carries the encoded image and the given name. Its reply reaches
            // responseHandler with the integer argument 1, unlike the 0 that requestOrderCount
            // uses.
            PostValue postValue = new PostValue(
                    3, 3,
                    param, name, 5);
            HttpRequest<PersonalInfoBean> newRequest = new HttpRequest<PersonalInfoBean>();
            newRequest.requestData(PersonalsActivity.this, AppTools.personal_path,
                    postValue, PersonalInfoBean.class, 1, true, responseHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /** 在测试版时也把用于切换环境的控件设置可见 */
    private void setupEnvironment() {
        // Must run after initViews, because both branches call setLoginButtonsVisible, which
        // dereferences the logout and login-prompt layouts bound there.
        sharedPreferences = getSharedPreferences("aolaigo",
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // A release build hides the logout layout and the login prompt and never binds the
        // environment controls, so environmentCheckBox and environmentText stay null.
        if (EnvironmentConfig.getInstance().getBuildType().equals("release")) {
            setLoginButtonsVisible(false);
        } else {
            setLoginButtonsVisible(true);

            this.environmentCheckBox = (CheckBox) this
                    .findViewById(R.id.test_checkbox1);
            this.environmentText = (TextView) this
                    .findViewById(R.id.test_textview);

            // When nothing has been saved yet, the flag defaults to true, which is the release
            // side.
            boolean environmentChecked = sharedPreferences.getBoolean(
                    "environment", true);
            // Runs before the listener is attached, so restoring the saved state only updates the
            // checkbox and the label. It does not call switchEnvironment or touch AppTools.
            setEnvironmentChecked(environmentChecked);

            environmentCheckBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Each user toggle maps the checked state to its label, calls
                            // AppTools.release or AppTools.test, and persists the choice.
                            String envName = getEnvironmentName(isChecked);
                            switchEnvironment(envName, isChecked);
                        }
                    });
        }
    }

    /** 检查更新 */
    private void checkUpdate() {

        // Starts the Umeng update check for this activity, then registers PersonalsUpdateListener
        // to receive the result.
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateListener(new PersonalsUpdateListener(this));
    }

    /** 重新刷新用户信息 */
    private void refreshUserInfo() {
        // AppTools.ICONIMG holds either a full URL (any value containing http) or a relative path.
        // For example, img/u1.jpg is loaded from AppTools.icon_img_url followed by img/u1.jpg. A
        // null value leaves the current avatar in place.
        if (AppTools.ICONIMG != null) {
            if (AppTools.ICONIMG.contains("http")) {
                ListViewUtils.getImageLoader(context).displayImage(AppTools.ICONIMG,
                        this.avatarImage, ListViewUtils.getDisplayOptions());
            } else {
                ListViewUtils.getImageLoader(context).displayImage(
                        AppTools.icon_img_url + AppTools.ICONIMG,
                        this.avatarImage, ListViewUtils.getDisplayOptions());
            }
        }
        this.nameText.setText(AppTools.NAME);
        // The VIP text is replaced only when VipLevels returns a non-empty name; a null or empty
        // name keeps the text already shown.
        String level = VipLevels.getLevelName(AppTools.VIPLV);
        if (null != level && !level.equals("")) {
            this.vipLevelText.setText(level);
        }
    }

    /** 显示切换头像的对话框 */
    private void showAvatarDialog() {
        // A new bottom dialog is built on each avatar tap. Its cancel, gallery and camera views
        // are found through the dialog window and wired to this activity's onClick.
        photoDialog = DialogUtils.createBottomDialog(this,
                View.inflate(this, R.layout.dialog_switch_avatar, null));
        photoDialog.show();
        cancelText = (TextView) photoDialog.getWindow().findViewById(
                R.id.dialog_avatar_cancel_text);

        pickPhotoLayout = (RelativeLayout) photoDialog.getWindow()
                .findViewById(R.id.dialog_avatar_photo);
        takePhotoLayout = (RelativeLayout) photoDialog.getWindow()
                .findViewById(R.id.dialog_avatar_camera);

        cancelText.setOnClickListener(PersonalsActivity.this);
        pickPhotoLayout.setOnClickListener(PersonalsActivity.this);
        takePhotoLayout.setOnClickListener(PersonalsActivity.this);
    }

    /** 获取订单统计数量 */
    private void requestOrderCount() {
        /* 请求订单数量 */
        if (prf.getLogin() && NetworkUtils.isNetworkAvailable(context)) {

            // The request is sent only when signed in with a network available; otherwise nothing
            // is requested and the badges keep their current state. The reply reaches
            // responseHandler with the integer argument 0.
            PostValue post = new PostValue(
                    6,
                    19);
            HttpRequest<OrderNumber> orderRequest = new HttpRequest<OrderNumber>();

            String orderURL = AppTools.order_url + "apporderstatisticsapi.ashx";
            orderRequest.requestData(PersonalsActivity.this, orderURL, post,
                    OrderNumber.class, 0, true, responseHandler);
        }

    }

    /** 初始化各个控件 */
    private void initViews() {
        // guestLayout and userLayout are static, so each new instance rebinds them here to its own
        // views.
        guestLayout = (LinearLayout) this.findViewById(R.id.guest_layout);
        userLayout = (RelativeLayout) this.findViewById(R.id.user_info_layout);

        this.avatarImage = (RoundImageView) findViewById(R.id.user_avatar);
        this.settingsIconTop = (ImageView) findViewById(R.id.settings_image);
        this.settingsIconBottom = (ImageView) findViewById(R.id.personal_home_setting_image);
        this.nameText = (TextView) findViewById(R.id.user_nickname_textview);
        this.vipLevelText = (TextView) findViewById(R.id.user_vip_text);
        this.scoreText = (TextView) findViewById(R.id.user_score_text);
        this.addressLinkText = (TextView) findViewById(R.id.user_address_text);

        this.loginButton = (Button) findViewById(R.id.user_login_button);
        this.registerButton = (Button) findViewById(R.id.user_register_button);

        // setFlags replaces every paint flag with the underline flag alone, rather than adding it.
        addressLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 获取所有的统计数字TextView
        this.collectCountText = (TextView) findViewById(R.id.personal_collect_count);
        this.browseCountText = (TextView) findViewById(R.id.personal_record_count);

        // 全部几个订单按钮的初始化
        this.pendingReceiveLayout = (RelativeLayout) findViewById(R.id.personal_pending_receive_layout);
        this.pendingPayLayout = (RelativeLayout) findViewById(R.id.personal_pending_pay_layout);
        this.pendingShipLayout = (RelativeLayout) findViewById(R.id.personal_pending_ship_layout);
        this.allOrdersLayout = (RelativeLayout) findViewById(R.id.personal_all_order_layout);
        // 获取待处理的图标，设置红点
        pendingPayIcon = (ImageView) findViewById(R.id.personal_account_count_pending_pay_image);
        pendingShipIcon = (ImageView) findViewById(R.id.personal_account_count_pending_ship_image);
        pendingReceiveIcon = (ImageView) findViewById(R.id.personal_account_count_pending_receive_iamge);
        // 初始化红点
        pendingReceiveBadge = new CountBadge(this,
                pendingReceiveIcon);
        // Each CountBadge wraps one status icon; showPersonalCounts later fills these badges with
        // the unpaid, unshipped and unreceived counts.
        pendingPayBadge = new CountBadge(this, pendingPayIcon);
        pendingShipBadge = new CountBadge(this, pendingShipIcon);

        // 下面几个是账户和优惠一列
        this.couponLayout = (RelativeLayout) findViewById(R.id.personal_coupon_layout);
        this.couponActivateLayout = (RelativeLayout) findViewById(R.id.personal_coupon_active_layout);
        this.pointsLayout = (RelativeLayout) findViewById(R.id.personal_points_layout);
        this.accountSecurityLayout = (RelativeLayout) findViewById(R.id.personal_account_security_layout);

        // 获取消息与服务两列
        this.messageCenterLayout = (RelativeLayout) findViewById(R.id.personal_message_center_layout);

        this.couponBadgeFrame = (FrameLayout) findViewById(R.id.personal_message_center_live_red);
        this.afterServiceLayout = (RelativeLayout) findViewById(R.id.personal_after_service_layout);

        // 关于和其他两列
        this.feedbackLayout = (RelativeLayout) findViewById(R.id.personal_feedback_layout);
        this.aboutLayout = (RelativeLayout) findViewById(R.id.personal_about_layout);
        this.updateLayout = (RelativeLayout) findViewById(R.id.personal_update_layout);

        // 消息中心右留个数字
        this.messageBadgeText = (TextView) findViewById(R.id.personal_message_center_num);
        this.badgeCountText = (TextView) findViewById(R.id.personal_message_center_live);

        this.clearCacheLayout = (RelativeLayout) findViewById(R.id.personal_clear_cache);

        this.recommendLayout = (RelativeLayout) findViewById(R.id.personal_recommend);
        this.cacheSizeText = (TextView) findViewById(R.id.cache_size_text);

        // These two layouts are the ones setLoginButtonsVisible toggles, and setupEnvironment
        // depends on them being bound here.
        loginPromptLayout = (RelativeLayout) this
                .findViewById(R.id.login_prompt_layout);
        logoutButtonLayout = (LinearLayout) this
                .findViewById(R.id.logout_Layout);

        messageBadgeFrame = (FrameLayout) this.findViewById(R.id.personal_message_center_badge);
        logoutButton = (Button) findViewById(R.id.personal_logout_button);
        // Each header control, count text and menu row registered below routes to onClick, and the
        // avatar dialog items are added later in showAvatarDialog.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        settingsIconTop.setOnClickListener(this);
        settingsIconBottom.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        addressLinkText.setOnClickListener(this);
        addressLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        collectCountText.setOnClickListener(this);
        browseCountText.setOnClickListener(this);

        pendingReceiveLayout.setOnClickListener(this);
        pendingPayLayout.setOnClickListener(this);
        pendingShipLayout.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);

        couponLayout.setOnClickListener(this);
        couponActivateLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);

        messageCenterLayout.setOnClickListener(this);
        afterServiceLayout.setOnClickListener(this);

        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        loginPromptLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // Sets the initial logout-button visibility from the stored login flag. onStart repeats
        // this on every start, so it follows logins made on other pages.
        setLogoutButtonVisible(this.prf.getLogin());

    }

    private void initExtra() {

    }

    /** 根据是否选中返回当前的环境名称 */
    public String getEnvironmentName(boolean release) {
        // true yields the release-side label and false the test label, so a checked box means
        // release.
        if (release) {
            return "正试";
        } else {
            return "测试";
        }
    }

    /** 退出登录 */
    public void logout() {
        // The login page is launched first, but all of the clearing below still runs before this
        // method returns.
        startActivity(new Intent(PersonalsActivity.this,
                LoginsActivity.class));
        // The UID is copied first because removeUserCache is passed that id, and AppTools.UID is
        // blanked a few lines later.
        prfuid =  new String(AppTools.UID);
        LoginCacheUtil.removeUserCache(prfuid,this);
        // The stored flag, name and password are reset, then the in-memory AppTools session
        // values, so the next onStart takes the guest branch.
        prf.setLogin(false);
        prf.setName("");
        prf.setPsw("");
        AppTools.UID = "";
        AppTools.LOGINTYPE = 0;
        AppTools.NAME = "";
        AppTools.SCORE = "0";
        AppTools.ICONIMG = "";
        setLogoutButtonVisible(false);
        // Pushes zero to every registered cart-count listener, so cart badges that listen drop to
        // 0.
        this.resetCartCount();
    }

    /** 剪切图片 */
    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks an external crop activity for a square result with 64 by 64 output.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 64);
        intent.putExtra("outputY", 64);

        intent.putExtra("return-data", true);
        // Request code 3 is the last link of the avatar chain. Because of return-data, the cropped
        // bitmap arrives as the Parcelable extra named data.
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the title, a space and the count in parentheses. For example, title 我的收藏 with 150
     * becomes 我的收藏 (99+), with 42 it becomes 我的收藏 (42), and an empty or null count gives (0). A
     * non-empty, non-numeric count makes formatCount throw NumberFormatException.
     */
    public void setCountText(String title, TextView target,
                             String statisticsCount) {

        if (!TextUtils.isEmpty(statisticsCount)) {
            statisticsCount = formatCount(statisticsCount);
        } else {
            statisticsCount = "0";
        }
        String fillString = "%s";

        String formatString = "(" + fillString + ")";

        String instanceString = String.format(formatString, statisticsCount);
        target.setText(String.format(title + " " + instanceString));
    }

    /** 显示OrderNumber中包含的各数字 */
    @SuppressWarnings("rawtypes")
    public void showPersonalCounts(String noPayCount, String noShipCount,
                                   String noReceivedCount, String usableIntegrals,
                                   String collectionTotal, String recordTotal, String couponTotal) {

        // 更新待处理……的显示
        if (!noPayCount.equals("") && noPayCount != null && !noPayCount.equals("0")) {

            // A badge is shown only for a non-empty count other than 0. It displays the raw count
            // string, without the 99+ cap used for the collection and history counts.
            pendingPayBadge.setText(noPayCount);
            pendingPayBadge.show();
        } else {
            if (pendingPayBadge != null)
                pendingPayBadge.hide();
        }

        if (!noShipCount.equals("") && noPayCount != null && !noShipCount.equals("0")) {

            pendingShipBadge.setText(noShipCount);
            pendingShipBadge.show();
        } else {
            if (pendingShipBadge != null)
                pendingShipBadge.hide();
        }

        if (!noReceivedCount.equals("") && noPayCount != null
                && !noReceivedCount.equals("0")) {

            pendingReceiveBadge.setText(noReceivedCount);
            pendingReceiveBadge.show();
        } else {
            if (pendingReceiveBadge != null)
                pendingReceiveBadge.hide();
        }

        // Collection and history totals go through setCountText, so they are capped at 99+ and
        // default to (0).
        setCountText("我的收藏", this.collectCountText, collectionTotal);

        setCountText("浏览记录", this.browseCountText, recordTotal);
        try {
            // A coupon total above zero turns the coupon red dot on, and zero or less turns it
            // off. An empty or non-numeric value throws inside the try; the exception is swallowed
            // and the dot stays as it was.
            int coupon = Integer.parseInt(couponTotal);
            if (coupon > 0) {
                setCouponBadgeVisible(true);
            } else {
                setCouponBadgeVisible(false);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /** 切换环境 */
    public void switchEnvironment(String envName, boolean release) {
        // Checked means release: AppTools.release() or AppTools.test() switches the app-wide
        // setting. The flag is saved with apply, which writes asynchronously, so setupEnvironment
        // restores it on the next launch.
        if (release) {
            AppTools.release();
        } else {
            AppTools.test();
        }
        editor.putBoolean("environment", release);
        editor.apply();

        this.environmentText.setText(envName);
    }

    /** 格式化统计数字，防止超出规定长度 */
    public String formatCount(String statisticsCount) {
        // Parses the count, so non-numeric text throws NumberFormatException. Values above 99
        // become 99+: 100 gives 99+, while 99 stays 99. Any other value, including a negative one,
        // is returned unchanged.
        int count = Integer.parseInt(statisticsCount);
        if (count > 99) {
            statisticsCount = "99+";
        }
        return statisticsCount;

    }

    /** 将购物车数字恢复0 */
    public void resetCartCount() {
        // Each listener registered with BaseApplication gets its own CartNum with data and error
        // set to 0, and true as the second argument. An empty list does nothing.
        List<CartNumListener> lsOB = ((BaseApplication) this
                .getApplication()).getObserverList();
        for (CartNumListener tempItem : lsOB) {
            CartNum data = new CartNum();
            data.setError("0");
            data.setData("0");
            tempItem.notifiy(data, true);
        }
    }

    /** 设置是否选中状态 */
    public void setEnvironmentChecked(boolean checked) {
        // Sets the checkbox and the label together. It is only usable outside release builds,
        // where environmentCheckBox is bound.
        environmentCheckBox.setChecked(checked);
        String envName = getEnvironmentName(checked);

        this.environmentText.setText(envName);
    }

    /**
     * Runs logout directly. The logout button in onClick goes through a confirmation dialog
     * instead, whose listeners are given this activity.
     */
    public void onLogoutClicked() {
        this.logout();
    }

    public void showToast(String text) {

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** 设置登录和注册按钮是否可见 */
    public void setLoginButtonsVisible(boolean visible) {

        // Toggles the logout layout and the login-prompt row together; GONE removes both from the
        // layout.
        this.logoutButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.loginPromptLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 设置消息一行的红点 */
    public void setMessageBadgeVisible(boolean visible) {
        // The number text and the red-dot frame are always in opposite states: true shows the
        // frame and hides the number, and false does the reverse.
        this.messageBadgeText.setVisibility(visible ? View.GONE : View.VISIBLE);

        this.messageBadgeFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 设置优惠劵一行的红点 */
    public void setCouponBadgeVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the red dot's space, so the row does not shift when the
        // dot toggles.
        this.couponBadgeFrame.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置个人中心的账户信息是否可见
     * <p/>
     * true：guestLayout设为gone，userLayout设为visible
     */
    public void setUserInfoVisible(boolean visible) {
        // The guest and user panels are set to opposite states, so after each call exactly one
        // header is visible.
        this.guestLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.userLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 设置退出按钮是否可见 */
    public void setLogoutButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space; the null check makes the call a no-op while the
        // button is unbound.
        int v = visible ? View.VISIBLE : View.INVISIBLE;
        if (logoutButton != null) {
            logoutButton.setVisibility(v);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled gallery pick, photo or crop leaves
        // the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery pick (code 2): the chosen image's Uri goes straight to the crop step.
            if (requestCode == 2) {
                Uri uri = data.getData();
                cropImage(uri);
            } else if (requestCode == 1) {
                // Camera (code 1): the camera wrote to cameraPhotoFile, so that file is cropped.
                // If the field is null, the same fixed DCIM/Camera path used when launching the
                // camera is rebuilt.
                if (cameraPhotoFile == null) cameraPhotoFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/_aolaigo_icon.jpg");
                Uri uri = Uri.fromFile(cameraPhotoFile);
                cropImage(uri);
            } else if (requestCode == 3) {
                // Crop result (code 3): the bitmap comes from the data extra. A missing extras
                // bundle shows the failure toast instead.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    File photoDirectory = new File(Environment
                            .getExternalStorageDirectory().getPath()
                            + "/aolaigo/");
                    if (!photoDirectory.exists()) {
                        photoDirectory.mkdirs();
                    }

                    // The saved file name embeds the nickname currently shown in nameText, and the
                    // upload name below also uses that nickname.
                    String filePath = photoDirectory.getPath()
                            + this.nameText.getText() + "_icon.png";
                    FileOutputStream fos = null;
                    try {
                        photoDirectory.createNewFile();
                        // Any open or write failure shows the toast and returns before the upload,
                        // while finally still flushes and closes the stream.
                        fos = new FileOutputStream(filePath);
                        photo.compress(Bitmap.CompressFormat.PNG, 20, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showToast("头像选取失败");
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("头像选取失败");
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                    String name = this.nameText.getText() + "icon.png";
                    // Uploads the saved PNG, then closes the avatar dialog if one exists; the
                    // server reply reaches responseHandler.
                    this.uploadImage(filePath, name);
                    if (photoDialog != null) photoDialog.dismiss();
                } else {
                    showToast("头像选取失败");
                }
            }
        }

    }

    /**
     * Back does not finish this activity; it asks the parent to switch to its home page. The
     * parent must be a MainActivity, or the cast throws.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity) getParent()).setHomeActivity();
    }

    @Override
    public void onClick(View v) {
        // The inherited eventClick hook runs first for every click. Any exception it throws is
        // printed and swallowed, so the navigation below still happens.
        try {
            eventClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dispatch is by view id, so the avatar-dialog ids share this switch with the screen's own
        // views.
        switch (v.getId()) {

            // 设置
            case R.id.settings_image:
                this.startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.user_login_button:

                this.startActivity(new Intent(PersonalsActivity.this,
                        LoginsActivity.class));

                break;
            case R.id.user_register_button:
                startActivity(new Intent(PersonalsActivity.this,
                        RegisterActivity.class));
                break;
            // 头像切换
            case R.id.user_avatar:
                showAvatarDialog();
                break;
            // 设置
            case R.id.personal_home_setting_image:
                this.startActivity(new Intent(this, SettingActivity.class));
                break;
            // 地址管理页面
            case R.id.user_address_text:
                this.startActivity(new Intent(PersonalsActivity.this,
                        AddressListActivity.class));
                break;

            // 待处理的数字
            case R.id.personal_pending_pay_layout:
                // Order rows pass the tab position: 1 here for pending payment, 2 for pending
                // shipment, 3 for pending receipt and 0 for all orders.
                this.openPageByLoginState(
                        PersonalsActivity.this,
                        OrderInquiryActivity.class,
                        1);
                break;
            case R.id.personal_pending_ship_layout:
                this.openPageByLoginState(
                        PersonalsActivity.this,
                        OrderInquiryActivity.class,
                        2);

                break;
            case R.id.personal_pending_receive_layout:
                this.openPageByLoginState(
                        PersonalsActivity.this,
                        OrderInquiryActivity.class,
                        3);

                break;
            // 全部订单
            case R.id.personal_all_order_layout:
                this.openPageByLoginState(
                        PersonalsActivity.this,
                        OrderInquiryActivity.class,
                        0);

                break;

            // 优惠券状态
            case R.id.personal_coupon_layout:
                // These rows check the login flag inline, with the same outcome as
                // openPageByLoginState: the target page when signed in, otherwise the login page.
                if (prf.getLogin()) {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            CouponActivity.class));
                } else {
                    startActivity(new Intent(PersonalsActivity.this,
                            LoginsActivity.class));
                }
                break;
            // 优惠券激活
            case R.id.personal_coupon_active_layout:
                if (prf.getLogin()) {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            CouponActivateActivity.class));
                } else {
                    startActivity(new Intent(PersonalsActivity.this,
                            LoginsActivity.class));
                }
                break;
            // 账户安全
            case R.id.personal_account_security_layout:
                openPageByLoginState(AccountSecurityActivity.class);
                break;

            // 消息中心
            case R.id.personal_message_center_layout:
                if (prf.getLogin()) {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            MessageCenter.class));
                } else {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            LoginsActivity.class));
                }

                break;

            // 售后服务
            case R.id.personal_after_service_layout:
                // After-sales, feedback, about and recommendation open without any login check.
                this.startActivity(new Intent(PersonalsActivity.this,
                        AfterService.class));

                break;

            // 反馈
            case R.id.personal_feedback_layout:
                this.startActivity(new Intent(PersonalsActivity.this,
                        FeedbackActivity.class));
                break;
            // 关于
            case R.id.personal_about_layout:
                // Opens MyProtocol with the extra data set to the value about.
                Intent aboutIntent = new Intent(PersonalsActivity.this,
                        MyProtocol.class).putExtra("data", "about");
                startActivity(aboutIntent);

                break;
            // 检查更新
            case R.id.personal_update_layout:
                // The flag is set before the call, so AolaigoUpdateView.update receives true for
                // this user-started check.
                updateRequested = true;
                showToast("正在检查更新！");
                AolaigoUpdateView.getInstance().update(PersonalsActivity.this,
                        AolaigoUpdateView.bean, updateRequested);
                break;
            // 退出登录
            case R.id.personal_logout_button:
                // 提示
                DialogUtils.showTwoButtonAlert(this, "退出帐号",
                        "确认退出当前登录账户吗？",
                        "确定",
                        new LogoutConfirmListener(this), "取消",
                        new LogoutCancelListener(this));
                break;
            // 清除缓存
            case R.id.personal_clear_cache:
                // After clearing, the size label is blanked rather than recomputed, and both clear
                // flags on BaseApplication are set to true.
                CommonUtils.clearCache(this);
                cacheSizeText.setText("");
                showToast("清除缓存成功！");
                app.setClear(true);
                app.setClearCate(true);
                break;
            // 浏览记录
            case R.id.personal_record_count:
                if (prf.getLogin()) {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            BrowseRecordActivity.class));
                } else {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            LoginsActivity.class));
                }
                break;
            // 收藏
            case R.id.personal_collect_count:

                if (prf.getLogin()) {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            CollectActivity.class));
                } else {
                    this.startActivity(new Intent(PersonalsActivity.this,
                            LoginsActivity.class));
                }
                break;

            // 精品推荐
            case R.id.personal_recommend:
                this.startActivity(new Intent(PersonalsActivity.this,
                        RecommandProductActivity.class));
                break;

            case R.id.dialog_avatar_cancel_text:

                // Dismisses the avatar dialog only if one has been created.
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                break;
            case R.id.dialog_avatar_photo:
                // 选取图片
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The picked image returns to onActivityResult under code 2, which sends it on
                    // to cropping.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 2); // 2表示从图库或相册获取图片
                } else {
                    showToast("SD卡不存在！");
                }

                break;
            // 点击拍照
            case R.id.dialog_avatar_camera:
                // 拍照，将图片保存在/DCIM/Camera
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Intent intent1 = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    String photoF = Environment.getExternalStorageDirectory() +
                            "/DCIM/Camera/";

                    // Before launching the camera, leftover files ending in _aolaigo_icon.jpg in
                    // DCIM/Camera are deleted. The capture then lands on a fresh file at the fixed
                    // path that onActivityResult rebuilds when needed.
                    File photoFile = new File(photoF);
                    if (photoFile != null && photoFile.length() > 0) {
                        File[] lsFiles = photoFile.listFiles();
                        for (File tmpFile : lsFiles) {
                            if (tmpFile != null && tmpFile.toString().endsWith("_aolaigo_icon.jpg")) {
                                tmpFile.delete();
                            }
                        }
                    }

                    // cameraPhotoFile is set before launching so the code 1 result can find the
                    // capture; EXTRA_OUTPUT tells the camera to write the full image there.
                    cameraPhotoFile = new File(photoF + "_aolaigo_icon.jpg");

                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraPhotoFile));
                    System.out.println("intent1==" + intent1);

                    startActivityForResult(intent1, 1); // 1表示拍照取得原始图片

                } else {
                    showToast("SD卡不存在！");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: prf must be set before initViews, which reads the login flag.
        // setupEnvironment must follow initViews because it uses layouts bound there.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine);
        this.prf = PreferenceUtil.getInstance(this);
        context = this;
        app = (BaseApplication) this.getApplication();
        initViews();
        checkUpdate();
        initExtra();
        setupEnvironment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from login and other pages, so the cache size
        // shown with its M suffix, the logout button and the header reflect the current state.
        long cacheSize = CommonUtils.getCacheSize(
                context);
        this.cacheSizeText.setText(cacheSize + "M");
        this.setLogoutButtonVisible(this.prf.getLogin());

        // The signed-in header needs the login flag plus non-empty AppTools.UID and NAME. With
        // only the flag set, the guest panel and zero counts are shown.
        if (prf.getLogin() && !TextUtils.isEmpty(AppTools.UID)
                && !TextUtils.isEmpty(AppTools.NAME)) {
            setUserInfoVisible(true);
            refreshUserInfo();
            this.requestOrderCount();
        } else {
            setUserInfoVisible(false);
            // Guest reset: empty order counts hide all three badges, collection and history show
            // (0), and a coupon total of 0 hides the coupon red dot.
            this.showPersonalCounts("", "", "", "", "0", "0", "0");
        }
    }
}
