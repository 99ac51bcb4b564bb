/*
 * Plays short linear-motor vibration effects on a background thread. The constructor fetches the
 * vibrator service, starts a HandlerThread and binds a Handler to its looper. startVibrate and
 * scheduleVibrate post VibrateRunnable tasks to that handler. Each task calls back into the static
 * helpers, which build a WaveformEffect and play it. After stopThread, initialize has to run again
 * before posting, because the old handler's looper has quit.
 */
package app.wearable.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.linearmotorvibrator.LinearmotorVibrator;
import android.os.linearmotorvibrator.WaveformEffect;

public final class CrownVibrator {
    public Context context;
    public LinearmotorVibrator vibrator;
    public Handler handler;
    public HandlerThread thread;
    /**
     * Kept between calls so that startVibrate can remove a copy still pending in the queue.
     */
    public VibrateRunnable task;

    public CrownVibrator(Context context) {
        this.context = context;
        initialize();
    }

    public final void initialize() {
        if (this.vibrator == null) {
            this.vibrator = (LinearmotorVibrator) this.context.getSystemService("linearmotor");
        }
        if (this.thread == null) {
            this.thread = new HandlerThread("crown_vibrate");
            this.thread.start();
        }
        // getLooper waits for the started thread's looper. It returns null only if the thread is
        // not alive. A handler left on the looper of a thread that stopThread quit is replaced.
        if ((this.handler == null || this.handler.getLooper() != this.thread.getLooper())
                && this.thread.getLooper() != null) {
            this.handler = new Handler(this.thread.getLooper());
        }
    }

    public final void stopThread() {
        if (this.thread != null) {
            // quitSafely still runs messages already due, then ends the looper; posts to the old
            // handler after that are dropped.
            this.thread.quitSafely();
            this.thread = null;
        }
    }

    public final void startVibrate() {
        if (this.task == null) {
            // Built once with effect 302 and mode 0, then reused.
            this.task = new VibrateRunnable(this, 302, 0);
        }
        // Removing the pending copy first keeps at most one queued startVibrate task, so rapid
        // calls coalesce instead of stacking.
        this.handler.removeCallbacks(this.task);
        this.handler.post(this.task);
    }

    public final void scheduleVibrate(int effectType) {
        // A new runnable is made on each call, so scheduled effects queue up and play in order.
        this.handler.post(new VibrateRunnable(this, effectType, 1));
    }

    /**
     * Entry points for VibrateRunnable: mode 0 goes through vibrateFirst and any other mode
     * through vibrateSecond.
     */
    public static void vibrateFirst(CrownVibrator crownVibrator, int effectType) {
        crownVibrator.vibrateByStrength(effectType);
    }

    public static void vibrateSecond(CrownVibrator crownVibrator, int effectType) {
        crownVibrator.vibrateByType(effectType);
    }

    private void vibrateByStrength(int effectType) {
        this.vibrator.vibrate(createEffect(effectType));
    }

    private void vibrateByType(int effectType) {
        this.vibrator.vibrate(createEffect(effectType));
    }

    public final WaveformEffect createEffect(int effectType) {
        // Every effect uses the fixed strength 2 and plays once without looping.
        return new WaveformEffect.Builder().setEffectType(effectType).setEffectStrength(2).setEffectLoop(false).build();
    }
}
