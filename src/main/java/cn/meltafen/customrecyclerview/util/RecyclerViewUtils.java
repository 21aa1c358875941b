/*
 * Singleton helper that adds and removes header and footer views on a HeaderFooterAdapter, with a
 * span matching the layout manager. It also attaches an ItemTouchHelper and lets a child view take
 * touches inside a RecyclerView. The gesture state (down point, move count, active pointer,
 * intercepting flag) lives in the singleton, so every TouchInterceptor shares one set of fields. A
 * down inside the target's hit rect is forwarded and intercepted, and moves keep interception only
 * while horizontal motion dominates inside the rect. Intercepted events reach onTouchEvent, which
 * forwards them to the target.
 */
package cn.meltafen.customrecyclerview.util;

import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.touch.TouchCallbackFactory;

/**
 * 处理header和footer的帮助类
 */
public class RecyclerViewUtils {
	private final String TAG = "RecyclerViewUtils";
	/**
	 * An up or cancel seen by onInterceptTouchEvent is forwarded to the target only if fewer than
	 * this many non-down events were counted since the down.
	 */
	private static final int MAX_CLICK_MOVES = 4;
	private static RecyclerViewUtils instance;
	private int clickMoveCount = 0; // 按下时移动的次数
	private int activePointerId = MotionEvent.INVALID_POINTER_ID; // 活动的指针ID
	private boolean intercepting = false; // 是否正在截取
	private float downX, downY;

