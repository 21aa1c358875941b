/*
 * Builds a native home screen inside a pull-to-refresh scroll view. Its single child is an
 * inflated header holding a banner pager with dots, a grid of banner shortcuts and a hot-tag title
 * row. onCreate opens the "aolaigo" and "homeAd" preferences, wires views and listeners, and
 * requests banner data from AppTools.HOME_URL with opt 3 and cmd 1 through bannerHandler.
 * HomesUtils then checks for HTML updates and downloads ads. showBanners rebuilds the pager pages
 * and dots from a list of image URLs and schedules auto scrolling. handleBannerItem routes a
 * tapped banner by its type to a product, search or activity web page.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.AppSession;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.home.adapter.BannerPagerAdapter;
import com.daltafen.aolaigo.ui.home.adapter.HomeBannerBottomAdapter;
import com.daltafen.aolaigo.ui.home.model.HomeBannerData;
import com.daltafen.aolaigo.ui.home.bean.HomeBannerItem;
import com.daltafen.aolaigo.utils.AppLogger;
import com.daltafen.aolaigo.utils.AppStatus;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChannelUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.refresh.PullToRefreshScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomesActivity extends BaseActivity implements View.OnClickListener {
	private BaseApplication app;
	private SharedPreferences prefs;
	private SharedPreferences homeAdPrefs;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences.Editor homeAdEditor;
	private HomesUtils homeManager;
	private ImageView scanButton;
	private ImageView searchButton;
	ViewPager bannerPager;
	BannerPagerAdapter bannerAdapter;
	HomeBannerData homeData;
	List<HomeBannerItem> bannerItems;
	PullToRefreshScrollView refreshLayout;
	private ScrollView scrollView;
	LinearLayout headerLayout;
	private GridView gridView;
	HomeBannerBottomAdapter bottomAdapter;
	ProductsSection productSection;
	BrandsSection brandSection;
	CategorySection categorySection;
	CouponSection couponSection;
	ActivitySection activitySection;
	/*
	 * 通知栏
	 */
	DailyHotFocusNoticeView noticeView;
	TextView hotTitle, hotSubtitle, hotMore;
	private LinearLayout dotContainer = null;
	List<String> imageUrls = new ArrayList<String>();
	List<String> pendingUrls = new ArrayList<String>();
	/**
	 * imageUrls and imageViews are the lists handed to BannerPagerAdapter, so showBanners refills
	 * these same objects rather than replacing them.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	int currentPosition = 0;

	/**
	 * Produces one URL per item in the same order; data must be non-null.
	 */
	public List<String> toImageUrls(
			List<HomeBannerItem> data) {
		List<String> resultData = new ArrayList<String>();
		for (HomeBannerItem item : data) {
			resultData.add(item.getImageUrl());
		}
		return resultData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homes);
		app = (BaseApplication) getApplication();
		prefs = getSharedPreferences("aolaigo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		homeAdPrefs = getSharedPreferences("homeAd", MODE_PRIVATE);
		homeAdEditor = homeAdPrefs.edit();
		findViewById();
		initView();
		loadHomesData();
		homeManager = new HomesUtils(this, prefs, prefsEditor);
		homeManager.checkHtmlUpdate();
		homeManager.downloadAd();
		homeManager.downloadHomeAd(homeAdPrefs, homeAdEditor);
	}

	@Override
	protected void findViewById() {
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_layout);
		searchButton = (ImageView) findViewById(R.id.home_search);
		scanButton = (ImageView) findViewById(R.id.home_scan);
		// The header is inflated without a parent and attached to the scroll view later in
		// initView.
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.activity_homes_header, null);
		bannerPager = (ViewPager) headerLayout
				.findViewById(R.id.homeBannerViewPager);
		dotContainer = (LinearLayout) headerLayout
				.findViewById(R.id.mLinearPoint);
		gridView = (GridView) headerLayout.findViewById(R.id.gridBanners);
		bottomAdapter = new HomeBannerBottomAdapter(this,
				new ArrayList<HomeBannerItem>());
		gridView.setAdapter(bottomAdapter);
		hotTitle = (TextView) headerLayout.findViewById(R.id.txtTagTitle);
		hotSubtitle = (TextView) headerLayout.findViewById(R.id.txtTagSubTitle);
		hotMore = (TextView) headerLayout.findViewById(R.id.txtTagMore);
	}

	@Override
	protected void initView() {
		searchButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		bannerAdapter = new BannerPagerAdapter(this, imageUrls, imageViews);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
		scrollView = refreshLayout.getRefreshableView();
		// A ScrollView takes only one direct child, so the whole header goes in as that single
		// child.
		scrollView.addView(headerLayout);
		gridView.setOnItemClickListener(new BannerGridItemClickListener(this));
	}

	public void onBannerSelected(int position) {
		// The emptiness checks guard get(position); the analytics event is still sent when no
		// items are loaded.
		if (bannerItems != null && !bannerItems.isEmpty()
				&& bannerItems.size() > 0) {
			HomeBannerItem bannerItem = bannerItems.get(position);
			handleBannerItem(bannerItem, position);
		}
		trackEvent("home_banner");
	}

	public void trackEvent(String eventId) {
		try {
			// Null or empty IDs are skipped, and any exception from the analytics call is printed
			// and ignored.
			if (eventId == null || eventId.equals(""))
				return;
			MobclickAgent.onEvent(this, eventId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.home_search:
			// 搜索框
			openActivity(SearchActivity.class);
			break;
		case R.id.home_scan:
			// 扫一扫
			Intent i = new Intent(this, CaptureActivity.class);
			startActivityForResult(i, 1);
			break;
		}

	}

	/**
	 * image views and dots for banner
	 */

	void showBanners(List<String> data) {
		// Dots and both lists are cleared first, so each call fully replaces the banner set.
		dotContainer.removeAllViews();
		imageUrls.clear();
		imageViews.clear();
		for (int i = 0; i < data.size(); i++) {

			imageUrls.add(data.get(i));

			SimpleDraweeView iv = new SimpleDraweeView(this);

			iv.setScaleType(ScaleType.FIT_XY);
			imageViews.add(iv);
			// No dots for a single URL; for three URLs, three dots are added with the first lit.
			if(data.size()==1)
			{
				
			}else{
				ImageView dot = new ImageView(this);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(7, 7, 7, 7);
				dot.setLayoutParams(lp);
				if (i == 0) {
					dot.setBackgroundResource(R.drawable.icon_home_banner_point_light);
				} else {
					dot.setBackgroundResource(R.drawable.icon_home_banner_point);
				}

				synchronized (dotContainer) {
					dotContainer.addView(dot);
				}
			}
			
		}
		bannerAdapter.notifyDataSetChanged();
		// Posts message 0 to autoScrollHandler after 3000 ms; each call schedules another message.
		autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
	}

	/**
	 * Needs one dot per URL and a position below imageUrls.size(); all dots are dimmed, then the
	 * chosen one is lit.
	 */
	void selectDot(int position) {
		for (int i = 0; i < imageUrls.size(); i++) {
			dotContainer.getChildAt(i).setBackgroundResource(
					R.drawable.icon_home_banner_point);
		}
		dotContainer.getChildAt(position).setBackgroundResource(
				R.drawable.icon_home_banner_point_light);
	}

	/**
	 * Created at field initialization with this activity, before onCreate, so both handlers exist
	 * when loadHomesData runs.
	 */
	Handler autoScrollHandler = new BannerScrollHandler(this);

	// 首页banner
	private Handler bannerHandler = new BannerDataHandler(
			this);

	public void loadHomesData() {
		HashMap<String, String> params;
		// Exceptions while building or sending the request are printed and swallowed.
		try {
			params = new HashMap<String, String>();
			params.put("opt", "3");
			params.put("cmd", "1");
			HttpRequest<HomeBannerData> request = new HttpRequest<HomeBannerData>();
			request.requestData(this, AppTools.HOME_URL, params,
					HomeBannerData.class, 1, false, bannerHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	long exitIntervalMillis = 2000;
	long lastBackPressTime = 0L;

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press only shows the prompt; a second press
		// less than 2000 ms later exits through AppSession.
		if (currentTime - lastBackPressTime >= exitIntervalMillis) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTime;
		} else {
			homeManager.sendAnalyze();
			AppStatus.isRunning = false;
			toast.cancel();
			AppSession.getInstance().exitApp(getApplicationContext());
			ChannelUtils.getInstance(this).reset();
			PreferenceUtil.getInstance(HomesActivity.this).setLogin(false);
		}
	}

	public void handleBannerItem(HomeBannerItem bannerItem, int position) {
		// When AppTools.ISWIFI is false, a not-connected toast is shown and nothing opens.
		if (!AppTools.ISWIFI) {
			Toast.makeText(this, "网络未连接！", Toast.LENGTH_LONG).show();
			return;
		}
		// type must be a numeric string or parseInt throws; numbers other than 0 to 3 match no
		// case and do nothing.
		switch (Integer.parseInt(bannerItem.getType())) {
		case 0:
		case 1:
			// Types 0 and 1 both wrap the link parameter as a skuid JSON object.
			String detailParam = "{\"skuid\":\"" + bannerItem.getLinkParam() + "\"}";
			openWebPage("product-detail", detailParam);
			break;
		case 2:
			// Turns a query string into JSON fields: "brand=5&sort=1" becomes brand":"5","sort":"1
			// and is wrapped into
			// {"brand":"5","sort":"1","title":"T","url":"views/search-list.html"} with a trailing
			// newline.
			String searchParam = bannerItem.getLinkParam().replaceAll("=", "\":\"")
					.replaceAll("&", "\",\"");
			searchParam = "{\"" + searchParam + "\",\"title\":\""
					+ bannerItem.getTitle()
					+ "\",\"url\":\"views/search-list.html\"}\n";
			openWebPage("search-list", searchParam);
			break;
		case 3:
			// The target is an absolute URL made of a fixed site prefix followed by the item's URL
			// path.
			String jsonParam = "{\"title\":\"" + bannerItem.getTitle() + "\",\"url\""
					+ ":\"http://app.mall.example/"
					+ bannerItem.getUrlPath() + "\"}";
			openWebPage("activityChannel", jsonParam);
			break;
		}
	}

	public void openWebPage(final String path, final String strParam) {
		AppLogger.getInstance().debug("url====" + path);
		AppLogger.getInstance().debug("params====" + strParam);
		// The open is posted to the UI thread, so this can be called from any thread.
		this.runOnUiThread(new OpenWebPageRunnable(this, path, strParam));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Result code 1 marks a successful scan; a result containing "aolaigo" and "skuid"
			// opens product detail with the text after the last '=', and anything else is shown in
			// a dialog.
			if (resultCode == 1) {
				Bundle bundle = data.getExtras();
				String str = bundle.getString("result");
				if (str.contains("aolaigo") && str.contains("skuid")) {
					str = str.substring(str.lastIndexOf("=") + 1);
					Intent intent = new Intent(this, GoodsDetailActivity.class);
					intent.putExtra("type", "2");
					intent.putExtra("url", "product-detail");
					intent.putExtra("skuid", str);
					startActivity(intent);
				} else {
					LayoutInflater factory = LayoutInflater.from(this);
					final View view = factory.inflate(R.layout.qrresultview,
							null);
					TextView qtextview = (TextView) view
							.findViewById(R.id.qtextview);
					qtextview.setText(str);
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setView(view).setTitle("扫描结果")
							.setNegativeButton("确定", null).create();
					alertDialog.show();
				}
			}
			break;
		}
	}
}
