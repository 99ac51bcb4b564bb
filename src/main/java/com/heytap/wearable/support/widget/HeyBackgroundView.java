/*
 * Picks one of three card backgrounds from the frame's measured height, comparing it against two
 * thresholds read from dimensions at construction.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.oplus.wearable.support.widget.R;

public class HeyBackgroundView extends FrameLayout {

    public int smallHeight;
    public int largeHeight;

    public Resources resources;

    public HeyBackgroundView(Context context) {
        super(context);
        resources = context.getResources();
        updateCardHeights();
    }

    public HeyBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        updateCardHeights();
    }

    /**
     * Caches both thresholds, so onMeasure compares against the resource values read at this call.
     */
    public final void updateCardHeights() {
        smallHeight = resources.getDimensionPixelOffset(R.dimen.hey_card_small_height);
        largeHeight = resources.getDimensionPixelOffset(R.dimen.hey_card_large_height);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Heights up to smallHeight get the small card, heights above largeHeight the large one,
        // and heights in between the normal one. With thresholds 100 and 200, a height of 100
        // gives small, 150 and 200 give normal, and 201 gives large.
        if (height <= smallHeight) {
            setBackground(resources.getDrawable(R.drawable.hey_card_small));
        } else if (height > largeHeight) {
            setBackground(resources.getDrawable(R.drawable.hey_card_large));
        } else {
            setBackground(resources.getDrawable(R.drawable.hey_card_normal));
        }
    }

}
