/*
 * Shows a draggable floating button in an application-level window that, when tapped, opens
 * ShakeActivity or LoginActivity. show() measures the screen, builds the window and its touch
 * listener, and adds it hidden; setVisible, attach and detach control it afterwards. Dragging
 * moves the window with its top edge clamped between fixed dp bounds. A release on the right half
 * starts a handler-driven slide to the right edge in STEP_COUNT frames of STEP_DELAY milliseconds,
 * sharing the position fields and animStep with the touch listener.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class ShakeWindow {

	private View view;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private Context context;

	/**
	 * Counts slide frames; handler message 3 resets it to 0 after the last frame.
	 */
	private int animStep = 0;

	private static final int STEP_COUNT = 5; // 移动次数
	private static final int STEP_DELAY = 10; // 移动周期

	private int screenWidth; // 屏幕宽度
	private int screenHeight; // 屏幕高度

	private int releaseX; // 松开的水平位置
	private int releaseY; // 松开的垂直位置

	private int touchSlop; // 移动最小距离
	private int pressRawX;
	private int pressRawY;
	private int downRawX;
	private int downRawY;
	private int moveRawX;
	private int moveRawY;
	/**
	 * Signed horizontal distance from the release point to the docked x; negative when the finger
	 * was released right of it.
	 */
	private int slideDistance;

	private int viewSize; // 弹窗大小
	private int margin; // 默认即将滑入或滑出容器的位移量
	private int edgeOffset; // 悬浮框总体偏移量
	private int bottomOffset;

	private String action;

	public ShakeWindow(Context context) {
		this.context = context;
	}

	/**
	 * 创建悬浮框并添加到WindowManager，初始为隐藏
	 */
	public void show() {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// On a 1080 px wide screen viewSize is 270, margin 48 and edgeOffset 318, so the docked x
		// is 1080 − 318 = 762.
		viewSize = (int) (screenWidth / 4f);

		margin = (int) (screenWidth / 22.5f);
		edgeOffset = viewSize + margin;
		bottomOffset = 2 * viewSize + ImageUrlUtils.dpToPx(context, 120);

		view = LayoutInflater.from(context).inflate(
				R.layout.shake_view_window, null);

		layoutParams = new WindowManager.LayoutParams(screenWidth / 4,
				screenWidth / 4, 0, 0, PixelFormat.TRANSPARENT);
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 显示时不获得焦点
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = screenWidth - edgeOffset;
		layoutParams.y = screenHeight - bottomOffset;
		windowManager.addView(view, layoutParams);
		setVisible(false);

		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downRawX = (int) event.getRawX();
					downRawY = (int) event.getRawY();
					pressRawX = (int) event.getRawX();
					pressRawY = (int) event.getRawY();
					moveRawX = downRawX;
					moveRawY = downRawY;
					break;
				case MotionEvent.ACTION_MOVE:
					moveRawX = (int) event.getRawX();
					moveRawY = (int) event.getRawY();
					// Moves the window by the delta since the last event, then makes that event
					// the new reference.
					layoutParams.x += moveRawX - downRawX;
					layoutParams.y += moveRawY - downRawY;
					// Keeps y between 50 dp from the top and 127 dp above the bottom of the
					// screen.
					if (layoutParams.y < ImageUrlUtils.dpToPx(context, 50)) {
						layoutParams.y = ImageUrlUtils.dpToPx(context, 50);
					}

					if (layoutParams.y > screenHeight
							- ImageUrlUtils.dpToPx(context, 127)) {
						layoutParams.y = screenHeight
								- ImageUrlUtils.dpToPx(context, 127);
					}

					windowManager.updateViewLayout(view, layoutParams);
					downRawX = moveRawX;
					downRawY = moveRawY;
					break;
				case MotionEvent.ACTION_UP:
					releaseX = (int) event.getRawX();
					releaseY = (int) event.getRawY();
					layoutParams.y += moveRawY - downRawY;
					if (layoutParams.y < ImageUrlUtils.dpToPx(context, 50)) {
						layoutParams.y = ImageUrlUtils.dpToPx(context, 50);
					}

					if (layoutParams.y > screenHeight
							- ImageUrlUtils.dpToPx(context, 127)) {
						layoutParams.y = screenHeight
								- ImageUrlUtils.dpToPx(context, 127);
					}

					// Only a release on the right half docks; after a release on the left half the
					// window stays where it was dropped.
					if (releaseX >= screenWidth / 2) {
						// 显示在右部
						slideDistance = screenWidth - edgeOffset
								- releaseX;
						handler.sendEmptyMessageDelayed(1, STEP_DELAY);
					}

					// A release within touchSlop of the press point on both axes counts as a tap,
					// so a drag does not navigate; a tap on the right half both docks and
					// navigates.
					if (Math.abs(releaseX - pressRawX) < touchSlop
							&& Math.abs(releaseY - pressRawY) < touchSlop) {

						if (PreferenceUtil.getInstance(context).getLogin()) {
							Logger.getInstance().warn("ac:" + action);

							// Logged-in users need the body sensor permission and a non-empty
							// action before ShakeActivity opens with the action as the "ac" extra;
							// if either is missing, this tap starts no activity.
							if (PermissionHelper.checkPermissionWithTip(
									ShakeWindow.this.context,
									Manifest.permission.BODY_SENSORS, "身体传感器")) {
								if (action != null && !action.equals("")) {
									Intent intent = new Intent(context,
											ShakeActivity.class);
									intent.putExtra("ac", action);
									ShakeWindow.this.context
											.startActivity(intent);
								}

							}
						} else {

							Intent intent = new Intent(context,
									LoginActivity.class);
							ShakeWindow.this.context.startActivity(intent);
						}

					}

					break;
				}
				return true;
			}
		});
	}

	/**
	 * 隐藏悬浮框
	 */
	public void hide() {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置要跳转的action
	 */
	public void setAction(String action) {
		this.action = action;
		Logger.getInstance().error("ac:" + action);
	}

	/**
	 * 显示或隐藏悬浮框
	 */
	public void setVisible(boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 悬浮框是否显示
	 */
	public boolean isVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * 将悬浮框附加到WindowManager
	 */
	public void attach() {
		// Re-adds the view with the params built by show(); does nothing before show() has run.
		if (view != null && layoutParams != null) {
			windowManager.addView(view, layoutParams);
		}
	}

	/**
	 * 将悬浮框从WindowManager移除
	 */
	public void detach() {
		if (windowManager != null && view != null) {
			windowManager.removeViewImmediate(view);
		}
	}

	
	/**
	 * Bound to the Looper of the thread that constructs ShakeWindow; its messages drive the slide
	 * frames.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			float scale;
			switch (msg.what) {
			case 1:
				animStep++;

				// Frames 1 to STEP_COUNT−1 interpolate linearly from releaseX; frame STEP_COUNT
				// snaps to the docked x so rounding leaves no gap.
				if (animStep < STEP_COUNT) {
					scale = 1.0f * animStep / STEP_COUNT;
					layoutParams.x = releaseX
							+ (int) (slideDistance * scale);
					windowManager.updateViewLayout(view, layoutParams);
					handler.sendEmptyMessageDelayed(1, STEP_DELAY);
				} else if (animStep == STEP_COUNT) {
					layoutParams.x = screenWidth - edgeOffset;
					windowManager.updateViewLayout(view, layoutParams);
					// Message 3 follows the final frame and resets animStep, so the next release
					// animates from step 0.
					handler.sendEmptyMessageDelayed(3, STEP_DELAY);
				}
				break;
			case 2:
				animStep++;

				// Mirrors case 1 but subtracts the distance and ends at margin, the left-edge
				// position.
				if (animStep < STEP_COUNT) {
					scale = 1.0f * animStep / STEP_COUNT;
					layoutParams.x = releaseX
							- (int) (slideDistance * scale);
					windowManager.updateViewLayout(view, layoutParams);
					handler.sendEmptyMessageDelayed(2, STEP_DELAY);
				} else if (animStep == STEP_COUNT) {
					layoutParams.x = margin;
					windowManager.updateViewLayout(view, layoutParams);
					handler.sendEmptyMessageDelayed(3, STEP_DELAY);
				}
				break;
			case 3:
				animStep = 0;
				break;
			}
		}
	};
}
