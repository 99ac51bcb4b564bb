package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker whose range and labels come from the layout: android:entries gives one label per
 * value from 0, android:max (without entries) gives the plain range 0..max.
 */
public class HeyNumberPicker extends NumberPicker {
    // Ascending, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.max};

    public interface OnPickerEventListener {
        void onPickerEvent();
    }

    public HeyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence[] entries = a.getTextArray(0);
        int max = a.getInt(1, 0);
        a.recycle();
        if (entries != null) {
            String[] values = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                values[i] = entries[i].toString();
            }
            swapDisplayedValues(values);
        } else {
            setMaxValue(max);
        }
    }

    /**
     * Swaps the labels, e.g. 24-hour for 12-hour ones; the range follows their count, so the value
     * is clamped into it.
     */
    public void swapDisplayedValues(String[] values) {
        // The old labels go first: NumberPicker indexes them by the range it is being moved to.
        setDisplayedValues(null);
        setMaxValue(getMinValue() + values.length - 1);
        setDisplayedValues(values);
    }

    public void setOnValueChangedListener(final OnPickerEventListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onPickerEvent();
            }
        });
    }
}
