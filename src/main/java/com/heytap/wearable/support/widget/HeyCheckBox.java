package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox driven by the list items through a state code: 2 is checked and 0 is unchecked.
 */
public class HeyCheckBox extends CheckBox {

    public HeyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flips between checked and unchecked.
     */
    public void toggleState() {
        toggle();
    }

    /**
     * 2 checks the box; any other code clears it.
     */
    public void setState(int state) {
        setChecked(state == 2);
    }
}
