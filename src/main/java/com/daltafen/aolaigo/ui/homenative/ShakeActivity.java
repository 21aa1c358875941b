/*
 * Runs a shake-to-win screen. On create it fetches the activity info, and shakeInfoHandler uses
 * the server's time against the start and end times to decide whether shaking is allowed, opening
 * a countdown dialog if the activity has not started yet. Shakes reported by ShakeSensor are
 * debounced into message 1 on messageHandler. That message shows the animated icon, then either
 * requests a coupon or reports that shaking is unavailable; the coupon reply returns to the same
 * handler as message 2 and is mapped by code and level to a delayed dialog or toast. The flags
 * canShake, inProgress, dialogShowing and activityEnded are shared by the handlers and every
 * dialog callback, and the sensor listens only between onResume and onPause.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.homenative.bean.CouponInfoBean;
import com.daltafen.aolaigo.ui.homenative.bean.Shakebean;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.CountdownView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class ShakeActivity extends BaseActivity implements OnClickListener {
	private TextView backButton = null;
	private SimpleDraweeView backgroundIcon;
	private SimpleDraweeView hongbaoIcon;
	private ShakeSensor shakeSensor;
	/**
	 * Checked on each accepted shake to choose between requesting a coupon and refusing. Cleared
	 * while a result is pending and set again by the dialog and timer callbacks.
	 */
	private boolean canShake = true;
	/**
	 * While true, shake events are ignored, so no new request starts under an open dialog.
	 */
	private boolean dialogShowing = false;
	/**
	 * Set when shaking is refused before the start or after the end. The countdown dialog's close
	 * paths clear it, so a later shake before the start reopens the countdown instead of showing
	 * the ended toast.
	 */
	private boolean activityEnded = false;
	/**
	 * Blocks a second coupon request while one shake is still being handled. It is cleared only by
	 * dialog callbacks, delayed timers or the countdown end.
	 */
	boolean inProgress = false;
	
	/**
	 * Time left until the start, computed from the server clock when the info reply arrived.
	 */
	private Long countdownMillis = 0l;
	/**
	 * elapsedRealtime at the moment countdownMillis was taken, so later shakes can subtract the
	 * time elapsed since then.
	 */
	private long countdownSetAt = 0l;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		// Sent as "ac" in both the info request and the coupon request.
		actCode = getIntent().getStringExtra("ac");
		findViewById();
		shakeSensor = new ShakeSensor();
		shakeSensor.init(this);
		// Each shake drops any pending message 1 and reposts it 500 ms later, so a burst of sensor
		// callbacks within 500 ms produces a single trigger.
		shakeSensor.setShakeListener(new ShakeSensor.ShakeListener() {

			@Override
			public void onShake() {
				if (!dialogShowing) {
					messageHandler.removeMessages(1);
					Message message = messageHandler
							.obtainMessage(1);
					messageHandler.sendMessageDelayed(message, 500);
				}
			}
		});
		loadShakeInfo();
	}

	private String actCode;
	
	@Override
	protected void initView() {
		
	}
	
	/**
	 * Receives the activity-info reply sent by loadShakeInfo with what 1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler shakeInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 活动信息返回
				Shakebean shakeBean = (Shakebean) msg.obj;
				// On a null reply or a non-zero code nothing changes, and canShake keeps its
				// initial true.
				if (shakeBean != null && shakeBean.getCode() == 0) {
					String saleUrl = shakeBean.getData().getAct_picture_url();
					backgroundIcon.setImageURI(Uri.parse(saleUrl));
					
					String startTimeStr = shakeBean.getData().getStart_time(); 
					String endTimeStr = shakeBean.getData().getEnd_time();
					String systemTimeStr = shakeBean.getSystemTime();
					
					// The comparisons use the server's system time, so a wrong device clock does
					// not affect which branch is chosen.
					long systemTime = DateUtils.parseDashDateTimeFromSlash(systemTimeStr);
					long endTime = DateUtils.parseDashDateTimeFromSlash(endTimeStr);
					long startTime = DateUtils.parseDashDateTimeFromSlash(startTimeStr);
					// Example: system 10:00:00 and start 10:05:00 give countdownMillis 300000, and
					// the countdown dialog opens immediately.
					if (systemTime < startTime) {
						canShake = false;
						activityEnded = true;
						countdownMillis = startTime - systemTime;
						countdownSetAt = SystemClock.elapsedRealtime();
						showCountdownDialog(countdownMillis);
					} else if (startTime <= systemTime && systemTime <= endTime) {
						canShake = true;
					} else {
						canShake = false;
						activityEnded = true;
						// endToastPending lets this handler show the ended toast at most once per
						// instance.
						if (endToastPending) {
							endToastPending = false;
							Toast.makeText(ShakeActivity.this, "活动已经结束了!", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;

			default:
				break;
			}
		}
	};

	boolean endToastPending = true;
	/**
	 * 请求摇一摇活动信息接口
	 */
	@SuppressLint("HandlerLeak") 
	
	public void loadShakeInfo() {
		// The reply is delivered to shakeInfoHandler with what 1, which matches case 1 there.
		HttpRequest httpRequest = new HttpRequest();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("opt", "9");
		hashMap.put("cmd", "11");
		hashMap.put("ac", actCode);
		hashMap.put("uc", AppTools.UID);
		hashMap.put("nct", "1");
		SearchFactory.initParam(hashMap);
		httpRequest.requestData(this, AppTools.shake_info_url,
				hashMap, Shakebean.class, 1,
				true, shakeInfoHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters the sensor and unloads the sounds; onResume calls start, which reloads them.
		shakeSensor.stop();
	}
	
	@Override
	protected void findViewById() {
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		backgroundIcon = (SimpleDraweeView) findViewById(R.id.img_background_icon);
		hongbaoIcon = (SimpleDraweeView) findViewById(R.id.img_hongbaoyu_icon);
		// The animated gif from assets plays automatically but stays hidden until a shake shows
		// it.
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse("asset://com.daltafen.aolaigo/icon_shake_hongbaoyu.gif")).build();
		hongbaoIcon.setController(controller);
		hongbaoIcon.setVisibility(View.GONE);
	}


	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // 摇动触发
				// The icon appears 200 ms after the trigger and the shake sound plays 300 ms after
				// that. This happens on every trigger, even when inProgress makes the rest of the
				// case a no-op.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						hongbaoIcon.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								shakeSensor.playSound(ShakeSensor.SOUND_SHAKE);
							}
						}, 300);
					}
				}, 200);
				if (!inProgress) {
					inProgress = true;
					if (canShake) {
						requestCoupon();
					} else{
						// After 3 s the icon is hidden. If the activity has ended, a toast shows
						// and inProgress is freed. Otherwise inProgress stays set until the
						// reopened countdown dialog clears it.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								hongbaoIcon.setVisibility(View.GONE);
								if (activityEnded) {
									Toast.makeText(ShakeActivity.this, "活动已经结束了!", Toast.LENGTH_SHORT).show();
									inProgress = false;
								} else {
									if (!dialogShowing) {
										// Example: countdownMillis 60000 taken at elapsed 1000 and
										// a shake at 21000 give 40000. The max call keeps the
										// value at 0 once the start has passed.
										showCountdownDialog(Math.max(0l, countdownMillis - (SystemClock.elapsedRealtime() - countdownSetAt)));
									}
								}
							}
						}, 3000);
					}
				}
				break;
			case 2: // 领券结果返回
				// Every branch except -100/-1 sets canShake false and acts after 3 s, so the icon
				// animation and sound can play first.
				final CouponInfoBean couponinfoBean = (CouponInfoBean) msg.obj;

				if (null != couponinfoBean) {
					// A coupon won at level 1: the dialog's accept button also opens
					// CouponActivity.
					if ((couponinfoBean.getCode() == 0)
							&& (couponinfoBean.getLevel() == 1)) {
						canShake = false; // 暂时不能摇动了
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showCouponDialog(couponinfoBean, new CouponDialogListener() {

									@Override
									public void onCouponAccepted() {
										canShake = true; // 激活摇一摇
										startActivity(new Intent(ShakeActivity.this, CouponActivity.class));
									}

									@Override
									public void onCouponFinished() {
										hongbaoIcon.setVisibility(View.GONE);
										shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
									}
									
								});
							}
						}, 3000);
					} else if ((couponinfoBean.getCode() == 0)
							&& (-1 == couponinfoBean.getLevel())) {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								hongbaoIcon.setVisibility(View.GONE);
								shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
								canShake = true;
								inProgress = false;
								Toast.makeText(ShakeActivity.this, couponinfoBean.getMessage(), Toast.LENGTH_LONG).show();
							}
						}, 3000);

					} else if ((couponinfoBean.getCode() == 0)
							&& (2 == couponinfoBean.getLevel())) {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showCouponDialog(couponinfoBean, new CouponDialogListener() {

									@Override
									public void onCouponAccepted() {
										canShake = true; // 激活摇一摇
									}

									@Override
									public void onCouponFinished() {
										hongbaoIcon.setVisibility(View.GONE);
										shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
									}
									
								});
							}
						}, 3000);
					} else if ((-1 == couponinfoBean.getCode())
							&& (-10 == couponinfoBean.getLevel())) {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								hongbaoIcon.setVisibility(View.GONE);
								shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
								showCouponDialogWithPicture("res://com.daltafen.aolaigo/2130838439", new CouponDialogListener() {
									
									@Override
									public void onCouponFinished() {
										
									}
									
									@Override
									public void onCouponAccepted() {
										canShake = true;
									}
								});
							}
						}, 3000);
						
					} else if ((-1 == couponinfoBean.getCode())
							&& (-1 == couponinfoBean.getLevel())) {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showCouponDialog(couponinfoBean, new CouponDialogListener() {

									@Override
									public void onCouponAccepted() {
										canShake = true; // 激活摇一摇
									}

									@Override
									public void onCouponFinished() {
										hongbaoIcon.setVisibility(View.GONE);
										shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
									}
									
								});
							}
						}, 3000);
						
					} else if ((couponinfoBean.getCode() == 0)
							&& (couponinfoBean.getLevel() == 0)) {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showCouponDialog(couponinfoBean, new CouponDialogListener() {

									@Override
									public void onCouponAccepted() {
										canShake = true;
									}

									@Override
									public void onCouponFinished() {
										hongbaoIcon.setVisibility(View.GONE);
										shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
									}
									
								});
							}
						}, 3000);
					}else if((-100 == couponinfoBean.getCode()) && (-1 == couponinfoBean.getLevel())){
						Toast.makeText(ShakeActivity.this, couponinfoBean.getMessage(), Toast.LENGTH_LONG)
						.show();
						finish();
					}else {
						canShake = false;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								canShake = true;
								inProgress = false;
								hongbaoIcon.setVisibility(View.GONE);
								shakeSensor.playSound(ShakeSensor.SOUND_MATCH);
								Toast.makeText(ShakeActivity.this, couponinfoBean.getMessage(), Toast.LENGTH_LONG).show();
							}
						}, 3000);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * onCouponAccepted runs when the dialog's button is pressed, before the dialog closes.
	 * onCouponFinished runs only from showCouponDialog once the prize image has loaded, so with no
	 * prize picture it is never called.
	 */
	interface CouponDialogListener {

		void onCouponAccepted();
		
		void onCouponFinished();
		
	};
	
	/**
	 * Does nothing if the activity is finishing. Otherwise it shows CountdownView counting down
	 * the given milliseconds, and each close path clears dialogShowing, inProgress and
	 * activityEnded.
	 */
	public void showCountdownDialog(Long countDownMillis) {
		if (!this.isFinishing()) {
			View dialogView = View.inflate(this, R.layout.shake_activity_counter, null);
			final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyleBottom).create();
			// setContentView comes after show() because AlertDialog installs its own layout on
			// first show, which would replace a view set earlier.
			dialog.show();
			dialogShowing = true;
			dialog.setContentView(dialogView);
			CountdownView countryView = (CountdownView) dialogView.findViewById(R.id.countdownView);
			countryView.start(countDownMillis);
			countryView.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {
				
				@Override
				public void onCountdownEnd() {
					// cancel also fires the dismiss listener below, which additionally clears
					// activityEnded.
					dialog.cancel();
					Toast.makeText(ShakeActivity.this, "抽奖活动已开始了", Toast.LENGTH_SHORT).show();
					canShake = true;
					dialogShowing = false;
					inProgress = false;
				}
			});
			ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.img_no_start);
			closeBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
					activityEnded = false;
				}
			});
			Button closeBtn2 = (Button) dialogView.findViewById(R.id.coupon_close_btn);
			closeBtn2.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
					activityEnded = false;
				}
				
			});
			// Covers the back key and outside touches as well as the cancel calls made by the
			// buttons.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
				@Override
				public void onDismiss(DialogInterface dialog) {
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
					activityEnded = false;
				}
			});
		}
	}
	
	/**
	 * Dialog for a coupon reply. Tapping the background or the icon closes it and re-enables
	 * shaking, and the button calls onCouponAccepted before closing.
	 */
	public void showCouponDialog(final CouponInfoBean couponinfoBean, final CouponDialogListener listener) {
		if (!this.isFinishing()) {
			final Dialog dialog = new AlertDialog.Builder(this).create();
			Window d_window = dialog.getWindow();
			// The transparent window background lets the layout's own shape show.
			d_window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			dialogShowing = true;
			LayoutInflater inflater = LayoutInflater.from(this);

			View dialogView = inflater.inflate(R.layout.get_shake_coupon_succ_dialog, null);
			FrameLayout backgroundLayout = (FrameLayout) dialogView.findViewById(R.id.fr_shake_background);
			backgroundLayout.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					canShake = true;
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
				}
			});
			SimpleDraweeView couponIcon = (SimpleDraweeView) dialogView.findViewById(R.id.home_coupon_icon);
			couponIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					canShake = true;
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
				}
			});
			String prizePic = couponinfoBean.getPrizePic();
			if (prizePic != null && !"".equals(prizePic)) {
				if (!prizePic.contains("http")) {
					if (prizePic.contains("https")) {

					}
				}
				// onLoadingStarted clears any earlier bitmap. A completed load shows the image and
				// calls onCouponFinished, which hides the shaking icon and plays the match sound.
				ImageLoaderHelper.getSizedInstance(this, 0).displayImage(prizePic, couponIcon, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
					public void onLoadingStarted(String imageUri, View view) {
						super.onLoadingStarted(imageUri, view);
						((ImageView) view).setImageBitmap(null);
					};
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						((ImageView) view).setImageBitmap(loadedImage);
						if (listener != null) {
							listener.onCouponFinished();
						}
					}
				});
			} 

			Button couponBtn = (Button) dialogView.findViewById(R.id.btn_reset);
			couponBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCouponAccepted();
					}
					dialog.cancel();
					dialogShowing = false;
					inProgress = false;
				}
			});
			// The content is set through the window after show(), for the same reason as in
			// showCountdownDialog.
			dialog.getWindow().setContentView(dialogView);
			// Runs for every close path and always restores canShake, even when the listener does
			// not.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					canShake = true; // 激活摇一摇
					dialogShowing = false;
					inProgress = false;
				}
			});
		}
	}
	
	/**
	 * Like showCouponDialog but with a fixed picture loaded by Fresco and a bottom-styled layout.
	 * The button calls the listener without a null check, so a non-null listener is required, and
	 * onCouponFinished is never called here.
	 */
	public void showCouponDialogWithPicture(String pictureUrl, final CouponDialogListener listener) {
		if (isFinishing()) {
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyleBottom).create();
		dialog.show();
		dialogShowing = true;
		LayoutInflater inflater = LayoutInflater.from(this);

		View dialogView = inflater.inflate(R.layout.get_shake_coupon_succ_dialog_1, null);
		FrameLayout backgroundLayout = (FrameLayout) dialogView.findViewById(R.id.fr_shake_background);
		backgroundLayout.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				dialog.cancel();
				canShake = true;
				dialogShowing = false;
				inProgress = false;
			}
		});
		SimpleDraweeView couponIcon = (SimpleDraweeView) dialogView.findViewById(R.id.home_coupon_icon);
		couponIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				canShake = true;
				dialogShowing = false;
				inProgress = false;
			}
		});
		if (pictureUrl != null && !"".equals(pictureUrl)) {
			couponIcon.setImageURI(Uri.parse(pictureUrl));
		} 

		Button couponBtn = (Button) dialogView.findViewById(R.id.btn_reset);
		couponBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onCouponAccepted();
				dialog.cancel();
				dialogShowing = false;
				inProgress = false;
			}
		});
		dialog.getWindow().setContentView(dialogView);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				canShake = true; // 激活摇一摇
				dialogShowing = false;
				inProgress = false;
			}
		});
	}
	
	/**
	 * 请求摇一摇领取券接口
	 */
	public void requestCoupon() {
		// A request is sent only when the network is available. The reply goes to messageHandler
		// as what 2.
		if (NetworkUtils.isNetworkAvailable(this)) {
			HttpRequest httpRequest = new HttpRequest();
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("opt", "9");
			hashMap.put("cmd", "10");
			hashMap.put("ac", actCode);
			hashMap.put("uc", AppTools.UID);
			hashMap.put("os", "android");
			httpRequest.requestData(this, AppTools.GET_COUPON_URL, hashMap, CouponInfoBean.class, messageHandler, 
					2, false);
		} else {
			Toast.makeText(this, "请检查网络连接!", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					hongbaoIcon.setVisibility(View.GONE);
					inProgress = false;
				}
			}, 3000);
		}
	}
	
	@Override
	protected void onResume() {
		// Registers the sensor and reloads the sounds released in onPause.
		shakeSensor.start();

		try {
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
