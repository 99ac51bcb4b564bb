package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

/**
 * The Widget contains one text view, a primary icon and an optional minor
 * icon. It is used for the single item list. Use <code>heyText</code>
 * to set the text, use
 * <code>heyPrimaryImage</code>
 * to set the primary icon, and
 * <code>heyShowMinorImage</code>
 * and
 * <code>heyMinorImage</code>
 * to show and set the minor icon.
 */

public class HeySingleDefaultItem extends HeySingleBaseItem {

    public ImageView minorImageView = null;
    public ImageView primaryImageView = null;
    public Drawable primaryDrawable;
    public Drawable minorDrawable;
    public boolean showMinorImage;

    /**
     * Constructor for HeySingleDefaultItem.
     *
     * @param context The context for inflaterLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleDefaultItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HeySingleDefaultItem, 0, 0);

        mContent = typedArray.getString(R.styleable.HeySingleDefaultItem_heyText);
        primaryDrawable = typedArray.getDrawable(R.styleable.HeySingleDefaultItem_heyPrimaryImage);

        // The minor drawable is read only when heyShowMinorImage is true; otherwise
        // minorDrawable stays null.
        showMinorImage = typedArray.getBoolean(R.styleable.HeySingleDefaultItem_heyShowMinorImage, false);
        if (showMinorImage){
            minorDrawable= typedArray.getDrawable(R.styleable.HeySingleDefaultItem_heyMinorImage);
        }

        // All attributes are read before this point; the array must not be used after recycle.
        typedArray.recycle();
        setClickable(true);

        // Relies on the layout inflated by the base constructor.
        super.initContentViews(context);

        // Without heyShowMinorImage the minor stub is never inflated and minorImageView stays
        // null, so getMinorImage returns null.
        if(showMinorImage){
            ViewStub minorIconStub = findViewById(R.id.right_minor_icon_viewstub);
            minorImageView = (ImageView) minorIconStub.inflate();
            minorImageView.setImageDrawable(minorDrawable);
        }

        primaryImageView = findViewById(R.id.right_primary_icon);
        primaryImageView.setImageDrawable(primaryDrawable);

        getContentTextView().setText(mContent);
    }

    @Override
    public final void inflateLayout(final Context context) {
        inflate(context, R.layout.hey_single_normal_item_view, this);

        // This icon stub is always inflated, unlike the minor icon stub, which depends on
        // heyShowMinorImage.
        ViewStub iconStub = findViewById(R.id.hey_icon_viewstub);
        iconStub.inflate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled items dim their text and icons to 0.4 alpha. The minor icon is touched only
        // when it was created.
        if (enabled) {
            getContentTextView().setAlpha(1.0f);
            primaryImageView.setAlpha(1.0f);
            if (showMinorImage) {
                minorImageView.setAlpha(1.0f);
            }
        } else {
            getContentTextView().setAlpha(0.4f);
            primaryImageView.setAlpha(0.4f);
           if (showMinorImage) {
               minorImageView.setAlpha(0.4f);
           }
        }
    }

    public ImageView getMinorImage() {
        return minorImageView;
    }

    public ImageView getPrimaryImage() {
        return primaryImageView;
    }

    public void setTitle(String title) {
        getContentTextView().setText(title);
    }

}
