/*
 * Shows a RecyclerView list of live streams or recorded videos built from VideoDataBean items,
 * each row bound to a ViewHolder whose views ButterKnife fills. The type set through setType
 * decides, for every row, whether the video layout or the live layout is shown and which player a
 * tap on the picture or the title opens. setData supplies the user and room data passed to the
 * live player, with the room taken from roomInfos at the row's position.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.LiveRoomActivityInterface;
import com.daltafen.aolaigo.ui.liveplayer.activity.LivePlayerActivity;
import com.daltafen.aolaigo.ui.liveplayer.activity.VideoPlayerActivity;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class VideoRecycleAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Replaced, not copied, by setVideoList and setData; getItemCount reads its size, so it must
     * never be set to null.
     */
    private ArrayList<VideoDataBean> videoList = new ArrayList<>();
    /**
     * Read at the same position as videoList when a live row is tapped, so it needs an entry for
     * every live row; it stays null until setData is called.
     */
    private ArrayList<RoomInfo> roomInfos;
    private String userId;
    private String userName;
    private LiveRoomActivityInterface liveRoomInterface;
    private String type;
    /**
     * Values compared with type; any other type, null included, is treated as live.
     */
    public static String TYPE_LIVE = "1";
    public static String TYPE_VIDEO = "2";
    OnRoomSelectListener roomSelectListener;

    interface OnRoomSelectListener {
        void onRoomSelected(LiveRoomActivityInterface roomActivityInterface);
    }

    public VideoRecycleAdapter(Context context) {
        this.context = context;
    }

    public void setVideoList(ArrayList<VideoDataBean> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the user and room data together, then redraws all rows.
     */
    public void setData(ArrayList<VideoDataBean> videoList,ArrayList<RoomInfo> roomInfos, String userId, String userName, LiveRoomActivityInterface liveRoomInterface) {
        this.userId = userId;
        this.videoList = videoList;
        this.roomInfos = roomInfos;
        this.userName = userName;
        this.liveRoomInterface = liveRoomInterface;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent but not attached, leaving RecyclerView to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_video, parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final VideoDataBean video = videoList.get(position);
        if (TYPE_VIDEO.equals(type)) {
            holder.llVideoLayout.setVisibility(View.VISIBLE);
            holder.llLiveLayout.setVisibility(View.GONE);
        } else {
            holder.llVideoLayout.setVisibility(View.GONE);
            holder.llLiveLayout.setVisibility(View.VISIBLE);
        }
        //加载背景图
        String background_url = video.getBackground_url();
        // A missing background shows the detail_empt drawable. A value without "http" is treated
        // as a path, so "a.jpg" becomes AppTools.icon_img_url + "a.jpg".
        if (TextUtils.isEmpty(background_url)) {
            holder.ivLiveMainImg.setImageResource(R.drawable.detail_empt);
        } else {
            if (!background_url.contains("http")) {
                background_url = AppTools.icon_img_url + background_url;
            }
            Uri imgUri = Uri.parse(background_url);
            holder.ivLiveMainImg.setImageURI(imgUri);
        }

        holder.ivLiveMainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video rows pass only live_code; live rows also pass the view count, user id and
                // name, the title and the room at this position.
                if (TYPE_VIDEO.equals(type)) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("live_code", video.getLive_code());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LivePlayerActivity.class);
                    intent.putExtra("live_count", video.getView_count());
                    intent.putExtra("live_code", video.getLive_code());
                    intent.putExtra("userId", VideoRecycleAdapter.this.userId);
                    intent.putExtra("userName", VideoRecycleAdapter.this.userName);
                    // The cast requires the RoomInfo at this position to be Parcelable.
                    intent.putExtra("room_data",(Parcelable) VideoRecycleAdapter.this.roomInfos.get(position));
                    intent.putExtra("live_title",video.getLive_title());
                    context.startActivity(intent);
                }
            }
        });

        holder.tvProjectName.setText(video.getProject_name()); //项目名称
        holder.tvTitle.setText(video.getLive_title()); //发布标题
        // Both counts get the same text, and only the one in the visible layout shows.
        holder.tvLiveWatchCount.setText(video.getView_count() + "观看"); //直播观看人数
        holder.tvVideoWatchCount.setText(video.getView_count() + "观看"); //视频观看人数
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //防连点
                if (!ClickGuard.isFastClick()) {
                    if (TYPE_VIDEO.equals(type)) {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("live_code", video.getLive_code());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LivePlayerActivity.class);
                        intent.putExtra("live_count", video.getView_count());
                        intent.putExtra("live_code", video.getLive_code());
                        intent.putExtra("userId", VideoRecycleAdapter.this.userId);
                        // The title path passes neither userName nor live_title.
                        intent.putExtra("room_data",(Parcelable) VideoRecycleAdapter.this.roomInfos.get(position));
                        context.startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_watch_img)
        SimpleDraweeView ivLiveWatchImg;
        @BindView(R.id.iv_live_main_img)
        SimpleDraweeView ivLiveMainImg;
        @BindView(R.id.iv_logo_pic)
        SimpleDraweeView ivLogoPic; //视频logo
        @BindView(R.id.iv_video_watch_img)
        SimpleDraweeView ivVideoWatchImg;
        @BindView(R.id.tv_live_watch_count)
        TextView tvLiveWatchCount;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_video_watch_count)
        TextView tvVideoWatchCount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_live_layout)
        LinearLayout llLiveLayout;
        @BindView(R.id.ll_video_layout)
        LinearLayout llVideoLayout;
        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }


    }

    @OnClick(value = {R.id.tv_title,R.id.iv_live_main_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_main_img:
                break;
            case R.id.tv_title:

                break;
        }
    }


    /**
     * Applies to rows bound afterwards, since no notifyDataSetChanged follows.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setRoomSelectListener(OnRoomSelectListener roomSelectListener) {
        this.roomSelectListener = roomSelectListener;
    }
}
