/*
 * Shows a time-limited sale section on the home screen. initData picks one group from the home
 * data, fills a horizontal product list with it, and starts a countdown to that group's start or
 * end. Each countdown tick goes through mHandler as message 1, which writes hours, minutes and
 * seconds into three labels. When a countdown finishes, message 2 sets serverCurrentTime to the
 * boundary just reached and calls initData again, so the section moves from "before start" to
 * "before end" to ended. initView must run first (getView triggers it), since initData, setbgUrl
 * and setbgImg use the views it looks up.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.SecondKillViewAdapter;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Describe:店长秒推
 */

public class StorekillView extends BaseHomeView implements View.OnClickListener {

    private TextView timeLeft;
    private TextView leftTimeHour;
    private TextView leftTimeMinute;
    private TextView leftTimeSecond;
    private RecyclerView mRecyclerView;
    private SecondKillViewAdapter adapter;
    private CountDownTimer startTimer;
    private CountDownTimer endTimer;
    private long startLeftTime;
    private long endLeftTime;
    private HomeData homeData;
    private TextView quality_buying_tv;
    private TextView tv_more_arrow;
    private long startTime;
    private long endtTime;
    private long date;
    /**
     * Position in data.getComs() of the group on display. It survives between calls, so a rerun
     * that finds no group with usable times keeps the previous one, which is 0 at first.
     */
    private int index = 0;
    private SimpleDraweeView quality_background;
    private String url;
    private String titleImg;
    private SimpleDraweeView quality_tip;
    private boolean bgImgShowed = false;
    private String eventid;
    private LinearLayout ll_store_kill_title_layout;
    private RelativeLayout ll_store_kill_time_layout;
    private String showTitle;
    private String title;

