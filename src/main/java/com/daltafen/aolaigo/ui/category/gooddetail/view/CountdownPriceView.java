/*
 * Drives the flash-sale strip on the goods detail screen. It looks up its views in the hosting
 * activity, classifies server time strings into an activity state, and switches the countdown, the
 * start or end time text and the price between that state's forms. updateSeckillPrice is the entry
 * point: it asks the price callback for the final price, stores it in the shared GoodDetailState
 * singleton and, when seckill is "1", passes the state to updateTimeState before setting the
 * discount label. When the countdown ends or the not-yet-started timer fires, control goes back to
 * GoodsDetailActivity to refetch data.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.CountdownViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商品状态的相关
 * 
 */
public class CountdownPriceView {

	/**
	 * Must be a GoodsDetailActivity, since it is cast to that class for view lookup, data
	 * refreshes and the poster fields.
	 */
	private Context context;
	private RelativeLayout secondLayout = null; // 秒杀提示布局
	private CountdownViews countdownView = null;	// 倒计时
	private TextView timeText = null;	// 时间文本
	private TextView timeStateText = null;	// 状态提示文字
	private TextView priceText = null;	// 价格
	
	/**
	 * Prefix shown before the formatted time: "将于" before the start, "已于" after the end.
	 */
	private TextView scheduleText;
	private GoodsDetailBottomBar dataHelper;
	private GoodDetailPriceView priceCallback;
	/**
	 * Shared singleton that receives the price tip and the cart tip written by this class.
	 */
	private GoodDetailState priceStore;
	
	public CountdownPriceView(Context context){
		this.context = context;
		priceStore = GoodDetailState.getInstance();
		// The activity's layout must already be set, because initViews finds every view by id and
		// at once calls a method on the countdown view.
		initViews(context);
	}
	
	/**
	 * 初始化布局
	 */
	private void initViews(Context context){
		secondLayout = (RelativeLayout)((Activity)context).findViewById(R.id.rv_scond_layout);
		countdownView = (CountdownViews)((Activity)context).findViewById(R.id.countdownView);
		timeStateText = (TextView)((Activity)context).findViewById(R.id.gooddetail_time_state);
		scheduleText = (TextView)((Activity)context).findViewById(R.id.gooddetail_dingshiqi);
		timeText = (TextView)((Activity)context).findViewById(R.id.gooddetail_time);
		// At zero the strip is hidden and the whole goods detail is requested again, so the next
		// server state redraws this view.
		countdownView.setOnCountdownEndListener(new CountdownViews.OnCountdownEndListener() {
			
		@Override
		public void onCountdownEnd() {
			Logger.getInstance().error("onEnd.........");
			setLayoutVisible(false);
			((GoodsDetailActivity)CountdownPriceView.this.context).refreshGoodsDetailData(); // 倒计时结束，重新请求数据
			}
		});
		priceText = (TextView)((Activity)context).findViewById(R.id.scond_price);
	}
	
	/**
	 * 设置布局是否可见
	 * @param isVisble
	 */
	public void setLayoutVisible(boolean isVisble){
		if(secondLayout != null){
			secondLayout.setVisibility(isVisble?View.VISIBLE:View.GONE);
		}
	}
	
