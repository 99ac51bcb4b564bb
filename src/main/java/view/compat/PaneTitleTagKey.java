package view.compat;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * {@link ViewSupport.TagKey} subclass for storing the state description tag value.
 */
public final class PaneTitleTagKey extends ViewSupport.TagKey {

    /**
     * State description tag that the framework stores from API 30 on. The caller supplies the
     * value class.
     */
    public PaneTitleTagKey(int id, Class type) {
        super(
                id,
                type,
                /* contentChangeType= */ AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION,
                /* minApi= */ Build.VERSION_CODES.R);
    }

    @Override
    public final Object frameworkGet(View view) {
        return ViewSupport.Api30TagHelper.getStateDescription(view);
    }

    @Override
    public final void frameworkSet(View view, Object value) {
        ViewSupport.Api30TagHelper.setStateDescription(view, (CharSequence) value);
    }

    @Override
    public final boolean shouldUpdateCache(Object oldValue, Object newValue) {
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
