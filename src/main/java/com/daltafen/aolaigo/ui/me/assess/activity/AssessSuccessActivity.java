/*
 * Shows a review-success screen that fetches the user's order data and lists every purchased item
 * in an AssessFragment. onCreate sets up the title bar, then sends a request with cmd "9" and type
 * 1. The handler takes a message with what 1, casts its payload to AssessBean and calls
 * showAssessList. That method flattens orders, child orders and details into rows and attaches the
 * fragment. The title-bar back button and the system back key both leave with result code 2.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessBean;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;
import com.daltafen.aolaigo.ui.me.assess.fragment.AssessFragment;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssessSuccessActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Created on the UI thread, so handleMessage and the fragment transaction it triggers run
	 * there. Only what 1 is acted on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				AssessBean assessBean = (AssessBean) msg.obj;
				showAssessList(assessBean, 1);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assess_success_layout);
		findViewById();
		initView();
		requestAssessData("9", 1);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {
		TitleBarHelper titleBarHelper = new TitleBarHelper(this, "评价成功", 2);
		titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
		titleBarHelper.setBackClickListener(this);
	}

	private void requestAssessData(String cmd, int type) {
		HttpRequest<AssessBean> request = new HttpRequest<AssessBean>();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("opt", "5");
		params.put("cmd", cmd);
		params.put("uid", AppTools.UID);
		request.requestData(this, AppTools.personal_path, params,
				AssessBean.class, handler, type, true);
	}

	/**
	 * Each detail of each child order of each order becomes one row. For example, child orders
	 * holding 2 and 3 details yield 5 rows. With no bean, data or orders, a fragment with an empty
	 * list is still added.
	 */
	private void showAssessList(AssessBean bean, int type) {
		AssessItemBean assessItemBean;
		List<AssessItemBean> items = new ArrayList<AssessItemBean>();
		if (bean != null && bean.getData() != null
				&& bean.getData().getOrders() != null) {
			for (int i = 0; i < bean.getData().getOrders().size(); i++) {
				AssessBean.DataBean.OrdersBean orderItem = bean.getData()
						.getOrders().get(i);
				if (orderItem.getCorders() != null) {
					for (int k = 0; k < orderItem.getCorders().size(); k++) {
						AssessBean.DataBean.OrdersBean.CordersBean corders = orderItem
								.getCorders().get(k);
						for (int j = 0; j < corders.getDetails().size(); j++) {
							AssessBean.DataBean.OrdersBean.CordersBean.DetailsBean details = corders
									.getDetails().get(j);
							OrderListVO.DataEntity.ChildsEntity.GoodsEntity goodsEntity = new OrderListVO.DataEntity.ChildsEntity.GoodsEntity();
							assessItemBean = new AssessItemBean();
							assessItemBean.setTotalMoney(corders.getReal_money());
							assessItemBean.setPayMoney(corders.getPay_moeny());
							assessItemBean.setOrderId(corders.getChild_code());
							// The goods count is the number of detail lines in the child order,
							// not a sum of their quantities.
							assessItemBean.setGoodNum(corders.getDetails()
									.size());
							// Status code 32 maps to the first label, and every other code maps to
							// the second.
							assessItemBean
									.setOrderStatus(corders.getOrder_status() == 32 ? "已完成"
											: "已评价");
							// 判断viewType
							if (j == 0
									&& j == corders.getDetails().size() - 1) {
								assessItemBean.setViewType(4);
							} else if (j == 0) {
								assessItemBean.setViewType(1);
							} else if (j == corders.getDetails().size() - 1) {
								assessItemBean.setViewType(2);
							} else {
								assessItemBean.setViewType(3);
							}
							// 商品
							goodsEntity.setGoods_amount(details.getBuy_num());
							goodsEntity.setGoods_attr(details
									.getSku_attributes());
							goodsEntity.setGoods_img(details.getLogo());
							goodsEntity
									.setGoods_title(details.getProduct_name());
							goodsEntity.setIs_hwg(details.getIs_hwg());
							goodsEntity.setSource(details.getPro_source());
							goodsEntity.setIs_overseas(details.getIs_overseas());
							goodsEntity.setGoods_price(details
									.getOriginal_price());
							goodsEntity.setTag(details.getPro_tag());
							goodsEntity.setGoods_id(details
									.getSkuid_inner());
							goodsEntity.setGoods_pid(details
									.getProduct_code_inner());

							assessItemBean.setGoodsEntity(goodsEntity);
							// Every row gets the type handed in by the handler, which is 1.
							assessItemBean.setType(type);
							assessItemBean.setTotalFreiAmount(corders.getExpress_money());
							assessItemBean.setTotalTaxAmount(corders.getPro_taxrate_money() + corders.getFreight_taxrate_money());
							assessItemBean.setTaxType(corders.getTaxrate_type());
							items.add(assessItemBean);
						}
					}
				}
			}
		}

		AssessFragment fragment = new AssessFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("dataList", (Serializable) items);
		fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.id_content, fragment);
		// The response may arrive after the activity has saved its state, and commit() would then
		// throw. This variant avoids that, but the transaction can be lost on restore. Each call
		// adds another fragment to id_content.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.s_back:
			// Code 2 is the same result that onBackPressed sets, so both exits look alike to the
			// caller.
			AssessSuccessActivity.this.setResult(2);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The result has to be set before the superclass finishes the activity; otherwise the
		// caller would not get code 2.
		AssessSuccessActivity.this.setResult(2);
		super.onBackPressed();
	}
}
