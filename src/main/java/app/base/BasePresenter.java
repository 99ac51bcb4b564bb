/*
 * Holds a weak reference to its view; getView returns null when none is set or the view has been
 * collected.
 */
package app.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends ErrorView> {

  public WeakReference<V> viewRef;

  public final V getView() {
    V v = null;
    if (viewRef != null) {
      v = viewRef.get();
    }
    return v;
  }
}
