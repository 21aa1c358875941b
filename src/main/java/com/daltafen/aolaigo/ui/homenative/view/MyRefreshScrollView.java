/*
 * Reports the direction of the user's vertical drag to an OnScrollListener when a drag is released
 * and while the content keeps moving afterwards. During moves, onTouchEvent records the direction
 * and the TOUCH_SCROLL state. On release it notifies stateListener and posts scrollChecker, which
 * polls every 50 ms and reports FLING until the offset stops changing, then reports IDLE.
 * stateListener passes on only FLING and TOUCH_SCROLL with a known direction, as onScrollUp or
 * onScrollDown. onInterceptTouchEvent claims vertical drags from child views.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyRefreshScrollView extends ObservableScrollView2 {
	private int downRawX;
	private int downRawY;
	/**
	 * Platform distance a finger may move before the gesture counts as a drag;
	 * onInterceptTouchEvent compares against it.
	 */
	private int touchSlop;
	
	private MyRefreshScrollView.OnScrollListener scrollListener2;
	
	public interface OnScrollListener {
		void onScrollUp();

		void onScrollDown();
	}
	
	enum ScrollState {
		IDLE, TOUCH_SCROLL, FLING
	}

	enum ScrollDirection {
		UP, DOWN, UNDEFINED
	}
	
	private ScrollStateListener stateListener;
	
	public interface ScrollStateListener {
		public void onScrollStateChanged(ScrollState scrollState,
				ScrollDirection scrollDirection);
	}

	/**
	 * This start value makes the first check after the first release see a change, so it reports
	 * FLING and schedules another check.
	 */
	private int lastScrollX = -9999999;

	private ScrollState scrollState = ScrollState.IDLE;
	private ScrollDirection scrollDirection = ScrollDirection.UNDEFINED;
	private Runnable scrollChecker = new Runnable() {
		public void run() {
			int newScrollX = getScrollX();
			// Two readings 50 ms apart that match mean motion has stopped, so IDLE is reported
			// once and polling ends; otherwise FLING is reported and the current offset is stored
			// for the next comparison.
			if (lastScrollX == newScrollX) {
				scrollState = ScrollState.IDLE;
				if (stateListener != null) {
					stateListener.onScrollStateChanged(scrollState, scrollDirection);
				}
				handler.removeCallbacks(this);
			} else {
				scrollState = ScrollState.FLING;
				if (stateListener != null) {
					stateListener.onScrollStateChanged(scrollState, scrollDirection);
				}
				lastScrollX = getScrollX();
				handler.postDelayed(this, 50);
			}
		}
	};
	
	private Handler handler;
	
	public MyRefreshScrollView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initScrollState();
	}

	public MyRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initScrollState();
	}

	private void initScrollState() {
		// Creates the handler and the state listener that onTouchEvent uses.
		handler = new Handler();
		stateListener = new ScrollStateListener() {
			
			@Override
			public void onScrollStateChanged(ScrollState scrollState,
					ScrollDirection scrollDirection) {
				switch (scrollState) {
				case IDLE:
			
					break;
				case FLING:
				case TOUCH_SCROLL:

					if (scrollListener2 != null) {
						switch (scrollDirection) {
						case DOWN:
							scrollListener2.onScrollDown();
							break;
						case UP:
							scrollListener2.onScrollUp();
							break;
						case UNDEFINED:

							break;
						}
					}

					break;
				}

			}
		};
	}

	public MyRefreshScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initScrollState();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) ev.getRawX();
			downRawY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveRawY = (int) ev.getRawY();
			// Once the finger has moved more than touchSlop vertically from the down point,
			// returning true takes the rest of the gesture from child views so that this view
			// scrolls.
			if (Math.abs(moveRawY - downRawY) > touchSlop) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	int touchX = 0;
	int touchY = 0;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving down the screen (y growing) is recorded as UP and one moving up as
			// DOWN. The 15 px threshold is measured from the previous MOVE event, because touchY
			// is updated on each one, so slow drags keep the earlier direction.
			if (touchY < ev.getY()) {
				if (ev.getY() - touchY > 15) {
					scrollDirection = ScrollDirection.UP;
				}
			} else if (touchY > ev.getY()) {
				if (touchY - ev.getY() > 15) {
					scrollDirection = ScrollDirection.DOWN;
				}
			}
			scrollState = ScrollState.TOUCH_SCROLL;
			// Cancels polling left from an earlier release, so the new drag is not reported as a
			// fling.
			handler.removeCallbacks(scrollChecker);

			touchX = (int) ev.getX();
			touchY = (int) ev.getY();

			break;
		case MotionEvent.ACTION_UP:
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			
			// Reports the drag direction once on release, before fling polling starts.
			stateListener.onScrollStateChanged(scrollState, scrollDirection);
			handler.post(scrollChecker);
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public void setOnScrollListener(MyRefreshScrollView.OnScrollListener scrollListener) {
		this.scrollListener2 = scrollListener;
	}
}
