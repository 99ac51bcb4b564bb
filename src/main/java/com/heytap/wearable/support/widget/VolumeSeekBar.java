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

/**
 * SeekBar drawn as a rounded track whose half-thickness animates between 5 dp and 9 dp. Generic
 * motion scrolling moves progress in steps of getMax() / mCrownMax.
 */
public class VolumeSeekBar extends SeekBar {
    public float mOffsetMaxWidth;
    public int mScrollRemainder;
    public CrownVibrator mFeedbackHelper;
    public int mTrackTouchState;
    public ImageView mVolumeIcon;
    public AnimatedVectorDrawable mIconAnimation;
    public boolean mNeedVolumeIconAnim;
    public int mLastProgress;
    public boolean mDisabled;
    public boolean mIsRotatedLeft;
    public int mMeasuredHeight;
    public Context mContext;
    public static final PathInterpolator TRACK_INTERPOLATOR = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
    public Handler mHandler;
    public VolumeSeekBarTask mRestoreRunnable;
    public VolumeSeekBarTask mDelayRunnable;
    public int mIconAlpha;
    public int mCrownMax;
    public float mScrollFactor;
    public float mOffsetExpandWidth;
    public Path mTrackPath;
    public HeySeekBar_6_0.SeekBarChangeListener mSeekBarCallback;
    public int mTrackingTouchSleepTime;
    public boolean mIsStartTrack;
    public boolean mIsTrackingTouch;
    public Paint mTrackPaint;
    public Paint mBackgroundPaint;
    public Paint mSuperProgressPaint;
    public int mMinProgress;
    public float mLeftPadding;
    public static boolean useSuperVolumeColor;

    public VolumeSeekBar(final Context context) {
        this(context, null);
    }

    public VolumeSeekBar(final Context context, final AttributeSet set) {
        this(context, set, -1);
    }

    public VolumeSeekBar(final Context mContext, final AttributeSet set, final int n) {
        super(mContext, set, n);
        this.mIsStartTrack = false;
        this.mIsTrackingTouch = false;
        this.mDisabled = false;
        this.mOffsetExpandWidth = 5.0f;
        this.mOffsetMaxWidth = 30.0f;
        this.mLeftPadding = 0.0f;
        // -1 means no tracking session; 0 is set once touch tracking starts. The listener forwards
        // progress changes only in state 0 or under accessibility focus.
        this.mTrackTouchState = -1;
        this.mTrackingTouchSleepTime = 0;
        this.mTrackPath = new Path();
        this.mHandler = new Handler();
        this.mIconAlpha = 255;
        this.mCrownMax = 16;
        this.mRestoreRunnable = new VolumeSeekBarTask(this, 0);
        this.mDelayRunnable = new VolumeSeekBarTask(this, 1);
        this.mContext = mContext;
        // Clears the default background so only the track painted in onDraw shows.
        this.setBackgroundResource(0);
        (this.mTrackPaint = new Paint()).setFilterBitmap(false);
        this.mTrackPaint.setAntiAlias(true);
        final ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.getContext();
        this.mScrollFactor = configuration.getScaledVerticalScrollFactor();
        this.mFeedbackHelper = new CrownVibrator(this.getContext());
        (this.mBackgroundPaint = new Paint()).setFilterBitmap(false);
        this.mBackgroundPaint.setAntiAlias(true);
        (this.mSuperProgressPaint = new Paint()).setFilterBitmap(false);
        this.mSuperProgressPaint.setAntiAlias(true);
        this.setOnSeekBarChangeListener(new VolumeSeekBarProgressListener(this));
    }

    public static void setTrackTouchIdle(final VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(0);
    }

    private synchronized void setTrackTouch(final int mTrackTouchState) {
        this.mTrackTouchState = mTrackTouchState;
    }

    private void setTrackingTouchSleepTime(final int mTrackingTouchSleepTime) {
        this.mTrackingTouchSleepTime = mTrackingTouchSleepTime;
    }

