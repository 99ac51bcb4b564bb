package view.compat;

import android.graphics.Insets;

/** One set of left, top, right and bottom insets. */
public final class InsetsCompat {
    public final Insets insets;

    public InsetsCompat(Insets insets) {
        this.insets = insets;
    }
}
