/*
 * Shows a web store page chosen for the current city. createView prepares the WebView and works
 * out baseUrl from the arguments, but loads nothing. Loading happens in the Handler after
 * setUserVisibleHint(true) or onResume re-reads the city preferences and asks ZoneApi for the
 * current city's data. A new page id replaces everything after the last '=' in baseUrl. While
 * AppConfig.shouldShowPrivacy is set, the same two triggers may show a dialog suggesting a city
 * switch. Its cancel button clears that flag, and its go button opens HomeLocationActivity for a
 * result.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.home.JsBridge;
import com.daltafen.aolaigo.ui.homenative.view.ExtendedWebView;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class HtmlStoreFragment extends CommonFragment {

    /**
     * Current city from preferences; cityCode is the value sent to ZoneApi.getSingleCity.
     */
    String cityName, cityCode;  //  全局当前城市
    private ExtendedWebView webView;
    /**
     * Starts as the shared file path and is set from the arguments in createView; only the part up
     * to its last '=' is reused when building pageUrl.
     */
    private String baseUrl = AppTools.FILEPATH;
    private String pageUrl;
    /**
     * Id of the page last loaded; it starts empty so the first successful response loads a page.
     */
    private String lastPageId = "";
    String locationCityName, locationCityCode;  //  定位城市
    /**
     * Reloaded by loadCityPrefs; an empty selected name is one condition for the location prompt.
     */
    String selectCityName, selectCityCode;  //  用户选择城市信息

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        webView = (ExtendedWebView) view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ImageUrlUtils.openOutsideLink(view.getContext(), url, baseUrl)) return true;
                view.loadUrl(url);
                return true;
            }
        });
        Bundle bundle = getArguments();
        String url_api = bundle.getString("url", "");
        String typeName = bundle.getString("typeName", "");
        // Both arguments must be non-empty: "custom" replaces baseUrl, and any other type appends
        // url to it.
        if (!url_api.equals("") && !typeName.equals("")) {
            if (typeName.equals("custom")) {
                baseUrl = url_api;
            } else {
                baseUrl += url_api;
            }
        }

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadCityPrefs();
        if (isVisibleToUser) {
            ZoneApi.getSingleCity(getActivity(), cityCode, handler, 110, false); //  更新首页url
            if (AppConfig.shouldShowPrivacy) checkLocationPrompt();  //  显示定位弹框
        }
    }

    private void loadCityPrefs() {
        cityName = PreferenceUtil.getInstance(getActivity()).get("CurrentcityName");
        cityCode = PreferenceUtil.getInstance(getActivity()).get("CurrentcityCode");
        locationCityName = PreferenceUtil.getInstance(getActivity()).get("locationCityName");
        locationCityCode = PreferenceUtil.getInstance(getActivity()).get("locationCityCode");
        selectCityName = PreferenceUtil.getInstance(getActivity()).get("selectcityName");
        selectCityCode = PreferenceUtil.getInstance(getActivity()).get("selectcityCode");
    }

    /**
     * Same two-button dialog as showLocationDialog, but with a plain switch question; its buttons
     * behave the same way.
     */
    private void showCityMismatchDialog(String locationCityName) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() runs first because AlertDialog installs its own layout when shown; setting the
        // window content afterwards replaces that layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.home_location_custom_dailog);
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_tv_tilte);
        TextView tv_ok = (TextView) window.findViewById(R.id.dialog_tv_context);

        Button button = (Button) window.findViewById(R.id.dialog_button_cancel);  //  取消
        Button ok = (Button) window.findViewById(R.id.dialog_button_ok);   //  前往

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //  前往
                Intent intent = new Intent(getActivity(), HomeLocationActivity.class);
                // Started from the host activity, so the result goes to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 110);
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //  取消
                dialog.dismiss();
                // Clearing the flag stops later prompt checks from both setUserVisibleHint and
                // onResume.
                AppConfig.shouldShowPrivacy = false;
            }
        });
        tv_ok.setText("是否切换城市？");
        tv_title.setText("系统定位到您在" + locationCityName + "市");
    }

    /**
     * Prompts only when the located and current city codes are both known, the located code
     * contains none of the listed substrings, and no user-selected city name is stored.
     */
    private void checkLocationPrompt() {
        boolean isMallLocation = false;//  支持的商圈
        if (!TextUtils.isEmpty(locationCityCode) && !TextUtils.isEmpty(cityCode)) {  //  有定位城市
            isMallLocation = locationCityCode.contains("0755") || locationCityCode.contains("0771") || locationCityCode.contains("029") ||
                    locationCityCode.contains("0551") || locationCityCode.contains("023") || locationCityCode.contains("0371")
                    || locationCityCode.contains("0791") || locationCityCode.contains("0451");
            if (!isMallLocation && TextUtils.isEmpty(selectCityName)) {
                showLocationDialog(locationCityName);
            }
        }
    }

    private void showLocationDialog(String locationCityName) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.home_location_custom_dailog);
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_tv_tilte);
        TextView tv_ok = (TextView) window.findViewById(R.id.dialog_tv_context);
        Button button = (Button) window.findViewById(R.id.dialog_button_cancel);  //  取消
        Button ok = (Button) window.findViewById(R.id.dialog_button_ok);   //  前往
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //  前往
                Intent intent = new Intent(getActivity(), HomeLocationActivity.class);
                getActivity().startActivityForResult(intent, 110);
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //  取消
                dialog.dismiss();
                AppConfig.shouldShowPrivacy = false;
            }
        });
        // Cancel clears AppConfig.shouldShowPrivacy, and go opens HomeLocationActivity with
        // request code 110 before dismissing.
        tv_ok.setText("该城市暂无示例商场，是否切换城市？");
        tv_title.setText("系统定位到您在" + locationCityName + "市");
    }

    /**
     * Receives SingleCityBean results posted with what 110. A page loads only for error "0" and a
     * page id different from lastPageId, so repeated requests for an unchanged page do not reload
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    SingleCityBean zoneList = (SingleCityBean) msg.obj;
                    if (zoneList != null) {
                        if ("0".equals(zoneList.getError())) {
                            if (!lastPageId.equals(zoneList.getData().getApp_page_id())) {  //  ID不同才能刷新
                                lastPageId = zoneList.getData().getApp_page_id();
                                // For example, a baseUrl ending in "?id=7" and page id 12 gives
                                // "?id=12"; if baseUrl has no '=', the prefix is empty and the id
                                // alone is loaded.
                                pageUrl = baseUrl.substring(0, baseUrl.lastIndexOf("=") + 1) + zoneList.getData().getApp_page_id();
                                webView.loadUrl(pageUrl);  //  加载数据
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // Repeats the visible-page work on each resume, so a city changed elsewhere is picked up;
        // the page-id check stops an unchanged page from reloading.
        super.onResume();
        loadCityPrefs();
        ZoneApi.getSingleCity(getActivity(), cityCode, handler, 110, false);
        if (AppConfig.shouldShowPrivacy)
            checkLocationPrompt();

    }
}
