/*
 * Draws a custom pill-shaped volume track on a SeekBar and turns pointer-wheel or rotary-crown
 * scrolls into fixed-size progress steps. onDraw paints a rounded background bar, then fills the
 * progress part with one of three shapes, depending on whether the fill ends inside the left cap,
 * the straight middle or the right cap. The track's half-thickness comes from mOffsetExpandWidth
 * in dp, and expandTrack and shrinkTrack start 300 ms animators toward or away from 9 dp.
 * Touch-state fields are public because VolumeSeekBarProgressListener, installed by the
 * constructor, reads and writes them directly, and the two handler tasks are reposted around drags
 * and scrolls.
 */
package com.heytap.wearable.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.oplus.wearable.support.widget.R;

import app.wearable.widgets.CrownVibrator;
import app.wearable.widgets.VolumeExpandListener;
import app.wearable.widgets.VolumeSeekBarTask;

public class VolumeSeekBar extends SeekBar {
    public float mOffsetMaxWidth;
    /**
     * Scaled scroll amount gathered across events; every 170 units makes one progress step, and it
     * is reset to 0 once a step is applied.
     */
    public int mScrollRemainder;
    public CrownVibrator mFeedbackHelper;
    /**
     * -1 means idle and 0 means a touch drag has started; the listener forwards callbacks only in
     * state 0.
     */
    public int mTrackTouchState;
    public ImageView mVolumeIcon;
    public AnimatedVectorDrawable mIconAnimation;
    public boolean mNeedVolumeIconAnim;
    /**
     * Progress seen by the previous onProgressChanged, compared with the new value to choose an
     * icon transition.
     */
    public int mLastProgress;
    public boolean mDisabled;
    /**
     * True when the view was rotated by -90 degrees at measure time; onDraw then shifts the track
     * right by mLeftPadding.
     */
    public boolean mIsRotatedLeft;
    /**
     * Height used for the track's vertical centre (half of it) in onDraw.
     */
    public int mMeasuredHeight;
    public Context mContext;
    public static final PathInterpolator TRACK_INTERPOLATOR = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
    public Handler mHandler;
    public VolumeSeekBarTask mRestoreRunnable;
    public VolumeSeekBarTask mDelayRunnable;
    public int mIconAlpha;
    /**
     * Number of crown steps across the full range; one step is getMax() / mCrownMax with integer
     * division, e.g. max 160 and 16 give 10, and it must not be 0 because it is a divisor.
     */
    public int mCrownMax;
    public float mScrollFactor;
    /**
     * Half-thickness and corner radius of the track in dp; 9 counts as fully expanded, and
     * scrolling expands again only when it differs from 9.
     */
    public float mOffsetExpandWidth;
    public Path mTrackPath;
    public HeySeekBar_6_0.SeekBarChangeListener mSeekBarCallback;
    /**
     * Delay in ms before mRestoreRunnable runs after a drag ends; starts at 0 and shrinkTrack sets
     * it to 300.
     */
    public int mTrackingTouchSleepTime;
    public boolean mIsStartTrack;
    public boolean mIsTrackingTouch;
    public Paint mTrackPaint;
    public Paint mBackgroundPaint;
    public Paint mSuperProgressPaint;
    /**
     * Lower bound applied only by crown scrolling when it is above 0; it is separate from the
     * platform getMin().
     */
    public int mMinProgress;
    public float mLeftPadding;
    public static boolean useSuperVolumeColor;

    public VolumeSeekBar(final Context context) {
        this(context, null);
    }

