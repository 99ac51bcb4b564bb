package view.compat;

import android.view.View;

import java.util.WeakHashMap;

/** Insets applier that returns the given insets unchanged. */
public final class NoopInsetsApplier implements InsetsApplier {
    public static final NoopInsetsApplier INSTANCE = new NoopInsetsApplier();

    @Override
    public final InsetsCompat applyInsets(InsetsCompat insets) {
        WeakHashMap<View, ViewAnimatorWrapper> viewAnimators = ViewSupport.viewAnimators;
        return insets;
    }
}
