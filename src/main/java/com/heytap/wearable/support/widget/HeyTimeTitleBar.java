/*
 * Builds a centered title bar by inflating its layout into itself and then inflating the clock
 * view held in that layout's ViewStub.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.oplus.wearable.support.widget.R;

public class HeyTimeTitleBar extends LinearLayout {
    public HeyTimeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyTimeTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_time_title_bar, this, true);
        ((ViewStub) findViewById(R.id.clock_stub)).inflate();
        setGravity(Gravity.CENTER);
    }
}
