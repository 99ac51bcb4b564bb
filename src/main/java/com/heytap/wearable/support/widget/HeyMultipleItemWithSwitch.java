/*
 * List row with a title, a summary and a HeySwitch, where a click on the card can flip the switch.
 * Any touch event first marks the switch as touched, then the base press handling runs.
 * performClick flips the switch when the switch is enabled and supportClickCard is true.
 * setEnabled forwards to the switch only outside system style.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyMultipleItemWithSwitch extends HeyMultipleBaseItem {
    public HeySwitch heySwitch;
    /**
     * Defaults to true; setSupportClickCard(false) leaves the switch alone on card clicks while
     * the click itself still runs.
     */
    public boolean supportClickCard = true;

    public HeyMultipleItemWithSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleItemWithSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reads the checkbox row's attribute set, with no default style.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithCheckBox, 0, 0);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleItemWithCheckBox_heySummaryText);
        obtainStyledAttributes.recycle();
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        this.heySwitch = (HeySwitch) ((ViewStub) findViewById(R.id.heyswitch_viewstub)).inflate();
        this.heySwitch = findViewById(R.id.single_switch);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_item_with_switch_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Calls setHasTouched only while the switch's flag is false.
        if (!this.heySwitch.hasTouched) {
            this.heySwitch.setHasTouched(true);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean performClick() {
        if (this.heySwitch.isEnabled() && this.supportClickCard) {
            this.heySwitch.setChecked(!this.heySwitch.isChecked());
        }
        // The switch changes before the base click, so an OnClickListener on the row sees the new
        // state.
        return super.performClick();
    }

    public HeySwitch getHeySwitch() {
        return this.heySwitch;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.heySwitch != null && !DeviceUtils.isSystemStyle(getContext())) {
            this.heySwitch.setEnabled(enabled);
        }
    }

    public void setSupportClickCard(boolean supportClickCard) {
        this.supportClickCard = supportClickCard;
    }

    public void setVibrateEnable(boolean enabled) {
        if (this.heySwitch != null) {
            this.heySwitch.setVirbateEnable(enabled);
        }
    }
}
