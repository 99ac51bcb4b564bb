/*
 * View contract for currency pickers: one callback for search matches and one for the full list.
 */
package contract;

import app.base.ErrorView;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import java.util.List;

public interface CurrencyListView extends ErrorView {
    void showSearchResult(List<CurrencyEntity> currencyList);

    void showCurrencyList(List<CurrencyEntity> currencyList);
}
