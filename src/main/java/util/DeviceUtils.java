package util;

import android.content.Context;

/**
 * Style choices of the watch widgets. A round watch uses the system style: centred titles, no back
 * icon, the system check box and progress bar; a square one the widgets' own.
 */
public final class DeviceUtils {
    public static boolean isRoundScreen(Context context) {
        return context.getResources().getConfiguration().isScreenRound();
    }

    public static boolean isAvailable(Context context) {
        return isRoundScreen(context);
    }

    public static boolean isHeadStyle(Context context) {
        return isRoundScreen(context);
    }

    public static boolean isSystemStyle(Context context) {
        return isRoundScreen(context);
    }

    public static boolean useProgressBarLoading(Context context) {
        return isRoundScreen(context);
    }

    public static boolean isTitlePaddingDisabled(Context context) {
        return isRoundScreen(context);
    }

    public static boolean useCenteredStyle(Context context) {
        return isRoundScreen(context);
    }

    public static boolean isBackDisabled(Context context) {
        return isRoundScreen(context);
    }
}
