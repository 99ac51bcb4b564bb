package log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.Logger;

/**
 * Receives the system's log-collection broadcast and switches the app's log output on.
 */
public final class LogCollectHelper {
    public final BroadcastReceiver logCollectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.enabled = true;
        }
    };

    public static final class Holder {
        public static final LogCollectHelper INSTANCE = new LogCollectHelper();
    }
}
