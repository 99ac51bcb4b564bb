/*
 * Vertical list row with a title, a summary and a HeyCheckBox, reading heyText and heySummaryText
 * from the HeyMultipleItemWithCheckBox attributes with its default style. The base constructor
 * inflates the layout; this constructor then reads the attributes, calls initViews and finds the
 * checkbox, so checkBox is set only once construction finishes. Touches toggle the checkbox.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.oplus.wearable.support.widget.R;

public class HeyMultipleCheckBoxSummaryAlone extends HeyMultipleBaseItem {
    public HeyCheckBox checkBox;

    public HeyMultipleCheckBoxSummaryAlone(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleCheckBoxSummaryAlone(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithCheckBox, defStyleAttr, R.style.HeyMultipleItemWithCheckBoxStyle);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heySummaryText);
        obtainStyledAttributes.recycle();
        setOrientation(VERTICAL);
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        // Must exist in the inflated layout, since onTouchEvent and setChecked use it without a
        // null check.
        this.checkBox = findViewById(R.id.single_checkbox);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_checkbox_summary_alone_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Toggles on every up that reaches the enabled item, before the base press handling.
        // The lift position is not checked.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            this.checkBox.toggleState();
        }
        return super.onTouchEvent(motionEvent);
    }

    public HeyCheckBox getCheckBox() {
        return this.checkBox;
    }

    public void setChecked(boolean checked) {
        // HeyCheckBox takes 2 for checked and 0 for unchecked, as in HeyMultipleItemWithCheckBox.
        this.checkBox.setState(checked ? 2 : 0);
    }
}
