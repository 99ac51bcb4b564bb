package view.compat;

import android.view.WindowInsets;

/** The window insets a view is given (see InsetsListener). */
public final class WindowInsetsHolder {
    public final WindowInsets insets;

    public WindowInsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }
}