    public VolumeSeekBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Style attribute -1 is passed on by both shorter constructors.
     */
    public VolumeSeekBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mIsStartTrack = false;
        this.mIsTrackingTouch = false;
        this.mDisabled = false;
        this.mOffsetExpandWidth = 5.0f;
        this.mOffsetMaxWidth = 30.0f;
        this.mLeftPadding = 0.0f;
        this.mTrackTouchState = -1;
        this.mTrackingTouchSleepTime = 0;
        this.mTrackPath = new Path();
        this.mHandler = new Handler();
        this.mIconAlpha = 255;
        this.mCrownMax = 16;
        // Two tasks bound to this view: mRestoreRunnable is posted when a drag stops and
        // mDelayRunnable 500 ms after each crown or wheel scroll.
        this.mRestoreRunnable = new VolumeSeekBarTask(this, 0);
        this.mDelayRunnable = new VolumeSeekBarTask(this, 1);
        this.mContext = context;
        // Clears the platform background so only the track painted in onDraw is shown.
        this.setBackgroundResource(0);
        (this.mTrackPaint = new Paint()).setFilterBitmap(false);
        this.mTrackPaint.setAntiAlias(true);
        this.getContext();
        // Converts raw scroll-axis values into scaled pixels before they are added to
        // mScrollRemainder.
        this.mScrollFactor = ViewConfiguration.get(this.getContext()).getScaledVerticalScrollFactor();
        this.mFeedbackHelper = new CrownVibrator(this.getContext());
        (this.mBackgroundPaint = new Paint()).setFilterBitmap(false);
        this.mBackgroundPaint.setAntiAlias(true);
        (this.mSuperProgressPaint = new Paint()).setFilterBitmap(false);
        this.mSuperProgressPaint.setAntiAlias(true);
        // Installs the listener that drives icons and touch state; a later
        // setOnSeekBarChangeListener call would replace it, so outside code should register
        // through setHeyOnSeekBarChangeListener.
        this.setOnSeekBarChangeListener(new VolumeSeekBarProgressListener(this));
    }

    /**
     * Static helper the listener uses to move the touch state from -1 to 0.
     */
    public static void setTrackTouchStarted(final VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(0);
    }

    private synchronized void setTrackTouch(final int mTrackTouchState) {
        this.mTrackTouchState = mTrackTouchState;
    }

    private void setTrackingTouchSleepTime(final int mTrackingTouchSleepTime) {
        this.mTrackingTouchSleepTime = mTrackingTouchSleepTime;
    }

    /**
     * Sets the restore delay to 300 ms before animating from 9 to 5 over 300 ms, so the restore
     * task posted right after this by onStopTrackingTouch runs as the animation ends.
     */
    public final void shrinkTrack() {
        this.setTrackingTouchSleepTime(300);
        final ValueAnimator animator = ValueAnimator.ofFloat(9.0f, 5.0f);
        animator.addUpdateListener(new VolumeExpandListener(this, 1));
        animator.setDuration(300L);
        animator.setStartDelay(0L);
        animator.setInterpolator(TRACK_INTERPOLATOR);
        animator.start();
    }

    /**
     * Bands use integer thirds of max: with max 100, high is 66 and up, mid is 33 to 65, low is 1
     * to 32, and 0 belongs to no band (mute).
     */
    public final boolean isHighVolume(final int progress) {
        return progress >= this.getMax() / 3 * 2;
    }

    public final boolean isLowVolume(final int progress) {
        return progress > 0 && progress < this.getMax() / 3;
    }

    public final boolean isMidVolume(final int progress) {
        return progress >= this.getMax() / 3 && progress < this.getMax() / 3 * 2;
    }

    /**
     * Logs the touch flags, then returns mOffsetExpandWidth converted to pixels, which onDraw uses
     * as both radius and half-thickness.
     */
    public final float getOffsetWidth() {
        final StringBuilder message = androidx.activity.result.StringBuilders.of("mIsTrackingTouch: ");
        message.append(this.mIsTrackingTouch);
        message.append(" ,mIsStartTrack: ");
        message.append(this.mIsStartTrack);
        message.append(" ,");
        message.append("mOffsetExpandWidth: ");
        message.append(this.mOffsetExpandWidth);
        Log.d("VolumeSeekBar", message.toString());
        return this.dpToPx(this.mOffsetExpandWidth);
    }

    /**
     * Animates from the given width to 9 over 300 ms; scroll handling skips the call when the
     * width is already 9.
     */
    public final void expandTrack(final float startWidth) {
        final ValueAnimator animator = ValueAnimator.ofFloat(startWidth, 9.0f);
        animator.addUpdateListener(new VolumeExpandListener(this, 0));
        animator.setDuration(300L);
        animator.setInterpolator(TRACK_INTERPOLATOR);
        animator.start();
    }

    /**
     * Returns the touch state to idle so the next onStartTrackingTouch notifies onStartTracking
     * again.
     */
    public static void resetStartTrack(final VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.mIsStartTrack = false;
        volumeSeekBar.setTrackTouch(-1);
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMinHeight() {
        return super.getMinHeight();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mFeedbackHelper != null) {
            this.mFeedbackHelper.stopThread();
        }
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        // Read once per frame so every shape in this frame uses the same radius even while an
        // animator is changing the width.
        final float offsetWidth = this.getOffsetWidth();
        final float halfHeight = this.mMeasuredHeight / 2.0f;
        Log.d("VolumeSeekBar", "onDraw: offsetWidth = " + offsetWidth + "  halfHeight = " + halfHeight);
        // When rotated, the drawing is translated by the left padding and the usable width shrinks
        // by the same amount.
        final float startX = this.mIsRotatedLeft ? this.mLeftPadding : 0.0f;
        final float trackWidth = this.getWidth() - startX;
        canvas.translate(startX, 0.0f);
        this.mTrackPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_background));
        this.dpToPx(this.mOffsetMaxWidth);
        int progressStartColorRes;
        if (VolumeSeekBar.useSuperVolumeColor) {
            progressStartColorRes = R.color.hey_super_volume_seekbar_progress_start;
        }
        else {
            progressStartColorRes = R.color.hey_volume_seekbar_background;
        }
        this.mContext.getColor(progressStartColorRes);
        this.mContext.getColor(R.color.hey_super_volume_seekbar_progress_end);
        this.mBackgroundPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_background));
        this.mBackgroundPaint.setAlpha(this.mIconAlpha);
        this.mSuperProgressPaint.setColor(this.mContext.getColor(R.color.hey_super_volume_seekbar_progress_end));
        // The track is a band 2 * radius tall, centred on half the measured height.
        final float top = halfHeight - offsetWidth;
        final float bottom = offsetWidth + halfHeight;
        canvas.drawRoundRect(0.0f, top, trackWidth, bottom, offsetWidth, offsetWidth, this.mTrackPaint);
        // Skips the fill when max is 0 so the division below cannot divide by zero.
        if (this.getMax() != 0) {
            // Example: progress 50, max 100 and track width 200 give a fill of 100 px, truncated
            // to an int.
            final int fillWidth = (int)(this.getProgress() / (float)this.getMax() * trackWidth);
            this.mTrackPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_progress));
            // A chord of the left cap, with fillWidth the depth into the cap. Example:
            // fillWidth = 0 gives a start of acos(-1) = 180° and a sweep of 0, so nothing is
            // drawn. fillWidth = radius gives a start of 90° and a sweep of 180°, the full half
            // disc.
            if (fillWidth <= offsetWidth) {
                // Progress inside the left cap: draw only the matching arc segment
                canvas.drawArc(0.0f, top, offsetWidth * 2.0f, bottom, (float)Math.toDegrees(Math.acos((fillWidth - offsetWidth) / offsetWidth)), (float)Math.toDegrees(Math.acos((offsetWidth - fillWidth) / offsetWidth)) * 2.0f, false, this.mTrackPaint);
            }
            else {
                final float rightCapStart = trackWidth - offsetWidth;
                if (fillWidth <= rightCapStart) {
                    // Fill in the straight middle: a full left half disc plus a rectangle;
                    // starting 0.3 px inside the arc overlaps the two so no seam shows.
                    canvas.drawArc(0.0f, top, offsetWidth * 2.0f, bottom, 90.0f, 180.0f, false, this.mTrackPaint);
                    canvas.drawRect(offsetWidth - 0.3f, top, (float)fillWidth, bottom, this.mTrackPaint);
                }
                else {
                    // Progress reaches into the right cap: close the shape with a partial arc path
                    final float capDiameter = offsetWidth * 2.0f;
                    canvas.drawArc(0.0f, top, capDiameter, bottom, 90.0f, 180.0f, false, this.mTrackPaint);
                    // The rectangle runs 0.3 px into the right cap for the same overlap.
                    canvas.drawRect(offsetWidth - 0.3f, top, rightCapStart + 0.3f, bottom, this.mTrackPaint);
                    this.mTrackPath.moveTo(rightCapStart, top);
                    final float rightCapLeft = trackWidth - capDiameter;
                    // How far the fill reaches past the start of the right cap, from 0 to radius.
                    // Example: radius 10 and depthIntoRightCap = 6 give asin(0.6) ≈ 36.87° per arc,
                    // and a chord half-height of sqrt(100 - 36) = 8.
                    final float depthIntoRightCap = fillWidth - trackWidth + offsetWidth;
                    final double sinAngle = depthIntoRightCap / offsetWidth;
                    // Canvas angles run clockwise from the positive x axis, so 270 is the top of
                    // the cap circle and a positive sweep moves right along its upper edge.
                    this.mTrackPath.addArc(rightCapLeft, top, trackWidth, bottom, 270.0f, (float)Math.toDegrees(Math.asin(sinAngle)));
                    final float chordHalfHeight = (float)Math.sqrt(Math.max(0.0, offsetWidth * offsetWidth - Math.pow(depthIntoRightCap, 2.0)));
                    // Drops straight down to the lower end of the chord at fillWidth.
                    this.mTrackPath.lineTo((float)fillWidth, halfHeight + chordHalfHeight);
                    // 90 is the bottom of the cap circle; the negative sweep traces the lower edge
                    // back toward the cap start.
                    this.mTrackPath.addArc(rightCapLeft, top, trackWidth, bottom, 90.0f, (float)(-Math.toDegrees(Math.asin(sinAngle))));
                    this.mTrackPath.lineTo(rightCapStart, top);
                    canvas.drawPath(this.mTrackPath, this.mTrackPaint);
                    // The path is a shared field, so it is cleared after drawing to keep the next
                    // frame from adding to it.
                    this.mTrackPath.reset();
                }
            }
        }
    }

    @Override
    public final boolean onGenericMotionEvent(final MotionEvent motionEvent) {
        float scroll = 0.0f;
        if (motionEvent.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
            // Negated so that the sign of scroll matches the direction progress moves below.
            scroll = -motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
        }
        else if (motionEvent.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            scroll = -motionEvent.getAxisValue(MotionEvent.AXIS_SCROLL);
        }
        // Already at a bound and scrolling further out: only keep the track expanded
        if ((this.getProgress() == this.mMinProgress && scroll <= 0.0f) || (this.getProgress() == this.getMax() && scroll >= 0.0f)) {
            // Removing before reposting leaves only one pending task, so it runs 500 ms after the
            // last scroll.
            this.mHandler.removeCallbacks(this.mDelayRunnable);
            this.mHandler.postDelayed(this.mDelayRunnable, 500L);
            if (this.mOffsetExpandWidth != 9.0f) {
                this.expandTrack(this.mOffsetExpandWidth);
            }
            return true;
        }
        // Small scrolls build up across events; e.g. a remainder of 200 gives one step, and the
        // leftover 30 is dropped when the remainder resets.
        this.mScrollRemainder += Math.round(scroll * this.mScrollFactor);
        final int steps = this.mScrollRemainder / 170;
        final int progress = this.getProgress();
        if (steps != 0) {
            // Only the sign of steps is kept, so one event moves at most one step however large
            // the remainder.
            final int direction = steps / Math.abs(steps);
            // Example: progress 40, max 160, mCrownMax 16 and an upward scroll give 40 + 10 = 50.
            int target = progress + this.getMax() / this.mCrownMax * direction;
            // Snaps to max when the target or the step after it would pass max; e.g. 145 up gives
            // 155, and 155 + 10 > 160, so it lands on 160.
            if (target <= this.getMax() && this.getMax() / this.mCrownMax + target <= this.getMax()) {
                if (target < this.getMin()) {
                    target = this.getMin();
                }
            }
            else {
                target = this.getMax();
            }
            // The custom floor applies after the platform minimum, so scrolling down never goes
            // below mMinProgress.
            if (this.mMinProgress > 0 && target <= this.mMinProgress) {
                target = this.mMinProgress;
            }
            if (target >= this.getMax()) {
                target = this.getMax();
            }
            this.mNeedVolumeIconAnim = true;
            this.setProgress(target, true);
            this.mHandler.removeCallbacks(this.mDelayRunnable);
            this.mHandler.postDelayed(this.mDelayRunnable, 500L);
            if (this.mOffsetExpandWidth != 9.0f) {
                this.expandTrack(this.mOffsetExpandWidth);
            }
            // Haptic tick only for values strictly between the floor and max; reaching either
            // bound does not vibrate.
            if (target > this.mMinProgress && target < this.getMax()) {
                this.mFeedbackHelper.scheduleVibrate(302);
            }
            this.mScrollRemainder = 0;
        }
        // Sent after every scroll event that gets past the bound check, even when no step was
        // applied.
        if (this.mSeekBarCallback != null) {
            this.getProgress();
            this.mSeekBarCallback.onProgressChanged();
        }
        return true;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mMeasuredHeight = this.getMeasuredHeight();
        // Read at measure time, so a rotation set after the last measure is not reflected in
        // onDraw.
        this.mIsRotatedLeft = (this.getRotation() == -90.0f);
        this.mLeftPadding = this.mContext.getResources().getDimension(R.dimen.hey_volume_seek_bar_left_padding);
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.mMeasuredHeight = height;
        this.invalidate();
    }

    public synchronized void setCrownMax(final int mCrownMax) {
        this.mCrownMax = mCrownMax;
    }

    public synchronized int getCrownMax() {
        return this.mCrownMax;
    }

    /**
     * Example: density 2 turns 9 dp into 18 px.
     */
    public final float dpToPx(final float dp) {
        return dp * this.mContext.getResources().getDisplayMetrics().density;
    }

    public void setDisabled(final boolean mDisabled) {
        this.mDisabled = mDisabled;
    }

    public boolean getDisabled() {
        return this.mDisabled;
    }

    /**
     * Stores the floor used by crown scrolling; touch dragging is not limited by it in this class.
     */
    public void setHeyMin(final int mMinProgress) {
        this.mMinProgress = mMinProgress;
    }

    @Override
    public synchronized void setMax(final int max) {
        super.setMax(max);
        // Redraws because the fill ratio depends on max.
        this.postInvalidate();
    }

    @Override
    public synchronized void setProgress(final int progress) {
        super.setProgress(progress);
    }

    /**
     * Chooses a static icon by level: with max 15, 0 is mute, 1 to 4 light, 5 to 9 middle and 10
     * to 15 high.
     */
    public void setHeyVolumeImage(final ImageView mVolumeIcon) {
        this.mVolumeIcon = mVolumeIcon;
        final StringBuilder message = androidx.activity.result.StringBuilders.of("init: progress = ");
        message.append(this.getProgress());
        Log.d("VolumeSeekBar", message.toString());
        if (this.getProgress() == 0) {
            this.mVolumeIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.hey_volume_mute));
        }
        else if (this.getProgress() < this.getMax() / 3) {
            this.mVolumeIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.hey_volume_light));
        }
        else if (this.getProgress() < this.getMax() / 3 * 2) {
            this.mVolumeIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.hey_volume_middle));
        }
        else if (this.getProgress() <= this.getMax()) {
            this.mVolumeIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.hey_volume_high));
        }
    }

    /**
     * The callback gets start, stop and progress notices from the listener and from scroll
     * handling.
     */
    public void setHeyOnSeekBarChangeListener(final HeySeekBar_6_0.SeekBarChangeListener mSeekBarCallback) {
        this.mSeekBarCallback = mSeekBarCallback;
    }

    static {
        new PathInterpolator(0.3F, 0.0F, 0.67F, 1.0F);
        // Static, so the setting is shared by every instance.
        VolumeSeekBar.useSuperVolumeColor = true;
    }
}
