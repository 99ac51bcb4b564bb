/*
 * Image button clipped to a pill or an oval outline, chosen by an XML type attribute. It shrinks
 * and fades when pressed and reverses that when the touch ends. The outline provider reads the
 * public type field each time the outline is computed, and touch handling only adds animation
 * before the framework's normal click processing.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;

import com.oplus.wearable.support.widget.R;

public class HeyImageButton extends ImageButton {

    private static final int RECT = 1;

    public HeyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HeyImageButton, 0, 0);
        // Read before the outline provider is installed; if the attribute is absent the type
        // defaults to RECT.
        type = typedArray.getInt(R.styleable.HeyImageButton_heyImageButtonType,
                RECT);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                if (type == RECT) {
                    // A radius of half the height rounds both short ends fully, giving a pill
                    // shape. Any type other than RECT gets an oval that fills the bounds.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            view.getHeight() / 2);
                } else {
                    outline.setOval(0, 0, getWidth(), getHeight());
                }
            }
        });
        // Clips the button's drawing to the outline so that content and background share the same
        // shape.
        setClipToOutline(true);
        typedArray.recycle();
    }

    /**
     * Type of HeyImageButton, which can be RECT or ROUND.
     * when the type is RECT, the HeyImageButton will be setted a rectangle background;
     * when the type is ROUND, the HeyImageButton will be setted a round background.
     * HeyImageButton default type is {@link #RECT}.
     */
    public int type;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Animations run only for clickable, enabled buttons; other buttons get plain framework
        // handling.
        if (isClickable() && isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Pressing shrinks the button to 92 percent and fades it to 70 percent alpha over
                // 200 ms, with the three animators started together.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                ObjectAnimator animatorBtnScaleX =
                        ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.92f);
                ObjectAnimator animatorBtnScaleY =
                        ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.92f);
                ObjectAnimator animatorBtnAlpha =
                        ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.7f);
                animatorSet.play(animatorBtnScaleX).with(animatorBtnScaleY).with(animatorBtnAlpha);
                animatorSet.start();
            } else if (MotionEvent.ACTION_CANCEL == event.getAction()
                    || MotionEvent.ACTION_UP == event.getAction()) {
                // Release or cancel restores full scale and alpha over 250 ms. It always starts
                // from 0.92 and 0.7, so a release during the press animation jumps to those values
                // first.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                ObjectAnimator animatorBtnScaleX =
                        ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.0f);
                ObjectAnimator animatorBtnScaleY =
                        ObjectAnimator.ofFloat(this, "scaleY", 0.92f, 1.0f);
                ObjectAnimator animatorBtnAlpha =
                        ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1.0f);
                animatorSet.play(animatorBtnScaleX).with(animatorBtnScaleY).with(animatorBtnAlpha);
                animatorSet.start();
            }
        }
        // Returning the superclass result keeps click, long-press and pressed-state behavior
        // unchanged.
        return super.onTouchEvent(event);
    }
}
