// Stands for the watch's linear motor service ("linearmotor"): plays each effect on the device's plain vibrator.
package android.os.linearmotorvibrator;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class LinearmotorVibrator {
    private static final long PULSE_MS = 20L;

    private final Vibrator vibrator;

    public LinearmotorVibrator(Context context) {
        this.vibrator = context.getSystemService(Vibrator.class);
    }

    /**
     * One short pulse per effect; a looping effect repeats it until the vibrator is cancelled.
     */
    public void vibrate(WaveformEffect effect) {
        long[] timings = effect.effectLoop ? new long[]{PULSE_MS, PULSE_MS} : new long[]{0L, PULSE_MS};
        this.vibrator.vibrate(VibrationEffect.createWaveform(timings, effect.effectLoop ? 0 : -1));
    }
}
