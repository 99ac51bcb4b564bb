package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.widget.Switch;

/**
 * Switch that gives a haptic tick when its state flips, once the item holding it has been touched
 * (setHasTouched) and while vibration is enabled.
 */
public class HeySwitch extends Switch {
    public boolean hasTouched;
    public boolean vibrateEnable = true;
    /**
     * Horizontal scale of the thumb circle; 1 draws it at its own size.
     */
    public float circleScaleX = 1.0f;

    public HeySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasTouched(boolean hasTouched) {
        this.hasTouched = hasTouched;
    }

    public void setVirbateEnable(boolean vibrateEnable) {
        this.vibrateEnable = vibrateEnable;
    }

    public void setCircleScaleX(float circleScaleX) {
        this.circleScaleX = circleScaleX;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Changes made in code before any touch, such as restoring a saved state, stay silent.
        if (changed && this.hasTouched && this.vibrateEnable) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }
}
