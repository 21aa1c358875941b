/*
 * Shows the user's product browsing history as a paged grid loaded from the server, with a footer
 * that reports loading and the end of the list. onCreate binds the views and requests the first
 * page. Each successful reply appends its products to productList, and the arrival of page 1
 * builds the adapter and scroll listener in initView. From then on, a scroll that comes to rest at
 * the bottom asks loadRecords for the next page. pageIndex and totalPages, which change only on
 * successful replies, decide whether another page remains. The clear button asks for confirmation,
 * then has the server delete the history and switches to the empty layout.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.adapter.BrowseRecordAdapter;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseRecordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        context = this;
        findViewById();
        // Only the first page is requested here. The grid gets its adapter and scroll listener
        // later, when loadRecords calls initView after page 1 arrives.
        loadRecords(true);
    }

    @Override
    protected void findViewById() {
        recordGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.record_grid);
        // The footer is inflated without a parent and added before any adapter is set. Its
        // progress bar, "more" text and end image are then switched by the scroll listener and by
        // loadRecords.
        footView = LayoutInflater.from(this).inflate(R.layout.view_browse_record_footview, null);
        footMoreLayout = (RelativeLayout) footView.findViewById(R.id.foot_more_layout);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressbar);
        footMoreText = (TextView) footView.findViewById(R.id.foot_more_txt);
        footEndImg = (ImageView) footView.findViewById(R.id.foot_end_img);
        recordGrid.addFooterView(footView);
        returnHomeBtn = (ImageView) findViewById(R.id.return_home);
        titleBack = (TextView) findViewById(R.id.tv_title_back);
        goHomeBtn = (Button) findViewById(R.id.go_home);
        topBtn = (ImageView) findViewById(R.id.top_btn);
        clearBtn = (ImageView) findViewById(R.id.clear_btn);
        haveRecordLayout = (RelativeLayout) findViewById(R.id.have_record);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);

        goHomeBtn.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        topBtn.setOnClickListener(this);
        returnHomeBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Runs each time a successful reply leaves pageIndex at 1. The adapter wraps the same
        // productList that later pages append to, so notifyDataSetChanged is enough to show them.
        adapter = new BrowseRecordAdapter(this, productList);
        recordGrid.setAdapter(adapter);
        recordGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // isScrolling is true only while a finger drags the grid. A fling or rest clears
                // it, so onScroll reacts only to dragging.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // When the grid comes to rest at its last position, the page after
                        // pageIndex is requested while one remains. pageIndex moves forward only
                        // when that page arrives.
                        if (recordGrid.getLastVisiblePosition() == recordGrid.getCount() - 1) {
                            // With more than 8 products the back-to-top button is shown, and it is
                            // moved up by the footer's height so it sits above the footer.
                            if (productList.size() > 8) {
                                topBtn.setVisibility(View.VISIBLE);
                                topBtn.setTranslationY(-footView.getHeight());
                            }
                            // Loading stops once pageIndex reaches totalPages, and the break then
                            // also skips the first-position check below. totalPages stays 0 until
                            // the first reply, so no page is requested from here before that.
                            if (pageIndex < totalPages) {
                                footProgressBar.setVisibility(View.VISIBLE);
                                loadRecords(false);
                            } else {
                                // 已无更多数据
                                break;
                            }
                        }
                        if (recordGrid.getFirstVisiblePosition() == 0) {
                            topBtn.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only drags move the button, and only once the grid's bottom edge is within 50 dp
                // of the screen height. Moving down the list, for example firstVisibleItem going
                // from 4 to 6, shows the button if there are more than 8 products. Moving back up
                // hides it, and an unchanged first item returns without updating
                // lastFirstVisibleItem.
                if (isScrolling) {
                    if (recordGrid.getBottom() >= ScreenUtil.getScreenHeight(context)
                            - DensityUtils2.dip2px(context, 50f)) {
                        if (firstVisibleItem > lastFirstVisibleItem) {
                            if (productList.size() > 8) {
                                topBtn.setVisibility(View.VISIBLE);
                            }
                        } else if (firstVisibleItem < lastFirstVisibleItem) {
                            topBtn.setVisibility(View.GONE);
                        } else {
                            return;
                        }
                        lastFirstVisibleItem = firstVisibleItem;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.return_home:
                startActivity(new Intent(BrowseRecordActivity.this, MainActivity.class));
                finish();
                // After MainActivity is started, the SET_TAB_POSITION broadcast is sent with flag
                // 0. The go_home case below does the same.
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                break;
            case R.id.clear_btn:
                // The history is cleared only after the user confirms. Cancel just dismisses the
                // dialog.
                DialogUtils.showTwoButtonAlert(this, getString(R.string.browse_delete),
                        getString(R.string.browse_confirm_delete), getString(R.string.common_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearRecords();
                            }
                        }, getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.go_home:
                startActivity(new Intent(BrowseRecordActivity.this, MainActivity.class));
                finish();
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                break;
            case R.id.top_btn:
                recordGrid.setSelection(0);
                topBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server to delete all browse history, and with no network only shows a toast. The
     * reply is parsed only when its text contains "error". Error "0" empties productList and
     * switches to the empty layout with the clear button hidden. The server's msg is shown either
     * way. pageIndex and totalPages keep their values.
     */
    private void clearRecords() {

        if (NetworkUtils.isNetworkAvailable(context)) {

            RequstClient.doClearBrowseProduct(new CustomResponseHandler(BrowseRecordActivity.this){
                @Override
                public void onSuccess(int statusCode, Header[] headers, String jsonData) {
                    super.onSuccess(statusCode, headers, jsonData);

                    // 处理返回的数据
                    if (jsonData.contains("error")) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonData);
                            String error = jsonObject.optString("error");
                            if (error.equals("0")) {
                                productList.clear();
                                adapter.notifyDataSetChanged();
                                noRecordLayout.setVisibility(View.VISIBLE);
                                haveRecordLayout.setVisibility(View.GONE);
                                clearBtn.setVisibility(View.GONE);
                            }
                            DisplayToast(jsonObject.optString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        DisplayToast(getString(R.string.network_please_check));
                    }

                }

            });

        } else {
            ToastUtils2.showToast(context, getString(R.string.network_please_check));
        }
    }

    /**
     * Requests the page at pageIndex on the first load, otherwise the page after it. A missing
     * network only shows a toast and leaves pageIndex as it is.
     */
    private void loadRecords(final boolean isFirstLoad) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final int page = isFirstLoad ? pageIndex : pageIndex + 1;

            RequstClient.doRequestBrowseProduct(page + "", pageSize + "", new CustomResponseHandler(BrowseRecordActivity.this,isFirstLoad) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String jsonData) {
                    super.onSuccess(statusCode, headers, jsonData);
                    // A later-page reply is dropped unless its page is still the one after
                    // pageIndex. For example, two idle events both send page 3 while pageIndex is
                    // 2. The first reply sets pageIndex to 3, so the second, whose page 3 is not
                    // 4, is ignored and its items are not added twice. First-load replies skip
                    // this check.
                    if (!isFirstLoad && page != pageIndex + 1) {
                        return;
                    }

                    // The reply is handled only when it is non-empty, is not the text "-500" and
                    // contains "error". Anything else shows the relogin toast and leaves the
                    // progress bar and layouts as they are.
                    if (jsonData != null && !jsonData.equals("") && !jsonData.equals("-500") && jsonData.contains("error")) {

                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String error = jsonObject.optString("error");
                            if (error.equals("0")) {
                                // pageIndex moves to the received page before the items are
                                // parsed, so a later JSONException still leaves it advanced.
                                pageIndex = page;
                                // The "data" field is read as a string and parsed again. Its
                                // nested "data" holds the item array, and total_page_count is
                                // refreshed on every page.
                                String data = jsonObject.optString("data");
                                JSONObject dataJson = new JSONObject(data);
                                totalPages = dataJson.optInt("total_page_count");
                                String datas = dataJson.optString("data");

                                JSONArray jsonArray = new JSONArray(datas);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    BrowseProduct product = new BrowseProduct();
                                    // getString throws JSONException when a key is missing, which
                                    // ends the loop. Items added before that stay in productList.
                                    product.skuId = object.getString("sku_id");
                                    product.productImage = object.getString("product_image");
                                    product.productName = object.getString("product_name");
                                    product.price = object.getString("p_price");
                                    product.marketPrice = object.getString("m_price");
                                    product.tag = object.getString("tag");
                                    product.isHwg = object.getString("is_hwg");
                                    product.isOverseas = object.getString("is_overseas");
                                    product.sourceType = object.getString("source_type");

                                    productList.add(product);
                                }

                                // The first page builds the adapter, and later pages only notify
                                // it.
                                if (pageIndex == 1) {
                                    initView();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // On the last page the "more" text and layout are hidden and the
                                // end image is shown. The exception is a single page with fewer
                                // than 5 items, for example totalPages 1 with 3 products, where
                                // the end image is hidden as well.
                                if (totalPages == pageIndex) {
                                    footEndImg.setVisibility(View.VISIBLE);
                                    if (totalPages == 1) {
                                        if (productList.size() < 5) {
                                            footEndImg.setVisibility(View.GONE);
                                        }
                                    }
                                    footMoreText.setVisibility(View.GONE);
                                    footMoreLayout.setVisibility(View.GONE);
                                }

                            } else if (error.equals("-1")) {
                                String msg = jsonObject.optString("msg");
                                DisplayToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every parsed reply, including error "-1" and a caught
                        // JSONException. The progress bar is hidden, and the empty layout is shown
                        // whenever productList holds no items.
                        footProgressBar.setVisibility(View.GONE);
                        if (productList.size() == 0) {
                            noRecordLayout.setVisibility(View.VISIBLE);
                            haveRecordLayout.setVisibility(View.GONE);
                            clearBtn.setVisibility(View.GONE);
                        } else {
                            noRecordLayout.setVisibility(View.GONE);
                            haveRecordLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        DisplayToast(getString(R.string.network_please_relogin));
                    }
                }
            });
        } else {
            ToastUtils2.showToast(context, getString(R.string.network_please_check));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private TextView titleBack;
    private ImageView returnHomeBtn;
    private ImageView topBtn;
    private ImageView clearBtn;
    private Button goHomeBtn;
    public RelativeLayout haveRecordLayout;
    public LinearLayout noRecordLayout;

    private GridViewWithHeaderAndFooter recordGrid;
    private BrowseRecordAdapter adapter;
    /**
     * Shared with the adapter built in initView. loadRecords only appends to it, and clearRecords
     * only empties it.
     */
    private List<BrowseProduct> productList = new ArrayList<>();
    private Context context;
    private View footView;
    public RelativeLayout footMoreLayout;
    private ProgressBar footProgressBar;
    private TextView footMoreText;
    private ImageView footEndImg;
    private boolean isScrolling = false;
    /**
     * First visible position from the last drag event that changed it. onScroll compares against
     * it to tell whether the list moved up or down.
     */
    private int lastFirstVisibleItem = 0;
    /**
     * Starts at 1. It moves forward when a later page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the latest successful reply; it is 0 until then.
     */
    private int totalPages;

    /**
     * One browsed product parsed from a server item. Every field keeps the raw string value,
     * prices and flag fields included.
     */
    public class BrowseProduct {
        public String skuId;
        public String productImage;
        public String productName;
        public String price;
        public String marketPrice;
        public String tag;
        public String isHwg;
        public String isOverseas;
        public String sourceType;
    }

}
