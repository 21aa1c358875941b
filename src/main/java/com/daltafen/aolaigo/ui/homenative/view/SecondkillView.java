/*
 * Shows the home-screen flash-sale block: initView inflates the layout and wires the header
 * clicks, and initData picks one session from the data, fills the horizontal product list and
 * starts a countdown to that session's start or end. Countdown ticks go through mHandler, which
 * renders hours, minutes and seconds. When a countdown finishes, message 2 moves serverCurrentTime
 * to the boundary time and reruns initData, so the block moves on to the next phase. setbgUrl
 * decides whether a background image applies and must run before setbgImg, which shows or clears
 * it. Header clicks open the channel page, and item clicks open product detail.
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
 * 疯狂秒杀View
 */
public class SecondkillView extends BaseHomeView implements
		View.OnClickListener {
	/**
	 * Milliseconds left until the chosen session starts or ends, measured from serverCurrentTime.
	 */
	private long startLeftTime, endLeftTime;
	/**
	 * At most one of these runs after initData, because initData cancels both before it creates a
	 * new one.
	 */
	private CountDownTimer endTimer, startTimer;

	private long endtTime;
	private long startTime;
	private long date;
	private String title;
	private HomeData homeData;
	private String showTitle;
	private TextView timeLeft;
	private String titleImg;
	private SimpleDraweeView quality_background;
	private SimpleDraweeView quality_tip;
	private TextView check_more;
	private RecyclerView mRecyclerView;
	private RelativeLayout ll_kill_time_layout;
	private LinearLayout ll_kill_title_layout;
	private SecondKillViewAdapter adapter;
	/**
	 * Position of the chosen session in data.getComs(). It is not reset between calls, so if no
	 * session in the loop has both times, the previous value is kept.
	 */
	private int index = 0;
	private String url;
	private TextView leftTimeHour;
	private TextView leftTimeMinute;
	private TextView leftTimeSecond;
	private TextView tv_more_arrow;
	private TextView quality_buying_tv;
	/**
	 * Only setbgUrl sets this to true, and only when the image URL is non-empty and the time is
	 * inside the seckill window.
	 */
	private boolean bgImgShowed = false;
	/**
	 * Analytics id passed to goToActivityByType; set by clicks before navigation.
	 */
	private String eventid;

	public SecondkillView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(
				R.layout.home_second_kill_buying_layout, null);
		timeLeft = (TextView) mRootView
				.findViewById(R.id.quality_buying_time_left);
		leftTimeHour = (TextView) mRootView.findViewById(R.id.left_time_hour);
		leftTimeMinute = (TextView) mRootView
				.findViewById(R.id.left_time_minute);
		leftTimeSecond = (TextView) mRootView
				.findViewById(R.id.left_time_second);
		tv_more_arrow = (TextView) mRootView.findViewById(R.id.tv_more_arrow);
		quality_buying_tv = (TextView) mRootView
				.findViewById(R.id.quality_buying_tv);
		mRecyclerView = (RecyclerView) mRootView
				.findViewById(R.id.home_second_kill_recyclerview);
		quality_background = (SimpleDraweeView) mRootView
				.findViewById(R.id.quality_background);
		quality_tip = (SimpleDraweeView) mRootView
				.findViewById(R.id.quality_tip);
		adapter = new SecondKillViewAdapter(mContext, null);
		ll_kill_title_layout = (LinearLayout) mRootView
				.findViewById(R.id.ll_kill_title_layout);
		ll_kill_time_layout = (RelativeLayout) mRootView
				.findViewById(R.id.ll_kill_time_layout);
		ll_kill_time_layout.setOnClickListener(this);
		ll_kill_title_layout.setOnClickListener(this);
		tv_more_arrow.setOnClickListener(this);
	}

	/**
	 * Runs on the main thread. For what=1, obj is the remaining millis to display. For what=2, obj
	 * is a boundary time in millis that becomes the new current time before the selection reruns
	 * on the stored homeData.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Relies on the formatted string having at least three colon-separated parts;
				// otherwise indexing throws here.
				String[] split = DateUtils
						.formatHoursMinutesSeconds((Long) msg.obj).split(":");
				leftTimeHour.setText("" + split[0]);
				leftTimeMinute.setText("" + split[1]);
				leftTimeSecond.setText("" + split[2]);
				break;
			case 2:
				// Setting the clock exactly to the boundary makes the rerun see the next phase.
				// When the start countdown ends, the current time equals the start time, so
				// startLeftTime is 0 and the end countdown begins.
				serverCurrentTime = ((Long) msg.obj).longValue() + "";
				initData(homeData);
				break;
			}
		}
	};

	@Override
	public void initData(final HomeData data) {
		try {
			homeData = data;
			if (!TextUtils.isEmpty(data.getComTitle())) {
				this.title = data.getComTitle();
			} else {
				this.title = "疯狂秒杀";
			}
			titleImg = data.getTitle_img();
			if (!TextUtils.isEmpty(titleImg)) {
				if (quality_tip != null) {
					// Paths without "http" are treated as relative and prefixed with the icon base
					// URL.
					if (!titleImg.contains("http")) {
						titleImg = AppTools.icon_img_url + titleImg;
					}
					AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
							.setUri(Uri.parse(titleImg))
							.setAutoPlayAnimations(true) // 自动播放gif动画
							.build();
					quality_tip.setController(controller);

				}
			}

			final List<HomeData> coms = data.getComs();

			// With no sessions, the method returns early: the list, title and timers are left
			// untouched, so any running countdown continues.
			if (coms == null || coms.size() == 0) {
				return;
			}
			// Sessions with no items or missing times are skipped. The first session whose end is
			// after now wins, whether it is running or upcoming. Ended sessions still set index,
			// so if all have ended, the last one is shown. Example: ends at 10:00, 12:00 and 14:00
			// with now at 11:00 selects index 1.
			for (int i = 0; i < coms.size(); i++) {
				List<HomeCons> cons = coms.get(i).getCons();

				if (cons == null || cons.size() == 0) {
					continue;
				}
				String ms_s_time = cons.get(0).getMs_s_time();
				String ms_e_time = cons.get(0).getMs_e_time();
				if (TextUtils.isEmpty(ms_s_time) || TextUtils.isEmpty(ms_e_time)) {
					continue;
				}

				startTime = DateUtils.parseSlashDateTimeToMillis(ms_s_time);// 活动开始时间
				endtTime = DateUtils.parseSlashDateTimeToMillis(ms_e_time);// 活动结束时间


				// A non-numeric serverCurrentTime throws here, and the outer catch leaves the view
				// half updated.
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
			adapter.setItems(data.getComs().get(index).getCons());
			quality_buying_tv.setText(data.getComs().get(index).getComTitle());
			adapter.setOnItemClickListener(new SecondKillViewAdapter.SecondKillViewClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// index is read at click time, so it reflects the most recent initData run.
					final List<HomeCons> cons = data.getComs().get(index)
							.getCons();
					if (cons == null || cons.size() == 0) {
						return;
					}
					// Only positions 0–19 get their own event id; other positions reuse whatever
					// eventid already held.
					if(position >= 0 && position < 20){
						eventid = "home_seckill_" + position;
					}
					openChannels(mContext, cons.get(position).getSkuid());
				}
			});

			// The layout manager and adapter are set again on every call, including reruns
			// triggered by the timers.
			LinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(manager);
			mRecyclerView.setAdapter(adapter);

			// 取消已有的倒计时
			if (startTimer != null) {
				startTimer.cancel();
			}
			if (endTimer != null) {
				endTimer.cancel();
			}

			// Assumes the chosen session has at least one item; an empty list throws, the
			// exception is caught, and no countdown starts.
			final HomeCons homeCons1 = data.getComs().get(index).getCons()
					.get(0);
			final String ms_s_time = homeCons1.getMs_s_time();
			final String ms_e_time = homeCons1.getMs_e_time();
			startLeftTime = DateUtils.parseSlashDateTimeFromDash(ms_s_time)
					- Long.parseLong(serverCurrentTime);
			// Three outcomes: before the start, count down to the start; between start and end,
			// count down to the end; after the end, show "已结束" with zeroed fields.
			if (startLeftTime > 0) {
				timeLeft.setText("距开始还有");
				// Ticks every 1000 ms, and each tick forwards the remaining millis to the handler
				// for display.
				startTimer = new CountDownTimer(startLeftTime, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						Message message = mHandler.obtainMessage(1,
								millisUntilFinished);
						mHandler.sendMessage(message);
					}

					@Override
					public void onFinish() {
						Message message = mHandler.obtainMessage(1, 0L);
						mHandler.sendMessage(message);

						// After a one-second pause, the label is set to ended and message 2
						// reselects with the start time. The rerun then overwrites the label if
						// the session is now running.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								timeLeft.setText("已结束");
								Message message = mHandler.obtainMessage(
										2,
										DateUtils
												.parseSlashDateTimeFromDash(ms_s_time));
								mHandler.sendMessage(message);
							}
						}, 1000);
					}
				};
				startTimer.start();
			} else {
				endLeftTime = DateUtils.parseSlashDateTimeFromDash(ms_e_time)
						- Long.parseLong(serverCurrentTime);
				if (endLeftTime <= 0) {
					timeLeft.setText("已结束");
					// A remaining time of 0 makes the handler show zeroes instead of leaving stale
					// digits.
					Message message = mHandler.obtainMessage(1, 0L);
					mHandler.sendMessage(message);
				} else {
					timeLeft.setText("距结束还有");
					endTimer = new CountDownTimer(endLeftTime, 1000) {

						@Override
						public void onTick(long millisUntilFinished) {
							Message message = mHandler.obtainMessage(1,
									millisUntilFinished);
							mHandler.sendMessage(message);
						}

						@Override
						public void onFinish() {
							Message message = mHandler.obtainMessage(1, 0L);
							mHandler.sendMessage(message);

							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									timeLeft.setText("已结束");
									Message message = mHandler
											.obtainMessage(
													2,
													DateUtils
															.parseSlashDateTimeFromDash(ms_e_time));
									mHandler.sendMessage(message);
								}
							}, 1000);

						}
					};
					endTimer.start();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more_arrow:
		case R.id.ll_kill_title_layout:
		case R.id.ll_kill_time_layout:
			// Header clicks always use event id _0 and pass an empty sku, so no skuid parameter is
			// added.
			this.eventid = "home_seckill_0";
			openChannel(mContext, "");
			break;
		}
	}

	/**
	 * Target is SECOND_KILL_URL plus killId, with "&skuid=" and the sku appended when the sku is
	 * non-empty; for example, sku "123" adds "&skuid=123". The cast requires the context to be a
	 * BaseFragmentActivity.
	 */
	private void openChannel(Context context, String skuId) {
		HomeCons homeCons = new HomeCons();
		homeCons.setTypeName("activityChannel");

		String targetUrl=TextUtils.isEmpty(skuId)?
				AppTools.SECOND_KILL_URL + AppTools.killId:
				AppTools.SECOND_KILL_URL + AppTools.killId+"&skuid="+skuId;
		homeCons.setHref2(targetUrl);
		homeCons.setTitle(this.title);
		((BaseFragmentActivity) context).goToActivityByType(homeCons,this.eventid);
	}
	/**
	 * Uses the same URL rule as openChannel but with the product_detail type, and also stores the
	 * sku on the HomeCons.
	 */
	private void openChannels(Context context, final String skuId) {
		HomeCons homeCons = new HomeCons();
		homeCons.setTypeName("product_detail");
		String targetUrl=TextUtils.isEmpty(skuId)?
				AppTools.SECOND_KILL_URL + AppTools.killId:
				AppTools.SECOND_KILL_URL + AppTools.killId+"&skuid="+skuId;
        homeCons.setSkuid(skuId);
		homeCons.setHref2(targetUrl);
		homeCons.setTitle(this.title);
		((BaseFragmentActivity) context).goToActivityByType(homeCons,this.eventid);
	}

	/**
	 * Uses the first item of the data passed in, not the stored homeData. The URL is kept whenever
	 * src is non-null, but bgImgShowed is set only if the URL is non-empty and the time falls in
	 * that item's seckill window.
	 */
	public void setbgUrl(HomeData homeData){
		if (homeData!=null){
			if (homeData.getCons() != null && homeData.getCons().size() > 0) {
				if (homeData.getCons().get(0)!= null && homeData.getCons().get(0).getSrc() != null){
					url = homeData.getCons().get(0).getSrc();
					Boolean bInTime = ImageUrlUtils.isWithinSeckillTime((homeData.getCons().get(0).getMs_s_time()),
							(homeData.getCons().get(0).getMs_e_time()), serverCurrentTime);

					if (!TextUtils.isEmpty(url) && bInTime) {
						if (!url.contains("http")) {
							url = AppTools.icon_img_url + url;
						}
						bgImgShowed = true;
					}
				}


			}
		}
	}

	/**
	 * Shows the background only when setbgUrl allowed it; otherwise the image is cleared. Any
	 * exception is printed and ignored.
	 */
	public void setbgImg(){
		try {
			if (bgImgShowed && !TextUtils.isEmpty(url) && quality_background != null){
				AbstractDraweeController controller = Fresco
						.newDraweeControllerBuilder()
						.setUri(Uri.parse(url))
						.setAutoPlayAnimations(true) // 自动播放gif动画
						.build();
				quality_background.setController(controller);
			} else {
				quality_background.setImageURI((Uri) null);
			}
		} catch (Exception e){e.printStackTrace();}
	}
}
