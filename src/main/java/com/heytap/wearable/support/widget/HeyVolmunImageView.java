/*
 * An ImageView that gives press feedback to clickable instances by animating its scale and alpha,
 * while leaving normal touch and click handling to ImageView.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class HeyVolmunImageView extends ImageView {
    public HeyVolmunImageView(Context context) {
        super(context);
    }

    public HeyVolmunImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeyVolmunImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On press the view shrinks to 90% scale and 70% alpha over 66 ms.
                AnimatorSet animatorScale = new AnimatorSet();
                animatorScale.setDuration(66);
                animatorScale.play(ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 0.9f})).with(ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.9f})).with(ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.7f}));
                animatorScale.start();
            } else if (MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction()) {
                // The release animation always starts from 0.9 scale and 0.7 alpha and lasts 333
                // ms.
                AnimatorSet reverseAnimatorScale = new AnimatorSet();
                reverseAnimatorScale.setDuration(333);
                reverseAnimatorScale.play(ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.9f, 1.0f})).with(ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.9f, 1.0f})).with(ObjectAnimator.ofFloat(this, "alpha", new float[]{0.7f, 1.0f}));
                reverseAnimatorScale.start();
            }
        }
        // Calling super keeps click and long-click detection working; non-clickable views get no
        // animation but still pass the event on.
        return super.onTouchEvent(event);
    }
}
