/*
 * Hosts the order list tabs (all, unpaid, to ship, to receive) in one content container and picks
 * the tab from the "position" extra. initView sets the title from the same index. It adds the
 * tab's fragment only when the container is empty, so a fragment restored by the FragmentManager
 * is kept rather than joined by a second one. currentFragment tracks the fragment shown, and
 * refreshCurrentTab forwards to it.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.personal.fragment.MyBaseFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabAllOrderFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabDispatchedFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabUndispatchedFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabUnpaidFragment;

public class OrderInquirysActivity extends BaseFragmentActivity implements View.OnClickListener {
	private final String[] titles = { "全部订单", "待付款", "待发货", "待收货" };
	private MyBaseFragment currentFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private TextView tvTitle;
	private ImageView ivHome;
	private TextView tvBack;

	/**
	 * Does nothing when no fragment has been found or added yet.
	 */
	public void refreshCurrentTab() {
		if (currentFragment != null) {
			currentFragment.refresh();
		}
	}

	/**
	 * Each case adds a new fragment into R.id.content and records it. add does not remove a
	 * fragment already there, so this is called only while the container is empty, as initView
	 * does. An index outside 0 to 3 adds nothing.
	 */
	public void showTab(int idx) {
		switch (idx) {
		case 0:
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content, (currentFragment = new TabAllOrderFragment()));
			transaction.commit();
			break;
		case 1:
			transaction = fragmentManager.beginTransaction();
			transaction
					.add(R.id.content, (currentFragment = new TabUnpaidFragment()));
			transaction.commit();
			break;
		case 2:
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content,currentFragment = new TabUndispatchedFragment());
			transaction.commit();
			break;
		case 3:
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content,currentFragment = new TabDispatchedFragment());
			transaction.commit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		tvBack=(TextView) findViewById(R.id.view_back);
		tvTitle=(TextView) findViewById(R.id.tv_title);
		ivHome=(ImageView) findViewById(R.id.iv_title);
	}

	@Override
	protected void initView() {
		tvBack.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
		ivHome.setOnClickListener(this);
		// The manager must be set before showTab, which uses it.
		fragmentManager = getSupportFragmentManager();
		int position = getIntent().getIntExtra("position", 0);
		setTitle(position);	
		// After recreation the container already holds the restored fragment, which is picked up
		// here instead of adding another.
		currentFragment = (MyBaseFragment) fragmentManager.findFragmentById(R.id.content);
		if (currentFragment == null) {
			showTab(position);
		}

	}
	
	@Override
	public void setTitle(int idx) { 
		if (tvTitle != null) {		
			tvTitle.setText(titles[idx]);		
		}	
	}

	@Override
	public void onClick(View v) {
		// tvTitle also routes here but has no case, so its clicks do nothing.
		switch (v.getId()) {
		 case R.id.view_back:
			 OrderInquirysActivity.this.finish();
			break;
		 case R.id.iv_title:
			MainActivity.setHomeActivity();		
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_inquirys);
		findViewById();
		initView();
	}

}
