/*
 * Runs the same scroll-and-tap stepper inside a frame with a title and a numeric level text, where
 * focus and touch handling can move onto an inner wrapper view. The constructor inflates the
 * layout, wires both buttons to click listeners, reads colors, range, value and bar type from XML,
 * and shows the value in levelText. It then makes either the wrapper or the frame itself
 * focusable. While that view holds focus, scroll input builds scrollOffset; passing stepThreshold
 * moves the bar by one, refreshes levelText, resets the offset and calls the progress listeners. A
 * release inside that view toggles its focus and triggers the left or right button.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.wearable.widgets.Controller6StepClickListener;
import app.wearable.widgets.CrownVibrator;

import com.oplus.wearable.support.widget.R;

import java.util.ArrayList;
import java.util.Iterator;

import util.DeviceUtils;

public class HeyControllerView_6_0 extends FrameLayout {
    public ButtonClickListener onBtnClickListener;
    public HeyHorizontalProgressBar progressBar;
    public TextView levelText;
    public HeyVolmunImageView leftImageView;
    public HeyVolmunImageView rightImageView;
    public float scrollFactor;
    /**
     * Running scroll total in scaled units. Positive values move toward max and negative ones
     * toward min, and it returns to 0 after each step.
     */
    public int scrollOffset;
    /**
     * Set only from XML attributes. Without them it keeps 0, so any nonzero scrollOffset gives a
     * step.
     */
    public int stepThreshold;
    public CrownVibrator feedback;
    public ArrayList progressListeners;
    public TextView titleText;
    /**
     * Inner container from the layout. When isWrapperLayout is true, it replaces this frame as the
     * holder of focus and the bounds for touch.
     */
    public ViewGroup wrapperView;

    public interface ButtonClickListener {
        void onAddClick();

        void onSubClick();
    }

    public interface ProgressChangeListener {
        void onProgressChanged();
    }

    public HeyControllerView_6_0(Context context) {
        this(context, null);
    }

    public HeyControllerView_6_0(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyControllerView_6_0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        View rootView = inflate(context, R.layout.hey_controller_layout_6_0, this);
        titleText = rootView.findViewById(R.id.hey_slider_title);
        levelText = rootView.findViewById(R.id.hey_slider_level);
        progressBar = rootView.findViewById(R.id.horizontalProgressBar);
        leftImageView = rootView.findViewById(R.id.iv_vol_sub);
        // findViewById returns null when no view has this id, and isWrapperLayout then treats the
        // frame itself as the target.
        this.wrapperView = rootView.findViewById(R.id.hey_slider_controller_wrapper);
        leftImageView.setOnClickListener(new Controller6StepClickListener(this, 0));
        rightImageView = rootView.findViewById(R.id.iv_vol_add);
        rightImageView.setOnClickListener(new Controller6StepClickListener(this, 1));
        if (attrs != null) {
            TypedArray tb = context.obtainStyledAttributes(attrs, R.styleable.HeyHorizontalProgressBar, 0, 0);
            int bgColor = tb.getColor(R.styleable.HeyHorizontalProgressBar_backgroundBarColor, Color.parseColor("#33FFFFFF"));
            int progressColor = tb.getColor(R.styleable.HeyHorizontalProgressBar_progressBarColor, Color.parseColor("#4C65FF"));
            int max = tb.getInt(R.styleable.HeyHorizontalProgressBar_maxProgress, 10);
            int min = tb.getInt(R.styleable.HeyHorizontalProgressBar_minProgress, 0);
            int current = tb.getInt(R.styleable.HeyHorizontalProgressBar_curProgress, 0);
            int barType = tb.getInt(R.styleable.HeyHorizontalProgressBar_progressBarType, 0);
            progressBar.setProgressBackgroundColor(bgColor);
            progressBar.setProgressColor(progressColor);
            progressBar.setMax(max);
            progressBar.setMin(min);
            progressBar.setProgress(current);
            progressBar.setBarType(barType);
            // Defaults max 10 and min 0 give 720 / 10 = 72 units per step; max 20 with min 5 would
            // give 720 / 15 = 48.
            int maxAngle = 720;
            // Scroll distance needed for one progress step
            this.stepThreshold = maxAngle / (max - min);
            tb.recycle();
        }
        // Shows the starting progress as decimal text, so a value of 0 displays as "0".
        this.levelText.setText(String.valueOf(this.progressBar.getProgress()));
        // On centered-style devices with a wrapper, the wrapper gets the touch and focus setup and
        // the frame gets no background. All other cases put the background and the setup on the
        // frame.
        if (isWrapperLayout()) {
            this.wrapperView.requestDisallowInterceptTouchEvent(true);
            this.wrapperView.setFocusable(true);
            this.wrapperView.setFocusableInTouchMode(true);
        } else {
            setBackground(context.getResources().getDrawable(R.drawable.hey_controller_view_bg_6_0));
            requestDisallowInterceptTouchEvent(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
        this.progressListeners = new ArrayList();
        this.scrollFactor = ViewConfiguration.get(context).getScaledVerticalScrollFactor();
        this.feedback = new CrownVibrator(getContext());
    }

    public HeyVolmunImageView getLeftImageView() {
        return this.leftImageView;
    }

    public TextView getLevelText() {
        return this.levelText;
    }

    public int getProgress() {
        return this.progressBar.getProgress();
    }

    public HeyHorizontalProgressBar getProgressBarView() {
        return this.progressBar;
    }

    public HeyVolmunImageView getRightImageView() {
        return this.rightImageView;
    }

    public TextView getTitleText() {
        return this.titleText;
    }

    public void setMax(int max) {
        this.progressBar.setMax(max);
    }

    public void setMin(int min) {
        this.progressBar.setMin(min);
    }

    public void setOnBtnClickListener(ButtonClickListener listener) {
        this.onBtnClickListener = listener;
    }

    public void setOnHeyProgressChangeListener(ProgressChangeListener listener) {
        this.progressListeners.add(listener);
    }

    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }

    public void setProgressBarType(int type) {
        this.progressBar.setBarType(type);
    }

    public final boolean isWrapperLayout() {
        // Evaluated on every call, so each event uses the current device style and wrapper lookup
        // to decide where focus and bounds come from.
        return DeviceUtils.useCenteredStyle(getContext()) && this.wrapperView != null;
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Focus is tested on the wrapper or the frame according to isWrapperLayout. If that view
        // lacks focus, the event goes to default handling.
        if (isWrapperLayout()) {
            if (!this.wrapperView.hasFocus()) {
                return super.onGenericMotionEvent(event);
            }
        } else if (!hasFocus()) {
            return super.onGenericMotionEvent(event);
        }
        float vScroll = 0.0f;
        // Pointer wheels and rotary encoders both have their axis negated, so a negative axis
        // value raises progress. Other sources leave vScroll at 0.
        if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
            vScroll = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
        } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            vScroll = -event.getAxisValue(MotionEvent.AXIS_SCROLL);
        }
        // At min only a positive scroll counts, and at max only a negative one, so further turning
        // past a bound leaves progress and scrollOffset unchanged.
        if ((getProgress() != this.progressBar.getMin() || vScroll > 0.0f) && (getProgress() != this.progressBar.getMax() || vScroll < 0.0f)) {
            // Cast to int per event, so a scaled 30.7 adds 30. Three such events reach 90 and pass
            // a threshold of 72.
            this.scrollOffset += (int) (vScroll * this.scrollFactor);
            if (Math.abs(this.scrollOffset) > this.stepThreshold) {
                if (this.scrollOffset > 0) {
                    // Clamped: progress 9 with max 10 becomes 10. The min branch likewise turns 1
                    // into 0 when min is 0.
                    setProgress(getProgress() + 1 >= this.progressBar.getMax() ? this.progressBar.getMax() : getProgress() + 1);
                } else {
                    setProgress(getProgress() - 1 <= this.progressBar.getMin() ? this.progressBar.getMin() : getProgress() - 1);
                }
                // Refreshed right after the step, so the text matches the bar before vibration and
                // listeners run.
                this.levelText.setText(String.valueOf(this.progressBar.getProgress()));
                if (getProgress() > this.progressBar.getMin() && getProgress() < this.progressBar.getMax()) {
                    // Vibrates only for values strictly inside the range, so reaching min or max
                    // is silent.
                    this.feedback.startVibrate();
                }
                // Reset to zero, so scroll beyond the threshold does not carry into the next step.
                this.scrollOffset = 0;
                // Listeners run after the bar and text are updated, so reading getProgress inside
                // a callback gives the new value.
                Iterator iterator = this.progressListeners.iterator();
                while (iterator.hasNext()) {
                    ProgressChangeListener listener = (ProgressChangeListener) iterator.next();
                    getProgress();
                    listener.onProgressChanged();
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touch bounds and width come from the wrapper in the centered layout and from the frame
        // otherwise.
        View rootView;
        if (isWrapperLayout()) {
            rootView = this.wrapperView;
        } else {
            rootView = this;
        }
        // eventX is measured in this frame's coordinates, while width is the chosen view's
        // measured width.
        float eventX = event.getX();
        float width = (float) rootView.getMeasuredWidth();
        // Only ACTION_UP acts, but every touch event is consumed by returning true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean touchInside;
            // A view with visibility GONE, or one that is disabled, counts as not touched, so no
            // focus change and no click happen.
            if (rootView.getVisibility() == View.GONE || !rootView.isEnabled()) {
                touchInside = false;
            } else {
                // The release counts only if its screen position lies inside the view's on-screen
                // rectangle, edges included. For a view at (20, 40) measuring 100 by 50, raw (120,
                // 90) is inside and (121, 90) is not.
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                int measuredWidth = rootView.getMeasuredWidth();
                int height = rootView.getMeasuredHeight();
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                touchInside = rawX >= ((float) location[0]) && rawX <= ((float) (location[0] + measuredWidth)) && rawY >= ((float) location[1]) && rawY <= ((float) (location[1] + height));
            }
            // Each release inside flips focus: a focused view clears it and an unfocused one
            // requests it, so alternate taps switch scroll handling on and off.
            if (touchInside) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                } else {
                    rootView.requestFocus();
                }
                // The split is at half the width, so with width 200 a release at x 100 triggers
                // the left view and one at x 101 the right.
                if (eventX <= width / 2.0f) {
                    this.leftImageView.callOnClick();
                } else {
                    this.rightImageView.callOnClick();
                }
            }
        }
        return true;
    }
}
