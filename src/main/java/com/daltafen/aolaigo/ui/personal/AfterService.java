/*
 * Shows after-sales help topics in three groups, each held as a fixed JSON string of title, html
 * and id. initView parses each string with Gson into a list of AfterBean and shows the delivery
 * group first through AfterServiceAdapter. The tab and item click handling lives in listener
 * classes that receive this activity. onCreate sets the layout, then calls findViewById before
 * initView, so the list view exists when initView sets its adapter.
 */
package com.daltafen.aolaigo.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;

/**
 * 类描述：售后服务界面
 */
public class AfterService extends BaseActivity {

	RadioGroup tabGroup;
	//初始化
	ListView listView ;
	TextView titleView;
	ImageView backIcon;
	
	AfterServiceAdapter adapter;
	/**
	 * These starting lists are replaced in initView by the lists Gson returns.
	 */
	ArrayList<AfterBean> deliveryItems=new ArrayList<AfterBean>();
	ArrayList<AfterBean> returnItems=new ArrayList<AfterBean>();
	ArrayList<AfterBean> modifyItems=new ArrayList<AfterBean>();
	//字符串
	private String deliveryJson="[{\"title\":\"发货时间\",\"html\":\"1-1.html\",\"id\":\"\"},{\"title\":\"包裹那哪里了\",\"html\":\"1-2.html\",\"id\":\"\"},{\"title\":\"未收到商品订单显示已签收\",\"html\":\"1-3.html\",\"id\":\"\"},{\"title\":\"订单有多件商品只收到其中部分商品\",\"html\":\"1-4.html\",\"id\":\"\"},{\"title\":\"商品发货地址\",\"html\":\"1-5.html\",\"id\":\"\"},{\"title\":\"能否自选物流\",\"html\":\"1-6.html\",\"id\":\"\"},{\"title\":\"可否上门自提\",\"html\":\"1-7.html\",\"id\":\"\"},{\"title\":\"偏远地方能否送达\",\"html\":\"1-8.html\",\"id\":\"\"},{\"title\":\"下单很长时间还未发货\",\"html\":\"1-9.html\",\"id\":\"\"},{\"title\":\"显示发货几天了还没收到货\",\"html\":\"1-10.html\",\"id\":\"\"}]";
	/**
	 * Twelve return topics, with html values 2-1.html to 2-12.html in list order.
	 */
	private String returnJson="[{\"title\":\"如何退换货\",\"html\":\"2-1.html\",\"id\":\"\"},{\"title\":\"退货后钱何时到账\",\"html\":\"2-2.html\",\"id\":\"\"},{\"title\":\"退货后钱返到哪里\",\"html\":\"2-3.html\",\"id\":\"\"},{\"title\":\"退换货需要邮费吗\",\"html\":\"2-4.html\",\"id\":\"\"},{\"title\":\"什么情况可以退换货\",\"html\":\"2-5.html\",\"id\":\"\"},{\"title\":\"退换货则需知\",\"html\":\"2-6.html\",\"id\":\"\"},{\"title\":\"服饰箱包及鞋靴退换货细则\",\"html\":\"2-7.html\",\"id\":\"\"},{\"title\":\"美容化妆类商品退换货细则\",\"html\":\"2-8.html\",\"id\":\"\"},{\"title\":\"手表首饰礼品类商品退货细则\",\"html\":\"2-9.html\",\"id\":\"\"},{\"title\":\"退换货问题补充说明\",\"html\":\"2-10.html\",\"id\":\"\"},{\"title\":\"退款金额如何计算\",\"html\":\"2-11.html\",\"id\":\"\"},{\"title\":\"退货后优惠券/现金券返还吗\",\"html\":\"2-12.html\",\"id\":\"\"}]";
	/**
	 * Three order-change topics, with html values 3-1.html to 3-3.html.
	 */
	private String modifyJson="[{\"title\":\"修改订单尺码/数量/地址/联系方式\",\"html\":\"3-1.html\",\"id\":\"\"},{\"title\":\"如何取消订单\",\"html\":\"3-2.html\",\"id\":\"\"},{\"title\":\"修改/增加/删除收货地址\",\"html\":\"3-3.html\",\"id\":\"\"}]";
	
	
	//查找主界面控件
	@Override
	protected void findViewById(){
		backIcon=(ImageView) findViewById(R.id.title_back_icon);
		titleView=(TextView) findViewById(R.id.title_middle_text);
		listView=(ListView) findViewById(R.id.after_sale_list_view);
		tabGroup=(RadioGroup) findViewById(R.id.group_tab);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	

	@Override
	protected void initView() {
		//设置顶部导航栏
		TitleBar mTitleBar = new TitleBar(this, "售后服务", 2);
		// This local hides the titleView field, so the field keeps the TextView found in
		// findViewById.
		View titleView = mTitleBar.getView();
		titleView.setVisibility(View.INVISIBLE);
		TextView serviceLinkBtn=(TextView) findViewById(R.id.load_zippo_service_btn);
		serviceLinkBtn.setOnClickListener(new ServiceLinkClickListener(this));
		//将json字符串转为object
		Gson gson=new Gson();
		// fromJson needs the full generic type here, because a plain class literal cannot express
		// ArrayList<AfterBean>.
		deliveryItems=gson.fromJson(deliveryJson, new DeliveryItemsType(this).getType());
		returnItems=gson.fromJson(returnJson, new ReturnItemsType(this).getType());
		modifyItems=gson.fromJson(modifyJson, new ModifyItemsType(this).getType());
		
		//设置listview
		adapter=new AfterServiceAdapter(this, deliveryItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ServiceItemClickListener(this));
				
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_service);
		findViewById();
		initView();
	}

	/**
	 * Gson fills these fields by matching the JSON keys title, html and id to the field names.
	 */
	static class AfterBean {

		public String title;
		public String html;
		public String id;
	}
}
