package view.compat;

/** Insets applier that returns the given insets unchanged. */
public final class NoopInsetsApplier implements InsetsApplier {
    public static final NoopInsetsApplier INSTANCE = new NoopInsetsApplier();

    @Override
    public final InsetsCompat applyInsets(InsetsCompat insets) {
        return insets;
    }
}
