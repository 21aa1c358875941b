/*
 * Hosts a web-based home screen: a WebView showing a local home page, native search and scan
 * buttons, and an offline panel with a refresh button. onCreate registers receivers for H5 update
 * and refresh broadcasts and for system-dialog closing, and opens the "aolaigo" and "homeAd"
 * preferences. It then wires the views and hands the preferences to HomeUtils to check for HTML
 * updates and download ads. Notice data is requested from AppTools.HOME_URL with opt 3 and cmd 2
 * and is handled by HomeNoticeHandler. Two back presses within two seconds end the process.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.home.model.HomeNoticeData;
import com.daltafen.aolaigo.utils.AppLogger;
import com.daltafen.aolaigo.utils.AppStatus;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChannelUtils;
import com.daltafen.aolaigo.utils.ContextUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.HashMap;

public class HomeActivity extends BaseHtmlActivity implements View.OnClickListener {
	private ImageView searchButton;
	private ImageView scanButton;
	LinearLayout offlineLayout;
	BaseApplication app;
	private SharedPreferences prefs;
	private SharedPreferences homeAdPrefs;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences.Editor homeAdEditor;
	HomeUtils homeManager;
	/**
	 * A local file path under AppTools.FILEPATH; the part after "#!" selects the home view inside
	 * index.html.
	 */
	String homeUrl = AppTools.FILEPATH + "index.html#!views/home.html";
	private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);
	public BroadcastReceiver updateReceiver = new H5UpdateReceiver(this);
	long exitIntervalMillis = 2000L;
	/**
	 * Starts at 0, so the first back press always shows the prompt rather than exiting.
	 */
	long lastBackPressTime = 0L;

	

	public void loadHomeData(boolean isrefresh) {
		HashMap<String, String> params;
		// Any exception while building or sending the request is printed and swallowed, so callers
		// get no failure signal.
		try {
			params = new HashMap<String, String>();
			params.put("opt", "3");
			params.put("cmd", "2");
			HttpRequest<HomeNoticeData> request = new HttpRequest<HomeNoticeData>();
			request.requestData(this, AppTools.HOME_URL, params,
					HomeNoticeData.class, 1, false, new HomeNoticeHandler(this, isrefresh));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// register broadcast
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.daltafen.aolaigo.updateh5compoleted.ACTION");
		filter1.addAction("h5refreshaction");
		this.registerReceiver(updateReceiver, filter1);
		this.registerReceiver(closeDialogReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		app = (BaseApplication) this.getApplication();
		prefs = getSharedPreferences("aolaigo", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		homeAdPrefs = getSharedPreferences("homeAd", MODE_PRIVATE);
		homeAdEditor = homeAdPrefs.edit();

		// Views must be found before initView, which sets listeners on them.
		findViewById();
		initView();
		// HomeUtils is created after initView, so the loadHomeData call made from initView runs
		// before homeManager exists.
		homeManager = new HomeUtils(this, prefs, prefsEditor);
		homeManager.checkHtmlUpdate();
		homeManager.downloadAd();
		homeManager.downloadHomeAd(homeAdPrefs, homeAdEditor);
	};

	@Override
	protected void findViewById() {
		webView = (WebView) findViewById(R.id.webview);
		searchButton = (ImageView) findViewById(R.id.home_search);
		scanButton = (ImageView) findViewById(R.id.home_scan);
		offlineLayout = (LinearLayout) findViewById(R.id.linearOffline);
		btReset = (Button) findViewById(R.id.btnRefresh);
		btReset.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		super.initView();
		searchButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		// Notices are skipped only when the device is offline and the offline flag is "true"; in
		// every other case they are requested.
		if (!ContextUtils.isNetworkAvailable(this)
				&& AppConfig.getInstance().getOfflineFlag()
						.equals("true")) {
			
		} else {
			loadHomeData(true);
		}
		updateView();
	}

	public void updateView() {
		// The exact complement of the skip condition in initView: the web page is shown whenever
		// there is a network or offline mode is not set.
		if (ContextUtils.isNetworkAvailable(this)
				|| !AppConfig.getInstance().getOfflineFlag()
						.equals("true")) {
			webView.setVisibility(View.VISIBLE);
			offlineLayout.setVisibility(View.GONE);
			webView.loadUrl(homeUrl);
		} else {
			webView.setVisibility(View.GONE);
			offlineLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRefresh:
			updateView();
			break;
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// The scanner reports success with result code 1, not RESULT_OK.
			if (resultCode == 1) {
				Bundle bundle = data.getExtras();
				String str = bundle.getString("result");
				if (str.contains("aolaigo") && str.contains("skuid")) {
					// The SKU is whatever follows the last '=', so a scan of "aolaigo?skuid=987"
					// yields "987".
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

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Example: a press at 10000 ms shows the prompt and records the time; a second press at
		// 11500 ms is 1500 ms later, under 2000, so the exit branch runs.
		if (currentTime - lastBackPressTime >= exitIntervalMillis) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = currentTime;
		} else {
			homeManager.sendAnalyze();
			AppStatus.isRunning = false;
			toast.cancel();
			this.finish();
			ChannelUtils.getInstance(this).reset();
			PreferenceUtil.getInstance(HomeActivity.this).setLogin(false);
			AnalyticsFacade.closeApp();
			// System.exit comes last so every cleanup call above completes before the process
			// ends.
			System.exit(0);
		}
	}

	@Override
	protected void onResume() {
		// Exceptions from the superclass onResume are printed and ignored so the reload checks
		// below still run.
		try {
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLogger.getInstance().verbose("onResume");

		// Each trigger flag is cleared before updateView, so one trigger causes only one reload.
		if (this.app.isClear()) {
			this.app.setClear(false);
			updateView();
		}
		if (PreferenceUtil.getInstance(HomeActivity.this).get("home", false)) {
			AppLogger.getInstance().info("isAppOnForeground:true");
			PreferenceUtil.getInstance(HomeActivity.this).put("home", false);
			updateView();
		} else {

		}
		// Runs on every resume, whatever the flags were.
		homeManager.copyUpdae(this.app);

	}

	public void showWebView() {
		offlineLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(homeUrl);

	}

	@JavascriptInterface
	@Override
	public void loadPage(final String url, String title, String animType) {
		super.loadPage(url, title, animType);
		this.runOnUiThread(new LoadPageRunnable(this, url));

	}

	@JavascriptInterface
	@Override
	public void showQrScan(final String callbackMethod, String param) {
		this.runOnUiThread(new QrScanRunnable(this));
	}

	@JavascriptInterface
	@Override
	public void searchBtnClicked(String callbackMethod, String param) {
		this.runOnUiThread(new SearchRunnable(this));
	}

}
