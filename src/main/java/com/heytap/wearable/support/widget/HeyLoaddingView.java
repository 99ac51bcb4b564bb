/*
 * Draws one drawable that fades in, grows from half to full size and spins continuously about the
 * centre of a fixed square. initAnimators builds one AnimatorSet whose ObjectAnimators drive the
 * view's property setters by name. Each setter stores its value and invalidates, and onDraw
 * applies the scale, rotation and alpha to the drawable. startAnimators starts the set explicitly;
 * it is ended on detach or when the view becomes GONE, and restarted when it becomes VISIBLE
 * again.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.oplus.wearable.support.widget.R;

public class HeyLoaddingView extends View {

    /**
     * Square that the drawable is fitted to, and the pivot for scale and rotation. Its side comes
     * from the loadding view size dimension.
     */
    public RectF outerCircleRect;

    public Drawable drawable;

    public AnimatorSet animatorSet;

    /**
     * These three values stay at zero until the animators run, so before the start the drawable is
     * scaled to nothing and fully transparent.
     */
    public float loadingScale;

    public float loadingAlpha;

    public float loadingRotation;

    public HeyLoaddingView(Context context) {
        super(context);
        initAnimators(context);
    }

    public HeyLoaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators(context);
    }

    public HeyLoaddingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimators(context);
    }

    public final void initAnimators(Context context) {
        // Shared easing curve for the entrance animators.
        final PathInterpolator pathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
        // circle scale 1-0
        animatorSet = new AnimatorSet();
        ObjectAnimator circleScale = ObjectAnimator.ofFloat(this,
                "circleScale", 1.0f, 0.0f);
        circleScale.setInterpolator(pathInterpolator);
        circleScale.setDuration(433);

        // loadding scale 0.5-1
        ObjectAnimator loadingScale = ObjectAnimator.ofFloat(this,
                "loadingScale", 0.5f, 1.0f);
        // Scale and alpha both run for 550 ms, so the drawable reaches full size and full opacity
        // together.
        loadingScale.setInterpolator(pathInterpolator);
        loadingScale.setDuration(550);

        // loadding alpha 0-1
        ObjectAnimator loadingAlpha = ObjectAnimator.ofFloat(this,
                "loadingAlpha", 0.0f, 1.0f);
        loadingAlpha.setInterpolator(pathInterpolator);
        loadingAlpha.setDuration(550);

        // loadding  rotation 0-360
        ObjectAnimator loadingRotation = ObjectAnimator.ofFloat(this,
                "loadingRotation", 0.0f, 360f);
        // One turn every 800 ms, forever, at constant speed. Because this animator never finishes,
        // the set keeps reporting that it is running until it is ended.
        loadingRotation.setRepeatCount(ValueAnimator.INFINITE);
        loadingRotation.setDuration(800);
        loadingRotation.setInterpolator(new LinearInterpolator());
        animatorSet.play(circleScale).with(loadingAlpha).with(loadingScale).with(loadingRotation);
        // Adds the press-state animations from the hey press state list resource.
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context,
                R.animator.hey_press_state_list));
        outerCircleRect = new RectF(0.0f, 0.0f,
                context.getResources().getDimension(R.dimen.hey_title_loadding_view_size),
                context.getResources().getDimension(R.dimen.hey_title_loadding_view_size));
    }

    public final void cancelAnimators() {
        // end() is called only while the set is running, so calling this before the start or twice
        // does nothing.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    public final void startAnimators() {
        animatorSet.start();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE matches neither branch, so the animation keeps running while the view is
        // hidden but still laid out.
        if (View.GONE == visibility) {
            cancelAnimators();
        } else if (View.VISIBLE == visibility) {
            // The guard avoids restarting a set that is already running, which would reset the
            // entrance animation.
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // Adds anti-aliasing and bitmap filtering to the drawing on this canvas, smoothing the
        // rotated drawable's edges.
        final PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Scales and then rotates, both about the rectangle's centre, so the drawable shrinks and
        // spins in place.
        canvas.scale(loadingScale, loadingScale,
                outerCircleRect.centerX(), outerCircleRect.centerY());
        canvas.rotate(loadingRotation, outerCircleRect.centerX(), outerCircleRect.centerY());
        if (drawable != null) {
            drawable.setBounds((int) outerCircleRect.left, (int) outerCircleRect.top,
                    (int) outerCircleRect.right,
                    (int) outerCircleRect.bottom);
            // Maps the 0..1 alpha onto 0..255; for example, 0.5 gives 127 after truncation.
            drawable.setAlpha((int) (loadingAlpha * 255));
            drawable.draw(canvas);
        }
        // Undoes the scale and rotation applied above so later drawing on this canvas is
        // unaffected.
        canvas.restore();

    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Each setter invalidates, so every animation frame triggers a redraw.
     */
    public void setLoadingAlpha(float loadingAlpha) {
        this.loadingAlpha = loadingAlpha;
        invalidate();
    }

    public void setLoadingRotation(float loadingRotation) {
        this.loadingRotation = loadingRotation;
        invalidate();
    }

    public void setLoadingScale(float loadingScale) {
        this.loadingScale = loadingScale;
        invalidate();
    }

    public float getLoadingAlpha() {
        return loadingAlpha;
    }

    public float getLoadingRotation() {
        return loadingRotation;
    }

    public float getLoadingScale() {
        return loadingScale;
    }

    /**
     * Replaces the sizing and pivot rectangle used by the next draw.
     */
    public void setOuterCircleRectF(RectF outerCircleRect) {
        this.outerCircleRect = outerCircleRect;
    }
}
