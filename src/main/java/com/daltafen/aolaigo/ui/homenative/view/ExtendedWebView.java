/*
 * A WebView that reports whether its page can still scroll left or right, worked out from its
 * horizontal scroll offset, range and extent.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
	public ExtendedWebView(Context context) {
		super(context);
	}

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// direction < 0 checks scrolling to the left, otherwise to the right
	public boolean canScrollHorizontal(int direction) {
		final int offset = computeHorizontalScrollOffset();
		// The scrollable distance is content width minus visible width, and zero means the page
		// fits. Example for the right side: with range 1000 and extent 400 the distance is 600, so
		// an offset of 599 already counts as the end.
		final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		if (range == 0) {
			return false;
		}
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}
	}

}
