package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public final class SharedPrefsUtil {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("exchange_rate", Context.MODE_PRIVATE);
    }

    /** Returns null when the key is unset. */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
