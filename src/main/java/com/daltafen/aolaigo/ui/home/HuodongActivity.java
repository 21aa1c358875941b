/*
 * Opens a web page in MyWeb, with a hash route built from a JSON "params" intent extra. onCreate
 * parses the JSON and appends the URL-encoded "url" value to the base route. It also sets a
 * TitleBar from the decoded "title" and appends "?id=" with the id. Views are bound and the page
 * is loaded only after that. A parse failure is printed, and whatever route was built so far is
 * still loaded.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.MyWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

@Deprecated
public class HuodongActivity extends BaseActivity {

	MyWeb myWeb;
	/**
	 * This is the base route; onCreate appends to it before initView loads it.
	 */
	private String url = AppTools.FILEPATH + "index.html#!";

	@Override
	protected void findViewById() {
		myWeb = (MyWeb) findViewById(R.id.myWeb);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		myWeb.initWeb(this, false, null);
		myWeb.loadUrl(url);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		try {
			String jParams = this.getIntent().getStringExtra("params");
			JSONObject jParamsObject = new JSONObject(jParams);
			Log.v("abc", jParamsObject.toString());
			LogUtil.getInstance().log(jParamsObject.toString());
			if (jParamsObject.has("url")) {
				String res = "";
				try {
					// The value is encoded as a whole. For example, "a/b.html" becomes
					// "a%2Fb.html" and follows directly after "#!".
					res = URLEncoder.encode(jParamsObject.getString("url"),"utf-8");
					url+=res;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String title="";
				try {
					// optString yields an empty title if "title" is missing, so the TitleBar and
					// the id are still handled.
					title = URLDecoder.decode(jParamsObject.optString("title"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				new TitleBar(this, title, 2);
			}
			if (jParamsObject.has("id")){
				// The id is appended even when "url" is absent, giving for example
				// "index.html#!?id=7" after the FILEPATH prefix.
				url+="?id="+jParamsObject.optString("id");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Views are bound only once url is complete, because initView loads it right away.
		findViewById();
		initView();

	}
}
