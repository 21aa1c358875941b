/*
 * Asks the user to confirm a login started by scanning a code; the code's value arrives in the
 * "code" extra. initView starts a background countdown. While the request is still allowed,
 * pressing the confirm image sends the code to AppTools.personal_path, and a reply with error "0"
 * shows a toast and closes the screen. A failed reply or the end of the countdown clears isPending
 * and swaps the image to the rescan drawable. isPending and scanState are shared between the UI
 * thread, the timer thread and the request callback.
 */
package com.daltafen.aolaigo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

import org.json.JSONObject;

public class ScanCodeLoginActivity extends BaseActivity implements View.OnClickListener{

	private TextView backView;
	private ImageView okLoginView;
	private Button cancelView;

	/**
	 * Holds "" only until onCreate overwrites it with the intent extra.
	 */
	private String scanCode="";
	/**
	 * True while a confirm press may still send the login request; set false by the timeout or by
	 * a failed reply.
	 */
	private boolean isPending=true;
	private int scanState=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scancode_login_layout);
		scanCode=getIntent().getStringExtra("code");
		getIntent().getStringExtra("uid");

		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		backView=(TextView) findViewById(R.id.back);
		backView.setOnClickListener(this);

		okLoginView=(ImageView) findViewById(R.id.btn_ok_login);
		okLoginView.setOnClickListener(this);
		cancelView=(Button) findViewById(R.id.btn_cancel);
		cancelView.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		//启动约60秒后，确认按钮不可用，再次扫描
		ScanTimeoutTask scanTask=new ScanTimeoutTask();
		Thread scanThread=new Thread(scanTask);
		scanThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.btn_ok_login:
				if(isPending){
					isPending=true;
					requestLogin();
				}else{
					// Every path shown resets scanState to 0, so a press after a timeout or a
					// failed reply closes the screen.
					if(scanState==0){
						finish();
					}else if(scanState==1){
						okLoginView.setImageResource(R.drawable.btn_scan_rescan);
						DisplayToast("已超时,重新扫码");
						scanState=0;
					}
				}
				break;
			case R.id.btn_cancel:
				finish();
				break;
		}
	}

	/**
	 * Sends cmd 4 and opt 2 with the scanned code; the map passes through SearchFactory.initParam
	 * before the request is made.
	 */
	public void requestLogin(){
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("cmd","4");
		params.put("opt","2");
		params.put("code",scanCode);
		SearchFactory.initParam(params);
		new HttpRequest<>().requestData(this, AppTools.personal_path, params, true,
				new HttpRequest.Callback() {

					@Override
					public void refreshData(String obj) {
						// Only replies containing "error" are parsed. Empty replies and parse
						// failures are dropped and leave isPending true, so the user can press
						// again.
						if(obj!=null&&!obj.equals("")&&obj.contains("error")){
							try {

								JSONObject jObj=new JSONObject(obj);
								String error=jObj.optString("error");
								String msg=jObj.optString("msg");
								if(error.equals("0")){
									DisplayToast(msg);
									finish();
								}else{
									// From here on, a confirm press no longer resends the request;
									// it closes the screen instead.
									isPending=false;
									scanState=0;
									okLoginView.setImageResource(R.drawable.btn_scan_rescan);
									DisplayToast(msg);
								}
							} catch (Exception e) {
							}
						}
					}});
	}

	/**
	 * Adds one per loop and sleeps a second between steps, so the stop happens after 59 sleeps,
	 * about 59 seconds after initView.
	 */
	public class ScanTimeoutTask implements Runnable{
		@Override
		public void run() {
			boolean running = true;
			int second=0;
			while (running) {
				second=second+1;
				if(second==60){
					running = false;
					isPending=false;
					// The image change is posted to the UI thread because views may only be
					// touched there; the flags are set directly from this thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							okLoginView.setImageResource(R.drawable.btn_scan_rescan);
						}
					});
					scanState=0;
				}else{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
