/*
 * Turns one sub-order, passed in as JSON under the "orderList" extra, into one review row per
 * purchased item and shows the rows in an AssessFragment. onCreate wires the back button, then
 * initView builds the rows with buildAssessItems and adds the fragment. Result codes 2 and 3 that
 * come back for request code 2 are passed on to this screen's caller.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;
import com.daltafen.aolaigo.ui.me.assess.fragment.AssessFragment;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessListActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assess_list_layout);
		findViewById();
		initView();

	}

	@Override
	protected void findViewById() {
		TextView backText = (TextView) findViewById(R.id.tv_back);
		backText.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		AssessFragment fragment = new AssessFragment();
		Bundle bundle = new Bundle();
		// The rows reach the fragment as a Serializable argument under "dataList"; the cast holds
		// because buildAssessItems returns an ArrayList.
		bundle.putSerializable("dataList", (Serializable) buildAssessItems());
		fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.assess_content_fragment, fragment);
		ft.commit();
	}

	/**
	 * Every row repeats the sub-order's id, money, status, tax and freight fields. A missing extra
	 * makes Gson return null, so the guard fails and an empty list is returned, as it is when
	 * there are no goods.
	 */
	public List<AssessItemBean> buildAssessItems() {
		List<AssessItemBean> items = new ArrayList<>();
		AssessItemBean assessItemBean;
		OrderListVO.DataEntity.ChildsEntity orderItem;
		String json = getIntent().getStringExtra("orderList");
		Gson jsonParser = new Gson();
		orderItem = jsonParser.fromJson(json, OrderListVO.DataEntity.ChildsEntity.class);
		if (null != orderItem
				&& null != orderItem.getGoods() && 0 < orderItem.getGoods().size()) {
			for (int j = 0; j < orderItem.getGoods().size(); j++) {
				OrderListVO.DataEntity.ChildsEntity.GoodsEntity goods = orderItem
						.getGoods().get(j);
				assessItemBean = new AssessItemBean();
				assessItemBean.setGoodsEntity(goods);
				assessItemBean.setGoodNum(orderItem.getGoods_amount());
				assessItemBean.setOrderId(orderItem.getSuborder_id());
				assessItemBean.setPayMoney(orderItem.getPay_money());
				assessItemBean.setTotalMoney(orderItem.getTotal_money());
				assessItemBean.setOrderStatus(orderItem.getOrder_status());
				// Goods not yet evaluated (is_evaluate 0) get type 1; all others get -1.
				assessItemBean
						.setType(goods.getIs_evaluate() == 0 ? 1 : -1);
				// View type marks where the row sits in the order: 4 for a sole item, 1 for the
				// first, 3 for a middle one, 2 for the last. Three goods give 1, 3, 2.
				if (j == 0 && j == orderItem.getGoods().size() - 1) {
					assessItemBean.setViewType(4);
				} else if (j == 0) {
					assessItemBean.setViewType(1);
				} else if (j == orderItem.getGoods().size() - 1) {
					assessItemBean.setViewType(2);
				} else {
					assessItemBean.setViewType(3);
				}
				assessItemBean.setTaxType(orderItem.getTaxrate_type());
				// The tax is the sub-order's product tax plus its freight tax, not a per-item
				// share.
				assessItemBean.setTotalTaxAmount(orderItem.getPro_taxrate_money() + orderItem.getFreight_taxrate_money());
				assessItemBean.setTotalFreiAmount(orderItem.getFreight());
				items.add(assessItemBean);
			}
		}

		return items;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 or 3 is copied into this activity's own result before it closes. Any other code
		// leaves the screen open.
		if(requestCode == 2 && resultCode == 2){
			setResult(2);
			finish();
		}else if(requestCode == 2 && resultCode == 3){
			setResult(3);
			finish();
		}
	}
}
