/*
 * Hosts a WebView event page and links it to native login, sharing and navigation. onCreate shows
 * a title bar with a three-entry popup only when the launching intent has a "title" extra.
 * setupWebView then loads AppTools.FILEPATH, extended by a relative "url" extra when one is given.
 * The page supplies share data and a callback name through the JavascriptInterface methods, and
 * share() either opens the share board through the popup's third entry or starts LoginActivity
 * with request code 12. EventBus results are handed back to the page through invokeCallback and
 * runJavascript, which both rely on the callbackName field.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.home.bean.NotificationBean;
import com.daltafen.aolaigo.ui.home.bean.ShareSuccessBean;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeRainActivity extends BaseActivity {

    @BindView(R.id.red_rain_webview)
    WebView webView;
    @BindView(R.id.title_second)
    RelativeLayout titleContainer;

    /**
     * Base address of the page; setupWebView appends a relative "url" extra to it, and
     * shouldOverrideUrlLoading passes it to ImageUrlUtils.openOutsideLink.
     */
    public String pageUrl = AppTools.FILEPATH;
    private String title = "";

    /**
     * Title-bar helper whose home icon anchors the share popup; created only when a title extra is
     * present.
     */
    private TitleBarHelper shareHelper;
    private int[] shareIcons = null;
    /**
     * Backing list of shareAdapter; each entry maps "key" to a drawable id shown in R.id.iv_share.
     */
    private List<Map<String, Object>> shareItems = new ArrayList<>();
    private SharePopupWindow sharePopup;
    private SimpleAdapter shareAdapter;
    private ShareHelper webCallHelper;
    private String shareJson;
    /**
     * Filled by setShareMessage; position 2 of the popup replaces empty values with defaults, and
     * those defaults then stay in the fields.
     */
    private String shareImage = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";
    /**
     * Name of the page function that receives EventBus results; set by share(String, String) and
     * setShareMessage and checked by invokeCallback before use.
     */
    private String callbackName;
    /**
     * Sent as act_id in the share JSON; setShareMessage overwrites it with "ac", which gives an
     * empty string when that key is absent.
     */
    private String activityId = "45582763";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_rain);
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; the @Subscribe methods receive events on the
        // main thread only while registered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleContainer.setVisibility(View.VISIBLE);
            shareHelper = new TitleBarHelper(this, "红包雨活动", 2, false);
            webCallHelper = new ShareHelper(this);
            showSharePopup();
        } else {
            titleContainer.setVisibility(View.GONE);
        }


        setupWebView();


    }


    /**
     * 创建WebView容器，设置基本属性
     */

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // On Wi-Fi normal cache rules apply; otherwise cached copies are used even when expired,
        // and the network is used only on a cache miss.
        if (AppTools.ISWIFI) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        String ua = webSettings.getUserAgentString();
        // Removes every "Safari" substring from the agent, e.g. "... Mobile Safari/..." becomes
        // "... Mobile /...", and the edited string is installed below.
        ua = ua.replace("Safari", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WebSettings.getDefaultUserAgent(this);
        }

        webSettings.setUserAgentString(ua);

        // Page scripts see this bridge as the global object android.
        webView.addJavascriptInterface(new JsBridge(this, webView),
                "android");

        webView.setWebViewClient(new WebViewClient() {

            /**
             * 点击本页或后台主机上的链接还是在当前的webView里跳转, 站外链接交给浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the helper handles are consumed here; every other URL loads in this same
                // WebView, and returning true keeps the system from handling it.
                if (ImageUrlUtils.openOutsideLink(RedEnvelopeRainActivity.this, url, pageUrl)) return true;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });

        webView.setWebChromeClient(new WebChromeClient());
        removeJsInterface(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // An extra without "http" is taken as a path relative to pageUrl, e.g. "rain.html" loads
        // FILEPATH + "rain.html"; an empty extra or one containing "http" leaves the base address.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            pageUrl += url;
        }
        webView.loadUrl(pageUrl);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeJsInterface(WebView webview) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webview.removeJavascriptInterface("android");
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * removeAllViews on the parent detaches every child of that container, not just the WebView;
     * nulling the field makes a second call a no-op.
     */
    private void destroyWebView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down after super.onDestroy, then the EventBus subscription and the
        // share SDK are released.
        destroyWebView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls the page's global isLogined() each time the activity returns from being stopped,
        // e.g. after LoginActivity closes; a non-empty string result is toasted by runJavascript.
        runJavascript("isLogined()");
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and closes the activity only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 屏幕横竖屏切换时关闭分享面板
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // webCallHelper exists only when the title extra was given, hence the null check.
        if (webCallHelper != null)
            webCallHelper.closeShareBoard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 12 is the login started by share(); result code 12 posts a NotificationBean
            // and reloads the page, while every other request goes to the share SDK.
            case 12:
                if (resultCode == 12) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NotificationBean());
                    webView.reload();
                }

                break;
            default:
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    /**
     * Swaps the popup to only the first two icons; shareAdapter must already exist from
     * showSharePopup, so this cannot run before it.
     */
    public void reloadShareItems() {
        shareIcons = new int[]{R.drawable.share_1, R.drawable.share_2};

        // Clearing first matters because showSharePopup appends to the same list.
        shareItems.clear();
        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("key", shareIcons[i]);
            shareItems.add(listItem);
        }
        shareAdapter.notifyDataSetChanged();
    }

    private void showSharePopup() {
        // Array order is the position the click listener switches on: 0, 1 and 2.
        shareIcons = new int[]{R.drawable.share_1, R.drawable.share_2, R.drawable.share_3};

        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("key", shareIcons[i]);
            shareItems.add(listItem);
        }
        //实例化一个SimpleAdapter适配器
        shareAdapter = new SimpleAdapter(RedEnvelopeRainActivity.this,
                shareItems,
                R.layout.spinner_iv,
                new String[]{"key"},
                new int[]{R.id.iv_share});

        sharePopup = new SharePopupWindow(this, shareHelper.getHomeIcon());

        sharePopup.setAdapter(shareAdapter);
        sharePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                sharePopup.dismiss();
                if (position == 0) {
                    // Position 0 finishes this screen, opens MainActivity and broadcasts
                    // SET_TAB_POSITION with flag 0.
                    finish();
                    startActivity(new Intent(RedEnvelopeRainActivity.this,
                            MainActivity.class));
                    sendBroadcast(new Intent(
                            "com.daltafen.aolaigo.SET_TAB_POSITION").putExtra(
                            "flag", 0));
                } else if (position == 1) {
                    startActivity(new Intent(RedEnvelopeRainActivity.this,
                            SearchActivity.class));

                } else if (position == 2) {
                    // Each empty field gets a default (intent title, fixed link and text); because
                    // the fields are written, only a later setShareMessage changes them again.
                    if (shareContent.equals("")) {
                        shareContent = "更多品牌折扣，尽在优选商城！";
                    }
                    if (shareTitle.equals("")) {
                        shareTitle = title;
                    }
                    if (shareLink.equals("")) {
                        shareLink = "http://www.shop.example/";
                    }
                    // Produces
                    // {"share":"true","image":...,"link":...,"title":...,"content":...,"act_id":...},
                    // set on ShareHelper before its board opens.
                    shareJson = "{\"share\":\"true\",\"image\":\"" + shareImage + "\",\"link\":\"" + shareLink + "\",\"title\": \"" + shareTitle + "\",\"content\":\"" + shareContent + "\",\"act_id\":\"" + activityId + "\"}";

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webCallHelper.setShareJson(shareJson);
                            webCallHelper.openShareBoard();
                        }
                    });
                }
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptureDataEvent(UrlDataBean dataBean) {

        // Gson turns the one-key map into {"code":...} text, which invokeCallback passes to the
        // page as a string.
        Map<String, Object> data = new HashMap<>();
        data.put("code", dataBean.getCode());
        Gson jsonHelper = new Gson();
        String json = jsonHelper.toJson(data);
        invokeCallback(json);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(HomeLabel homeLabel) {
        // The label is converted to text, so the callback receives it as a quoted string.
        invokeCallback(String.valueOf(homeLabel.getLabel()));
    }

    /**
     * 以字符串参数调用js回调方法
     */
    private void invokeCallback(String argument) {
        String name = callbackName;
        // Accepts only a plain or dotted identifier such as onShare or app.onShare; a null name,
        // or one with spaces, brackets or parentheses, drops the event.
        if (name == null || !name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")) {
            return;
        }
        // JSONObject.quote wraps the argument in double quotes and escapes inner ones, e.g.
        // {"code":1} becomes cb("{\"code\":1}").
        runJavascript(name + "(" + JSONObject.quote(argument) + ")");
    }

    /**
     * js回调时传回的方法名
     */
    public void setCallbackName(String name) {
        callbackName = name;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(ShareSuccessBean event) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", event.getCode());
        Gson jsonHelper = new Gson();
        String json = jsonHelper.toJson(data);
        invokeCallback(json);
    }

    @JavascriptInterface
    public void setShareMessage(String json, String callback) {
        try {
            // optString returns an empty string for missing keys, so absent imgUrl, title, desc or
            // link fall back to defaults at share time; malformed JSON leaves every field
            // unchanged.
            JSONObject jobj = new JSONObject(json);
            shareImage = jobj.optString("imgUrl");
            shareTitle = jobj.optString("title");
            shareContent = jobj.optString("desc");
            shareLink = jobj.optString("link");
            callbackName = callback;
            activityId = jobj.optString("ac");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void share(String param, String callback) {
        // Stored before the login check, so later EventBus results go to this callback either way.
        setCallbackName(callback);

        if (PreferenceUtil.getInstance(this).getLogin()) {
            // Simulates a click on entry 2 of the popup list, running the share branch of its
            // listener.
            sharePopup.getListView().performItemClick(null, 2, 0);
        } else {
            // Without login, LoginActivity starts with request code 12, which onActivityResult
            // answers by reloading the page.
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("type","channel_activity");
            startActivityForResult(it, 12);
        }
    }

    @JavascriptInterface
    public void share() {
        // Same flow as share(String, String), but callbackName keeps its current value.
        if (PreferenceUtil.getInstance(this).getLogin()) {
            sharePopup.getListView().performItemClick(null, 2, 0);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("type","channel_activity");
            startActivityForResult(it, 12);
        }
    }

    /**
     * 执行JS代码，SDK 19以上用evaluateJavascript，否则用loadUrl
     */
    private void runJavascript(String s) {
        // Strictly above KITKAT, so API 19 itself takes the loadUrl path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(s, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    showJsResult(value);
                }

                // evaluateJavascript delivers the result JSON-encoded; only a string result is
                // decoded and, if non-empty, shown as a long toast, while null, numbers and
                // objects are ignored.
                public void showJsResult(String jsResult) {
                    JsonReader reader = new JsonReader(new StringReader(jsResult));
                    reader.setLenient(true);
                    try {
                        if (reader.peek() != JsonToken.NULL && reader.peek() == JsonToken.STRING) {
                            String jsData = reader.nextString();
                            if (!TextUtils.isEmpty(jsData)) {
                                Toast.makeText(getBaseContext(), jsData, Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // A "javascript:" URL runs the code without returning its result.
            webView.loadUrl("javascript:" + s);
        }
    }

}
