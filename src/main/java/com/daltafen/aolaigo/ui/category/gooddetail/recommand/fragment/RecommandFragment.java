/*
 * Shows a grid of recommended SKUs inside one pager page and opens the goods detail screen when
 * one is tapped. onCreateView builds the grid and an adapter over an empty list that the fragment
 * owns. updateItems later refills that same list and refreshes the adapter, so it only has an
 * effect after the view exists. A tap reads the tapped entry's first wskus element for sku_id and
 * pid, or shows a sold-out toast when there is none.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.recommand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommandFragment extends Fragment{
	private List<OutputSkuInfoVMsBean> items;
	private GridView gridView;
	private SearchResultAdapter adapter;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView=inflater.inflate(R.layout.goodsdetail_item_recommand_viewpager_layout, container,false);
		gridView = (GridView) rootView.findViewById(R.id.grid_recommand_list);
		items = new ArrayList<OutputSkuInfoVMsBean>();
		adapter=new SearchResultAdapter(getActivity(), items, 3, null);
		gridView.setAdapter(adapter);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(items.size()>0) {
					Intent intent = new Intent(getActivity(),
		                    GoodsDetailActivity.class);
		            intent.putExtra("type", 1);
		            intent.putExtra("url","product-detail");
		            // A SKU with no or an empty wskus list counts as sold out. Otherwise the first
		            // entry's sku_id and pid open the detail page.
		            if(items.get(position).getWskus()==null||items.get(position).getWskus().isEmpty()){
		            	Toast.makeText(getActivity(), getString(R.string.search_sold_out), Toast.LENGTH_SHORT).show();
		            	
		            }else{
		            	intent.putExtra("skuid",items.get(position).getWskus().get(0).getSku_id());
		            	intent.putExtra("pid",items.get(position).getWskus().get(0).getPid());
		            	getActivity().startActivity(intent);
		            }
		            
				}
				
			}
		});
		return rootView;
	}

	

	public void updateItems(List<OutputSkuInfoVMsBean> list) {
		// items is null until onCreateView runs, so a call made before that is dropped, not
		// queued. The list is cleared and refilled in place because this is the instance passed to
		// the adapter. A null list argument throws from addAll.
		if (items != null) {
			items.clear();
			items.addAll(list);
			adapter.notifyDataSetChanged();
			CommonUtils.setGridViewHeight(gridView);
		}
	}

}
