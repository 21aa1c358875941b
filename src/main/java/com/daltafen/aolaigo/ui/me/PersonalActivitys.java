/*
 * Shows the user's personal center: membership level, growth and peanut values, commission,
 * order-status badges, an unread-message dot and a recommended-products grid, or a login prompt
 * when no user is signed in. onCreate binds the views, wires the click listeners, sets up the
 * environment switch for non-release builds and registers a broadcast receiver. onResume then
 * decides whether the user counts as logged in and fires the network requests. All responses come
 * back through one Handler keyed by message code (0 order counts, 1 personal info, 2
 * recommendations, 3 member data, 4 member code image, 5 update tip, 110 commission), which fills
 * the views and the fields that later clicks read, such as member, memberCreditsUrl, growValue and
 * detailUrl.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.home.bean.NotificationBean;
import com.daltafen.aolaigo.ui.me.adapter.MeRecommandProductAdapter;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCenterActivity;
import com.daltafen.aolaigo.ui.me.bean.CommissionBean;
import com.daltafen.aolaigo.ui.me.bean.MemberCodeBean;
import com.daltafen.aolaigo.ui.me.bean.MemberDataBean;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.bean.OrderCount;
import com.daltafen.aolaigo.ui.me.order.bean.OrderNumber;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity1;
import com.daltafen.aolaigo.ui.member.activity.WelfareGroupActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.PushHelper;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.MyScrollView;
import com.daltafen.aolaigo.view.MemberCodeWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalActivitys extends PersonalEventActivity implements View.OnClickListener {

	/**
	 * Broadcast action that makes recommandReceiver reload the recommendation grid; the receiver
	 * is registered in onCreate and unregistered in onDestroy.
	 */
	public static final String RECOMMAND_ACTION = "recommand_action";

	private RelativeLayout evirmentSelectedLayout;
	private TextView showEnvironmentText;

	private View lineView;
	private CheckBox environmentCheckBox;

	/**
	 * The "aolaigo" preferences, opened in initEnvironment; they hold the "environment" choice and
	 * the "known" flag for the update tip.
	 */
	private SharedPreferences prefs;
	private PreferenceUtil preferenceUtil;

	private ImageView messageCenterImg;

	/**
	 * Reassigned by every startOrderInquiry call; only the latest intent is kept.
	 */
	private Intent launchIntent;

	/**
	 * Filled by handler case 3. While it is empty, the peanut tile opens the bundled relative page
	 * instead.
	 */
	private String memberCreditsUrl;
	private String memberLevelName;

	private GridView recommandGrid;
	private MeRecommandProductAdapter recommandAdapter;
	private LinearLayout recommandLayout;
	/**
	 * Growth value and time from member data, forwarded to GrowValueActivity; both stay null until
	 * case 3 has succeeded.
	 */
	private String growValue;
	private String growTime;
	private IOverScrollDecor scrollWatcher;
	/**
	 * Created in initEnvironment, which runs in onCreate, so it exists before the tip buttons or
	 * the environment switch can write through it.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * Starts as the empty list handed to the adapter. Case 2 replaces the reference with the
	 * server list, and the item click indexes this field by grid position.
	 */
	List<RecommendBean.DataEntity.Data> recommendList;
	/**
	 * True once the user has dismissed the update tip; while false, onResume requests the tip
	 * banner (code 5).
	 */
	private boolean known;
	/**
	 * Source link of the first banner entry, set in case 5 and opened by know_detail_tv.
	 */
	private String detailUrl;
	/**
	 * Null until member data loads successfully; the member code tile uses it to choose between
	 * opening MyMenberActivity and fetching again.
	 */
	private MemberDataBean.Member member;
	/**
	 * Built in initView around the member code view; case 4 hands it the decoded code bitmap.
	 */
	private MemberCodeWindow qrCodeDialog;

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.know_tv)
	TextView know;
	@BindView(R.id.know_detail_tv)
	TextView knowDetail;
	@BindView(R.id.root_tip_update)
	RelativeLayout rootTipUpdate;
	@BindView(R.id.user_level_root)
	LinearLayout mUserLevelLayout;
	@BindView(R.id.level_icon)
	SimpleDraweeView mLevelIcon;
	@BindView(R.id.user_level_name)
	TextView mUserLevelName;
	@BindView(R.id.user_name)
	TextView mUserName;
	@BindView(R.id.grow_value_layout)
	RelativeLayout mGrowValueLayout;
	@BindView(R.id.member_code_root)
	LinearLayout mMemberCode;
	@BindView(R.id.member_peanut_value)
	RelativeLayout mMemberPeanutValue;
	@BindView(R.id.user_logo)
	SimpleDraweeView mUserLogo;
	@BindView(R.id.personal_access_verified)
	TextView mGoVerified;
	@BindView(R.id.login_no_layout)
	RelativeLayout mLoginNoLayout;
	@BindView(R.id.user_login_bottom)
	LinearLayout mUserBottomLayout;
	@BindView(R.id.login_layout_root)
	LinearLayout mLoginRoot;
	@BindView(R.id.personal_scroll_view)
	MyScrollView mScrollView;
	@BindView(R.id.user_no_logo)
	SimpleDraweeView mUserNoLogo;
	@BindView(R.id.user_name_text)
	TextView mUserNameText;

	@BindView(R.id.user_grow_value)
	TextView mUserGrowValue;
	@BindView(R.id.user_peanut_value) //花生
	TextView mUserPtValue;

	@BindView(R.id.rl_commission_layout)
	RelativeLayout rlCommissionLayout;

	@BindView(R.id.tv_commission_value)
	TextView tvCommissionValue;

	@BindView(R.id.rl_aolai_red_pocket)
	RelativeLayout mAolaiRedPocket;

	private ImageView unreadMessageImg;
	private TextView amountOutstandingNum;
	private TextView undeliveryNum;
	private TextView unreceivedNum;
	private RelativeLayout amountOutstandingLayout;
	private RelativeLayout undeliveryLayout;
	private RelativeLayout assessLayout;
	private RelativeLayout unreceivedLayout;
	private RelativeLayout rankingEditionLayout;
	private RelativeLayout allBillLayout;
	private RelativeLayout myCollectLayout;
	private RelativeLayout myFootstepsLayout;
	private RelativeLayout myCouponLayout;
	private RelativeLayout rankingEditionEntryLayout;
	private RelativeLayout returnExchangeLayout;
	private ImageView settingsImg;
	private RelativeLayout helpAdvisoryLayout;

	/**
	 * Handles the ButterKnife-bound tiles; the update-tip buttons also persist the "known" flag
	 * here.
	 */
	@OnClick({R.id.personal_access_verified,
			R.id.member_code_root,
			R.id.member_peanut_value,
			R.id.rl_commission_layout,
			R.id.rl_aolai_red_pocket,
			R.id.know_tv,
			R.id.know_detail_tv,})
	public void Onclick(View v) {
		switch (v.getId()) {
			case R.id.personal_access_verified:
				startActivity(new Intent(PersonalActivitys.this, VerifiedActivity.class));
				break;
			case R.id.member_code_root:
				if (member != null) {
					Intent intent = new Intent(PersonalActivitys.this, MyMenberActivity.class);
					intent.putExtra("member", member);
					startActivity(intent);
				} else {
					// When member data is not loaded yet, this only requests it again as code 3.
					// Case 3 fills the fields but opens nothing, so a second tap is needed to
					// reach the member screen.
					ZoneApi.getMemberData(PersonalActivitys.this, handler, 3, true);
				}
				break;
			case R.id.rl_commission_layout:
				openChannel("奥莱赚赚","app/activity/html/distribution.html");
				break;
			case R.id.member_peanut_value:
                // A credits URL supplied by the server takes precedence; otherwise a fixed
                // relative page path is opened.
                if(!TextUtils.isEmpty(memberCreditsUrl)){
					openPeanutMall();
                }else{
                	openChannel("花生商城","app/activity/html/peanutMall.html");
                }
				break;
			case R.id.rl_aolai_red_pocket:
				if(preferenceUtil.getLogin()){
					RedPocketActivity.launch(PersonalActivitys.this);
				} else {
					startActivity(new Intent(PersonalActivitys.this, LoginActivity.class));
				}
				break;
			case R.id.know_tv:
				// Storing true stops onResume from requesting the tip banner again. The detail
				// button below stores false, so the tip is checked again on the next resume.
				prefsEditor.putBoolean("known", true);
				prefsEditor.apply();
				rootTipUpdate.setVisibility(View.GONE);
				break;
			case R.id.know_detail_tv:
				prefsEditor.putBoolean("known", false);
				prefsEditor.apply();
				UpdateDetailActivity.start(PersonalActivitys.this,detailUrl);
				break;
		}
	}

	/**
	 * Packs title and url into a HashMap serialized by Gson, e.g. openChannel("花生商城",
	 * "app/activity/html/peanutMall.html") yields a params JSON with those two keys, and starts
	 * ChannelActivity with where set to native_home.
	 */
	private void openChannel(String title, String url){
		Intent intent = new Intent(PersonalActivitys.this, ChannelActivity.class);
		HashMap<String, String > param = new HashMap<>();
		intent.putExtra("where", "native_home");
		param.put("title", title);
		param.put("url", url);
		intent.putExtra("params", new Gson().toJson(param));
		startActivity(intent);
	}

	/**
	 * 打开花生商城
	 */
	private void openPeanutMall() {
		// Builds the same where and params shape as openChannel, so ChannelActivity reads both
		// alike. The url here is the server-supplied memberCreditsUrl.
		Intent intent = new Intent(PersonalActivitys.this, ChannelActivity.class);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("url", memberCreditsUrl);
			jsonObject.put("title", "花生商城");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("where", "native_home");
		intent.putExtra("params", jsonObject.toString());
		startActivity(intent);
	}

	/**
	 * The member code request is only queued here. Its handler message cannot run until this
	 * method returns, so showDialog runs before case 4 can deliver a new image.
	 */
	private void refreshAll() {
		loadMemberData();
		qrCodeDialog.showDialog();
	}

	/**
	 * 加载会员码数据
	 */
	private void loadMemberData() {
		// The response arrives as code 4 on the handler.
		ZoneApi.getMemberCode(this, handler, 4, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_personal);
		ButterKnife.bind(this);
		// Needed for onUpdateUI to receive NotificationBean events; paired with the unregister
		// call in onDestroy.
		EventBus.getDefault().register(this);
		//改变沉浸式菜单栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// On KitKat and later, pads the root by the status-bar height so the content starts
			// below the status bar.
			LinearLayout statusbarLayout = (LinearLayout) findViewById(R.id.root_layout);
			statusbarLayout.setPadding(0, ImageUrlUtils.getStatusBarHeight(this), 0, 0);

		}

		// Order matters: bindClickListeners and initEnvironment both use views that initView looks
		// up, such as lineView and evirmentSelectedLayout.
		initView();
		bindClickListeners();
		initEnvironment();
		registerReceiver(recommandReceiver, new IntentFilter(RECOMMAND_ACTION));
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		// mMemberCode is already bound at this point, because ButterKnife.bind runs in onCreate
		// before initView.
		qrCodeDialog = new MemberCodeWindow(this, mMemberCode);
		preferenceUtil = PreferenceUtil.getInstance(this);
		messageCenterImg = (ImageView) findViewById(R.id.personal_messageCenter_img);
		unreadMessageImg = (ImageView) findViewById(R.id.img_unread_messageCenter);

		// This and rankingEditionEntryLayout below look up the same id, so both fields hold one
		// view, handled by the rv_ranking_edition case in onClick.
		rankingEditionLayout = (RelativeLayout) findViewById(R.id.rv_ranking_edition);
		amountOutstandingNum = (TextView) findViewById(R.id.tv_amount_outstanding_num);
		undeliveryNum = (TextView) findViewById(R.id.tv_undelivery_num);
		unreceivedNum = (TextView) findViewById(R.id.tv_unreceived_num);
		assessLayout = (RelativeLayout) findViewById(R.id.rv_assess);
		unreceivedLayout = (RelativeLayout) findViewById(R.id.unreceived_layout);
		amountOutstandingLayout = (RelativeLayout) findViewById(R.id.amount_outstanding_layout);
		undeliveryLayout = (RelativeLayout) findViewById(R.id.undelivery_layout);

		myCollectLayout = (RelativeLayout) findViewById(R.id.rv_my_collect);
		myFootstepsLayout = (RelativeLayout) findViewById(R.id.rv_my_footsteps);
		myCouponLayout = (RelativeLayout) findViewById(R.id.rv_mycoupon);
		rankingEditionEntryLayout = (RelativeLayout) findViewById(R.id.rv_ranking_edition);
		returnExchangeLayout = (RelativeLayout) findViewById(R.id.rv_myreturnexchange_service);
		allBillLayout = (RelativeLayout) findViewById(R.id.all_bill_layout);
		helpAdvisoryLayout = (RelativeLayout) findViewById(R.id.rv_help_advisory);

		settingsImg = (ImageView) findViewById(R.id.img_settting);

		//推荐
		recommandLayout = (LinearLayout) findViewById(R.id.linear_recommand_layout);  //外部控件包含推荐布局
		recommandGrid = (GridView) findViewById(R.id.grid_recommand_you);

		// Keeps the grid from taking focus, which inside the scroll view would otherwise scroll
		// the page to the grid.
		recommandGrid.setFocusable(false);
		recommandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against clicks before any data arrives. The position indexes the same
				// list that case 2 passes to the adapter.
				if (recommendList != null && recommendList.size() > 0) {
					String skuId = recommendList.get(position).getSku_id();
					Intent intent = new Intent(PersonalActivitys.this, GoodsDetailActivity.class);
					intent.putExtra("skuid", skuId);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
			}
		});
		// The adapter gets a non-null list before the first response. Case 2 then reuses this
		// adapter through setData, because recommandAdapter is no longer null.
		recommendList = new ArrayList<>();
		recommandAdapter = new MeRecommandProductAdapter(this, recommendList);
		recommandGrid.setAdapter(recommandAdapter);

		//环境地址
		evirmentSelectedLayout = (RelativeLayout) findViewById(R.id.rv_evirment_selected);
		lineView = findViewById(R.id.line);
		evirmentSelectedLayout.setOnClickListener(this);
		initRecommendScroll();
	}

	private void initRecommendScroll() {
		// Adds over-scroll bounce to the page scroll view; both listeners are attached with empty
		// bodies.
		scrollWatcher = OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
		scrollWatcher.setOverScrollStateListener(new IOverScrollStateListener() {
			@Override
			public void onOverScrollStateChange(IOverScrollDecor scrollView, int l, int t) {
			}
		});
		scrollWatcher.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
			@Override
			public void onOverScrollUpdate(IOverScrollDecor scrollView, int dx, float dy) {

			}
		});
	}


    //找一个 你喜欢的
	public void loadRecommend() {
		try {
			// Request parameters opt 7 and cmd 2, plus the common parameters added by
			// RequestParamInitializer. The result is posted as code 2. Any exception is only
			// printed, so the grid keeps its previous data.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("opt", "7");
			map.put("cmd", "2");
			RequestParamInitializer.initParam(map);
			new OkHttpRequest<RecommendBean>().requestData(this, AppTools.ME_RECOMMAND_URL, map, RecommendBean.class, handler, 2, false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copy of the UID taken during logout and used to unbind the push alias.
	 */
	public String pushAlias =  "";
	/**
	 * 测试环境的选择
	 */
	private void initEnvironment() {
		// Preferences and editor are created whatever the environment, because onResume and the
		// tip buttons use them in release builds too.
		prefs = getSharedPreferences("aolaigo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Release builds hide the switch. Any other environment shows it and restores the stored
		// choice, which defaults to true.
		if (AppConfig.getInstance().getEnv().equals("release")) {
			setEnvironmentVisible(false);

		} else {
			setEnvironmentVisible(true);
			environmentCheckBox = (CheckBox) findViewById(R.id.cb111);
			showEnvironmentText = (TextView) findViewById(R.id.txt_show_evriment);
			boolean release = prefs.getBoolean("environment", true);
			// The stored state is applied before the listener is attached, so restoring it neither
			// switches endpoints nor logs out.
			this.setEnvironmentChecked(release);
			// Every user toggle switches the endpoints, saves the choice and logs out, which sends
			// the user to LoginActivity for the newly chosen environment.
			environmentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// 切换环境
					switchEnvironment(getEnvironmentName(isChecked), isChecked);
					logout();
				}
			});

		}
	}

	/**
	 * 退出操作
	 */
	public void logout() {
		// 解除别名
		JpushAliasManager.sequence++;
		// The UID is copied here, before AppTools.UID is cleared further down, so the unbind still
		// gets the old value.
		pushAlias = new String(AppTools.UID);
		PushHelper.unbindAlias(pushAlias, this);
		// The sequence is incremented first, so every delete request carries a new sequence
		// number.
		JpushAliasManager.getInstance()
				.deleteAlias(this, JpushAliasManager.sequence);
		// Clears the persisted login and the in-memory static profile; SCORE resets to "0" rather
		// than to an empty string.
		preferenceUtil.setLogin(false);
		preferenceUtil.setName("");
		preferenceUtil.setPsw("");
		PreferenceUtil.getInstance(getBaseContext()).put("uid", "");
		AppTools.UID = "";
		AppTools.LOGINTYPE = 0;
		AppTools.NAME = "";
		AppTools.NICK_NAME = "";
		AppTools.SCORE = "0";
		AppTools.ICONIMG = "";
		// Runs after the profile is cleared, so every cart badge drops to zero for the logged-out
		// state.
		notifyCartObservers(); // 更新购物车数量
		startActivity(new Intent(this, LoginActivity.class));
	}

	/**
	 * 通知所有注册到购物车观察者的组件更新购物车数量
	 */
	public void notifyCartObservers() {
		// Each listener gets its own CartNum with error "0" and data "0", passed with the flag
		// true.
		for (CartNumListener listener : ((BaseApplication) getApplication())
				.getObserverList()) {
			CartNum cartNum = new CartNum();
			cartNum.setError("0");
			cartNum.setData("0");
			listener.notifiy(cartNum, true);
		}
	}

	/**
	 * 根据是否选中得到相应的环境名称
	 *
	 * @param checked
	 * @return
	 */
	public String getEnvironmentName(boolean checked) {
		// true maps to the label used for release endpoints and false to the test label;
		// switchEnvironment applies the matching endpoints.
		return checked ? "正试" : "测试";
	}

	/**
	 * 选中的环境
	 *
	 * @param checked
	 */
	public void setEnvironmentChecked(boolean checked) {
		// Also refreshes the label, so checkbox and text always agree after a restore.
		environmentCheckBox.setChecked(checked);
		showEnvironmentText.setText(getEnvironmentName(checked));
	}

	/**
	 * 是否显示环境布局
	 *
	 * @param show
	 */
	public void setEnvironmentVisible(boolean show) {
		// The divider line and the switch row are always shown or hidden together.
		lineView.setVisibility(show ? View.VISIBLE : View.GONE);
		evirmentSelectedLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 切换环境并保存选择
	 */
	public void switchEnvironment(String environmentName, boolean checked) {
		// Checked selects AppTools.release(), unchecked AppTools.test(). The choice is saved under
		// "environment" so initEnvironment restores it on the next launch.
		if (checked) {
			AppTools.release();
		} else {
			AppTools.test();
		}
		prefsEditor.putBoolean("environment", checked);
		prefsEditor.apply();
		showEnvironmentText.setText(environmentName);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every condition must hold: the stored login flag, a non-empty UID, NAME and TEL, and a
		// TEL that passes isPhoneNumber. If any one fails, the logged-out layout is shown even
		// when the flag is true.
		if (PreferenceUtil.getInstance(this).getLogin()
				&& !TextUtils.isEmpty(AppTools.UID)
				&& !TextUtils.isEmpty(AppTools.NAME)
				&& !TextUtils.isEmpty(AppTools.TEL)
				&& CommonUtils.isPhoneNumber(AppTools.TEL)) {  //登录了
			mUserLevelLayout.setVisibility(View.VISIBLE);
			mLoginRoot.setVisibility(View.VISIBLE);
			mLoginNoLayout.setVisibility(View.GONE);
			mMemberCode.setVisibility(View.VISIBLE);
			// prefs is non-null here because initEnvironment already ran in onCreate.
			known = prefs.getBoolean("known", false);
			if (!known) {
				ZoneApi.getHomeBanner(this, handler, 5, true);
			}
			// Only member data and commission depend on this check. The other loads run
			// regardless, and loadOrderCount checks connectivity itself.
			if (NetworkUtils.isConnected(this)) {
				ZoneApi.getMemberData(this, handler, 3, true);
				ZoneApi.getCommission(this, handler, 110, true);
			}
			loadUserInfo();
			loadRecommend();
			refreshUserInfo();
			loadOrderCount(); //待付款 ..有多少
			// A failure while checking unread messages is printed and does not stop the rest of
			// onResume.
			try {
				checkUnreadMessages();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mMemberCode.setVisibility(View.GONE);
			mLoginRoot.setVisibility(View.GONE);
			mLoginNoLayout.setVisibility(View.VISIBLE);
			recommandLayout.setVisibility(View.GONE);
			mUserNameText.setText(getText(R.string.please_login_and_register));
			// Loads the placeholder drawable through a res scheme URI whose path is the resource
			// id.
			mUserNoLogo.setImageURI(new Uri.Builder()
					.scheme("res")
					.path(String.valueOf(R.drawable.img_me_page_my_photo_bg))
					.build());
			// Passing "0" for every count hides all three order badges.
			showOrderCounts("0", "0", "0", "0");
		}
	}

	/**
	 * 加载用户基本信息
	 *
	 */
	private void loadUserInfo() {
		ZoneApi.getPersonalInfo(this, handler, 1, false);
	}

	/**
	 * The logo view's tag holds the last URL loaded into it. loadUserLogo runs when no URL is
	 * tagged yet, or when the tagged URL differs from AppTools.ICONIMG, so an unchanged avatar is
	 * not reloaded on every resume.
	 */
	private void refreshUserInfo() {
		if (mUserLogo != null) {
			String logoTag = (String) mUserLogo.getTag();
			if (logoTag != null && !logoTag.equals("")) {
				if ((AppTools.ICONIMG != null || !AppTools.ICONIMG.equals("")) && !logoTag.equals(AppTools.ICONIMG)) {
					loadUserLogo();
				}
			} else if (AppTools.ICONIMG != null || !AppTools.ICONIMG.equals("")) {
				loadUserLogo();
			}
		}

		// An empty nickname or the literal text "null" falls back to a formatted account name.
		// When TEL equals NAME the two values are identical, so both branches show the text of
		// AppTools.TEL.
		if (TextUtils.isEmpty(AppTools.NICK_NAME) || AppTools.NICK_NAME.equals("null")) {
			String userName;
			if (AppTools.TEL.equals(AppTools.NAME)) {
				userName = AppTools.NAME;
			} else {
				userName = AppTools.TEL;
			}
			mUserName.setText(ImageUrlUtils.formatUserName(userName));
		} else {
			String userName = AppTools.NICK_NAME;
			mUserName.setText(userName);
		}
	}

	private void loadUserLogo() {
		ImageUrlUtils.loadImage(AppTools.ICONIMG, mUserLogo);
		// The tag records which URL was loaded, for the comparison in refreshUserInfo.
		mUserLogo.setTag(AppTools.ICONIMG);
	}

	/**
	 * 显示待付款、待发货、待收货数量
	 */
	public void showOrderCounts(String amountOutstanding, String undelivery,
								String unreceived, String unreadMessage) {
		// A count of "0" makes its badge INVISIBLE rather than GONE, so the layout keeps its
		// space.
		amountOutstandingNum.setVisibility(amountOutstanding.equals("0") ? View.INVISIBLE
				: View.VISIBLE);
		undeliveryNum.setVisibility(undelivery.equals("0") ? View.INVISIBLE
				: View.VISIBLE);
		unreceivedNum.setVisibility(unreceived.equals("0") ? View.INVISIBLE
				: View.VISIBLE);
		amountOutstandingNum.setText(formatBadgeCount(amountOutstanding));
		undeliveryNum.setText(formatBadgeCount(undelivery));
		unreceivedNum.setText(formatBadgeCount(unreceived));
	}

	public String formatBadgeCount(String badgeCount) {
		// Example: "120" becomes "99+" and "5" stays "5". A null or non-numeric string makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(badgeCount) > 99 ? "99+" : badgeCount;
	}

	/**
	 * 加载订单各状态数量
	 */
	private void loadOrderCount() {
		// Only runs when logged in and connected; the response is posted as code 0.
		if (preferenceUtil.getLogin() && NetworkUtils.isConnected(this)) {
			PostValue postValue = new PostValue(6, 19);
			new HttpRequest<>().requestData(this, AppTools.order_url + "apporderstatisticsapi.ashx", postValue,
					OrderNumber.class, 0, true, handler);
		}
	}

	/**
	 * Created as the activity is constructed on the main thread, so handleMessage runs there and
	 * may update views directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// A null response resets the badges to zero. A non-zero error shows the server
					// message and leaves the badges as they were.
					OrderNumber bean = (OrderNumber) msg.obj;
					if (bean != null) {
						if (bean.getError().equals("0")) {
							OrderCount orderCount = bean.getData();
							showOrderCounts(orderCount.getWaitPay(),
									orderCount.getWaitDelivery(),
									orderCount.getWaitRecipt(),
									orderCount.getUnreadMsgCount());
						} else {
							ToastUtils2.showToast(PersonalActivitys.this,
									bean.getMsg());
						}
					} else {
						showOrderCounts("0", "0", "0", "0");
					}
					break;
				case 1:
					// Saves sex and birthday, using an empty string when missing. isRealName 0
					// hides the verify entry and 1 shows it; other values leave its visibility
					// unchanged but are still saved as "verified_status".
					PersonalInfoBean personalInfoBean = (PersonalInfoBean) msg.obj;
					if (personalInfoBean != null && personalInfoBean.getError() != null) {
						if (personalInfoBean.getError().equals("0")) {
							Personal personal = personalInfoBean.getData();
							if (personal != null) {
								Personal.IdAuthInfo idAuthInfo = personal.getIdentityAuthentication();
								PreferenceUtil.getInstance(getBaseContext())
										.put("sex", TextUtils.isEmpty(personal.getSex())?"":personal.getSex());
								PreferenceUtil.getInstance(getBaseContext())
										.put("born", TextUtils.isEmpty(personal.getBirthday())?"":personal.getBirthday());
								if (idAuthInfo != null) {
									int status = idAuthInfo.getIsRealName();
									switch (status) {
										case 0:
											mGoVerified.setVisibility(View.GONE);
											break;
										case 1:
											mGoVerified.setVisibility(View.VISIBLE);
											break;
									}
									PreferenceUtil.getInstance(getBaseContext())
											.put("verified_status", status);
								}
							}
						}
					}
					break;
				case 2:
					// The section is shown only for a non-empty list; an empty result leaves its
					// visibility unchanged. The grid height is recomputed after each new data set.
					RecommendBean recommendBean = (RecommendBean) msg.obj;
					if (recommendBean != null) {
						if (recommendBean.getError().equals("0")) {
							if (recommendBean.getData() != null) {
								recommendList = recommendBean.getData().getData();
								if (recommendList != null && recommendList.size() > 0) { //有数据
									recommandLayout.setVisibility(View.VISIBLE);

									if (recommandAdapter == null) {
										recommandAdapter = new MeRecommandProductAdapter(PersonalActivitys.this, recommendList);
										recommandGrid.setAdapter(recommandAdapter);
									}else {
										recommandAdapter.setData(recommendList);
									}

									ImageUrlUtils.setGridViewHeight(recommandGrid, 2, true);
								}
							}
						}
					}
					break;
				case 3:
					// On error "0" the member and its derived fields are stored. Empty growth and
					// credits display as "0", and a missing level name displays as "小白会员".
					MemberDataBean result = (MemberDataBean) msg.obj;
					String error = result.getError();
					if (error != null && "0".equals(error)) { //返回成功
						member = result.getData();
						memberCreditsUrl = member.getCreditsUrl(); //花生会员的url
						growTime = member.getGrowth_time();  //成长值时间
						growValue = member.getGrowth(); //成长值
						memberLevelName = member.getMem_levelname(); //会员等级名称
						mUserGrowValue.setText(TextUtils.isEmpty(growValue) ? "0" : growValue); //成长值数量
						mUserPtValue.setText(TextUtils.isEmpty(member.getCredits()) ? "0" : member.getCredits());  //花生数量
						mUserLevelName.setText(TextUtils.isEmpty(member.getMem_levelname()) ? "小白会员" : member.getMem_levelname());
						if (!TextUtils.isEmpty(member.getImage()) && !"".equals(member.getImage())) {
							// A value containing "http" is used as a full URL; anything else, e.g.
							// "level/a.png", becomes AppTools.icon_img_url followed by
							// "level/a.png".
							if (member.getImage().contains("http")) { //接口中会包含http
								mLevelIcon.setImageURI(Uri.parse(member.getImage()));

							} else {
								mLevelIcon.setImageURI(Uri.parse(AppTools.icon_img_url + member.getImage()));
							}
						}
						// Level names outside these four leave the header background as it was.
						if ("花生会员".equals(member.getMem_levelname()) || "精明会员".equals(member.getMem_levelname())) { //按会员等级设置顶部布局背景
							mLoginRoot.setBackgroundResource(R.drawable.member_bg_01);
						} else if ("智慧会员".equals(member.getMem_levelname())) {
							mLoginRoot.setBackgroundResource(R.drawable.member_bg_02);
						} else if ("至尊会员".equals(member.getMem_levelname())) {
							mLoginRoot.setBackgroundResource(R.drawable.member_bg_03);
						}
					}
					break;
				case 4:
					MemberCodeBean bean2 = (MemberCodeBean) msg.obj;
					// On success, the data string is turned into a Bitmap by
					// ImageUtils.stringToBitmap and handed to the dialog. Empty data keeps the
					// previous image.
					if (bean2 != null && !TextUtils.isEmpty(bean2.getError()) && "0".equals(bean2.getError())) {
						if (!TextUtils.isEmpty(bean2.getData())) {
							Bitmap bitmap = ImageUtils.stringToBitmap(bean2.getData());
							qrCodeDialog.setLogoBitmap(bitmap);
						}
					}
					break;
				case 5:
					// Only the first HomeData and its first HomeCons are read, and any missing
					// level hides the tip. A null response leaves the tip as it is.
					HomeBean homeBean = (HomeBean) msg.obj;
					if (homeBean != null) {
						if (!TextUtils.isEmpty(homeBean.getError()) && "0".equals(homeBean.getError())) {
							List<HomeData> dataList = homeBean.getData();
							if (dataList != null && dataList.size() > 0) {
								HomeData homeData = dataList.get(0);
								if (homeData != null) {
									List<HomeCons> consList = homeData.getCons();
									if (consList != null && consList.size() > 0) {
										HomeCons homeCons = consList.get(0);
										if (homeCons != null) {
											String titleStr = homeCons.getTitle();
											// detailUrl is stored even when the time window below
											// ends up hiding the tip.
											detailUrl = homeCons.getSrc();
											String endTime = homeCons.getMs_e_time();
											String startTime = homeCons.getMs_s_time();
											long endMillis = DateUtils.parseSlashDateTimeToMillis(endTime);
											long startMillis = DateUtils.parseSlashDateTimeToMillis(startTime);
											long nowMillis = System.currentTimeMillis();
											// Both comparisons are strict. With start 1000 ms and
											// end 2000 ms, now 1500 shows the tip, while now 2000
											// or now 1000 hides it.
											if (nowMillis < endMillis && nowMillis > startMillis) {
												title.setText(!TextUtils.isEmpty(titleStr) ? titleStr : "");
												rootTipUpdate.setVisibility(View.VISIBLE);
											} else {
												rootTipUpdate.setVisibility(View.GONE);
											}
										} else {
											rootTipUpdate.setVisibility(View.GONE);
										}
									} else {
										rootTipUpdate.setVisibility(View.GONE);
									}
								} else {
									rootTipUpdate.setVisibility(View.GONE);
								}
							} else {
								rootTipUpdate.setVisibility(View.GONE);
							}
						} else {
							rootTipUpdate.setVisibility(View.GONE);
						}
					}
					break;
				case 110:
					CommissionBean commissionBean = (CommissionBean) msg.obj;
					if(commissionBean!=null &&commissionBean.getData()!=null){
						// The commission is shown by string concatenation of
						// getCommission_money(); a null response or null data shows "0.00".
						tvCommissionValue.setText(""+commissionBean.getData().getCommission_money());
					}else{
						tvCommissionValue.setText("0.00");

					}
					 break;
			}
		}
	};

	@OnClick({R.id.user_logo, R.id.user_name, R.id.grow_value_layout, R.id.login_no_layout, R.id.user_level_root})
	public void OnClick(View v) {
		// These two base-class handlers run first for every click, before the routing below.
		onMyEventClick(v);
		onClickEvent(v);
		switch (v.getId()) {
			case R.id.user_name:
			case R.id.user_logo:
				if (preferenceUtil.getLogin()) {
					Intent intent = new Intent(PersonalActivitys.this, MyAccountActivity.class);
					intent.putExtra("img_hear_url", AppTools.ICONIMG);
					// Passes the displayed name text, i.e. whatever refreshUserInfo formatted,
					// rather than a raw AppTools field.
					intent.putExtra("userName", mUserName.getText());
					startActivity(intent);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.login_no_layout:
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.user_level_root:
				if (preferenceUtil.getLogin()) {
					startActivity(new Intent(this, WelfareGroupActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.grow_value_layout:
				if (preferenceUtil.getLogin()) {
					// These extras are null if member data has not arrived yet; first_level is
					// always 1.
					Intent growIntent = new Intent(this, GrowValueActivity.class);
					growIntent.putExtra("value", growValue);
					growIntent.putExtra("time", growTime);
					growIntent.putExtra("first_level", 1);
					growIntent.putExtra("member_level", memberLevelName);
					startActivity(growIntent);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
		}
	}

	/**
	 * 根据是否登录跳转到对应的Activity，并带上位置参数
	 */

	private void startOrderInquiry(Context context, Class<?> cls, int pos) {
		// The "position" extra is added even when the login screen is opened instead. The callers
		// use 0 for all orders, 1 pending payment, 2 pending delivery and 3 pending receipt.
		if (preferenceUtil.getLogin()) {
			launchIntent = new Intent(context, cls);
		} else {
			launchIntent = new Intent(context, LoginActivity.class);
		}
		launchIntent.putExtra("position", pos);
		startActivity(launchIntent);
	}

	private void bindClickListeners() {
		// Every listener here is this activity, so all of these clicks go through onClick.
		messageCenterImg.setOnClickListener(this);  //消息
		allBillLayout.setOnClickListener(this);  //全部订单
		assessLayout.setOnClickListener(this);  //评价
		unreceivedLayout.setOnClickListener(this);  //待收货
		amountOutstandingLayout.setOnClickListener(this);  //待付款
		undeliveryLayout.setOnClickListener(this);  //待发货
		rankingEditionLayout.setOnClickListener(this);  //排行榜
		myCollectLayout.setOnClickListener(this); // 我的收藏
		myFootstepsLayout.setOnClickListener(this);  // 我的足迹
		myCouponLayout.setOnClickListener(this);  //我的优惠券
		rankingEditionEntryLayout.setOnClickListener(this); //排行榜入口
		returnExchangeLayout.setOnClickListener(this);  //退换货流程列表
		settingsImg.setOnClickListener(this);
		helpAdvisoryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base-class handlers run before routing, as in OnClick.
		onMyEventClick(v);
		onClickEvent(v);
		switch (v.getId()) {

			case R.id.txt_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.img_settting:
				startActivity(new Intent(this, SettingsActivity.class));
				break;
			case R.id.personal_messageCenter_img:
				if (preferenceUtil.getLogin()) {
					startActivity(new Intent(this, MessageCenterActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.all_bill_layout:
				startOrderInquiry(this, OrderInquiryActivity.class, 0);
				break;
//待支付
			case R.id.amount_outstanding_layout:
				startOrderInquiry(this, OrderInquiryActivity.class, 1);
				break;
//待发货
			case R.id.undelivery_layout:
				startOrderInquiry(this, OrderInquiryActivity.class, 2);
				break;
//待收货
			case R.id.unreceived_layout:
				startOrderInquiry(this, OrderInquiryActivity.class, 3);
				break;

			//评价
			case R.id.rv_assess:
				// Reads the login flag through a fresh getInstance call instead of the field; the
				// check is the same.
				if (PreferenceUtil.getInstance(PersonalActivitys.this).getLogin()) {
					startActivity(new Intent(PersonalActivitys.this, AssessCenterActivity.class));
				} else {
					startActivity(new Intent(PersonalActivitys.this, LoginActivity.class));
				}
				break;
			case R.id.rv_myreturnexchange_service:
				if (preferenceUtil.getLogin()) {
					Intent intent = new Intent(this, ReturnOrAfterSaleActvity1.class);
					// Opens the after-sale list with type "1".
					intent.putExtra("type", "1");
					startActivity(intent);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.rv_mycoupon:
				if (preferenceUtil.getLogin()) {
					startActivity(new Intent(this, CouponActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;

			case R.id.rv_my_footsteps:
				if (preferenceUtil.getLogin()) {
					startActivity(new Intent(this, BrowseRecordActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.rv_help_advisory:
				// Help and ranking screens open without a login check.
				startActivity(new Intent(this, AfterService.class));
				break;
			case R.id.rv_my_collect:
				if (preferenceUtil.getLogin()) {
					startActivity(new Intent(this, CollectActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.rv_ranking_edition:
				// Reached from both ranking fields, since they refer to the same view.
				startActivity(new Intent(this, RankingEditionActivity.class));
				break;
		}
	}

	private void startIfLoggedIn(Class<?> cls) {
		// Prints the login state to standard output, then opens cls or the login screen.
		if (preferenceUtil.getLogin()) {
			System.out.println("已经登录");
			startActivity(new Intent(this, cls));
		} else {
			System.out.println("未登录");
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	public void checkUnreadMessages() {
		String path = AppTools.MESSAGEA_CENTER_URL;
		HttpRequest model = new HttpRequest();
		RequestParams param = new RequestParams();

		// A GET request with action GetReadStatus and the current UID.
		param.put("action", "GetReadStatus");
		param.put("uid", AppTools.UID);
		model.requestGetData(this, path, param, false,
				new HttpRequest.Callback() {
					@Override
					public void refreshData(String resultStr) {
						try {
							if (resultStr != null && !resultStr.equals("")) {
								JSONObject jsonObject = new JSONObject(resultStr);
								// ResultCode 0 with Obj 1 shows the dot, and any other Obj hides
								// it. A non-zero ResultCode leaves the dot unchanged, and a
								// missing key makes getInt throw JSONException, which is only
								// printed.
								int resultCode = jsonObject.getInt("ResultCode");
								if (resultCode == 0) {
									if (jsonObject.getInt("Obj") == 1) {
										unreadMessageImg.setVisibility(View.VISIBLE);
									} else {
										unreadMessageImg.setVisibility(View.INVISIBLE);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 该页面不显示无网络错误提示
	 */
	@Override
	public boolean getShowNoNetworkErrorFlag() {
		// Returning false tells the base class not to show its no-network error on this page.
		return false;
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy and EventBus after it; both
		// registrations were made in onCreate.
		unregisterReceiver(recommandReceiver);
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private BroadcastReceiver recommandReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
            // The filter only matches RECOMMAND_ACTION; the check guards the reload all the same.
            if (RECOMMAND_ACTION.equals(intent.getAction())) {
            	loadRecommend();
			}

		}
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not finish this activity. Instead it
		// broadcasts SET_TAB_POSITION with flag 0.
		sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateUI(NotificationBean data) {
		// Any NotificationBean posted on EventBus reruns the whole onResume refresh, including
		// super.onResume, on the main thread.
		this.onResume();
	}


}
