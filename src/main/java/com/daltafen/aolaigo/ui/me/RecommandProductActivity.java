/*
 * Shows a list of recommended items fetched from AppTools.cms each time the screen starts.
 * findViewById creates the list and hands it to the adapter, and onStart sends the request. The
 * handler then replaces the list contents with the reply and refreshes the adapter, or shows a
 * toast on failure.
 */
package com.daltafen.aolaigo.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.RecommandProductsAdapter;
import com.daltafen.aolaigo.bean.RecommandProductBean;
import com.daltafen.aolaigo.bean.Recommend;
import com.daltafen.aolaigo.bean.RecommendPostValue;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品推荐
 * 
 */
public class RecommandProductActivity extends BaseActivity {
	private List<Recommend> recommends;
	private RecommandProductsAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recommand_products);
		new TitleBarHelper(RecommandProductActivity.this, "精品推荐", 2);
		findViewById();
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Making the request in onStart, not onCreate, repeats it whenever the screen becomes
		// visible again.
		fetchRecommends();
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.list_recommand_products);
		recommends = new ArrayList<Recommend>();
		adapter = new RecommandProductsAdapter(this, recommends);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initView() {

	}

	/**
	 * Returns the list as it is when the request is sent, before any reply arrives; onStart
	 * ignores the value.
	 */
	private List<Recommend> fetchRecommends() {
		HttpRequest<RecommandProductBean> http = new HttpRequest<RecommandProductBean>();
		final RecommendPostValue post = new RecommendPostValue("8", "5");
		http.requestData(RecommandProductActivity.this, AppTools.cms, post,
				RecommandProductBean.class, 0, true, handler);
		return recommends;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				RecommandProductBean recommandBean = (RecommandProductBean) msg.obj;
				if (recommandBean != null) {
					if (recommandBean.getError().equals("0")) {
						if (recommandBean.getData() != null) {
							// Clearing and then adding keeps the same list object that was passed
							// to the adapter, so a repeated start does not duplicate items.
							recommends.clear();
							recommends.addAll(recommandBean.getData());
							adapter.notifyDataSetChanged();
						} else {
							DisplayToast("精品应用列表为空");
						}
					} else {
						DisplayToast(recommandBean.getMsg());
					}
				} else {
					DisplayToast("数据请求失败");
				}
				break;
			}
			// what -3 shows the same failure toast as a missing reply.
			case -3: {
				// 请求失败
				DisplayToast("数据请求失败");
				break;
			}
			}
		}
	};
}