    /**
     * Animates the half-thickness from 9 dp back to 5 dp over 300 ms. The sleep time is set to the
     * same 300 ms so that the restore task posted on touch release runs after the animation ends.
     */
    public final void shrinkTrack() {
        final PathInterpolator shrink = TRACK_INTERPOLATOR;
        this.setTrackingTouchSleepTime(300);
        final ValueAnimator ofFloat = ValueAnimator.ofFloat(9.0f, 5.0f);
        ofFloat.addUpdateListener(new VolumeExpandListener(this, 1));
        ofFloat.setDuration(300L);
        ofFloat.setStartDelay(0L);
        ofFloat.setInterpolator(shrink);
        ofFloat.start();
    }

    /**
     * Integer division sets the band edges. With max 100: max/3 = 33 and 33*2 = 66, so high is 66
     * and above, mid is 33..65, low is 1..32. Progress 0 falls in no band.
     */
    public final boolean isHighVolume(final int n) {
        return n >= this.getMax() / 3 * 2;
    }

    public final boolean isLowVolume(final int n) {
        return n > 0 && n < this.getMax() / 3;
    }

    public final boolean isMidVolume(final int n) {
        return n >= this.getMax() / 3 && n < this.getMax() / 3 * 2;
    }

    /**
     * Half-thickness of the track in px, also used as its corner radius.
     */
    public final float getOffsetWidth() {
        final StringBuilder d = androidx.activity.result.StringBuilders.of("mIsTrackingTouch: ");
        d.append(this.mIsTrackingTouch);
        d.append(" ,mIsStartTrack: ");
        d.append(this.mIsStartTrack);
        d.append(" ,");
        d.append("mOffsetExpandWidth: ");
        d.append(this.mOffsetExpandWidth);
        Log.d("VolumeSeekBar", d.toString());
        return this.dpToPx(this.mOffsetExpandWidth);
    }

    /**
     * Always animates toward 9 dp, the expanded value that onGenericMotionEvent compares against.
     */
    public final void expandTrack(final float n) {
        final ValueAnimator ofFloat = ValueAnimator.ofFloat(n, 9.0f);
        ofFloat.addUpdateListener(new VolumeExpandListener(this, 0));
        ofFloat.setDuration(300L);
        ofFloat.setInterpolator(TRACK_INTERPOLATOR);
        ofFloat.start();
    }

