package actionbar;

import android.view.View;

import view.compat.UpdateCallbacks;

/**
 * Update listener of an action bar's show and hide animation: each frame redraws the parent of
 * the bar's container (ViewAnimatorWrapper.UpdateListenerAdapter does the redraw).
 */
public final class ActionBarUpdateListener implements UpdateCallbacks {
    public final Bar actionBar;

    public ActionBarUpdateListener(Bar actionBar) {
        this.actionBar = actionBar;
    }

    /** The action bar: containerView holds its views. */
    public static final class Bar {
        public final View containerView;

        public Bar(View containerView) {
            this.containerView = containerView;
        }
    }
}
