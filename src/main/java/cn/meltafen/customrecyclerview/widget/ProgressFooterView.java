/*
 * Serves as a load-more footer with two states: finished, with the spinner hidden and one text
 * shown, and loading, with the spinner visible and another text. It finds its spinner and label by
 * their position among its children on every layout pass. Because of this, onStart and onEnd work
 * only after the first layout.
 */
package cn.meltafen.customrecyclerview.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.meltafen.customrecyclerview.listeners.AnimatorStateListener;

/**
 * <pre>
 *     描述  : 上啦加载动画
 * </pre>
 */
public class ProgressFooterView extends FrameLayout implements AnimatorStateListener {

    private ProgressBar progressBar;//加载圈
    private TextView textView;//文字
    private String showText;//全部显示文字
    private String loadMoreText;//正在加载

    public ProgressFooterView(Context context) {
        super(context);
    }

    public ProgressFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Expects child 0 to be a FrameLayout whose first child is a LinearLayout holding the
        // ProgressBar at index 0 and the TextView at index 1. Any other structure makes these
        // casts throw ClassCastException.
        progressBar = (ProgressBar) ((LinearLayout) ((FrameLayout) this.getChildAt(0)).getChildAt(0)).getChildAt(0);
        textView = (TextView) ((LinearLayout) ((FrameLayout) this.getChildAt(0)).getChildAt(0)).getChildAt(1);
    }

    /**
     * Only stores the text; it is shown on the next onStart.
     */
    public void setOnShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Only stores the text; it is shown on the next onEnd.
     */
    public void setOnLoadMoreText(String loadMoreText) {
        this.loadMoreText = loadMoreText;
    }

    @Override
    public void onStart() {
        // INVISIBLE keeps the spinner's space, so the label does not shift when switching between
        // the two states.
        progressBar.setVisibility(View.INVISIBLE);
        textView.setText(showText);
    }

    @Override
    public void onEnd() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadMoreText);
    }
}
