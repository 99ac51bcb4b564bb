/*
 * Draws a horizontal progress indicator in one of two styles: a single rounded bar whose filled
 * part grows with progress, or a row of up to ten rounded segments with one segment lit per
 * progress step. The constructor reads colors, range and type from XML attributes and builds two
 * fill paints. It then derives the bar height and, for segments, clamps the range. onMeasure
 * stores the chosen width and the bar height in viewWidth and viewHeight, and onDraw lays out its
 * shapes from those stored values, so drawing relies on a measure pass having run first. The
 * progress setter stores the value and redraws, and the color setters retarget the shared paints.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.wearable.support.widget.R;

public class HeyHorizontalProgressBar extends View {

    /**
     * Style selector values, compared against the integer read from the progressBarType attribute
     * and against the argument of setBarType.
     */
    private static final int TYPE_HORIZONTAL_LINE = 0;
    private static final int TYPE_HORIZONTAL_SEGMENT = 1;
    /**
     * Fallback measured width in raw pixels, used when the type is neither known style.
     */
    private static final int DEFAULT_WIDTH_NORMAL_PROGRESS_BAR = 168;
    /**
     * Default maximum when the XML attribute is absent, and the upper limit on maximum and
     * progress in the segmented style.
     */
    private static final int NORMAL_PROGRESS_MAX = 10;
    /**
     * Pixel gap left between adjacent segments.
     */
    private static final int HORIZONTAL_LINE_GAP = 4;
    /**
     * Corner radius in pixels used for every rounded rectangle drawn.
     */
    private static final int HORIZONTAL_LINE_ROUND = 10;

    public int backgroundColor;
    public int progressColor;
    public int maxProgress;
    public int minProgress;
    /**
     * Number of filled units. The line style divides it by maxProgress to get the filled fraction,
     * and the segment style uses it as the count of lit segments.
     */
    public int curProgress;
    public int barType;
    public int barHeight;
    public int viewWidth;
    public int viewHeight;

    /**
     * One rectangle is reused for every shape drawn in onDraw, so drawing allocates nothing per
     * frame.
     */
    public RectF barRect;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Context context;

    public HeyHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HeyHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With a null attrs the attribute block is skipped, and every color, range and type field
     * stays at the Java default of zero. That selects the line style with transparent paints.
     */
    public HeyHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.HeyHorizontalProgressBar, defStyleAttr, 0);
            backgroundColor = typedArray.getColor(
                    R.styleable.HeyHorizontalProgressBar_backgroundBarColor,
                    Color.parseColor("#FFFFFFFF"));
            progressColor = typedArray.getColor(
                    R.styleable.HeyHorizontalProgressBar_progressBarColor,
                    Color.parseColor("#4C65FF"));
            maxProgress = typedArray.getInt(
                    R.styleable.HeyHorizontalProgressBar_maxProgress, NORMAL_PROGRESS_MAX);
            curProgress = typedArray.getInt(
                    R.styleable.HeyHorizontalProgressBar_curProgress, 0);
            barType = typedArray.getInt(
                    R.styleable.HeyHorizontalProgressBar_progressBarType, TYPE_HORIZONTAL_LINE);
            typedArray.recycle();
        }

        this.context = context;
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(barHeight);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(barHeight);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        barRect = new RectF();
        // Runs last because it reads barType, maxProgress and curProgress as just parsed, and for
        // segments it can lower the last two.
        setHeight(context);
    }

    /**
     * Sets barHeight from the same height dimension in every branch. For the segment style it also
     * caps maxProgress at 10 and then pulls curProgress down to the new maximum, so a maximum of
     * 15 with progress 12 becomes 10 and 10.
     */
    private void setHeight(Context context) {
        if (barType == TYPE_HORIZONTAL_SEGMENT) {
            if (this.maxProgress > NORMAL_PROGRESS_MAX) {
                this.maxProgress = NORMAL_PROGRESS_MAX;
            }

            if (this.curProgress > this.maxProgress) {
                this.curProgress = this.maxProgress;
            }

            barHeight = (int) (context.getResources()
                    .getDimension(R.dimen.hey_horizontal_normal_progress_bar_height_def));

        } else if (barType == TYPE_HORIZONTAL_LINE) {

            barHeight = (int) (context.getResources()
                    .getDimension(R.dimen.hey_horizontal_normal_progress_bar_height_def));

        } else {
            barHeight = (int) (context.getResources()
                    .getDimension(R.dimen.hey_horizontal_normal_progress_bar_height_def));

        }
    }

    /**
     * return barWidth as per barType.
     *
     * @return barWidth
     */
    private int getWidthByType() {
        // Both known styles use the segment width dimension as their preferred width; any other
        // type falls back to 168 pixels.
        if (this.barType == TYPE_HORIZONTAL_LINE) {
            return (int) context.getResources()
                    .getDimension(R.dimen.hey_horizontal_segment_progress_bar_width_def);
        } else if (this.barType == TYPE_HORIZONTAL_SEGMENT) {
            return (int) context.getResources()
                    .getDimension(R.dimen.hey_horizontal_segment_progress_bar_width_def);
        } else {
            return DEFAULT_WIDTH_NORMAL_PROGRESS_BAR;
        }
    }

    /**
     * Set the type of progress bar.
     *
     * <p>This method only available for TYPE_HORIZONTAL_LINE and
     * TYPE_HORIZONTAL_SEGMENT now.</p>
     *
     * @param barType set type of progress bar
     */
    public void setBarType(int barType) {
        // Values other than the two known styles are ignored, and re-selecting the current type
        // skips recomputing the height and range.
        if (barType == TYPE_HORIZONTAL_LINE
                || barType == TYPE_HORIZONTAL_SEGMENT) {
            if (this.barType != barType) {
                this.barType = barType;
                setHeight(context);
            }
        }
    }

    /**
     * Set the maximum progress to <code>max</code>.
     * <p>For a progress bar whose type is TYPE_HORIZONTAL_SEGMENT
     * the maximum progress is capped at 10.</p>
     *
     * <p>The default maximum progress is 10,
     * it can also be set to custom value.
     *
     * @param max the custom value to be set
     */
    public void setMax(int max) {
        // Negative values are ignored. For segments, setMax(15) stores 10 and setMax(6) stores 6.
        // The cap depends on the type at the time of the call, and a later switch to segments
        // clamps again through setHeight.
        if (max < 0) {
            return;
        }
        if (this.barType == TYPE_HORIZONTAL_SEGMENT) {
            if (max > NORMAL_PROGRESS_MAX) {
                this.maxProgress = NORMAL_PROGRESS_MAX;
            } else {
                this.maxProgress = max;
            }
        } else {
            this.maxProgress = max;
        }
    }

    /**
     * Set the minimum progress to <code>min</code>.
     *
     * <p>It can also be set to custom value.
     *
     * @param min the custom value to be set
     */
    public void setMin(int min) {
        if (min < 0) {
            return;
        }
        this.minProgress = min;
    }

    /**
     * Set the progress to <code>progress</code>.
     *
     * @param progress current progress
     */
    public void setProgress(int progress) {
        // A value is stored only if it lies within 0..maxProgress, is not below minProgress and
        // differs from the current value; any rejected call returns silently without a redraw.
        // With max 10 and min 2, setProgress(1) and setProgress(11) are ignored, while
        // setProgress(5) stores 5 and invalidates.
        if (progress < 0 || progress > maxProgress) {
            return;
        }

        if (progress == this.curProgress) {
            return;
        }

        if (progress < minProgress) {
            return;
        }

        this.curProgress = progress;

        invalidate();
    }

    /**
     * Set background progress color to <code>color</code>.
     *
     * @param color background progress color
     */
    public void setProgressBackgroundColor(int color) {
        // Updating the shared paint means the next draw uses the new color.
        backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    /**
     * Set  progress color to <code>color</code>.
     *
     * @param color the color to be set
     */
    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
    }

    /**
     * Return the maximum progress.
     *
     * @return maximum progress
     */
    public int getMax() {
        return maxProgress;
    }

    /**
     * Return the minimum progress.
     *
     * @return minimum progress
     */
    public int getMin() {
        return minProgress;
    }

    /**
     * Return the current progress.
     *
     * @return current progress
     */
    public int getProgress() {
        return curProgress;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // AT_MOST lets the parent's limit shrink the preferred width for the type, so a 120 pixel
        // limit against a wider preferred width gives 120. EXACTLY and UNSPECIFIED keep the size
        // from the spec unchanged.
        switch (widthMode) {
            case View.MeasureSpec.AT_MOST:
                widthSize = Math.min(getWidthByType(), widthSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.EXACTLY:
                break;
            default:
                widthSize = DEFAULT_WIDTH_NORMAL_PROGRESS_BAR;
                break;
        }

        // Saved for onDraw, which lays out the shapes from these values rather than from getWidth.
        viewWidth = widthSize;
        // The height is always the bar height, whatever the height spec or vertical padding.
        viewHeight = barHeight;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (barType == TYPE_HORIZONTAL_LINE) {
            //draw progress bar
            float progressFactor = (float) curProgress / maxProgress;
            // End x of the filled part: the inner width scaled by cur/max, offset by the start
            // padding. For example, width 168, no padding and progress 3 of 10 give 50.4.
            float progressRight = (viewWidth - getPaddingStart() - getPaddingEnd())
                    * progressFactor
                    + getPaddingStart();

            barRect.left = getPaddingStart();
            // Because viewHeight equals barHeight, the centering term is zero and the bar top sits
            // at the top padding.
            barRect.top = (viewHeight - barHeight) / 2f + getPaddingTop();
            barRect.right = viewWidth - getPaddingEnd();
            barRect.bottom = barRect.top + barHeight;

            // The full-width track is drawn first, so the progress bar painted next from the same
            // left edge covers it.
            canvas.drawRoundRect(barRect, HORIZONTAL_LINE_ROUND, HORIZONTAL_LINE_ROUND,
                    backgroundPaint);

            // Only the right edge changes; the track's left, top and bottom are reused.
            barRect.right = progressRight;
            canvas.drawRoundRect(barRect, HORIZONTAL_LINE_ROUND, HORIZONTAL_LINE_ROUND,
                    progressPaint);

        } else if (barType == TYPE_HORIZONTAL_SEGMENT) {
            //calculate the line length and gap
            int totalLineUnit = maxProgress;
            // Inner width minus the gaps between segments, shared equally among them. Width 168
            // with no padding and 10 segments leaves 168 - 36 = 132, so each segment is 13.2
            // pixels long.
            int totalLineSize =
                    viewWidth - getPaddingStart() - getPaddingEnd() - (totalLineUnit - 1) * HORIZONTAL_LINE_GAP;
            float lineLength = (float) totalLineSize / totalLineUnit;

            barRect.left = getPaddingStart();
            barRect.top = (viewHeight - barHeight) / 2f + getPaddingTop();
            // Placeholder that the first loop pass overwrites before anything is drawn.
            barRect.right = 0;
            barRect.bottom = barRect.top + barHeight;

            for (int i = 0; i < maxProgress; i++) {
                if (i > 0) {
                    // From the second segment on, each segment starts one gap past the previous
                    // segment's right edge.
                    barRect.left = barRect.right + HORIZONTAL_LINE_GAP;
                }
                barRect.right = barRect.left + lineLength;
                // The first curProgress segments use the progress paint and the rest use the
                // background paint, so progress 4 of 10 lights segments 0 to 3.
                if (i < curProgress) {
                    canvas.drawRoundRect(barRect, HORIZONTAL_LINE_ROUND, HORIZONTAL_LINE_ROUND,
                            progressPaint);
                } else {
                    canvas.drawRoundRect(barRect, HORIZONTAL_LINE_ROUND, HORIZONTAL_LINE_ROUND,
                            backgroundPaint);
                }
            }
        }
    }
}
