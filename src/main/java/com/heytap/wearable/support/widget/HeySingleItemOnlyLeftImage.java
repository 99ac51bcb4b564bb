package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

/**
 * The Widget contains one text view and a left round icon.
 * It is used for the single item list. Use
 * <code>heyText</code> to set
 * the main text, and
 * <code>heyLeftImage</code>
 * to set the left round icon.
 */
public class HeySingleItemOnlyLeftImage extends HeySingleBaseItem {
    public HeyRoundImageAntiAlias mLeftImageView;
    public Drawable mLeftdrawable = null;


    /**
     * Constructor for HeySingleItemOnlyLeftImage.
     *
     * @param context The context for inflaterLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleItemOnlyLeftImage(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HeySingleItemWithLeftImage, 0, 0);

        mLeftdrawable = typedArray.getDrawable(
                R.styleable.HeySingleItemWithLeftImage_heyLeftImage);
        mContent = typedArray.getString(R.styleable.HeySingleItemWithLeftImage_heyText);

        typedArray.recycle();

        Resources resources = context.getResources();

        //get the padding value for init content view
        mPaddingTop = mPaddingBottom = resources.getDimensionPixelSize(
                R.dimen.hey_item_left_image_padding_vertical);
        mPaddingLeft = resources.getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
        mPaddingRight = resources.getDimensionPixelSize(R.dimen.hey_listitem_padding_right);

        // Called after the padding fields are set, so setPadding uses the vertical padding.
        initContentViews(context);
    }

    @Override
    public final void initContentViews(final Context context) {
        super.initContentViews(context);
        setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

        mLeftImageView = findViewById(R.id.iv_left_icon);
        // A missing heyLeftImage leaves the drawable null.
        mLeftImageView.setImageDrawable(mLeftdrawable);

        getContentTextView().setText(mContent);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (null != mLeftImageView) {
            mLeftImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
        if (null != getContentTextView()) {
            getContentTextView().setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    @Override
    public final void inflateLayout(final Context context) {
        inflate(context, R.layout.hey_single_only_left_image_item_view, this);
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public void setLeftImageView(Drawable drawable) {
        mLeftImageView.setImageDrawable(drawable);
    }

}
