/*
 * Shows the personal centre: a guest prompt or the member's avatar and masked name, order-count
 * badges, and entries to orders, favourites, history, coupons, after-sale, settings and messages.
 * onCreate finds views, binds clicks and sets up the environment switch. onStart chooses the
 * layout from the login flag and the global AppTools.UID and NAME, then requests order statistics,
 * whose parsed reply goes to OrderCountHandler. Most entries go through the login flag in
 * PreferenceUtil and fall back to LoginsActivity. logout clears the stored credentials and the
 * AppTools globals, tells every cart observer the count is zero and opens the login page.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.EnvironmentConfig;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.message.MessageCenter;
import com.daltafen.aolaigo.ui.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.order.bean.OrderNumber;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.LoginCacheUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

/**
 * 个人中心页面。
 *
 * @see com.daltafen.aolaigo.event.count.PersonalEventActivity
 */
public class PersonalActivitys extends PersonalEventActivity implements View.OnClickListener {
    /**
     * Static, like guestLayout, so each run of initViews replaces the views held at class level.
     */
    private static RelativeLayout memberLayout;
    private static RelativeLayout guestLayout;
    ImageView avatarImage;
    private PreferenceUtil preferenceUtil;
    private TextView registerText, loginText;
    private TextView userNameText;
    private ImageView messageIcon, loginIcon, orderArrow;
    private Intent intent;
    private TextView pendingPayCount, pendingReceiveCount, pendingCommentCount;
    private RelativeLayout orderLayout0, orderLayout1, orderLayout2, orderLayout3, collectLayout, browseLayout, couponLayout, afterSaleLayout, settingsLayout, accountLayout;
    private CheckBox environmentSwitch;
    private TextView environmentText;
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private View memberPanel;
    /**
     * Receives the order-statistics reply started in requestOrderCounts; it is created with this
     * activity.
     */
    private Handler handler = new OrderCountHandler(this);
    public String uid = "";

    /**
     * Logged in: opens targetClass with the order status in the "position" extra, so order_layout3
     * opens OrderInquiryActivity with position 3. Logged out: opens LoginsActivity without the
     * extra.
     */
    private void openPageIfLoggedIn(Context context, Class<?> targetClass, int orderStatus) {
        if (preferenceUtil.getLogin()) {
            intent = new Intent(context, targetClass);
            intent.putExtra("position", orderStatus);
        } else {
            intent = new Intent(context, LoginsActivity.class);
        }
        startActivity(intent);
    }

    private void initViews() {
        preferenceUtil = PreferenceUtil.getInstance(this);

        messageIcon = (ImageView) findViewById(R.id.message_icon);
        orderArrow = (ImageView) findViewById(R.id.order_arrow);
        loginText = (TextView) findViewById(R.id.login_text);
        registerText = (TextView) findViewById(R.id.register_text);
        userNameText = (TextView) findViewById(R.id.person_user_name);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        loginIcon = (ImageView) findViewById(R.id.login_icon);
        pendingPayCount = (TextView) findViewById(R.id.pending_pay_count);
        pendingReceiveCount = (TextView) findViewById(R.id.pending_receive_count);
        pendingCommentCount = (TextView) findViewById(R.id.pending_comment_count);

        guestLayout = (RelativeLayout) findViewById(R.id.personal_login_prompt_layout);
        memberLayout = (RelativeLayout) findViewById(R.id.person_user_info_layout);

        orderLayout0 = (RelativeLayout) findViewById(R.id.order_layout0);
        orderLayout3 = (RelativeLayout) findViewById(R.id.order_layout3);
        orderLayout1 = (RelativeLayout) findViewById(R.id.order_layout1);
        orderLayout2 = (RelativeLayout) findViewById(R.id.order_layout2);
        collectLayout = (RelativeLayout) findViewById(R.id.collect_layout);
        browseLayout = (RelativeLayout) findViewById(R.id.browse_layout);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        afterSaleLayout = (RelativeLayout) findViewById(R.id.after_sale_layout);
        settingsLayout = (RelativeLayout) findViewById(R.id.settings_layout);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);

