/*
 * Shows an image whose source comes from an AfterSaleBean reply fetched when the view is created.
 * onCreateView inflates the layout and sends the request. The reply reaches messageHandler, which
 * loads the returned source into saleServicesIcon, and hideIcon and showIcon toggle that icon
 * afterwards. setListViewHeight is a separate helper that sizes a ListView to its full content.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SpecEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailSpecsciptAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.AfterSaleBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsdetailSpec;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailSpecsciptFragment extends BaseFragment {

	private ListView                     specListView;
	private ImageView                    saleServicesIcon;
	private View                         rootView;
	private GoodsDetailSpecsciptAdapter  specAdapter;
	private List<GoodsdetailSpec>       specList;
	
	
	public GoodsDetailSpecsciptFragment() {
		super();
		this.specList = new ArrayList<>();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_goods_detail_specscript, null);
		saleServicesIcon = (ImageView) rootView.findViewById(R.id.icon_sale_services);
		// Any exception while building or sending the request is dropped, so the view is still
		// returned and the icon stays as inflated.
		try {
			
			HttpRequest<AfterSaleBean>httpRequest = new HttpRequest<AfterSaleBean>();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("opt", "8");
			params.put("cmd", "12");
			RequestParamInitializer.initParam(params);
			// The 1 passed here is the message code messageHandler handles in case 1; the reply
			// object arrives in msg.obj as an AfterSaleBean.
			httpRequest.requestData(getActivity(), AppTools.HOME_URL,
					params, AfterSaleBean.class, 1, false, messageHandler);
		} catch (Exception e) {
		}
		return rootView;
		
	}

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					AfterSaleBean bean = (AfterSaleBean) msg.obj;
					// Only an error value of "0" updates the icon. Any other value leaves it
					// unchanged, and so does an exception such as one from a null bean or data,
					// which is only printed.
					if (bean.getError().equals("0")) {
						String urlss =bean.getData().getSrc();
						saleServicesIcon.setAdjustViewBounds(true);
              
						// A null or empty src leaves the icon as it is; a src containing "http" is
						// loaded as given, and any other gets AppTools.icon_img_url prefixed.
						if (urlss!= null &&!urlss.equals("")) {
							
							if (urlss.contains("http")) {
								ImageLoaderHelper.getInstance(getActivity())
										.displayImage(urlss,
										saleServicesIcon);
							} else {
								ImageLoaderHelper.getInstance(getActivity())
								.displayImage(AppTools.icon_img_url + urlss,
										saleServicesIcon);
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}
	};
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public void updateSpecs(List<SpecEntity> specs){
		
	}

	
	/**
	 * 计算listView 的高度
	 * @param listView
	 */
	public void setListViewHeight(ListView listView){
		ListAdapter adapter = listView.getAdapter();
		if(adapter != null){
			int totalHeight = 0;
			for(int i=0,count=adapter.getCount();i<count;i++){
				View listItem = adapter.getView(i, null, listView);
				// measure(0, 0) passes an UNSPECIFIED spec for both sides, so each row reports its
				// natural height whatever the list's width.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Sum of rows, plus one divider between each pair, plus one average row: three 100px
			// rows with 2px dividers give 300 + 4 + 100 = 404.
			params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() -1)) + (totalHeight/adapter.getCount());
			listView.setLayoutParams(params);
		}
	}
	
	
	@Override
	protected void initData() {
		super.initData();
		
	}
	
	
	public void hideIcon(){
		// Does nothing before onCreateView has found the icon.
		if(saleServicesIcon!=null)
			saleServicesIcon.setVisibility(View.GONE);
		
	}
	
	public void showIcon(){
		if(saleServicesIcon!=null)
			saleServicesIcon.setVisibility(View.VISIBLE);
		
	}
}
