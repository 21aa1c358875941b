/*
 * Chooses the ItemTouchHelper callback for a RecyclerView from the given layout manager. Both
 * callbacks receive the view's current adapter as a ScrollListener.
 */
package cn.meltafen.customrecyclerview.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.meltafen.customrecyclerview.listeners.ScrollListener;

/**
 * <pre>
 *     描述  : 触摸监听工厂
 * </pre>
 */

public class TouchCallbackFactory {

    private static final String TAG = "ItemTouchHelperFactory" ;

    /**
     * Reads rv's adapter at call time, so the adapter must already be set. The layout manager
     * tested is the argument, not the one attached to rv.
     */
    public static ItemTouchHelper.Callback create(RecyclerView rv, RecyclerView.LayoutManager layoutManager, boolean dragEnabled, boolean swipeEnabled) {
        ItemTouchHelper.Callback callback;
        //按布局类型选择回调
        if ((layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
                && rv.getAdapter() instanceof ScrollListener) {
            // Grid is checked first because GridLayoutManager is a subclass of LinearLayoutManager
            // and would otherwise get the linear callback.
            callback = new GridTouchCallback((ScrollListener) rv.getAdapter(), dragEnabled, swipeEnabled);
        } else if (layoutManager instanceof LinearLayoutManager && rv.getAdapter() instanceof ScrollListener) {
            callback = new LinearTouchCallback((ScrollListener) rv.getAdapter(), dragEnabled, swipeEnabled);
        } else {
            // Also thrown when the adapter does not implement ScrollListener, even if the layout
            // manager is supported.
            throw new RuntimeException("invalid LayoutManager!it must be linear,grid or staggered");
        }
        return callback;
    }
}
