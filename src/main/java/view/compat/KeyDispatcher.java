package view.compat;

import android.view.KeyEvent;
import android.view.View;

/** Key event routing for an activity that keeps the stock dispatch reachable (LifecycleActivity). */
public final class KeyDispatcher {

    public interface KeyEventOwner {
        boolean dispatchKeyEventDefault(KeyEvent event);
    }

    /**
     * Offers the event to root before its hierarchy. Only listeners for unhandled keys could claim
     * it here; they can be added from API 28 on, where the framework serves them itself, so none
     * claims it here.
     */
    public static boolean dispatchToView(View root, KeyEvent event) {
        return false;
    }

    /** The owner's stock dispatch: the window's views first, then the callback's key methods. */
    public static boolean dispatchKeyEvent(KeyEventOwner owner, View root, Object callback, KeyEvent event) {
        return owner.dispatchKeyEventDefault(event);
    }
}
