/*
 * List row with a title, a summary, a rounded image on the left and, outside system style, an
 * arrow on the right. The arrow stub can be inflated before initViews because the base constructor
 * has already inflated the layout. The left image is found after initViews and given the
 * heyLeftImage drawable. setEnabled dims both images along with the text.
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

public class HeyMultipleItemWithLeftImage extends HeyMultipleBaseItem {
    public HeyRoundImageAntiAlias leftImageView;
    public Drawable leftImage;
    public ImageView primaryImageView;

    public HeyMultipleItemWithLeftImage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyMultipleItemWithLeftImage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // No default style is applied, so unset attributes give a null title, summary and image.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultiplItemWithLeftImage, 0, 0);
        this.title = obtainStyledAttributes.getString(R.styleable.HeyMultiplItemWithLeftImage_heyText);
        this.summary = obtainStyledAttributes.getString(R.styleable.HeyMultiplItemWithLeftImage_heySummaryText);
        this.leftImage = obtainStyledAttributes.getDrawable(R.styleable.HeyMultiplItemWithLeftImage_heyLeftImage);
        if (!DeviceUtils.isSystemStyle(getContext())) {
            // In system style primaryImageView stays null, and setEnabled skips it by checking the
            // style again.
            this.primaryImageView = (ImageView) ((ViewStub) findViewById(R.id.arrow_viewStub)).inflate();
        }
        obtainStyledAttributes.recycle();
        super.initViews(context);
        this.contentTextView.setText(this.title);
        this.summaryTextView.setText(this.summary);
        this.leftImageView = findViewById(R.id.back_icon);
        this.leftImageView.setImageDrawable(this.leftImage);
    }

    @Override
    public final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_item_with_leftimage_layout, this, true);
    }

    public ImageView getLeftImageView() {
        return this.leftImageView;
    }

    public ImageView getPrimaryImageView() {
        return this.primaryImageView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Example: setEnabled(false) gives 0.4 to the left image and, outside system style, to the
        // arrow; setEnabled(true) gives 1.0 to both.
        float alpha = 1.0f;
        this.leftImageView.setAlpha(enabled ? 1.0f : 0.4f);
        if (!DeviceUtils.isSystemStyle(getContext())) {
            if (!enabled) {
                alpha = 0.4f;
            }
            this.primaryImageView.setAlpha(alpha);
        }
    }

    /**
     * Replaces only the shown drawable; leftImage keeps its attribute value.
     */
    public void setLeftImageView(Drawable drawable) {
        this.leftImageView.setImageDrawable(drawable);
    }
}
