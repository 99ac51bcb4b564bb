/*
 * Robolectric tests of the square and round currency pickers and of how a choice gets back to the
 * converter. setUp puts a fixed set of translations into the shared model and empties the
 * preferences. Each test opens a picker, reads its list through rows() as group titles, codes or a
 * "search" header, and drives the search field, radio buttons or title bar. Anything that arrives
 * later, such as the rates answer from sendRequest's thread pool, is polled through waitFor.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.ChooseCurrencyActivity;
import com.heytap.wearable.exchangerate.activity.ChooseCurrencyRoundActivity;
import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.api.protocol.CurrencyTranslation;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.widget.HeyBackTitleBar;

import common.AppContextHolder;
import exchangerate.model.ExchangeRateModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ratesserver.RatesServer;
import util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CurrencyPickerTest {
    /**
     * These are the group titles as rows() reports them. The square list shows both titles even
     * with no favourites saved.
     */
    private static final String FAV = "Favourites";
    private static final String ALL = "All currencies";

    @Before
    public void setUp() {
        // Clears keys such as src_key, dst_key and favorite_currency_key that an earlier test may
        // have written. commit finishes the write before returning.
        SharedPrefsUtil.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ExchangeRateModel model = ExchangeRateModel.getInstance();
        // The model is one instance shared by every test, so its map is emptied first. Otherwise
        // the XAU entry that one test adds would put an extra row in the others' lists.
        model.currencyMap.clear();
        // The names as the info response brings them; BTC's Latin name keeps its own letters.
        ExchangeRateModel.saveCurrencyTranslations(model, Arrays.asList(
                new CurrencyTranslation("USD", "zh_CN", "美元 美国"),
                new CurrencyTranslation("CNY", "zh_CN", "人民币 中国"),
                new CurrencyTranslation("EUR", "zh_CN", "欧元 欧盟"),
                new CurrencyTranslation("HKD", "zh_CN", "港币 中国香港"),
                new CurrencyTranslation("AUD", "zh_CN", "澳元 澳大利亚"),
                new CurrencyTranslation("KRW", "zh_CN", "韩元 韩国"),
                new CurrencyTranslation("GBP", "zh_CN", "英镑 英国"),
                new CurrencyTranslation("BTC", "zh_CN", "Bitcoin"),
                new CurrencyTranslation("GBP", "en_US", "Pound")));
        // Set far in the past so the fast-click guard lets each test's first click through,
        // whatever time an earlier test left in this static field.
        AppContextHolder.sLastClickTime = -100000L;
    }

    @Test
    public void squarePickerShowsFavouritesThenAllByPinyinInitialWithCurrentChecked() {
        saveFavourites("CNY", "人民币", "USD", "美元");
        ChooseCurrencyActivity picker = openSquare("dst_key", "USD");
        List<String> rows = rows(picker.mRecyclerView);
        // Favourites keep their saved order. The full list runs by the pinyin initial of the short
        // name: 澳 A, Bitcoin B, 港 G, 韩 H, 美 M, 欧 O, 人 R, 英 Y.
        assertEquals(Arrays.asList(FAV, "CNY", "USD", ALL,
                "AUD", "BTC", "HKD", "KRW", "USD", "EUR", "CNY", "GBP"), rows);
        // This covers both USD rows, the favourite and the one in the full list.
        for (View row : rowViews(picker.mRecyclerView)) {
            RadioButton radio = row.findViewById(R.id.radio_button);
            if (radio != null) {
                TextView code = row.findViewById(R.id.code_tv);
                assertEquals(code.getText().toString(), "USD".equals(code.getText().toString()), radio.isChecked());
            }
        }
        // Row 4 is AUD, the first row of the full list. Its radio shows the short name, which is
        // the translation's first word.
        assertEquals("澳元", ((TextView) rowViews(picker.mRecyclerView).get(4).findViewById(R.id.radio_button)).getText().toString());
    }

    @Test
    public void squareSearchMatchesCodeAnyCaseOrShortChineseNameAndClearingRestores() {
        ChooseCurrencyActivity picker = openSquare("src_key", "USD");
        EditText search = picker.findViewById(R.id.search_et);
        search.setText("uS");
        waitFor(() -> rows(picker.mRecyclerView).equals(Arrays.asList("USD")));
        search.setText("元");
        // Compared as sets: the test fixes which four names hold 元, not their order.
        waitFor(() -> new HashSet<>(rows(picker.mRecyclerView)).equals(new HashSet<>(Arrays.asList("USD", "EUR", "AUD", "KRW"))));
        // Only the first word of the translation is searched: "美国" is in the stored text, not in the name.
        search.setText("美国");
        waitFor(() -> picker.mNoSearchView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.mRecyclerView.getVisibility());
        search.setText("");
        // Ten rows: the two group titles and the eight currencies.
        waitFor(() -> picker.mRecyclerView.getVisibility() == View.VISIBLE && rows(picker.mRecyclerView).size() == 10);
        assertEquals(View.GONE, picker.mNoSearchView.getVisibility());
    }

    @Test
    public void choosingSavesReturnsAndConverterLoadsTheNewPair() {
        RatesServer server = RatesServer.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.src_layout).performClick();
            // The click starts the picker for a result. The test builds that activity from the
            // same intent and hands its result back by hand.
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(ChooseCurrencyActivity.class.getName(), request.getComponent().getClassName());
            ChooseCurrencyActivity picker = Robolectric.buildActivity(ChooseCurrencyActivity.class, request).setup().get();
            waitFor(() -> rows(picker.mRecyclerView).contains("EUR"));
            // radioOf takes the last row with the code, which is the one in the full list.
            radioOf(picker.mRecyclerView, "EUR").performClick();

            assertTrue(picker.isFinishing());
            assertEquals("EUR", SharedPrefsUtil.getString(picker, "src_key"));
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            assertEquals("EUR", main.srcCurrencyTv.getText().toString());
            // The rate comes back on another thread, so the amount is polled for. 771.74 matches
            // 100 EUR at 7.1 / 0.92 ≈ 7.7174 CNY each, rounded half-up to two places.
            assertEquals("CNY", main.dstCurrencyTv.getText().toString());
            // The server's table: 7.1 CNY and 0.92 EUR to the dollar.
            waitFor(() -> main.dstNumberTv.getText().toString().equals("771.74"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void backOnTitleBarClosesSquarePicker() {
        ChooseCurrencyActivity picker = openSquare("src_key", "USD");
        HeyBackTitleBar bar = picker.findViewById(R.id.back_titlebar);
        long now = SystemClock.uptimeMillis();
        // A 50 ms tap at (2, 2) inside the bar. The up event keeps the down time `now`, so the two
        // events form one gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    @Config(qualifiers = "round")
    public void roundPickerSearchesThroughHeaderAndReturnsChoice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCurrencyRoundActivity.class)
                .putExtra("intent_param_from_key", "dst_key").putExtra("intent_param_selected_key", "CNY");
        ChooseCurrencyRoundActivity picker = Robolectric.buildActivity(ChooseCurrencyRoundActivity.class, intent).setup().get();
        waitFor(() -> rows(picker.mRecyclerView).size() == 11);
        // On a round screen the search field is the list's first row, so rows() reports it as
        // "search".
        assertEquals(Arrays.asList("search", FAV, ALL, "AUD", "BTC", "HKD", "KRW", "USD", "EUR", "CNY", "GBP"),
                rows(picker.mRecyclerView));
        assertTrue(radioOf(picker.mRecyclerView, "CNY").isChecked());

        View header = rowViews(picker.mRecyclerView).get(0);
        EditText search = header.findViewById(R.id.globalSearchView);
        TextView hint = header.findViewById(R.id.no_search_View);
        typeAndLayOut(search, "zzz");
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        // With no match only the header row stays and its hint shows. The square picker instead
        // hides the whole list.
        assertEquals(Arrays.asList("search"), rows(picker.mRecyclerView));
        typeAndLayOut(search, "eur");
        waitFor(() -> rows(picker.mRecyclerView).equals(Arrays.asList("search", "EUR")));
        assertEquals(View.GONE, hint.getVisibility());

        radioOf(picker.mRecyclerView, "EUR").performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result names both the key and the chosen code. The choice is also saved under
        // dst_key.
        assertEquals("dst_key", result.getStringExtra("intent_param_from_key"));
        assertEquals("EUR", result.getStringExtra("intent_param_selected_key"));
        assertEquals("EUR", SharedPrefsUtil.getString(picker, "dst_key"));
    }

    @Test
    public void roundListOnASquareScreenStartsWithItsFirstRowAndListsABlankName() {
        // Added after setUp: a translation that is a single space, to check that a blank name
        // still gets a row.
        ExchangeRateModel.saveCurrencyTranslations(ExchangeRateModel.getInstance(),
                Arrays.asList(new CurrencyTranslation("XAU", "zh_CN", " ")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCurrencyRoundActivity.class)
                .putExtra("intent_param_from_key", "dst_key").putExtra("intent_param_selected_key", "CNY");
        ChooseCurrencyRoundActivity picker = Robolectric.buildActivity(ChooseCurrencyRoundActivity.class, intent).setup().get();
        // Eleven rows: the two titles and nine currencies. The round activity shows no search
        // header on a square screen.
        waitFor(() -> rows(picker.mRecyclerView).size() == 11);
        assertEquals(FAV, rows(picker.mRecyclerView).get(0));
        assertTrue(rows(picker.mRecyclerView).contains("XAU"));
    }

    private static void typeAndLayOut(EditText search, String text) {
        // The layout request runs when waitFor idles the looper, before the list is read.
        search.setText(text);
        search.requestLayout();
    }

    private static ChooseCurrencyActivity openSquare(String fromTag, String selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCurrencyActivity.class)
                .putExtra("intent_param_from_key", fromTag).putExtra("intent_param_selected_key", selected);
        // Setup can return before the list fills, so the picker counts as ready only once the
        // full-list title appears.
        ChooseCurrencyActivity picker = Robolectric.buildActivity(ChooseCurrencyActivity.class, intent).setup().get();
        waitFor(() -> rows(picker.mRecyclerView).contains(ALL));
        return picker;
    }

    private static void saveFavourites(String... nameAndTranslation) {
        List<CurrencyEntity> favourites = new ArrayList<>();
        for (int i = 0; i < nameAndTranslation.length; i += 2) {
            favourites.add(new CurrencyEntity(nameAndTranslation[i], nameAndTranslation[i + 1]));
        }
        // Written under the key readFavoriteCurrencyJson reads, as a JSON array of entities like
        // the one the converter saves.
        AppContextHolder.putString(RuntimeEnvironment.getApplication(), AppContextHolder.toJson(favourites),
                "favorite_currency_key");
    }

    private static List<View> rowViews(View recycler) {
        // The recycler's first child is taken as the column holding every row, in display order.
        ViewGroup column = (ViewGroup) ((ViewGroup) recycler).getChildAt(0);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            views.add(column.getChildAt(i));
        }
        return views;
    }

    /** Each row as its group title, currency code, or "search" for the round header. */
    private static List<String> rows(View recycler) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(recycler)) {
            TextView title = row.findViewById(R.id.title_tv);
            RadioButton radio = row.findViewById(R.id.radio_button);
            if (title != null) {
                rows.add(title.getText().toString());
            } else if (radio != null) {
                String text = radio.getText().toString();
                // For a radio text with a line break, the part after the break is the code.
                // Otherwise the code comes from code_tv.
                rows.add(text.contains("\n") ? text.substring(text.indexOf('\n') + 1)
                        : ((TextView) row.findViewById(R.id.code_tv)).getText().toString());
            } else {
                // A row with neither a title nor a radio is the round list's search header.
                rows.add("search");
            }
        }
        return rows;
    }

    private static RadioButton radioOf(View recycler, String code) {
        List<View> views = rowViews(recycler);
        // Favourites come first, so lastIndexOf picks the full-list row when a code is also a
        // favourite.
        return views.get(rows(recycler).lastIndexOf(code)).findViewById(R.id.radio_button);
    }

    /**
     * Up to 1000 rounds, each idling the main looper, which runs what other threads posted, then
     * sleeping 10 ms. That gives about ten seconds before "timed out".
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
