/*
 * Combines a horizontal progress bar between two image buttons into a stepper that moves one step
 * at a time, driven by rotary or pointer scroll and by taps. The constructor inflates the layout,
 * wires both buttons to step click listeners, copies colors, range, current value and bar type
 * from the XML attributes, and derives the scroll threshold from that range. Scroll events add
 * into scrollOffset until it passes stepThreshold. The bar then moves by one, the offset resets
 * and every registered progress listener is called. A touch first takes focus, which scroll
 * handling needs, and a release then triggers the left or right button depending on which half was
 * hit.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.wearable.widgets.CrownVibrator;
import app.wearable.widgets.StepClickListener;

import com.oplus.wearable.support.widget.R;

import java.util.ArrayList;
import java.util.Iterator;

public class HeyControllerView extends LinearLayout {
    /**
     * Set through setOnBtnClickListener; only one listener is kept, and a later call replaces it.
     */
    public ButtonClickListener onBtnClickListener;
    public HeyHorizontalProgressBar progressBar;
    public HeyVolmunImageView leftImageView;
    public HeyVolmunImageView rightImageView;
    /**
     * Scaled vertical scroll factor from ViewConfiguration, multiplied into each scroll axis value
     * before it is added to scrollOffset.
     */
    public float scrollFactor;
    /**
     * Running scroll total in scaled units. Positive values move toward max and negative ones
     * toward min, and it returns to 0 after each step.
     */
    public int scrollOffset;
    /**
     * Set only when XML attributes are given. Otherwise it keeps 0, so any nonzero scrollOffset
     * triggers a step.
     */
    public int stepThreshold;
    public CrownVibrator feedback;
    /**
     * Holds ProgressChangeListener objects in registration order; duplicates are kept, and each
     * entry is called once per step.
     */
    public ArrayList progressListeners;

    public interface ButtonClickListener {
        void onAddClick();

        void onSubClick();
    }

    public interface ProgressChangeListener {
        void onProgressChanged();
    }

    public HeyControllerView(Context context) {
        this(context, null);
    }

    public HeyControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        View rootView = inflate(context, R.layout.hey_controller_layout, this);
        progressBar = rootView.findViewById(R.id.horizontalProgressBar);
        leftImageView = rootView.findViewById(R.id.iv_vol_sub);
        // The left view is given index 0 and the right view index 1 on the same listener type.
        leftImageView.setOnClickListener(new StepClickListener(this, 0));
        rightImageView = rootView.findViewById(R.id.iv_vol_add);
        rightImageView.setOnClickListener(new StepClickListener(this, 1));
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
            // With the defaults max 10 and min 0, the threshold is 720 / 10 = 72 scaled scroll
            // units per step, and integer division drops any remainder.
            int maxAngle = 720;
            // Scroll distance needed for one progress step
            stepThreshold = maxAngle / (max - min);
            tb.recycle();
        }
        setBackground(context.getResources().getDrawable(R.drawable.hey_controller_view_bg));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingVertical = context.getResources().getDimensionPixelOffset(R.dimen.hey_controllerview_padding_vertical);
        int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.hey_controllerview_padding_horizontal);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // Parents are asked not to intercept touches, and the view becomes focusable in touch
        // mode. This lets the requestFocus in onTouchEvent succeed, so later scroll events pass
        // the hasFocus check.
        requestDisallowInterceptTouchEvent(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        progressListeners = new ArrayList();
        scrollFactor = ViewConfiguration.get(context).getScaledVerticalScrollFactor();
        feedback = new CrownVibrator(getContext());
    }

    public HeyVolmunImageView getLeftImageView() {
        return leftImageView;
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public HeyHorizontalProgressBar getProgressBarView() {
        return progressBar;
    }

    public HeyVolmunImageView getRightImageView() {
        return rightImageView;
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setMin(int min) {
        progressBar.setMin(min);
    }

    public void setOnBtnClickListener(ButtonClickListener listener) {
        onBtnClickListener = listener;
    }

    public void setOnHeyProgressChangeListener(ProgressChangeListener listener) {
        // Appends rather than replaces, so several listeners can be registered, including the same
        // one twice.
        progressListeners.add(listener);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressBarType(int type) {
        progressBar.setBarType(type);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Without focus the event goes to default handling; once focused, every generic motion
        // event is consumed by returning true.
        if (!hasFocus()) {
            return super.onGenericMotionEvent(event);
        }
        float vScroll = 0.0f;
        // Pointer sources report the vertical wheel axis and rotary encoders the scroll axis. Both
        // are negated, so a negative axis value raises progress, and any other source leaves
        // vScroll at 0.
        if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
            vScroll = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
        } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            vScroll = -event.getAxisValue(MotionEvent.AXIS_SCROLL);
        }
        // At min only a positive scroll is counted, and at max only a negative one. Turning
        // further past a bound therefore changes neither progress nor scrollOffset.
        if ((getProgress() != progressBar.getMin() || vScroll > 0.0f) && (getProgress() != progressBar.getMax() || vScroll < 0.0f)) {
            // The scaled amount is cast to int per event, so 30.7 adds 30. Three such events reach
            // 90, which passes a threshold of 72.
            scrollOffset += (int) (vScroll * scrollFactor);
            if (Math.abs(scrollOffset) > stepThreshold) {
                if (scrollOffset > 0) {
                    // Clamped at max: progress 9 with max 10 becomes 10.
                    setProgress(getProgress() + 1 >= progressBar.getMax() ? progressBar.getMax() : getProgress() + 1);
                } else {
                    setProgress(getProgress() - 1 <= progressBar.getMin() ? progressBar.getMin() : getProgress() - 1);
                }
                // Vibrates only when the new value lies strictly inside the range, so landing on
                // min or max gives none.
                if (getProgress() > progressBar.getMin() && getProgress() < progressBar.getMax()) {
                    feedback.scheduleVibrate(302);
                }
                // Reset to zero rather than reduced by the threshold, so scroll beyond the
                // threshold is dropped.
                scrollOffset = 0;
                // Listeners run after the bar is updated, so a callback that reads getProgress
                // sees the new value.
                Iterator iterator = progressListeners.iterator();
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
        // Any touch event, including ACTION_DOWN, takes focus first so that later rotary input is
        // handled.
        if (!hasFocus()) {
            requestFocus();
        }
        float eventX = event.getX();
        float width = (float) getMeasuredWidth();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP clicks, and every touch event is consumed. With width 200, a release
            // at x 100 hits the left view and one at x 101 the right.
            if (eventX <= width / 2.0f) {
                leftImageView.callOnClick();
            } else {
                rightImageView.callOnClick();
            }
        }
        return true;
    }
}
