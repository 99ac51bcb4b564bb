/*
 * Walks once through the app as a user would, from launch through the converter to a currency
 * pick, printing the visible text of each screen instead of asserting. Each tap and each printed
 * screen first lets the main looper and the rate requests run, so the output reflects the answers
 * from the local RatesServer. The framework does not start the activities here: each one is built
 * from the intent the previous screen recorded, and the picker's result is handed back to the
 * converter by hand.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.LaunchActivity;
import com.heytap.wearable.exchangerate2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import ratesserver.RatesServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a watch would (README: "Start"), with the rates stand-in on 127.0.0.1, and
 * prints what each screen shows while a user goes through it. -Dround=true starts it on a round
 * screen. Not part of the test run: `mvn test -Dtest=WatchRun`.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRun {
    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("round")) {
            // Qualifiers are set before any activity is built, so every screen inflates with round
            // resources.
            RuntimeEnvironment.setQualifiers("+round");
        }
        RatesServer server = RatesServer.start();
        try {
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            show(launch);
            Activity statement = next();
            show(statement);
            tap(statement.findViewById(R.id.ok_btn));
            Activity main = next();
            show(main);
            // Types 25.5 as the source amount.
            for (int id : new int[] {R.id.text_2_tv, R.id.text_5_tv, R.id.text_point_tv, R.id.text_5_tv}) {
                tap(main.findViewById(id));
            }
            show(main);
            // Tapping the target row starts the picker for a result; that intent is read back and
            // used to build the picker.
            tap(main.findViewById(R.id.dst_layout));
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            Activity picker = Robolectric.buildActivity(classOf(pick), pick).setup().get();
            show(picker);
            // The list is searched for a text line that is exactly EUR; tap then climbs to the
            // clickable row around it.
            tap(find(picker.getWindow().getDecorView(), "EUR"));
            // Feeds the picker's result code and data back to the converter for the intent it
            // started, arriving as its activity result.
            shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            show(main);
        } finally {
            server.stop();
        }
    }

    private static Activity next() throws Exception {
        // Reads the application-wide record because the starting activity is not passed in; the
        // component's class name selects the activity class to build.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the main looper and the background requests run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Sixty rounds of 50 ms wall time give the background requests about 3 s, then 2 s of
        // looper time runs anything posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Taps the view, or the nearest view around it that takes taps (a row's radio button). */
    private static void tap(View view) throws InterruptedException {
        View target = null;
        // Climbs one parent at a time and searches each ancestor's whole subtree, so the target
        // can be a sibling of the given view; the walk stops at the first hit or at the root, and
        // some ancestor must hold a listener for target to be set.
        for (View around = view; target == null && around != null;
                around = around.getParent() instanceof View ? (View) around.getParent() : null) {
            target = firstTappable(around);
        }
        target.performClick();
        settle();
    }

    private static View firstTappable(View view) {
        // Depth-first, returning the first view with a click listener, which may be the view
        // itself.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstTappable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Text is split on newlines, so a view showing a code and a name on separate lines still
        // matches the code alone.
        if (view instanceof TextView
                && Arrays.asList(((TextView) view).getText().toString().split("\n")).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(Activity activity) throws InterruptedException {
        // Settling first lets pending loads reach the screen before it is read.
        settle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closed)" : "") + ": " + String.join(" | ", texts));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so its children are skipped too.
        if (!view.isShown()) {
            return;
        }
        // Only text views with text and some visible area on screen are kept, newlines flattened,
        // and checked ones marked [x].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' ')
                    + (view instanceof Checkable && ((Checkable) view).isChecked() ? " [x]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
