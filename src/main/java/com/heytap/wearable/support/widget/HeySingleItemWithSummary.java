package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oplus.wearable.support.widget.R;

/**
 * The Widget contains two text views, one main text and one summary text. It is
 * used for the single item list. Use
 * <code>heyText</code> to set
 * main text, and
 * <code>heySummaryText</code>
 * to set the summary text, which is hidden when empty.
 */
public class HeySingleItemWithSummary extends HeySingleBaseItem {
    public String mSummaryText;
    public TextView mSummaryTextview;

    /**
     * Constructor for HeySingleItemWithSummary.
     *
     * @param context The context to inflateLayout.
     * @param attrs   The XML attributes applied to this Widget.
     */
    public HeySingleItemWithSummary(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HeySingleItemWithSummary, 0, 0);

        mContent = typedArray.getString(R.styleable.HeySingleItemWithSummary_heyText);

        mSummaryText = typedArray.getString(R.styleable.HeySingleItemWithSummary_heySummaryText);
        super.initContentViews(context);
        mSummaryTextview = findViewById(R.id.summary_textview);
        getContentTextView().setText(mContent);         //set main text
        // A null or empty summary hides the view with GONE, so it takes no space.
        if (TextUtils.isEmpty(mSummaryText)) {
            mSummaryTextview.setVisibility(View.GONE);
        } else {
            mSummaryTextview.setText(mSummaryText);         //set summary text
        }

        typedArray.recycle();
    }

    /**
     * Replaces all four paddings, not just the right one. Left and vertical padding are reset from
     * dimens that differ from those applied in the constructor. The margin argument becomes the
     * right padding.
     */
    public void setPaddingRight(int margin){
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance_6_0);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.hey_single_item_padding_vertical);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.hey_single_item_padding_vertical);
        setPadding(paddingLeft, paddingTop, margin, paddingBottom);
    }

    @Override
    public final void inflateLayout(final Context context) {
        inflate(context, R.layout.hey_single_item_with_summary, this);
    }

    public TextView getSummaryTextView() {
        return mSummaryTextview;
    }

    public void setTitle(String title) {
        getContentTextView().setText(title);
    }
}
