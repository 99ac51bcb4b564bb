/*
 * A list item that shows a title and a HeySwitch inflated from a view stub. The title comes from
 * the heyText attribute of the check-box item's styleable. A tap on the card reaches performClick,
 * which flips the switch when the switch is enabled and card clicks are supported. Each touch
 * first marks the switch as touched, and the base class adds the press animation. Disabling the
 * item dims the title and switch and makes the switch unclickable.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;

import com.oplus.wearable.support.widget.R;

public class HeySingleItemWithSwitch extends HeySingleBaseItem {
    public HeySwitch heySwitch;
    /**
     * When false, a card tap leaves the switch unchanged and only runs the normal click handling.
     */
    public boolean mSupportClickCard = true;

    /**
     * Constructor for HeySingleItemWithSwitch.
     *
     * @param context The context to inflateLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleItemWithSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HeySingleItemWithCheckBox, 0, 0);
        mContent = a.getString(R.styleable.HeySingleItemWithCheckBox_heyText);
        a.recycle();
        // Must run before getContentTextView, because it looks up the title view and applies the
        // padding.
        super.initContentViews(context);

        getContentTextView().setText(mContent);
        ViewStub switchViewStub = findViewById(R.id.heyswitch_viewstub);
        // heySwitch is set only here, so the touch and click overrides rely on the constructor
        // having finished.
        heySwitch = (HeySwitch) switchViewStub.inflate();
        heySwitch.setCircleScaleX(1.0f);
    }

    @Override
    public final void inflateLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hey_single_item_with_switch_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!heySwitch.hasTouched) {
            heySwitch.setHasTouched(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        // The switch flips before super.performClick, so click listeners already see the new
        // checked state.
        if (heySwitch.isEnabled() && mSupportClickCard) {
            heySwitch.setChecked(!heySwitch.isChecked());
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // heySwitch is still null until the constructor inflates it.
        if (null != heySwitch) {
            heySwitch.setAlpha(enabled ? 1.0f : 0.4f);
            heySwitch.setClickable(enabled);
        }
        if (null != getContentTextView()) {
            getContentTextView().setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    public void setVibrateEnable(boolean isVibrateEnable) {
        if (null != heySwitch) {
            heySwitch.setVirbateEnable(isVibrateEnable);
        }
    }

    public HeySwitch getHeySwitch() {
        return heySwitch;
    }

    public void setSupportClickCard(boolean supportClickCard) {
        mSupportClickCard = supportClickCard;
    }

    public void setTitle(String title) {
        getContentTextView().setText(title);
    }
}
