/*
 * A clickable vertical list card that shows a title, a summary and a switch, where tapping
 * anywhere on the card flips the switch. The constructor reads the title and summary from the
 * checkbox item styleable and sets equal top and bottom padding from one dimension. It then calls
 * the base initViews, fills both text views and looks up the switch. Touches, clicks, the enabled
 * state and the vibration setting are passed on to that switch.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.oplus.wearable.support.widget.R;

public class HeyMultipleSwitchSummaryAlone extends HeyMultipleBaseItem {
   public HeySwitch heySwitch;
   public boolean supportClickCard;

   public HeyMultipleSwitchSummaryAlone(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeyMultipleSwitchSummaryAlone(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.supportClickCard = true;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeyMultipleItemWithCheckBox, defStyleAttr, R.style.HeyMultipleItemWithCheckBoxStyle);
      this.title = array.getString(R.styleable.HeyMultipleItemWithCheckBox_heyText);
      this.summary = array.getString(R.styleable.HeyMultipleItemWithCheckBox_heySummaryText);
      array.recycle();
      this.setClickable(true);
      this.setOrientation(VERTICAL);
      Resources resources = context.getResources();
      int paddingVertical = R.dimen.hey_multiple_switch_summary_alone_padding_vertical;
      this.paddingTop = resources.getDimensionPixelSize(paddingVertical);
      this.paddingBottom = resources.getDimensionPixelSize(paddingVertical);
      // contentTextView, summaryTextView and the switch are used only after initViews has run.
      super.initViews(context);
      this.contentTextView.setText(this.title);
      this.summaryTextView.setText(this.summary);
      this.heySwitch = this.findViewById(R.id.single_switch);
   }

   public HeySwitch getHeySwitch() {
      return this.heySwitch;
   }

   @Override
   public final void inflateLayout(Context context) {
      ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_multiple_switch_summary_alone_layout, this, true);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Marks the switch as touched on the first touch event that reaches the card. Later events
      // leave the flag alone, and every event still goes to the normal view handling.
      if (!heySwitch.hasTouched) {
         heySwitch.setHasTouched(true);
      }

      return super.onTouchEvent(event);
   }

   @Override
   public final boolean performClick() {
      // The switch is toggled before super.performClick, so a click listener on the card already
      // sees the new checked state. A disabled switch, or supportClickCard set to false, leaves
      // the switch unchanged, but the click still goes through.
      if (this.heySwitch.isEnabled() && this.supportClickCard) {
         heySwitch.setChecked(!heySwitch.isChecked());
      }

      return super.performClick();
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      // heySwitch is null until the last constructor line, so a call made before then only changes
      // the card.
      if (heySwitch != null) {
         heySwitch.setEnabled(enabled);
      }

   }

   public void setSupportClickCard(boolean supportClickCard) {
      this.supportClickCard = supportClickCard;
   }

   public void setVibrateEnable(boolean enable) {
      if (heySwitch != null) {
         heySwitch.setVirbateEnable(enable);
      }

   }
}
