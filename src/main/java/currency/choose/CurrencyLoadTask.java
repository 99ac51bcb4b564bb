/*
 * Builds the data for the currency chooser on a background executor. Mode 0 reads favorites from
 * stored JSON and takes every entity in the model's currencyMap. It shortens each translation to
 * its first word and derives a sort key character by character through PinyinUtil's segment
 * tables. It then sorts, marks the entry named by keyword as checked, hands a combined list to the
 * view and keeps the sorted full list in the presenter. Any other mode filters that kept list by
 * keyword. The entities are shared with the model and presenter, so tags, checked flags and
 * translations change in place.
 */
package currency.choose;

import android.text.TextUtils;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;

import common.AppContextHolder;
import exchangerate.model.ExchangeRateModel;
import exchangerate.model.FirstCharComparator;
import pinyin.PinyinUtil;
import contract.CurrencyListView;
import util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the currency list (mode 0) or searches it (any other mode).
 */
public final class CurrencyLoadTask implements Runnable {
    /**
     * In mode 0 this is the currency name to mark as checked. In other modes it is the search
     * text, and it must be non-null there.
     */
    public final String keyword;
    /**
     * Owns the currencies list this task replaces or reads, and the view that gets the result.
     */
    public final ChoosePresenter presenter;
    /**
     * 0 runs the full load; every other value runs a search.
     */
    public final int mode;

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Display list: a favorites section entry, the favorites, an all-currencies
                // section entry, then the sorted full list.
                ArrayList list = new ArrayList<>();
                // Only makes sure the model singleton exists; the instance is fetched again
                // further down.
                ExchangeRateModel.getInstance();
                Logger.info("ExchangeRateModel", "[loadFavoriteCurrencyTranslation]");
                ArrayList<CurrencyEntity> favoriteList = new ArrayList<>();
                // Declared outside the entity loop and set back to 0 after each translation, so
                // each translation is scanned from its start.
                int charIndex = 0;
                try {
                    // A malformed document, or an item lacking mCurrencyName or mTranslation,
                    // throws JSONException, which ends parsing. Favorites read before the failure
                    // stay in the list.
                    String json = AppContextHolder.readFavoriteCurrencyJson();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Logger.info("ExchangeRateModel", "object:" + jsonObject.toString());
                        CurrencyEntity entity = new CurrencyEntity(jsonObject.getString("mCurrencyName"),
                                jsonObject.getString("mTranslation"));
                        // Tag 2 marks favorites; entries of the full list get 0 below and search
                        // hits get 1.
                        entity.setTag(2);
                        favoriteList.add(entity);
                    }
                } catch (JSONException e) {
                    // The load goes on with whatever favorites were parsed, possibly none.
                    Logger.error("ExchangeRateModel",
                            androidx.activity.result.StringBuilders.of("json err:").append(e.getMessage()).toString());
                }
                ExchangeRateModel model = ExchangeRateModel.getInstance();
                ArrayList allList = new ArrayList<>();
                // HashMap order is unspecified, so the list is sorted after the loop.
                for (Map.Entry entry : (Set<Map.Entry>) model.currencyMap.entrySet()) {
                    CurrencyEntity value = (CurrencyEntity) entry.getValue();
                    // Writes the short form back into the shared entity, so currencyMap holds it
                    // from now on. A later load gets the same word again, since the first word of
                    // a single word is itself.
                    value.setTranslation(model.getShortTranslation(value.getCurrencyName()));
                    String translation = value.getTranslation();
                    String pinyin;
                    // No key is built for a null translation, so the entity gets no first
                    // character.
                    if (translation == null) {
                        pinyin = null;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Index into SEGMENT_RANGES; the scan for each character starts from 0.
                        int segment = 0;
                        int nextIndex;
                        // Steps one UTF-16 unit at a time; nextIndex becomes the next start.
                        for (; charIndex < translation.length(); charIndex = nextIndex) {
                            nextIndex = charIndex + 1;
                            String character = translation.substring(charIndex, nextIndex);
                            Object part = character;
                            // Spaces are dropped from the key, so "a b" yields the same key as
                            // "ab".
                            if (!" ".equals(part)) {
                                char charAt = character.charAt(0);
                                Object[] result;
                                // Characters outside this range skip the table scan and are
                                // appended as they are.
                                if (charAt >= '\u3007' && charAt <= '\uf979') {
                                    // Find the segment whose range holds the character, then look it up there.
                                    while (true) {
                                        // Scans all 51 ranges in order until one holds the
                                        // character. If none does, segment becomes -1 and the
                                        // default case below yields EMPTY_RESULT.
                                        if (segment < 51) {
                                            int[] range = PinyinUtil.SEGMENT_RANGES[segment];
                                            // Both range bounds are inclusive.
                                            if (charAt < range[0] || charAt > range[1]) {
                                                segment++;
                                                continue;
                                            }
                                        } else {
                                            segment = -1;
                                        }
                                        // Case n looks the character up in PINYIN_SEGMENT_n, so
                                        // the tables must stay in the same order as
                                        // SEGMENT_RANGES.
                                        switch (segment) {
                                            case 0:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_0);
                                                break;
                                            case 1:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_1);
                                                break;
                                            case 2:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_2);
                                                break;
                                            case 3:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_3);
                                                break;
                                            case 4:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_4);
                                                break;
                                            case 5:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_5);
                                                break;
                                            case 6:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_6);
                                                break;
                                            case 7:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_7);
                                                break;
                                            case 8:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_8);
                                                break;
                                            case 9:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_9);
                                                break;
                                            case 10:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_10);
                                                break;
                                            case 11:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_11);
                                                break;
                                            case 12:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_12);
                                                break;
                                            case 13:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_13);
                                                break;
                                            case 14:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_14);
                                                break;
                                            case 15:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_15);
                                                break;
                                            case 16:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_16);
                                                break;
                                            case 17:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_17);
                                                break;
                                            case 18:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_18);
                                                break;
                                            case 19:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_19);
                                                break;
                                            case 20:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_20);
                                                break;
                                            case 21:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_21);
                                                break;
                                            case 22:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_22);
                                                break;
                                            case 23:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_23);
                                                break;
                                            case 24:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_24);
                                                break;
                                            case 25:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_25);
                                                break;
                                            case 26:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_26);
                                                break;
                                            case 27:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_27);
                                                break;
                                            case 28:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_28);
                                                break;
                                            case 29:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_29);
                                                break;
                                            case 30:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_30);
                                                break;
                                            case 31:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_31);
                                                break;
                                            case 32:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_32);
                                                break;
                                            case 33:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_33);
                                                break;
                                            case 34:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_34);
                                                break;
                                            case 35:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_35);
                                                break;
                                            case 36:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_36);
                                                break;
                                            case 37:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_37);
                                                break;
                                            case 38:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_38);
                                                break;
                                            case 39:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_39);
                                                break;
                                            case 40:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_40);
                                                break;
                                            case 41:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_41);
                                                break;
                                            case 42:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_42);
                                                break;
                                            case 43:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_43);
                                                break;
                                            case 44:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_44);
                                                break;
                                            case 45:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_45);
                                                break;
                                            case 46:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_46);
                                                break;
                                            case 47:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_47);
                                                break;
                                            case 48:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_48);
                                                break;
                                            case 49:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_49);
                                                break;
                                            case 50:
                                                result = PinyinUtil.lookup(charAt, PinyinUtil.PINYIN_SEGMENT_50);
                                                break;
                                            default:
                                                // Reached only when the scan found no range and left
                                                // segment at -1.
                                                result = PinyinUtil.EMPTY_RESULT;
                                                break;
                                        }
                                        // Ends the while loop after the single lookup. The loop
                                        // repeats only through the continue above, while ranges
                                        // are still being tried.
                                        break;
                                    }
                                } else {
                                    result = PinyinUtil.EMPTY_RESULT;
                                }
                                // When the lookup's second element is non-null, it replaces the
                                // character in the key; otherwise the character itself is
                                // appended.
                                if (result[1] != null) {
                                    part = result[1];
                                }
                                builder.append(part);
                            }
                            // Resets the range scan so the next character is searched from the
                            // first range again.
                            segment = 0;
                        }
                        pinyin = builder.toString();
                        // Resets the position for the next entity's translation.
                        charIndex = 0;
                    }
                    // Only the first character of the built key is used for sorting. An empty key
                    // (a blank translation) sets none, and the comparator counts it equal to any.
                    if (!TextUtils.isEmpty(pinyin)) {
                        value.setFirstChar(pinyin.charAt(0));
                    }
                    // Checked flag and tag are cleared on every load because these entities are
                    // reused across loads and a search sets their tag to 1.
                    value.setChecked(false);
                    value.setTag(0);
                    allList.add(value);
                }
                // Collections.sort is stable, so entries that compare equal keep the map's
                // iteration order.
                Collections.sort(allList, FirstCharComparator.INSTANCE);
                // Both lists are marked because favorites are separate objects built from JSON; a
                // currency in both gets checked in each.
                presenter.setCheckedCurrency(keyword, favoriteList);
                presenter.setCheckedCurrency(keyword, allList);
                // Section entries are built from string resources with the int argument 1, unlike
                // the data entries.
                list.add(new CurrencyEntity(AppContextHolder.getString(R.string.choose_favorite_currency), 1));
                list.addAll(favoriteList);
                list.add(new CurrencyEntity(AppContextHolder.getString(R.string.choose_all_currency), 1));
                list.addAll(allList);
                // The kept list holds only the sorted full list, without section entries or
                // favorites, and is what later searches filter.
                presenter.currencies.clear();
                presenter.currencies.addAll(allList);
                CurrencyListView view = presenter.getView();
                // With no attached view the built list is dropped, though currencies is already
                // updated.
                if (view != null) {
                    view.showCurrencyList(list);
                }
                return;
            }
            default: {
                ArrayList<CurrencyEntity> list = new ArrayList<>();
                // Filters only the list kept by the last mode 0 load; before any load it is empty,
                // and so is the result.
                for (CurrencyEntity entity : (ArrayList<CurrencyEntity>) presenter.currencies) {
                    if (entity == null) {
                        continue;
                    }
                    // Names are matched against the upper-cased keyword and translations against
                    // the keyword as typed; for example, "usd" matches a name containing "USD".
                    if (entity.getCurrencyName().contains(keyword.toUpperCase())) {
                        // Tag 1 is set on the shared entity; the next load resets it to 0.
                        entity.setTag(1);
                        list.add(entity);
                        // Skips the translation test so a currency matching both ways is added
                        // once.
                        continue;
                    }
                    if (entity.getTranslation().contains(keyword)) {
                        entity.setTag(1);
                        list.add(entity);
                    }
                }
                Logger.info("ChoosePresenter",
                        androidx.activity.result.StringBuilders.of("searchList size : ").append(list.size()).toString());
                // Results reach the view only if one is attached.
                CurrencyListView view = presenter.getView();
                if (view != null) {
                    view.showSearchResult(list);
                }
                return;
            }
        }
    }

    public CurrencyLoadTask(ChoosePresenter presenter, String keyword, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.keyword = keyword;
    }
}
