/*
 * Groups an ordered list of VideoDataBean items under a key fixed at construction, with an index,
 * title and subtitle that can be changed later.
 */
package com.daltafen.aolaigo.ui.video;

import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;

import java.util.ArrayList;

public class VideoPlaylist {
	private String key;
	private int index;
	private String title;
	private String subtitle;
	private ArrayList<VideoDataBean> videos;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public ArrayList<VideoDataBean> getVideos() {
		return videos;
	}

	/**
	 * Stores the given list itself, not a copy, and returns this so calls can be chained;
	 * getVideos returns null until this runs.
	 */
	public VideoPlaylist setVideos(ArrayList<VideoDataBean> videos) {
		this.videos = videos;
		return this;
	}

	public VideoPlaylist(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
