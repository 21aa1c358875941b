/*
 * Lists the live streams that are running now, and falls back to notice images when none are.
 * onResume, pull-to-refresh and the retry button all call loadVideos. Its reply (code 120) stores
 * the videos and passes them to ZoneLiveRoom.login, which answers through onSuccess or onError.
 * onSuccess keeps the videos whose live_code equals a room's creator and shows them in a
 * two-column grid; otherwise loadPreview fetches notice images (code 100), shown one per row. Both
 * callbacks then call loadIcons, whose reply (code 300) posts a VideoPlaylist event on EventBus.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.video.VideoPlaylist;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.live.ZoneLiveRoom;
import com.daltafen.aolaigo.ui.zone.adapter.VideoRecycleAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.VideoYuGaoRecycleAdapter;
import com.daltafen.aolaigo.ui.zone.bean.LiveIconBean;
import com.daltafen.aolaigo.ui.zone.bean.LiveYuGaoBean;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.LivePlayerNetworkErrorView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在直播
 */
public class LiveFragment extends CommonFragment implements ZoneLiveRoom.RoomListListener {
    /** 直播列表Manager */
    ZoneLiveRoom liveManager;
    /**
     * This view replaces contentLayout whenever there are neither matched live videos nor notice
     * images; its retry action reloads the videos.
     */
    private LivePlayerNetworkErrorView networkErrorView;
    /**
     * Set up for pull-to-refresh only, with load-more turned off.
     */
    private RefreshLayout refreshLayout;
    /** 存放直播视频列表和直播状态列表 */
    private LinearLayout contentLayout;
    /** 列表视图 */
    private RecyclerView recyclerView;
    /** 直播列表适配器 */
    private VideoRecycleAdapter videoAdapter;
    /** 预告列表适配器 */
    private VideoYuGaoRecycleAdapter previewAdapter;
    /** 直播列表布局 */
    private GridLayoutManager gridLayoutManager;
    /** 预告列表布局 */
    private GridLayoutManager previewLayoutManager;
    /** 直播列表数据源 */
    private ArrayList<VideoDataBean> liveVideos;
    /** 直播列表数据源 */
    private ArrayList<RoomInfo> liveRooms;
    /** 直播状态事件 */
    private VideoPlaylist liveStatusEvent;
    /** 视频列表数据 */
    private ArrayList<VideoDataBean> videos = new ArrayList<>();
    /** 当前页码 */
    private int pageIndex = 1;

