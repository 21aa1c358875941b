/*
 * Gives the custom RecyclerView a default pull-to-refresh header: if no header was set before it
 * is attached to a window, it inflates simple_header and installs it. The two setters return the
 * view for chaining. Each one posts its work to the view's message queue. The posted work walks
 * the shared pullGestureListeners list and restyles only the status-text or arrow-image widgets it
 * finds there.
 */
package cn.meltafen.customrecyclerview.ptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import cn.meltafen.customrecyclerview.R;
import cn.meltafen.customrecyclerview.listeners.ItemClickListener;
import cn.meltafen.customrecyclerview.listeners.PullGestureListener;
import cn.meltafen.customrecyclerview.widget.ArrowImageView;
import cn.meltafen.customrecyclerview.widget.StatusTextView;

/**
 * 带有默认下拉刷新Header的RecyclerView
 */
public class SimplePtrRecyclerView extends CustomRecyclerView
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {
    private static final String TAG = "WdSimplePtrContainer";

    public SimplePtrRecyclerView(Context context) {
        this(context, null);
    }

    public SimplePtrRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePtrRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The default is used only when nothing set a header before attaching and a header
        // container exists, so a header supplied by the caller is kept.
        if (!headerViewSet && headerContainer != null) {
            // attachToRoot is false: the inflated view takes its layout params from this view but
            // is added only through setHeaderView.
            View mSimpleHeader = LayoutInflater.from(getContext()).inflate(R.layout.simple_header, this, false);
            setHeaderView(mSimpleHeader);
        }
    }

    public SimplePtrRecyclerView setRefreshTexts(final String[] texts) {
        // Posting defers the loop until the UI thread runs the queue, so it sees the listeners
        // present then, not at call time. texts needs at least three entries, in the order pull,
        // release and refreshing, or the runnable throws ArrayIndexOutOfBoundsException on the UI
        // thread.
        this.post(new Runnable() {
            @Override
            public void run() {
                for (PullGestureListener mListener : SimplePtrRecyclerView.this.pullGestureListeners) {
                    if (mListener instanceof StatusTextView) {
                        ((StatusTextView) mListener).setPullToRefreshText(texts[0]);
                        ((StatusTextView) mListener).setReleaseToRefreshText(texts[1]);
                        ((StatusTextView) mListener).setOnRefreshText(texts[2]);
                    }
                }
            }
        });
        return this;
    }

    public SimplePtrRecyclerView setRefreshDrawables(final int[] drawables) {
        // Same deferral as setRefreshTexts. drawables needs two resource ids, pull first and
        // release second, each resolved through the context's resources only when the runnable
        // runs.
        this.post(new Runnable() {
            @Override
            public void run() {
                for (PullGestureListener mListener : SimplePtrRecyclerView.this.pullGestureListeners) {
                    if (mListener instanceof ArrowImageView) {
                        ((ArrowImageView) mListener).setPullToRefreshDrawable
                                (SimplePtrRecyclerView.this.getContext().getResources().getDrawable(drawables[0]));
                        ((ArrowImageView) mListener).setReleaseToRefreshDrawable(
                                SimplePtrRecyclerView.this.getContext().getResources().getDrawable(drawables[1]));
                    }
                }
            }
        });
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
