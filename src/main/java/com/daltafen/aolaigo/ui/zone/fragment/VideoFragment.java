/*
 * Shows replay videos in a two-column grid, one page at a time, through ZoneApi.getReplayVideos,
 * with each reply coming back on the handler. A first-page request uses message code 120 and
 * replaces the list. A load-more request uses 200 and appends, and pageIndex tracks the page to
 * ask for next. Pull-to-refresh, onResume and the network retry all start again at page 1. When
 * the list is empty after a reply, the network error view takes the place of the content, the same
 * view shown when there is no connection.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;
import com.daltafen.aolaigo.ui.zone.adapter.VideoRecycleAdapter;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.LivePlayerNetworkErrorView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class VideoFragment extends CommonFragment {

    private LinearLayout contentLayout;
    private RecyclerView recyclerView;
    private VideoRecycleAdapter adapter;
    private ArrayList<VideoDataBean> videoDataList=new ArrayList<>();
    private RefreshLayout refreshLayout;
    private LivePlayerNetworkErrorView networkErrorView;
    /**
     * Starts at 1. A first-page response sets it to 2 and each later response adds one. After page 1 arrives it is 2, so
     * load-more asks for page 2, then 3.
     */
    private int pageIndex=1;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.zone_video_list,container,false);
        // initViews must run first, because checkNetworkAndLoad switches networkErrorView and
        // contentLayout, and they stay null until they are found.
        initViews(view);
        checkNetworkAndLoad();
        return view;
    }
    protected void initViews(View view){
        networkErrorView=(LivePlayerNetworkErrorView) view.findViewById(R.id.networkerror_layout);
        contentLayout=(LinearLayout) view.findViewById(R.id.ll_srl_layout);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        adapter=new VideoRecycleAdapter(getActivity());
        // Two spans per row, scrolling vertically.
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setType(VideoRecycleAdapter.TYPE_VIDEO);
        networkErrorView.setOnRetryRefreshNetwork(new LivePlayerNetworkErrorView.OnRetryRefreshListener() {
            @Override
            public void onRetryRefresh() {
                checkNetworkAndLoad();
            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayouts);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { // 刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { // 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment reloads page 1 and drops the pages
        // added by load-more. On first display it repeats the page-1 request that createView
        // already made, and it does so without a network check.
        loadFirstPage();
    }

    public void loadFirstPage(){
        this.pageIndex=1;
        ZoneApi.getReplayVideos(getActivity(),pageIndex,handler,120,false);
    }

    public void loadNextPage(){
        // pageIndex is not changed here; it moves only when the 200 reply arrives, so a load-more
        // with no reply leaves the next request on the same page.
        ZoneApi.getReplayVideos(getActivity(),pageIndex,handler,200,false);
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the
     * fragment. Replies carry the code given in the request as msg.what and a VideoBean as
     * msg.obj.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 120: {
                    VideoBean data = (VideoBean) msg.obj;
                    refreshLayout.finishRefresh(true);
                    // Clearing first makes a refresh replace the list rather than duplicate it. A
                    // null data list leaves the grid empty, which updateList turns into the error
                    // view.
                    videoDataList.clear();
                    if (data.getData() != null && !"".equals(data.getData())) {
                        videoDataList.addAll(data.getData());
                    }
                    pageIndex = 2;
                    updateList(videoDataList);
                    break;
                }
                case 200:{
                    VideoBean data = (VideoBean) msg.obj;
                    refreshLayout.finishLoadMore(true);

                    if (data.getData() != null && !"".equals(data.getData())) {
                        videoDataList.addAll(data.getData());
                    }
                    // Counts even when the page brought nothing, so an empty page 3 still makes
                    // the next request page 4.
                    pageIndex++;
                    updateList(videoDataList);
                    break;
                }
            }
        }
    };

    public void checkNetworkAndLoad(){
        // Offline, nothing is requested and only the error view shows; its retry button calls back
        // into this method.
        if(ImageUrlUtils.isNetworkConnected(getActivity())){
            networkErrorView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            loadFirstPage();
        }else{
            networkErrorView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void updateList(ArrayList<VideoDataBean> dataList){
        adapter.setVideoList(dataList);
        // An empty list after any reply, such as page 1 with no items, shows the error view
        // instead of an empty grid.
        if(dataList.size()==0){
            networkErrorView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else{
            networkErrorView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
