package view.compat;

import android.view.View;

/**
 * Listener that applies insets to a view.
 */
public interface InsetsListener {

    /**
     * Implementations should apply insets to the given view and return an insets instance
     * with any insets consumed.
     */
    WindowInsetsHolder applyInsets(View view, WindowInsetsHolder insets);

}
