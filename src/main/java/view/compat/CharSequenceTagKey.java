/*
 * Maps a view tag id to a CharSequence that the framework stores from API 28 on. It uses the
 * CharSequence accessors of Api28TagHelper and the pane title content change type, and the caller
 * supplies the value class.
 */
package view.compat;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * {@link ViewSupport.TagKey} subclass for storing CharSequence tag values.
 */
public final class CharSequenceTagKey extends ViewSupport.TagKey {

    public CharSequenceTagKey(int id, Class type) {
        super(
                id,
                type,
                /* contentChangeType= */ AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE,
                /* minApi= */ Build.VERSION_CODES.P);
    }

    @Override
    public final Object frameworkGet(View view) {
        return ViewSupport.Api28TagHelper.getCharSequenceTag(view);
    }

    @Override
    public final void frameworkSet(View view, Object value) {
        ViewSupport.Api28TagHelper.setCharSequenceTag(view, (CharSequence) value);
    }

    @Override
    public final boolean shouldUpdateCache(Object oldValue, Object newValue) {
        // TextUtils.equals compares text content and treats two nulls as equal, so setting the
        // same text again, or null again, skips the cache update.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
