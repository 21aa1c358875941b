/*
 * Draws a countdown as two-digit fields for days, hours, minutes, seconds and hundredths of a
 * second. Each field can be followed by a text label and is drawn either as plain text or inside a
 * filled rounded box crossed by a thin divider line. The constructor reads the styled attributes,
 * builds the paints, measures the labels and lays out the boxes, in that order because each step
 * uses the results of the one before. start runs a CountDownTimer that ticks every 10 ms. Each
 * tick splits the remaining time into the five fields through updateTime and invalidates the view,
 * and onDraw renders the fields. The end listener runs when the timer finishes, and detaching the
 * view from its window cancels the timer.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.aolaigo.R;

/**
 * 描述： 倒计时View
 */
public class CountdownView extends View {
    private Context context;

    /** 时 分 秒数盒内的字体颜色 */
    private int boxTextColor;
    /** 时 分 秒 毫秒盒内的背景颜色 如果需要透明色 可以这样写 #30000000*/
    private int boxBackgroundColor;
    /** 时 分 秒数盒内的字体大小 */
    private float boxTextSize;
    /** 时 分 秒见数字的分隔颜色 */
    private int dividerColor;
    /** 时 分间 的分隔符颜色 */
    private int labelColor;
    /** 时 分 间的分隔符大小 */
    private float labelTextSize;
    /** 是否只显示文本 不显示 边框颜色 */
    private boolean textOnly;
    /** 是否显示 天 模块*/
    private boolean showDay;

    /**
     * 是否显示 时 模块
     */
    private boolean showHour;
    /**
     * 是否显示 分 模块
     */
    private boolean showMinute;
    /**
     * 是否显示 毫秒模块
     */
    private boolean showMillisecond;
    /**
     * 是否显示 时分秒之间的分隔线
     */
    private boolean showDivider;
    /**
     * 边框的圆角半径
     */
    private float boxCornerRadius;
    // 默认的分隔符 ...
    private String defaultText;

    /**
     * False when no first_label is given; in that case no field can borrow a default label.
     */
    private boolean hasDefaultText;

    /**
     * Read from label_gravity, default 1. It is used only in text-only mode, to pick the label
     * baseline.
     */
    private int gravityMode;

    /**
     * Remaining time split by updateTime. days counts whole days with no upper bound.
     */
    private int days, hours, minutes, seconds, milliseconds;

    private String dayText;
    private String hourText;
    private String minuteText;
    private String secondText;
    private String millisecondText;

    /**
     * Pixel widths of the labels drawn after each field. A zero width means that label is not
     * drawn and adds no width in onMeasure.
     */
    private float dayTextWidth;
    private float hourTextWidth;
    private float minuteTextWidth;
    private float secondTextWidth;
    private float millisecondTextWidth;
    /**
     * Side of each square box: the width of "00" in the box text paint plus 8 dp of padding.
     */
    private float boxSize;
    private Paint boxTextPaint;
    private Paint labelPaint;
    private Paint boxPaint;
    private Paint dividerPaint;
    private float textHeight;
    private float textWidth;
    /**
     * Whole-pixel stroke width of the divider line, from 0.5 dp rounded by dp2px.
     */
    private int dividerWidth;

    private RectF dayBox;
    private RectF hourBox;
    private RectF minuteBox;
    private RectF secondBox;
    private RectF millisecondBox;

    /**
     * Baselines that centre the box digits and the labels vertically in a box. In text-only mode
     * only labelBaseline is set.
     */
    private float boxTextBaseline;
    private float labelBaseline;

    /**
     * At most one timer is referenced; start cancels the previous one before creating another.
     */
    private CountDownTimer timer;
    private CountdownEndListener endListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 属性按 R.styleable.CountdownView 中的下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        boxBackgroundColor = typedArray.getColor(R.styleable.CountdownView_box_color, Color.DKGRAY);
        boxCornerRadius = typedArray.getDimension(R.styleable.CountdownView_corner_radius, 0);
        showDivider = typedArray.getBoolean(R.styleable.CountdownView_show_divider, true);
        dividerColor = typedArray.getColor(R.styleable.CountdownView_divider_color, Color.parseColor("#30FFFFFF"));
        boxTextSize = typedArray.getDimension(R.styleable.CountdownView_time_text_size, sp2px(12));
        boxTextColor = typedArray.getColor(R.styleable.CountdownView_time_text_color, Color.WHITE);
        // textOnly is read from the compact attribute; when true, no boxes, dividers or box rects
        // are used.
        textOnly = typedArray.getBoolean(R.styleable.CountdownView_compact, false);

