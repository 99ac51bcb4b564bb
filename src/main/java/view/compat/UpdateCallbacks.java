package view.compat;

/** Listener for each frame of a ViewAnimatorWrapper animation (see ActionBarUpdateListener). */
public interface UpdateCallbacks {
}
