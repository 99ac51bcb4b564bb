/*
 * Robolectric tests for a library of round-screen watch widgets: title bars, list items, buttons,
 * progress views, crown-driven controllers and seek bars, number pickers, message panels, a
 * loading dialog and a single-toast helper. Each test builds widgets on a WatchActivity, usually
 * attaches them with show, drives them with synthetic taps, crown scrolls or key events, advances
 * the paused main looper with idle, and asserts on view state or on what a Recorder canvas
 * captured while drawing. The helpers at the bottom share that flow, so tests depend on calling
 * show or size before tapping or drawing.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.os.linearmotorvibrator.LinearmotorVibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wearable.widgets.CrownVibrator;
import app.wearable.widgets.LoadingDialog;
import app.wearable.widgets.SingleToast;
import com.oplus.wearable.support.widget.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeyWidgetsTest {
    /**
     * Rebuilt before every test by setUp, so widgets from one test never share a window with
     * another.
     */
    private Activity activity;

    /** A screen on a watch, whose system provides the linear motor service. */
    public static class WatchActivity extends Activity {
        /**
         * Returns a new LinearmotorVibrator on each "linearmotor" lookup; every other service name
         * goes to the normal Activity lookup, so the widgets' vibration feedback can run under
         * Robolectric.
         */
        @Override
        public Object getSystemService(String name) {
            return "linearmotor".equals(name) ? new LinearmotorVibrator(this) : super.getSystemService(name);
        }
    }

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so setContentView in show
        // attaches views to a live window.
        activity = Robolectric.buildActivity(WatchActivity.class).setup().get();
    }

    @Test
    public void titleBarsShowTheirTitleClockAndBackArea() {
        HeyBackTitleBar back = new HeyBackTitleBar(activity, attrs(R.attr.heyText, "Rates", R.attr.heyShowClock, "true"));
        // Attached and laid out first so the touch events below reach the view with real bounds.
        show(back);
        assertEquals("Rates", text(back.getTitleTextView()));
        assertNotNull(back.getTextClock());
        int[] backs = {0};
        back.leftArea.setOnClickListener(v -> backs[0]++);
        // x = 1 falls inside the back hotspot at the left edge, so the leftArea listener runs
        // once.
        tap(back, 1f);
        tap(back, 10000f); // starts outside the hotspot: swallowed
        assertEquals(1, backs[0]);

        assertEquals("Cancel", text(new HeyCancelTitleBar(activity, attrs(R.attr.heyText, "Cancel")).getTitle()));
        HeyMainTitleBar main = new HeyMainTitleBar(activity, attrs(R.attr.heyText, "Main"));
        // The clock view is only created on demand; setTextClockVisible(true) below builds it, and
        // the later false hides it as GONE instead of dropping it.
        assertNull(main.clock);
        main.setTextClockVisible(true);
        main.setTextClockVisible(false);
        assertEquals(View.GONE, main.clock.getVisibility());
        assertNotNull(new HeyImageTitleBar(activity, attrs(R.attr.heyPrimaryImage, "@drawable/hey_arrow")).getPrimaryImageView().getDrawable());
        HeyLoaddingTitleBar loadingBar = new HeyLoaddingTitleBar(activity, attrs(R.attr.heyText, "Wait"));
        // The loading spinner starts animating in the constructor, before the bar is attached to
        // any window.
        assertTrue(loadingBar.getLoaddingView().animatorSet.isRunning());
        show(loadingBar);
        assertEquals(20, loadingBar.getLoaddingView().getHeight()); // the stub keeps the title loading size
        assertTrue(new HeyTimeTitleBar(activity, null).findViewById(R.id.clock_stub) instanceof HeyArcTextClock);

        HeyArcTextClock arc = new HeyArcTextClock(activity, attrs(R.attr.isArcLayout, "true"));
        Recorder canvas = new Recorder();
        arc.draw(canvas);
        // Recorder logs both drawText and drawTextOnPath, so the first logged string must be the
        // clock text whichever way the arc layout draws it.
        assertEquals(arc.getText().toString(), canvas.calls.get(0));
    }

    @Test
    public void oneLineItemsBindAttributesAndFollowTaps() {
        HeySingleDefaultItem def = new HeySingleDefaultItem(activity, attrs(R.attr.heyText, "Item",
                R.attr.heyPrimaryImage, "@drawable/hey_arrow", R.attr.heyShowMinorImage, "true", R.attr.heyMinorImage, "@drawable/hey_mute"));
        // resId compares the resource the drawable was inflated from, not pixels, so the attribute
        // binding is checked directly.
        assertEquals(R.drawable.hey_mute, resId(def.getMinorImage().getDrawable()));

        HeySingleItemLeftImage left = new HeySingleItemLeftImage(activity, attrs(R.attr.heyText, "Left"));
        assertEquals(R.drawable.hey_arrow, resId(left.getRightImageView().getDrawable()));
        HeySingleItemOnlyLeftImage only = new HeySingleItemOnlyLeftImage(activity, attrs(R.attr.heyLeftImage, "@drawable/hey_mute"));
        only.setEnabled(false);
        // A disabled item dims its images to 0.4 alpha; the delta 0 demands that exact value.
        assertEquals(0.4f, only.getLeftImageView().getAlpha(), 0f);

        HeySingleItemWithCheckBox check = new HeySingleItemWithCheckBox(activity, attrs(R.attr.heyText, "Check"));
        show(check);
        // Tapping anywhere on the card toggles the check box: the first tap checks it, the second
        // clears it.
        tap(check, 1f);
        assertTrue(check.getCheckBox().isChecked());
        tap(check, 1f);
        assertFalse(check.getCheckBox().isChecked());
        // 400 ms lets the press and release animations finish, after which scale and alpha return
        // to 1.
        idle(400);
        assertEquals(1f, check.getScaleX(), 0.001f); // each press and release restores
        assertEquals(1f, check.getAlpha(), 0.001f);

        HeySingleItemWithSwitch sw = new HeySingleItemWithSwitch(activity, attrs(R.attr.heyText, "Switch"));
        show(sw);
        tap(sw, 1f);
        assertTrue(sw.getHeySwitch().isChecked());
        // hasTouched records that the switch was flipped by a touch and not by code.
        assertTrue(sw.getHeySwitch().hasTouched);
        sw.setSupportClickCard(false);
        // With card clicks turned off, a tap on the card no longer flips the switch, so it stays
        // checked.
        tap(sw, 1f);
        assertTrue(sw.getHeySwitch().isChecked());

        // With no summary text the summary view is hidden; supplying only a summary shows it and
        // leaves the title unset.
        assertEquals(View.GONE, new HeySingleItemWithSummary(activity, attrs(R.attr.heyText, "A")).getSummaryTextView().getVisibility());
        assertEquals("B", text(new HeySingleItemWithSummary(activity, attrs(R.attr.heySummaryText, "B")).getSummaryTextView()));
    }

    @Test
    public void twoLineItemsToggleOnTapAndDimWhenDisabled() {
        // One attribute set is shared by five different two-line items, since each constructor
        // only reads from it.
        AttributeSet texts = attrs(R.attr.heyText, "Title", R.attr.heySummaryText, "Summary");
        HeyMultipleCheckBoxSummaryAlone alone = new HeyMultipleCheckBoxSummaryAlone(activity, texts);
        HeyMultipleItemWithCheckBox withCheck = new HeyMultipleItemWithCheckBox(activity, texts);
        HeyMultipleRadioButtonSummaryAlone radio = new HeyMultipleRadioButtonSummaryAlone(activity, texts);
        HeyMultipleItemWithSwitch withSwitch = new HeyMultipleItemWithSwitch(activity, texts);
        HeyMultipleSwitchSummaryAlone switchAlone = new HeyMultipleSwitchSummaryAlone(activity, texts);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // A vertical LinearLayout stacks the items, so each one gets its own bounds and a tap at x
        // = 1, y = 1 lands on that item alone.
        for (View item : new View[] {alone, withCheck, radio, withSwitch, switchAlone}) {
            list.addView(item);
        }
        show(list);
        for (View item : new View[] {alone, withCheck, radio, withSwitch, switchAlone}) {
            tap(item, 1f);
        }
        assertTrue(alone.getCheckBox().isChecked());
        assertTrue(withCheck.getCheckBox().isChecked());
        assertTrue(withSwitch.getHeySwitch().isChecked());
        assertTrue(switchAlone.getHeySwitch().isChecked());
        tap(alone, 1f);
        // Unlike the check box, tapping a checked radio button does not clear it.
        tap(radio, 1f); // a radio button stays checked
        switchAlone.setSupportClickCard(false);
        // The switch keeps the state from the first tap because card clicks are off for this
        // second one.
        tap(switchAlone, 1f);
        assertFalse(alone.getCheckBox().isChecked());
        idle(400);
        assertEquals(1f, alone.getScaleX(), 0.001f);
        assertEquals(1f, alone.getAlpha(), 0.001f);
        assertTrue(radio.getRadioButton().isChecked());
        assertTrue(switchAlone.getHeySwitch().isChecked());
        withSwitch.setEnabled(false);
        // Disabling the item also disables the inner switch and dims the summary text to 0.4.
        assertFalse(withSwitch.getHeySwitch().isEnabled());
        assertEquals(0.4f, withSwitch.getSummaryTextView().getAlpha(), 0f);

        HeyMultipleDefaultItem def = new HeyMultipleDefaultItem(activity, attrs(R.attr.heyText, "T",
                R.attr.heyPrimaryImage, "@drawable/hey_arrow", R.attr.heyShowMinorImage, "true", R.attr.heyMinorImage, "@drawable/hey_mute"));
        assertEquals(R.drawable.hey_mute, resId(def.getMinorImageView().getDrawable()));
        def.setEnabled(false);
        assertEquals(0.4f, def.getMinorImageView().getAlpha(), 0f);
        HeyMultipleDefaultSummaryAlone summaryAlone = new HeyMultipleDefaultSummaryAlone(activity, texts);
        summaryAlone.setEnabled(false);
        // rightIcon is a field read directly; the test expects it to be dimmed along with the rest
        // of the item.
        assertEquals(0.4f, summaryAlone.rightIcon.getAlpha(), 0f);
        HeyMultipleItemWithLeftImage leftImage = new HeyMultipleItemWithLeftImage(activity, attrs(R.attr.heyLeftImage, "@drawable/hey_mute"));
        leftImage.setEnabled(false);
        assertEquals(0.4f, leftImage.getLeftImageView().getAlpha(), 0f);
        assertEquals(0.4f, leftImage.getPrimaryImageView().getAlpha(), 0f);
    }

    @Test
    public void buttonsShrinkWhilePressedAndProgressButtonLabelsItsState() {
        HeyButton button = new HeyButton(activity, null);
        // Built with a null AttributeSet, so the background comes from the button's default style.
        assertEquals(R.drawable.hey_button_bg, resId(button.getBackground())); // HeyButtonStyle applies
        HeyVolmunImageView volume = new HeyVolmunImageView(activity);
        HeyImageButton disabled = new HeyImageButton(activity, null);
        disabled.setEnabled(false);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        volume.setOnClickListener(v -> clicks[0]++);
        LinearLayout row = new LinearLayout(activity);
        for (View v : new View[] {button, volume, disabled}) {
            row.addView(v);
        }
        show(row);
        for (View v : new View[] {button, volume, disabled}) {
            // Only ACTION_DOWN is sent first, so each view is held pressed while 400 ms of
            // animation run.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            idle(400);
        }
        // Pressed sizes differ by widget: 0.92 for the button, 0.9 for the volume icon, and the
        // disabled image button does not shrink at all.
        assertEquals(0.92f, button.getScaleX(), 0.001f);
        assertEquals(0.9f, volume.getScaleX(), 0.001f);
        assertEquals(1f, disabled.getScaleX(), 0f);
        for (View v : new View[] {button, volume}) {
            // The release completes the press, so the button and volume icon each count a click,
            // giving 2; the disabled view has no listener.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
            idle(400);
            assertEquals(1f, v.getScaleX(), 0.001f);
        }
        assertEquals(2, clicks[0]);

        HeyProgressButton progress = new HeyProgressButton(activity, null);
        // A manual layout gives the button bounds to draw into without attaching it.
        progress.layout(0, 0, 200, 40);
        assertEquals("Download", drawnText(progress));
        // A new button reports full progress, 100, and draws its default label.
        assertEquals(100, progress.getProgress());
        progress.setState(102);
        progress.setProgress(42);
        // In state 102 the label carries the progress percentage, so setProgress(42) makes it end
        // in "42%".
        assertEquals("\u4f20\u8f93\u4e2d42%", drawnText(progress));
        progress.setState(104);
        assertEquals("Open", drawnText(progress));
        // A text set by the caller replaces the label of the current state.
        progress.setProgressbtnText("Go");
        assertEquals("Go", drawnText(progress));
    }

    @Test
    public void progressViewsDrawTheirValueAndImagesTheirShape() {
        HeyHorizontalProgressBar segments = new HeyHorizontalProgressBar(activity, attrs(R.attr.progressBarType, "segment",
                R.attr.maxProgress, "20", R.attr.curProgress, "3", R.attr.progressBarColor, "#FF0000FF"));
        // Although maxProgress is 20, the segmented bar reports a max of 10; setProgress(11),
        // above that max, leaves the progress at 3.
        assertEquals(10, segments.getMax());
        segments.setProgress(11);
        assertEquals(3, segments.getProgress());
        Recorder canvas = draw(segments, 200);
        // One rounded rect per segment, 10 in all, and exactly the 3 filled ones use the
        // progressBarColor from the attributes.
        assertEquals(10, canvas.calls.size());
        assertEquals(3, canvas.colors.stream().filter(c -> c == 0xFF0000FF).count());
        HeyHorizontalProgressBar line = new HeyHorizontalProgressBar(activity, attrs(R.attr.maxProgress, "10", R.attr.curProgress, "5"));
        line.setMin(2);
        line.setProgress(1);
        canvas = draw(line, 200);
        // A plain bar draws two rounded rects, track then fill; setProgress(1) is below the new
        // minimum 2, so the fill still ends at 100, which is 5 of max 10 across the 200-pixel
        // width.
        assertEquals(2, canvas.calls.size());
        assertEquals(100f, canvas.rects.get(1).right, 0.01f);

        HeyRoundProgress round = new HeyRoundProgress(activity, attrs(R.attr.srp_style, "fill"));
        round.setProgress(150);
        // Values above the max are clamped to 100 rather than rejected, while a negative value
        // throws below.
        assertEquals(100, round.getProgress());
        round.setProgress(25);
        canvas = draw(round, 100);
        // 25 of 100 is a quarter turn, so the arc starts at 90 degrees and sweeps 360 × 0.25 = 90,
        // drawn as a filled wedge because the style is fill.
        assertEquals("arc 90.0 90.0 true", canvas.calls.get(0));
        assertThrows(IllegalArgumentException.class, () -> round.setProgress(-1));
        round.setMax(0);
        // With max 0 the sweep comes out as 0 instead of a division error.
        assertEquals("arc 90.0 0.0 true", draw(round, 100).calls.get(0));

        HeyLoaddingView loading = new HeyLoaddingView(activity);
        show(loading);
        loading.startAnimators();
        // Going GONE stops the spinner and becoming VISIBLE again restarts it, so visibility alone
        // controls the animation.
        loading.setVisibility(View.GONE);
        assertFalse(loading.animatorSet.isRunning());
        loading.setVisibility(View.VISIBLE);
        assertTrue(loading.animatorSet.isRunning());

        HeyRoundImageAntiAlias image = new HeyRoundImageAntiAlias(activity, attrs(R.attr.heyUseClip, "false"));
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        image.setHeyPadding(10);
        canvas = draw(image, 100);
        // The view is 100 wide with padding 10 on each side, leaving 80, so the corner radius is
        // 80 / 2 = 40.
        assertEquals("roundRect 40.0", canvas.calls.get(0));
        // The default, built without attributes, clips through the outline instead of drawing the
        // round rect itself.
        assertTrue(new HeyRoundImageAntiAlias(activity).getClipToOutline());
        HeyRoundImageAntiAlias empty = new HeyRoundImageAntiAlias(activity, attrs(R.attr.heyUseClip, "false"));
        // Without an image the radius falls back to half the 100-pixel view, 50; a ColorDrawable
        // has no intrinsic size, so it gives the same result.
        assertEquals("roundRect 50.0", draw(empty, 100).calls.get(0)); // no image yet
        empty.setImageDrawable(new ColorDrawable(0xFF00FF00)); // no intrinsic size
        assertEquals("roundRect 50.0", draw(empty, 100).calls.get(0));
        HeyRoundImageAntiAlias switched = new HeyRoundImageAntiAlias(activity);
        size(switched, 100, 100);
        // Turning clipping off after construction drops the outline clip and switches to drawing
        // the round rect.
        switched.setUseClip(false);
        assertFalse(switched.getClipToOutline());
        assertEquals("roundRect 50.0", draw(switched, 100).calls.get(0));

        HeyBackgroundView card = new HeyBackgroundView(activity);
        size(card, 100, 56);
        // The background follows the laid-out height: the small card at 56 and the large card at
        // 121.
        assertEquals(R.drawable.hey_card_small, resId(card.getBackground()));
        size(card, 100, 121);
        assertEquals(R.drawable.hey_card_large, resId(card.getBackground()));
    }

    @Test
    public void controllersStepByTapAndCrownAndVibrateInsideTheRange() {
        // Both controller versions start at 5 in a range ending at 10.
        AttributeSet range = attrs(R.attr.maxProgress, "10", R.attr.curProgress, "5");
        HeyControllerView controller = new HeyControllerView(activity, range);
        HeyControllerView_6_0 controller6 = new HeyControllerView_6_0(activity, range);
        List<String> events = new ArrayList<>();
        controller.setOnHeyProgressChangeListener(() -> events.add("crown"));
        controller.setOnBtnClickListener(new HeyControllerView.ButtonClickListener() {
            public void onAddClick() { events.add("add"); }
            public void onSubClick() { events.add("sub"); }
        });
        controller6.setOnHeyProgressChangeListener(() -> events.add("crown6"));
        controller6.setOnBtnClickListener(new HeyControllerView_6_0.ButtonClickListener() {
            public void onAddClick() { events.add("add6"); }
            public void onSubClick() { events.add("sub6"); }
        });
        for (View v : new View[] {controller, controller6}) {
            show(v);
            v.requestFocus();
            // After show, each controller is measured and laid out at 200 × 60, so x = 150 hits
            // the right half and x = 50 the left.
            size(v, 200, 60);
        }
        tap(controller, 150f);
        // The right half adds one step (5 to 6), the left half subtracts one (back to 5).
        assertEquals(6, controller.getProgress());
        tap(controller, 50f);
        assertEquals(5, controller.getProgress());
        // A negative scroll of -10 moves the progress up one step, 5 to 6, and fires the progress
        // listener.
        controller.dispatchGenericMotionEvent(crown(-10f));
        assertEquals(6, controller.getProgress());
        // Vibration runs on the CrownVibrator's own thread, so that looper is drained before the
        // events are checked.
        awaitVibration(controller.feedback);
        // Listener calls arrive in the order of the input: add, sub, then the crown change.
        assertEquals(List.of("add", "sub", "crown"), events);

        tap(controller6, 150f);
        assertEquals("6", text(controller6.getLevelText()));
        tap(controller6, 50f);
        assertEquals("5", text(controller6.getLevelText()));
        // Entries 3 and 4 come from controller6, after the three events of the first controller.
        assertEquals(List.of("add6", "sub6"), events.subList(3, 5));
        controller6.setProgress(10);
        // At the max, an upward crown step is ignored and fires no listener; the following step
        // down takes 10 to 9 and logs crown6 as event 5.
        controller6.dispatchGenericMotionEvent(crown(-10f)); // already at max
        controller6.dispatchGenericMotionEvent(crown(10f));
        assertEquals("9", text(controller6.getLevelText()));
        assertEquals("crown6", events.get(5));
    }

    @Test
    public void seekBarsStepOnCrownSwapVolumeIconsAndReport() {
        HeySeekBar seek = new HeySeekBar(activity);
        int[] changes = {0, 0};
        seek.setHeyOnSeekBarChangeListener(new HeySeekBar.VolumeChangeListener() {
            public void onProgressChanged() { changes[0]++; }
            public void onStartTracking() { }
            public void onStopTracking() { }
        });
        show(seek);
        seek.requestFocus();
        LayerDrawable layers = (LayerDrawable) seek.getProgressDrawable();
        // The bar starts at progress 0, so the volume layer shows the mute drawable.
        assertEquals(R.drawable.hey_mute, resId(layers.findDrawableByLayerId(R.id.hey_vol)));
        seek.dispatchGenericMotionEvent(crown(-10f));
        // One crown step is 100 / 16, which integer division makes 6, and the icon switches from
        // mute to volume.
        assertEquals(100 / 16, seek.getProgress());
        assertEquals(R.drawable.hey_volume, resId(layers.findDrawableByLayerId(R.id.hey_vol)));
        // At least one change is required because the setter may report more than once per step.
        assertTrue(changes[0] >= 1);

        HeySeekBar_6_0 seek6 = new HeySeekBar_6_0(activity);
        seek6.setHeyOnSeekBarChangeListener(new HeySeekBar_6_0.SeekBarChangeListener() {
            public void onProgressChanged() { changes[1]++; }
            public void onStartTracking() { }
            public void onStopTracking() { }
        });
        show(seek6);
        // The newer seek bar wraps an inner VolumeSeekBar that takes the crown events, plus a
        // separate icon view.
        VolumeSeekBar bar = (VolumeSeekBar) seek6.getSeekBar();
        ImageView icon = seek6.findViewById(R.id.hey_vol_icon);
        assertEquals(R.drawable.hey_volume_mute, resId(icon.getDrawable()));
        bar.dispatchGenericMotionEvent(crown(-10f));
        assertEquals(6, bar.getProgress());
        // Leaving zero swaps in the mute-to-light animation drawable, and the listener counts
        // exactly one change.
        assertEquals(R.drawable.hey_volume_mute_to_light_anim, resId(icon.getDrawable()));
        assertEquals(1, changes[1]);
        awaitVibration(bar.mFeedbackHelper);
        seek6.setHeyMin(6);
        // Once the minimum is 6, a downward step from 6 is refused and the progress stays put.
        bar.dispatchGenericMotionEvent(crown(10f)); // at the floor
        assertEquals(6, bar.getProgress());
    }

    @Test
    public void pickersKeepTheCounterOffZeroAndFollowTheHourFormat() {
        HeyCounterPicker counter = new HeyCounterPicker(activity, null);
        show(counter);
        // A new counter reads 10 hours, 8 minutes, 0 seconds.
        assertEquals("10:8:0", counter.getCurrentHour() + ":" + counter.getCurrentMinute() + ":" + counter.getCurrentSecond());
        counter.hourPicker.setValue(1);
        counter.minutePicker.setValue(0);
        counter.secondPicker.setValue(1);
        // At 1:00:01 the seconds may go down to 0, because the hour keeps the total above zero.
        stepDown(counter.secondPicker);
        assertEquals(0, (int) counter.getCurrentSecond());
        counter.hourPicker.setValue(0);
        counter.secondPicker.setValue(1);
        stepDown(counter.secondPicker);
        // At 0:00:01 stepping down would make the whole counter zero, so the second stays at 1.
        assertEquals(1, (int) counter.getCurrentSecond());

        String[] hours24 = activity.getResources().getStringArray(R.array.hour_24);
        String[] hours12 = activity.getResources().getStringArray(R.array.hour_12);
        // The picker reads the time_12_24 system setting when it is built, so the setting is
        // written first.
        Settings.System.putString(activity.getContentResolver(), "time_12_24", "24");
        HeyTimePicker time = new HeyTimePicker(activity, null);
        assertArrayEquals(hours24, time.getHourView().getDisplayedValues());
        assertEquals(View.GONE, time.getAPMView().getVisibility());
        // Nine hours and eight minutes is the picker's starting time in 24-hour mode, with the
        // AM/PM column hidden.
        assertEquals(9, (int) time.getCurrentHour());
        assertEquals(8, (int) time.getCurrentMinute());
        Settings.System.putString(activity.getContentResolver(), "time_12_24", "12");
        // The observer is called directly and idle(0) then runs what it posted to the main looper,
        // switching to the 12-hour array with hours 0 to 11 and a visible AM/PM column whose
        // second entry is PM.
        time.timeFormatObserver.onChange(false);
        idle(0);
        assertArrayEquals(hours12, time.getHourView().getDisplayedValues());
        assertEquals(11, time.getHourView().getMaxValue());
        assertEquals(View.VISIBLE, time.getAPMView().getVisibility());
        assertEquals("PM", time.getAPMView().getDisplayedValues()[1]);
    }

    @Test
    public void panelsShowWhatTheyAreGiven() {
        HeyStateView state = new HeyStateView(activity, attrs(R.attr.heyText, "Done", R.attr.heySummaryText, "Saved", R.attr.heyShapeBtnText, "OK"));
        HeyButton shape = state.getShapeButton();
        assertEquals("OK", text(shape));
        // The shape button's top margin depends on the content: 24 when a summary is present, 51
        // with the title alone.
        assertEquals(24, ((LinearLayout.LayoutParams) shape.getLayoutParams()).topMargin);
        // No icon attribute was given, so the icon is GONE.
        assertEquals(View.GONE, state.icon.getVisibility());
        HeyStateView contentOnly = new HeyStateView(activity, attrs(R.attr.heyText, "Done", R.attr.heyShapeBtnText, "OK"));
        assertEquals(51, ((LinearLayout.LayoutParams) contentOnly.getShapeButton().getLayoutParams()).topMargin);
        assertNull(contentOnly.imageButton);
        // The image button does not exist until setImageButton creates it with a top margin of 48.
        contentOnly.setImageButton(activity.getDrawable(R.drawable.hey_arrow));
        assertEquals(48, ((LinearLayout.LayoutParams) contentOnly.imageButton.getLayoutParams()).topMargin);
        show(state);
        // Each setContentView detaches the previous panel, so state is taken off the window and
        // attached again.
        show(contentOnly); // the state view leaves the window, then comes back
        show(state);
        state.setContentText("Again"); // styles it from the attributes again
        // After reattaching, setContentText restyles the text from the attributes, giving the
        // dialog title content color.
        assertEquals(activity.getColor(R.color.hey_dialog_title_content_color), state.contentText.getCurrentTextColor());
        show(contentOnly);

        HeyMessageView message = new HeyMessageView(activity, null);
        message.setContentText("\uff21\uff22\u3000\uff11\uff01");
        // setContentText rewrites the escaped characters so the view shows "AB 1!".
        assertEquals("AB 1!", text(message.getContentView()));

        HeyInformationView info = new HeyInformationView(activity, attrs(R.attr.heyInfoText, "Info", R.attr.heyInfoIcon, "@drawable/hey_arrow"));
        assertEquals("Info", text(info.textView));
        assertNotNull(info.iconView.getDrawable());
        HeyFootNoteView foot = new HeyFootNoteView(activity, attrs(R.attr.heyFootText, "Note", R.attr.heyFootIcon, "@drawable/hey_arrow"));
        assertEquals("Note", text(foot.infoText));
        HeyGroupTitle group = new HeyGroupTitle(activity, attrs(R.attr.groupTitleText, "Group", R.attr.groupTitleShowLoadding, "true"));
        assertEquals("Group", text(group.getLeftTextView()));
        // With groupTitleShowLoadding set, the title's progress bar is built and already
        // animating.
        assertTrue(group.getProgressBar().animatorSet.isRunning());
        group.setBackgroundColor(0xFF112233);
        // setBackgroundColor replaces the background with a plain ColorDrawable of that color.
        assertEquals(0xFF112233, ((ColorDrawable) group.getBackground()).getColor());
    }

    @Test
    public void loadingDialogAnimatesWhileShownAndToastsReplaceEachOther() {
        LoadingDialog dialog = new LoadingDialog(activity, "Loading");
        dialog.show();
        idle(0);
        assertTrue(dialog.isShowing());
        assertEquals("Loading", text(dialog.messageView));
        // Ending the animation by hand while the dialog shows posts the next loop, so the main
        // looper is no longer idle.
        dialog.animationCallback.onAnimationEnd(dialog.animation);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // the next loop is queued
        idle(0);
        dialog.dismiss();
        idle(0);
        assertFalse(dialog.isShowing());
        // After dismiss the same callback posts nothing, so the loop stops with the dialog.
        dialog.animationCallback.onAnimationEnd(dialog.animation);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // no loop once gone
        LoadingDialog silent = new LoadingDialog(activity, "");
        silent.show();
        // An empty message hides the text view instead of showing a blank line.
        assertEquals(View.GONE, silent.messageView.getVisibility());

        // A null context is ignored and shows nothing, so only the next two calls count toward the
        // shown total of 2.
        SingleToast.showMessage(null, "none");
        SingleToast.showMessage(activity, "first");
        Toast first = SingleToast.current;
        SingleToast.showMessage(activity, "second");
        assertEquals(2, ShadowToast.shownToastCount());
        // Each new message cancels the toast held in SingleToast.current before showing its own,
        // so only "second" stays up.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", text(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hey_tv_toast))));
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreensUseTheSystemStyle() {
        HeyBackTitleBar back = new HeyBackTitleBar(activity, attrs(R.attr.heyText, "Rates"));
        // The back bar shows no back icon on round screens and is not clickable.
        assertEquals(View.GONE, back.getBackIcon().getVisibility());
        assertFalse(back.isClickable());
        HeySingleItemWithCheckBox check = new HeySingleItemWithCheckBox(activity, attrs(R.attr.heyText, "Check"));
        show(check);
        tap(check, 1f);
        // The system-style items toggle a framework check box instead of the custom one, and
        // setChecked(false) clears it directly.
        assertTrue(check.getSystemCheckBox().isChecked());
        // In the system style this item builds no right image, so the getter returns null.
        assertNull(new HeySingleItemLeftImage(activity, null).getRightImageView());
        HeyMultipleItemWithCheckBox multiple = new HeyMultipleItemWithCheckBox(activity, attrs(R.attr.heyText, "Multi"));
        show(multiple);
        tap(multiple, 1f);
        assertTrue(multiple.getSystemCheckBox().isChecked());
        multiple.setChecked(false);
        assertFalse(multiple.getSystemCheckBox().isChecked());
        HeyMultipleDefaultItem minor = new HeyMultipleDefaultItem(activity, attrs(R.attr.heyText, "T", R.attr.heyShowMinorImage, "true"));
        // No assertion follows; disabling must just complete even though the minor icon is absent.
        minor.setEnabled(false); // no minor icon in system style: nothing to dim
        HeyGroupTitle group = new HeyGroupTitle(activity, attrs(R.attr.groupTitleText, "Group", R.attr.groupTitleShowLoadding, "true"));
        show(group);
        // Child 1 is the system progress bar, laid out at the 20-pixel title loading size.
        assertEquals(20, group.getChildAt(1).getHeight()); // the system progress bar, at the title loading size
        LoadingDialog dialog = new LoadingDialog(activity, "Loading");
        dialog.show();
        // The system-style dialog never creates its loop animation, so the field stays null.
        assertNull(dialog.animation);
        assertNull(new HeyLoaddingTitleBar(activity, null).getLoaddingView());
    }

    /**
     * Reads pairs of attribute id and string value; an odd number of arguments runs off the array,
     * and a non-Integer id fails the cast.
     */
    private static AttributeSet attrs(Object... pairs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    /**
     * The 100 ms idle lets layout, attach callbacks and posted work finish before the test touches
     * the view.
     */
    private void show(View view) {
        activity.setContentView(view);
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A DOWN at time 0 then an UP at 10 ms, both at y = 1, make a short click at x; the 10 ms idle
     * runs anything the click posted.
     */
    private static void tap(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        idle(10);
    }

    /**
     * Builds a single-pointer ACTION_SCROLL with the given AXIS_SCROLL value; the tests treat
     * negative values as steps up and positive ones as steps down.
     */
    private static MotionEvent crown(float scroll) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].setAxisValue(MotionEvent.AXIS_SCROLL, scroll);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[] {new MotionEvent.PointerProperties()},
                coords, 0, 0, 1, 1, 0, 0, 0x400000, 0);
    }

    /**
     * Sends a DPAD_UP key, which the tests expect to lower the value, then advances the system
     * clock 50 ms twenty times, one second in all, calling computeScroll each time so the scroll
     * animation reaches its end.
     */
    private static void stepDown(HeyNumberPicker picker) {
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        for (int i = 0; i < 20; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            picker.computeScroll();
        }
    }

    private void awaitVibration(CrownVibrator feedback) {
        // Drains the vibrator thread's looper, then requires that the system Vibrator recorded a
        // pattern.
        shadowOf(feedback.thread.getLooper()).idle();
        assertNotNull(shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns the resource the drawable was created from, so tests compare resource ids without
     * rendering.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String drawnText(HeyProgressButton button) {
        Recorder canvas = new Recorder();
        button.draw(canvas);
        // The last logged call is the label because the button draws its text after its
        // background.
        return canvas.calls.get(canvas.calls.size() - 1);
    }

    /**
     * Exact measure specs force the width and height; layout then uses the measured height, so a
     * view that overrides its measurement keeps its own height.
     */
    private static void size(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /**
     * Sizes the view as a square of the given width before drawing, so sizes and radii in the
     * assertions follow from that width.
     */
    private static Recorder draw(View view, int width) {
        size(view, width, width);
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas;
    }

    /** Notes the text, rounded rectangles and arcs drawn. */
    private static final class Recorder extends Canvas {
        /**
         * Text and shape calls in drawing order, as plain strings.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * One entry per rounded rect, the paint color at the time of the call.
         */
        final List<Integer> colors = new ArrayList<>();
        /**
         * Copies of the rounded rect bounds, so later changes to a RectF the view reuses cannot
         * alter what was recorded.
         */
        final List<RectF> rects = new ArrayList<>();

        Recorder() {
            // A 200 × 200 bitmap gives the canvas a real backing; the overrides record calls
            // instead of drawing them.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            calls.add(text);
        }

        @Override
        public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
            calls.add(text);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // The radius is logged with Java's float formatting, so a radius of 40 appears as
            // "roundRect 40.0" in assertions.
            calls.add("roundRect " + rx);
            colors.add(paint.getColor());
            rects.add(new RectF(rect));
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            // Start, sweep and useCenter are joined with spaces, so a quarter arc logs as "arc
            // 90.0 90.0 true".
            calls.add("arc " + start + " " + sweep + " " + useCenter);
        }
    }
}
