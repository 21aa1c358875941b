/*
 * Runs one coupon tab. It loads coupons page by page for the status named in its "data" extra,
 * appends each page to couponList, and shows the rows in a grid through CouponAdapter. onCreate
 * must call findViewById before initView, because initView needs the grid it finds, and only then
 * loadCoupons. Server replies reach parseCoupons through CouponListCallback. The footer stays on
 * the grid while more pages may follow and is removed once a page comes back short or empty.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.coupon.adapter.CouponAdapter;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponContentActivity extends BaseActivity implements
        android.view.View.OnClickListener {
    private CouponAdapter couponAdapter;
    /**
     * Holds one map per coupon, built by parseCoupons, which only ever appends to this list.
     */
    ArrayList<HashMap<String, Object>> couponList = new ArrayList<HashMap<String, Object>>();
    ArrayList<String> couponCodes = new ArrayList<String>();
    String statusFilter = "";
    boolean loading = false;
    int offset = 0;
    /**
     * The page number sent with each request starts at 1. pageSize (40) also decides when the last
     * page has been reached.
     */
    int pageIndex = 1;
    private int pageSize = 40;
    ImageView backIcon;
    Button retryButton;
    public RelativeLayout contentLayout;
    ImageView backToTopButton;
    GridViewWithHeaderAndFooter couponGrid;
    View footerView;
    public RelativeLayout footerLayout;
    ProgressBar footerProgress;
    private TextView footerText;
    private ImageView footerIcon;
    Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_content);
        // The extra should be one of the three tab labels. A missing extra leaves this null, and
        // loadCoupons then throws at equals.
        statusFilter = getIntent().getStringExtra("data");
        findViewById();
        initView();
        loadCoupons(true);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps the tab label to status 141, 142 or 143, or 0 for any other label, and requests the
     * current page. isHead is passed on to CouponListCallback. With no network, only a toast
     * appears and no request is made.
     */
    private void loadCoupons(boolean isHead) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            int status = 0;
            if (statusFilter.equals("未使用")) {
                status = 141;
            } else if (statusFilter.equals("已使用")) {
                status = 142;
            } else if (statusFilter.equals("已过期")) {
                status = 143;
            }
            RequstClient.doRequestCoupon(status, pageIndex + "", pageSize + "", new CouponListCallback(this, this, isHead));
        } else {
            ToastUtils.showToast(context, "网络异常,请检查网络");
        }
    }

    /**
     * Parses with the Date(String) constructor, which throws IllegalArgumentException on text it
     * can't parse, and reformats the date to the yyyy.MM.dd HH:mm pattern.
     */
    public String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = null;
        date = new Date(time);
        return sdf.format(date);
    }

    public void parseCoupons(String result) throws JSONException {
        JSONObject response = new JSONObject(result);
        // An "error" of "0" means success; any other value shows the server's "msg". A "data" of
        // "null" means there is nothing more to load, so the footer is removed.
        if (response.optString("error").equals("0")) {
            String data = response.optString("data");
            if (!data.equals("null")) {
                JSONArray couponArray = new JSONArray(data);
                for (int i = 0; i < couponArray.length(); i++) {
                    JSONObject coupondata = couponArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("coupon_type", coupondata.getString("coupon_type"));
                    // Both values are cut at their last dot, so "50.00" becomes "50". A value with
                    // no dot makes substring(0, -1) throw.
                    map.put("denomination", coupondata.getString("denomination").substring(0, coupondata.getString("denomination").lastIndexOf(".")));
                    map.put("range_type_text", coupondata.getString("range_type_text"));
                    map.put("use_condition", coupondata.getString("use_condition").substring(0, coupondata.getString("use_condition").lastIndexOf(".")));

                    map.put("coupon_code", coupondata.getString("coupon_code"));
                    map.put("announcements", coupondata.getString("announcements"));
                    map.put("act_range_text", coupondata.getString("act_range_text"));
                    map.put("use_channels_text", coupondata.getString("use_channels_text"));
                    map.put("act_range", coupondata.getString("act_range"));
                    map.put("start_time", formatTime(coupondata.getString("start_time")));
                    map.put("end_time", formatTime(coupondata.getString("end_time")));
                    couponList.add(map);
                }
                // A page shorter than pageSize (for example 12 of 40) is treated as the last one,
                // so the footer is removed. A full page keeps the footer for the next load.
                if (couponArray.length() < pageSize) {
                    couponGrid.removeFooterView(footerView);
                }
                // Refreshes the grid once all rows from this page have been appended.
                couponAdapter.notifyDataSetChanged();
            } else {
                couponGrid.removeFooterView(footerView);
            }
        } else {
            DisplayToast(response.optString("msg"));
        }
    }

    /**
     * Also sets context, which loadCoupons needs. The footer is added to the grid here, before
     * initView sets the adapter.
     */
    protected void findViewById() {
        context = this;
        backIcon = (ImageView) findViewById(R.id.coupon_backicon);
        retryButton = (Button) findViewById(R.id.co_retry_buttonview);
        retryButton.setOnClickListener(new RetryClickListener(this));
        contentLayout = (RelativeLayout) findViewById(R.id.coupon_content_layout);
        backToTopButton = (ImageView) findViewById(R.id.actionbar_backtotop);
        backToTopButton.setOnClickListener(this);
        couponGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.coupon_list_view);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_footer_view, null);
        footerLayout = (RelativeLayout) footerView
                .findViewById(R.id.footer_layoutview);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.footer_progress);
        footerText = (TextView) footerView.findViewById(R.id.footer_textview);
        footerIcon = (ImageView) footerView.findViewById(R.id.footer_icon);
        couponGrid.addFooterView(footerView);
    }

    protected void initView() {
        // The adapter receives statusFilter and the same couponList object that parseCoupons
        // fills.
        couponAdapter = new CouponAdapter(this,couponList,statusFilter);
        couponGrid.setAdapter(couponAdapter);
        couponGrid.setOnItemClickListener(new CouponItemClickListener(this));
        couponGrid.setOnScrollListener(new CouponScrollListener(this));
    }

    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.actionbar_backtotop:
                // smoothScrollToPosition exists from API level 8; older devices jump straight to
                // the top.
                if (android.os.Build.VERSION.SDK_INT >= 8) {
                    couponGrid.smoothScrollToPosition(0);
                } else {
                    couponGrid.setSelection(0);
                }
                break;
        }
    }
}
