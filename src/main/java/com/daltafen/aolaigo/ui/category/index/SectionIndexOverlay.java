/*
 * Draws a vertical strip of section labels at the right edge of a ListView, plus a large centered
 * box showing the label being touched, and scrolls the list to a section's position as the strip
 * is dragged. The host view must forward its draw and touch events, and it must call setBounds
 * before draw or onTouchEvent because both read bounds. Visibility runs through four states. show
 * starts a fade-in and a touch holds the strip shown. The handler then steps alpha every 10 ms and
 * invalidates the list, until a fade-out returns the strip to hidden.
 */
package com.daltafen.aolaigo.ui.category.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 首字母的提示框
 */
public class SectionIndexOverlay {
	
	/**
	 * Holds one of the STATE_ constants; only setState changes it.
	 */
	private int state;
	
	/**
	 * Index into sections of the label under the finger, or -1 while not dragging, which also
	 * suppresses the big centered box.
	 */
	private int selectedSection;
	private boolean dragging;
	private ListView listView;
	private SectionIndexer indexer;
	private String[] sections;
	
	private float density;
	private float scaledDensity;
	private float letterWidth;	
	private RectF bounds;
	private float padding; 
	private float margin;
	/**
	 * Fade level from 0 to 1 that scales the opacity of the strip's background and labels.
	 */
	private float alpha; 
	
	// View 宽度
	private int width;
	
	// View 高度
	private int height;	
	
	private static final int STATE_HIDDEN = 0;
	private static final int STATE_FADE_IN = 1;
	private static final int STATE_SHOWN   = 2;
	private static final int STATE_FADE_OUT = 3;
	
	public SectionIndexOverlay(Context context,ListView listView) {
		this.state = STATE_HIDDEN;
		this.selectedSection = -1;
		this.dragging = false;
		this.indexer = null;
		this.sections = null;
		
		density = context.getResources().getDisplayMetrics().density;
	    scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;
		letterWidth = 20 * density; 
		padding = 10 * density;
		margin = 5 * density;
	}
	
	public SectionIndexOverlay(Context context,ListView listView,SectionIndexer indexer) {
		this.state = STATE_HIDDEN;
		this.selectedSection = -1;
		this.dragging = false;
		this.indexer = null;
		this.sections = null;
		
		density = context.getResources().getDisplayMetrics().density;
	    scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;
		this.setIndexer(indexer);
		letterWidth = 20 * density; 
		padding = 10 * density;
		margin = 5 * density;
	}
	
	public void draw(Canvas canvas) {
		if (state == STATE_HIDDEN)
			return;
		
		Paint paint = new Paint();

		// draw background rounded rect
		paint.setColor(Color.BLACK);
		// At full alpha the background is black at 64 of 255, so the strip stays translucent.
		paint.setAlpha((int)(64 * alpha));
		paint.setAntiAlias(true);
		canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);

		if (sections == null || sections.length <= 0)
			return;
		
		// draw currently selected letter
		if (selectedSection >= 0) {
			Paint lightPaint = new Paint();
			lightPaint.setColor(Color.BLACK);
			lightPaint.setAlpha(96);
			lightPaint.setAntiAlias(true);
			lightPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
	
			Paint letterPaint = new Paint();
			letterPaint.setColor(Color.WHITE);
			letterPaint.setAntiAlias(true);
			letterPaint.setTextSize(50*scaledDensity);
	
			float m = letterPaint.measureText(sections[selectedSection]);
			// The box is a square whose side l is the big text's height plus a margin on each
			// side, centered in the view's width and height.
			float l = margin * 2 + letterPaint.descent() - letterPaint.ascent();
			RectF rect = new RectF((width - l) /2, (height - l) / 2, (width - l) / 2 + l, (height - l) / 2 + l);
			canvas.drawRoundRect(rect, 5 * density, 5 * density, lightPaint);
			// The baseline is the top plus the margin minus the ascent, since ascent is negative;
			// the one-pixel shifts nudge the glyph within the box.
			canvas.drawText(sections[selectedSection], rect.left + (l - m) / 2 - 1, rect.top + margin - letterPaint.ascent() + 1, letterPaint);
		}
		
		// draw letters
		Paint letterPaint = new Paint();
		letterPaint.setColor(Color.WHITE);
		letterPaint.setAlpha((int)(255 * alpha));
		letterPaint.setAntiAlias(true);
		letterPaint.setTextSize(12 * scaledDensity);
		
		float sh = bounds.height() - padding * 2;
		// Each label gets an equal slice of the strip minus its top and bottom padding; e.g. a 520
		// px strip with 10 px padding and 25 sections gives 20 px slices.
		float h = sh / sections.length;
		float stargetY = (h - (letterPaint.descent() - letterPaint.ascent())) / 2;
		
