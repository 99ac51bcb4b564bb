// Stands for androidx.lifecycle's LifecycleOwner (not on Maven Central), shrunk to the marker the app uses.
package androidx.lifecycle;

public interface LifecycleOwner {
}
