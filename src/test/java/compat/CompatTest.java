/*
 * Exercises the compatibility helpers under Robolectric: each test builds real framework objects
 * and checks what the helper leaves on them. Tag keys are checked against a View subclass that
 * counts setter calls, and the animator wrapper against the main looper's clock. The content
 * committer is checked against a view's receive-content listener, and the lifecycle activity
 * against key dispatch and instance-state saving. The remaining tests check parent-activity
 * lookup, property-reference equality and vtable reads on a hand-built buffer, and the only shared
 * object is the application context.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;

import actionbar.ActionBarUpdateListener;
import androidx.lifecycle.LifecycleRegistry;
import app.LifecycleActivity;
import app.NavUtils;
import app.inputmethod.EditorInfoCompat;
import app.inputmethod.InputConnectionWrapperCompat;
import app.inputmethod.InputContentCommitter;
import app.reflect.MutablePropertyReference;
import buffer.table.BufferTable;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import view.compat.AnimatorCallbacks;
import view.compat.BooleanTagKey;
import view.compat.BooleanTagKeyAlt;
import view.compat.CharSequenceTagKey;
import view.compat.PaneTitleTagKey;
import view.compat.UnhandledKeyListener;
import view.compat.ViewAnimatorWrapper;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Counts how often the framework setters are reached. */
    static class CountingView extends View {
        /**
         * Incremented by both overridden setters, so a test can tell whether a key reached the
         * framework or skipped an unchanged value.
         */
        int writes;

        CountingView(Context context) {
            super(context);
        }

        @Override
        public void setScreenReaderFocusable(boolean focusable) {
            writes++;
            super.setScreenReaderFocusable(focusable);
        }

        @Override
        public void setStateDescription(CharSequence description) {
            writes++;
            super.setStateDescription(description);
        }
    }

    @Test
    public void tagKeysWriteTheirViewPropertyOnceAndUnhandledKeyReachesHandler() {
        CountingView view = new CountingView(context);
        BooleanTagKey focusable = new BooleanTagKey(1);
        // Setting true twice, then null, then false: the counted writes are the first true and the
        // null, which gives the count of 2 asserted below, so repeated values are not written
        // again.
        focusable.set(view, true);
        focusable.set(view, true);
        assertTrue(view.isScreenReaderFocusable());
        assertEquals(Boolean.TRUE, focusable.get(view));
        // Null is written through and reads back as not focusable, which is why the following
        // false counts as a repeat.
        focusable.set(view, null);
        assertFalse(view.isScreenReaderFocusable());
        focusable.set(view, false);
        assertEquals(2, view.writes);

        // The heading and pane-title setters are not overridden, so the count stays at 2 here;
        // only the PaneTitleTagKey writes below reach setStateDescription, once for the two
        // identical values.
        new BooleanTagKeyAlt(2).set(view, true);
        assertTrue(view.isAccessibilityHeading());
        new CharSequenceTagKey(3, CharSequence.class).set(view, "Rates");
        assertEquals("Rates", view.getAccessibilityPaneTitle());
        PaneTitleTagKey state = new PaneTitleTagKey(4, CharSequence.class);
        state.set(view, "Selected");
        state.set(view, "Selected");
        assertEquals("Selected", state.get(view));
        assertEquals(3, view.writes);

        List<String> calls = new ArrayList<>();
        view.addOnUnhandledKeyEventListener(new UnhandledKeyListener(() -> calls.add("handled")));
        // dispatchUnhandledKeyEvent is not public API, so it is called by reflection; it returns
        // the view whose listener consumed the event, here the view itself.
        Object handler = ReflectionHelpers.callInstanceMethod(View.class, view, "dispatchUnhandledKeyEvent",
                ClassParameter.from(KeyEvent.class, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(view, handler);
        assertEquals(List.of("handled"), calls);
    }

    @Test
    public void animatorWrapperAnimatesAndReportsStartEndCancel() {
        // setup() runs the activity to resumed, so the view is attached and its animations get
        // frames from the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View view = new View(activity);
        parent.addView(view);
        activity.setContentView(parent);
        List<String> calls = new ArrayList<>();
        AnimatorCallbacks callbacks = new AnimatorCallbacks() {
            public void onStart() { calls.add("start"); }
            public void onEnd() { calls.add("end"); }
            public void onCancel(View v) { calls.add(v == view ? "cancel" : "cancel other"); }
        };
        ViewAnimatorWrapper wrapper = new ViewAnimatorWrapper(view);
        // A 100 ms animation; idling 500 ms of looper time below runs it to completion, so both
        // final values are reached and the callbacks see start then end with no cancel.
        wrapper.setAlpha(0.25f).setTranslationY(40f).setDuration(100).setListener(callbacks)
                .setUpdateListener(new ActionBarUpdateListener(new ActionBarUpdateListener.Bar(view)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0.25f, view.getAlpha(), 0.001f);
        assertEquals(40f, view.getTranslationY(), 0.001f);
        assertEquals(List.of("start", "end"), calls);

        calls.clear();
        // Frames now run only as the clock advances, so the animation is still running at cancel().
        ShadowChoreographer.setPaused(true);
        // With frames paused, 50 ms into this 100 ms fade the animation is still mid-run, so
        // cancel() reports a fresh start, then cancel with the animated view, then end.
        wrapper.setAlpha(1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        wrapper.cancel();
        assertEquals(List.of("start", "cancel", "end"), calls);
    }

    @Test
    public void committedContentReachesViewAsPayload() {
        List<ContentInfo> received = new ArrayList<>();
        View view = new View(context);
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        // No target connection is wrapped; the committer alone handles commitContent and turns the
        // InputContentInfo, flags and extras into a ContentInfo for the view.
        InputConnectionWrapperCompat connection =
                new InputConnectionWrapperCompat(null, new InputContentCommitter(view));
        Uri content = Uri.parse("content://rates/flag.png");
        Uri link = Uri.parse("https://rates.example/flag");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The content URI becomes the clip's first item, the link URI and extras carry across and
        // the source is marked as the input method; true means the payload was delivered.
        assertTrue(connection.commitContent(new InputContentInfo(content,
                new ClipDescription("flag", new String[] {"image/png"}), link), 0, extras));
        ContentInfo payload = received.get(0);
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(content, payload.getClip().getItemAt(0).getUri());
        assertEquals(link, payload.getLinkUri());
        assertEquals("v", payload.getExtras().getString("k"));

        EditorInfo editorInfo = new EditorInfo();
        StringBuilder text = new StringBuilder("12.5 USD");
        // The builder is cleared right after, and the assertions show the stored text no longer
        // depends on it; 2 and 4 land under the SELECTION_HEAD and SELECTION_END keys read below.
        EditorInfoCompat.setSurroundingText(editorInfo, text, 2, 4);
        text.setLength(0);
        String prefix = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_";
        assertEquals("12.5 USD", editorInfo.extras.getCharSequence(prefix + "SURROUNDING_TEXT").toString());
        assertEquals(2, editorInfo.extras.getInt(prefix + "SELECTION_HEAD"));
        assertEquals(4, editorInfo.extras.getInt(prefix + "SELECTION_END"));
    }

    /** Records the key events that reach the activity itself. */
    public static class KeyActivity extends LifecycleActivity {
        final List<Integer> keys = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View field = new View(this);
            field.setFocusable(true);
            field.setFocusableInTouchMode(true);
            // The field consumes only KEYCODE_A, so that key never reaches onKeyDown while any
            // other key falls through to the activity.
            field.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_A);
            setContentView(field);
            // Focus is requested after setContentView so the field is in the window and gets
            // dispatched keys first.
            field.requestFocus();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keys.add(keyCode);
            // Returning true makes dispatchKeyEvent report the event as handled, which the test
            // asserts for KEYCODE_B.
            return true;
        }
    }

    @Test
    public void lifecycleActivityRoutesKeysAndMarksStateOnSave() {
        ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class).setup();
        KeyActivity activity = controller.get();
        // Both dispatches return true, but only B is recorded, because A is taken by the focused
        // field's key listener.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)));
        assertEquals(List.of(KeyEvent.KEYCODE_B), activity.keys);

        // The registry reads INITIALIZED after setup; only the pause followed by saveInstanceState
        // moves it to CREATED.
        assertEquals(LifecycleRegistry.State.INITIALIZED, activity.lifecycleRegistry.state);
        controller.pause().saveInstanceState(new Bundle());
        assertEquals(LifecycleRegistry.State.CREATED, activity.lifecycleRegistry.state);
    }

    @Test
    public void navUtilsResolvesDeclaredParentAsRoot() throws Exception {
        String pkg = context.getPackageName();
        ActivityInfo child = new ActivityInfo();
        child.packageName = pkg;
        child.name = "nav.Child";
        child.metaData = new Bundle();
        // A leading dot makes the parent name relative to the package, so ".Home" must resolve to
        // pkg + ".Home", which is why home is registered under that full name.
        child.metaData.putString("android.support.PARENT_ACTIVITY", ".Home");
        ActivityInfo home = new ActivityInfo();
        home.packageName = pkg;
        home.name = pkg + ".Home";
        // Both activities are registered so the package manager can return the child's metadata
        // and also find the parent.
        shadowOf(context.getPackageManager()).addOrUpdateActivity(child);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(home);

        Intent parent = NavUtils.getParentActivityIntent(context, new ComponentName(pkg, "nav.Child"));
        assertEquals(new ComponentName(pkg, pkg + ".Home"), parent.getComponent());
        // The parent intent is built as a main launcher intent, the root form checked by these
        // three assertions.
        assertEquals(Intent.ACTION_MAIN, parent.getAction());
        assertTrue(parent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void propertyReferencesCompareHashAndName() {
        MutablePropertyReference first = new MutablePropertyReference("a");
        MutablePropertyReference same = new MutablePropertyReference("a");
        // Equality and hash follow the name passed in, while toString gives the same fixed text
        // whatever the name.
        assertEquals(first, same);
        assertEquals(first.hashCode(), same.hashCode());
        assertNotEquals(first, new MutablePropertyReference("b"));
        assertEquals("property classSimpleName (Kotlin reflection is not available)", first.toString());
    }

    @Test
    public void bufferTableReadsFieldOffsetFromVtable() {
        ByteBuffer buffer = ByteBuffer.allocate(64);
        // Layout: the table at 40 holds 12, so its vtable sits at 40 - 12 = 28; the vtable's first
        // short, 6, is its length in bytes, and field slots follow from offset 4.
        buffer.putShort(28, (short) 6);
        buffer.putShort(32, (short) 12);
        buffer.putShort(34, (short) 20);
        buffer.putInt(40, 12);
        BufferTable table = new BufferTable();
        table.init(40, buffer);
        // Slot offset 4 reads the short at 28 + 4 = 32, which is 12; offset 6 reaches the vtable's
        // 6-byte length, so it yields 0 even though 34 holds 20.
        assertEquals(12, table.getFieldOffset(4));
        assertEquals(0, table.getFieldOffset(6));
    }
}