    /** 加载视频列表Handler 处理服务器返回的数据 */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // The notice reply's getData() is a single comma-separated string of image urls;
                // for example, "a.jpg,b.jpg" gives two urls.
                case 100:
                    LiveYuGaoBean liveYuGaoBean = (LiveYuGaoBean)msg.obj;
                    ArrayList<String> imgUrls = new ArrayList<>();
                    if(liveYuGaoBean != null) {
                        String imgurls = liveYuGaoBean.getData();
                        if(!TextUtils.isEmpty(imgurls)){
                            String[] imgs = imgurls.split(",");
                            for (int i = 0; i < imgs.length; i++ ) {
                                imgUrls.add(imgs[i]);
                            }
                            //加载直播预告
                            if(imgUrls.size() == 0){
                                // This is reached when the string holds only commas: "," splits
                                // into zero parts, because split drops trailing empty strings.
                                networkErrorView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);
                            } else {
                                previewAdapter.setImageUrls(imgUrls);
                                networkErrorView.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                                // The shared RecyclerView switches to the one-column manager and
                                // the notice adapter.
                                recyclerView.setLayoutManager(previewLayoutManager);
                                recyclerView.setAdapter(previewAdapter);
                            }
                        }else{
                            networkErrorView.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        }
                    }else{
                        networkErrorView.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                    break;
                case 120:
                    VideoBean bean = (VideoBean) msg.obj;
                    //处理数据 同时更新UI
                    refreshLayout.finishRefresh(true);
                    // The same videos list is cleared and refilled, so onSuccess matches rooms
                    // against the latest reply only.
                    videos.clear();
                    if(bean.getData() != null && !"".equals(bean.getData())){
                        videos.addAll(bean.getData());
                    }
                    // Login hands control to ZoneLiveRoom, which replies through the listener
                    // registered in onCreateView.
                    liveManager.login(videos);
                    break;
                case 300:
                    LiveIconBean iconBean = (LiveIconBean) msg.obj;
                    if(iconBean != null && iconBean.getData() != null){
                        // The event carries liveVideos from the last onSuccess, which is still
                        // null if only onError has run. Subtitle holds the living icon url, title
                        // holds the notice icon url, and index holds the status.
                        liveStatusEvent = new VideoPlaylist("noLiveEvent");
                        liveStatusEvent.setVideos(liveVideos);
                        liveStatusEvent.setSubtitle(iconBean.getData().getLiving_icon_url());
                        liveStatusEvent.setTitle(iconBean.getData().getNotice_icon_url());
                        liveStatusEvent.setIndex(iconBean.getData().getStatus());
                        EventBus.getDefault().post(liveStatusEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the list layout, binds its views and starts the first video load.
        View view = inflater.inflate(R.layout.zone_video_list, container, false);
        initViews(view);
        loadVideos();
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shared room manager gets this fragment as its room list listener before the view is
        // built.
        liveManager = ZoneLiveRoom.getInstance(getActivity());
        liveManager.setRoomListListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** 初始化控件 */
    protected void initViews(View view) {
        networkErrorView = (LivePlayerNetworkErrorView) view.findViewById(R.id.networkerror_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_srl_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        videoAdapter = new VideoRecycleAdapter(getActivity());
        videoAdapter.setType(VideoRecycleAdapter.TYPE_LIVE);
        previewAdapter = new VideoYuGaoRecycleAdapter(getActivity());
        // Live videos use two columns and notice images one; both managers are kept so each reply
        // can swap its own into the same RecyclerView.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        previewLayoutManager = new GridLayoutManager(getActivity(), 1);
        previewLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        networkErrorView.setOnRetryRefreshNetwork(new LivePlayerNetworkErrorView.OnRetryRefreshListener() {
            @Override
            public void onRetryRefresh() {
                loadVideos();
            }
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayouts);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout ll) {
                loadVideos();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVideos();
    }

    /**  加载视频列表 */
    public void loadVideos() {
        // pageIndex is reset on every load, so only page 1 is ever requested.
        pageIndex = 1;
        ZoneApi.getLiveVideos(getActivity(), pageIndex, handler, 120, false);
    }
    /**  加载直播预告 */
    public void loadPreview() {
        ZoneApi.getLiveNotice(getActivity(), handler, 100, false);
    }

    @Override
    public void onSuccess(ArrayList<RoomInfo> list) {
        // New lists are built on every callback, so the adapter and the later icon event see only
        // the current matches.
        liveVideos = new ArrayList<>();
        liveRooms = new ArrayList<>();
        // Every room is compared with every video. A match needs a non-null live_code equal to
        // roomCreator; for example, a video with live_code "abc" pairs with the room whose creator
        // is "abc". liveVideos and liveRooms stay index-aligned because they are appended
        // together, and two videos sharing one code each get that room.
        for(int i = 0; i < list.size(); i++){
                for(int j = 0; j < videos.size(); j ++) {
                        VideoDataBean bean = videos.get(j);
                        RoomInfo roomInfo = list.get(i);
                        if (bean != null) {
                            String creater = bean.getLive_code();
                            if(creater != null && roomInfo != null && creater.equals(roomInfo.roomCreator)) {
                                liveVideos.add(bean);
                                liveRooms.add(roomInfo);
                            }
                        }
                    }
            }

        // No running room matched any listed video, so notice images are requested instead.
        if (liveVideos.size() == 0) {
            //加载直播预告
            loadPreview();
        } else {
            networkErrorView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The adapter receives the aligned lists plus the user id, user name and room
            // interface taken from the manager.
            videoAdapter.setData(liveVideos,liveRooms, liveManager.getSelfUserID(), liveManager.getSelfUserName(), liveManager.getRoomInterface());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(videoAdapter);
        }
        // Icons are requested whether or not any video matched.
        loadIcons();
    }

    @Override
    public void onError(int errCode, String errInfo) {
        // Logs a fixed message and, as when nothing matches, falls back to notice images and then
        // the icons.
        Logger.getInstance().error("123" + "RoomInfo:" );
        //加载直播预告
        loadPreview();
        loadIcons();
    }

    //获取图标
    public void loadIcons() {
        // The reply arrives on this handler with code 300 and becomes the VideoPlaylist event.
        ZoneApi.getLiveIcon(getActivity(), handler, 300, false);
    }
}
