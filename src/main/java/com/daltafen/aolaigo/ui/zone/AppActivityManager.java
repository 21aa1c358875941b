/*
 * Keeps two static lists of activities and a set of static fields that any screen can read or
 * change. addActivity and removeActivity track the main list. addSecondaryActivity puts an
 * activity into a second list, skipping duplicates, and finishSecondaryActivities closes only that
 * group. removeActivity drops an activity from both lists, so each added activity should reach it
 * when destroyed, or the lists keep referencing it.
 */
package com.daltafen.aolaigo.ui.zone;

import android.app.Activity;

import com.daltafen.aolaigo.ui.zone.adapter.SelectedGoodsAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈管理，兼存发布原创时各页面共用的选择状态
 */
public class AppActivityManager {
	private static final List<Activity> activities = new ArrayList<Activity>();
	/** 发布流程中打开的页面，发布完成后一起关闭 */
	private static final List<Activity> secondaryActivities = new ArrayList<Activity>();

	/** 首页登录状态广告只加载一次 */
	public static boolean enableCompress = true;
	/** 新人福利图被关闭后不再显示 */
	public static boolean enableUpload = true;
	public static ImageConfig imageConfig;
	/**
	 * These static lists persist across screens until they are cleared or the process ends, so
	 * values left from one flow are still there for the next.
	 */
	public static ArrayList<String> selectedPaths = new ArrayList<String>();
	public static ArrayList<String> cachedPaths = new ArrayList<String>();
	public static ArrayList<CustomRelationGoodsBean> relationGoods = new ArrayList<CustomRelationGoodsBean>();
	public static SelectedGoodsAdapter detailAdapter;

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
		secondaryActivities.remove(activity);
	}

	public static void finishAllActivities() {
		// Iterates over a copy, so a removeActivity call made while looping cannot change the list
		// being walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clears only the main list; secondaryActivities keeps its entries.
		activities.clear();
	}

	public static void addSecondaryActivity(Activity activity) {
		if (!secondaryActivities.contains(activity)) {
			secondaryActivities.add(activity);
		}
	}

	public static void finishSecondaryActivities() {
		// Iterates over a copy for the same reason as in finishAllActivities. Activities that are
		// already finishing are skipped, but they are still removed by the clear below.
		for (Activity activity : new ArrayList<Activity>(secondaryActivities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		secondaryActivities.clear();
	}
}
