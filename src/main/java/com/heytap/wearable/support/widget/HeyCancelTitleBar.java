/*
 * Title bar that shows one title taken from the heyText attribute and laid out from
 * hey_cancel_title_bar. Round screens centre its content, while other screens get side padding.
 * The bar is always clickable, and setTitle and getTitle work on the same back_text view.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;
import util.DeviceUtils;

public class HeyCancelTitleBar extends LinearLayout {

    public TextView titleView;
    public String titleText;

    public HeyCancelTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyCancelTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HeyCancelTitleBar, defStyle, 0);
        titleText = a.getString(R.styleable.HeyCancelTitleBar_heyText);
        setClickable(true);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.hey_cancel_title_bar, this, true);
        titleView = findViewById(R.id.back_text);
        titleView.setText(titleText);

        // Round screens centre the children horizontally. Other screens keep the default gravity,
        // with equal left and right padding from hey_content_horizontal_distance.
        if (DeviceUtils.isRoundScreen(context)) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            int horizontalDistance = context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance);
            setPadding(horizontalDistance, 0, horizontalDistance, 0);
        }
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitle() {
        return titleView;
    }
}
