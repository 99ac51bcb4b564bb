/*
 * A horizontal progress bar that acts as a download button, drawing a centred label over its
 * progress drawable. setState stores a state code and redraws. onDraw maps the code to 101, 102 or
 * 104, and drawStateText picks the text colour, adjusts the progress drawable or fills the bar to
 * 100, and draws the label. A label set through setProgressbtnText or the style replaces the
 * state-based text. Progress is also mirrored into its own field, which getProgress returns.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.oplus.wearable.support.widget.R;

public class HeyProgressButton extends ProgressBar {
   public Context context;
   public int disabledColor;
   public Paint paint;
   public int progress;
   public Drawable progressBackground;
   public int state;
   public String text;
   public int textColor;
   public int textSize;

   public HeyProgressButton(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeyProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      this.setClickable(false);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeyProgressButton, defStyleAttr, R.style.HeyProgressButtonStyle);
      this.progressBackground = array.getDrawable(R.styleable.HeyProgressButton_progressButtonBackground);
      this.textColor = array.getColor(R.styleable.HeyProgressButton_progressbtnTextColor, 0);
      array.getColor(R.styleable.HeyProgressButton_progressbtnDownloadTextColor, 0);
      this.text = array.getString(R.styleable.HeyProgressButton_progressbtnText);
      this.textSize = array.getDimensionPixelSize(R.styleable.HeyProgressButton_progressbtnTextSize, 0);
      this.disabledColor = context.getResources().getColor(R.color.download_disable);
      this.setIndeterminate(false);
      this.setIndeterminateDrawable(this.context.getDrawable(android.R.drawable.progress_indeterminate_horizontal));
      this.setProgressDrawable(this.progressBackground);
      // Progress is a percentage from 0 to 100. Every state other than 102 fills the bar to this
      // maximum when drawn.
      this.setMax(100);
      this.paint = new Paint();
      this.paint.setDither(true);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setTextAlign(Paint.Align.LEFT);
      this.paint.setTextSize((float)this.textSize);
      this.paint.setTypeface(Typeface.create("sys-sans-en", Typeface.NORMAL));
      new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
      array.recycle();
   }

   /**
    * Called from onDraw with 101, 102 or 104. The text colour follows the enabled state: textColor
    * when enabled, the download_disable colour otherwise.
    */
   public final void drawStateText(Canvas canvas, int drawState) {
      int color;
      if (this.isEnabled()) {
         color = this.textColor;
      } else {
         color = this.disabledColor;
      }

      this.paint.setColor(color);
      if (drawState != 101) {
         if (drawState != 102) {
            if (drawState != 104) {
               this.setProgress(100);
            } else {
               this.setProgress(100);
            }
         } else {
            // In state 102 the progress is left as set and the bar switches to the downloading
            // drawable. Other states do not set the drawable back.
            this.setProgressDrawable(this.getResources().getDrawable(R.drawable.hey_download_downloading));
         }
      } else {
         this.setProgress(100);
      }

      String label;
      // A non-empty text always wins. Otherwise 104 shows pb_open, 102 shows a fixed prefix
      // followed by the progress and a percent sign, such as the prefix then 45%, and every other
      // value shows pb_download.
      if (TextUtils.isEmpty(this.text)) {
         if (drawState != 101) {
            if (drawState != 102) {
               if (drawState != 104) {
                  label = this.getResources().getString(R.string.pb_download);
               } else {
                  label = this.getResources().getString(R.string.pb_open);
               }
            } else {
               StringBuilder builder = new StringBuilder("\u4f20\u8f93\u4e2d");
               builder.append(this.getProgress());
               builder.append("%");
               label = builder.toString();
            }
         } else {
            label = this.getResources().getString(R.string.pb_download);
         }
      } else {
         label = this.text;
      }

      Rect bounds = new Rect();
      this.paint.getTextBounds(label, 0, label.length(), bounds);
      // Centres the measured text bounds on the view. With width 200 and bounds centred at x 40,
      // the text starts at 60. With height 60 and bounds from -20 to 0 (centerY -10), the baseline
      // sits at 40.
      canvas.drawText(label, (float)(this.getWidth() / 2 - bounds.centerX()), (float)(this.getHeight() / 2 - bounds.centerY()), this.paint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Any state other than 102 or 104, including the initial 0, is drawn as 101.
      int currentState = this.getState();
      if (currentState != 101) {
         if (currentState != 102) {
            if (currentState != 104) {
               this.drawStateText(canvas, 101);
            } else {
               this.drawStateText(canvas, 104);
            }
         } else {
            this.drawStateText(canvas, 102);
         }
      } else {
         this.drawStateText(canvas, 101);
      }
   }

   @Override
   public void setEnabled(boolean enabled) {
      if (enabled == this.isEnabled()) {
         return;
      }

      super.setEnabled(enabled);
   }

   public void setProgressbtnDownloadTextColor(int color) {
   }

   public void setProgressbtnText(String text) {
      this.text = text;
   }

   public void setProgressbtnTextColor(int textColor) {
      this.textColor = textColor;
   }

   /**
    * Synchronized with getState. invalidate schedules a redraw that picks up the label for the new
    * state.
    */
   public synchronized void setState(int state) {
      this.state = state;
      this.invalidate();
   }

   @Override
   public synchronized int getProgress() {
      return this.progress;
   }

   public synchronized int getState() {
      return this.state;
   }

   /**
    * The value is kept in the progress field after the superclass call, and getProgress returns
    * that field, so the 102 label shows the last value passed here.
    */
   @Override
   public synchronized void setProgress(int progress) {
      super.setProgress(progress);
      this.progress = progress;
   }
}