	/**
	 * 更新时间状态
	 * @param state 状态码 1-活动中；2-未开始；3-已结束；4-非活动
	 * @param currentTime 当前服务器时间
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param price 最终价格
	 * @param officerPrice 官网价格
	 */
	public void updateTimeState(int state,String currentTime,String startTime,String endTime,Double price,String officerPrice) {
		// Both times stay 0 unless parsed, and parseTime itself returns 0 for text it cannot
		// parse.
		long currentLongTime = 0;
		long endLongTime = 0;
		long timerTime = 0;
		
		// price + "" gives text such as "199.0", which formatNumber reshapes for display.
		String formatPrice = ImageUrlUtils.formatNumber(price + "");
		// Stored first for every state; states 2 and 3 then overwrite it with the official price.
		priceStore.setPriceTip(formatPrice);
		
		if(state == 1) {
			currentLongTime = parseTime(currentTime);
			endLongTime = parseTime(endTime);
			//需要显示的时间界面
			long timelen = endLongTime -currentLongTime;
			Logger.getInstance().error("timelen:"+timelen+" startTime:"+startTime+" endTime:"+endTime);
			setLayoutVisible(true);
			// The active state shows the live countdown in place of the static time text.
			timeText.setVisibility(View.GONE);
			countdownView.setVisibility(View.VISIBLE);
			
			countdownView.startCountdown(timelen);
			priceText.setText(""+formatPrice);
			if(priceCallback != null){
				priceCallback.setPriceText(""+formatPrice);
			}
			// Among the four states, only the active one writes the cart tip here.
			priceStore.setCartTip(formatPrice);
			timeStateText.setText("结束");
			((GoodsDetailActivity)context).posterNewPrice = formatPrice;// 给海报传递一个价格
			Logger.getInstance().error("posterNewPrice5:"+formatPrice);
			((GoodsDetailActivity)context).posterType = "秒杀活动";
		}else if(state == 2) {
			setLayoutVisible(true);
			timeText.setText(formatTime(startTime));
			timeText.setVisibility(View.VISIBLE);
			countdownView.setVisibility(View.GONE);
			priceText.setText(""+formatPrice);
			// Before the start the stored price tip is the official price, while the strip still
			// shows the sale price.
			priceStore.setPriceTip(officerPrice);
			scheduleText.setText("将于");
			timeStateText.setText("开始");
			currentLongTime = parseTime(currentTime);
			timerTime = parseTime(startTime);
			// Delay until the start: a start ten minutes after server time gives 600,000 ms.
			timerTime -= currentLongTime;
			Logger.getInstance().error("timerTime:"+timerTime+" startTime:"+startTime+" endTime:"+endTime);
			// The one-shot Timer runs its task on its own thread, so the refresh is posted back to
			// the UI thread.
			Timer guidetimer = new Timer();
			guidetimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					
					((Activity)context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							((GoodsDetailActivity)context).refreshSkillAndOtherData();
						}
					});
					
				}
			}, timerTime);
			
		}else if(state == 3) {
			// The strip is hidden, but its texts are still filled with the end time.
			setLayoutVisible(false);
			timeText.setText(formatTime(endTime));
			timeText.setVisibility(View.VISIBLE);
			countdownView.setVisibility(View.GONE);
			priceText.setText(""+formatPrice);
			priceStore.setPriceTip(officerPrice);
			if(priceCallback != null){
				// After the end the price area shows the official price, not the computed one.
				priceCallback.setPriceText(""+officerPrice);
			}
			scheduleText.setText("已于");
			timeStateText.setText("结束");
		}else if(state == 4) { // 不是秒杀状态，设置成功其他活动的价格
			setLayoutVisible(false); // 设置秒杀区域不可见
			if(priceCallback != null){
				priceCallback.setPriceText(""+formatPrice);
			}
		}
	}
	
	/**
	 * 格式化时间
	 * @return
	 */
	public String formatTime(String time){
		// Input goes through parseTime first, so text that cannot be parsed shows as time 0, the
		// start of the epoch.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return formatter.format(new Date(parseTime(time)));
	}
	
	/**
	 * 判断是否是秒杀状态
	 */
	public int getActivityState(long currentTime,long startTime,long endTime) {
		//秒杀中 
		if(currentTime > startTime && currentTime <= endTime) {
			// Active needs the current time strictly after the start and at most the end: with
			// start 10:00 and end 11:00, 10:30 gives 1, 09:59 gives 2 and 11:01 gives 3.
			return 1;
		}
		//未开始
		if(currentTime < startTime) {
			return 2;
		}
		//结束
		if(currentTime > endTime) {
			return 3;
		}
		// Reached only when the current time equals the start exactly, because every other time
		// falls into one of the three cases above.
		return 4;
	}
	
	/**
	 * 时间转换
	 */
	public long parseTime(String dateString) {
		// Server time pattern; a new formatter is made on each call because SimpleDateFormat keeps
		// mutable parse state.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date timeDate = null;
		try {
			timeDate = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A failed parse falls back to 0, so differences computed from it are measured from the
		// epoch.
		long time = 0;
		if(timeDate != null){
			time = timeDate.getTime();
		}
		return time;
	}
	
	/**
	 * 更新秒杀时间和秒杀价格
	 * @param discountType 折扣类型 1折扣 2直降 3优惠
	 * @param curPrice 当前价格
	 * @param discountValue 折扣值
	 * @param seckill 是否在秒杀中
	 * @param startTime 秒杀开始时间
	 * @param endTime 秒杀结束时间
	 * @param currentTime 当前时间
	 * @param sellPrice 销售价格
	 * @param officerPrice 官网价格
	 * @param exchange 汇率
	 */
	public void updateSeckillPrice(String discountType,String curPrice,String discountValue,String seckill,String startTime,
			String endTime,String currentTime,String sellPrice,String officerPrice, String exchange) {
		Double price;
		// 无论什么值都需要调用该接口，用于计算最终的价格以及界面上的显示的折扣，优惠等
		price = priceCallback.calculatePrice(discountType, curPrice, discountValue, sellPrice, exchange); 
		
		Logger.getInstance().error("seckill:"+seckill);
		String formatPrice = ImageUrlUtils.formatNumber(price + "");
		// 保存当前的实际价格
		priceStore.setPriceTip(formatPrice);
		
		if("1".equals(seckill)) { // 1在秒杀时间范围内显示秒杀
			//当前时间
			int isActivitySate = getActivityState(parseTime(currentTime),parseTime(startTime),parseTime(endTime));
			Logger.getInstance().error("isActivitySate:"+isActivitySate);
			updateTimeState(isActivitySate, currentTime, startTime, endTime, price,officerPrice);
			if(priceCallback != null){
				if(isActivitySate == 1){ 
					if("1".equals(discountType)){
						// Type "1" gives the tenths paid: discountValue 8 gives 1 - 0.8 = 0.2,
						// times 100 about 20, which formatNumber turns into the text before
						// "%off".
						Double zhekou = Double.parseDouble(discountValue);
						Double r = 1 - zhekou * 1.0 * 0.1d;
						r = r * 100;
						String formatZhekou = (r+"");
						
						priceCallback.setPriceAndRate(ImageUrlUtils.formatNumber(formatZhekou)+"%off", formatPrice);
						priceStore.setCartTip(formatPrice);
					}else if("2".equals(discountType)){
						// 显示直降价格
						priceCallback.setPriceAndRate("直降", formatPrice);
						priceStore.setCartTip(formatPrice);
					}else if("3".equals(discountType)){
						priceStore.setCartTip(formatPrice);
						priceCallback.setPriceAndRate("优惠", formatPrice);
					}
				}else if(isActivitySate == 2){
					// Before the start or after the end the discount badge is hidden.
					priceCallback.setDiscountVisible(false);
				}else if(isActivitySate == 3){
					priceCallback.setDiscountVisible(false);
				}
			}
		}else{
			// Outside a seckill the discount label is set and the strip hidden, and then the
			// activity switches to normal trade data; here type "1" leaves the cart tip untouched.
			Logger.getInstance().error("end type-->"+discountType);
			if(priceCallback != null){
				if("1".equals(discountType)){
					Double zhekou = Double.parseDouble(discountValue);
					Double r = 1 - zhekou * 1.0 * 0.1d;
					r = r * 100;
					String formatZhekou = (r+"");
					priceCallback.setPriceAndRate(ImageUrlUtils.formatNumber(formatZhekou)+"%off", formatPrice);
					setLayoutVisible(false);
				}else if("2".equals(discountType)){
					priceStore.setCartTip(formatPrice);
					// 显示直降价格
					priceCallback.setPriceAndRate("直降", formatPrice);
					setLayoutVisible(false);
				}else if("3".equals(discountType)){
					priceStore.setCartTip(formatPrice);
					priceCallback.setPriceAndRate("优惠", formatPrice);
					setLayoutVisible(false);
				}
			}
			// 请求其他数据，切换到正常的交易模式
			((GoodsDetailActivity)context).updateActivity();
		}
	}
	
	public GoodsDetailBottomBar getDataHelper() {
		return dataHelper;
	}

	public void setPriceCallback(GoodDetailPriceView priceCallback) {
		this.priceCallback = priceCallback;
	}
	
	public GoodDetailPriceView getPriceCallback(){
		return priceCallback;
	}

	/**
	 * Cancels the countdown view's running countdown and starts none.
	 */
	public void startCountdown(){
		if(countdownView != null){
			countdownView.cancelCountdown();
		}
	}
}
