/*
 * Handles touches on a text view with clickable spans. A press on a span tints just that span, a
 * press elsewhere tints the whole view, and a release over the same span fires its onClick. The
 * pressed span and its highlight are kept in fields between the down and up events, and release
 * clears both before any click runs.
 */
package com.daltafen.aolaigo.ui.zone;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论里的名字链接：按下时给链接加背景色，抬起时回调链接；点在链接外时给整段文字加按下背景
 */
public class SpanClickMovementMethod extends BaseMovementMethod {
    /**
     * Both are color resource ids, resolved through the view's resources at press time.
     */
    private final int spanPressedColorRes;
    private final int textPressedColorRes;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBackground;

    public SpanClickMovementMethod(int spanPressedColorRes, int textPressedColorRes) {
        this.spanPressedColorRes = spanPressedColorRes;
        this.textPressedColorRes = textPressedColorRes;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedBackground = new BackgroundColorSpan(widget.getResources().getColor(spanPressedColorRes));
                    // The highlight covers the pressed link's own start and end, so only the link
                    // is tinted.
                    buffer.setSpan(pressedBackground, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    widget.setBackgroundColor(widget.getResources().getColor(textPressedColorRes));
                }
                // Returning true on every down keeps the later move and up events coming to this
                // method.
                return true;
            case MotionEvent.ACTION_UP:
                // Kept in a local because release nulls the field. The click fires only if the
                // finger lifts over that same span, so dragging off a link cancels it.
                ClickableSpan span = pressedSpan;
                release(widget, buffer);
                if (span != null && span == spanAt(widget, buffer, event)) {
                    span.onClick(widget);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                release(widget, buffer);
                return false;
            default:
                // Moves and other actions are consumed only while a span is pressed.
                return pressedSpan != null;
        }
    }

    private void release(TextView widget, Spannable buffer) {
        if (pressedBackground != null) {
            buffer.removeSpan(pressedBackground);
        }
        // Clears the whole-view tint that was set when the press missed every span.
        widget.setBackgroundColor(0);
        pressedSpan = null;
        pressedBackground = null;
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch point to layout coordinates by removing padding and adding scroll,
        // then maps it to a line and a character offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When several spans cover that offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
