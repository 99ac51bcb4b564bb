/*
 * Shows an hour picker, a minute picker and an AM/PM picker that follows the system 12/24-hour
 * setting. The constructor inflates the layout, reads the current format and sets the hour labels,
 * AM/PM visibility and picker sizes to match. While the view is attached, FormatObserver watches
 * the setting and posts the new mode to FormatHandler, which reapplies the same three changes. The
 * observer is registered on attach and removed on detach.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oplus.wearable.support.widget.R;

public class HeyTimePicker extends FrameLayout {
    public HeyNumberPicker amPmPicker;
    public ImageView colonImage;
    public FormatHandler handler;
    public HeyNumberPicker hourPicker;
    /**
     * Both label arrays are loaded once in the constructor, so a format change only swaps between
     * them and never reads resources again.
     */
    public String[] hourValues12;
    public String[] hourValues24;
    public HeyNumberPicker minutePicker;
    /**
     * With a null Handler, ContentObserver calls onChange directly on a binder thread, so onChange
     * must not touch views itself.
     */
    public FormatObserver timeFormatObserver = new FormatObserver(null);

    /** Watches the system 12/24-hour setting and forwards changes to the handler. */
    final class FormatObserver extends ContentObserver {
        public FormatObserver(Handler handler) {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The setting is read again here rather than taken from selfChange, which says nothing
            // about the new 12/24 value.
            boolean is24Hour = DateFormat.is24HourFormat(HeyTimePicker.this.getContext());
            Message msg = Message.obtain();
            msg.arg1 = is24Hour ? 1 : 0;
            // Posting to the handler moves the view updates onto the thread whose Looper the
            // handler was bound to.
            HeyTimePicker.this.handler.sendMessage(msg);
        }
    }

    /** Applies a new hour format; arg1 is 1 for 24-hour mode. */
    public final class FormatHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            boolean is24Hour = false;
            if (msg.arg1 == 1) {
                is24Hour = true;
            }
            // Only the displayed labels change; the picker's stored value is kept, so
            // getCurrentHour returns the same number afterwards.
            HeyTimePicker.this.hourPicker.swapDisplayedValues(is24Hour ? HeyTimePicker.this.hourValues24 : HeyTimePicker.this.hourValues12);
            // AM/PM shows only in 12-hour mode.
            HeyTimePicker.this.amPmPicker.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
            HeyTimePicker.this.applyPickerStyle(is24Hour);
        }
    }

    public HeyTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_time_picker, this, true);
        this.amPmPicker = findViewById(R.id.amPm);
        this.hourPicker = findViewById(R.id.hour);
        this.minutePicker = findViewById(R.id.minute);
        // The initial hour and minute are set before the display labels are chosen.
        this.hourPicker.setValue(9);
        this.minutePicker.setValue(8);
        boolean is24Hour = DateFormat.is24HourFormat(context);
        this.hourValues24 = context.getResources().getStringArray(R.array.hour_24);
        this.hourValues12 = context.getResources().getStringArray(R.array.hour_12);
        // Only the 24-hour branch swaps labels; in 12-hour mode the hour picker keeps whatever
        // labels the layout gives it.
        if (is24Hour) {
            this.amPmPicker.setVisibility(View.GONE);
            this.hourPicker.swapDisplayedValues(getResources().getStringArray(R.array.hour_24));
            applyPickerStyle(true);
        } else {
            this.amPmPicker.setVisibility(View.VISIBLE);
            applyPickerStyle(false);
        }
        this.colonImage = findViewById(R.id.colon_image);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // The handler is created last, but the observer that uses it is registered only in
        // onAttachedToWindow, which runs after construction.
        this.handler = new FormatHandler();
    }

    /**
     * true gives the normal width and foreground, which the callers use for 24-hour mode; false
     * gives the small ones, used when AM/PM is visible.
     */
    public final void applyPickerStyle(boolean isNormalStyle) {
        int width;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.hourPicker.getLayoutParams();
        if (isNormalStyle) {
            width = getResources().getDimensionPixelOffset(R.dimen.hey_normal_picker_width);
        } else {
            width = getResources().getDimensionPixelOffset(R.dimen.hey_small_picker_width);
        }
        params.width = width;
        this.hourPicker.setLayoutParams(params);
        // The minute picker receives the hour picker's LayoutParams object, so both pickers end up
        // with the same width.
        this.minutePicker.setLayoutParams(params);
        this.hourPicker.setForeground(isNormalStyle ? getContext().getDrawable(R.drawable.hey_picker_normal_fg) : getContext().getDrawable(R.drawable.hey_picker_small_fg));
        this.minutePicker.setForeground(isNormalStyle ? getContext().getDrawable(R.drawable.hey_picker_normal_fg) : getContext().getDrawable(R.drawable.hey_picker_small_fg));
    }

    /**
     * Returns the hour picker's raw value; the AM/PM picker is not read, so in 12-hour mode
     * callers must combine them.
     */
    public Integer getCurrentHour() {
        return Integer.valueOf(this.hourPicker.getValue());
    }

    public Integer getCurrentMinute() {
        return Integer.valueOf(this.minutePicker.getValue());
    }

    public HeyNumberPicker getAPMView() {
        return this.amPmPicker;
    }

    public HeyNumberPicker getHourView() {
        return this.hourPicker;
    }

    public HeyNumberPicker getMinuteView() {
        return this.minutePicker;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // notifyForDescendants is false, so only changes to this exact setting URI trigger the
        // observer.
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), false, this.timeFormatObserver);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(this.timeFormatObserver);
    }

    public ImageView getColonImage() {
        return this.colonImage;
    }
}