		for (int i=0; i<sections.length; i++) {
			float xPos = (letterWidth - letterPaint.measureText(sections[i])) / 2;
			float yPos = padding + h * i + stargetY;
			canvas.drawText(sections[i], bounds.left + xPos, bounds.top + yPos - letterPaint.ascent(), letterPaint);
		}
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The strip captures a press only while it is visible; entering SHOWN cancels any
			// pending fade frame.
			if (state != STATE_HIDDEN && isTouchOnBar(event.getX(), event.getY())) {
				setState(STATE_SHOWN);
				dragging = true;
				selectedSection = getSectionForY(event.getY());
				listView.setSelection(indexer.getPositionForSection(selectedSection));
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				if (isTouchOnBar(event.getX(), event.getY())) {
					selectedSection = getSectionForY(event.getY());
					listView.setSelection(indexer.getPositionForSection(selectedSection));
				}
				
				// Moves are consumed for the whole drag, even when the finger leaves the strip,
				// but the selection updates only while the finger is on it.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				selectedSection = -1;
			}
			
			// Lifting the finger starts FADE_OUT, whose first frame waits 3000 ms.
			if (state == STATE_SHOWN)
				setState(STATE_FADE_OUT);
			
			break;
		}
		// Releases and presses off the strip return false, so the list still handles them.
		return false;
	}
	
	/**
	 * 
	 * @param w view的宽度
	 * @param h view的高度
	 */
	public void setBounds(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		// The strip is letterWidth wide and inset by padding from the right, top and bottom edges.
		bounds = new RectF(w - padding - letterWidth,  padding, w - padding, h - padding);
	}
	
	public void show() {
		// From FADE_OUT this re-enters the same state, which resets alpha to full and restarts the
		// 3000 ms delay.
		if (state == STATE_HIDDEN)
			setState(STATE_FADE_IN);
		else if (state == STATE_FADE_OUT)
			setState(STATE_FADE_OUT);
	}
	
	public void hide() {
		if (state == STATE_SHOWN)
			setState(STATE_FADE_OUT);
	}
	
	public void setIndexer(SectionIndexer indexer) {
		// A null indexer fails the instanceof test and is ignored; the sections array must really
		// be a String[] or the cast throws.
		if (indexer instanceof SectionIndexer) {
			this.indexer = indexer;
			this.sections = (String[])this.indexer.getSections();
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			double velocity;
			
			switch (state) {
			case STATE_FADE_IN:
				velocity = 0.2;
				// Each frame closes a fifth of the gap to 1 (0, 0.2, 0.36, 0.488 and so on) and
				// passes 0.9 on the eleventh frame.
				alpha += velocity * (1-alpha);
				if (alpha > 0.9f) {
					alpha = 1.0f;
					setState(STATE_SHOWN);
				}
				listView.invalidate();
				// This frame is scheduled even after the switch to SHOWN, so the SHOWN case runs
				// about 10 ms later and starts the fade-out.
				scheduleFrame(10);
				break;
			case STATE_SHOWN:
				setState(STATE_FADE_OUT);
				break;
			case STATE_FADE_OUT:
				velocity = 0.2;
				// Each frame keeps four fifths of alpha, so starting from 1 it drops below 0.1
				// after eleven frames.
				alpha -= velocity * alpha;
				if (alpha < 0.1f) {
					alpha = 0.0f;
					setState(STATE_HIDDEN);
				}
				listView.invalidate();
				// After HIDDEN is reached this still posts one frame, which matches no case and
				// does nothing.
				scheduleFrame(10);
				break;
			}
		}
	};
	
	private void setState(int state) {
		// Values outside the four states are ignored.
		if (state < STATE_HIDDEN || state > STATE_FADE_OUT)
			return;
		
		this.state = state;
		switch (this.state) {
		case STATE_HIDDEN:
			handler.removeMessages(0);
			break;
		case STATE_FADE_IN:
			alpha = 0.0f;
			scheduleFrame(0);
			break;
		case STATE_SHOWN:
			handler.removeMessages(0);
			break;
		case STATE_FADE_OUT:
			alpha = 1.0f;
			scheduleFrame(3000);			
			break;
		}
	}
	
	private boolean isTouchOnBar(float x, float y) {
		// There is no right-edge check: any x at or to the right of the strip's left edge counts
		// while y is within the strip.
		if (x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height())
			return true;
		return false;
	}
	
	private int getSectionForY(float y){
 		if (sections == null || sections.length == 0)
 			return 0;
 		
		if (y < bounds.top + padding) {
			return 0;
		}
		// Touches in the top padding map to the first section, and touches in the bottom padding
		// map to the last.
		if (y >= bounds.top + bounds.height() - padding)
			return sections.length - 1;
		
		// E.g. with the strip top at 10, padding 10 and 20 px slices, y 75 gives (75 - 20) / 20 =
		// 2.75, which truncates to section 2.
		return (int)((y - bounds.top - padding) / ((bounds.height() - 2 * padding) / sections.length));		
	}
	
	private void scheduleFrame(long millis) {
		// Removing the pending message first keeps at most one frame queued.
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + millis);
	}
}
