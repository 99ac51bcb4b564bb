/*
 * Holds a public default state constant, assigned 0 in a static initializer, and a callback
 * interface for configuration changes.
 */
package app;

import content.BaseConfig;

public final class ActivityConfig extends BaseConfig {
    public static final int defaultState;

    static {
        defaultState = 0;
    }

    public interface ConfigListener {
        void onConfigChanged();
    }
}
