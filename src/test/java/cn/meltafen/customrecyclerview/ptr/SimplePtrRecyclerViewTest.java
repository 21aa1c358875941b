/*
 * Robolectric tests that drive a SimplePtrRecyclerView and an ItemTouchHelper callback with real
 * touch and adapter calls. Items is a plain adapter whose swap and remove methods are where the
 * callback's moves and swipes end up, and HeaderFooterAdapter wraps it in both tests. Every touch
 * is followed by one frame of main-looper time, because the views react to events only as queued
 * work runs. The first test pulls down, finishes the refresh animation by reflection and then
 * scrolls to the end. The second test checks that adapter positions, shifted by the wrapper, reach
 * the right data rows.
 */
package cn.meltafen.customrecyclerview.ptr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.*;
import android.support.v7.widget.*;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.*;
import android.widget.TextView;
import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.animators.FadeItemAnimator;
import cn.meltafen.customrecyclerview.listeners.*;
import cn.meltafen.customrecyclerview.touch.TouchCallbackFactory;
import cn.meltafen.customrecyclerview.util.RecyclerViewUtils;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SimplePtrRecyclerViewTest {
    /** 被包装的列表：拖动交换、滑删移除 */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollListener {
        final List<String> data = new ArrayList<>();

        Items(int n) { for (int i = 0; i < n; i++) data.add("item" + i); }
        public int getItemCount() { return data.size(); }
        public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText(data.get(pos)); }
        /**
         * Swaps the two rows and then announces the move, so the list and the adapter never
         * disagree on the order.
         */
        public void onScrolled(int from, int to) { Collections.swap(data, from, to); notifyItemMoved(from, to); }
        /**
         * Removes the row at pos and announces only that removal; the rows below it move up one
         * index.
         */
        public void onScrollStateChanged(int pos) { data.remove(pos); notifyItemRemoved(pos); }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView v = new TextView(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
            return new RecyclerView.ViewHolder(v) {};
        }
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Advances the main looper's clock by ms and runs what falls due, including animations and
     * posted callbacks.
     */
    private static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    private static void touch(ViewGroup v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Every event uses x = 50, and down time equals event time, so each event stands on its
        // own without a gesture history.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
        // Sixteen milliseconds is roughly one frame, enough for the view to handle what the event
        // queued.
        idle(16);
    }

    @Test
    public void pullToRefreshAndLoadMoreCallTheirListeners() throws Exception {
        SimplePtrRecyclerView ptr = new SimplePtrRecyclerView(activity);
        ptr.setLayoutManager(new LinearLayoutManager(activity));
        ptr.setAdapter(new HeaderFooterAdapter(new Items(30)));
        int[] calls = new int[2];
        ptr.setOnRefreshListener((RefreshListener) () -> calls[0]++);
        ptr.setOnLoadMoreListener(() -> calls[1]++);
        activity.setContentView(ptr);
        idle(100);
        // The refresh layout holds the list and the refresh circle view, and their order is not
        // fixed, so the list is whichever child is a RecyclerView.
        RecyclerView rv = (RecyclerView) (ptr.getChildAt(0) instanceof RecyclerView ? ptr.getChildAt(0) : ptr.getChildAt(1));

        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // Moves from y = 40 to 400 in steps of 30 (13 moves), a pull of 390 pixels from the down
        // at y = 10.
        for (int y = 40; y <= 400; y += 30) touch(ptr, MotionEvent.ACTION_MOVE, y);
        touch(ptr, MotionEvent.ACTION_UP, 400);
        assertTrue(ptr.isRefreshing());
        // Robolectric不绘制：替它结束下拉圆圈的动画，SwipeRefreshLayout随即回调onRefresh
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Calls onAnimationEnd on the child that is not the list, which is the refresh circle
        // view.
        end.invoke(ptr.getChildAt(0) == rv ? ptr.getChildAt(1) : ptr.getChildAt(0));
        assertEquals(1, calls[0]);
        // Ends the refresh before the scroll, so the load-more that follows is a separate gesture.
        ptr.refreshComplete();

        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Five seconds is enough for the smooth scroll to reach the last row; the load-more
        // listener is expected to have run exactly once.
        idle(5000);
        assertEquals(1, calls[1]);
    }

    @Test
    public void touchCallbackMovesAndSwipesAdapterData() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        Items items = new Items(4);
        rv.setAdapter(new HeaderFooterAdapter(items));
        // Passes a TextView to setFullSpan. The assertions below expect adapter position 0 to be
        // something other than a data row, with data index = adapter position - 1.
        RecyclerViewUtils.getInstance().setFullSpan(rv, new TextView(activity));
        rv.setItemAnimator(new FadeItemAnimator());
        activity.setContentView(rv);
        idle(1000);
        ItemTouchHelper.Callback cb = TouchCallbackFactory.create(rv, rv.getLayoutManager(), true, true);

        // Moving adapter position 0 is refused and leaves the data unchanged.
        assertFalse(cb.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1)));
        // Adapter positions 1 and 2 are data rows 0 and 1, so the swap gives item1, item0, item2,
        // item3.
        assertTrue(cb.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(2)));
        assertEquals(Arrays.asList("item1", "item0", "item2", "item3"), items.data);
        idle(1000);
        View swiped = rv.findViewHolderForAdapterPosition(1).itemView;
        // Swiping adapter position 1 removes data row 0, which after the swap is item1.
        cb.onSwiped(rv.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        assertEquals(Arrays.asList("item0", "item2", "item3"), items.data);
        idle(2000);
        assertNull(swiped.getParent());
        // After the removal, adapter position 3 is data row 2, which is item3.
        assertEquals("item3", ((TextView) rv.findViewHolderForAdapterPosition(3).itemView).getText());
    }
}
