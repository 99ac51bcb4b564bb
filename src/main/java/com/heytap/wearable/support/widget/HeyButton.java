/*
 * Button that, while clickable, shrinks and dims on press and grows back on release or cancel. It
 * always hands the event on to Button for normal click handling.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.oplus.wearable.support.widget.R;

public class HeyButton extends Button {

    public HeyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyButton(Context context, AttributeSet attrs, int defStyle) {
        // With defStyle 0, HeyButtonStyle supplies the default attribute values through the
        // four-argument Button constructor.
        super(context, attrs, defStyle, R.style.HeyButtonStyle);
        setClickable(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            // On a press, scaleX, scaleY and alpha animate together over 200 ms, from 1.0 to 0.92,
            // 0.92 and 0.7, because play(...).with(...) starts all three at once.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AnimatorSet set = new AnimatorSet();
                set.setDuration(200L);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX",
                        new float[]{1.0f, 0.92f});
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY",
                        new float[]{1.0f, 0.92f});
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.7f});
                set.play(scaleXAnimator).with(scaleYAnimator)
                   .with(alphaAnimator);
                set.start();
            } else if (MotionEvent.ACTION_CANCEL == event.getAction()
                    || MotionEvent.ACTION_UP == event.getAction()) {
                AnimatorSet set = new AnimatorSet();
                set.setDuration(250L);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX",
                        new float[]{0.92f, 1.0f});
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY",
                        new float[]{0.92f, 1.0f});
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.7f, 1.0f});
                set.play(scaleXAnimator).with(scaleYAnimator)
                   .with(alphaAnimator);
                set.start();
            }
        }

        // The animation never consumes events, so returning the superclass result keeps click
        // listeners and the pressed state working.
        return super.onTouchEvent(event);
    }
}
