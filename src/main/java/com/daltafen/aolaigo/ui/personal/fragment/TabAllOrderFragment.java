/*
 * Tab listing all orders. requestData sends a paged order request with a callback object, and
 * parseOrders turns the JSON reply into one map per order in the shared dataList. For each order
 * it sums the goods quantities, and it toggles the load-more footer afterwards. Each row also
 * carries an isExpanded flag that starts at "0".
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabAllOrderFragment extends MyBaseFragment{
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_order,container,false);
    }
    @Override
    protected void initViews() {
        emptyView = (ImageView)activity.findViewById(R.id.iv_all_order_empty);
        refreshListView=(PullToRefreshListView) activity.findViewById(R.id.lv_all_order);
        // More rows load when the user scrolls to the end, not through a pull-up gesture.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        // The inner ListView is the one the adapter and the footer calls act on.
        listView = refreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        listView.setDividerHeight(10);
    }

    @Override
    protected void requestData(int doType, int perNum, boolean loadMore) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            // The leading 2 is this tab's fixed first argument. perNum and doType pass through
            // from the caller, and loadMore goes to the callback.
            RequstClient.doRequestOrder(2,perNum, doType, new AllOrderCallback(this,activity,loadMore));
        }else {
            ToastUtils.showToast(activity,"网络异常,请检查网络");
        }
        // Runs right after doRequestOrder returns, whether or not a request was sent, so the pull
        // indicators reset on the offline path too.
        stopRefreshing();
    }
    /**
     * Returns false only when error is "0" but msg differs from the fixed success text. A non-"0"
     * error returns true and adds no rows. It throws JSONException on malformed JSON or on a
     * missing order field.
     */
    final boolean parseOrders(String response) throws JSONException {
        boolean isSuccess = true;
        // The list is cleared before the reply is checked, so a refresh whose reply has no rows
        // leaves it empty.
        if (refreshing){
            dataList.clear();
        }
        JSONObject obj = new JSONObject(response);
        String error = obj.optString("error");
        if ("0".equals(error)) {
            String msgs = obj.optString("msg");
            if (msgs.equals("获取数据成功")) {
                String data = obj.optString("data");
                JSONArray jsonArray = new JSONArray(data);
                int length = jsonArray.length();
                for(int i=0;i<length;i++){
                    HashMap<String, Object> allorders = new HashMap<String, Object>();
                    JSONObject object = jsonArray.getJSONObject(i);
                    String orderId = object.getString("orderId");
                    String order_Time = object.getString("order_Time");
                    String order_status = object.getString("order_status");
                    String order_total_value = object.getString("order_total_value");
                    String child_num = object.getString("child_num");
                    // optString yields "" when goods is absent, and JSONArray then rejects "" with
                    // JSONException.
                    String goods = object.optString("goods");
                    JSONArray jsonArray1 = new JSONArray(goods);
                    // Sums order_goods_amount over the order's goods; for example, "2" and "3"
                    // give 5. A non-numeric amount throws NumberFormatException.
                    int amount=0;
                    for(int j=0;j<jsonArray1.length();j++){
                        JSONObject object1 = jsonArray1.getJSONObject(j);
                        amount += Integer.parseInt(object1.getString("order_goods_amount"));
                    }
                    allorders.put("orderId", orderId);
                    allorders.put("order_Time", order_Time);
                    allorders.put("order_status", order_status);
                    allorders.put("order_total_value", order_total_value);
                    allorders.put("child_num", child_num);
                    allorders.put("amount",amount);
                    allorders.put("goods",goods);
                    allorders.put("isExpanded","0");
                    dataList.add(allorders);
                }

                // The check uses the total rows held, not this page's count. With 7 rows the
                // footer is hidden and detached; with 12 rows it is shown and attached if the list
                // has no footer.
                if (dataList.size() < 10){
                    refreshListView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
                    listView.removeFooterView(refreshListView.getFooterLoadingLayout());
                }else{
                    refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
                    if (listView.getFooterViewsCount() <= 0  ) {
                        listView.addFooterView(refreshListView.getFooterLoadingLayout());
                    }
                }
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } else {
            // 返回异常
            isSuccess = true;
        }
        return isSuccess;
    }

}
