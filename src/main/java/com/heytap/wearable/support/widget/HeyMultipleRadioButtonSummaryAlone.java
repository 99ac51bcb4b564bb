/*
 * Vertical list row with a title, a summary and a platform RadioButton, reading heyText and
 * heySummaryText from the HeyMultipleItemWithRadioButton attributes with its default style. The
 * constructor runs initViews after the base has inflated the layout, then finds the radio button.
 * Up events select the button before the base press handling runs.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.oplus.wearable.support.widget.R;

public class HeyMultipleRadioButtonSummaryAlone extends HeyMultipleBaseItem {
    public RadioButton radioButton;

    public HeyMultipleRadioButtonSummaryAlone(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleRadioButtonSummaryAlone(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithRadioButton, defStyleAttr, R.style.HeyMultipleItemWithRadioButtonStyle);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithRadioButton_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithRadioButton_heySummaryText);
        obtainStyledAttributes.recycle();
        setOrientation(VERTICAL);
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        // Must exist in the inflated layout, since onTouchEvent calls it without a null check.
        this.radioButton = findViewById(R.id.single_radiobutton);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_radiobutton_summary_alone_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Each up calls toggle. On a RadioButton that checks it but never unchecks it once
        // checked.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.radioButton.toggle();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Returns the button found by the id single_radiobutton, for reading or setting its checked
     * state.
     */
    public RadioButton getRadioButton() {
        return this.radioButton;
    }
}
