/*
 * Drives load-more for a footer view. attachFooter collects the footer and its direct children
 * that implement AnimatorStateListener, adds the footer to a HeaderFooterAdapter and registers one
 * shared scroll listener. onScrolled records whether the last item is visible, and
 * onScrollStateChanged calls onLoadMore when scrolling goes idle at the end, provided
 * loadMoreEnabled is set and the owning view allows more loading. Each load, whether from a scroll
 * or a footer click, clears loadMoreEnabled and calls onEnd on the collected listeners.
 * resetFooter sets it again and calls onStart on them.
 */
package cn.meltafen.customrecyclerview.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.meltafen.customrecyclerview.listeners.AnimatorStateListener;
import cn.meltafen.customrecyclerview.listeners.LoadMoreListener;
import cn.meltafen.customrecyclerview.ptr.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门处理上拉加载动画以及滚动监听
 */
public class FooterUtils {

	private static final String TAG = "FooterUtils";
	private LoadMoreListener loadMoreListener;

	private List<AnimatorStateListener> footerViews;
	private boolean scrolledToEnd = false;
	private boolean loadMoreEnabled = true;

	/**
	 * Cleared on the first onScrolled and never set again, not even by reattachFooter, so only the
	 * very first callback is ignored.
	 */
	private boolean skipFirstScroll = true;

	private CustomRecyclerView customRecyclerView;

	public FooterUtils(CustomRecyclerView customRecyclerView) {
		this.customRecyclerView = customRecyclerView;
	}

	public void attachFooter(RecyclerView mRecyclerView, View footerView, final LoadMoreListener listener) {
		this.loadMoreListener = listener;

		// The list is reused but emptied, so a second attach holds only the new footer's
		// listeners.
		if (footerViews != null) {
			footerViews.clear();
		}
		if (footerViews == null) {
			footerViews = new ArrayList<>();
		}
		if (footerView instanceof AnimatorStateListener) {
			footerViews.add((AnimatorStateListener) footerView);
		}
		// Only direct children are searched; deeper descendants are not collected.
		if (footerView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) footerView).getChildCount(); i++) {
				View childAt = ((ViewGroup) footerView).getChildAt(i);
				if (childAt instanceof AnimatorStateListener) {
					footerViews.add(((AnimatorStateListener) childAt));
				}
			}
		}
		// Adds the footer only if the adapter has none yet; in a grid it spans every column.
		RecyclerViewUtils.getInstance().setFullSpanUnlessLocked(mRecyclerView, footerView);
		// Removing before adding keeps exactly one registration when attach runs again on the same
		// RecyclerView.
		mRecyclerView.removeOnScrollListener(scrollListener);
		mRecyclerView.addOnScrollListener(scrollListener);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag stops a second load until resetFooter or reattachFooter sets it again;
				// a click ignores canLoadMore, unlike the scroll path.
				if (listener != null && loadMoreEnabled) {
					loadMoreEnabled = false;
					listener.onLoadMore();
					for (AnimatorStateListener footerView : footerViews) {
						footerView.onEnd();
					}
				}
			}
		});
		// Attaching leaves every collected listener in the onEnd state until resetFooter calls
		// onStart.
		for (AnimatorStateListener stateListener : footerViews) {
			stateListener.onEnd();
		}
	}

	public void reattachFooter(RecyclerView mRecyclerView, View footerView, final LoadMoreListener listener) {
		this.scrolledToEnd = false;
		this.loadMoreEnabled = true;
		attachFooter(mRecyclerView, footerView, listener);
	}

	public void resetFooter() {
		if (footerViews != null && footerViews.size() > 0) {
			for (AnimatorStateListener footerView : footerViews) {
				footerView.onStart();
			}
		}
		this.scrolledToEnd = false;
		this.loadMoreEnabled = true;
	}

	public void removeFooter(View mRecyclerView, View footerView) {
		if (mRecyclerView instanceof RecyclerView) {
			removeFooterFromAdapter(((RecyclerView) mRecyclerView), footerView);
		}
	}

	public static void removeFooterFromAdapter(RecyclerView mRecyclerView, View footerView) {
		RecyclerViewUtils.getInstance().removeFromAdapter(mRecyclerView, footerView);
	}

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// Acting only when scrolling settles to idle means one fling that reaches the end asks
			// for at most one load.
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& scrolledToEnd
					&& loadMoreEnabled
					&& customRecyclerView.canLoadMore()) {
				if (loadMoreListener != null) {
					loadMoreEnabled = false;
					loadMoreListener.onLoadMore();
					for (AnimatorStateListener footerView : footerViews) {
						footerView.onEnd();
					}
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			if (skipFirstScroll) {
				skipFirstScroll = false;
				return;
			}
			// Example: with 20 items, a last completely visible position of 19 gives 19 + 1 == 20,
			// so scrolledToEnd is set; a last row that is only partly visible leaves it false.
			if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount()) {
					scrolledToEnd = true;
				} else {
					scrolledToEnd = false;
				}
			} else {
				// This branch counts partly visible items, and only the last span's entry is
				// compared with the item count.
				int lastPositions[] = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
				if (lastPositions[lastPositions.length - 1] + 1 == recyclerView.getAdapter().getItemCount()) {
					scrolledToEnd = true;
				} else {
					scrolledToEnd = false;
				}
			}
		}
	};
}
