/*
 * Drives the currency chooser. Loads and searches run as CurrencyLoadTask jobs on AsyncTask's
 * serial executor, so a search queued after a load runs after it and sees the list that load left
 * in currencies. selectCurrency stores the chosen currency name in shared preferences under the
 * caller's tag. setCheckedCurrency flags the matching entry for display.
 */
package currency.choose;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import app.base.BasePresenter;
import common.AppContextHolder;
import contract.CurrencyListView;
import util.Logger;
import util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 货币选择页面的逻辑控制.
 */
public final class ChoosePresenter extends BasePresenter<CurrencyListView> {
    /**
     * Holds the sorted full currency list from the last load, without the section entries or
     * favorites. Searches filter only this list, so it is empty until a load has finished.
     */
    public ArrayList currencies = new ArrayList<>();

    public final void loadCurrencyList(String keyword) {
        Logger.info("ChoosePresenter", "loadCurrencyList");
        AsyncTask.execute(new CurrencyLoadTask(this, keyword, 0));
    }

    public final void searchCurrency(String searchText) {
        Logger.info("ChoosePresenter", "searchCurrency text:" + searchText);
        AsyncTask.execute(new CurrencyLoadTask(this, searchText, 1));
    }

    public final void selectCurrency(String fromTag, CurrencyEntity newCurrency) {
        Logger.info("ChoosePresenter", "[selectCurrency]");

        // A null or empty tag stores nothing.
        if (TextUtils.isEmpty(fromTag)) {
            Logger.info("ChoosePresenter", "param is null");
            return;
        }

        Logger.info("ChoosePresenter", "fromTag:" + fromTag + ", currencyName:" + newCurrency.getCurrencyName());
        Context context = AppContextHolder.context;
        String currencyName = newCurrency.getCurrencyName();
        if (context == null) {
            Logger.error("SPUtil", "putString() context == null, put failed, return");
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. With no context, the choice is only logged and is not kept.
            SharedPrefsUtil.getPreferences(context).edit().putString(fromTag, currencyName).apply();
        }
        Logger.info("ChoosePresenter",
                androidx.activity.result.StringBuilders.of("tag:").append(newCurrency.getTag()).toString());

    }

    public final void setCheckedCurrency(String currentCurrencyName, List<CurrencyEntity> currencyList) {
        Logger.info("ChoosePresenter", "setCheckCurrency currentCurrency:" + currentCurrencyName);
        Iterator iter = currencyList.iterator();

        while (iter.hasNext()) {
            CurrencyEntity currencyEntity = (CurrencyEntity) iter.next();
            // Checks only the first entry whose name equals currentCurrencyName, then stops. Null
            // entries are skipped, and no entry is ever unchecked here, so callers clear flags
            // first.
            if (currencyEntity != null
                    && TextUtils.equals(currencyEntity.getCurrencyName(), currentCurrencyName)) {
                currencyEntity.setChecked(true);
                return;
            }
        }
    }
}