        showDay = typedArray.getBoolean(R.styleable.CountdownView_show_day,false);

        showHour = typedArray.getBoolean(R.styleable.CountdownView_show_hour, true);
        showMinute = typedArray.getBoolean(R.styleable.CountdownView_show_minute, true);
        showMillisecond = typedArray.getBoolean(R.styleable.CountdownView_show_millisecond, false);
        labelTextSize = typedArray.getDimension(R.styleable.CountdownView_label_text_size, sp2px(12));
        labelColor = typedArray.getColor(R.styleable.CountdownView_label_text_color, Color.BLACK);
        defaultText = typedArray.getString(R.styleable.CountdownView_first_label);
        dayText = typedArray.getString(R.styleable.CountdownView_day_label);
        hourText = typedArray.getString(R.styleable.CountdownView_hour_label);
        minuteText = typedArray.getString(R.styleable.CountdownView_minute_label);
        secondText = typedArray.getString(R.styleable.CountdownView_second_label);
        millisecondText = typedArray.getString(R.styleable.CountdownView_millisecond_label);
        gravityMode = typedArray.getInt(R.styleable.CountdownView_label_gravity, 1);
        typedArray.recycle();

        // initPaints must come first because measureLabels measures with labelPaint. The "00"
        // bounds must be known before layoutBoxes, which needs boxSize.
        initPaints();
        measureLabels();

