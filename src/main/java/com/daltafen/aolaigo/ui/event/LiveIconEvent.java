package com.daltafen.aolaigo.ui.event;

import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;

import java.util.ArrayList;

public class LiveIconEvent {
    private int index;
    private String title;
    private String subtitle;
    private ArrayList<VideoDataBean> videos;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<VideoDataBean> getVideos() {
        return videos;
    }
}
