/*
 * Holds currency data for the whole process in a lazily created singleton whose currencyMap maps
 * currency names to CurrencyEntity objects. CurrencyInfoCallback fills the map through
 * saveCurrencyTranslations. CurrencyRateCallback checks its size to decide whether info must be
 * refetched. CurrencyLoadTask reads short translations from it.
 */
package exchangerate.model;

import android.text.TextUtils;

import androidx.activity.result.ExchangeRateListener;

import com.heytap.wearable.exchangerate.api.protocol.CurrencyTranslation;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import common.AppContextHolder;
import util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 汇率数据操作模块.
 */
public final class ExchangeRateModel {
    /**
     * volatile so the double-checked lazy creation in getInstance never hands a partly built
     * instance to another thread.
     */
    public static volatile ExchangeRateModel instance;

    /**
     * 锁.
     */
    public static final Object lock = new Object();

    /**
     * Keyed by currency name. Entries are added or replaced but never removed here, and
     * CurrencyLoadTask edits the stored entities in place.
     */
    public HashMap currencyMap = new HashMap<>();

    /**
     * 获取单例对象.
     *
     * @return ExchangeRateModel
     */
    public static ExchangeRateModel getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExchangeRateModel();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the part of the entity's translation before the first space, or an empty string,
     * never null; for example, "A B" gives "A". A translation made only of spaces splits into an
     * empty array and also gives "".
     */
    public final String getShortTranslation(String currencyName) {
        if (this.currencyMap.isEmpty()) {
            Logger.info("ExchangeRateModel", "mCurrencyMapData is empty");
            return "";
        }

        CurrencyEntity currencyEntity = (CurrencyEntity) this.currencyMap.get(currencyName);
        if (currencyEntity == null) {
            Logger.info("ExchangeRateModel", "currencyEntity is empty");
            return "";
        }

        String translation = currencyEntity.getTranslation();
        if (TextUtils.isEmpty(translation)) {
            Logger.info("ExchangeRateModel", "translation is empty");
            return "";
        }

        String[] stringArray = translation.split(" ");
        if (stringArray == null || stringArray.length == 0) {
            Logger.info("ExchangeRateModel", "stringArray is empty");
            return "";
        }

        return stringArray[0];
    }

    public static void saveCurrencyTranslations(ExchangeRateModel model, List translations) {
        Logger.info("ExchangeRateModel", "[saveCurrencyTranslation]");
        if (translations == null || translations.isEmpty()) {
            Logger.info("ExchangeRateModel", "currencyTranslation is empty");
            return;
        }

        Iterator iter = translations.iterator();

        List listData = new ArrayList();

        while (iter.hasNext()) {
            CurrencyTranslation indexData = (CurrencyTranslation) iter.next();

            // Only zh_CN rows are kept. A later row for the same name replaces the earlier map
            // entry, while listData keeps both.
            if (indexData == null || !TextUtils.equals(indexData.languageCode, "zh_CN")) {
                continue;
            }

            CurrencyEntity currencyEntity = new CurrencyEntity(indexData.currencyName, indexData.translation);
            model.currencyMap.put(currencyEntity.getCurrencyName(), currencyEntity);

            listData.add(currencyEntity);
        }

        Logger.info("ExchangeRateModel",
                androidx.activity.result.StringBuilders.of("listData size : ").append(listData.size()).toString());

        // The cache gets only the rows from this call, not the whole map, and the
        // currency_info_cache entry is removed and rewritten even when no row matched.
        String jsonStr = AppContextHolder.toJson(listData);
        AppContextHolder.remove(AppContextHolder.context, "currency_info_cache");
        AppContextHolder.putString(AppContextHolder.context, jsonStr, "currency_info_cache");
    }

    public static void notifyError(ExchangeRateModel model, int errCode, ExchangeRateListener callback) {
        // Does nothing when callback is null.
        if (callback != null) {
            callback.onError(errCode);
        }
    }
}
