/*
 * Shows the courier company, the tracking number and a list of tracking stations for one order.
 * initView picks the data source from the "jump_from" extra. For "from_orderlist" it fetches the
 * order detail through OrderRequest, and handler receives the reply as what 6000. For
 * "from_orderdetail" the name, number and list come straight from intent extras. Both paths end in
 * showLogistics, which shows either the company header with the list or only the not-found text.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.LogisticsAdapter;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.ui.me.order.bean.LogisticsResponse;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;

import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {

    // 列表数据
    private List<LogisticsBean> logisticsList;

    private RelativeLayout companyLayout;
    private TextView courierCompanyText;
    private TextView courierNumberText;
    private ListView stationList;
    private TextView notFoundText;
    private LogisticsAdapter adapter;
    // 脚部
    private View footView;

    private OrderRequest orderDataRequester;

    // 接口用到的变量
    private String jumpFrom;
    private String orderId;
    private String expressName;
    private String expressNo;

    /**
     * Handles the order detail reply. A null reply or one without ship data hides the header and
     * list and shows the not-found text; otherwise the name and number are copied before
     * showLogistics runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6000: {
                    LogisticsResponse info = ((LogisticsResponse) msg.obj);
                    if (info != null) {
                        // if不为空
                        if (info.getShip() != null) {
                            expressName = info.getShip().getName();
                            expressNo = info.getShip().getNo();
                            if(info.getShip()!=null&&info.getShip()!=null){
                                // An empty or missing station list leaves logisticsList as it was,
                                // which is null on a first load, so showLogistics then shows the
                                // not-found text.
                                if (info.getShip().getDatas()!= null && info.getShip().getDatas().size() > 0) {
                                    logisticsList = info.getShip().getDatas();
                                }
                            }
                            showLogistics();
                        } else {
                            companyLayout.setVisibility(View.GONE);
                            stationList.setVisibility(View.GONE);
                            notFoundText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        companyLayout.setVisibility(View.GONE);
                        stationList.setVisibility(View.GONE);
                        notFoundText.setVisibility(View.VISIBLE);
                    }
                }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        new TitleBarHelper(this, getString(R.string.logistics_info), 2);
        companyLayout = (RelativeLayout) findViewById(R.id.layout_company);
        courierCompanyText = (TextView) findViewById(R.id.tv_courier_company);
        courierNumberText = (TextView) findViewById(R.id.tv_courier_number);
        stationList = (ListView) findViewById(R.id.lv_station);
        notFoundText = (TextView) findViewById(R.id.tv_not_found);
        footView = LayoutInflater.from(this).inflate(R.layout.order_logistics_footview, null);
        // The footer is added before any adapter is set, which ListView requires on releases older
        // than KitKat.
        stationList.addFooterView(footView);
    }

    @Override
    protected void initView() {
        jumpFrom = getIntent().getStringExtra("jump_from");
        // Any jump_from value other than these two leaves the views as laid out and never calls
        // showLogistics.
        if (jumpFrom.equals("from_orderlist")) {
            orderId = getIntent().getStringExtra("orderId");
            orderDataRequester = new OrderRequest();
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The reply arrives later on handler with what 6000, the one case it handles.
                orderDataRequester.requestOrderDetail(this, orderId, handler, 6000);
            } else {
                // Without a network, only a toast is shown and nothing is retried.
                DisplayToast(getString(R.string.network_please_check));
            }
        } else if (jumpFrom.equals("from_orderdetail")) {
            expressName = getIntent().getStringExtra("express_name");
            expressNo = getIntent().getStringExtra("express_no");
            // The list must have been put into the intent as a Serializable list of LogisticsBean,
            // because this cast is unchecked.
            logisticsList = (List<LogisticsBean>) getIntent().getSerializableExtra("logisticsList");
            showLogistics();
        }
    }

    /**
     * Three outcomes: no entries, or a first entry that reads as no data, shows only the not-found
     * text; otherwise the header and the station list are shown.
     */
    private void showLogistics() {
        if (logisticsList != null && logisticsList.size() > 0) {
            // Only the first entry is tested. If its text contains the logistics_not_data string,
            // the screen shows not found even when later entries exist.
            if (logisticsList.get(0).getTxt().contains(getString(R.string.logistics_not_data))) {
                companyLayout.setVisibility(View.GONE);
                stationList.setVisibility(View.GONE);
                notFoundText.setVisibility(View.VISIBLE);
            } else {
                companyLayout.setVisibility(View.VISIBLE);
                // A new adapter is built on each call instead of updating an earlier one.
                adapter = new LogisticsAdapter(this, logisticsList);
                stationList.setAdapter(adapter);
                // With no name, the label shows on its own. With a name, the name follows the
                // label text directly, with nothing between them.
                if (expressName == null) {
                    courierCompanyText.setText("" + getString(R.string.logistics_courier_company));
                } else {
                    courierCompanyText.setText(getString(R.string.logistics_courier_company) + expressName);
                }
                if (expressNo == null) {
                    courierNumberText.setText("" + getString(R.string.logistics_courier_number));
                } else {
                    courierNumberText.setText(getString(R.string.logistics_courier_number) + expressNo);
                }
            }
        } else {
            companyLayout.setVisibility(View.GONE);
            stationList.setVisibility(View.GONE);
            notFoundText.setVisibility(View.VISIBLE);
        }
    }
}
