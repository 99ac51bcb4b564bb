/*
 * Maps a view tag id to a Boolean that the framework itself stores from API 28 on, reading and
 * writing it through the boolean accessors of Api28TagHelper. No content change type is attached,
 * and the cache is updated only when valuesEqual reports that the old and new values differ.
 */
package view.compat;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** {@link ViewSupport.TagKey} subclass for storing a boolean tag value. */
public final class BooleanTagKey extends ViewSupport.TagKey {

    public BooleanTagKey(int id) {
        super(
                id,
                Boolean.class,
                /* contentChangeType= */ AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED,
                /* minApi= */ Build.VERSION_CODES.P);
    }

    @Override
    public final Object frameworkGet(View view) {
        return ViewSupport.Api28TagHelper.getBooleanTag(view);
    }

    @Override
    public final void frameworkSet(View view, Object value) {
        ViewSupport.Api28TagHelper.setBooleanTag(view, (Boolean) value);
    }

    @Override
    public final boolean shouldUpdateCache(Object oldValue, Object newValue) {
        return !valuesEqual((Boolean) oldValue, (Boolean) newValue);
    }
}
