/*
 * Draws a countdown as a row of two-digit fields: optional days, hours and minutes, always
 * seconds, and optional hundredths. Each field can be followed by a text label, and the fields are
 * drawn either inside filled rounded boxes or, in compact mode, as bare text. The constructor
 * reads the styled attributes, builds the paints, measures the label widths and lays out the
 * boxes, and onMeasure and onDraw then reuse those cached widths, rectangles and baselines.
 * startCountdown runs a CountDownTimer whose ticks split the remaining milliseconds into the
 * fields and redraw. When the timer finishes, the end listener is called, and detaching the view
 * cancels the timer.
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
 * @describe 倒计时自定义控件
 */
public class CountdownViews extends View {

    private int boxColor;//计时框颜色
    private float cornerRadius;//圆角弧度
    private boolean showDivider;//隐藏分割线，默认显示
    private int dividerColor;//倒计时框分割线颜色
    private float timeTextSize;//计时字体大小
    private int timeTextColor;//计时字体颜色
    private boolean compact;//是否是紧凑模式
    private boolean showDay;//是否显示天，默认不显示
    private boolean showHour;//是否显示小时框，默认显示
    private boolean showMinute;//是否显示分钟框，默认显示
    private boolean showMillis;//是否显示毫秒框，默认不显示
    private float labelTextSize;//标签字体大小
    private int labelColor;//标签字体颜色
    private String firstLabel;//第一个label
    private String dayLabel;//“天”后label
    private String hourLabel;//“小时”后label,默认为first label
    private String minuteLabel;//“分钟” 后label,默认为first label
    private String secondLabel;//”秒“ 后label，默认为first label
    private String millisLabel;//"毫秒"后label，默认为空，不显示
    private int gravityMode;//紧凑模式对齐方式 1为居中、0为靠上、2为靠下

    private Paint timePaint;//画计时文本画笔
    private Paint labelPaint;//画label画笔
    private Paint boxPaint;//画计时框
    private Paint dividerPaint;//画分割线画笔

    private RectF dayBox;//天数区域
    private RectF hourBox;        //小时小时区域
    private RectF minuteBox;    //分钟区域
    private RectF secondBox;    //秒区域
    private RectF millisBox;    //毫秒区域

    private float dayLabelWidth;//天文字区域宽度
    private float hourLabelWidth;        //小时文字区域宽度
    private float minuteLabelWidth;    //分钟文字区域宽度
    private float secondLabelWidth;    //秒文字区域宽度
    private float millisLabelWidth;    //毫秒文字区域宽度
    private float timeTextWidth;        //计时文本宽度
    private float timeTextHeight;        //计时文本高度

    /**
     * Side of each square box in box mode: the width of "00" in the time paint plus 8dp of
     * padding, used for both width and height.
     */
    private float boxSize;

    private int days;//天
    private int hours;//时
    private int minutes;//分
    private int seconds;//秒
    private int millis;//豪秒

    /**
     * Divider stroke in whole pixels, from 0.5dp rounded by dpToPx: 1px at density 2 and 2px at
     * density 3.
     */
    private int dividerWidth;
    private float boxTextBaseline;//计时文本y值
    private float labelTextBaseline;//文字label baseline

    private boolean hasFirstLabel;//是否有first标签
    private OnCountdownEndListener listener;

    private Context context;    //上下文
    private CountDownTimer timer;

    public CountdownViews(Context context) {
        this(context, null);
    }