	/**
	 * Lazily creates the one shared instance; since the gesture fields live on it, all
	 * interceptors share them.
	 */
	public static RecyclerViewUtils getInstance() {
		if (instance == null) {
			synchronized (RecyclerViewUtils.class) {
				if (instance == null) {
					instance = new RecyclerViewUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 为一个view 添加TouchListener，当touch时自动触发事件分发，达到touch互不影响的作用
	 */
	public void addTouchInterceptor(RecyclerView mRecyclerView, View touchTargetView) {
		mRecyclerView.addOnItemTouchListener(new TouchInterceptor(touchTargetView));
	}

	/**
	 * 检测是否在区域内，如果在区域内就分发事件
	 */
	private void dispatchIfHit(View targetView, MotionEvent e, int activePointerIndex) {
		float eventX = MotionEventCompat.getX(e, activePointerIndex);
		float eventY = MotionEventCompat.getY(e, activePointerIndex);
		Rect rect = new Rect();
		targetView.getHitRect(rect);
		if (rect.contains((int) eventX, (int) eventY)) {
			targetView.dispatchTouchEvent(e);
			intercepting = true;
		} else {
			intercepting = false;
		}
	}

	/**
	 * 横向移动大于纵向移动且仍在区域内时截取事件
	 */
	private void updateInterceptState(View targetView, MotionEvent e, int activePointerIndex) {
		float eventX = MotionEventCompat.getX(e, activePointerIndex);
		float eventY = MotionEventCompat.getY(e, activePointerIndex);

		// Example: down at (100, 50), move to (130, 60) gives absX 30 > absY 10, so interception
		// stays on if the point is inside the rect; a move to (105, 80) gives absY 30 > absX 5 and
		// releases it.
		float moveX = eventX - downX;
		float moveY = eventY - downY;
		float absX = Math.abs(moveX);
		float absY = Math.abs(moveY);
		Rect rect = new Rect();
		targetView.getHitRect(rect);
		if (absX > absY && rect.contains((int) eventX, (int) eventY)) {
			intercepting = true;
		} else {
			intercepting = false;
		}
	}

	private final class TouchInterceptor implements RecyclerView.OnItemTouchListener {

		private View touchTargetView;

		public TouchInterceptor(View touchTargetView) {
			this.touchTargetView = touchTargetView;
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
			// The pointer at index 0 is re-read on every event, so the event's first pointer
			// drives the gesture.
			activePointerId = MotionEventCompat.getPointerId(e, 0);
			int action = MotionEventCompat.getActionMasked(e);
			int activePointerIndex =
					MotionEventCompat.findPointerIndex(e, activePointerId);
			if (action == MotionEvent.ACTION_DOWN) {
				// The down point is the origin for the dominance test in updateInterceptState.
				downX = e.getX();
				downY = e.getY();
				dispatchIfHit(touchTargetView, e, activePointerIndex);
			} else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
				if (clickMoveCount < MAX_CLICK_MOVES && intercepting) {
					touchTargetView.dispatchTouchEvent(e);
				}
				// All shared state is reset so the next gesture starts clean.
				clickMoveCount = 0;
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				intercepting = false;
			} else if (activePointerId != MotionEvent.INVALID_POINTER_ID && activePointerIndex >= 0) {
				clickMoveCount++;
				updateInterceptState(touchTargetView, e, activePointerIndex);
			}
			return intercepting;
		}

		@Override
		public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
			// Read from index 0 again for every event, like the intercept path.
			activePointerId = MotionEventCompat.getPointerId(e, 0);
			if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
				int action = MotionEventCompat.getActionMasked(e);
				int activePointerIndex =
						MotionEventCompat.findPointerIndex(e, activePointerId);
				switch (action) {
					case MotionEvent.ACTION_MOVE: {
						if (activePointerIndex >= 0) {
							touchTargetView.dispatchTouchEvent(e);
						}
						break;
					}
					// Final events are forwarded so the target can finish its gesture, then the
					// pointer and flag are cleared; clickMoveCount is reset only in the intercept
					// path.
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL: {
						if (activePointerIndex >= 0) {
							touchTargetView.dispatchTouchEvent(e);
						}
						activePointerId = MotionEvent.INVALID_POINTER_ID;
						intercepting = false;
						break;
					}
					case MotionEventCompat.ACTION_POINTER_UP: {
						int index = MotionEventCompat.getActionIndex(e);
						int pointerId = MotionEventCompat.getPointerId(e, index);
						if (pointerId == activePointerId) {
							// This was our active pointer going up.
							// Choose a new active pointer and adjust accordingly.
							int newPointerIndex = index == 0 ? 1 : 0;
							activePointerId = MotionEventCompat.getPointerId(e, newPointerIndex);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds the view as a header spanning a full row: a 3-column GridLayoutManager gives span 3,
	 * other managers give 1. It does nothing unless the adapter is a HeaderFooterAdapter.
	 */
	public void setFullSpan(RecyclerView mRecyclerView, View mHeaderFooter) {
		RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
		if (mAdapter != null && mAdapter instanceof HeaderFooterAdapter) {
			HeaderFooterAdapter mHeaderFooterAdapter = (HeaderFooterAdapter) mAdapter;
			RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
			if (layoutManager instanceof GridLayoutManager) {
				GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
				int spanSize = gridLayoutManager.getSpanCount();
				mHeaderFooterAdapter.addHeaderView(mHeaderFooter, spanSize);
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				int spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
				mHeaderFooterAdapter.addHeaderView(mHeaderFooter, spanSize);
			} else {
				mHeaderFooterAdapter.addHeaderView(mHeaderFooter, 1);
			}
		}
	}

	/**
	 * Adds the view as a footer with the same span rule, but does nothing if the adapter already
	 * has a footer, so repeated attaches don't duplicate it.
	 */
	public void setFullSpanUnlessLocked(RecyclerView mRecyclerView, View mHeaderFooter) {
		RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
		if (mAdapter != null && mAdapter instanceof HeaderFooterAdapter) {
			HeaderFooterAdapter mHeaderFooterAdapter = (HeaderFooterAdapter) mAdapter;
			if (!mHeaderFooterAdapter.hasFooterView()) {
				RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
				if (layoutManager instanceof GridLayoutManager) {
					GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
					int spanSize = gridLayoutManager.getSpanCount();
					mHeaderFooterAdapter.addFooterView(mHeaderFooter, spanSize);
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					int spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
					mHeaderFooterAdapter.addFooterView(mHeaderFooter, spanSize);
				} else {
					mHeaderFooterAdapter.addFooterView(mHeaderFooter, 1);
				}
			}
		}
	}

	/**
	 * Always removes the view as a footer; it does nothing for other adapters.
	 */
	public void removeFromAdapter(RecyclerView mRecyclerView, View mHeaderFooter) {
		RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
		if (mAdapter != null && mAdapter instanceof HeaderFooterAdapter) {
			((HeaderFooterAdapter) mAdapter).removeFooterView(mHeaderFooter);
		}
	}

	/**
	 * Skipped for a null view or an adapter that is not a HeaderFooterAdapter; each call attaches
	 * a new ItemTouchHelper built from the factory's callback.
	 */
	public void enableItemTouchHelper(RecyclerView mRecyclerView, boolean enableDrag, boolean enableSwipe) {
		if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof HeaderFooterAdapter)) {
			return;
		}
		ItemTouchHelper.Callback callback = TouchCallbackFactory.create(mRecyclerView, mRecyclerView.getLayoutManager(), enableDrag, enableSwipe);
		ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(mRecyclerView);
	}
}
