/*
 * Acts as a load-more footer text that shows one stored text on onStart and another on onEnd. The
 * two texts come only from the two setters.
 */
package cn.meltafen.customrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.meltafen.customrecyclerview.listeners.AnimatorStateListener;

/**
 * <pre>
 *     描述  : 自定义加载更多Bottom显示文字样式的控件
 * </pre>
 */
public class ShowLoadTextView extends TextView implements AnimatorStateListener {

    private String showState;
    private String loadMoreState;

    public ShowLoadTextView(Context context) {
        this(context, null);
    }

    public ShowLoadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowLoadTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onStart() {
        // Shows whatever setOnShowText last stored; before any call the field is null.
        setText(showState);
    }

    @Override
    public void onEnd() {
        // Shows whatever setOnLoadMoreText last stored.
        setText(loadMoreState);
    }

    /**
     * 显示所有后显示的文字
     *
     * @param showText 显示文字
     */
    public void setOnShowText(String showText) {
        this.showState = showText;
    }

    /**
     * 正在加载
     *
     * @param loadMoreText 正在加载显示的文字
     */
    public void setOnLoadMoreText(String loadMoreText) {
        this.loadMoreState = loadMoreText;
    }
}
