/*
 * Shows the shipping track of one return or exchange service order. The service code and apply
 * time come from intent extras and fill the two header labels. findViewById also sends the
 * tracking request when a code is present. The handler then either fills the courier name, the
 * waybill number and a list of track entries, or switches to the no-logistics layout.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.LookUpLogisticsAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.LookUpLogisticsBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.LookupLogisticsPostValue;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

/**
 * 查看退换货物流
 */
public class LookUpLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private TextView backTv;
    private TextView serviceOrderIdTv;
    private TextView applyTimeTv;
    private ListView   logisticsListView;
    private LookUpLogisticsAdapter   adapter;
    private List<LookUpLogisticsBean.DataEntity.DatasEntity> datas;
    private TextView deliveryTv;
    private TextView waybillNumberTv;
    private LinearLayout      listLayout;
    private RelativeLayout    noLogisticsLayout;

    /**
     * Shows exactly one of the two layouts; it does nothing if either was not found.
     */
    public void setContentVisible(boolean list) {
        if (listLayout != null && noLogisticsLayout != null) {
            listLayout.setVisibility(list ? View.VISIBLE : View.GONE);
            noLogisticsLayout.setVisibility(!list ? View.VISIBLE : View.GONE);

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnexchange_lookuplogistics_layout);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        listLayout = (LinearLayout) findViewById(R.id.linear_lookuplogistics_layout);
        noLogisticsLayout = (RelativeLayout) findViewById(R.id.rv_no_logistics_layout);

        backTv = (TextView) findViewById(R.id.return_lookup_page_pre);
        serviceOrderIdTv = (TextView) findViewById(R.id.txt_service_orderid);
        applyTimeTv = (TextView) findViewById(R.id.txt_apply_time);
        deliveryTv = (TextView) findViewById(R.id.txt_delivery);
        waybillNumberTv = (TextView) findViewById(R.id.txt_waybill_number);
        // The request goes out only for a non-empty code; otherwise no reply comes, and both
        // layouts keep the visibility set in the XML.
        String reCode=getIntent().getStringExtra("re_code");
        if (reCode!=null&&!reCode.equals("")){
            HttpRequest<LookUpLogisticsBean> request=new HttpRequest<>();

            String url= AppTools.new_order_url+"orderreturnapi.ashx";
            // The request codes are passed as they stand.
            LookupLogisticsPostValue postValue=new LookupLogisticsPostValue("36","6",reCode,"2");

            request.requestData(LookUpLogisticsActivity.this,url,postValue,LookUpLogisticsBean.class,1,true,handler);

        }

    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(this);
        // Null extras become empty strings, so the labels read "服务单号: " rather than ending in
        // "null".
        String re_code = getIntent().getStringExtra("re_code");
        String apply_time = getIntent().getStringExtra("apply_time");
        if (re_code == null) {
            re_code = "";

        }
        if (apply_time == null) {
            apply_time = "";
        }
        serviceOrderIdTv.setText("服务单号: " + re_code);
        applyTimeTv.setText("申请时间: " + apply_time);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_lookup_page_pre:
                LookUpLogisticsActivity.this.finish();
                break;


        }
    }
    /**
     * Only message code 1, the one used for the request above, is handled. Error "0" with data
     * shows the list; error "0" without data, or any other error, shows the empty layout. A null
     * bean changes nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                LookUpLogisticsBean  bean=(LookUpLogisticsBean)msg.obj;
                if (bean!=null){
                    String  err=bean.getError();
                    if("0".equals(err)){

                        if (bean.getData()!=null){
                            setContentVisible(true);
                            deliveryTv.setText(bean.getData().getName());
                            waybillNumberTv.setText("运单编号:"+bean.getData().getNo());
                            datas=bean.getData().getDatas();

                            // The list view is looked up and given a new adapter on every
                            // successful reply rather than once at start-up.
                            logisticsListView=(ListView)findViewById(R.id.logistics_listview);

                            adapter=new LookUpLogisticsAdapter(LookUpLogisticsActivity.this,datas);
                            logisticsListView.setAdapter(adapter);


                        }  else {

                            setContentVisible(false);

                        }
                    }
                    else {

                        setContentVisible(false);
                    }

                }

            }

        }
    };
}
