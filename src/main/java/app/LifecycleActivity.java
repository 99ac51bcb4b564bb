/*
 * An Activity that records its lifecycle in a LifecycleRegistry and routes key events through
 * KeyDispatcher. Both key dispatch methods first offer the event to the window's decor view and
 * stop there if it is handled. After that, dispatchKeyEvent hands the event to KeyDispatcher with
 * this activity as the KeyEventOwner, while dispatchKeyShortcutEvent falls back to the platform.
 * dispatchKeyEventDefault gives a path to the platform's dispatchKeyEvent that skips the routing
 * in the override.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import view.compat.KeyDispatcher;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyDispatcher.KeyEventOwner {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View v = getWindow().getDecorView();
        if (v != null && KeyDispatcher.dispatchToView(v, event)) {
            return true;
        }
        return KeyDispatcher.dispatchKeyEvent(this, v, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View v = getWindow().getDecorView();
        if (v != null && KeyDispatcher.dispatchToView(v, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the androidx ReportFragment report this activity's lifecycle events for its
        // LifecycleOwner.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The registry is moved to CREATED before the platform saves state, and the check runs
        // first so a registry that enforces the main thread rejects other threads.
        lifecycleRegistry.enforceMainThreadIfNeeded("markState");
        lifecycleRegistry.markCreated();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean dispatchKeyEventDefault(KeyEvent event) {
        // Calls Activity's own dispatchKeyEvent rather than the override above, so the decor view
        // and KeyDispatcher routing is not entered again.
        return super.dispatchKeyEvent(event);
    }
}
