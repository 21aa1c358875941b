/*
 * Shows one tab of red pockets: a header with the total amount and a grid of entries fetched page
 * by page from RED_POCKET_URL. onCreateView binds the views, maps tip to typeOne and type to the
 * header text, then calls reload, which empties the list and requests page one. The reply reaches
 * the handler, which passes it to showData; showData fills the header and appends the entries to
 * dataList, the list RedPocketAdapter was built over. When the grid comes to rest at its end, the
 * scroll listener asks for the next page, and tapping an item opens that item's detail screen.
 */
package com.daltafen.aolaigo.ui.me.redpocket.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketDetailActivity;
import com.daltafen.aolaigo.ui.me.redpocket.adapter.RedPocketAdapter;
import com.daltafen.aolaigo.ui.me.redpocket.bean.DataBean;
import com.daltafen.aolaigo.ui.me.redpocket.bean.DataListBean;
import com.daltafen.aolaigo.ui.me.redpocket.bean.RedPocketBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * type and tip are set only by the argument-taking constructor. If the fragment is built through
 * the no-arg constructor, both are null, typeOne stays "0" and the header text is never set.
 */
@SuppressLint("ValidFragment")
public class RedPocketContentFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView titleText;
    private TextView valueText;
    private TextView rightContentText;
    private TextView leftContentText;
    private ImageView emptyImage;
    private Context context;
    private ImageView topButton;
    private ImageView footEndImage;
    private TextView footMoreText;
    private RedPocketAdapter adapter;
    private GridViewWithHeaderAndFooter gridView;
    public RelativeLayout footMoreLayout;
    private ProgressBar footProgressBar;
    private View footView;
    /**
     * Takes the values "1", "2" or "3". It is sent as the request's "type" and appended to the URL
     * of the rule page.
     */
    private String type;
    private String tip = "";
    private boolean isScrolling = false;
    private int lastFirstVisibleItem = 0; //定位滑动位置
    /**
     * A page number that starts at 1 and is sent as page_index. reload sets it back to 1, and the
     * scroll listener raises it.
     */
    private int pageIndex = 1;
    /**
     * Sent as page_size and also used as the paging threshold. The next page is requested only
     * while dataList holds at least pageSize × pageIndex entries, for example 80 after page 2.
     */
    private int pageSize = 40;
    private LinearLayout titleContentLayout;
    public RelativeLayout haveCouponLayout;
    private View unusedView;
    private int unusedCount;
    /**
     * Stays "0" until onCreateView maps tip: 未使用 (unused) gives "1", 已使用 (used) gives "2" and 已过期
     * (expired) gives "3". It is sent as type_one.
     */
    private String typeOne="0";


    /**
     *
     * @param type   1：线上红包  2：通用红包  3：门店红包
     * @param tip    未使用、已使用或已过期
     */
    public RedPocketContentFragment(String type, String tip) {
        this.type = type;
        this.tip = tip;
    }

    public RedPocketContentFragment() {
    }


    /**
     * Passed to RedPocketAdapter when the adapter is built. The fragment clears or appends to this
     * list and then calls notifyDataSetChanged to update the grid, and item clicks index into it
     * by position.
     */
    private List<DataListBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated once and reused on later calls, but initViews and
        // initAdapterAndListeners still run each time. They look up the views again, replace the
        // footer and build a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.red_pocket_content_layout, null);
        }
        initViews();
        initAdapterAndListeners();
        if ("未使用".equals(tip)) {
            typeOne = "1";
        } else if ("已使用".equals(tip)) {
            typeOne = "2";
        } else if ("已过期".equals(tip)) {
            typeOne = "3";
        }
        if ("1".equals(type)) {
            titleText.setText("线上红包总额：¥");
        } else if ("2".equals(type)) {
            titleText.setText("通用红包总额：¥");
        } else if ("3".equals(type)) {
            titleText.setText("门店红包总额：¥");
        }
        // The header title stays hidden until showData makes it visible after the first reply.
        titleText.setVisibility(View.INVISIBLE);
        reload();
        return rootView;
    }

    /**
     * Resets to page 1 and empties the list before requesting, so the reply starts a fresh list
     * instead of extending the old one. The adapter check covers a call made before
     * initAdapterAndListeners has run.
     */
    private void reload() {
        pageIndex = 1;
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestData(context);

    }

    private void requestData(Context context) {
        // Does nothing while rootView or context is null. context is set in initViews, so this
        // must run after initViews. When offline, it shows a toast and sends no request.
        if (rootView != null && context != null) {
            if (NetworkUtils.isNetworkConnected(context)) {
                requestRedPocket(context, handler, 110, true);
            } else {
                Toast.makeText(context, "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //时间格式化
    public String formatTime(String time) {
        // Parses with Date(String), which throws IllegalArgumentException on text it cannot read.
        // The output is a four-digit year, dot-separated month and day, then the 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Date(time));
    }

    /**
     * The handler is bound to the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread. It can touch views only if that thread is the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 110 matches the msgWhat that requestData passes to requestRedPocket.
                case 110:
                    RedPocketBean redPocketBean = (RedPocketBean) msg.obj;
                    // An error value of "0" means success. Any other value shows a toast, but only
                    // while getActivity is non-null, because the fragment may already be detached
                    // when the reply arrives.
                    if ("0".equals(redPocketBean.getError())) {
                        showData(redPocketBean);
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    public void showData(RedPocketBean redPocketBean) {
        titleText.setVisibility(View.VISIBLE);
        // A reply from the handler already has error "0" when it gets here, so the else branch
        // shows the server's message only when data is null or when showData is called directly.
        if (redPocketBean.getError().equals("0") && redPocketBean.getData() != null) {
            // Only the unused tab shows the total-amount header row; the used and expired tabs
            // hide it.
            if ("未使用".equals(tip)) {
                titleContentLayout.setVisibility(View.VISIBLE);
            } else if ("已使用".equals(tip)) {
                titleContentLayout.setVisibility(View.GONE);
            } else if ("已过期".equals(tip)) {
                titleContentLayout.setVisibility(View.GONE);
            }
            DataBean data = redPocketBean.getData();
            leftContentText.setText(redPocketBean.getData2());
            // Prints "0" rather than "0.0" for a zero total. Any other total is concatenated as a
            // double, so 12.5 shows as "12.5".
            if (0.0 == data.getTotalAmount()) {
                valueText.setText("0");
            } else {
                valueText.setText(data.getTotalAmount() + "");
            }
            // The empty state depends on the total amount, not on the number of entries. A zero
            // total shows emptyImage and hides both the grid and haveCouponLayout.
            if (data.getTotalAmount() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                haveCouponLayout.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                haveCouponLayout.setVisibility(View.VISIBLE);

            }
            if (redPocketBean.getData() != null) {
                // The reply's entry list must be non-null here, because addAll needs a collection.
                // Each page is appended after the entries already loaded.
                dataList.addAll(redPocketBean.getData().getDataList());
            }

            // Either way, the footer is removed and the grid is refreshed to show the appended
            // entries.
            if (dataList.size() < pageSize) {
                gridView.removeFooterView(footView);
                adapter.notifyDataSetChanged();
            } else {
                gridView.removeFooterView(footView);
                adapter.notifyDataSetChanged();
            }

        } else {
            Toast.makeText(getActivity(), redPocketBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void initViews() {
        // requestData and the scroll listener both read this activity context.
        context = getActivity();
        emptyImage = (ImageView) rootView.findViewById(R.id.imageView_empty);
        haveCouponLayout= (RelativeLayout) rootView.findViewById(R.id.have_coupon);
        topButton = (ImageView) rootView.findViewById(R.id.top_btn);
        topButton.setOnClickListener(this);
        gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gridView_coupon);
        titleText = (TextView) rootView.findViewById(R.id.tv_red_pocket_title);
        rightContentText = (TextView) rootView.findViewById(R.id.tv_red_pocket_right_content);
        valueText = (TextView) rootView.findViewById(R.id.tv_red_pocket_value);
        leftContentText = (TextView) rootView.findViewById(R.id.tv_red_pocket_left_content);
        titleContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_content);
        rightContentText.setOnClickListener(this);
        // A retained rootView keeps the footer of its last view; it goes before the new one comes.
        gridView.removeFooterView(footView);
        // A fresh footer is inflated and added here, before initAdapterAndListeners sets the
        // adapter.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_browse_record_footview, null);
        footMoreLayout = (RelativeLayout) footView.findViewById(R.id.foot_more_layout);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressbar);
        footMoreText = (TextView) footView.findViewById(R.id.foot_more_txt);
        footEndImage = (ImageView) footView.findViewById(R.id.foot_end_img);
        gridView.addFooterView(footView);

    }

    protected void initAdapterAndListeners() {
        // A new adapter is built on every onCreateView, over the same dataList instance and with
        // this tab's tip.
        adapter = new RedPocketAdapter(getActivity(), dataList, tip);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RedPocketDetailActivity.class);
                // The position indexes dataList directly. tip goes along with the entry so the
                // detail screen knows which tab it came from.
                intent.putExtra("DataListBean", (Serializable) dataList.get(i));
                intent.putExtra("tip", tip);
                startActivity(intent);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // Paging example: page 1 brings 40 entries while pageIndex is 1, so 40 >=
                        // 40 and page 2 is requested. If page 2 returns 25 entries, the total of
                        // 65 is below 80 and no further page is asked for.
                        if (gridView.getLastVisiblePosition() == gridView.getCount() - 1) {
                            // The back-to-top button appears only when there are more than 8
                            // entries. It is lifted by the footer's height so it sits above the
                            // footer.
                            if (dataList.size() > 8) {
                                topButton.setVisibility(View.VISIBLE);
                                topButton.setTranslationY(-footView.getHeight());
                            }
                            // A full set of pages so far requests the next page, and the footer
                            // spinner shows while it loads. Offline, the page stays for the next try.
                            if (dataList.size() >= pageSize * pageIndex) {
                                if (NetworkUtils.isNetworkConnected(context)) {
                                    pageIndex += 1;
                                }
                                footProgressBar.setVisibility(View.VISIBLE);
                                requestData(context);
                            }
                        }
                        // Coming to rest at the first item hides the back-to-top button.
                        if (gridView.getFirstVisiblePosition() == 0) {
                            topButton.setVisibility(View.GONE);
                        }

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only during a touch scroll, and only once the grid's bottom edge is within
                // 50dp of the screen height. Moving to a later first item shows the button if
                // there are more than 8 entries, and moving to an earlier one hides it. An
                // unchanged first item returns without updating lastFirstVisibleItem.
                if (isScrolling && gridView.getBottom() >= ScreenUtil.getScreenHeight(context) - DensityUtils2.dip2px(context, 50.0F)) {
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        if (dataList.size() > 8) {
                            topButton.setVisibility(View.VISIBLE);
                        }
                    } else if (firstVisibleItem < lastFirstVisibleItem) {
                        topButton.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn:
                // smoothScrollToPosition is available from FROYO onward; older devices jump
                // straight to position 0 instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    gridView.smoothScrollToPosition(0);
                } else {
                    gridView.setSelection(0);
                }
                break;
            case R.id.tv_red_pocket_right_content:
                // The rule page's relative URL carries this tab's type. It is wrapped in a JSON
                // string with a title and handed to ChannelActivity under "params".
                String url = "app/activity/html/other/aRedEnvelopeRule.html?type="+type;
                String params = "{\"title\":\"红包规则\",\"url\":\"" + url + "\"}\n";
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("params", params);
                intent.putExtra("where", "detail_time_selected");
                startActivity(intent);
                break;
        }
    }

    // 请求红包列表
    public void requestRedPocket(Context context, Handler handler, int msgWhat, boolean isShow) {
        // initCartParam fills in the common fields first, and the keys below are then added or
        // overwritten with this tab's user, type, status and paging values.
        HashMap<String, Object> param = new HashMap<String, Object>();
        RequestParamInitializer.initCartParam(param);
        param.put("opt", "1");
        param.put("cmd", "1");
        param.put("user_code", AppTools.UID);
        param.put("type", type);
        param.put("type_one", typeOne);
        param.put("page_index", pageIndex);
        param.put("page_size", pageSize);

        // The handler case for msgWhat casts msg.obj to RedPocketBean, matching the class passed
        // here. isShow is passed through unchanged.
        RequestParamInitializer.okRequest.requestData(context, AppTools.RED_POCKET_URL, param,
                RedPocketBean.class, handler, msgWhat, isShow);
    }
}
