/*
 * Extends ListView with an optional SectionIndexOverlay that is drawn over the list, gets first
 * chance at touch events, and follows size changes. setFastScrollEnabled creates or drops the
 * overlay, and every override checks for null, so with the overlay off the list behaves as a plain
 * ListView.
 */
package com.daltafen.aolaigo.ui.category.index;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 右侧带首字母索引条(SectionIndexOverlay)的 ListView：拖动索引条跳到该字母的第一项。
 */
public class IndexableListView extends ListView {

	private SectionIndexOverlay overlay;

	public IndexableListView(Context context) {
		super(context);
	}

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 打开/关闭索引条，indexer 提供字母和每个字母的起始位置 */
	public void setFastScrollEnabled(boolean enabled, SectionIndexer indexer) {
		if (enabled) {
			overlay = new SectionIndexOverlay(getContext(), this, indexer);
			// Uses the current size, which is 0 if this runs before layout; onSizeChanged passes
			// the real size afterwards.
			overlay.setBounds(getWidth(), getHeight(), 0, 0);
			overlay.show();
		} else if (overlay != null) {
			overlay.hide();
			overlay = null;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing after super puts the overlay on top of the list rows.
		super.draw(canvas);
		if (overlay != null) {
			overlay.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (overlay != null) {
			// show runs on every touch before the overlay decides whether to consume the event; a
			// consumed event never reaches the list's own scrolling.
			overlay.show();
			if (overlay.onTouchEvent(ev)) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Passes both new and old sizes, so the overlay tracks rotations and relayouts.
		if (overlay != null) {
			overlay.setBounds(w, h, oldw, oldh);
		}
	}
}