    /**
     * Message 1 carries the remaining milliseconds as a Long; message 2 carries a new server time
     * in milliseconds as a Long. The handler runs on the looper of the thread that created this
     * view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String timeLeft = DateUtils.formatHoursMinutesSeconds((Long) msg.obj);

                    // The formatted text is expected to have exactly three colon-separated parts;
                    // a result such as "01:05:09" puts 01, 05 and 09 into the hour, minute and
                    // second labels.
                    String[] times = timeLeft.split(":");
                    leftTimeHour.setText(times[0] + "");
                    leftTimeMinute.setText(times[1] + "");
                    leftTimeSecond.setText(times[2] + "");
                    break;
                case 2:
                    // Treats the boundary just reached as the current time and rebuilds. After the
                    // start countdown, for example, startLeftTime comes out as 0, so the end
                    // countdown begins with end minus start.
                    serverCurrentTime = (Long) msg.obj + "";
                    initData(homeData);

                    break;
            }
        }
    };


    public StorekillView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflated without a parent; callers get it through getView and attach it themselves.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_store_kill_buying_layout, null);
        timeLeft = (TextView) mRootView.findViewById(R.id.quality_buying_time_left);
        leftTimeHour = (TextView) mRootView.findViewById(R.id.left_time_hour);
        leftTimeMinute = (TextView) mRootView.findViewById(R.id.left_time_minute);
        leftTimeSecond = (TextView) mRootView.findViewById(R.id.left_time_second);
        tv_more_arrow = (TextView) mRootView.findViewById(R.id.tv_more_arrow);
        quality_buying_tv = (TextView) mRootView.findViewById(R.id.quality_buying_tv);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.home_second_kill_recyclerview);
        quality_background = (SimpleDraweeView) mRootView.findViewById(R.id.quality_background);
        quality_tip = (SimpleDraweeView) mRootView.findViewById(R.id.quality_tip);
        // The adapter starts with no items until initData hands it the chosen group's list.
        adapter = new SecondKillViewAdapter(mContext, null);
        ll_store_kill_title_layout = (LinearLayout) mRootView.findViewById(R.id.ll_store_kill_title_layout);
        ll_store_kill_time_layout = (RelativeLayout) mRootView.findViewById(R.id.ll_store_kill_time_layout);
        ll_store_kill_time_layout.setOnClickListener(this);
        ll_store_kill_title_layout.setOnClickListener(this);
        tv_more_arrow.setOnClickListener(this);
    }

    @Override
    public void initData(final HomeData data) {
        try {
            homeData = data;
            // The title is used again as the page title when openChannel or openChannels start a
            // page.
            if (!TextUtils.isEmpty(data.getComTitle())) {
                title = data.getComTitle();

            } else {
                title = "店长秒推";
            }
            titleImg = data.getTitle_img();
            // A path without "http" gets the icon host prefixed, and animated images play on their
            // own.
            if (!TextUtils.isEmpty(titleImg) && quality_tip != null) {
                if (!titleImg.contains("http")) {
                    titleImg = AppTools.icon_img_url + titleImg;
                }
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(titleImg))
                        .setAutoPlayAnimations(true)
                        .build();
                quality_tip.setController(controller);

            }
            List<HomeData> coms = data.getComs();
            // With no groups, the method returns before the list, heading or timers are touched,
            // so a countdown that is already running keeps going.
            if (coms == null || coms.size() == 0) {
                return;
            }
            // Picks the first group whose first item ends after the server time, whether or not it
            // has started yet. Groups that have already ended are recorded and passed over, so if
            // every group has ended, the last one with both times set is shown. For example, with
            // end times 10:00 and 12:00 and a server time of 11:00, group 0 is skipped and index
            // becomes 1.
            for (int i = 0; i < coms.size(); i++) {
                List<HomeCons> cons = coms.get(i).getCons();
                if (cons == null || cons.size() == 0) {
                    continue;
                } else {
                    String ms_s_time = cons.get(0).getMs_s_time();
                    String ms_e_time = cons.get(0).getMs_e_time();
                    if (TextUtils.isEmpty(ms_s_time) || TextUtils.isEmpty(ms_e_time)) {
                        continue;
                    }
                    startTime = DateUtils.parseSlashDateTimeToMillis(ms_s_time);
                    endtTime = DateUtils.parseSlashDateTimeToMillis(ms_e_time);
                    // serverCurrentTime must be a numeric string of milliseconds. Anything else
                    // throws, is caught below, and skips the rest of the setup.
                    date = Long.valueOf(serverCurrentTime);
                    if (date < endtTime) {
                        if (date > startTime) {
                            index = i;
                            break;
                        } else {
                            index = i;
                            break;
                        }
                    } else {
                        index = i;
                        continue;
                    }
                }

            }


            adapter.setItems(data.getComs().get(index).getCons());
            quality_buying_tv.setText(data.getComs().get(index).getComTitle());
            adapter.setOnItemClickListener(new SecondKillViewAdapter.SecondKillViewClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    List<HomeCons> cons = data.getComs().get(index).getCons();
                    if (cons == null || cons.size() == 0) {
                        return;
                    }
                    // Only positions 0 to 19 get their own event id; taps further along reuse
                    // whatever eventid was set last.
                    if (position >= 0 && position < 20) {
                        eventid = "home_storeSecKill_" + position;
                    }
                    openChannels(mContext, cons.get(position).getSkuid());
                }
            });
            // The layout manager and adapter are set again on every call, including each rerun
            // from message 2.
            LinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(adapter);
            // Both old timers are cancelled so that a rerun never leaves two countdowns posting to
            // the same labels.
            if (startTimer != null) {
                startTimer.cancel();
            }
            if (endTimer != null) {
                endTimer.cancel();
            }
            // The countdown uses the times of the chosen group's first item. If that group has no
            // items, get(0) throws and the exception is caught below.
            HomeCons homeCons = data.getComs().get(index).getCons().get(0);
            final String ms_s_time = homeCons.getMs_s_time();
            final String ms_e_time = homeCons.getMs_e_time();
            // For example, a start of 10:00:00 and a server time of 09:59:30 give 30000 ms, so the
            // start countdown ticks once a second for 30 s.
            startLeftTime = DateUtils.parseSlashDateTimeFromDash(ms_s_time) - Long.parseLong(serverCurrentTime);
            if (startLeftTime > 0) {
                timeLeft.setText("距开始还有");
                startTimer = new CountDownTimer(startLeftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Message msg = mHandler.obtainMessage(1, millisUntilFinished);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFinish() {
                        // Shows zero first, then waits one second before marking the sale ended
                        // and rebuilding from the start time.
                        android.os.Message msg = mHandler.obtainMessage(1, 0L);
                        mHandler.sendMessage(msg);
                        //延迟一秒
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                timeLeft.setText("已结束");
                                Message msg2 = mHandler.obtainMessage(2, DateUtils.parseSlashDateTimeFromDash(ms_s_time));
                                mHandler.sendMessage(msg2);
                            }
                        }, 1000);
                    }
                };
                startTimer.start();
            } else {
                // Reached once the start has passed: count down to the end, or show the section as
                // ended if the end has passed too.
                endLeftTime = DateUtils.parseSlashDateTimeFromDash(ms_e_time) - Long.parseLong(serverCurrentTime);
                if (endLeftTime > 0) {
                    timeLeft.setText("距结束还有");
                    endTimer = new CountDownTimer(endLeftTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Message msg = mHandler.obtainMessage(1, millisUntilFinished);
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFinish() {
                            // Same pattern as the start timer, except the rebuild uses the end
                            // time, so the next pass lands in the ended branch.
                            android.os.Message msg = mHandler.obtainMessage(1, 0L);
                            mHandler.sendMessage(msg);
                            //延迟一秒
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    timeLeft.setText("已结束");
                                    Message msg2 = mHandler.obtainMessage(2, DateUtils.parseSlashDateTimeFromDash(ms_e_time));
                                    mHandler.sendMessage(msg2);
                                }
                            }, 1000);
                        }
                    };
                    endTimer.start();
                } else {
                    // The end has already passed, so the labels are set straight to zero and no
                    // timer runs.
                    timeLeft.setText("已结束");
                    Message msg = mHandler.obtainMessage(1, 0L);
                    mHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining steps and is only printed, which can leave the
            // section partly updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The three header areas share one action: open the channel page with no sku, under event
        // id home_seckill_0.
        switch (v.getId()) {
            case R.id.ll_store_kill_title_layout:
            case R.id.ll_store_kill_time_layout:
            case R.id.tv_more_arrow:
                eventid = "home_seckill_0";
                openChannel(mContext, "");
                break;

        }
    }

    /**
     * Builds an activityChannel entry that points at the store page. The context must be a
     * BaseFragmentActivity, or the cast fails. With skuId "123", the link is STORE_KILL_URL +
     * killStoreId + "&skuid=123"; with an empty skuId, the "&skuid=" part is left off.
     */
    private void openChannel(Context context, String skuId) {
        HomeCons homCons = new HomeCons();
        homCons.setTypeName("activityChannel");
        String url = "";
        if (!TextUtils.isEmpty(skuId)) {
            url = AppTools.STORE_KILL_URL + AppTools.killStoreId + "&" + "skuid=" + skuId;
        } else {
            url = AppTools.STORE_KILL_URL + AppTools.killStoreId;
        }
        homCons.setHref2(url);
        homCons.setTitle(title);
        ((BaseFragmentActivity) context).goToActivityByType(homCons, eventid);
    }

