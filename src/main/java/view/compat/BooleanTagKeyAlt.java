/*
 * Maps a view tag id to a Boolean that the framework stores from API 28 on. It works like
 * BooleanTagKey but goes through the Alt pair of Api28TagHelper accessors. No content change type
 * is attached, and the cache changes only when valuesEqual finds the old and new values different.
 */
package view.compat;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** {@link ViewSupport.TagKey} subclass for storing a boolean tag value. */
public final class BooleanTagKeyAlt extends ViewSupport.TagKey {

    public BooleanTagKeyAlt(int id) {
        super(
                id,
                Boolean.class,
                /* contentChangeType= */ AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED,
                /* minApi= */ Build.VERSION_CODES.P);
    }

    @Override
    public final Object frameworkGet(View view) {
        return ViewSupport.Api28TagHelper.getBooleanTagAlt(view);
    }

    @Override
    public final void frameworkSet(View view, Object value) {
        ViewSupport.Api28TagHelper.setBooleanTagAlt(view, (Boolean) value);
    }

    @Override
    public final boolean shouldUpdateCache(Object oldValue, Object newValue) {
        return !valuesEqual((Boolean) oldValue, (Boolean) newValue);
    }
}
