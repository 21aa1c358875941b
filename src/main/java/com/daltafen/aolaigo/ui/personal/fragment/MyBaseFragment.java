/*
 * Shared scaffolding for the paged order tabs. onCreateView hands inflation to createView.
 * onActivityCreated then runs initViews, initEvents and initData in that order, so subclasses must
 * set refreshListView, listView and emptyView in initViews before initData binds the adapter to
 * them. Subclasses fetch rows through requestData, fill the shared dataList, and call
 * updateEmptyState and stopRefreshing to keep the widgets in step.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.order.adapter.OrderListAdapter;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for the order list tabs.
 */
public abstract class MyBaseFragment extends BaseFragment{
    /**
     * Backing rows for the adapter, which is built over this same list, so subclasses must change
     * it in place rather than replace it.
     */
    protected ArrayList<HashMap<String, Object>> dataList=new ArrayList<HashMap<String, Object>>();
    protected PullToRefreshListView refreshListView;
    /**
     * Set by refresh(). While it is true, subclasses clear dataList before adding a new page.
     */
    protected boolean refreshing;
    protected int page = 1;
    protected OrderListAdapter adapter;
    protected  ImageView emptyView;
    protected ListView listView;
    protected boolean loaded;
    @Override
    protected void initData() {
        // The first request is issued before the adapter is built; both share dataList, so parsed
        // rows end up in the list the adapter wraps.
        requestData(1,12,false);
        adapter = new OrderListAdapter(activity, dataList);
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new OrderRefreshListener(this));
    }
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);
    protected abstract void  requestData(int doType, int perNum, boolean loadMore);
    public void refresh() {
    	// Setting refreshing and resetting page to 1 makes the next parse replace the rows instead
    	// of appending to them.
    	refreshing=true;
        refreshListView.setScrollLoadEnabled(true);
    	page=1;
    	requestData(1,12,false);
    }
    protected void updateEmptyState(){
        // With an empty list only the placeholder image shows. Otherwise the placeholder hides and
        // both list views become visible.
        if(dataList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            refreshListView.setVisibility(View.INVISIBLE);
        }else{
            refreshListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
    protected void stopRefreshing() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setLastUpdatedLabel(RspBodyBaseBean.getTime());
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initEvents();
        initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater,container);
    }

}