    /**
     * Builds the same link as openChannel, but as a product_detail entry that also carries the
     * skuid, so an item tap opens that product.
     */
    private void openChannels(Context context, String skuId) {
        HomeCons homCons = new HomeCons();
        homCons.setTypeName("product_detail");
        String url = "";
        if (!TextUtils.isEmpty(skuId)) {
            url = AppTools.STORE_KILL_URL + AppTools.killStoreId + "&" + "skuid=" + skuId;
        } else {
            url = AppTools.STORE_KILL_URL + AppTools.killStoreId;
        }
        homCons.setHref2(url);
        homCons.setSkuid(skuId);
        homCons.setTitle(title);
        ((BaseFragmentActivity) context).goToActivityByType(homCons, eventid);
    }

    /**
     * Reads the background from the first item of datas. bgImgShowed is set only when the src is
     * non-empty and ImageUrlUtils says the server time falls inside that item's sale window.
     * Relative paths get the icon host prefixed. setbgImg applies the result, so call this first.
     */
    public void setbgUrl(HomeData datas) {
        if (datas == null || datas.getCons() == null || datas.getCons().size() <= 0 || datas.getCons().get(0) == null) {
            return;
        }
        if (datas.getCons().get(0).getSrc() != null) {
            url = datas.getCons().get(0).getSrc();
            Boolean inTime = ImageUrlUtils.isInSaleWindow(datas.getCons().get(0).getMs_s_time(), datas.getCons().get(0).getMs_e_time(), serverCurrentTime);
            if (!TextUtils.isEmpty(url) && inTime) {
                if (!url.contains("http")) {
                    url = AppTools.icon_img_url + url;
                }
                bgImgShowed = true;
            }
        }
    }

    public void setbgImg() {
        try {
            // Clears the background unless setbgUrl found an image to show; otherwise it loads the
            // stored url, with animations playing on their own.
            if (!bgImgShowed || TextUtils.isEmpty(url) || quality_background == null) {
                quality_background.setImageURI((Uri) null);
            } else {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(url))
                        .setAutoPlayAnimations(true)
                        .build();

                quality_background.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
