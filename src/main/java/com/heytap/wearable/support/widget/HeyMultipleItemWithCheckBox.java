/*
 * List row with a title, a summary and a checkbox that is either a platform CheckBox or a
 * HeyCheckBox. DeviceUtils.isSystemStyle picks one at construction, and it is inflated from the
 * matching ViewStub. Only the chosen field is set; the other stays null. An up event on the
 * enabled row toggles it and setChecked sets it; both ask isSystemStyle again, so they depend on
 * that answer staying the same as at construction.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;
import android.widget.CheckBox;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyMultipleItemWithCheckBox extends HeyMultipleBaseItem {
    public HeyCheckBox checkBox;
    public CheckBox systemCheckBox;

    public HeyMultipleItemWithCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleItemWithCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Uses the same attribute set and default style as the summary-alone checkbox row.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithCheckBox, defStyleAttr, R.style.HeyMultipleItemWithCheckBoxStyle);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heySummaryText);
        obtainStyledAttributes.recycle();
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        // Only the inflated stub is replaced by a real view; the other stays an empty ViewStub.
        if (DeviceUtils.isSystemStyle(context)) {
            this.systemCheckBox = (CheckBox) ((ViewStub) findViewById(R.id.checkbox_viewstub)).inflate();
        } else {
            this.checkBox = (HeyCheckBox) ((ViewStub) findViewById(R.id.heycheckbox_viewstub)).inflate();
        }
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_item_with_checkbox_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Up on the enabled item toggles whichever checkbox was inflated, before the base press
        // handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            if (DeviceUtils.isSystemStyle(getContext())) {
                this.systemCheckBox.toggle();
            } else {
                this.checkBox.toggleState();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The getters return null for whichever style was not used.
     */
    public HeyCheckBox getCheckBox() {
        return this.checkBox;
    }

    public CheckBox getSystemCheckBox() {
        return this.systemCheckBox;
    }

    /**
     * Sets whichever checkbox was inflated; the HeyCheckBox takes 2 for checked and 0 for unchecked.
     */
    public void setChecked(boolean checked) {
        if (DeviceUtils.isSystemStyle(getContext())) {
            this.systemCheckBox.setChecked(checked);
        } else {
            this.checkBox.setState(checked ? 2 : 0);
        }
    }
}
