/*
 * Linear layout that shows an icon and a text label. Both are read from XML attributes, pushed
 * into the two child views of an inflated layout, and centered.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

public class HeyInformationView extends LinearLayout {
    public Drawable icon;

    public String text;

    public HeyRoundImageAntiAlias iconView;

    public TextView textView;

    public HeyInformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HeyInformationView, 0, 0);
        icon = typedArray.getDrawable(R.styleable.HeyInformationView_heyInfoIcon);
        text = typedArray.getString(R.styleable.HeyInformationView_heyInfoText);
        typedArray.recycle();

        // Inflating with this view as the root attaches the layout's children here, so the lookups
        // below can find them.
        View.inflate(context, R.layout.hey_information_view, this);

        iconView = findViewById(R.id.info_icon);
        textView = findViewById(R.id.info_text);

        iconView.setImageDrawable(icon);
        textView.setText(text);

        // Centers the children within the layout along both axes.
        setGravity(Gravity.CENTER);
    }
}