    public CountdownViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before the attribute reads below, because the spToPx defaults on the size
        // attributes read the display metrics through this field.
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        boxColor = a.getColor(R.styleable.CountdownView_box_color, Color.DKGRAY);
        cornerRadius = a.getDimension(R.styleable.CountdownView_corner_radius, 0);
        showDivider = a.getBoolean(R.styleable.CountdownView_show_divider, true);
        dividerColor = a.getColor(R.styleable.CountdownView_divider_color, Color.parseColor("#30FFFFFF"));
        timeTextSize = a.getDimension(R.styleable.CountdownView_time_text_size, spToPx(12));
        timeTextColor = a.getColor(R.styleable.CountdownView_time_text_color, Color.WHITE);
        compact = a.getBoolean(R.styleable.CountdownView_compact, false);
        showDay = a.getBoolean(R.styleable.CountdownView_show_day, false);
        showHour = a.getBoolean(R.styleable.CountdownView_show_hour, true);
        showMinute = a.getBoolean(R.styleable.CountdownView_show_minute, true);
        showMillis = a.getBoolean(R.styleable.CountdownView_show_millisecond, false);
        labelTextSize = a.getDimension(R.styleable.CountdownView_label_text_size, spToPx(12));
        labelColor = a.getColor(R.styleable.CountdownView_label_text_color, Color.BLACK);
        // getString yields null for an attribute that is not set, so any of these labels may be
        // null; measureLabels handles that with TextUtils.isEmpty.
        firstLabel = a.getString(R.styleable.CountdownView_first_label);
        dayLabel = a.getString(R.styleable.CountdownView_day_label);
        hourLabel = a.getString(R.styleable.CountdownView_hour_label);
        minuteLabel = a.getString(R.styleable.CountdownView_minute_label);
        secondLabel = a.getString(R.styleable.CountdownView_second_label);
        millisLabel = a.getString(R.styleable.CountdownView_millisecond_label);
        gravityMode = a.getInt(R.styleable.CountdownView_label_gravity, 1);
        // The TypedArray is recycled as soon as every attribute has been copied into a field; it
        // is not read after this.
        a.recycle();

        // The order matters: measureLabels needs labelPaint from initPaints, and layoutBoxes needs
        // boxSize and timeTextHeight, which come from the "00" bounds measured next.
        initPaints();
        measureLabels();
        Rect bounds = new Rect();
        // "00" serves as the typical two-digit field. Its bounds set the cell size in compact mode
        // and, with padding, the box size. For example, at density 2 a 14px-wide "00" gives
        // boxSize 14 + 4 * 4 = 30.
        timePaint.getTextBounds("00", 0, 2, bounds);
        timeTextWidth = bounds.width();
        timeTextHeight = bounds.height();
        // dpToPx(2) is rounded to whole pixels before it is multiplied by 4.
        boxSize = timeTextWidth + dpToPx(2) * 4;
        layoutBoxes();
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Centre alignment makes the x given to drawText the middle of the digits, which is why
        // onDraw passes box centres or half-cell offsets.
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(timeTextColor);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(timeTextSize);

        // The label paint keeps the default left alignment, so a label's x is its left edge,
        // placed right after its field.
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(boxColor);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerWidth = dpToPx(0.5f);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * 测量标签宽度
     */
    private void measureLabels() {
        // Each visible field uses its own label if it is non-empty and otherwise falls back to
        // firstLabel. A width left at 0 makes onDraw skip that label and onMeasure add no room for
        // it. For example, with firstLabel ":" and no other labels, hours and minutes get ":"
        // while seconds stays unlabelled unless milliseconds are shown, which draws 00:00:00.
        boolean emptyFirstLabel = true;
        float firstLabelWidth = 0;
        if (!TextUtils.isEmpty(firstLabel)) {
            emptyFirstLabel = false;
            hasFirstLabel = true;
            firstLabelWidth = labelPaint.measureText(firstLabel);
        }

        if (showDay) {
            if (!TextUtils.isEmpty(dayLabel)) {
                dayLabelWidth = labelPaint.measureText(dayLabel);
            } else if (!emptyFirstLabel) {
                dayLabel = firstLabel;
                dayLabelWidth = firstLabelWidth;
            }
        }
        if (showHour) {
            if (!TextUtils.isEmpty(hourLabel)) {
                hourLabelWidth = labelPaint.measureText(hourLabel);
            } else if (!emptyFirstLabel) {
                hourLabel = firstLabel;
                hourLabelWidth = firstLabelWidth;
            }
        }

        if (showMinute) {
            if (!TextUtils.isEmpty(minuteLabel)) {
                minuteLabelWidth = labelPaint.measureText(minuteLabel);
            } else if (!emptyFirstLabel) {
                minuteLabel = firstLabel;
                minuteLabelWidth = firstLabelWidth;
            }
        }

        // The seconds label is measured whenever it is set, whatever the show flags. It borrows
        // firstLabel only when a milliseconds field follows it.
        if (!TextUtils.isEmpty(secondLabel)) {
            secondLabelWidth = labelPaint.measureText(secondLabel);
        } else if (showMillis && !emptyFirstLabel) {
            secondLabel = firstLabel;
            secondLabelWidth = firstLabelWidth;
        }

        // The milliseconds label is measured only when milliseconds are shown and firstLabel is
        // empty, so a set firstLabel leaves it undrawn.
        if (showMillis && emptyFirstLabel && !TextUtils.isEmpty(millisLabel)) {
            millisLabelWidth = labelPaint.measureText(millisLabel);
        }
    }

