/*
 * Lists a user's return and exchange requests, or shows the detail of one, depending on the "type"
 * extra. Type "1" loads pages of 10 into an expandable list with pull-down refresh and pull-up
 * paging. Type "2" requests one order's detail. Both requests reply to the same handler, code 1
 * for a list page and code 2 for the detail. The paging state (pageIndex, hasMoreData,
 * isRefreshing) and returnList are shared between the refresh listener and the handler.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnExchangeRequests;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnExchangeAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnOrAfterSaleExpandDetailAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeVO;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeDetailVO;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;
import com.daltafen.aolaigo.view.refresh.PullToRefreshExpandableListViews;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrAfterSaleActvity extends BaseActivity implements View.OnClickListener {
    private TextView      backTv;
    private TextView      returnApplyTv;
    private LinearLayout  listLayout;
    private RelativeLayout emptyLayout;
    private PullToRefreshExpandableListViews refreshView;
    private ExpandableListView expandableListView;
    private ReturnExchangeAdapter adapter;
    private ReturnOrAfterSaleExpandDetailAdapter detailAdapter;
    /**
     * Set only by a pull-down, so the next list reply replaces returnList instead of appending; a
     * pull-up sets it back to false.
     */
    protected boolean isRefreshing;
    /**
     * Updated from each list reply: false after an empty page, true after a non-empty one.
     */
    protected boolean hasMoreData = true;
    protected int     pageIndex   = 1;
    /**
     * The adapter receives this same list, so changes made to it here are shown after
     * notifyDataSetChanged.
     */
    private List<ReturnExChangeBean> returnList = new ArrayList<>();

    public void setContentVisible(boolean flag) {
        if (listLayout != null && emptyLayout != null) {
            listLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(!flag ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnexchange_returnoraftersale_layout);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {

        listLayout = (LinearLayout) findViewById(R.id.linear_returnExchange_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.rv_no_returnExchange_layout);
        refreshView = (PullToRefreshExpandableListViews) findViewById(R.id
                .exchange_expandableListView);
        // Scroll loading is on from the start, so reaching the bottom of the list can trigger
        // onPullUpToRefresh.
        refreshView.setScrollLoadEnabled(true);
        expandableListView = refreshView.getRefreshableView();
        returnApplyTv = (TextView) findViewById(R.id.tv_return_apply);
        backTv = (TextView) findViewById(R.id.personal_me_page_pre);



    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra("type");
        // For example, type "1" gives the class name followed by "_1".
        symeto_eventname = getClass().getName() + "_" + type;
        // Any type other than "1" or "2" sends no request, though the click listeners below are
        // still set.
        if ("1".equals(type)) {
            // 发起退换货列表

            adapter = new ReturnExchangeAdapter(this, returnList);
            expandableListView.setAdapter(adapter);
            refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                    // A pull-down starts again from page 1 and turns scroll loading back on.
                    isRefreshing = true;
                    ReturnOrAfterSaleActvity.this.refreshView.setScrollLoadEnabled(true);
                    pageIndex = 1;
                    loadData(pageIndex, 10, false);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                    isRefreshing = false;
                    // pageIndex advances only with a network, so an offline pull-up asks for the
                    // same page again. Without more data the footer is only told there is none.
                    if (NetworkUtils.isNetworkAvailable(ReturnOrAfterSaleActvity.this)) {
                        pageIndex++;
                    }
                    if (hasMoreData) {
                        loadData(pageIndex, 10, false);

                    } else {
                        ReturnOrAfterSaleActvity.this.refreshView.setHasMoreData(false);

                    }
                }
            });

            // The first load asks for 10 items and shows a progress indicator. Later pages use 10 too.
            loadData(1, 10, true);

            returnApplyTv.setVisibility(View.VISIBLE);

        } else if ("2".equals(type)) {
            // 退换货详情

            String orderId = getIntent().getStringExtra("order_id");
            // The reply arrives in the handler as message code 2.
            ReturnExchangeRequests.requestExchangeDetail(this, orderId, handler);

            // INVISIBLE rather than GONE keeps the title bar's layout unchanged.
            returnApplyTv.setVisibility(View.INVISIBLE);
        }
        returnApplyTv.setOnClickListener(this);
        backTv.setOnClickListener(this);

    }



    /**
     * Without a network only a toast is shown. Either way finishRefresh runs at once, so the pull
     * indicators close before any reply arrives.
     */
    private void loadData(int pageIndex, int pageSize, boolean isProgress) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ReturnExchangeRequests.requestExchangeList(this, handler,  pageSize,pageIndex, isProgress);
        } else {
            ToastUtils2.showToast(this, "网络异常,请检查网络");
        }
        finishRefresh();

    }
    /**
     * Ends both the pull-down and the pull-up state, then sets the last-updated label from
     * RspBodyBaseBean.getTime().
     */
    protected void finishRefresh() {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        refreshView.setLastUpdatedLabel(RspBodyBaseBean.getTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.personal_me_page_pre:
                ReturnOrAfterSaleActvity.this.finish();
                break;
            case R.id.tv_return_apply:
                // A custom toast placed from the top-left corner: on a 1080 by 1920 display the
                // offsets are 1080/4 = 270 across and 1920/2 = 960 down. Despite its name, y holds
                // the width.
                Toast toast = new Toast(this);
                View view =   LayoutInflater.from(this).inflate(R.layout.returnexchange_toast_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_descript);
                tv.setText("\"申请退换货需要在订单详情中申请\"");
                Point size = new Point();
                this.getWindowManager().getDefaultDisplay().getSize(size);
                int y = size.x;
                int h = size.y;

                toast.setGravity(Gravity.LEFT | Gravity.TOP, y /4, h /2);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
                break;

        }

    }
    /**
     * Runs on the main thread. Code 1: error "0" with items sets hasMoreData, shows the list, and
     * adds the page (after clearing on a refresh). An empty page sets hasMoreData to false and
     * shows the empty layout only if nothing has been loaded yet. Any other error, or a null
     * reply, shows the empty layout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 退换货列表数据
                    ReturnExChangeVO vo = (ReturnExChangeVO) msg.obj;
                    if (vo != null) {
                        if (vo.getError().equals("0")) {

                            List<ReturnExChangeBean> list = vo.getData();

                            if (list == null || list.isEmpty() || list.size() <= 0) {

                                hasMoreData = false;

                                // Earlier pages stay visible when a later page comes back empty;
                                // only an empty first load switches to the empty layout.
                                if (returnList.size() == 0) {

                                    setContentVisible(false);
                                }

                            } else {

                                hasMoreData = true;

                                setContentVisible(true);
                                if (isRefreshing) {
                                    // Clearing happens only after a new page has arrived, so a
                                    // failed refresh leaves the old rows in place.
                                    returnList.clear();

                                }
                                returnList.addAll(list);
                                adapter.notifyDataSetChanged();

                            }

                        } else {
                            setContentVisible(false);
                        }

                    } else {
                        setContentVisible(false);
                    }

                    break;
                case 2:
                    // 退换货详情列表数据
                    ReturnExchangeDetailVO detailVO = (ReturnExchangeDetailVO) msg.obj;
                    if (detailVO != null) {
                        if (detailVO.getError().equals("0")) {

                            if (detailVO.getData() != null) {
                                setContentVisible(true);
                                detailAdapter = new ReturnOrAfterSaleExpandDetailAdapter
                                        (ReturnOrAfterSaleActvity.this, detailVO.getData());
                                expandableListView.setAdapter(detailAdapter);

                                // The footer shows only for 10 or more child rows: 9 rows hide it
                                // and remove it from the list, while 10 show it and add it once,
                                // since it is added only when the list has no footer yet.
                                if (detailVO.getData().getChilds().size() < 10) {
                                    refreshView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
                                    expandableListView.removeFooterView(refreshView.getFooterLoadingLayout());
                                } else {
                                    refreshView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
                                    if (expandableListView.getFooterViewsCount()<=0){

                                        expandableListView.addFooterView(refreshView.getFooterLoadingLayout());
                                    }

                                }

                            } else {

                                setContentVisible(false);
                            }

                        } else {
                            setContentVisible(false);
                        }
                    } else {
                        setContentVisible(false);
                    }

                    break;


                default:
                    break;
            }
        }
    };

}
