package androidx.emoji2.text;

import com.heytap.wearable.exchangerate.activity.MainActivity;

/**
 * Runs on the main thread for MainActivity. Kind 1 shows the two currency translations.
 */
public final class e_2 implements Runnable {
    public final MainActivity activity;
    public final String first;
    public final String second;
    public final int kind;

    public e_2(MainActivity activity, String first, String second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.srcTranslationTv.setText(first);
            activity.dstTranslationTv.setText(second);
        }
    }
}
