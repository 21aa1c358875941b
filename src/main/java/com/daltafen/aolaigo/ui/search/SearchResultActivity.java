/*
 * Shows search results in a MyWeb view that loads a local page, with the query built from the
 * "data" or "params" intent extra. The page talks back through the methods marked
 * @JavascriptInterface: showing and hiding the loader, opening a product, adding a favourite and
 * reporting whether its modal is open. The native side sends commands into the page by loading
 * javascript: URLs. isOpen holds the last modal status from updateModalStatus, and onBackPressed
 * uses it to close the modal first. In every other case back finishes with RESULT_OK.
 */
package com.daltafen.aolaigo.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.MyWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@SuppressLint("JavascriptInterface")
public class SearchResultActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The base URL ends with '?', so the query built in initView is appended directly.
	 */
	String searchUrl = AppTools.FILEPATH + "index.html#!views/search-list.html?";

	private ImageView ivBack;
	private ImageView ivFilter;
	private TextView tvSearch;
	private MyWeb search_webview;
	private CheckBox ckView;
	private String searchInfo = "";
	private String params;

	@JavascriptInterface
	public void addFavourite(final String msg, String type) {
		LogUtil.getInstance().debug("params=" + msg);
		LogUtil.getInstance().debug("method=" + type);
		if (!NetworkUtils.isNetworkAvailable(SearchResultActivity.this)) {
			DisplayToast("网络未连接！");
			return;
		}
		// Users who are not logged in are sent to the login screen instead of sending the request.
		if (PreferenceUtil.getInstance(SearchResultActivity.this).getLogin()) {
			try {
				JSONObject jsonParams = new JSONObject(msg);
				String skuId = jsonParams.getString("skuId");
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					RequstClient.doDelCollect(5,2, skuId, 3,
							new CustomResponseHandler(
									SearchResultActivity.this) {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {
									super.onSuccess(statusCode, headers,
											responseString);
									// A null or empty reply shows a network-failure toast; for a
									// parsed reply, only error "0" or "-1" shows the server's
									// message, and other codes show nothing.
									if (responseString != null
											&& !responseString.equals("")) {

										JSONObject response;
										try {
											response = new JSONObject(
													responseString);

											String error = response
													.optString("error");
											if (error.equals("0")) {
												String msg = response
														.optString("msg");
												DisplayToast(msg);

											} else if (error.equals("-1")) {
												DisplayToast(response
														.optString("msg"));
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									} else {
										DisplayToast("网络异常，操作失败");
									}
								}

							});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			startActivity(new Intent(SearchResultActivity.this,
					LoginsActivity.class));
		}

	}

	@JavascriptInterface
	public void closeLoader(String msg, String type) {
		search_webview.hideLoading();
	}

	@Override
	protected void findViewById() {
		tvSearch = (TextView) findViewById(R.id.search_result_search);
		tvSearch.setOnClickListener(this);
		search_webview = (MyWeb) findViewById(R.id.search_list_webview);
		ivBack = (ImageView) findViewById(R.id.activity_search_back);
		ivFilter = (ImageView) findViewById(R.id.search_filter);
		ckView = (CheckBox) findViewById(R.id.checkbox_listview);
		ivBack.setOnClickListener(this);
		ivFilter.setOnClickListener(this);
		ckView.setOnClickListener(this);

	}

	String isOpen = "";

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initView() {
		search_webview.initWeb(this, false, null);
		// onCreate sets searchInfo from getStringExtra, which gives null when "data" is absent, so
		// the params path runs only without a keyword.
		if (searchInfo != null) {
			tvSearch.setText(searchInfo);
			search_webview.loadUrl(searchUrl + "keyword=" + searchInfo);
		} else {
			if (params != null && !params.equals("")) {
				try {
					// Each key of the params object becomes a query pair, e.g.
					// {"cat":"5","brand":"x"} gives "cat=5&brand=x" in the object's key order; an
					// empty object adds nothing.
					JSONObject jParam = new JSONObject(params);
					// Builds "key=value&" pairs in JSONObject key order and cuts the last '&',
					// e.g. {"a":"1","b":"2"} gives "a=1&b=2". An empty object leaves str empty,
					// and search_params is then empty too.
					Iterator iter = jParam.keys();
					String str = "";
					while (iter.hasNext()) {
						String key = (String) iter.next();
						String value = jParam.getString(key);
						str += key + "=" + value + "&";
					}
					String search_params = str.isEmpty() ? "" : str.substring(0,
							str.lastIndexOf("&"));
					// initView runs once per onCreate, so the query is appended to the base URL
					// only once.
					searchUrl += search_params;
					System.out.println(search_params);
					if (jParam.has("title")) {
						try {
							// The title is URL-decoded as UTF-8 for the header, e.g. "a%20b" shows
							// as "a b"; it also stays in the query.
							String title = URLDecoder.decode(jParam.getString("title"),"utf-8");
							tvSearch.setText(title);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The page is still loaded when params are missing or not valid JSON, with only the
			// base URL.
			search_webview.loadUrl(searchUrl);
		}
		LogUtil.getInstance().debug("url=====" + searchUrl);

	}

	@JavascriptInterface
	public void loadPage(String msg, String title, String sale_price) {
		search_webview.loadPage(msg, title, sale_price);
	}

	@Override
	public void onBackPressed() {
		// The page reports its modal state as a string, so any value containing "true" counts as
		// open.
		if (isOpen.contains("true")) {
			search_webview.loadUrl("javascript:modal({\"status\":false})");
			// After closing the modal, the next back press finishes the screen.
			isOpen = "false";
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_search_back:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.search_result_search:
			// Opens the category search screen with the current keyword as "key" and keeps this
			// screen open.
			startActivity(new Intent(SearchResultActivity.this,
					SearchActivity.class).putExtra("key", searchInfo));
			break;
		case R.id.search_filter:
			search_webview.loadUrl("javascript:toggleFilterPanel()");

			break;
		case R.id.checkbox_listview:
			// The checkbox state picks both the icon and the view mode the page is told to use:
			// checked means list, unchecked means block.
			if (ckView.isChecked()) {
				ckView.setBackgroundResource(R.drawable.select_list_icon);
				search_webview
						.loadUrl("javascript:viewMode({\"modeType\":\"list\"},\"modeResult\")");
			} else {
				ckView.setBackgroundResource(R.drawable.select_photo_icon);
				search_webview
						.loadUrl("javascript:viewMode({\"modeType\":\"block\"},\"modeResult\")");
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list_activity);
		// Extras are read before findViewById and initView because initView builds the URL from
		// them.
		searchInfo = getIntent().getStringExtra("data");
		params = getIntent().getStringExtra("params");
		findViewById();
		initView();

	}

	@JavascriptInterface
	public void openLoader(String msg, String type) {
		search_webview.showLoading();
	}

	@JavascriptInterface
	public void updateModalStatus(String msg, String item_viewed) {
		System.out.println(msg + item_viewed);
		// Only msg is kept; item_viewed is just printed.
		isOpen = msg;

	}
}
