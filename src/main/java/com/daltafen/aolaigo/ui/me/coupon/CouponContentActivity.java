/*
 * Shows a paged grid of the user's coupons for the status label passed in the launching Intent's
 * "data" extra, and opens CouponDetailActivity for a tapped coupon. onCreate binds the views and a
 * footer, builds the adapter and listeners, then calls loadCoupons. Each usable response goes
 * through parseCoupons, which appends rows to couponList, advances pageIndex and refreshes the
 * adapter that was built on that same list. Another page is requested whenever scrolling comes to
 * rest with the last grid item visible. A floating button, shown or hidden by scroll direction,
 * returns the grid to the top.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponAdapter;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券内容界面
 *
 */
public class CouponContentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView emptyImage;
    private Button lookButton;
    public RelativeLayout haveCouponLayout;
    private ImageView topButton;

    private CouponAdapter adapter;
    /**
     * The same list object is handed to CouponAdapter in initView; parseCoupons only appends to it
     * and then calls notifyDataSetChanged, and the item click handler indexes into it by grid
     * position.
     */
    private ArrayList<HashMap<String, Object>> couponList = new ArrayList<HashMap<String, Object>>();
    /**
     * Holds the Chinese status label from the Intent; loadCoupons maps it to a request code, and
     * it is also passed to the adapter and to the detail screen.
     */
    private String status = "";
    private GridViewWithHeaderAndFooter gridView;
    private View footView;
    public RelativeLayout footMoreLayout;
    private ProgressBar footProgressBar;
    private TextView footMoreText;
    private ImageView footEndImage;
    /**
     * True only after SCROLL_STATE_TOUCH_SCROLL until the next fling or idle state, so onScroll
     * changes the top button only while a finger drags the grid.
     */
    private boolean isScrolling = false;
    private int lastFirstVisible = 0;
    private int total;
    private Context context;

    /**
     * Next page to request, starting at 1; only parseCoupons advances it, after a non-null page,
     * and loadCoupons snapshots it to drop responses for a page already consumed.
     */
    private int pageIndex = 1;
    private int pageSize = 40;

    /**
     * Parses the string with Date's string constructor and formats it as year.month.day
     * hour:minute; a string Date cannot parse makes it throw IllegalArgumentException.
     */
    public String formatTime(String timestamp) {

        String dateFormat = "yyyy.MM.dd HH:mm";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

        String time = simpleDateFormat.format(new Date(timestamp));

        return time;
    }

    /**
     * 解析数据
     *
     * @throws JSONException
     */
    public void parseCoupons(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        // Anything other than error "0" shows the server's msg and leaves the list and pageIndex
        // unchanged.
        if (jsonObject.optString("error").equals("0")) {
            String data = jsonObject.optString("data");
            // A JSON null data field comes back from optString as the text "null"; that ends
            // paging by dropping the footer.
            if (data.equals("null")) {
                gridView.removeFooterView(footView);
            } else {
                JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject2 = array.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("coupon_type", jsonObject2.getString("coupon_type"));
                    String denomination = jsonObject2.getString("denomination");
                    // Trailing zeros are trimmed only when a dot appears after the first
                    // character, so "20.50" becomes "20.5", "20.00" becomes "20." and then "20",
                    // while "100" keeps its zeros.
                    if (denomination.indexOf(".") > 0) {                        //正则表达
                        denomination = denomination.replaceAll("0+?$", "");    //去掉多余"0"
                        denomination = denomination.replaceAll("[.]$", "");    //如最后一位是.则去掉
                    }
                    map.put("denomination", denomination);
                    map.put("range_type_text", jsonObject2.getString("range_type_text"));
                    String use_condition = jsonObject2.getString("use_condition");
                    if (use_condition.indexOf(".") > 0) {                        //正则表达
                        use_condition = use_condition.replaceAll("0+?$", "");    //去掉多余"0"
                        use_condition = use_condition.replaceAll("[.]$", "");    //如最后一位是.则去掉
                    }
                    map.put("use_condition", use_condition);
                    map.put("coupon_code", jsonObject2.getString("coupon_code"));
                    map.put("announcements", jsonObject2.getString("announcements"));
                    map.put("act_range_text", jsonObject2.getString("act_range_text"));
                    map.put("use_channels_text", jsonObject2.getString("use_channels_text"));
                    map.put("act_range", jsonObject2.getString("act_range"));
                    map.put("start_time", formatTime(jsonObject2.getString("start_time")));
                    map.put("end_time", formatTime(jsonObject2.getString("end_time")));
                    map.put("brand_logo", jsonObject2.getString("brand_logo"));
                    map.put("range_type", jsonObject2.getString("range_type"));
                    // act_code is optional: when it is absent getString throws, the key is left
                    // out of the map, and the item click later sends the text "null" for it.
                    try {
                        map.put("act_code", jsonObject2.getString("act_code"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    couponList.add(map);
                }
                // A page shorter than pageSize is taken as the last one, e.g. 12 items against 40,
                // so the footer is removed.
                if (array.length() < pageSize) {
                    gridView.removeFooterView(footView);
                }
                pageIndex += 1;
                adapter.notifyDataSetChanged();
            }
        } else {
            DisplayToast(jsonObject.optString("msg"));
        }
    }

    private ArrayList<String> selectedCoupon = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_content);

        status = getIntent().getStringExtra("data");

        findViewById();

        initView();

        loadCoupons(true);

    }

    private void loadCoupons(final boolean isLoad) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Status labels other than the three listed send state 0.
            int state = 0;//传入优惠券状态码 141 未使用 142 已使用 143 已过期
            if (status.equals("未使用")) {
                state = 141;
            } else if (status.equals("已使用")) {
                state = 142;
            } else if (status.equals("已过期")) {
                state = 143;
            }
            // If two loads both capture page 2 and the first response advances pageIndex to 3, the
            // second is skipped here, so the same page is not appended twice.
            final int requestPage = pageIndex;
            RequstClient.doRequestCoupon(state, "" + pageIndex, "" + pageSize, new CustomResponseHandler(this, isLoad) {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // An empty body or "-500" is reported as a timeout without parsing.
                    if (responseString != null && !responseString.equals("")
                            && !responseString.equals("-500")
                            ) {
                        try {
                            if (requestPage == pageIndex) parseCoupons(responseString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        CouponContentActivity.this.DisplayToast("信息获取超时");
                    }
                    // Runs after every response, including failed or skipped ones, switching
                    // between the empty prompt and the grid from the current list size.
                    if (couponList.size() == 0) {
                        emptyImage.setVisibility(View.VISIBLE);
                        lookButton.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        haveCouponLayout.setVisibility(View.GONE);
                    } else {
                        emptyImage.setVisibility(View.GONE);
                        lookButton.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        haveCouponLayout.setVisibility(View.VISIBLE);
                    }
                }

            });
        } else {
            ToastUtils2.showToast(context, "网络异常,请检查网络");
        }
    }

    @Override
    protected void findViewById() {
        // Set here because loadCoupons and the scroll listener use context, and onCreate calls
        // this method before either runs.
        context = this;
        emptyImage = (ImageView) findViewById(R.id.imageView_empty);
        lookButton = (Button) findViewById(R.id.button_look);
        // Closes this screen, opens MainActivity and broadcasts SET_TAB_POSITION with flag 0.
        lookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(CouponContentActivity.this, MainActivity.class));
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
            }
        });
        haveCouponLayout = (RelativeLayout) findViewById(R.id.have_coupon);
        topButton = (ImageView) findViewById(R.id.top_btn);
        topButton.setOnClickListener(this);

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView_coupon);
        footView = LayoutInflater.from(this).inflate(R.layout.view_browse_record_footview, null);
        footMoreLayout = (RelativeLayout) footView.findViewById(R.id.foot_more_layout);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressbar);
        footMoreText = (TextView) footView.findViewById(R.id.foot_more_txt);
        footEndImage = (ImageView) footView.findViewById(R.id.foot_end_img);
        // The footer carries the progress bar shown while the next page loads; parseCoupons
        // removes it when paging ends.
        gridView.addFooterView(footView);
    }

    @Override
    protected void initView() {
        // Depends on gridView from findViewById, and it must run before loadCoupons because
        // parseCoupons calls notifyDataSetChanged on this adapter.
        adapter = new CouponAdapter(this, couponList, status);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions at or past the coupon count belong to the footer, so they open
                // nothing.
                if (position >= couponList.size()) return;
                // CouponDetailActivity receives these twelve strings as a plain list, so their
                // order is the contract between the two screens; missing keys become the text
                // "null".
                selectedCoupon = new ArrayList<>();
                //用ArrayList装载优惠券详情，传到优惠券详情页
                //优惠券类型
                selectedCoupon.add("" + couponList.get(position).get("coupon_type"));
                //优惠券金额
                selectedCoupon.add("" + couponList.get(position).get("denomination"));
                //适合对象
                selectedCoupon.add("" + couponList.get(position).get("range_type_text"));
                //优惠券码
                selectedCoupon.add("" + couponList.get(position).get("coupon_code"));
                //有效期
                selectedCoupon.add(couponList.get(position).get("start_time") + "--" + couponList.get(position).get("end_time"));
                //优惠券描述
                String announcements = couponList.get(position).get("announcements") + "";
                // An announcements value serialized as the empty JSON array "[]" is sent as an
                // empty description.
                if (announcements.equals("[]"))
                    announcements = "";
                selectedCoupon.add(announcements);
                //适应范围
                selectedCoupon.add("" + couponList.get(position).get("act_range_text"));
                //使用渠道
                selectedCoupon.add("" + couponList.get(position).get("use_channels_text"));
                //使用条件
                selectedCoupon.add("" + couponList.get(position).get("use_condition"));
                //活动范围
                selectedCoupon.add("" + couponList.get(position).get("act_range"));
                //活动编码
                selectedCoupon.add("" + couponList.get(position).get("act_code"));
                //品牌logo
                selectedCoupon.add("" + couponList.get(position).get("brand_logo"));
                //活动使用范围类型
                selectedCoupon.add("" + couponList.get(position).get("range_type"));
                Intent intent = new Intent(CouponContentActivity.this, CouponDetailActivity.class);
                intent.putStringArrayListExtra("data", selectedCoupon);
                intent.putExtra("info", status);
                CouponContentActivity.this.startActivity(intent);

            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    // A fling clears isScrolling, so onScroll ignores the grid's coasting
                    // movement.
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // getCount includes the footer, so with 40 coupons the count is 41 and
                        // reaching position 40 requests page 2; this fires on every idle stop at
                        // the bottom, even after the footer is gone.
                        if (gridView.getLastVisiblePosition() == gridView.getCount() - 1) {
                            // The top button appears only when more than 8 coupons are loaded; it
                            // is lifted by the footer height so it sits above the footer.
                            if(couponList.size()>8){
                                topButton.setVisibility(View.VISIBLE);
                                topButton.setTranslationY(-footView.getHeight());
                            }
                            footProgressBar.setVisibility(View.VISIBLE);
                            loadCoupons(false);
                        }
                        if (gridView.getFirstVisiblePosition() == 0) {
                            topButton.setVisibility(View.GONE);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (isScrolling) {
                    // Top-button logic applies only when the grid's bottom edge reaches the screen
                    // height minus 50dp.
                    if (gridView.getBottom() >= (ScreenUtil.getScreenHeight(context) -
                            DensityUtils2.dip2px(context, 50f))) {
                        // A rising first visible position means the user is moving down the list
                        // and shows the button; a falling one hides it; an unchanged one leaves it
                        // as it is.
                        if (firstVisibleItem > lastFirstVisible) {
                            if(couponList.size()>8){
                                topButton.setVisibility(View.VISIBLE);
                            }
                        } else if (firstVisibleItem >= lastFirstVisible) {

                        } else {
                            topButton.setVisibility(View.GONE);

                        }
                        lastFirstVisible = firstVisibleItem;
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn:
                // smoothScrollToPosition needs API level 8 (FROYO) or later; older devices jump to
                // the top with setSelection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    gridView.smoothScrollToPosition(0);
                } else {
                    gridView.setSelection(0);
                }
                break;

            default:
                break;
        }
    }

}
