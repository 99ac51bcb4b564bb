/*
 * Vertical list row with a title, a summary and a right icon, reading heyText and heySummaryText
 * from the HeyMultipleItemWithCheckBox attributes and default style. The icon is looked up after
 * initViews, and setEnabled dims it together with the text. It adds no touch behaviour beyond the
 * base press animation.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

public class HeyMultipleDefaultSummaryAlone extends HeyMultipleBaseItem {
    public ImageView rightIcon;

    public HeyMultipleDefaultSummaryAlone(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleDefaultSummaryAlone(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithCheckBox, defStyleAttr, R.style.HeyMultipleItemWithCheckBoxStyle);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heySummaryText);
        obtainStyledAttributes.recycle();
        setOrientation(VERTICAL);
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        // Looked up last, after the base constructor has run, so rightIcon is usable only once
        // this constructor returns.
        this.rightIcon = findViewById(R.id.right_icon);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_default_summary_alone_layout, this, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Unlike the base text alpha, the icon alpha is written on every call, whether the state
        // changed or not.
        if (enabled) {
            this.rightIcon.setAlpha(1.0f);
        } else {
            this.rightIcon.setAlpha(0.4f);
        }
    }
}
