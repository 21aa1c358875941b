/*
 * Shows the order list requested with the value 8 in a pull-to-refresh list, reusing the paging,
 * adapter and empty-view handling inherited from MyBaseFragment. initData binds the views by this
 * layout's own ids. loadPage sends the request, turns the reply into hasMoreData, refreshes the
 * adapter and updates the empty view.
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
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.apache.http.Header;

public class TabCanceledFragment extends MyBaseFragment {


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tab_canceled_order, container, false);
    }

    @Override
    protected void loadPage(int pageIndex, int pageSize, boolean loadingDialog) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // Only the first argument, 8, separates this request from the sibling tabs, and the
            // remaining values come from the caller.
            RequstClient.doRequestOrder(8,pageSize,pageIndex,new CustomResponseHandler(activity, loadingDialog) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    UIHelper.cloesLoadDialog();
                    try {
                        // A parse failure is printed and leaves hasMoreData unchanged, yet the
                        // list and empty view are still refreshed.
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
        // This is reached whether or not a request was sent, outside the success callback.
        finishRefresh();
    }

    @Override
    protected void initData() {
        // These ids belong to this tab's own layout, so the shared view fields point at this tab's
        // widgets.
        emptyImage= (ImageView) getView().findViewById(R.id.no_order7);
        refreshListView = (PullToRefreshListView)getView().findViewById(R.id.all_order_list7);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        // Unlike the sibling tabs, which use 0, rows here are separated by a 10-pixel divider.
        listView.setDividerHeight(10);
    }

}
