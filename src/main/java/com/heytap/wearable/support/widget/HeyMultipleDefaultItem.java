/*
 * Default list row with a title, a summary and optional icons on the right. Attributes decide
 * whether the icons are wanted, but the icon views are inflated from ViewStubs only when
 * DeviceUtils reports a non-system style. In system style both image views stay null whatever the
 * attributes say. Unlike the checkbox rows it applies no default style and keeps the base
 * horizontal orientation.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

public class HeyMultipleDefaultItem extends HeyMultipleBaseItem {
    public ImageView minorImageView;
    public boolean showIcon;
    public boolean showMinorImage;
    public Drawable minorImage;
    public ImageView primaryImageView;
    public Drawable primaryImage;

    public HeyMultipleDefaultItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleDefaultItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleDefaultItem, 0, 0);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultipleDefaultItem_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultipleDefaultItem_heySummaryText);
        // heyShowIcon defaults to true; when false, neither drawable is read and showMinorImage
        // stays false.
        this.showIcon = obtainStyledAttributes.getBoolean(R.styleable.HeyMultipleDefaultItem_heyShowIcon, true);
        if (this.showIcon) {
            this.primaryImage = obtainStyledAttributes.getDrawable(R.styleable.HeyMultipleDefaultItem_heyPrimaryImage);
            // The minor icon is opt-in: heyShowMinorImage defaults to false and gates reading
            // heyMinorImage.
            this.showMinorImage = obtainStyledAttributes.getBoolean(R.styleable.HeyMultipleDefaultItem_heyShowMinorImage, false);
            if (this.showMinorImage) {
                this.minorImage = obtainStyledAttributes.getDrawable(R.styleable.HeyMultipleDefaultItem_heyMinorImage);
            }
        }
        obtainStyledAttributes.recycle();
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        if (!DeviceUtils.isSystemStyle(getContext()) && this.showIcon) {
            ((ViewStub) findViewById(R.id.hey_icon_viewstub)).inflate();
            this.primaryImageView = findViewById(R.id.right_primary_icon);
            if (this.showMinorImage) {
                this.minorImageView = (ImageView) ((ViewStub) findViewById(R.id.right_minor_icon_viewstub)).inflate();
                this.minorImageView.setImageDrawable(this.minorImage);
            }
            this.primaryImageView.setImageDrawable(this.primaryImage);
        }
        // Makes the item clickable in both layouts; in head layout initViews would otherwise leave
        // only the head clickable.
        setClickable(true);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_default_item_layout, this, true);
    }

    /**
     * Null in system style, or when the attributes turn the icon off.
     */
    public ImageView getMinorImageView() {
        return this.minorImageView;
    }

    public ImageView getPrimaryImageView() {
        return this.primaryImageView;
    }

    /**
     * Dims the minor icon to 0.4 when disabled, matching the text. In system style there is none.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.minorImageView != null) {
            this.minorImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }
}
