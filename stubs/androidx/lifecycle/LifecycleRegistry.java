// Stands for androidx.lifecycle's LifecycleRegistry (not on Maven Central): the lifecycle state of one owner.
package androidx.lifecycle;

import android.os.Looper;

public class LifecycleRegistry {
    public enum State { INITIALIZED, CREATED }

    public State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
    }

    /** Throws unless called on the main thread; methodName names the caller. */
    public void enforceMainThreadIfNeeded(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    /** Marks the lifecycle CREATED. */
    public void markCreated() {
        state = State.CREATED;
    }
}
