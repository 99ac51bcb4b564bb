/*
 * Groups three number pickers for hours, minutes and seconds into one focusable frame. The
 * constructor inflates the layout, sets starting values 10, 8 and 0, attaches a value listener to
 * each picker with indices 0, 1 and 2, and then takes focus. Getters expose each picker and its
 * current value, while isAtMinimum checks all three together.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.wearable.widgets.CounterPickerValueListener;

import com.oplus.wearable.support.widget.R;

public class HeyCounterPicker extends FrameLayout {
    public static final int MIN_VALUE = 0;
    public HeyNumberPicker hourPicker;
    public HeyNumberPicker minutePicker;
    public HeyNumberPicker secondPicker;

    public HeyCounterPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyCounterPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_count_picker, this, true);
        this.hourPicker = findViewById(R.id.hour);
        this.minutePicker = findViewById(R.id.minute);
        this.secondPicker = findViewById(R.id.second);
        // The starting values are set before the listeners are attached, so none of these calls
        // reaches a listener.
        this.hourPicker.setValue(10);
        this.minutePicker.setValue(8);
        this.secondPicker.setValue(0);
        this.hourPicker.setOnValueChangedListener(new CounterPickerValueListener(this, 0));
        this.minutePicker.setOnValueChangedListener(new CounterPickerValueListener(this, 1));
        this.secondPicker.setOnValueChangedListener(new CounterPickerValueListener(this, 2));
        // Made focusable in touch mode and focused at once, so the frame holds focus as soon as it
        // is built.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * True only when every picker sits at its own minimum. If each minimum is 0, only 0, 0, 0
     * qualifies, and one nonzero field makes it false.
     */
    public final boolean isAtMinimum() {
        return this.hourPicker.getValue() == this.hourPicker.getMinValue() && this.minutePicker.getValue() == this.minutePicker.getMinValue() && this.secondPicker.getValue() == this.secondPicker.getMinValue();
    }

    /**
     * Boxes the picker's int value, so the result is never null.
     */
    public Integer getCurrentHour() {
        return Integer.valueOf(this.hourPicker.getValue());
    }

    public Integer getCurrentMinute() {
        return Integer.valueOf(this.minutePicker.getValue());
    }

    public Integer getCurrentSecond() {
        return Integer.valueOf(this.secondPicker.getValue());
    }

    public HeyNumberPicker getHourView() {
        return this.hourPicker;
    }

    public HeyNumberPicker getMinuteView() {
        return this.minutePicker;
    }

    public HeyNumberPicker getSecondView() {
        return this.secondPicker;
    }
}
