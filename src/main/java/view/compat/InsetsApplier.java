package view.compat;

/** Applies insets and returns what is left of them. */
public interface InsetsApplier {
    InsetsCompat applyInsets(InsetsCompat insets);
}
