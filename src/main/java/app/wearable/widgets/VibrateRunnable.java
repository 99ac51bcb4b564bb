/*
 * A task posted to CrownVibrator's handler that plays one effect. Mode 0 goes through vibrateFirst
 * and any other mode goes through vibrateSecond.
 */
package app.wearable.widgets;

public final class VibrateRunnable implements Runnable {
    /**
     * startVibrate builds tasks with mode 0 and scheduleVibrate with mode 1.
     */
    public final int mode;

    public final CrownVibrator vibrator;

    public final int effectType;

    public VibrateRunnable(CrownVibrator vibrator, int effectType, int mode) {
        this.mode = mode;
        this.vibrator = vibrator;
        this.effectType = effectType;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CrownVibrator.vibrateFirst(this.vibrator, this.effectType);
                return;
            default:
                CrownVibrator.vibrateSecond(this.vibrator, this.effectType);
                return;
        }
    }
}
