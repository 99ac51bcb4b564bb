/*
 * Runnable that pushes computed results back into an activity's views, casting owner and data
 * according to kind. The default kind expects a MainActivity and a String. Kinds 0 and 1 expect a
 * ChooseCurrencyActivity and a List, and a mismatched pair fails the cast with ClassCastException.
 */
package exchangerate.ui.handlers;

import android.view.View;

import com.heytap.wearable.exchangerate.activity.ChooseCurrencyActivity;
import com.heytap.wearable.exchangerate.activity.MainActivity;

import app.base.BaseMvpActivity;
import app.exchange.ui.PullRefreshLayout;

import util.Logger;

import java.util.List;
import java.util.Objects;

public final class UiUpdateTask implements Runnable {
  public final int kind;
  public final BaseMvpActivity owner;
  public final Object data;

  public UiUpdateTask(BaseMvpActivity owner, Object data, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (kind) {
      default: {
        MainActivity activity = (MainActivity) owner;
        String text = (String) data;
        PullRefreshLayout pullRefreshLayout = activity.pullRefreshLayout;
        Objects.requireNonNull(pullRefreshLayout);
        Logger.log("PullRefreshLayout", "onComplete");
        // Sets the pull-refresh state to 3, logged as onComplete, and redraws its header before
        // the content view is shown.
        pullRefreshLayout.state = 3;
        pullRefreshLayout.updateHeader();
        activity.showContentView();
        // The text goes to the field that is not selected. Kind 2 of the click listener sets
        // targetSelected to 1 when the source field is chosen, so the result lands in the
        // destination field; any other value writes to the source field.
        if (activity.targetSelected == 1) {
          activity.dstNumberTv.setText(text);
        }
        else {
          activity.srcNumberTv.setText(text);
        }
        // Both fields are resized because either one may now hold different text.
        activity.adjustTextSize(activity.dstNumberTv);
        activity.adjustTextSize(activity.srcNumberTv);
        activity.refreshClearButton();
        break;
      }
      case 0: {
        ChooseCurrencyActivity activity = (ChooseCurrencyActivity) owner;
        List list = (List) data;
        activity.mNoSearchView.setVisibility(View.GONE);
        activity.mRecyclerView.setVisibility(View.VISIBLE);
        // Kind 0 shows the list without an emptiness check. Kind 1 below shows the no-result view
        // instead when the list is null or empty.
        activity.mCurrencyAdapter.setAdapterData(list);
        break;
      }
      case 1: {
        ChooseCurrencyActivity activity = (ChooseCurrencyActivity) owner;
        List list = (List) data;
        Objects.requireNonNull(activity);
        if (list == null || list.isEmpty()) {
          Logger.log("ChooseCurrencyActivity", "listData is empty show no result");
          Logger.log("ChooseCurrencyActivity", "showNoSearchResult");
          activity.mNoSearchView.setVisibility(View.VISIBLE);
          activity.mRecyclerView.setVisibility(View.GONE);
        }
        else {
          activity.mNoSearchView.setVisibility(View.GONE);
          activity.mRecyclerView.setVisibility(View.VISIBLE);
          activity.mCurrencyAdapter.setAdapterData(list);
        }
        break;
      }
    }
  }
}
