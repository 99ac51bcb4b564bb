/*
 * Base for clickable single-row items that mirrors the last enabled value in enabledState.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HeyBaseSingleItem extends LinearLayout {
    /**
     * Initialized from isEnabled() after the LinearLayout constructor has run, then kept equal to
     * the value passed to setEnabled.
     */
    public boolean enabledState = isEnabled();

    public HeyBaseSingleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyBaseSingleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabledState == enabled) {
            return;
        }
        enabledState = enabled;
    }

    /**
     * Returns null here, and setContentText ignores its text; subclasses can override both.
     */
    public TextView getContentTextView() {
        return null;
    }

    public void setContentText(String contentText) {
    }

}
