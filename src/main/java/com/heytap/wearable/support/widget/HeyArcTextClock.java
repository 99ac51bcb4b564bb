/*
 * Draws the clock text either normally or, when the isArcLayout attribute is set, along the top
 * half of a circle as wide as the display. The constructor reads that flag once, and onDraw
 * rebuilds the shared arcPath and arcBounds on each draw.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.oplus.wearable.support.widget.R;

public class HeyArcTextClock extends TextClock {

    public final Path arcPath = new Path();
    public final RectF arcBounds = new RectF();
    public boolean arcLayout;

    public HeyArcTextClock(Context context) {
        this(context, null);
    }

    public HeyArcTextClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeyArcTextClock(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HeyArcTextClock, defStyleAttr, 0);
        arcLayout = a.getBoolean(R.styleable.HeyArcTextClock_isArcLayout, false);
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (arcLayout) {
            getPaint().setColor(getCurrentTextColor());
            float diameter = getResources().getDisplayMetrics().widthPixels;
            float radius = diameter / 2.0f;

            arcBounds.set(0, 0, diameter, diameter);
            arcPath.reset();
            // Starting at 180 degrees and sweeping 180 traces the upper semicircle from its left
            // end, over the top, to its right end.
            arcPath.addArc(arcBounds, 180.0f, 180.0f);

            float textWidth = getPaint().measureText((String)getText());
            float disX = (getMeasuredWidth() - textWidth)/2;
            float textCenterWidth = textWidth / 2;
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // The text height less 5 pixels becomes the vertical offset, pushing the baseline that
            // far below the path.
            float disY = fm.descent - fm.ascent - 5;

            canvas.save();
            canvas.translate(-radius + textCenterWidth, 0);
            // A quarter of the circumference, pi times r over 2, is the arc length to the top of
            // the circle, and subtracting half the text width centres the text there. For example,
            // widthPixels 400 and a text 100 wide give 314.16 - 50 = 264.16.
            float hOffset = (float) (Math.PI * radius / 2 - textCenterWidth);
            canvas.drawTextOnPath((String)getText(), arcPath, hOffset + disX, disY, getPaint());
            canvas.restore();
            // Returning here keeps super.onDraw from also drawing the straight text.
            return;
        }

        super.onDraw(canvas);
    }
}
