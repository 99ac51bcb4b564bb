/*
 * A runnable that, for mode 0, resets the seek bar's start track through the static helper and,
 * for any other mode, shrinks the track.
 */
package app.wearable.widgets;

import com.heytap.wearable.support.widget.VolumeSeekBar;

public final class VolumeSeekBarTask implements Runnable {

    /**
     * 0 selects the reset and every other value selects the shrink.
     */
    public final int mode;
    public final VolumeSeekBar seekBar;

    public VolumeSeekBarTask(VolumeSeekBar seekBar, int mode) {
        this.mode = mode;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                VolumeSeekBar.resetStartTrack(this.seekBar);
                return;
            }
            default: {
                this.seekBar.shrinkTrack();
                return;
            }
        }
    }
}
