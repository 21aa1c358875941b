/*
 * Lists return and exchange orders. findViewById sets the title and binds the list and search
 * icon. initView puts a TuihuoListAdapter over an empty resultItems list and sends
 * RequstClient.doRequestOrder with a SearchResultCallback.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.huanhuo.adapter.TuihuoListAdapter;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class TuihuoSearchActivity extends BaseActivity {

	ImageView searchIcon;
	ListView resultList;

	ArrayList<HashMap<String, Object>> resultItems;
	TuihuoListAdapter listAdapter;

	@Override
	protected void findViewById() {
		new TitleBar(this, "退换货查询", 2);
		resultList = (ListView) findViewById(R.id.order_list);
		searchIcon = (ImageView) findViewById(R.id.btsearch);

	}

	@Override
	protected void initView() {
		resultItems = new ArrayList<HashMap<String, Object>>();
		// The adapter is attached before the request is sent, so the list view already has it
		// whenever the callback runs.
		listAdapter = new TuihuoListAdapter(this, resultItems);
		resultList.setAdapter(listAdapter);

		RequstClient.doRequestOrder(6, 100, 1, new SearchResultCallback(this,
				this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo_search);
		// findViewById must run first, because initView uses resultList.
		findViewById();
		initView();
	}
}
