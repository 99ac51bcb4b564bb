/*
 * Finds the parent activity used for up navigation and builds an intent for it. The parent name
 * comes from the manifest's parentActivityName or, failing that, from the support meta-data key.
 * Both getParentActivityIntent overloads resolve that name, then look up the parent's own parent.
 * A parent with no parent of its own gets a main-activity launch intent, and any other parent gets
 * a plain explicit intent for its component.
 */
package app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class NavUtils {
    public static Intent getParentActivityIntent(Activity sourceActivity) {
        // The platform's own answer is used whenever it returns one.
        Intent parent = sourceActivity.getParentActivityIntent();
        if (parent != null) {
            return parent;
        }
        String parentName;
        try {
            parentName = getParentActivityName(sourceActivity, sourceActivity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the source activity's own entry is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        // ComponentName(Context, String) takes its package from the context.
        ComponentName target = new ComponentName(sourceActivity, parentName);
        try {
            if (getParentActivityName(sourceActivity, target) == null) {
                // A parent with no parent of its own is treated as a root and opened with
                // makeMainActivity, which carries ACTION_MAIN and CATEGORY_LAUNCHER.
                return Intent.makeMainActivity(target);
            }
            return new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            // A declared parent that does not resolve is logged and yields null instead of an
            // exception.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Unlike the Activity overload, lookup failures propagate to the caller, and the target is
     * built in componentName's package rather than the context's.
     */
    public static Intent getParentActivityIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(context, componentName);
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(context, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName;
        int flags;
        PackageManager pm = context.getPackageManager();
        // The flag set passed to getActivityInfo is chosen by SDK level, with Q and later taking
        // the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flags = 269222528;
        } else {
            flags = 787072;
        }
        ActivityInfo info = pm.getActivityInfo(componentName, flags);
        String declaredParentName = info.parentActivityName;
        // The manifest attribute takes precedence over the meta-data entry.
        if (declaredParentName != null) {
            return declaredParentName;
        }
        // No meta-data bundle, or no support key in it, means the activity has no parent.
        if (info.metaData == null || (parentName = info.metaData.getString("android.support.PARENT_ACTIVITY")) == null) {
            return null;
        }
        // A leading dot means the name is relative to the application package.
        if (parentName.charAt(0) != '.') {
            return parentName;
        }
        // Example: with the context's package "a.b", the meta-data value ".Main" becomes
        // "a.b.Main"; the package used is the context's, not componentName's.
        return context.getPackageName() + parentName;
    }
}
