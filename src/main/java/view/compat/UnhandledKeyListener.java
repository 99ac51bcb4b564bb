/*
 * Adapts an UnhandledKeyHandler to the platform listener. The view and the key event are ignored,
 * and the handler's result tells whether the event was consumed.
 */
package view.compat;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewSupport.UnhandledKeyHandler action;

    public UnhandledKeyListener(ViewSupport.UnhandledKeyHandler action) {
        this.action = action;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
        return action.handleUnhandledKey();
    }
}
