/*
 * Shows either a paged list of return or exchange records or the detail of one order, picked by
 * the activity intent's "type" extra, "1" for the list and "2" for the detail. Requests go out
 * through ReturnExchangeRequests with the fragment's handler, which treats message 1 as a list
 * page and 2 as a detail and switches between the content and empty layouts. returnList, pageNum,
 * hasMoreData and shouldReset are shared by the handler, the refresh listener and a broadcast
 * receiver, and decide whether a page replaces or extends the list. initView runs on every
 * onResume, so each return reloads.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnExchangeAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnOrAfterSaleExpandDetailAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeVO;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeDetailVO;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnExchangeRequests;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;
import com.daltafen.aolaigo.view.refresh.PullToRefreshExpandableListViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的退货
 */

public class ApplyReturnFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout contentLayout;
    private RelativeLayout emptyLayout;
    private Button retryButton;

    /**
     * When true, the next non-empty list reply clears returnList before adding, so it replaces the
     * rows; when false, pages are appended.
     */
    protected boolean shouldReset = true;
    private View rootView;
    /**
     * Turned false by an empty list reply; while false, pull-up sends no request and tells
     * refreshLayout there is nothing more.
     */
    protected boolean hasMoreData = true;
    /**
     * The same list object is given to ReturnExchangeAdapter in initView, so the handler edits it
     * in place and then calls notifyDataSetChanged.
     */
    private List<ReturnExChangeBean> returnList = new ArrayList<ReturnExChangeBean>();
    private ReturnExchangeAdapter expandAdapter;
    private PullToRefreshExpandableListViews refreshLayout;
    private ExpandableListView listView;
    /**
     * Next page to request; reset to 1 on pull-down, on the refresh broadcast and in initView.
     */
    protected int pageNum = 1;
    private ReturnOrAfterSaleExpandDetailAdapter detailAdapter;

    /**
     * Receiving this action only sets shouldReset, so the following list reply, whenever it comes,
     * replaces the rows instead of adding to them.
     */
    public static final String REFRESH_CHANGE_ACTION = "com.daltafen.aolaigo.refresh.change";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daltafen.aolaigo.refresh");
        filter.addAction(REFRESH_CHANGE_ACTION);
        // Paired with unregisterReceiver in onDestroy on the same activity, so the receiver stays
        // active from creation to destruction of the fragment, not only while it is visible.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Defaults to -1 when the extra is missing, so the reload runs only for senders that
            // put position 0.
            int position = intent.getIntExtra("position", -1);
            if ("com.daltafen.aolaigo.refresh".equals(action)) {
                if (position == 0) {
                    shouldReset = true;
                    // Uses refreshLayout, which onCreateView assigns, so this branch expects the
                    // view to exist already.
                    refreshLayout.setScrollLoadEnabled(true);
                    pageNum = 1;
                    // A reload from scratch uses page 1, size 10 and no progress dialog. The
                    // initial load in initView uses size 10 with progress.
                    loadData(pageNum, 10, false);
                }
            } else if (REFRESH_CHANGE_ACTION.equals(action)) {
                shouldReset = true;
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so no container's layout params are applied to the root here.
        rootView = inflater.inflate(R.layout.returnchange_apply_fragment, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.linear_returnExchange_layout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rv_no_returnExchange_layout);
        refreshLayout = (PullToRefreshExpandableListViews) rootView.findViewById(R.id.exchange_expandableListView);
        refreshLayout.setScrollLoadEnabled(true);
        // The inner ExpandableListView; the list adapter and the detail adapter are each set on
        // it.
        listView = refreshLayout.getRefreshableView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("Fragment", "ApplyReturnFragment  -->  onResume");
        // Because initView runs on each resume, coming back to the screen clears the list and
        // requests page 1 again, or requests the detail again.
        initView();
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment, and all view updates happen inside handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnExChangeVO vo = (ReturnExChangeVO) msg.obj;
                    if (vo != null) {
                        // Only the error text "0" counts as success; any other value shows the
                        // empty layout.
                        if (vo.getError().equals("0")) {
                            List<ReturnExChangeBean> data = vo.getData();

                            // An empty page ends paging and shows the empty layout only when
                            // nothing was loaded before: with 10 rows from page 1 and an empty
                            // page 2, the 10 rows stay visible and hasMoreData becomes false.
                            if (data == null || data.isEmpty() || data.size() < 1) {
                                hasMoreData = false;
                                if (returnList.size() == 0)
                                    showContent(false);

                            } else {
                                hasMoreData = true;
                                showContent(true);
                                // Pull-down and the broadcasts set shouldReset true, so page 1
                                // replaces the old rows; pull-up sets it false, so the page is
                                // appended.
                                if (shouldReset)
                                    returnList.clear();
                                returnList.addAll(data);
                                expandAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showContent(false);
                        }
                    } else {
                        showContent(false);
                    }
                    break;

                case 2:
                    ReturnExchangeDetailVO detailVo = (ReturnExchangeDetailVO) msg.obj;
                    if (detailVo != null) {
                        if (detailVo.getError().equals("0")) {
                            if (detailVo.getData() != null) {
                                showContent(true);
                                // A new detail adapter replaces whatever adapter the list held, so
                                // the list rows are no longer shown.
                                detailAdapter = new ReturnOrAfterSaleExpandDetailAdapter(getActivity(), detailVo.getData());
                                listView.setAdapter(detailAdapter);
                                //有几条数据footer就显示
                                if (detailVo.getData().getChilds().size() < 10) {
                                    // With fewer than 10 child entries, e.g. 3, the loading footer
                                    // is hidden and removed; with 10 or more it is shown and added
                                    // back only when the list has no footer at all, so it is not
                                    // added twice.
                                    refreshLayout.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
                                    listView.removeFooterView(refreshLayout.getFooterLoadingLayout());
                                }else{
                                    refreshLayout.getFooterLoadingLayout().setVisibility(View.VISIBLE);
                                    if (listView.getFooterViewsCount() <= 0)
                                        listView.addFooterView(refreshLayout.getFooterLoadingLayout());
                                }
                            } else {
                                showContent(false);
                            }
                        } else {
                            showContent(false);
                        }
                    } else {
                        showContent(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Read from the hosting activity's intent, so the mode stays fixed for that launch of the
        // activity.
        String type = getActivity().getIntent().getStringExtra("type");
        pageName = this.getClass().getName() + "_" + type;


        // Sets the adapter and listener anew on every call, then clears returnList and loads page
        // 1 with size 10 and a progress dialog.
        if ("1".equals(type)) {//申请退货或换货
            expandAdapter = new ReturnExchangeAdapter(getActivity(), returnList);
            listView.setAdapter(expandAdapter);
            refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

                @Override
                public void onPullDownToRefresh(
                        PullToRefreshBase<ExpandableListView> refreshView) {
                    shouldReset = true;
                    refreshLayout.setScrollLoadEnabled(true);
                    pageNum = 1;
                    loadData(pageNum, 10, false);
                }

                @Override
                public void onPullUpToRefresh(
                        PullToRefreshBase<ExpandableListView> refreshView) {
                    // Pull-up keeps the current rows and appends the reply.
                    shouldReset = false;
                    if (hasMoreData) {
                        // pageNum advances only when the network is up, so an offline pull-up
                        // retries the same page later: at pageNum 2 offline, loadData(2, ...)
                        // shows the toast and pageNum stays 2.
                        if (NetworkUtils.isNetworkAvailable(getActivity()))
                            pageNum++;
                        loadData(pageNum, 10, false);
                    } else {
                        refreshLayout.setHasMoreData(false);
                    }
                }
            });
            // Clearing here leaves the adapter empty until the page-1 reply arrives.
            if (returnList != null && returnList.size() > 0) {
                returnList.clear();
            }
            pageNum = 1;
            hasMoreData = true;
            refreshLayout.setScrollLoadEnabled(true);
            loadData(1, 10, true);
        } else if ("2".equals(type)) {//退货详情
            String orderId = getActivity().getIntent().getStringExtra("order_id");
            // The detail mode changes none of the paging fields.
            ReturnExchangeRequests.requestExchangeDetail(getActivity(), orderId, handler);

        }
    }


    /**
     * Offline it only shows a toast and sends nothing, leaving returnList and pageNum unchanged.
     */
    private void loadData(int pageNo, int pagesize, boolean isProgress) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ReturnExchangeRequests.requestExchangeList(getActivity(), handler, pagesize, pageNo, isProgress);
        } else {
            ToastUtils2.showToast(getActivity(), "网络异常,请检查网络");
        }
        // Runs right after the request call in both branches, so the pull indicators close whether
        // or not a request was sent.
        finishRefresh();
    }

    protected void finishRefresh() {

        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();
        // Uses the time from RspBodyBaseBean.getTime() as the last-updated label.
        refreshLayout.setLastUpdatedLabel(RspBodyBaseBean.getTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it removes the receiver registered in onCreate on the same
        // activity.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_me_page_pre://返回
                getActivity().finish();
                break;
            case R.id.button_look_return_after://去首页
                backToMain();
                break;
            case R.id.tv_return_apply://申请售后
                Toast toast = new Toast(getActivity());
                View textView = LayoutInflater.from(getActivity()).inflate(R.layout.returnexchange_toast_layout, null);
                TextView tv = (TextView) textView.findViewById(R.id.tv_descript);
                tv.setText("\"申请退换货需要在订单详情中申请\"");
                // get the Display instance
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                // get its size
                Point size = new Point();
                // The size is in pixels; the toast is then placed from the top-left corner at a
                // quarter of the width and half the height, e.g. on a 1080 by 1920 display at x
                // 270, y 960.
                d.getSize(size);
                // set the Toast's location
                //设置Toast的显示位置，以左上角为基准
                toast.setGravity(Gravity.LEFT | Gravity.TOP, size.x / 4, size.y / 2);
                // 设置显示时间长短
                toast.setDuration(Toast.LENGTH_SHORT);
                // 设置Toast的布局
                toast.setView(textView);
                // 显示Toast
                toast.show();
                break;
        }
    }

    private void backToMain() {
        // Finishes this activity before starting MainActivity, then sends the SET_TAB_POSITION
        // broadcast with flag 0.
        getActivity().finish();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);

        getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION")
                .putExtra("flag", 0));
    }

    public void showContent(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            // The button is looked up and given this listener each time the empty layout is shown;
            // onClick then routes its click to backToMain.
            retryButton = (Button) emptyLayout.findViewById(R.id.button_look_return_after);
            retryButton.setOnClickListener(this);
        }
    }

    public void reload() {
        // This is a first-page load with 12 rows and a progress dialog. It
        // leaves shouldReset as it is.
        loadData(1, 12, true);
    }


}
