/*
 * Draws a horizontal track with eight evenly spaced marks and two cursors whose positions are mark
 * indexes, with leftIndex kept below rightIndex. nearestIndex maps a touch to the closest mark
 * using xOf, the pixel position of each index. The cursor picked on touch-down then moves through
 * moveCursor, which stores the index and reports a percent and the mark text to the listener.
 * onDraw reads only the two indexes, so every change is followed by invalidate.
 */
package com.daltafen.aolaigo.ui.category.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间滑杆：一条带刻度的线和左右两个游标，游标停在刻度上，
 * 游标所在刻度变化时回调(百分比位置, 刻度文字)。
 */
public class RangeSeekbar extends View {

    /**
     * Eight marks give seven equal gaps; both xOf and the percent math divide by MARKS.length - 1,
     * so adding or removing a mark rescales both.
     */
    private static final String[] MARKS = {"0", "100", "300", "500", "1000", "2000", "5000", "9000以上"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int leftIndex = 0;
    private int rightIndex = MARKS.length - 1;
    /**
     * -1 means no drag is active, so MOVE events arriving after an UP change nothing.
     */
    private int dragging = -1; // 0 左游标, 1 右游标
    private OnCursorChangeListener listener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    /** 两个游标回到两端 */
    public void setReset() {
        // always is true, so both cursors notify the listener even if they already sit at the
        // ends. Left is set before right, and moveCursor skips the ordering checks that touch
        // handling applies.
        moveCursor(true, 0, true);
        moveCursor(false, MARKS.length - 1, true);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers. Height asks for 48 dp, for example 96 px at
        // density 2, but resolveSize lets an exact spec, or a smaller at-most spec, win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    private float radius() {
        // Cursor radius of 10 dp, also used as an inset so a cursor at either end is not clipped.
        return 10 * density;
    }

    private float xOf(int index) {
        float start = radius() + getPaddingLeft();
        float end = getWidth() - getPaddingRight() - radius();
        // Example: width 720, density 2 and no padding give start 20 and end 700, so index 3 sits
        // at 20 + 680*3/7, about 311.4 px.
        return start + (end - start) * index / (MARKS.length - 1);
    }

    private int nearestIndex(float x) {
        int best = 0;
        for (int i = 1; i < MARKS.length; i++) {
            // Strict less-than keeps the lower index when a touch is exactly between two marks.
            if (Math.abs(xOf(i) - x) < Math.abs(xOf(best) - x)) {
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(xOf(0), y, xOf(MARKS.length - 1), y, paint);
        // The highlight between the cursors is drawn after the grey track so it covers it; the
        // paint stays red for the mark dots and both cursors below.
        paint.setColor(Color.parseColor("#d61518"));
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int i = 0; i < MARKS.length; i++) {
            canvas.drawCircle(xOf(i), y, 2 * density, paint);
        }
        canvas.drawCircle(xOf(leftIndex), y, radius(), paint);
        canvas.drawCircle(xOf(rightIndex), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = nearestIndex(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie in distance the left cursor is chosen.
                dragging = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex)) ? 0 : 1;
                // Stops a scrolling parent from taking over the gesture while a cursor is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Also reached on DOWN, so a tap alone moves the chosen cursor. Strict comparisons
                // keep the cursors on different marks: with rightIndex 4, the left cursor stops at
                // 3.
                if (dragging == 0 && index < rightIndex) {
                    moveCursor(true, index, false);
                } else if (dragging == 1 && index > leftIndex) {
                    moveCursor(false, index, false);
                }
                invalidate();
                return true;
            default:
                // UP, CANCEL and every other action end the drag; returning true on all actions
                // keeps the gesture with this view.
                dragging = -1;
                return true;
        }
    }

    private void moveCursor(boolean left, int index, boolean always) {
        // Touch moves onto the mark a cursor already holds are dropped, so the listener fires only
        // on real changes.
        if (!always && index == (left ? leftIndex : rightIndex)) {
            return;
        }
        if (left) {
            leftIndex = index;
        } else {
            rightIndex = index;
        }
        if (listener != null) {
            // Integer division: index 3 gives 300/7 = 42, and index 7 gives 100.
            int percent = index * 100 / (MARKS.length - 1);
            if (left) {
                listener.onLeftCursorChanged(percent, MARKS[index]);
            } else {
                listener.onRightCursorChanged(percent, MARKS[index]);
            }
        }
    }

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int percent, String mark);

        void onRightCursorChanged(int percent, String mark);
    }
}
