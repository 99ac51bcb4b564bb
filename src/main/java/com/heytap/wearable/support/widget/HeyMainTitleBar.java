/*
 * Title bar that shows a text title and can add an arc-shaped text clock. The title text and
 * whether to show the clock come from XML. The clock lives in a view stub and is inflated only
 * when first needed, either at construction or through setTextClockVisible; after that its
 * visibility is toggled instead.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyMainTitleBar extends LinearLayout {
    public String text;
    public boolean showClock;

    public TextView titleTextView;

    public HeyArcTextClock clock;

    public HeyMainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HeyMainTitleBar, 0, 0);
        text = typedArray.getString(R.styleable.HeyMainTitleBar_heyText);
        showClock = typedArray.getBoolean(R.styleable.HeyMainTitleBar_heyShowClock, false);
        typedArray.recycle();

        View.inflate(context, R.layout.hey_default_title_bar, this);
        titleTextView = findViewById(R.id.main_text);
        titleTextView.setText(text);
        // Unless the device check disables it, adds equal horizontal padding from the content
        // distance dimension and centers the children vertically.
        if (!DeviceUtils.isTitlePaddingDisabled(context)) {
            int padding = context.getResources().getDimensionPixelSize(
                    R.dimen.hey_content_horizontal_distance);
            setPadding(padding, 0, padding, 0);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        if (showClock) {
            ViewStub clockStub = findViewById(R.id.clock_stub);
            clock = (HeyArcTextClock) clockStub.inflate();
            // Applies a bold typeface created from the named family to the clock text.
            clock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        }
    }

    public void setTextClockVisible(boolean visible) {
        // A view stub can be inflated only once, so a null clock field marks that inflation has
        // not happened yet; hiding a clock that was never shown needs no work.
        if (clock == null) {
            if (!visible) {
                return;
            }
            // Inflating the stub makes the clock visible, so the visible case needs no further
            // call.
            ViewStub clockStub = findViewById(R.id.clock_stub);
            clock = (HeyArcTextClock) clockStub.inflate();
            clock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        } else {
            // Once the clock is inflated, hiding uses GONE so the clock gives up its space to the
            // title.
            clock.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
