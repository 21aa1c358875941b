/*
 * Shows an order's shipment tracking as a list under the courier name and tracking number, or an
 * empty notice instead. onCreate binds the views, then initView picks the data source from the
 * "jump_from" extra. Coming from the order list, it sends a network request with the activity's
 * handler. Coming from the order detail screen, it takes the name, number and list from the intent
 * and renders them at once through showLogistics.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.order.adapter.LogisticsAdapter;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.ui.order.request.LogisticsRequest;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {

    private String orderId;
    private LogisticsRequest request;
    /**
     * Passed to LogisticsRequest as the receiver for the request's result. It is created at field
     * initialization, so it exists before initView sends the request.
     */
    private Handler handler = new LogisticsHandler(this);
    private LogisticsAdapter adapter;
    RelativeLayout layoutContent;
    private TextView tvExpressName;
    private TextView tvExpressNo;
    ListView listView;
    TextView tvEmpty;
    private String jumpFrom;
    List<LogisticsBean> logisticsList;
    String expressName;
    String expressNo;
    private View footerView;

    @Override
    protected void findViewById() {
        new TitleBar(this, getString(R.string.logistics_info), 2);
        layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        tvExpressName = (TextView) findViewById(R.id.tv_express_name);
        tvExpressNo = (TextView) findViewById(R.id.tv_express_no);
        listView = (ListView) findViewById(R.id.lv_logistics);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        footerView=LayoutInflater.from(this).inflate(R.layout.layout_logistics_footer,null);
        // The footer is attached before any adapter is set, which older ListView versions require;
        // showLogistics sets the adapter later.
        listView.addFooterView(footerView);
    }

    @Override
    protected void initView() {
        // Only "from_orderlist" and "from_orderdetail" are handled. Any other value leaves the
        // screen as laid out, with no request and no list.
        jumpFrom = getIntent().getStringExtra("jump_from");
        if (jumpFrom.equals("from_orderlist")) {
            orderId = getIntent().getStringExtra("orderId");
            request = new LogisticsRequest();

            // With no network, only a toast is shown and the list stays empty.
            if (NetworkUtils.isNetworkAvailable(this)) {
                // 请求物流信息
                request.requestLogistics(this, orderId, handler, 6000);
            } else {
                DisplayToast(getString(R.string.tishi_network));
            }
        } else if (jumpFrom.equals("from_orderdetail")) {
            expressName = getIntent().getStringExtra("express_name");
            expressNo = getIntent().getStringExtra("express_no");
            // The order detail screen puts this list in as a Serializable, so it is cast back to a
            // list here.
            logisticsList = (List<LogisticsBean>) getIntent().getSerializableExtra("logisticsList");
            showLogistics();
        }
    }
    // 显示物流信息
    final void showLogistics() {
        // Reads logisticsList, expressName and expressNo, so all three must be set before it runs.
        // The first entry decides the view: if its text contains the logistics_status_2 string,
        // the header and list are hidden and the empty notice is shown, the same as for an empty
        // list.
        if (logisticsList.size() > 0) {
            if (logisticsList.get(0).getTxt().contains(getString(R.string.logistics_status_2))) {
                layoutContent.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                layoutContent.setVisibility(View.VISIBLE);
                adapter = new LogisticsAdapter(this, logisticsList);
                listView.setAdapter(adapter);
                // A null name or number leaves just the label, e.g. express_name alone; a set
                // value is appended right after the label.
                if (expressName == null) {
                	tvExpressName.setText(""+getString(R.string.express_name));
                } else {
                	tvExpressName.setText(getString(R.string.express_name) + expressName);
                }
                if (expressNo == null) {
                	tvExpressNo.setText(""+getString(R.string.express_no));
                } else {
                	tvExpressNo.setText(getString(R.string.express_no) + expressNo);
                }
            }
        } else {
            layoutContent.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and views must be bound before initView,
        // which may call showLogistics at once.
        setContentView(R.layout.activity_logistics_info);
        findViewById();
        initView();
    }
}
