/*
 * A volume seek bar that can also be stepped with a crown or scroll wheel. Generic motion events
 * add scaled scroll into scrollRemainder, and each time it reaches 170 in either direction the
 * progress moves one step of max/crownMax. Each step is kept within the custom minimum and max,
 * with a vibration for steps that land between them. A layer of the progress drawable swaps
 * between mute and volume icons as progress crosses zero, and touches left of the minimum's
 * position snap to it. A VolumeChangeListener hears progress changes from both paths and the start
 * and stop of touch tracking.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.oplus.wearable.support.widget.R;

import app.wearable.widgets.CrownVibrator;

public class HeySeekBar extends SeekBar {
   /**
    * The number of crown steps across the full range. Each step moves max/crownMax, so with max
    * 100 the default of 16 gives 6. It must not be 0, because that division would throw.
    */
   public int crownMax = 16;
   public HeySeekBar.VolumeChangeListener heySeekbarChangeListener;
   public float minRatio;
   public int minProgress;
   public int currentProgress;
   /**
    * The rounded, scaled scroll gathered since the last step. It is cleared whenever a step is
    * taken.
    */
   public int scrollRemainder = 0;
   public float ratio;
   public boolean touching = false;
   public LayerDrawable volumeDrawable;
   public CrownVibrator vibrator;

   public HeySeekBar(Context context) {
      super(context);
      this.init();
   }

   public HeySeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public HeySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   public final void init() {
      this.setPadding(0, 0, 0, 0);
      this.setThumbOffset(0);
      this.setThumb(null);
      this.setProgressDrawable(this.getContext().getResources().getDrawable(R.drawable.hey_seekbar_drawable));
      this.setBackground(null);
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      // Focus is needed because onGenericMotionEvent only counts scroll while the view has it.
      this.requestFocus();
      // Converts scroll axis values into pixels before they are added up in scrollRemainder.
      this.ratio = ViewConfiguration.get(this.getContext()).getScaledVerticalScrollFactor();
      // The progress drawable must be a LayerDrawable with a hey_vol layer, which holds the mute
      // or volume icon.
      this.volumeDrawable = (LayerDrawable)this.getProgressDrawable();
      if (this.getProgress() <= 0) {
         this.volumeDrawable.setDrawableByLayerId(R.id.hey_vol, this.getContext().getDrawable(R.drawable.hey_mute));
      }

      this.vibrator = new CrownVibrator(this.getContext());
      this.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // swap the volume icon when crossing zero
            if (progress <= 0 && HeySeekBar.this.currentProgress > 0) {
               HeySeekBar.this.volumeDrawable.setDrawableByLayerId(R.id.hey_vol, HeySeekBar.this.getContext().getDrawable(R.drawable.hey_mute));
            } else if (HeySeekBar.this.currentProgress <= 0 && progress > 0) {
               HeySeekBar.this.volumeDrawable.setDrawableByLayerId(R.id.hey_vol, HeySeekBar.this.getContext().getDrawable(R.drawable.hey_volume));
            }

            // currentProgress starts at 0, not at the bar's actual progress, so the first change
            // to a positive value switches to the volume icon.
            HeySeekBar.this.currentProgress = progress;
            if (HeySeekBar.this.heySeekbarChangeListener != null) {
               HeySeekBar.this.heySeekbarChangeListener.onProgressChanged();
            }

         }

         @Override
         public final void onStartTrackingTouch(SeekBar seekBar) {
            // Reported only after onTouchEvent has seen ACTION_DOWN.
            if (HeySeekBar.this.heySeekbarChangeListener != null && HeySeekBar.this.touching) {
               HeySeekBar.this.heySeekbarChangeListener.onStartTracking();
            }

         }

         @Override
         public final void onStopTrackingTouch(SeekBar seekBar) {
            if (HeySeekBar.this.heySeekbarChangeListener != null) {
               HeySeekBar.this.heySeekbarChangeListener.onStopTracking();
               // touching is cleared only when a listener is set.
               HeySeekBar.this.touching = false;
            }

         }
      });
   }

   public synchronized int getCrownMax() {
      return this.crownMax;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (vibrator != null) {
         vibrator.stopThread();
      }

   }

   @Override
   public final boolean onGenericMotionEvent(MotionEvent event) {
      // Without focus, the event goes to the default handling and no scroll is counted.
      if (!this.hasFocus()) {
         return super.onGenericMotionEvent(event);
      } else {
         float scroll;
         if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
            // pointer source: vertical scroll axis
            scroll = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
         } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            // rotary encoder (crown): scroll axis
            scroll = -event.getAxisValue(MotionEvent.AXIS_SCROLL);
         } else {
            scroll = 0.0F;
         }

         // Scrolling down at the floor, or up at max, is consumed without adding to
         // scrollRemainder.
         if (this.getProgress() == this.minProgress && scroll <= 0.0F || this.getProgress() == this.getMax() && scroll >= 0.0F) {
            return true;
         } else {
            this.scrollRemainder += Math.round(scroll * this.ratio);
            // Integer division truncates toward zero, so 169 gives no step and -170 gives -1. Only
            // the sign is used below, so a single step is taken however large the total.
            int steps = this.scrollRemainder / 170;
            int progress = this.getProgress();
            if (steps != 0) {
               int direction = steps / Math.abs(steps);
               // Moves one step in the scroll's direction: max 100, crownMax 16, progress 50 and a
               // positive total give 56.
               int target = this.getMax() / this.crownMax * direction + progress;
               // Going up, a target past max, or within one step of passing it, jumps to max: from
               // 90, 96 plus 6 exceeds 100, so the target becomes 100. Going down, the second test
               // always holds, so only getMin applies.
               if (target <= this.getMax() && this.getMax() / this.crownMax + target <= this.getMax()) {
                  if (target < this.getMin()) {
                     target = this.getMin();
                  }
               } else {
                  target = this.getMax();
               }

               // A positive minProgress is a floor the crown cannot go below. With minProgress 0,
               // only getMin limits the target.
               if (minProgress > 0 && target <= minProgress) {
                  target = minProgress;
               }

               if (target >= this.getMax()) {
                  target = this.getMax();
               }

               this.setProgress(target, true);
               // The vibration is skipped when the step lands on the floor or on max.
               if (target > this.minProgress && target < this.getMax()) {
                  this.vibrator.scheduleVibrate(302);
               }

               // Any scroll beyond the 170 that caused the step is dropped rather than carried
               // over.
               this.scrollRemainder = 0;
            }

            // The listener is told on every handled scroll event, including those that took no
            // step. The callback has no arguments, so it reads the value itself.
            if (this.heySeekbarChangeListener != null) {
               this.getProgress();
               this.heySeekbarChangeListener.onProgressChanged();
            }

            return true;
         }
      }
   }

   public synchronized void setCrownMax(int crownMax) {
      this.crownMax = crownMax;
   }

   public void setHeyMin(int minProgress) {
      this.minProgress = minProgress;
      // minRatio is the minimum's share of max at the time of this call: min 20 with max 100 gives
      // 0.2. Changing max later does not update it.
      this.minRatio = (float)this.minProgress / (float)this.getMax();
   }

   public void setHeyOnSeekBarChangeListener(HeySeekBar.VolumeChangeListener listener) {
      this.heySeekbarChangeListener = listener;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.touching = true;
      }

      // touches left of the minimum position snap to the minimum
      if (this.minProgress > 0 && event.getX() / (float)this.getWidth() <= this.minRatio) {
         if (this.getProgress() != this.minProgress) {
            this.setProgress(this.minProgress);
         }

         this.getParent().requestDisallowInterceptTouchEvent(true);
         return true;
      } else {
         return super.onTouchEvent(event);
      }
   }

   /**
    * The callbacks carry no values, so listeners read the progress from the seek bar.
    */
   public interface VolumeChangeListener {
      void onProgressChanged();

      void onStartTracking();

      void onStopTracking();
   }
}
