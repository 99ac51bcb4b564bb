package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

public class HeyImageTitleBar extends FrameLayout {
    public Drawable primaryImage;

    public HeyRoundImageAntiAlias primaryImageView;

    public HeyImageTitleBar(Context context) {
        this(context, null);
    }

    public HeyImageTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyImageTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attribute is read and recycled before inflating. The inflated layout must contain an
        // image_icon view of type HeyRoundImageAntiAlias, or the assignment fails with a cast
        // error.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HeyImageTitleBar, defStyle, 0);
        primaryImage = typedArray.getDrawable(R.styleable.HeyImageTitleBar_heyPrimaryImage);
        typedArray.recycle();

        View.inflate(context, R.layout.hey_image_title_bar, this);

        primaryImageView = findViewById(R.id.image_icon);
        primaryImageView.setImageDrawable(primaryImage);
    }

    /**
     * This method is used to set the value of the primary
     * image in the HeyImageTitleBar title bar.
     * @param drawable Primary image drawable
     */
    public void setPrimaryImage(Drawable drawable) {
        // Only updates the view. primaryImage keeps the drawable read from XML.
        primaryImageView.setImageDrawable(drawable);
    }

    /**
     * Returns the outer {@link ImageView} which populated
     * in this {@link HeyImageTitleBar}.
     *
     * @return The default outer {@link ImageView}.
     */
    public ImageView getPrimaryImageView() {
        return primaryImageView;
    }
}
