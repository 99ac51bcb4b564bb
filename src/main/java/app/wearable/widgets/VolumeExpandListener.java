/*
 * Animator update listener that drives VolumeSeekBar's expand offset. On each frame it copies the
 * animator's current float into mOffsetExpandWidth and invalidates the bar so it redraws with that
 * width. Mode 0 logs under the start-expand label and other modes under the end-expand label;
 * apart from that, the two branches do the same thing.
 */
package app.wearable.widgets;

import android.animation.ValueAnimator;
import android.util.Log;

import com.heytap.wearable.support.widget.VolumeSeekBar;

import java.util.Objects;

public final class VolumeExpandListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final VolumeSeekBar volumeSeekBar;

    public VolumeExpandListener(VolumeSeekBar volumeSeekBar, int mode) {
        this.mode = mode;
        this.volumeSeekBar = volumeSeekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                // Throws NullPointerException at once if the listener was built with a null bar.
                Objects.requireNonNull(this.volumeSeekBar);
                // The animator has to produce Float values, as ValueAnimator.ofFloat does, or this
                // cast fails.
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Log.d("VolumeSeekBar", "startExpandAnim animatedValue: " + animatedValue);
                this.volumeSeekBar.mOffsetExpandWidth = animatedValue;
                // invalidate schedules a redraw, so the new offset shows on the next frame.
                this.volumeSeekBar.invalidate();
                return;
            }
            default: {
                Objects.requireNonNull(this.volumeSeekBar);
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Log.d("VolumeSeekBar", "endExpandAnim animatedValue: " + animatedValue);
                this.volumeSeekBar.mOffsetExpandWidth = animatedValue;
                this.volumeSeekBar.invalidate();
                return;
            }
        }
    }
}