    /**
     * Returning to -1 lets the next touch start fire onStartTracking again.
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
        // Stops the vibrator's thread so it does not outlive the view.
        if (this.mFeedbackHelper != null) {
            this.mFeedbackHelper.stopThread();
        }
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        final float offsetWidth = this.getOffsetWidth();
        // The track is centred vertically and is 2 * offsetWidth thick.
        final float n = this.mMeasuredHeight / 2.0f;
        Log.d("VolumeSeekBar", "onDraw: offsetWidth = " + offsetWidth + "  halfHeight = " + n);
        // When the view is rotated -90 degrees, the track is shifted right by the padding and its
        // usable width shrinks by the same amount.
        final float n2 = this.mIsRotatedLeft ? this.mLeftPadding : 0.0f;
        final float n3 = this.getWidth() - n2;
        canvas.translate(n2, 0.0f);
        this.mTrackPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_background));
        this.dpToPx(this.mOffsetMaxWidth);
        final Context mContext = this.mContext;
        int n4;
        if (VolumeSeekBar.useSuperVolumeColor) {
            n4 = R.color.hey_super_volume_seekbar_progress_start;
        }
        else {
            n4 = R.color.hey_volume_seekbar_background;
        }
        mContext.getColor(n4);
        this.mContext.getColor(R.color.hey_super_volume_seekbar_progress_end);
        this.mBackgroundPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_background));
        this.mBackgroundPaint.setAlpha(this.mIconAlpha);
        this.mSuperProgressPaint.setColor(this.mContext.getColor(R.color.hey_super_volume_seekbar_progress_end));
        final float n5 = n - offsetWidth;
        final float n6 = offsetWidth + n;
        canvas.drawRoundRect(0.0f, n5, n3, n6, offsetWidth, offsetWidth, this.mTrackPaint);
        // With max 0 only the background is drawn, which avoids dividing by zero.
        if (this.getMax() != 0) {
            // Fill length in px. Example: progress 50 of max 100 on a 200 px track gives 100.
            final int n7 = (int)(this.getProgress() / (float)this.getMax() * n3);
            this.mTrackPaint.setColor(this.mContext.getColor(R.color.hey_volume_seekbar_progress));
            final Paint mTrackPaint = this.mTrackPaint;
            // A chord of the left cap, with n7 the depth into the cap. Example: n7 = 0 gives a
            // start of acos(-1) = 180° and a sweep of 0, so nothing is drawn. n7 = radius gives a
            // start of 90° and a sweep of 180°, the full half disc.
            if (n7 <= offsetWidth) {
                // Progress inside the left cap: draw only the matching arc segment
                canvas.drawArc(0.0f, n5, offsetWidth * 2.0f, n6, (float)Math.toDegrees(Math.acos((n7 - offsetWidth) / offsetWidth)), (float)Math.toDegrees(Math.acos((offsetWidth - n7) / offsetWidth)) * 2.0f, false, mTrackPaint);
            }
            else {
                final float n9 = n3 - offsetWidth;
                if (n7 <= n9) {
                    canvas.drawArc(0.0f, n5, offsetWidth * 2.0f, n6, 90.0f, 180.0f, false, mTrackPaint);
                    // The 0.3 px overlap with the arc hides the seam between the two shapes.
                    canvas.drawRect(offsetWidth - 0.3f, n5, (float)n7, n6, mTrackPaint);
                }
                else {
                    // Progress reaches into the right cap: close the shape with a partial arc path
                    final float n10 = offsetWidth * 2.0f;
                    canvas.drawArc(0.0f, n5, n10, n6, 90.0f, 180.0f, false, mTrackPaint);
                    canvas.drawRect(offsetWidth - 0.3f, n5, n9 + 0.3f, n6, mTrackPaint);
                    this.mTrackPath.moveTo(n9, n5);
                    final Path mTrackPath2 = this.mTrackPath;
                    final float n11 = n3 - n10;
                    // How far the fill reaches past the start of the right cap, from 0 to radius.
                    // Example: radius 10 and n12 = 6 give asin(0.6) ≈ 36.87° per arc, and a chord
                    // half-height of sqrt(100 - 36) = 8.
                    final float n12 = (float)(n7 - n3 + offsetWidth);
                    final double n13 = n12 / offsetWidth;
                    mTrackPath2.addArc(n11, n5, n3, n6, 270.0f, (float)Math.toDegrees(Math.asin(n13)));
                    // Clamped at 0 so that rounding can't pass a negative value to sqrt and yield
                    // NaN.
                    final float n14 = (float)Math.sqrt(Math.max(0.0, offsetWidth * offsetWidth - Math.pow(n12, 2.0)));
                    this.mTrackPath.lineTo((float)n7, n + n14);
                    this.mTrackPath.addArc(n11, n5, n3, n6, 90.0f, (float)(-Math.toDegrees(Math.asin(n13))));
                    this.mTrackPath.lineTo(n9, n5);
                    canvas.drawPath(this.mTrackPath, mTrackPaint);
                    // The shared path is cleared so segments don't pile up across frames.
                    this.mTrackPath.reset();
                }
            }
        }
    }

    @Override
    public final boolean onGenericMotionEvent(final MotionEvent motionEvent) {
        float n = 0.0f;
        if (motionEvent.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
            // Negated so that the sign of n matches the direction progress moves below.
            n = -motionEvent.getAxisValue(9);
        }
        else if (motionEvent.isFromSource(4194304)) {
            n = -motionEvent.getAxisValue(26);
        }
        // Already at a bound and scrolling further out: only keep the track expanded
        if ((this.getProgress() == this.mMinProgress && n <= 0.0f) || (this.getProgress() == this.getMax() && n >= 0.0f)) {
            // Each scroll event restarts the 500 ms timer for the delay task.
            this.mHandler.removeCallbacks(this.mDelayRunnable);
            this.mHandler.postDelayed(this.mDelayRunnable, 500L);
            if (this.mOffsetExpandWidth != 9.0f) {
                this.expandTrack(this.mOffsetExpandWidth);
            }
            return true;
        }
        // Scroll units build up across events. A step fires once at least 170 have gathered in one
        // direction.
        final int round = Math.round(n * this.mScrollFactor);
        this.mScrollRemainder += round;
        final int n3 = this.mScrollRemainder / 170;
        final int progress = this.getProgress();
        if (n3 != 0) {
            // Only the sign is used, so one event moves progress by at most one step however far
            // it scrolled.
            final int n4 = n3 / Math.abs(n3);
            // Example: max 160 and mCrownMax 16 give a step of 10. If max is below mCrownMax, the
            // step is 0.
            int n5 = progress + this.getMax() / this.mCrownMax * n4;
            // Snaps to max when a further step would overshoot. Example: max 160, step 10,
            // progress 145 gives 155, and 155 + 10 > 160, so the result is 160.
            if (n5 <= this.getMax() && this.getMax() / this.mCrownMax + n5 <= this.getMax()) {
                if (n5 < this.getMin()) {
                    n5 = this.getMin();
                }
            }
            else {
                n5 = this.getMax();
            }
            // The floor applies only when it is positive.
            if (this.mMinProgress > 0 && n5 <= this.mMinProgress) {
                n5 = this.mMinProgress;
            }
            if (n5 >= this.getMax()) {
                n5 = this.getMax();
            }
            this.mNeedVolumeIconAnim = true;
            this.setProgress(n5, true);
            this.mHandler.removeCallbacks(this.mDelayRunnable);
            this.mHandler.postDelayed(this.mDelayRunnable, 500L);
            if (this.mOffsetExpandWidth != 9.0f) {
                this.expandTrack(this.mOffsetExpandWidth);
            }
            // No vibration when the new value sits on either bound.
            if (n5 > this.mMinProgress && n5 < this.getMax()) {
                this.mFeedbackHelper.scheduleVibrate(302);
            }
            // Any leftover beyond the step is dropped rather than carried into the next event.
            this.mScrollRemainder = 0;
        }
        // Runs on every scroll event, including those that did not change progress.
        if (this.mSeekBarCallback != null) {
            this.getProgress();
            this.mSeekBarCallback.onProgressChanged();
        }
        return true;
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        this.mMeasuredHeight = this.getMeasuredHeight();
        // Only an exact -90 degree rotation counts as rotated left.
        this.mIsRotatedLeft = (this.getRotation() == -90.0f);
        this.mLeftPadding = this.mContext.getResources().getDimension(R.dimen.hey_volume_seek_bar_left_padding);
    }

    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        this.mMeasuredHeight = n2;
        this.invalidate();
    }

    /**
     * Number of scroll steps across the full range. Zero would divide by zero in
     * onGenericMotionEvent.
     */
    public synchronized void setCrownMax(final int mCrownMax) {
        this.mCrownMax = mCrownMax;
    }