        Rect boxTextBounds = new Rect();
        boxTextPaint.getTextBounds("00", 0, 2, boxTextBounds);
        textWidth = boxTextBounds.width();
        textHeight = boxTextBounds.height();
        // If "00" measures 20 px wide at density 2, dp2px(2) is 4, so boxSize = 20 + 4 * 4 = 36
        // px.
        boxSize = textWidth + dp2px(2) * 4;
        layoutBoxes();
    }

    private void initPaints() {
        // init box text paint
        boxTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxTextPaint.setColor(boxTextColor);
        boxTextPaint.setTextAlign(Paint.Align.CENTER);
        boxTextPaint.setTextSize(boxTextSize);

        // init label paint
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);

        // init box style
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(boxBackgroundColor);

        // init divider paint
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        // At density 2, dp2px(0.5f) = (int)(1 + 0.5) = 1 px. At density 1 it is (int)(0.5 + 0.5) =
        // 1 px as well.
        dividerWidth = dp2px(0.5f);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    private void measureLabels() {
        float defaultTextWidth = 0;
        hasDefaultText = true;
        // first_label is the fallback label for the shown day, hour and minute fields whose own
        // label is empty.
        if(TextUtils.isEmpty(defaultText)) {
            hasDefaultText = false;
        } else {
            defaultTextWidth = labelPaint.measureText(defaultText);
        }

        if(showDay){
            if(!TextUtils.isEmpty(dayText)) {
                dayTextWidth = labelPaint.measureText(dayText);
            } else {
                // A shown field with no label of its own borrows the default text and its
                // already-measured width. Without default text, the width stays 0 and no label is
                // drawn.
                if(hasDefaultText) {
                    dayText = defaultText;
                    dayTextWidth = defaultTextWidth;
                }
            }
        }

        if(showHour) {
            if(!TextUtils.isEmpty(hourText)) {
                hourTextWidth = labelPaint.measureText(hourText);
            } else {
                if(hasDefaultText) {
                    hourText = defaultText;
                    hourTextWidth = defaultTextWidth;
                }
            }
        }

        if(showMinute) {
            if(!TextUtils.isEmpty(minuteText)) {
                minuteTextWidth = labelPaint.measureText(minuteText);
            } else {
                if(hasDefaultText) {
                    minuteText = defaultText;
                    minuteTextWidth = defaultTextWidth;
                }
            }
        }

        // The seconds label is measured whenever it is set, whatever the flags are. It borrows the
        // default only when milliseconds are shown, so by default the default label is placed
        // between fields and not after the last one.
        if(!TextUtils.isEmpty(secondText)) {
            secondTextWidth = labelPaint.measureText(secondText);
        } else {
            if(showMillisecond && hasDefaultText) {
                secondText = defaultText;
                secondTextWidth = defaultTextWidth;
            }
        }

        // A millisecond label is measured only when milliseconds are shown and there is no default
        // label. In every other case its width stays 0 and it is never drawn.
        if(showMillisecond && !hasDefaultText) {
            if(!TextUtils.isEmpty(millisecondText)) {
                millisecondTextWidth = labelPaint.measureText(millisecondText);
            }
        }
    }

    /**
     * Called from the constructor and the show setters, so boxes and baselines reflect the current
     * show flags and the labels as read from the attributes.
     */
    private void layoutBoxes() {
        // Each shown box starts where the previous box plus its label width ended; the seconds box
        // is always placed.
        if(!textOnly) {
            float left = 0;
            if(showDay) {
                dayBox = new RectF(left, 0, left + boxSize, boxSize);
                left = left + boxSize + dayTextWidth;
            }

            if(showHour) {
                hourBox = new RectF(left, 0, left + boxSize, boxSize);
                left = left + boxSize + hourTextWidth;
            }

            if(showMinute) {
                minuteBox = new RectF(left, 0, left + boxSize, boxSize);
                left = left + boxSize + minuteTextWidth;
            }

            secondBox = new RectF(left, 0, left + boxSize, boxSize);
            if(showMillisecond) {
                left = left + boxSize + secondTextWidth;
                millisecondBox = new RectF(left, 0, left + boxSize, boxSize);
            }

            Paint.FontMetrics fontMetrics = boxTextPaint.getFontMetrics();
            // Centres the font box vertically in the box. With boxSize 36 and font metrics top -20
            // and bottom 5: (36 - 5 - 20) / 2 = 5.5, then 5.5 + 20 = 25.5 px. The same formula is
            // used for the labels with their own metrics.
            boxTextBaseline = secondBox.top + (secondBox.bottom - secondBox.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            Paint.FontMetrics textFontMetrics = labelPaint.getFontMetrics();
            labelBaseline = secondBox.top + (secondBox.bottom - secondBox.top - textFontMetrics.bottom + textFontMetrics.top)/2 - textFontMetrics.top;
        } else {
            Paint.FontMetrics textFontMetrics = labelPaint.getFontMetrics();
            float baselineHeight = textFontMetrics.bottom - textFontMetrics.top;
            // Mode 0 gives the full font height minus 12 px. Mode 1 centres the label's font box
            // within the digit height; for example, textHeight 16, font height 20 and bottom 4
            // give 16 + 2 - 4 = 14. Mode 2 reduces to the full font height. Any other value leaves
            // labelBaseline as it was.
            switch (gravityMode) {
                case 0:
                    labelBaseline = baselineHeight - 12;
                    break;
                case 1:
                    labelBaseline = textHeight - (textHeight - baselineHeight) / 2 - textFontMetrics.bottom;
                    break;
                case 2:
                    labelBaseline = textHeight - (textHeight - baselineHeight);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super is called for its contract, but the result is replaced below; the measure specs do
        // not limit the size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float width = textOnly ? textWidth : boxSize;
        // Every label width is summed, plus one unit for seconds and one unit per shown optional
        // field. With boxSize 36, only hours and minutes shown, and 10 px labels after hours,
        // minutes and seconds, the view is 30 + 36 * 3 = 138 px wide and 36 px high.
        float desireWidth = dayTextWidth + hourTextWidth + minuteTextWidth + secondTextWidth + millisecondTextWidth + width;

        if(showDay) {
            desireWidth = desireWidth + width;
        }

        if(showHour) {
            desireWidth = desireWidth + width;
        }

        if(showMinute) {
            desireWidth = desireWidth + width;
        }

        if(showMillisecond) {
            desireWidth = desireWidth + width;
        }

		int desireHeight = textOnly ? (int) textHeight : (int) boxSize;

        setMeasuredDimension((int) desireWidth, desireHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float radius = boxSize / 2;
        // The box's vertical middle, shifted by half the stroke. dividerWidth is an int, so a 1 px
        // stroke adds 1 / 2 = 0, and a 36 px box gets its line at y = 18.
        float DividerPoint = radius + dividerWidth / 2;
        if(textOnly) {
            // Digits sit on a baseline at the "00" height, which also matches the measured view
            // height in this mode.
            float baseline = textHeight;
            float offset = 0;
            if(showDay) {
                // Digits are centred textWidth / 2 past the running offset, and each label starts
                // right after its digits. The offset then advances by digit width plus label
                // width, as onMeasure counts it.
                canvas.drawText(formatTwoDigits(days), textWidth / 2, baseline, boxTextPaint);
                if(dayTextWidth > 0) {
                    canvas.drawText(dayText, textWidth, labelBaseline, labelPaint);
                }
                offset = offset + textWidth + dayTextWidth;
            }

            if(showHour) {
                canvas.drawText(formatTwoDigits(hours), offset + textWidth / 2, baseline, boxTextPaint);
                if(hourTextWidth > 0) {
                    canvas.drawText(hourText, offset + textWidth, labelBaseline, labelPaint);
                }
                offset = offset + textWidth + hourTextWidth;
            }

            if (showMinute) {
                canvas.drawText(formatTwoDigits(minutes), offset + textWidth / 2, baseline, boxTextPaint);
                if(minuteTextWidth > 0) {
                    canvas.drawText(minuteText, offset + textWidth, labelBaseline, labelPaint);
                }
                offset = offset + textWidth + minuteTextWidth;
            }

            canvas.drawText(formatTwoDigits(seconds), offset + textWidth / 2, baseline, boxTextPaint);
            if(secondTextWidth > 0) {
                canvas.drawText(secondText, offset + textWidth, labelBaseline, labelPaint);
            }

            if(showMillisecond) {
                offset = offset + textWidth + secondTextWidth;
                canvas.drawText(formatMillisecond(), offset + textWidth / 2, baseline, boxTextPaint);
                if(millisecondTextWidth > 0) {
                    canvas.drawText(millisecondText, offset + textWidth, labelBaseline, labelPaint);
                }
            }
        } else {
            float offset = 0;
            if(showDay){
                // The box rects come from layoutBoxes, while the divider and label positions come
                // from the running offset. The two agree because both advance by boxSize plus the
                // label width.
                canvas.drawRoundRect(dayBox, boxCornerRadius, boxCornerRadius, boxPaint);
                if(showDivider){
                    canvas.drawLine(0, DividerPoint, boxSize, DividerPoint, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(days), dayBox.centerX(), boxTextBaseline, boxTextPaint);
                if(dayTextWidth > 0) {
                    canvas.drawText(dayText, boxSize, labelBaseline, labelPaint);
                }
                offset = offset + boxSize + dayTextWidth;
            }

            if(showHour){
                canvas.drawRoundRect(hourBox, boxCornerRadius, boxCornerRadius, boxPaint);
                if(showDivider){
                    canvas.drawLine(offset, DividerPoint, offset + boxSize, DividerPoint, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(hours), hourBox.centerX(), boxTextBaseline, boxTextPaint);
                if(hourTextWidth > 0) {
                    canvas.drawText(hourText, offset + boxSize, labelBaseline, labelPaint);
                }
                offset = offset + boxSize + hourTextWidth;
            }

            if(showMinute) {
                canvas.drawRoundRect(minuteBox, boxCornerRadius, boxCornerRadius, boxPaint);
                if(showDivider){
                    canvas.drawLine(offset, DividerPoint, offset + boxSize, DividerPoint, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(minutes), minuteBox.centerX(), boxTextBaseline, boxTextPaint);
                if(minuteTextWidth > 0) {
                    canvas.drawText(minuteText, offset + boxSize, labelBaseline, labelPaint);
                }
                offset = offset + boxSize + minuteTextWidth;
            }

            canvas.drawRoundRect(secondBox, boxCornerRadius, boxCornerRadius, boxPaint);
            if(showDivider){
                canvas.drawLine(offset, DividerPoint, offset + boxSize, DividerPoint, dividerPaint);
            }
            canvas.drawText(formatTwoDigits(seconds), secondBox.centerX(), boxTextBaseline, boxTextPaint);
            if(secondTextWidth > 0) {
                canvas.drawText(secondText, offset + boxSize, labelBaseline, labelPaint);
            }
            if(showMillisecond){
                offset = offset + boxSize + secondTextWidth;
                canvas.drawRoundRect(millisecondBox, boxCornerRadius, boxCornerRadius, boxPaint);
                if(showDivider){
                    canvas.drawLine(offset, DividerPoint, offset + boxSize, DividerPoint, dividerPaint);
                }
                canvas.drawText(formatMillisecond(), millisecondBox.centerX(), boxTextBaseline, boxTextPaint);
                if(millisecondTextWidth > 0) {
                    canvas.drawText(millisecondText, offset + boxSize, labelBaseline, labelPaint);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks and the end callback once the view leaves its window.
        cancel();
    }

    public void start(long remainTime) {
        // Zero or negative time is ignored, and any timer already running keeps going.
        if(remainTime <= 0){
            return;
        }
        // Fills the fields at once so the first frame shows the full time before the first tick
        // arrives.
        updateTime(remainTime);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Ticks every 10 ms, which is why milliseconds are shown in hundredths.
        timer = new CountDownTimer(remainTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The listener is optional. The fields keep whatever the last tick set; onFinish
                // does not zero them.
                if (endListener != null) {
                    endListener.onCountdownEnd();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        // The timer reference is kept; a later start cancels it again and replaces it.
        // CountDownTimer.cancel also prevents onFinish, so a cancelled countdown never reaches the
        // end listener.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setShowHourView(boolean showHour){
        // Lays out the boxes again and redraws; the measured size is not recomputed.
        this.showHour = showHour;
        layoutBoxes();
        invalidate();
    }

    public void setShowMillisecondView(boolean showMillisecond){
        // Labels are not measured again, so the seconds and millisecond label widths stay as
        // measured with the flag value from construction.
        this.showMillisecond = showMillisecond;
        layoutBoxes();
        invalidate();
    }

    public void reset() {
        // This does not stop a running timer, so its next tick overwrites these fields.
        hours = minutes = seconds = milliseconds = 0;
        invalidate();
    }

    public void setOnCountdownEndListener(CountdownEndListener listener) {
        this.endListener = listener;
    }

    private void updateTime(long remainTime) {
        // 90061234 ms gives 1 day (86400000), 1 hour (3600000), 1 minute, 1 second and 234 ms. The
        // millisecond constants fit in an int.
        days = (int) (remainTime / (3600 * 24 * 1000));
        hours = (int) (remainTime % (3600 * 24 * 1000) / (3600 * 1000));
        minutes = (int) (remainTime % (3600 * 1000) / (1000 * 60));
        seconds = (int) (remainTime % (1000 * 60) / 1000);
        milliseconds = (int) (remainTime % 1000);
        invalidate();
    }

    private String formatTwoDigits(int time) {
        // Pads values below 10 with a leading zero, so 7 becomes "07". Values of 100 or more are
        // printed in full.
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    private String formatMillisecond() {
        // Always shows two digits of hundredths: 345 becomes "34", 57 becomes "05", and 7 becomes "00".
        return formatTwoDigits(milliseconds / 10);
    }

    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2 dp at density 1.5 gives (int)(3.0 + 0.5) = 3.
        return (int) (dp * scale + 0.5f);
    }

    public float sp2px(float sp) {
        // Not rounded; the float goes straight to the attribute defaults for text sizes.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Called from the timer's onFinish when a countdown runs to zero.
     */
    public interface CountdownEndListener {
        void onCountdownEnd();
    }
}
