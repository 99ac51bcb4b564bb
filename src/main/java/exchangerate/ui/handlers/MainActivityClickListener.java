/*
 * Routes clicks on MainActivity views by kind. Kinds 0 and 1 open the currency picker for the
 * source or destination side. Kinds 2 and 3 switch which number field is selected and recolour
 * both fields. Any other kind retries loading the currencies.
 */
package exchangerate.ui.handlers;

import android.view.View;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate2.R;

import app.wearable.widgets.LoadingDialog;

import common.AppContextHolder;

import java.util.Objects;

public final class MainActivityClickListener implements View.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainActivityClickListener(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default: {
        Objects.requireNonNull(activity);
        // When offline the click does nothing. When online, the content and error views are hidden
        // and the loading dialog is shown before loadCurrency starts.
        if (AppContextHolder.isNetworkConnected()) {
          activity.container.setVisibility(View.GONE);
          activity.errorView.setVisibility(View.GONE);
          LoadingDialog dialog = activity.dialog;
          if (dialog != null) {
            dialog.show();
          }
          activity.loadCurrency();
          return;
        }
        return;
      }
      case 3: {
        // Kind 3 stores 2 and highlights the destination field; kind 2 below stores 1 and
        // highlights the source field instead.
        activity.targetSelected = 2;
        activity.srcNumberTv.setTextColor(activity.getColor(R.color.white));
        activity.dstNumberTv.setTextColor(activity.getColor(R.color.color_FF38D7D5));
        activity.interruptInput = true;
        return;
      }
      case 2: {
        activity.targetSelected = 1;
        activity.srcNumberTv.setTextColor(activity.getColor(R.color.color_FF38D7D5));
        activity.dstNumberTv.setTextColor(activity.getColor(R.color.white));
        activity.interruptInput = true;
        return;
      }
      case 0: {
        // The picker receives a side key and the currency currently set on that side.
        activity.openCurrencyPicker("src_key", activity.srcCurrency);
        return;
      }
      case 1: {
        activity.openCurrencyPicker("dst_key", activity.dstCurrency);
        return;
      }
    }
  }
}
