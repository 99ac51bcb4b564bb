/*
 * Touch listener whose onTouch returns true for any view and event; LoadingDialog sets it on its
 * content view so that taps there do nothing.
 */
package app.wearable.widgets;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch event.
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
