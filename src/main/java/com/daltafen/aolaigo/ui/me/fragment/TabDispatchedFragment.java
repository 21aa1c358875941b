/*
 * Shows the order list requested with the value 5, using the pull-to-refresh list, adapter, paging
 * state and empty-view handling inherited from MyBaseFragment. initData binds this layout's empty
 * image and list, and loadPage issues a request for one page. When the reply arrives, it sets
 * hasMoreData from the parsed reply, notifies the adapter and updates the empty view.
 */
package com.daltafen.aolaigo.ui.me.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.me.order.bean.orderlist.OrderListBean;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.apache.http.Header;

public class TabDispatchedFragment extends MyBaseFragment {


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tab_unreceived, container, false);
    }

    @Override
    protected void loadPage(int pageIndex, int pageSize, boolean loadingDialog) {
        // When offline, the only effect is a toast, and both the list contents and hasMoreData
        // stay untouched.
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The value 5 is what sets this request apart from the other order tabs, and pageSize,
            // pageIndex and the dialog flag are passed through unchanged.
            RequstClient.doRequestOrder(5,pageSize,pageIndex,new CustomResponseHandler(activity, loadingDialog) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // The load dialog is closed here in addition to whatever the base handler's
                    // onSuccess does.
                    UIHelper.cloesLoadDialog();
                    try {
                        // hasMoreData only changes when parsing succeeds. On an exception it keeps
                        // the value from the previous page while the adapter is still notified.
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
        // This call sits after the if/else, so it also runs when the network check fails and no
        // request is made.
        finishRefresh();
    }

    @Override
    protected void initData() {
        // These views come from getView(), so the layout inflated by createContentView must
        // already be attached.
        emptyImage= (ImageView) getView().findViewById(R.id.no_order5);
        refreshListView = (PullToRefreshListView)getView().findViewById(R.id.unreceived_list);
        // Pull-up loading is off and scroll loading is on, so the next page is fetched by
        // scrolling to the list's end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        // Setting the divider height to 0 removes spacing between rows, and the scrolling cache is
        // disabled.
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
