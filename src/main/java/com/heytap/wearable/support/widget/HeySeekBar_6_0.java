/*
 * Wraps a VolumeSeekBar inflated from a layout and hands it the volume icon ImageView from the
 * same layout. crownMax, the minimum and the change listener are passed straight to that seek bar,
 * and getSeekBar exposes it for everything else.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.oplus.wearable.support.widget.R;

public class HeySeekBar_6_0 extends FrameLayout {
   public VolumeSeekBar seekBar;

   public HeySeekBar_6_0(Context context) {
      this(context, null);
   }

   public HeySeekBar_6_0(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeySeekBar_6_0(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr, 0);
      // With this frame as root, View.inflate attaches the layout and returns this frame, so both
      // lookups search the inflated children.
      View view = View.inflate(context, R.layout.hey_seekbar_view_layout, this);
      this.seekBar = view.findViewById(R.id.seek);
      ImageView volumeIcon = view.findViewById(R.id.hey_vol_icon);
      this.seekBar.setHeyVolumeImage(volumeIcon);
   }

   public synchronized int getCrownMax() {
      return this.seekBar.getCrownMax();
   }

   public SeekBar getSeekBar() {
      return this.seekBar;
   }

   public synchronized void setCrownMax(int crownMax) {
      this.seekBar.setCrownMax(crownMax);
   }

   public void setHeyMin(int min) {
      this.seekBar.setHeyMin(min);
   }

   public void setHeyOnSeekBarChangeListener(HeySeekBar_6_0.SeekBarChangeListener listener) {
      this.seekBar.setHeyOnSeekBarChangeListener(listener);
   }

   /**
    * The listener type handed to the seek bar. The wrapper itself never calls it.
    */
   public interface SeekBarChangeListener {
      void onProgressChanged();

      void onStartTracking();

      void onStopTracking();
   }
}
