/*
 * Picker event callback for HeyCounterPicker. Whatever the mode, when the picker reports that it
 * is at its minimum, the second picker is set one above the current second value. In every other
 * case the event changes nothing.
 */
package app.wearable.widgets;

import com.heytap.wearable.support.widget.HeyCounterPicker;
import com.heytap.wearable.support.widget.HeyNumberPicker;

public final class CounterPickerValueListener implements HeyNumberPicker.OnPickerEventListener {
    /**
     * Chooses a branch, but all three branches run the same code.
     */
    public final int mode;
    public final HeyCounterPicker picker;

    public CounterPickerValueListener(HeyCounterPicker picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onPickerEvent() {
        switch (mode) {
            case 0: {
                if (this.picker.isAtMinimum()) {
                    // Example: if getCurrentSecond gives 0 while at the minimum, secondPicker is
                    // set to 1.
                    this.picker.secondPicker.setValue(this.picker.getCurrentSecond().intValue() + 1);
                    return;
                }
                return;
            }
            case 1: {
                if (this.picker.isAtMinimum()) {
                    this.picker.secondPicker.setValue(this.picker.getCurrentSecond().intValue() + 1);
                    return;
                }
                return;
            }
            default: {
                if (this.picker.isAtMinimum()) {
                    this.picker.secondPicker.setValue(this.picker.getCurrentSecond().intValue() + 1);
                    return;
                }
                return;
            }
        }
    }
}
