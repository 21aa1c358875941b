/*
 * Shows the status log of one return, keyed by the "re_code" intent extra. initView posts a status
 * query when that code is present, and resultHandler receives the parsed StatusLogBean on message
 * 1. The handler then shows either the status list or the empty layout. findViewById must run
 * before initView and before any reply, since the handler uses the bound views.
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
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.StatusLogisticsAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.StatusLogBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.StatusLogPostValue;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class StatusLogActivity extends BaseActivity implements View.OnClickListener{

	private TextView backView;
	private LinearLayout statusLayout;
	private RelativeLayout noStatusLayout;
	private ListView logisticsListView;
	private StatusLogisticsAdapter logisticsAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returnexchange_statuslog_layout);
		findViewById();
		initView();
	}
	@Override
	protected void findViewById() {
		backView=(TextView)findViewById(R.id.tv_status_log_page_pre);
		statusLayout=(LinearLayout)findViewById(R.id.linear_status_layout);
		noStatusLayout=(RelativeLayout)findViewById(R.id.rv_no_status_layout);
		logisticsListView=(ListView)findViewById(R.id.logistics_listview);
	}
	/**
	 * Shows exactly one of the two layouts, and does nothing if either view is not yet bound.
	 */
	public void setContentVisible(boolean isHasStatus){
		if (statusLayout!=null&&noStatusLayout!=null) {
			statusLayout.setVisibility(isHasStatus?View.VISIBLE:View.GONE);
			noStatusLayout.setVisibility(!isHasStatus?View.VISIBLE:View.GONE);

		}
	}
	@Override
	protected void initView() {
		backView.setOnClickListener(this);
		String reCode=getIntent().getStringExtra("re_code");
		// With a null or empty code no request is sent and neither layout is toggled, so the
		// layout file's initial visibility stays.
		if (reCode!=null&&!reCode.equals("")) {
			HttpRequest httpRequest=new HttpRequest();
			String url= AppTools.new_order_url + "orderreturnapi.ashx";
			StatusLogPostValue statusLogPostValue=new StatusLogPostValue("35","6",reCode);
			// The tag 1 passed here is the msg.what value that resultHandler switches on; the last
			// argument routes the parsed reply to that handler.
			httpRequest.requestData(StatusLogActivity.this,url,statusLogPostValue,StatusLogBean.class,1,true,resultHandler);
		}
	}
	/**
	 * Runs on the thread whose Looper created it, which is the activity's main thread, so touching
	 * views here is allowed.
	 */
	private Handler resultHandler=new Handler(){
		@SuppressWarnings("unused")

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1: //退货流程返回
					StatusLogBean statusBean=(StatusLogBean)msg.obj;
					if (statusBean!=null){
						// Only an error field equal to "0" counts as success; any other value, or
						// a null bean, shows the no-status layout.
						if ("0".equals(statusBean.getError())){

							setContentVisible(true);

							// A success with null data still shows the status layout, but the list
							// gets no adapter and stays empty.
							if (statusBean.getData()!=null){
								List<StatusLogBean.DataEntity.LogsEntity> logsEntityList=statusBean.getData().getLogs();
								logisticsAdapter=new StatusLogisticsAdapter(StatusLogActivity.this,logsEntityList);
								logisticsListView.setAdapter(logisticsAdapter);
							}
						}else{
							setContentVisible(false);
						}
					}else{
						setContentVisible(false);
					}
					break;
			}
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_status_log_page_pre:
				finish();
				break;
		}
	}
}
