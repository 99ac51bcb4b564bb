/*
 * Drives the converter's main activity end to end against a local RatesServer started before each
 * test, pressing its keypad and reading the amount and currency text views. Each test clears the
 * shared preferences first, so the launch pair is 100 USD to CNY unless the test stores other
 * src_key and dst_key values before launching. Rate answers are awaited by polling while the main
 * looper is idled. Cases that must send no request get time to fail with settle before the error
 * page is checked.
 */
package converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate2.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import ratesserver.RatesServer;
import util.SharedPrefsUtil;

import java.util.function.BooleanSupplier;

/** The converter page against the rates stand-in (1 USD = 7.1 CNY = 0.92 EUR = 7.8 HKD). */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private RatesServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // commit() writes synchronously, so the activity launched next already sees the cleared
        // preferences.
        prefs().edit().clear().commit();
        server = RatesServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startLoadsDefaultPairFromServer() throws Exception {
        launch();
        // 100 at 7.1 gives 710.00; waiting on the translation as well keeps the name assertions
        // from running before the names are shown.
        await(() -> "710.00".equals(text(activity.dstNumberTv)) && !text(activity.srcTranslationTv).isEmpty());
        assertEquals("USD", text(activity.srcCurrencyTv));
        assertEquals("CNY", text(activity.dstCurrencyTv));
        assertEquals("美元", text(activity.srcTranslationTv));
        assertEquals("人民币", text(activity.dstTranslationTv));
        assertEquals("100", text(activity.srcNumberTv));
        assertFalse(activity.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }

    @Test
    public void keypadBuildsInputAndRecalculatesWithHeldRate() throws Exception {
        loaded();
        // The first key replaces the loaded 100, giving 5 × 7.1 = 35.50.
        press(R.id.text_5_tv);
        assertNumbers("5", "35.50");
        press(R.id.text_point_tv);
        press(R.id.text_2_tv);
        // The second point is ignored, so the input stays 5.2 and converts to 36.92; deleting then
        // leaves "5.", which converts as 5.
        press(R.id.text_point_tv);
        assertNumbers("5.2", "36.92");
        press(R.id.delete_view);
        assertNumbers("5.", "35.50");
        // C clears both sides to 0 and the key relabels itself AC; new input, even a lone point,
        // turns it back into C.
        press(R.id.text_c_tv);
        assertNumbers("0", "0");
        assertEquals("AC", text(activity.findViewById(R.id.text_c_tv)));
        press(R.id.text_point_tv);
        assertNumbers("0.", "0.00");
        assertEquals("C", text(activity.findViewById(R.id.text_c_tv)));

        press(R.id.text_c_tv);
        // Input stops at 15 digits: the sixteenth press is refused with the length toast, and
        // 111111111111111 × 7.1 = 788888888888888.10.
        for (int i = 0; i < 16; i++) {
            press(R.id.text_1_tv);
        }
        assertNumbers("111111111111111", "788888888888888.10");
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.main_exceed_length_toast),
                text(toast.findViewById(R.id.hey_tv_toast)));
    }

    @Test
    public void sameCurrencyMirrorsInputWithoutRequest() throws Exception {
        prefs().edit().putString("src_key", "HKD").putString("dst_key", "HKD").commit();
        server.stop(); // any request would now end on the network-error page
        launch();
        ShadowLooper.idleMainLooper();
        // With a same-currency pair the target mirrors the source text as typed, trailing point
        // included, with no rate formatting.
        assertNumbers("100", "100");
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        press(R.id.text_8_tv);
        press(R.id.text_point_tv);
        press(R.id.text_3_tv);
        assertNumbers("8.3", "8.3");
        press(R.id.delete_view);
        assertNumbers("8.", "8.");
        // Settling before the check gives any request time to fail, so a hidden error page shows
        // that none was sent.
        settle();
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }

    @Test
    public void tappingOtherAmountReversesConversion() throws Exception {
        loaded();
        // Tapping the target amount makes it the input side: 71 / 7.1 = 10.00 on the source, and
        // the active side takes the highlight colour.
        activity.dstNumberTv.performClick();
        press(R.id.text_7_tv);
        press(R.id.text_1_tv);
        assertNumbers("10.00", "71");
        assertEquals(activity.getColor(R.color.color_FF38D7D5), activity.dstNumberTv.getCurrentTextColor());
        activity.srcNumberTv.performClick();
        // Switching back to the source starts fresh input, so 2 replaces 10.00 and gives 2 × 7.1 =
        // 14.20.
        press(R.id.text_2_tv);
        assertNumbers("2", "14.20");
    }

    @Test
    public void pullPastThresholdAndErrorPageButtonLoadAgain() throws Exception {
        loaded();
        server.stop();
        // The pulls below are sized in units of this header height.
        int header = activity.pullRefreshLayout.headerHeight;
        pull(header / 2); // short of the threshold: the header hides again, nothing is loaded
        // State 3 is the value seen both after a short pull and after a finished reload; state 2,
        // below, is the one a long pull enters.
        assertEquals(3, activity.pullRefreshLayout.state);
        assertEquals(-header, activity.pullRefreshLayout.headerView.getPaddingTop());
        settle();
        assertEquals(View.GONE, activity.errorView.getVisibility());

        // Twice the header plus 40 pixels passes the threshold; with the server stopped the load
        // ends on the network-error page and the amounts are hidden.
        pull(2 * header + 40);
        assertEquals(2, activity.pullRefreshLayout.state);
        await(() -> activity.errorView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.common_net_error), text(activity.errorText));
        assertEquals(View.GONE, activity.container.getVisibility());

        // A fresh server replaces the stopped one so the retry button's request succeeds.
        server = RatesServer.start();
        activity.findViewById(R.id.refresh_btn).performClick();
        await(() -> activity.container.getVisibility() == View.VISIBLE);
        assertEquals("710.00", text(activity.dstNumberTv));
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals(3, activity.pullRefreshLayout.state);
    }

    @Test
    public void notOkAnswerShowsServerErrorPage() throws Exception {
        // The server does not answer OK for XXX, which yields the server-error page rather than
        // the network one while both codes stay shown.
        prefs().edit().putString("src_key", "XXX").commit();
        launch();
        await(() -> activity.errorView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.common_server_error), text(activity.errorText));
        assertEquals("XXX", text(activity.srcCurrencyTv));
        assertEquals("CNY", text(activity.dstCurrencyTv));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void pickedCurrencyReloadsRateOrMirrorsWhenSame() throws Exception {
        loaded();
        // Request code 1 with the picker's extras, where the from key tells which side changed;
        // EUR as target reloads the rate, giving 100 × 0.92 = 92.00.
        activity.onActivityResult(1, Activity.RESULT_OK, picked("dst_key", "EUR"));
        await(() -> "92.00".equals(text(activity.dstNumberTv)) && "欧元".equals(text(activity.dstTranslationTv)));
        assertEquals("EUR", text(activity.dstCurrencyTv));

        // Both sides are now EUR, so the amount is mirrored as 100 and the source label takes the
        // EUR name.
        activity.onActivityResult(1, Activity.RESULT_OK, picked("src_key", "EUR"));
        ShadowLooper.idleMainLooper();
        assertNumbers("100", "100");
        assertEquals("欧元", text(activity.srcTranslationTv));
    }

    @Test
    public void leavingSavesBothCurrenciesAsFavourites() throws Exception {
        loaded();
        // The favourites are polled for rather than read once right after destroy.
        controller.pause().stop().destroy();
        await(() -> prefs().getString("favorite_currency_key", null) != null);
        JSONArray saved = new JSONArray(prefs().getString("favorite_currency_key", null));
        assertEquals(2, saved.length());
        // The source currency is saved first, then the target, each with its code and display
        // name.
        assertEquals("USD", saved.getJSONObject(0).getString("mCurrencyName"));
        assertEquals("美元", saved.getJSONObject(0).getString("mTranslation"));
        assertEquals("CNY", saved.getJSONObject(1).getString("mCurrencyName"));
        assertEquals("人民币", saved.getJSONObject(1).getString("mTranslation"));
    }

    private void launch() {
        // setup() takes the activity through create, start and resume, which is enough to start
        // the first rate load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void loaded() throws InterruptedException {
        launch();
        await(() -> "710.00".equals(text(activity.dstNumberTv)));
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click queued on the main looper before assertions read the
        // views.
        ShadowLooper.idleMainLooper();
    }

    private void pull(int distance) {
        long now = SystemClock.uptimeMillis();
        // Down at y 10, one move down by the distance and up at the same point, all at x 50 with
        // one timestamp.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + distance},
                {MotionEvent.ACTION_UP, 10 + distance}}) {
            MotionEvent event = MotionEvent.obtain(now, now, step[0], 50, step[1], 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void assertNumbers(String src, String dst) {
        assertEquals(src, text(activity.srcNumberTv));
        assertEquals(dst, text(activity.dstNumberTv));
    }

    private static Intent picked(String fromTag, String currency) {
        return new Intent().putExtra("intent_param_from_key", fromTag).putExtra("intent_param_selected_key", currency);
    }

    private static SharedPreferences prefs() {
        return SharedPrefsUtil.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper until the background requests have shown what done waits for. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 10 s wall-clock deadline; sleeping between checks lets the request threads run, and
        // the assertion fails the test once the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Gives a request that should not have been sent time to fail. */
    private static void settle() throws InterruptedException {
        // 30 rounds of 10 ms, about 300 ms, with no condition to stop early.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
