/*
 * Hosts a WebView page whose address initView builds from the intent's "where" extra and its other
 * extras, usually by appending a relative path to AppTools.FILEPATH. Most branches also build a
 * title bar and a three-item popup for home, search and share. Page JavaScript calls
 * setShareMessage and share to fill the share fields and fire the share item. EventBus events send
 * scan codes, photo labels and share results back into the page through the JS function named in
 * scanCallBack. On start, command text found in the clipboard is sent to RedEnvelopeRequests, and
 * refreshHandler shows popups for the replies with what 112 and 113.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.home.bean.ShareSuccessBean;
import com.daltafen.aolaigo.ui.home.bean.UpgradeEvent;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.daltafen.aolaigo.ui.homenative.RedEnvelopeRequests;
import com.daltafen.aolaigo.ui.homenative.bean.RedEnvelopesBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道页
 */
public class ChannelActivity extends BaseHtmlActivity{

	/**
	 * Starts as AppTools.FILEPATH. Most initView branches append a relative path to it. The html5
	 * branch, detail_time_selected with an "http" url and native_home "custom" replace it. The
	 * refresh receiver and the reset button reload whatever value it ends with.
	 */
	public String channelUrl = AppTools.FILEPATH;
	private String channelTitle = "";

	/**
	 * Starts true, so the first onResume also calls WebView.onResume even though no onPause has
	 * run yet.
	 */
	private boolean isOnPause = true;
	private boolean isHidden = false;


	/**
	 * Rebuilds the popup data with only the first two drawables, so the share entry at position 2
	 * disappears. shareAdapter exists only after initPopwoindow has run, so that must come first.
	 */
	public void setHidden() {

		drawables = new int[]{ R.drawable.share_1, R.drawable.share_2};
		// initPopwoindow has already added three maps to the same list, so clearing first leaves
		// exactly two rows.
		list.clear();
			for (int i = 0; i < drawables.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("key", drawables[i]);

				list.add(map);
			}
		shareAdapter.notifyDataSetChanged();

	}




	/**
	 * Registered only in the "original" branch of initView. Each RERESH_ACTION broadcast reloads
	 * channelUrl, which in that branch is FILEPATH plus ORIGINAL_URL.
	 */
	BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() { @Override public void onReceive(Context context, Intent intent) {
		//获取到发送过来的广播
		String action = intent.getAction();
		//判断接收到的是否是刷新广播
		if(RERESH_ACTION.equals(action)) {
			//重新加载url 达到刷新的效果
			webView.loadUrl(channelUrl); }
	}
	};