    /**
     * 布局计时框
     */
    private void layoutBoxes() {
        Paint.FontMetrics fm;//FontMetrics 封装了和字体有关的一些度量值
        float x = 0;
        // Compact mode creates no box rectangles; it only places the label baseline relative to
        // the digits, which onDraw draws at y = timeTextHeight.
        if (compact) {
            fm = labelPaint.getFontMetrics();
            float labelHeight = fm.bottom - fm.top;
            float offset = 0;
            switch (gravityMode) {
                case 0://top
                    // Top gravity uses a fixed 12-pixel shift. With a label height of 16, the
                    // baseline is at 4.
                    offset = -12;
                    labelTextBaseline = labelHeight + offset;
                    break;
                case 1://center
                    // Centre gravity: with timeTextHeight 20, a label height of 16 and fm.bottom
                    // 4, the offset is 2 and the baseline is 20 - 2 - 4 = 14.
                    offset = (timeTextHeight - labelHeight) / 2.0f;
                    labelTextBaseline = timeTextHeight - offset - fm.bottom;
                    break;
                case 2://bottom
                    // The expression reduces to labelHeight, so a 16px-high label sits at baseline
                    // 16. A gravity value other than 0, 1 or 2 leaves the baseline unchanged.
                    labelTextBaseline = timeTextHeight - (timeTextHeight - labelHeight);
                    break;
            }
        } else {
            // The cursor x advances by each visible box plus its label width, so the boxes sit
            // side by side with their labels between them, all spanning y from 0 to boxSize.
            if (showDay) {
                dayBox = new RectF(x, 0, x + boxSize, boxSize);
                x += boxSize + dayLabelWidth;
            }
            if (showHour) {
                float daysLabelX = x;
                hourBox = new RectF(daysLabelX, 0, daysLabelX + boxSize, boxSize);
                x += boxSize + hourLabelWidth;
            }

            if (showMinute) {
                float hourLabelX = x;
                minuteBox = new RectF(hourLabelX, 0, hourLabelX + boxSize, boxSize);
                x += boxSize + minuteLabelWidth;
            }

            float minLabelX = x;
            // The seconds box is always created, because the seconds field has no show flag.
            secondBox = new RectF(minLabelX, 0, minLabelX + boxSize, boxSize);

            if (showMillis) {
                x += boxSize + secondLabelWidth;
                float secondsLabelX = x;
                millisBox = new RectF(secondsLabelX, 0, secondsLabelX + boxSize, boxSize);
            }

            //测量计时文本的y值
            fm = timePaint.getFontMetrics();
            // This centres the text's top-to-bottom extent in the box. With boxSize 30, fm.top -20
            // and fm.bottom 5, the text is 25 high, leaving 2.5 above it, so the baseline is 2.5 +
            // 20 = 22.5. Using secondBox is enough because every box has the same top and height.
            boxTextBaseline =
                    secondBox.top + (secondBox.bottom - secondBox.top - fm.bottom + fm.top) / 2f
                            - fm.top;
            //测量文字label的y值
            fm = labelPaint.getFontMetrics();
            labelTextBaseline =
                    secondBox.top + (secondBox.bottom - secondBox.top - fm.bottom + fm.top) / 2f
                            - fm.top;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float totalWidth = 0;
        // The parent's measure specs are not consulted. The size comes from the cached widths, and
        // setMeasuredDimension overrides what super.onMeasure set.
        float totalHeight = compact ? timeTextHeight : boxSize;
        float boxWidth = compact ? timeTextWidth : boxSize;
        // All label widths are summed unconditionally; hidden fields keep a width of 0 from
        // measureLabels. For example, with boxSize 30, hour and minute labels of 10 each and no
        // day or milliseconds, the width is 10 + 10 + 30 + 30 + 30 = 110 and the height 30. Both
        // are truncated to int.
        totalWidth = dayLabelWidth + hourLabelWidth + minuteLabelWidth
                + secondLabelWidth + millisLabelWidth + boxWidth;
        if (showDay)
            totalWidth += boxWidth;
        if (showHour)
            totalWidth += boxWidth;
        if (showMinute)
            totalWidth += boxWidth;
        if (showMillis)
            totalWidth += boxWidth;
        setMeasuredDimension((int) totalWidth, (int) totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x;
        float y;
        if (compact) {
            // In compact mode dividerX is the left edge of the current cell: each field's digits
            // are centred half a cell in, its label starts one cell in, and the edge then moves
            // past both.
            y = timeTextHeight;
            float dividerX = 0f;
            if (showDay) {
                x = timeTextWidth / 2f;
                canvas.drawText(formatTwoDigits(days), x, y, timePaint);
                if (dayLabelWidth > 0) {
                    canvas.drawText(dayLabel, timeTextWidth, labelTextBaseline, labelPaint);
                }
                dividerX += timeTextWidth + dayLabelWidth;
            }

            if (showHour) {
                x = timeTextWidth / 2f + dividerX;
                canvas.drawText(formatTwoDigits(hours), x, y, timePaint);
                if (hourLabelWidth > 0) {
                    canvas.drawText(hourLabel, timeTextWidth + dividerX, labelTextBaseline,
                            labelPaint);
                }
                dividerX += timeTextWidth + hourLabelWidth;
            }

            if (showMinute) {
                x = timeTextWidth / 2f + dividerX;
                canvas.drawText(formatTwoDigits(minutes), x, y, timePaint);
                if (minuteLabelWidth > 0) {
                    canvas.drawText(minuteLabel, timeTextWidth + dividerX, labelTextBaseline,
                            labelPaint);
                }
                dividerX += timeTextWidth + minuteLabelWidth;
            }
            x = timeTextWidth / 2f + dividerX;
            canvas.drawText(formatTwoDigits(seconds), x, y, timePaint);
            if (secondLabelWidth > 0) {
                canvas.drawText(secondLabel, timeTextWidth + dividerX, labelTextBaseline, labelPaint);
            }
            if (showMillis) {
                dividerX += timeTextWidth + secondLabelWidth;
                x = timeTextWidth / 2f + dividerX;
                canvas.drawText(formatMillis(), x, y, timePaint);
                if (millisLabelWidth > 0) {
                    canvas.drawText(millisLabel, dividerX + timeTextWidth, labelTextBaseline, labelPaint);
                }
            }
        } else {
            // dividerWidth / 2 is integer division, so a 1px divider adds 0 and the line runs
            // through the exact middle of the box.
            float dividerY = boxSize / 2 + dividerWidth / 2;
            float dividerX = 0f;
            if (showDay) {
                // The steps run box, then divider, then text, so the digits are painted over the
                // line.
                canvas.drawRoundRect(dayBox, cornerRadius, cornerRadius, boxPaint);
                if (showDivider) {
                    canvas.drawLine(0, dividerY, boxSize, dividerY, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(days), dayBox.centerX(), boxTextBaseline, timePaint);//画计时文本
                if (dayLabelWidth > 0) {
                    // The day box starts at x 0, so its label begins at boxSize. The fields that
                    // follow offset by dividerX instead.
                    canvas.drawText(dayLabel, boxSize, labelTextBaseline, labelPaint);//画文字label
                }
                dividerX += boxSize + dayLabelWidth;
            }
            if (showHour) {//画小时相关
                canvas.drawRoundRect(hourBox, cornerRadius, cornerRadius, boxPaint);
                if (showDivider) {
                    canvas.drawLine(dividerX, dividerY, boxSize + dividerX, dividerY, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(hours), hourBox.centerX(), boxTextBaseline, timePaint);
                if (hourLabelWidth > 0) {
                    canvas.drawText(hourLabel, dividerX + boxSize, labelTextBaseline, labelPaint); // labelTextBaseline文字label y值
                }
                dividerX += boxSize + hourLabelWidth;
            }
            if (showMinute) {//画分钟相关
                canvas.drawRoundRect(minuteBox, cornerRadius, cornerRadius, boxPaint);
                if (showDivider) {
                    canvas.drawLine(dividerX, dividerY, dividerX + boxSize, dividerY, dividerPaint);
                }
                canvas.drawText(formatTwoDigits(minutes), minuteBox.centerX(), boxTextBaseline, timePaint);
                if (minuteLabelWidth > 0) {
                    canvas.drawText(minuteLabel, dividerX + boxSize, labelTextBaseline, labelPaint);
                }
                dividerX += boxSize + minuteLabelWidth;
            }//画秒相关
            canvas.drawRoundRect(secondBox, cornerRadius, cornerRadius, boxPaint);
            if (showDivider) {
                canvas.drawLine(dividerX, dividerY, dividerX + boxSize, dividerY, dividerPaint);
            }
            canvas.drawText(formatTwoDigits(seconds), secondBox.centerX(), boxTextBaseline, timePaint);
            if (secondLabelWidth > 0) {
                canvas.drawText(secondLabel, dividerX + boxSize, labelTextBaseline, labelPaint);
            }
            if (showMillis) {//画毫秒相关
                // The cursor moves past the seconds box and its label before the milliseconds box,
                // matching how layoutBoxes placed millisBox.
                dividerX += boxSize + secondLabelWidth;
                canvas.drawRoundRect(millisBox, cornerRadius, cornerRadius, boxPaint);
                if (showDivider) {
                    canvas.drawLine(dividerX, dividerY, dividerX + boxSize, dividerY, dividerPaint);
                }
                canvas.drawText(formatMillis(), millisBox.centerX(), boxTextBaseline, timePaint);
                if (millisLabelWidth > 0) {
                    canvas.drawText(millisLabel, dividerX + boxSize, labelTextBaseline, labelPaint);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer here keeps ticks from updating and invalidating the view after it
        // leaves the window.
        cancelCountdown();
    }

    /**
     * 开始倒计时
     *
     * @param countDownTime 总时间
     */
    public void startCountdown(long countDownTime) {
        // A zero or negative time is ignored, and any timer already running keeps going.
        if (countDownTime <= 0)
            return;
        // The fields are set before the timer starts, so the full time shows before the first tick
        // arrives.
        updateRemaining(countDownTime);
        // The previous timer is cancelled so that only one timer writes the fields.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The 10 ms interval matches the hundredths shown by formatMillis. onFinish only notifies
        // the listener; the fields keep whatever the last tick set.
        timer = new CountDownTimer(countDownTime, 10) {
            @Override
            public void onTick(long remainingTS) {
                updateRemaining(remainingTS);
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onCountdownEnd();
                }
            }
        };
        timer.start();
    }

    /**
     * 停止计时
     */
    public void cancelCountdown() {
        if (timer != null) {
            // The timer reference is kept after cancelling; the next startCountdown cancels it
            // again and replaces it.
            timer.cancel();
        }
    }

    /**
     * 隐藏或者显示小时框
     *
     * @param showHour 是否显示小时
     */
    public void setShowHourView(boolean showHour) {
        // Lays out the boxes again and redraws. Label widths and the measured size stay as computed
        // in the constructor.
        this.showHour = showHour;
        layoutBoxes();
        invalidate();
    }

    /**
     * 隐藏或者显示毫秒框
     */
    public void setShowMillisecondView(boolean shouldShow) {
        // Same as setShowHourView: the boxes are laid out again, with no re-measure.
        this.showMillis = shouldShow;
        layoutBoxes();
        invalidate();
    }

    /**
     * 重置时间
     */
    public void resetTime() {
        // Days are not touched here, and a running timer is not stopped, so its next tick
        // overwrites these values.
        hours = 0;
        minutes = 0;
        seconds = 0;
        millis = 0;
        invalidate();
    }

    /**
     * 监听倒计时结束
     */
    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    /**
     * 传入剩余时间，重新设置毫秒则算出相应的时、分、秒
     */
    private void updateRemaining(long ts) {
        // For 90,061,001 ms this gives days 1, hours 1, minutes 1, seconds 1 and millis 1. Without
        // the day box, hours includes days * 24 (25 here), so it counts total hours. The int
        // product 86,400,000 fits in an int, and the modulo runs on the long ts.
        days = (int) (ts / (1000 * 60 * 60 * 24));
        hours = (int) ((showDay ? 0 : days * 24) + (((ts % (1000 * 60 * 60 * 24))) / (1000 * 60 * 60)));
        minutes = (int) ((ts % (1000 * 60 * 60)) / (1000 * 60));
        seconds = (int) ((ts % (1000 * 60)) / 1000);
        millis = (int) (ts % 1000);
        invalidate();
    }

    private String formatTwoDigits(int n) {
        // Values below 10 get a leading zero. Larger values print in full, so 125 hours shows as
        // "125", wider than the measured "00" cell.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private String formatMillis() {
        // Always two digits of hundredths: 456 becomes "45", 57 becomes "05" and 7 becomes "00".
        return formatTwoDigits(millis / 10);
    }

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 0.5dp at
        // density 3 is 1.5 + 0.5 = 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp转px
     */
    public float spToPx(float sp) {
        // The result is not rounded, unlike dpToPx, and it depends on context having been set.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 倒计时结束回调
     */
    public interface OnCountdownEndListener {
        /**
         * Called from the timer's onFinish when a countdown started by startCountdown runs out.
         */
        void onCountdownEnd();
    }
}
