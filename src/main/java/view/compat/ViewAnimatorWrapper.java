/*
 * Fluent wrapper over a view's ViewPropertyAnimator that holds the view only weakly, so the
 * wrapper does not keep the view alive. Each setter looks the view up again and skips the call
 * once the view has been collected, then returns this so calls can be chained. The listener
 * setters wrap callbacks in adapters that turn platform animator events into AnimatorCallbacks and
 * UpdateCallbacks calls.
 */
package view.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import actionbar.ActionBarUpdateListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    public WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final ViewAnimatorWrapper setAlpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            // View.animate returns the same animator for a given view, so successive calls build
            // on one pending animation.
            view.animate().alpha(value);
        }
        return this;
    }

    public final void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final ViewAnimatorWrapper setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public final ViewAnimatorWrapper setListener(final AnimatorCallbacks animatorCallbacks) {
        View view = viewRef.get();
        if (view != null) {
            applyListener(view, animatorCallbacks);
        }
        return this;
    }

    /**
     * Passing null callbacks clears any listener previously set on the animator.
     */
    public final void applyListener(View view, AnimatorCallbacks callbacks) {
        if (callbacks != null) {
            view.animate().setListener(new AnimatorCallbackAdapter(callbacks, view));
        }
        else {
            view.animate().setListener(null);
        }
    }

    public final ViewAnimatorWrapper setUpdateListener(final UpdateCallbacks updateListener) {
        View view = viewRef.get();
        if (view != null) {
            // With a null updateListener the adapter stays null, which removes the current update
            // listener.
            UpdateListenerAdapter adapter = null;
            if (updateListener != null) {
                adapter = new UpdateListenerAdapter(updateListener, view);
            }
            view.animate().setUpdateListener(adapter);
        }
        return this;
    }

    public final ViewAnimatorWrapper setTranslationY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }
    
    public static final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
        public final AnimatorCallbacks listener;
        public final View view;

        public AnimatorCallbackAdapter(AnimatorCallbacks listener, View view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            // Only the cancel callback receives the animated view; the end and start callbacks get
            // no arguments.
            listener.onCancel(view);
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            listener.onEnd();
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            listener.onStart();
        }
    }
    
    public static final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public final UpdateCallbacks listener;

        /**
         * The view argument is not stored.
         */
        public UpdateListenerAdapter(UpdateCallbacks updateListener, View view) {
            this.listener = updateListener;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // Requires the listener to be an ActionBarUpdateListener. On each frame it invalidates
            // the parent of that listener's action bar container, so that parent redraws.
            View view = (View) ((ActionBarUpdateListener) listener).actionBar.containerView.getParent();
            view.invalidate();
        }
    }
}