	private String pageUrl;
	private TitleBarHelper titleManager;
	//原创界面
	public static final String RERESH_ACTION ="com.daltafen.aolaigo.ui.home.ChannelActivity";
	/**
	 * Appended to FILEPATH when "where" is "original"; it is also the action string the refresh
	 * receiver listens for.
	 */
	public static final String ORIGINAL_URL = "app/activity/html/original.html";
	private UrlDataBean mUrlDataBean;
	private ClipboardManager clipboard;
	/**
	 * Name of a page JavaScript function, set by setShareMessage or share(str, CallBack). The
	 * event handlers build "javascript:<name>('<payload>')" from it, and while it is null the
	 * script begins with "javascript:null".
	 */
	private String scanCallBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, which looks up the WebView that initView then loads.
		setContentView(R.layout.activity_channel);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Registration is paired with the unregister in onDestroy; the @Subscribe methods below
		// receive events only between the two.
		EventBus.getDefault().register(this);
		findViewById();
		mShareHelper = new ShareHelper(this);
		// Any exception escaping a branch of initView is only printed, so the activity stays open
		// even if no URL was loaded.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Appending "" turns a null clipboard text into the string "null", so the contains checks
		// never see null. The whole clipboard text must hold all three keywords.
		if((clipboard.getText()+"").contains("优品汇") && (clipboard.getText()+"").contains("口令") && (clipboard.getText()+"").contains("红包")){
			redEnvelopes = (clipboard.getText()+"");
			// The reply arrives at refreshHandler with what 112.
			RedEnvelopeRequests.requestRedEnvelopeByCode(this,redEnvelopes,refreshHandler,112,false);
		}

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-enables JavaScript and calls the page's isLogined(), so the page can re-check login
		// after another activity, such as LoginActivity, returns here.
		webView.getSettings().setJavaScriptEnabled(true);
		PreferenceUtil.getInstance(this).getLogin();
		webView.loadUrl("javascript:isLogined()");
	}

	@Override
	public void setContentView(int layResID) {
		// Only the "original" entry uses the single-argument layout call; every other entry uses
		// BaseHtmlActivity's two-argument variant with 0.
		if (getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("original")){
			super.setContentView(layResID);
		}else {
			super.setContentView(layResID, 0);
		}
	}

	/**
	 * Holds the command popup from showlRedEnvelopesWindow so handler case 113 can dismiss it.
	 * showlRedEnvelopesMoney uses its own local popup instead.
	 */
	PopupWindow mPopWindow;

	//popupWindow数据源
	SimpleAdapter shareAdapter;
	int[] drawables = null;
	/**
	 * Rows of the share popup, one map per drawable under "key". Row positions 0, 1 and 2 map to
	 * home, search and share in the click listener.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();


	/**
	 * Appends without clearing; each initView branch calls it at most once. titleManager must
	 * already exist, because the popup is anchored to its home icon.
	 */
	private void initPopwoindow() {
		//填充适配器的数据
		drawables = new int[]{ R.drawable.share_1, R.drawable.share_2,
				R.drawable.share_3 };

		for (int i = 0; i < drawables.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("key", drawables[i]);
			list.add(map);
		}

		shareAdapter = new SimpleAdapter(this, list,
				R.layout.spinner_iv, new String[] { "key" },
				new int[] { R.id.iv_share });
		// Anchored to the title bar's home icon, whose click listener in initView shows this
		// popup.
		sharePopWindow = new SharePopupWindow(this, titleManager.getHomeIcon());

		sharePopWindow.setAdapter(shareAdapter);
		sharePopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sharePopWindow.dismiss();

				// Finishes this page, opens MainActivity and broadcasts SET_TAB_POSITION with flag
				// 0 to select the first tab.
				if (0 == position) {
					//跳到首页
					finish();
					startActivity(new Intent(ChannelActivity.this, MainActivity.class));
					sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
				} else if (1 == position) {
					//跳到搜索页
					startActivity(new Intent(ChannelActivity.this, SearchActivity.class));
				} else if (2 == position) {
					//发起第三方分享
					//检查必填项 title content url 如果没有，就给一个默认的
					if (shareContent.equals("")) {
						// The share fields come from optString in setShareMessage, which yields ""
						// for missing keys, so these checks also cover keys the page never sent.
						shareContent = "更多品牌折扣，尽在优品汇！";
					}
					if (shareTitle.equals("")) {
						shareTitle = channelTitle;
					}
					if (shareUrl.equals("")) {
						shareUrl = "http://www.shop.example/";
					}

					// Values are joined into JSON text directly. For example, with the default act
					// id the text ends in "act_id":"45582763"}, and ShareHelper receives it as a
					// single string.
					param1 = "{\"share\":\"true\",\"image\":\"" + mainImg + "\",\"link\":\"" + shareUrl + "\""
							+ ",\"title\": \"" + shareTitle + "\",\"content\":\"" + shareContent + "\""
							+ ",\"act_id\":\"" + actvitiyId + "\"}";
					// onItemClick already runs on the UI thread, where runOnUiThread runs the
					// Runnable at once. share() reaches here through performItemClick, also on the
					// UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mShareHelper.setShareJson(param1);
							mShareHelper.openShareBoard();
						}
					});
				}
			}
		});
	}
	/**
	 *初始化view
	 */
	protected void initView() {
		super.initView();
		// Push entry: the url extra is URL-encoded before being appended, so "a/b.html" becomes
		// FILEPATH plus "a%2Fb.html". An id extra is then added as "?id=". Only the title bar text
		// is decoded; channelTitle keeps the raw extra.
		if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("push")){
			try {
				if(getIntent().getStringExtra("url")!=null)
					channelUrl = channelUrl + URLEncoder.encode(getIntent().getStringExtra("url"), "utf-8");
				if(getIntent().getStringExtra("id")!=null)
					channelUrl = channelUrl + "?id="+getIntent().getStringExtra("id");
				//popupwindow
				if((channelTitle = getIntent().getStringExtra("title"))!=null){
					// Reached only when a title extra exists; without one, titleManager and
					// sharePopWindow stay null.
					titleManager = new TitleBarHelper(this, URLDecoder.decode(channelTitle, "utf-8"), 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sharePopWindow.show();
						}
					});
				}
				((TextView)findViewById(R.id.s_back)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(ChannelActivity.this,MainActivity.class));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("html5")){
			JSONObject json;
			try {
				json = new JSONObject(getIntent().getStringExtra("params"));
				if(json.has("title")) channelTitle = URLDecoder.decode(json.getString("title"),"utf-8");;
				if(channelTitle!=null){
					titleManager = new TitleBarHelper(this, channelTitle, 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sharePopWindow.show();
						}
					});
				}
				// The field is cleared before getString. If the url key is missing, getString
				// throws, and the empty string is what gets loaded at the end.
				channelUrl = "";
				channelUrl = channelUrl + json.getString("url");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("detail_time_selected")){
			JSONObject json;
			try {
				json = new JSONObject(getIntent().getStringExtra("params"));
				if(json.has("title")) channelTitle = URLDecoder.decode(json.getString("title"),"utf-8");
				if(channelTitle!=null){
					titleManager = new TitleBarHelper(this, channelTitle, 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sharePopWindow.show();
						}
					});
				}
				// An absolute url containing "http" is used unchanged, and other keys are ignored.
				// Otherwise FILEPATH plus url is followed by every other key as an encoded query:
				// {"url":"a.html","title":"T","id":"5","k":"x y"} gives "a.html?id=5&k=x+y", in
				// JSONObject key order.
				String urlstr = json.getString("url");
				if(urlstr != null && urlstr.contains("http")){
					channelUrl = urlstr;
				}else{
					channelUrl = channelUrl + json.getString("url");
					String params = "";
					//当两个对象的顺序不一致时，链接中的参数没关系
					Iterator<String> it = json.keys();
					while(it.hasNext()){
						String key = it.next().toString();
						if(key.equals("url") || key.equals("title"))
							continue;
						params = params + key +"="+ URLEncoder.encode(json.optString(key),"UTF-8")+"&";
					}
					// A query is added only when at least one extra key was written. The trailing
					// "&" is cut at its last index.
					if(params.contains("&")){
						params = params.substring(0,params.lastIndexOf("&"));
						channelUrl = channelUrl +"?"+params;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("home_logo_template")){
			//另一个模板，路径有变化
			JSONObject json;
			try {
				json = new JSONObject(getIntent().getStringExtra("params"));
				// Only url is appended, with no query parameters. A title decoding failure is
				// caught inside, so the url is still appended.
				if(json.has("title")) 
					try {
						channelTitle = URLDecoder.decode(json.getString("title"),"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				if(channelTitle!=null){
					titleManager = new TitleBarHelper(this, channelTitle, 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							sharePopWindow.show();

						}
					});
				}
				channelUrl = channelUrl + json.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("ranking_various_edtion")){
			//另一个模板，路径有变化字段不同
			try {
				// This entry's path comes from the href extra, which is URL-decoded rather than
				// encoded before being appended.
				channelUrl = channelUrl + URLDecoder.decode(getIntent().getStringExtra("href"),"utf-8");
				if((channelTitle = getIntent().getStringExtra("title"))!=null){
					titleManager = new TitleBarHelper(this, URLDecoder.decode(channelTitle, "utf-8"), 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sharePopWindow.show();
						}
					});
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("native_home")){
			try {
				// native_home entry: json.getString throws if url or title is missing. That
				// JSONException is caught below, leaving channelUrl as the bare FILEPATH that is
				// loaded at the end.
				String typeName = getIntent().getStringExtra("typeName");
				JSONObject json = new JSONObject(getIntent().getStringExtra("params"));
				String urlStr =  json.getString("url");
				String title = URLDecoder.decode(json.getString("title"),"utf-8");
				if (!TextUtils.isEmpty(title)){
					// Replaces the title's text inside the url with a second decoding of it. For
					// the "红包雨" title, the resulting url is saved both as the current cache and as
					// the restore copy that onResetUrlEvent copies back.
					urlStr = urlStr.replace(title,URLDecoder.decode(title,"utf-8"));
					if("红包雨".equals(title)){
						AppTools.from_home_cache_red_url = urlStr;
						AppTools.restore_cache_red_url = urlStr;
					}
				}
				/**
				 * 判断url中是否包含标题
				 */
				else if (urlStr.contains("title=")){
					String paramUrl  = urlStr.substring(urlStr.indexOf("?"));
					String[] parameter = paramUrl.split("&");
					paramUrl = "";
					for (int i = 0;i<parameter.length;i++){
						String p = parameter[i];
						if (p.contains("title=")) {
							p = p.replace(p.substring(p.indexOf("=")),URLEncoder.encode(p.substring(p.indexOf("=")),"utf-8"));
						}
						paramUrl += p;
						if (i< parameter.length-1)
							paramUrl +="&";
					}
					urlStr =  urlStr.replace(urlStr.substring(urlStr.indexOf("?")),paramUrl);
				}
				channelTitle = title;
				if(channelTitle!=null){
					titleManager = new TitleBarHelper(this, channelTitle, 2);
					initPopwoindow();
					titleManager.setHomeClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sharePopWindow.show();
						}
					});
					// "noShowTitle" hides the title bar, but the share popup is still built.
					if("noShowTitle".equals(typeName)){
						titleManager.setTitleVisibility(View.GONE);
					}
				}
				// "custom" uses the url as an absolute address. This WebViewClient replaces any
				// client set earlier.
				if("custom".equals(typeName)){
					channelUrl = urlStr;
					//处理自定义分类跳转链接
					webView.setWebViewClient(new WebViewClient(){
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Each clicked link is first offered to ImageUrlUtils.openOutsideLink
							// along with channelUrl. If that returns false, the link loads in this
							// WebView, and returning true stops the system from handling it.
							if (ImageUrlUtils.openOutsideLink(view.getContext(), url, channelUrl)) return true;
							view.loadUrl(url);
							return true;
						}

						@Override
						public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
							// Every SSL error cancels that load.
							handler.cancel();
						}
					});
				}else{
					channelUrl = channelUrl + urlStr;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("original")){

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				// Adds top padding equal to the status bar height on KitKat and later.
				findViewById(R.id.channel_root_layout).setPadding(0, ImageUrlUtils.getStatusBarHeight(this),0,0);
			}
			channelUrl = channelUrl + ORIGINAL_URL;
			channelTitle = "原创";
			// channelTitle was just set, so this always runs. initPopwoindow is never called here,
			// so sharePopWindow stays null, and share() checks for that before clicking.
			if(channelTitle!=null){
				titleManager = new TitleBarHelper(this, channelTitle, 2);
				titleManager.getBackButton().setVisibility(View.GONE);
				titleManager.getHomeIcon().setVisibility(View.GONE);
			}
			// Registered only for "original"; onDestroy unregisters under the same "where" check.
			IntentFilter filter = new IntentFilter();
			filter.addAction(RERESH_ACTION);
			//注册广播
			registerReceiver(refreshBroadcastReceiver, filter);
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("H5Page")){
			// No title bar or popup is built here, and a missing H5Page extra appends the text
			// "null".
			String H5Page = getIntent().getStringExtra("H5Page");
			channelUrl = channelUrl + H5Page;

		}else{
			// Default entry: url is appended, and pageUrl is kept for updatePageCallback. Other
			// keys become an unencoded query, unlike detail_time_selected. The local title starts
			// as "", so the title bar is always built.
			String title = "";
			try {
				JSONObject json = new JSONObject(getIntent().getStringExtra("params"));
				if(json.has("url"))channelUrl = channelUrl + json.getString("url");
				if(json.has("pageUrl"))pageUrl = json.getString("pageUrl");
				if(json.has("title")) 
					try {
						channelTitle = title = URLDecoder.decode(json.getString("title"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				String params = "";
				//当两个对象的顺序不一致时，链接中的参数没关系
				Iterator<String> it = json.keys();
				while(it.hasNext()){
					String key = it.next().toString();
					if(key.equals("url") || key.equals("title") || key.equals("pageUrl"))
						continue;
					params = params + key +"="+json.optString(key)+"&";
				}
				if(params.contains("&")){
					params = params.substring(0,params.lastIndexOf("&"));
					channelUrl = channelUrl +"?"+params;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(title!=null){
				titleManager = new TitleBarHelper(this, title, 2);
				initPopwoindow();
				titleManager.setHomeClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sharePopWindow.show();
					}
				});
				((TextView)findViewById(R.id.s_back)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updatePageCallback();
					}
				});
			}
		}
		Log.e("activitychannel",channelUrl);
		// Every branch reaches this load, including ones whose JSON parse failed, in which case
		// channelUrl is whatever it held before the failure.
		webView.loadUrl(channelUrl);
	}

	/**
	 * 点击返回，刷新父页面
	 */
	private void updatePageCallback() {
		String url = "",title = "";
		if(pageUrl == null){
			finish();
			return;}
		Intent i = new Intent(getBaseContext(), ChannelActivity.class);
		if(pageUrl.contains("?")){
			url = pageUrl.substring(0, pageUrl.indexOf("?"));
			title = getTitle(pageUrl.indexOf("?"));
		}
		JSONObject json = new JSONObject();
		try {
			json.put("url",url);
			json.put("title",title);
			i.putExtra("params",json.toString());
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This page finishes whether or not the new activity started.
		finish();
	}

	@NonNull
	private String getTitle(int indexOf) {
		String title;
		title = pageUrl.substring(indexOf + 1, pageUrl.length());
		if(title.contains("title=")){
			title = title.substring(title.indexOf("title=") + 6, title.length());
			if(title.contains("&"))
				title = title.substring(0,title.indexOf("&"));
		}
		return title;
	}

	@Override
	public void onBackPressed() {
		// For push, MainActivity opens but this activity stays. For original, the tab broadcast is
		// sent and nothing closes. All other entries go back normally.
		if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("push")){
			startActivity(new Intent(ChannelActivity.this,MainActivity.class));
		}else if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("original")){
			sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
		}else
			super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		super.findViewById();
		// Overrides the base lookup so webView refers to this layout's search_web view before
		// initView loads it.
		webView = (WebView) findViewById(R.id.search_web);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			// Available from API 17; lets page media play without a tap.
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		linEmpty = (LinearLayout) findViewById(R.id.lin);
		btReset = (Button) findViewById(R.id.button1);
		btReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The reset button reloads channelUrl only when the network is up; otherwise it
				// keeps the empty view showing.
				if (NetworkUtils.isNetworkAvailable(ChannelActivity.this)) {
					webView.setVisibility(View.VISIBLE);
					linEmpty.setVisibility(View.GONE);
					webView.loadUrl(channelUrl);
				} else {
					webView.setVisibility(View.GONE);
					linEmpty.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	private ShareHelper mShareHelper;
	private String param1;
	private String mainImg = "";
	private String shareTitle = "";
	private String shareContent = "";
	private String shareUrl = "";
	/**
	 * Default activity id for the share JSON. setShareMessage overwrites it with the "ac" value,
	 * which is "" when the key is absent.
	 */
	private String actvitiyId = "45582763";

	private SharePopupWindow sharePopWindow;
	@JavascriptInterface
	public void setShareMessage(String str, String scanCallBack){
		try {
			JSONObject jsonObject = new JSONObject(str);
			mainImg = jsonObject.optString("imgUrl");;
			shareTitle = jsonObject.optString("title");
			shareContent = jsonObject.optString("desc");
			shareUrl = jsonObject.optString("link");
			this.scanCallBack = scanCallBack;
			actvitiyId = jsonObject.optString("ac");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@JavascriptInterface
	public void share(String str,String CallBack){
		setScanCallBack(CallBack);
		boolean isLogin = PreferenceUtil.getInstance(ChannelActivity.this).getLogin();
		if(isLogin){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (sharePopWindow != null)
						sharePopWindow.getListView().performItemClick(null, 2, 0);
				}
			});
		}else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("type", "channel_activity");
			startActivityForResult(intent, 12);
		}
	}
	@JavascriptInterface
	public void share(){
		boolean isLogin = PreferenceUtil.getInstance(ChannelActivity.this).getLogin();
		if(isLogin){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (sharePopWindow != null)
						sharePopWindow.getListView().performItemClick(null, 2, 0);
				}
			});
		}else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("type", "channel_activity");
			startActivityForResult(intent, 12);
		}
	}

	/**
	 * code is only logged. When "share" is true, the image, title, content and link go to
	 * initShare, and its returned URL is not used here.
	 */
	public void getShare(String str,String code) {
		Log.v("abc",str+code);
		try {
			JSONObject json = new JSONObject(str);
			if (json.optBoolean("share")) {
				initShare(json.optString("image"), json.optString("title"), json.optString("content"), json.optString("link"));
			} else {
				DisplayToast("该商品已下架！不能分享");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Swaps the app's local page prefix for a web prefix. When "redirect_uri=" is present, it
	 * returns the decoded text after its first occurrence, so "x?redirect_uri=a%2Fb" gives "a/b".
	 */
	public String initShare(String image,String title,String content,String link) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ac", actvitiyId);
		String actionUrl = link.replace("file:///data/data/com.daltafen.aolaigo/files/dist/index.html#!", "http://m.shop.example/index-app.html#!");
		if(actionUrl.contains("redirect_uri=")){
			String[] urlSplit = actionUrl.split("redirect_uri=");
			try {
				actionUrl = URLDecoder.decode(urlSplit[1], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return actionUrl;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 12 is the login started by share(); result 12 reloads the page. Every other code
		// goes to UMShareAPI so the share SDK can finish its callbacks.
		switch(requestCode){
			case 12:
				if (resultCode == 12){
					webView.reload();
				}
				break;
			default:
				UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters under the same "where" condition used in initView, so an unregistered
		// receiver is never removed.
		if(getIntent().getStringExtra("where")!=null && getIntent().getStringExtra("where").equals("original")){
			unregisterReceiver(refreshBroadcastReceiver);
		}
		super.onDestroy();
		if( webView != null ) {
			// Zoom controls are enabled and the view hidden before destroy, and the field is set
			// to null on a Timer thread once the zoom-controls timeout has passed.
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			destroyWebView();
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					webView = null;
				}
			}, timeout);
		}
		isOnPause = false;
		// Pairs with the register in onCreate; after this, no @Subscribe method is called for this
		// activity.
		EventBus.getDefault().unregister(this);
		UMShareAPI.get(this).release();
	}

	private void destroyWebView() {
			// History and cache are cleared before destroy, since clearCache(true) also removes
			// disk files and the view is unusable once destroyed.
			webView.clearHistory();
			webView.clearCache(true);
			webView.clearView();
			webView.destroy();
	}


	/**
	 * 暂停webView
	 *
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if( webView != null) {
				// WebView.onPause is reached through reflection. getMethod throws rather than
				// returning null when the method is missing, and the catch below handles that.
				Method method = webView.getClass().getMethod("onPause");
				if( method != null) {
					method.invoke(webView, (Object[])null);
				}
				isOnPause = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 恢复webView
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Calls WebView.onResume only after an onPause, or on the first resume because of the
			// initial true value.
			if( isOnPause) {
				if( webView != null) {
					Method method = webView.getClass().getMethod("onResume");
					if( method != null ) {
						method.invoke(webView, (Object[])null);
					}
				}
				isOnPause = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCaptureDataEvent(UrlDataBean capture) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		Map<String, String> stringMap = new HashMap<String, String>();
		stringMap.put("code", capture.getCode());

		String s = new Gson().toJson(stringMap);
		webView.loadUrl("javascript:" + scanCallBack + "('" + s + "')");
}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPhotoEvent(HomeLabel homeLabel) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl("javascript:" + scanCallBack + "('" + homeLabel.getLabel() + "')");
	}

	/**
	 * mUrlDataBean is only stored and returned through this getter and setter.
	 */
	public UrlDataBean getUrlDataBean() {
		return mUrlDataBean;
	}

	public void setUrlDataBean(UrlDataBean urlDataBean) {
		mUrlDataBean = urlDataBean;
	}

	public String getScanCallBack() {
		return scanCallBack;
	}

	public void setScanCallBack(String scanCallBack) {
		this.scanCallBack = scanCallBack;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShareSuccessEvent(ShareSuccessBean shareSuccessBean) {
		Map<String, String> stringMap = new HashMap<String, String>();
		stringMap.put("code", shareSuccessBean.getCode());
		String s = new Gson().toJson(stringMap);
		webView.loadUrl("javascript:" + scanCallBack + "('" + s + "')");
	}
	/**
	 *
	 * 升级后重置from_home_cache_red_url
	 *
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResetUrlEvent(UpgradeEvent upgradeEvent){
		AppTools.from_home_cache_red_url = AppTools.restore_cache_red_url;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Closes ShareHelper's share board whenever this activity receives a configuration change.
		mShareHelper.closeShareBoard();
	}

	// 红包
	private String redEnvelopes;
	@SuppressLint("HandlerLeak")
	private Handler refreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 112:
					RedEnvelopesBean redEnvelopesBean = (RedEnvelopesBean) msg.obj;
					//红包口令显示
					if (redEnvelopesBean!=null && "0".equals(redEnvelopesBean.getError())){
						//红包口令
						showlRedEnvelopesWindow(ChannelActivity.this,redEnvelopes,refreshHandler,redEnvelopesBean);
						if (clipboard!=null)
							clipboard.setText("");
						if (!TextUtils.isEmpty(redEnvelopes))
							redEnvelopes = "";
					}
					break;
				case 113:
					//领取红包
					RedEnvelopesBean redEnvelopesNameBean = (RedEnvelopesBean) msg.obj;
					if (redEnvelopesNameBean!=null && "0".equals(redEnvelopesNameBean.getError())){
						if (mPopWindow!=null)
							mPopWindow.dismiss();
						showlRedEnvelopesMoney(ChannelActivity.this,redEnvelopesNameBean,clipboard);
					}else {
						if (redEnvelopesNameBean!=null)
							Toast.makeText(ChannelActivity.this,redEnvelopesNameBean.getMsg(),Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Shows a full-screen popup for a valid command. Its OK button claims the envelope with what
	 * 113 if the user is logged in, or opens LoginActivity otherwise.
	 */
	public void showlRedEnvelopesWindow(final Context context, final String redEnvelopes,final Handler refreshHandler,RedEnvelopesBean redEnvelopesBean) {
		View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.home_red_envelope_popwindow, null, false);
		mPopWindow = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
		TextView tv_red_envelope_title = (TextView)popupWindow_view.findViewById(R.id.tv_red_envelope_title);
		TextView tv_red_envelope_content = (TextView)popupWindow_view.findViewById(R.id.tv_red_envelope_content);
		TextView tv_red_envelope_code = (TextView)popupWindow_view.findViewById(R.id.tv_red_envelope_code);
		TextView tv_red_envelope_user = (TextView)popupWindow_view.findViewById(R.id.tv_red_envelope_user);
		ImageView iv_btn_ok = (ImageView)popupWindow_view.findViewById(R.id.iv_btn_ok);
		ImageView iv_red_envelope_close = (ImageView)popupWindow_view.findViewById(R.id.iv_red_envelope_close);
		// When data is present, it must hold at least three entries: title, content and code, in
		// that order.
		if (redEnvelopesBean.getData()!=null){
			tv_red_envelope_title.setText(redEnvelopesBean.getData().get(0));
			tv_red_envelope_content.setText(redEnvelopesBean.getData().get(1));
			tv_red_envelope_code.setText(redEnvelopesBean.getData().get(2));
		}
		if (redEnvelopesBean.getData2()!=null){
			// data2 names the sender; without it, a fixed sender line is shown.
			tv_red_envelope_user.setText("--来自"+redEnvelopesBean.getData2()+"的口令红包");
		}else {
			tv_red_envelope_user.setText("--来自优品汇的口令红包");
		}
		iv_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 是否登陆
				 */
				boolean isLogin = PreferenceUtil.getInstance(context).getLogin();
				if (isLogin){
					RedEnvelopeRequests.requestRedEnvelopeInfo(context,redEnvelopes,refreshHandler,113,true);
				}else {
					Intent intent = new Intent(context,LoginActivity.class);
					((Activity)context).startActivity(intent);
				}
			}
		});
		iv_red_envelope_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});
		View parent = ((Activity)context).getWindow().getDecorView();
		// Neither focusable nor outside-touchable, so only its own buttons dismiss it.
		mPopWindow.setOutsideTouchable(false);
		mPopWindow.setFocusable(false);
		mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}


	public void showlRedEnvelopesMoney(final Context context, RedEnvelopesBean redEnvelopesBean, final ClipboardManager clipboard) {
		View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.home_red_envelope_receive_popwindow, null, false);
		// This local popup shadows the field, so handler case 113 keeps pointing at the command
		// popup.
		final PopupWindow mPopWindow = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
		ImageView iv_btn_ok = (ImageView)popupWindow_view.findViewById(R.id.iv_btn_ok);
		ImageView iv_red_envelope_close = (ImageView)popupWindow_view.findViewById(R.id.iv_red_envelope_close);
		TextView tv_red_envelope_title = (TextView)popupWindow_view.findViewById(R.id.tv_red_envelope_title);
		if (redEnvelopesBean.getData()!=null){
			tv_red_envelope_title.setText(redEnvelopesBean.getData().get(0)+" 元");
		}
		iv_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChannelActivity.class);
				// Opens through the detail_time_selected branch. The url is relative and has no
				// keys beyond url and title, so FILEPATH plus this path, with its own title query,
				// is loaded as is.
				intent.putExtra("params","{\"title\":\"口令红包\",\"url\":\"app/activity/html/other/redEnvelopeMy.html?title=口令红包\"}\n");
				intent.putExtra("where","detail_time_selected");
				context.startActivity(intent);
				mPopWindow.dismiss();
			}
		});
		iv_red_envelope_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});
		View parent = ((Activity)context).getWindow().getDecorView();
		mPopWindow.setOutsideTouchable(false);
		mPopWindow.setFocusable(false);
		mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

}
