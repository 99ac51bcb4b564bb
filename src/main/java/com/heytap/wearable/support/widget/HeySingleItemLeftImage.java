package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import com.oplus.wearable.support.widget.R;

import util.DeviceUtils;

/**
 * The Widget contains one text view, one optional right icon and a left round icon.
 * It is used for the single item list. Use
 * <code>heyText</code> to set
 * the main text, use <code>heyPrimaryImage</code> to set the right icon, and
 * <code>heyLeftImage</code>
 * to set the left round icon.
 */
public class HeySingleItemLeftImage extends HeySingleBaseItem {
    public HeyRoundImageAntiAlias mLeftImageView;

    public Drawable mLeftdrawable = null;
    public Drawable mRightdrawable = null;
    public ImageView mRightImageView = null;


    /**
     * Constructor for HeySingleItemLeftImage.
     *
     * @param context The context for inflaterLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleItemLeftImage(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HeySingleItemWithLeftImage, 0, 0);

        // Either drawable may be null when its attribute is absent.
        mLeftdrawable = typedArray.getDrawable(
                R.styleable.HeySingleItemWithLeftImage_heyLeftImage);
        mRightdrawable = typedArray.getDrawable(
                R.styleable.HeySingleItemWithLeftImage_heyPrimaryImage);
        mContent = typedArray.getString(R.styleable.HeySingleItemWithLeftImage_heyText);
        typedArray.recycle();

        Resources resources = context.getResources();

        //get the padding value for init content view
        mPaddingTop = mPaddingBottom = resources.getDimensionPixelSize(
                R.dimen.hey_item_left_image_padding_vertical);
        mPaddingLeft = resources
                .getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
        mPaddingRight = resources.getDimensionPixelSize(R.dimen.hey_listitem_padding_right);

        // Called after the padding fields are set, so setPadding uses the vertical padding.
        initContentViews(context);
    }

    @Override
    public final void initContentViews(final Context context) {
        super.initContentViews(context);
        setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

        mLeftImageView = findViewById(R.id.iv_left_icon);
        mLeftImageView.setImageDrawable(mLeftdrawable);

        getContentTextView().setText(mContent);

        // The right icon exists only on non-round screens. On round screens mRightImageView stays
        // null and getRightImageView returns null.
        if (!DeviceUtils.isRoundScreen(context)) {
            ViewStub viewStub = findViewById(R.id.arrow_viewStub);
            mRightImageView = (ImageView) viewStub.inflate();
            // Falls back to the arrow drawable when heyPrimaryImage is not set.
            mRightImageView.setImageDrawable(null != mRightdrawable ? mRightdrawable
                    : context.getResources().getDrawable(R.drawable.hey_arrow));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Null checks allow for views that were never created, such as the right icon on round
        // screens.
        if (null != mLeftImageView) {
            mLeftImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
        if (null != getContentTextView()) {
            getContentTextView().setAlpha(enabled ? 1.0f : 0.4f);
        }
        if (null != mRightImageView) {
            mRightImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    @Override
    public final void inflateLayout(final Context context) {
        inflate(context, R.layout.hey_single_left_image_item_view, this);
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * Only valid after construction, when mLeftImageView has been found.
     */
    public void setLeftImageView(Drawable drawable) {
        mLeftImageView.setImageDrawable(drawable);
    }

}