        memberPanel = findViewById(R.id.member_panel);
        // account_layout gets its listener here rather than in bindClickListeners, and it has no
        // case in onClick.
        accountLayout.setOnClickListener(this);
    }

    private void initEnvironment() {
        // The environment choice is kept in the private "aolaigo" preferences file under the
        // "environment" key, which defaults to true.
        prefs = getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Only builds whose type is not "release" show the member panel and account row and wire
        // the environment switch. On release builds environmentSwitch and environmentText stay
        // unassigned.
        if (!EnvironmentConfig.getInstance().getBuildType().equals("release")) {
            setLoggedInVisibility(true);
            environmentSwitch = (CheckBox) findViewById(R.id.environment_switch);
            environmentText = (TextView) findViewById(R.id.environment_text);
            boolean environment = prefs.getBoolean("environment", true);
            // The saved state is applied before the listener is attached, so setting it here does
            // not fire the listener.
            setEnvironmentChecked(environment);
            environmentSwitch.setOnCheckedChangeListener(new EnvironmentCheckedListener(this));
        } else {
            setLoggedInVisibility(false);
        }
    }

    private void updateUserInfo() {
        if (AppTools.ICONIMG != null) {
            // Same URL rule as the other profile screen: a value that contains "http" is used
            // as-is, and anything else is prefixed with AppTools.icon_img_url.
            if (AppTools.ICONIMG.contains("http")) {
                ListViewUtils.getImageLoader(this).displayImage(AppTools.ICONIMG, avatarImage, ListViewUtils.getDefaultOptions());
            } else {
                ListViewUtils.getImageLoader(this).displayImage(AppTools.icon_img_url + AppTools.ICONIMG, avatarImage, ListViewUtils.getDefaultOptions());
            }
        }
        String names = AppTools.NAME;
        // The name is shown masked through CommonUtils.hideUserName, and this masked text is what
        // the avatar click passes on as "userName".
        String hideName = CommonUtils.hideUserName(names);
        userNameText.setText(hideName);
    }

    private void requestOrderCounts() {
        // Statistics are requested only when logged in with a network. The reply is parsed as
        // OrderNumber and delivered to handler.
        if (preferenceUtil.getLogin() && NetworkUtils.isNetworkAvailable(this)) {
            PostValue values = new PostValue(6, 19);
            HttpRequest<OrderNumber> httpRequest = new HttpRequest<OrderNumber>();
            httpRequest.requestData(this, AppTools.order_url + "apporderstatisticsapi.ashx", values,
                    OrderNumber.class, 0, true, handler);
        }
    }

    private void bindClickListeners() {
        messageIcon.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        loginIcon.setOnClickListener(this);
        orderLayout0.setOnClickListener(this);
        orderLayout3.setOnClickListener(this);
        orderLayout1.setOnClickListener(this);
        orderLayout2.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        browseLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        afterSaleLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back asks MainActivity to show the home screen instead of finishing this activity.
        MainActivity.setHomeActivity();
    }

    @Override
    public void onClick(View view) {
        // Every click is first handed to the superclass hook, including ids that have no case
        // below, such as account_layout.
        onMyEventClick(view);
        switch (view.getId()) {
            case R.id.message_icon:
                if (preferenceUtil.getLogin()) {
                    startActivity(new Intent(PersonalActivitys.this, MessageCenter.class));
                } else {
                    startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                }
                break;

            case R.id.login_text:
            case R.id.login_icon:
                startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                break;

            case R.id.avatar_image:
                if (preferenceUtil.getLogin()) {
                    Intent accountIntent = new Intent(PersonalActivitys.this, MyAccountActivity.class);
                    // The account page receives the raw AppTools.ICONIMG value and the masked name
                    // from the screen.
                    accountIntent.putExtra("img_hear_url", AppTools.ICONIMG);
                    accountIntent.putExtra("userName", userNameText.getText());
                    startActivity(accountIntent);
                } else {
                    startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                }
                break;

            case R.id.order_layout0:
                openPageIfLoggedIn(this, OrderInquiryActivity.class, 0);
                break;

            case R.id.order_layout3:
                openPageIfLoggedIn(this, OrderInquiryActivity.class, 3);
                break;

            case R.id.order_layout1:
                openPageIfLoggedIn(this, OrderInquiryActivity.class, 1);
                break;

            case R.id.order_layout2:
                openPageIfLoggedIn(this, OrderInquiryActivity.class, 2);
                break;

            case R.id.register_text:
                startActivity(new Intent(PersonalActivitys.this, RegisterActivity.class));
                break;

            case R.id.collect_layout:
                if (preferenceUtil.getLogin()) {
                    startActivity(new Intent(PersonalActivitys.this, CollectActivity.class));
                } else {
                    startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                }
                break;

            case R.id.browse_layout:
                if (preferenceUtil.getLogin()) {
                    startActivity(new Intent(PersonalActivitys.this, BrowseRecordActivity.class));
                } else {
                    startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                }
                break;

            case R.id.coupon_layout:
                if (preferenceUtil.getLogin()) {
                    startActivity(new Intent(PersonalActivitys.this, CouponActivity.class));
                } else {
                    startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
                }
                break;

            case R.id.after_sale_layout:
                // After-sale and settings open without checking the login flag.
                startActivity(new Intent(PersonalActivitys.this, AfterService.class));
                break;

            case R.id.settings_layout:
                startActivity(new Intent(PersonalActivitys.this, SettingsActivity.class));
                break;
        }
    }

    public String getEnvironmentLabel(boolean checked) {
        // Returns one fixed label for the checked switch and another for the unchecked switch.
        return checked ? "正试" : "测试";
    }

    public void logout() {
        // UID is copied before AppTools.UID is cleared, because the login cache is removed by that
        // id. A null UID makes this copy throw.
        uid = new String(AppTools.UID);
        LoginCacheUtil.removeLoginInfo(uid, this);
        preferenceUtil.setLogin(false);
        preferenceUtil.setName("");
        preferenceUtil.setPsw("");
        AppTools.UID = "";
        AppTools.LOGINTYPE = 0;
        AppTools.NAME = "";
        // Resets the globals to the logged-out values, with the score as "0" and not as an empty
        // string.
        AppTools.SCORE = "0";
        AppTools.ICONIMG = "";
        notifyCartCleared();
        startActivity(new Intent(PersonalActivitys.this, LoginsActivity.class));
    }

    public void updateOrderCounts(String payCount, String receiveCount, String commentCount, String refundCount) {
        // A count of "0" hides its badge as INVISIBLE, so the badge keeps its space. The fourth
        // count only toggles orderArrow and has no text of its own.
        pendingPayCount.setVisibility(payCount.equals("0") ? View.INVISIBLE : View.VISIBLE);
        pendingReceiveCount.setVisibility(receiveCount.equals("0") ? View.INVISIBLE : View.VISIBLE);
        pendingCommentCount.setVisibility(commentCount.equals("0") ? View.INVISIBLE : View.VISIBLE);
        orderArrow.setVisibility(refundCount.equals("0") ? View.INVISIBLE : View.VISIBLE);
        // Each count is passed through formatCount, so any value that is not an integer throws
        // NumberFormatException here.
        pendingPayCount.setText(formatCount(payCount));
        pendingReceiveCount.setText(formatCount(receiveCount));
        pendingCommentCount.setText(formatCount(commentCount));
    }

    /**
     * isProduction picks AppTools.release or AppTools.test, and the choice is stored with apply,
     * which writes in the background. The label comes from the caller. The environment views must
     * exist, which only holds on builds that are not release.
     */
    public void switchEnvironment(String environment, boolean isProduction) {
        if (isProduction) {
            AppTools.release();
        } else {
            AppTools.test();
        }
        prefsEditor.putBoolean("environment", isProduction);
        prefsEditor.apply();
        environmentText.setText(environment);
    }

    public String formatCount(String countStr) {
        // Returns "99+" for counts above 99 and the input string unchanged otherwise. For example,
        // "150" gives "99+", "99" stays "99", and "007" is returned as "007".
        int count = Integer.parseInt(countStr);
        if (count > 99) {
            return "99+";
        } else {
            return countStr;
        }
    }

    public void notifyCartCleared() {
        // Each registered observer gets its own CartNum with error "0" and data "0", plus true, so
        // every cart badge drops to zero after logout.
        for (CartNumListener observer : ((BaseApplication) getApplication()).getObserverList()) {
            CartNum num = new CartNum();
            num.setError("0");
            num.setData("0");
            observer.notifiy(num, true);
        }
    }

    public void setEnvironmentChecked(boolean checked) {
        environmentSwitch.setChecked(checked);
        environmentText.setText(getEnvironmentLabel(checked));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * true shows both the member panel and the account row, and false removes both from the
     * layout. initEnvironment calls it with the build-type result.
     */
    public void setLoggedInVisibility(boolean isLoggedIn) {
        memberPanel.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        accountLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    public void setGuestVisibility(boolean isGuest) {
        // true hides the guest prompt and shows the member layout; false does the reverse. onStart
        // passes true for a logged-in user.
        guestLayout.setVisibility(isGuest ? View.GONE : View.VISIBLE);
        memberLayout.setVisibility(isGuest ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_person);
        initViews();
        bindClickListeners();
        // Must run after initViews, because setLoggedInVisibility uses memberPanel and
        // accountLayout.
        initEnvironment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so coming back from the login page refreshes the screen. The member
        // state needs the login flag and a non-empty UID and NAME.
        if (preferenceUtil.getLogin() && !TextUtils.isEmpty(AppTools.UID) && !TextUtils.isEmpty(AppTools.NAME)) {
            setGuestVisibility(true);
            updateUserInfo();
            requestOrderCounts();
        } else {
            setGuestVisibility(false);
            // All four zeros hide the three badges and the arrow.
            updateOrderCounts("0", "0", "0", "0");
        }
    }
}
