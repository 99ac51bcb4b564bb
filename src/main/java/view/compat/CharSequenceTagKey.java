package view.compat;

import android.text.TextUtils;
import android.view.View;

/**
 * {@link ViewSupport.TagKey} subclass for storing CharSequence tag values.
 */
public final class CharSequenceTagKey extends ViewSupport.TagKey {

    /**
     * The caller supplies the value class. The framework path applies from API 28 on.
     */
    public CharSequenceTagKey(int id, Class type) {
        super(
                id,
                type,
                /* tagValueTypeExclusiveMask= */ 8,
                /* minApi= */ 28);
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
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
