package view.compat;

import android.view.View;

/** Start, end and cancel of a ViewAnimatorWrapper animation. */
public interface AnimatorCallbacks {
    void onStart();

    void onEnd();

    void onCancel(View view);
}