    public synchronized int getCrownMax() {
        return this.mCrownMax;
    }

    public final float dpToPx(final float n) {
        return n * this.mContext.getResources().getDisplayMetrics().density;
    }

    public void setDisabled(final boolean mDisabled) {
        this.mDisabled = mDisabled;
    }

    public boolean getDisabled() {
        return this.mDisabled;
    }

    /**
     * Floor applied only on the scroll path; setProgress and touch dragging do not clamp to it.
     */
    public void setHeyMin(final int mMinProgress) {
        this.mMinProgress = mMinProgress;
    }

    @Override
    public synchronized void setMax(final int max) {
        super.setMax(max);
        this.postInvalidate();
    }

    @Override
    public synchronized void setProgress(final int progress) {
        super.setProgress(progress);
    }

    /**
     * Sets the static icon for the current progress. The listener changes the icon only after this
     * has been called, because it skips a null icon.
     */
    public void setHeyVolumeImage(final ImageView mVolumeIcon) {
        this.mVolumeIcon = mVolumeIcon;
        final StringBuilder d = androidx.activity.result.StringBuilders.of("init: progress = ");
        d.append(this.getProgress());
        Log.d("VolumeSeekBar", d.toString());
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

    public void setHeyOnSeekBarChangeListener(final HeySeekBar_6_0.SeekBarChangeListener mSeekBarCallback) {
        this.mSeekBarCallback = mSeekBarCallback;
    }

    static {
        new PathInterpolator(0.3F, 0.0F, 0.67F, 1.0F);
        VolumeSeekBar.useSuperVolumeColor = true;
    }
}
