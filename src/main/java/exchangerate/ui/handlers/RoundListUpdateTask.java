/*
 * Runnable that hands a currency list to the adapter of ChooseCurrencyRoundActivity. Kind 0 checks
 * the list first, and any other kind sets it directly with the search flag turned off.
 */
package exchangerate.ui.handlers;

import com.heytap.wearable.exchangerate.activity.ChooseCurrencyRoundActivity;

import util.Logger;

import java.util.List;
import java.util.Objects;

public final class RoundListUpdateTask implements Runnable {
  public final int kind;
  public final ChooseCurrencyRoundActivity activity;
  public final List list;

  public RoundListUpdateTask(ChooseCurrencyRoundActivity activity, List list, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void run() {
    switch (kind) {
      default:
        activity.mCurrencyAdapter.setSearchVisible(false);
        activity.mCurrencyAdapter.setAdapterData(list);
        break;
      case 0:
        Objects.requireNonNull(activity);
        // A null or empty list switches the adapter to its no-result state, with
        // setSearchVisible(true) and adapter data null. A list with at least one item is shown
        // with the flag off.
        if (list == null || list.isEmpty()) {
          Logger.log("ChooseCurrencyRoundActivity", "listData is empty show no result");
          Logger.log("ChooseCurrencyRoundActivity", "showNoSearchResult");
          activity.mCurrencyAdapter.setSearchVisible(true);
          activity.mCurrencyAdapter.setAdapterData(null);
        }
        else {
          activity.mCurrencyAdapter.setSearchVisible(false);
          activity.mCurrencyAdapter.setAdapterData(list);
        }
        break;
    }
  }
}
