/*
 * Keeps a VolumeSeekBar's volume icon, track width and touch state in step with its progress and
 * touch events. On each progress change it shows a static icon for the current level, or, once
 * mNeedVolumeIconAnim is set, plays a transition animation when the level band changes, then
 * stores the progress in mLastProgress. A drag start sets the touch state to 0 and expands the
 * track; a drag stop shrinks it and posts the restore task. The custom callback hears of start,
 * change and stop only while that state is 0, with changes also passed on under accessibility
 * focus.
 */
package com.heytap.wearable.support.widget;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.widget.SeekBar;

import com.oplus.wearable.support.widget.R;

public final class VolumeSeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The bar whose public fields are read and changed directly; the SeekBar argument of each
     * callback is ignored.
     */
    public final VolumeSeekBar seekBar;

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        Log.d("VolumeSeekBar", "progress: " + progress + " ,fromUser: " + fromUser);
        if (this.seekBar.mVolumeIcon != null) {
            final StringBuilder message = androidx.activity.result.StringBuilders.of("mNeedVolumeIconAnim = ");
            message.append(this.seekBar.mNeedVolumeIconAnim);
            message.append("  progress = ");
            message.append(this.seekBar.getProgress());
            message.append("  mLastProgress = ");
            message.append(this.seekBar.mLastProgress);
            message.append("  max = ");
            message.append(this.seekBar.getMax());
            Log.d("VolumeSeekBar", message.toString());
            // Static icons are used until a drag or crown scroll sets mNeedVolumeIconAnim; bands
            // here include their upper thirds, e.g. with max 15, 1 to 5 light, 6 to 10 middle, 11
            // to 15 high.
            if (!this.seekBar.mNeedVolumeIconAnim) {
                if (this.seekBar.getProgress() == 0) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_mute));
                }
                else if (this.seekBar.getProgress() <= this.seekBar.getMax() / 3) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_light));
                }
                else if (this.seekBar.getProgress() <= this.seekBar.getMax() / 3 * 2) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_middle));
                }
                else if (this.seekBar.getProgress() <= this.seekBar.getMax()) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_high));
                }
            }
            // Animate the icon only when the volume level band changes
            else if ((this.seekBar.mLastProgress > 0 || progress > 0) && (!this.seekBar.isLowVolume(this.seekBar.mLastProgress) || !this.seekBar.isLowVolume(progress)) && (!this.seekBar.isMidVolume(this.seekBar.mLastProgress) || !this.seekBar.isMidVolume(progress)) && (!this.seekBar.isHighVolume(this.seekBar.mLastProgress) || !this.seekBar.isHighVolume(progress))) {
                // Skips both mute-to-mute and moves inside one band; e.g. with max 100, 40 to 50
                // stays mid and does nothing, while 30 to 40 goes low to mid. A running transition
                // is stopped first so the new drawable starts clean.
                if (this.seekBar.mIconAnimation != null && this.seekBar.mIconAnimation.isRunning()) {
                    this.seekBar.mIconAnimation.stop();
                }
                // Picks the drawable for the old-band to new-band pair, with a last progress of 0
                // or less treated as mute.
                if (this.seekBar.mLastProgress <= 0 && this.seekBar.isLowVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_mute_to_light_anim));
                }
                else if (this.seekBar.mLastProgress <= 0 && this.seekBar.isMidVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_mute_to_middle_anim));
                }
                else if (this.seekBar.mLastProgress <= 0 && this.seekBar.isHighVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_mute_to_high_anim));
                }
                else if (this.seekBar.isLowVolume(this.seekBar.mLastProgress) && progress <= 0) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_light_to_mute_anim));
                }
                else if (this.seekBar.isLowVolume(this.seekBar.mLastProgress) && this.seekBar.isMidVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_light_to_middle_anim));
                }
                else if (this.seekBar.isLowVolume(this.seekBar.mLastProgress) && this.seekBar.isHighVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_light_to_high_anim));
                }
                else if (this.seekBar.isMidVolume(this.seekBar.mLastProgress) && progress <= 0) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_middle_to_mute_anim));
                }
                else if (this.seekBar.isMidVolume(this.seekBar.mLastProgress) && this.seekBar.isLowVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_middle_to_light_anim));
                }
                else if (this.seekBar.isMidVolume(this.seekBar.mLastProgress) && this.seekBar.isHighVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_middle_to_high_anim));
                }
                else if (this.seekBar.isHighVolume(this.seekBar.mLastProgress) && progress <= 0) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_high_to_mute_anim));
                }
                else if (this.seekBar.isHighVolume(this.seekBar.mLastProgress) && this.seekBar.isLowVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_high_to_light_anim));
                }
                else if (this.seekBar.isHighVolume(this.seekBar.mLastProgress) && this.seekBar.isMidVolume(progress)) {
                    this.seekBar.mVolumeIcon.setImageDrawable(this.seekBar.getResources().getDrawable(R.drawable.hey_volume_high_to_middle_anim));
                }
                // Requires the icon's current drawable to be an AnimatedVectorDrawable; it is kept
                // so the next band change can stop it while it runs.
                this.seekBar.mIconAnimation = (AnimatedVectorDrawable) this.seekBar.mVolumeIcon.getDrawable();
                this.seekBar.mIconAnimation.start();
            }
        }
        // Stored whether or not an icon is attached, so the first animated change compares against
        // the true previous value.
        this.seekBar.mLastProgress = progress;
        // Forwards only during a registered drag or under accessibility focus; crown scrolls
        // notify separately in onGenericMotionEvent.
        if (this.seekBar.mTrackTouchState == 0 || this.seekBar.isAccessibilityFocused()) {
            if (this.seekBar.mSeekBarCallback != null) {
                this.seekBar.mSeekBarCallback.onProgressChanged();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.seekBar.mIsTrackingTouch = true;
        this.seekBar.mIsStartTrack = true;
        // From here on, icon changes are animated instead of set directly.
        this.seekBar.mNeedVolumeIconAnim = true;
        // Cancels a restore still pending from an earlier drag so it cannot run during this one.
        this.seekBar.mHandler.removeCallbacks(this.seekBar.mRestoreRunnable);
        // Expands from 5 dp whatever the current width is.
        this.seekBar.expandTrack(5.0f);
        // Notifies only on the move from idle, so repeated starts before a reset call
        // onStartTracking once.
        if (this.seekBar.mTrackTouchState == -1) {
            VolumeSeekBar.setTrackTouchStarted(this.seekBar);
            if (this.seekBar.mSeekBarCallback != null) {
                this.seekBar.mSeekBarCallback.onStartTracking();
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.seekBar.mIsTrackingTouch = false;
        // Ignores a stop that had no registered start.
        if (this.seekBar.mTrackTouchState == 0) {
            if (this.seekBar.mSeekBarCallback != null) {
                this.seekBar.mSeekBarCallback.onStopTracking();
            }
            this.seekBar.shrinkTrack();
            // Runs after shrinkTrack has set the delay to 300 ms, so the restore follows the end
            // of the shrink animation.
            this.seekBar.mHandler.postDelayed(this.seekBar.mRestoreRunnable, this.seekBar.mTrackingTouchSleepTime);
        }
    }

    public VolumeSeekBarProgressListener(final VolumeSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
