/*
 * Shows spec rows in a ListView whose adapter is backed by one list owned by this fragment.
 * updateSpecs replaces that list's contents in place, so it can run before or after the view
 * exists. Before, the adapter built in onCreateView reads the already filled list; after,
 * notifyDataSetChanged redraws the rows.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailSpecsciptAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsdetailSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的规格参数页：每行一个 标题-值。
 */
public class GoodsDetailSpecsciptFragment extends BaseFragment {

	private ListView specListView;
	private GoodsDetailSpecsciptAdapter specAdapter;
	/**
	 * Shared by reference with the adapter, so it must be changed in place and never reassigned,
	 * or the adapter would keep showing the old list.
	 */
	private List<GoodsdetailSpec> specList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout root's own layout parameters from XML are
		// not resolved against the container.
		View rootView = inflater.inflate(R.layout.fragment_goods_detail_specscript, null);
		specListView = (ListView) rootView.findViewById(R.id.lv_goods_detail_spec);
		specAdapter = new GoodsDetailSpecsciptAdapter(getActivity(), specList);
		specListView.setAdapter(specAdapter);
		return rootView;
	}

	public void updateSpecs(List<GoodsdetailSpec> specs) {
		specList.clear();
		// A null argument leaves the list empty instead of failing.
		if (specs != null) {
			specList.addAll(specs);
		}
		// The adapter is null until onCreateView runs; the list is still updated, and the adapter
		// picks it up when it is created.
		if (specAdapter != null) {
			specAdapter.notifyDataSetChanged();
		}
	}
}
