/*
 * Carries two translation strings to MainActivity's source and destination text views. The
 * constructor only stores them, so the text appears whenever the runnable is run, and the
 * activity's views must exist by then.
 */
package androidx.emoji2.text;

import com.heytap.wearable.exchangerate.activity.MainActivity;

/**
 * Runs on the main thread for MainActivity. Kind 1 shows the two currency translations.
 */
public final class TranslationRunnable implements Runnable {
    public final MainActivity activity;
    public final String srcTranslation;
    public final String dstTranslation;
    public final int kind;

    public TranslationRunnable(MainActivity activity, String srcTranslation, String dstTranslation, int kind) {
        this.activity = activity;
        this.srcTranslation = srcTranslation;
        this.dstTranslation = dstTranslation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 leaves both views untouched.
        if (kind == 1) {
            activity.srcTranslationTv.setText(srcTranslation);
            activity.dstTranslationTv.setText(dstTranslation);
        }
    }
}
