/*
 * Holds a live code, a background URL, an integer view count, a live title and a project name,
 * each exposed only through a getter; the view count is 0 unless set.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

public class VideoDataBean {
    private String live_code;
    private String background_url;
    private int view_count;
    private String live_title;
    private String project_name;

    public String getLive_code() {
        return live_code;
    }

    public String getBackground_url() {
        return background_url;
    }

    public int getView_count() {
        return view_count;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getProject_name() {
        return project_name;
    }
}
