/*
 * Lists the permissions the app needs, currently only INTERNET, and reports whether the package
 * manager grants every one of them to the app's own package.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import common.AppContextHolder;

/**
 * The permissions the app runs with, checked through the package manager with the app context.
 */
public final class PermissionHelper {
    public static String[] getPermissions() {
        return new String[] {"android.permission.INTERNET"};
    }

    public static boolean isPermissionGranted() {
        Context context = AppContextHolder.context;
        // Before the application sets the context, the result is "not granted" rather than an
        // exception.
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // The first denied permission ends the check; an empty list would give true.
        for (String permission : getPermissions()) {
            if (packageManager.checkPermission(permission, context.getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
