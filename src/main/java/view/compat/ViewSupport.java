package view.compat;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import java.util.WeakHashMap;

/** View helpers that pick the framework call where the SDK has it. */
public final class ViewSupport {

    public static WeakHashMap<View, ViewAnimatorWrapper> viewAnimators;

    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    /**
     * Hands the payload to the view's content receiver. Returns what the view did not consume,
     * or null when it consumed everything. Below API 31 views receive no content, so the payload
     * comes back whole.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent(payload.info);
        if (remaining == null) {
            return null;
        }
        return remaining == payload.info ? payload : new ContentInfoCompat(remaining);
    }

    public interface UnhandledKeyHandler {
        boolean handleUnhandledKey();
    }

    /**
     * A view property that the framework stores from minApi on; on older SDKs the value is kept
     * in the view's tag under id, read back only when it is of type.
     */
    public abstract static class TagKey {
        public final int id;
        public final Class type;
        public final int contentChangeType;
        public final int minApi;

        public TagKey(int id, Class type, int contentChangeType, int minApi) {
            this.id = id;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.minApi = minApi;
        }

        public abstract Object frameworkGet(View view);

        public abstract void frameworkSet(View view, Object value);

        public abstract boolean shouldUpdateCache(Object oldValue, Object newValue);

        /** A null value counts as false. */
        public static boolean valuesEqual(Boolean a, Boolean b) {
            return (a != null && a) == (b != null && b);
        }

        public final Object get(View view) {
            if (Build.VERSION.SDK_INT >= minApi) {
                return frameworkGet(view);
            }
            Object value = view.getTag(id);
            return type.isInstance(value) ? value : null;
        }

        /** Writes nothing when shouldUpdateCache finds the value unchanged. */
        public final void set(View view, Object value) {
            if (!shouldUpdateCache(get(view), value)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= minApi) {
                frameworkSet(view, value);
            } else {
                view.setTag(id, value);
            }
        }
    }

    public static final class Api28TagHelper {
        public static Boolean getBooleanTag(View view) {
            return view.isScreenReaderFocusable();
        }

        public static void setBooleanTag(View view, Boolean value) {
            view.setScreenReaderFocusable(Boolean.TRUE.equals(value));
        }

        public static Boolean getBooleanTagAlt(View view) {
            return view.isAccessibilityHeading();
        }

        public static void setBooleanTagAlt(View view, Boolean value) {
            view.setAccessibilityHeading(Boolean.TRUE.equals(value));
        }

        public static CharSequence getCharSequenceTag(View view) {
            return view.getAccessibilityPaneTitle();
        }

        public static void setCharSequenceTag(View view, CharSequence value) {
            view.setAccessibilityPaneTitle(value);
        }
    }

    public static final class Api30TagHelper {
        public static CharSequence getStateDescription(View view) {
            return view.getStateDescription();
        }

        public static void setStateDescription(View view, CharSequence value) {
            view.setStateDescription(value);
        }
    }
}
