package app.wearable.widgets;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.PathInterpolator;

import com.heytap.wearable.support.widget.VolumeSeekBar;

import java.util.Objects;

/**
 * Feeds animator frames into the seek bar's expand offset. Mode 0 serves the expand animation and
 * other modes the collapse. They differ only in the log text.
 */
public final class VolumeExpandListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final VolumeSeekBar volumeSeekBar;

    public VolumeExpandListener(VolumeSeekBar availableVolumeSeekBar, int mode) {
        this.mode = mode;
        this.volumeSeekBar = availableVolumeSeekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                VolumeSeekBar seekBar = this.volumeSeekBar;
                PathInterpolator interpolator = VolumeSeekBar.TRACK_INTERPOLATOR;
                Objects.requireNonNull(seekBar);
                // The animator must produce Float values. Any other type fails this cast.
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Log.d("VolumeSeekBar", "startExpandAnim animatedValue: " + animatedValue);
                // The offset is written before invalidate so the next draw uses this frame's
                // value.
                seekBar.mOffsetExpandWidth = animatedValue;
                seekBar.invalidate();
                return;
            }
            default: {
                VolumeSeekBar seekBar = this.volumeSeekBar;
                PathInterpolator interpolator = VolumeSeekBar.TRACK_INTERPOLATOR;
                Objects.requireNonNull(seekBar);
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Log.d("VolumeSeekBar", "endExpandAnim animatedValue: " + animatedValue);
                seekBar.mOffsetExpandWidth = animatedValue;
                seekBar.invalidate();
                return;
            }
        }
    }
}
