/*
 * Shows the user's shipping addresses and reloads them from the server each time the screen
 * resumes, so changes made on other screens appear on return. The list created in initView is
 * shared by reference with the adapter and with AddressListResponseHandler. That handler refills
 * the list and switches between the empty panel and the list panel. When launched with the extra
 * "data" set to "choose", the screen hides its header, and the empty-state add flow tags its
 * request with isEmpty.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.address.adapter.AddressAdapter;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;

/**
 * 概要：AddressListActivity 地址列表
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener{

	ArrayList<Address> addressData;

	private ListView listAddress;
	
	AddressAdapter adapter;
	
	private Button buttonAdd;
	private Button buttonEmpty;
	public LinearLayout linearEmpty;
	public LinearLayout linear_address;
	
	private Context context;
	
	/**
	 * Only "choose" is checked; null or any other value means normal browsing.
	 */
	public String info; // 传入的页面标识
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		
		context = this;
		
		// 接收传入的标识，选择地址模式下隐藏标题栏
		info = getIntent().getStringExtra("data");
		if (info != null && info.equals("choose")) {
			findViewById(R.id.header).setVisibility(View.GONE);
		}
		
		// Views must be found before initView, because initView sets the adapter on listAddress.
		findViewById();
		initView();
		
	
	}

	/**
	 * Loading here rather than in onCreate refreshes the list after returning from the add or edit
	 * screen.
	 */
	@Override
	protected void onResume() {
		initData();
		super.onResume();
	};
	
	/**
	 * 概要：查询收获地址方法<br>
	 */
	private void initData() {
		
		// Without a network only a toast appears, and the list keeps its previous contents.
		if(NetworkUtils.isNetworkAvailable(context)){//如果网络可用
			RequstClient.doRequestAddress(new AddressListResponseHandler(this,this));

		}else{
			ToastUtils.showToast(context, "网络异常,请检查网络");
		}
	}


	@Override
	protected void findViewById() {

		new TitleBar(this, "收货地址", 2,false);
		listAddress = (ListView) findViewById(R.id.list_address);
		linearEmpty = (LinearLayout) findViewById(R.id.linear_empty);
		linear_address = (LinearLayout) findViewById(R.id.linear_address);

		buttonAdd = (Button) findViewById(R.id.button_add);
		buttonAdd.setOnClickListener(this);
		buttonEmpty = (Button) findViewById(R.id.button_empty);
		buttonEmpty.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		
		// The list is created once and later cleared and refilled in place, never replaced, so the
		// adapter keeps seeing the same object.
		addressData = new ArrayList<Address>();
		adapter = new AddressAdapter(this,addressData);
		listAddress.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_add:
			//新增地址
			startActivity(new Intent(AddressListActivity.this,
					AddAddressActivity.class).putExtra("data", "new"));
			break;
		// Unlike button_add, this path waits for a result, so the new-address screen can close
		// this one.
		case R.id.button_empty:
			Intent intent = new Intent(this,AddAddressActivity.class);
			if (info != null && info.equals("choose")) {
				intent.putExtra("isEmpty", "1");
			}
			intent.putExtra("data", "new");
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
		
	}
	
	//删除时刷新
	public void noti() {
		adapter.notifyDataSetChanged();
	}
	
	/*
	 * 新增地址页面返回结果码100时关闭当前页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 100 for request code 0, sent from the empty-state button, finishes this
		// screen; button_add starts its screen without a request code.
		if (resultCode == 100 && requestCode == 0) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
