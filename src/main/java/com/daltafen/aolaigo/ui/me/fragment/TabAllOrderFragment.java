/*
 * Shows a paged order list inside a pull-to-refresh list view, using the list, adapter, paging and
 * flag fields it inherits from MyBaseFragment. initData looks up the views, initView wires the
 * adapter and the pull and scroll listeners, and each pull calls loadPage, which sends an order
 * request whose first argument is fixed at 2. On a successful reply, the parsed result sets
 * hasMoreData, the adapter is told orderList changed, and updateEmptyView switches between the
 * list and the empty-state views. initView uses listView and refreshListView, so initData must
 * have assigned them before it runs.
 */
package com.daltafen.aolaigo.ui.me.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.me.order.adapter.NewOrderListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.orderlist.OrderListBean;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.apache.http.Header;

public class TabAllOrderFragment extends MyBaseFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tab_all_order, container, false);
    }

    @Override
    protected void initView() {
        // The adapter is built once over the inherited orderList, and loadPage later refreshes it
        // with notifyDataSetChanged instead of replacing it.
        orderAdapter=new NewOrderListAdapter(activity, orderList);
        listView.setAdapter(orderAdapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top restarts paging. Scroll loading is switched back on in case
                // an earlier pull-up reported the end, and page 1 is requested with 12 rows and no
                // loading dialog.
                refreshing=true;
                refreshListView.setScrollLoadEnabled(true);
                pageIndex = 1;
                loadPage(pageIndex, 12, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up always advances pageIndex, even when no request follows. For example,
                // at page 3 with hasMoreData false it becomes 4 and the list is only told there is
                // no more data, until a pull-down resets it to 1.
                refreshing=false;
                pageIndex=pageIndex+1;
                if (hasMoreData) {
                    loadPage(pageIndex, 12, false);
                } else {
                    refreshListView.setHasMoreData(false);
                }
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Every change of scroll state, such as reaching idle after a fling, asks the
                    // adapter to schedule a render, while the per-frame onScroll events below are
                    // ignored.
                    orderAdapter.scheduleRender();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

    }

    @Override
    protected void loadPage(int pageIndex, int pageSize, boolean loadingDialog) {
        // Without a connection no request is sent and only a toast appears, so the rows already
        // shown stay as they are.
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The first argument, 2, is the one request value that differs between this tab and
            // the sibling order tabs, while page size and index come from the caller.
            RequstClient.doRequestOrder(2,pageSize,pageIndex,new CustomResponseHandler(activity, loadingDialog) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // The loading dialog is closed explicitly after the base handler's onSuccess
                    // has run.
                    UIHelper.cloesLoadDialog();
                    try {
                        // If parsing throws, the exception is only printed and hasMoreData keeps
                        // its previous value, but the adapter is still notified and the empty view
                        // updated below.
                        hasMoreData=parseResult(responseString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orderAdapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            });
        }else{
            ToastUtils2.showToast(activity,"网络异常,请检查网络");
        }

        // This runs on both branches outside the callback, so ending the refresh state does not
        // depend on onSuccess being reached.
        finishRefresh();
    }


    @Override
    protected void updateEmptyView() {
        // An empty orderList hides the list and shows the empty image and the look button.
        // refreshListView becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (orderList.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            lookButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            refreshListView.setVisibility(View.INVISIBLE);
        } else {
            lookButton.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        // These lookups go through getView(), so this must run after the layout from
        // createContentView is attached to the fragment.
        emptyImage= (ImageView) getView().findViewById(R.id.no_order1);
        refreshListView = (PullToRefreshListView)getView().findViewById(R.id.all_order_list);
        // Loading more is triggered by scrolling to the bottom rather than by a pull-up gesture.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        // The scrolling cache is turned off and a divider height of 0 leaves no gap between order
        // rows.
        listView.setScrollingCacheEnabled(false);
        listView.setDividerHeight(0);
    }



    private void updateTitleFlags(OrderListBean bean,
                                  Boolean parentTitleFlag, Boolean childTitleFlag,
                                  Boolean priceTitleFlag) {
        bean.setParentTitleFlag(parentTitleFlag);
        bean.setChildTitleFlag(childTitleFlag);
        bean.setPriceTitleFlag(priceTitleFlag);
    }

    private void updateHwgTitleFlag(int i, OrderListBean orderListBean) {
        switch (i){
            case 1:
                orderListBean.setHwgTitleFlag(true);
                break;
            default:
                orderListBean.setHwgTitleFlag(false);
                break;
        }
    }


}
