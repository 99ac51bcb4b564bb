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

/**
 * The Widget contains one TextView and a check box: a system CheckBox on
 * round screens, a HeyCheckBox otherwise.
 * It is used for the single item list. Use <code>heyText</code> to
 * set main text
 */
public class HeySingleItemWithCheckBox extends HeySingleBaseItem {
    public HeyCheckBox mCheckBox;
    public CheckBox mSystemCheckBox;

    /**
     * Constructor for HeySingleItemWithCheckBox.
     *
     * @param context The context to inflateLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleItemWithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HeySingleItemWithCheckBox, 0, 0);
        mContent = a.getString(R.styleable.HeySingleItemWithCheckBox_heyText);
        a.recycle();
        super.initContentViews(context);

        getContentTextView().setText(mContent);
        // Only one checkbox is created, depending on screen shape. The other field stays null and
        // its getter returns null.
        if(DeviceUtils.isRoundScreen(context)) {
            ViewStub checkboxViewStub = findViewById(R.id.checkbox_viewstub);
            mSystemCheckBox = (CheckBox) checkboxViewStub.inflate();
        } else {
            ViewStub heycheckboxViewStub = findViewById(R.id.heycheckbox_viewstub);
            mCheckBox = (HeyCheckBox) heycheckboxViewStub.inflate();
        }
    }

    @Override
    public final void inflateLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hey_single_item_with_checkbox_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Toggles on every ACTION_UP, before the base press handling runs. The screen shape is
        // checked again so the same checkbox as in the constructor is used.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(DeviceUtils.isRoundScreen(getContext())) {
                // Round screens use the system CheckBox.
                mSystemCheckBox.toggle();
            } else {
                mCheckBox.toggleState();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null on round screens.
     */
    public HeyCheckBox getCheckBox() { return mCheckBox; }

    /**
     * Null on non-round screens.
     */
    public CheckBox getSystemCheckBox() { return mSystemCheckBox; }

    public void setTitle(String title) {
        getContentTextView().setText(title);
    }
}
