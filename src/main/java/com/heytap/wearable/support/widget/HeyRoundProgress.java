/*
 * Draws a circular progress indicator: a full circle in roundColor with an arc in progressColor
 * over it, whose sweep is progress out of max times 360 degrees. Colours, widths, max, style and
 * start angle come from XML attributes. setProgress clamps to max and requests a redraw, and
 * onDraw reads progress and max through the synchronized getters.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.wearable.support.widget.R;

public class HeyRoundProgress extends View {
   public Paint paint;
   public int progress;
   public int progressColor;
   public float progressWidth;
   public int roundColor;
   public float roundWidth;
   public int max;
   public int startAngle;
   public int style;

   public HeyRoundProgress(Context context) {
      this(context, null);
   }

   public HeyRoundProgress(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeyRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.paint = new Paint();
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeyRoundProgress);
      this.roundColor = array.getColor(R.styleable.HeyRoundProgress_srp_roundColor, Color.RED);
      // The fallback of 21 is in pixels. progressWidth below falls back to whatever roundWidth
      // ends up being.
      this.roundWidth = array.getDimension(R.styleable.HeyRoundProgress_srp_roundWidth, 21.0F);
      this.progressColor = array.getColor(R.styleable.HeyRoundProgress_srp_progressColor, Color.GREEN);
      this.progressWidth = array.getDimension(R.styleable.HeyRoundProgress_srp_progressWidth, this.roundWidth);
      this.max = array.getInteger(R.styleable.HeyRoundProgress_srp_max, 100);
      this.style = array.getInt(R.styleable.HeyRoundProgress_srp_style, 0);
      // The start angle is in degrees as drawArc uses them, measured clockwise from the 3 o'clock
      // position, so the default of 90 starts the arc at the bottom.
      this.startAngle = array.getInt(R.styleable.HeyRoundProgress_srp_startAngle, 90);
      array.recycle();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int centerInt = this.getWidth() / 2;
      float center = (float)centerInt;
      // The centre and radius come from the width alone, and the stroke is kept inside the view:
      // width 200 with roundWidth 21 gives centre 100 and radius (int)89.5, which is 89.
      int radius = (int)(center - this.roundWidth / 2.0F);
      this.paint.setStrokeWidth(this.roundWidth);
      this.paint.setColor(this.roundColor);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.paint.setAntiAlias(true);
      // Style 0 draws a ring and an open arc, and style 1 draws a filled disc and a filled wedge.
      // Any other value leaves the new paint at its default fill and draws the circle but no arc.
      if (this.style != 0) {
         if (this.style == 1) {
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
         }
      } else {
         this.paint.setStyle(Paint.Style.STROKE);
      }

      canvas.drawCircle(center, center, (float)radius, this.paint);
      this.paint.setStrokeWidth(this.progressWidth);
      this.paint.setColor(this.progressColor);
      float start = (float)(centerInt - radius);
      float end = (float)(centerInt + radius);
      // With the figures above, the arc's square runs from 11 to 189, matching the circle's
      // radius.
      RectF oval = new RectF(start, start, end, end);
      // Uses integer maths: progress 33 with max 100 gives 118 degrees. A max of 0 draws no arc.
      int sweepAngle = this.getMax() == 0 ? 0 : this.getProgress() * 360 / this.getMax();
      if (this.style != 0) {
         if (this.style == 1) {
            canvas.drawArc(oval, (float)this.startAngle, (float)sweepAngle, true, this.paint);
         }
      } else {
         canvas.drawArc(oval, (float)this.startAngle, (float)sweepAngle, false, this.paint);
      }

   }

   public synchronized void setMax(int max) {
      if (max >= 0) {
         this.max = max;
      } else {
         throw new IllegalArgumentException("max not less than 0");
      }
   }

   public synchronized void setProgress(int progress) {
      if (progress >= 0) {
         // Values above max are stored as max, so the sweep stays within 360 unless max is lowered
         // afterwards, since setMax does not touch progress. postInvalidate lets this be called
         // off the UI thread.
         this.progress = progress > max ? max : progress;
         this.postInvalidate();
      } else {
         throw new IllegalArgumentException("progress not less than 0");
      }
   }

   public synchronized int getMax() {
      return this.max;
   }

   public synchronized int getProgress() {
      return this.progress;
   }
}
