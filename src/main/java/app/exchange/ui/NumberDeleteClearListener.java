/*
 * Handles the number pad's delete and clear keys and applies their effect through the main
 * activity registered as the pad's item listener. Delete removes the last character from one or
 * both amount fields. Clear resets both fields to "0". Every edited field has its text size
 * re-fitted afterwards.
 */
package app.exchange.ui;

import android.text.TextUtils;
import android.view.View;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.views.NumberView;

import util.Logger;

public final class NumberDeleteClearListener implements View.OnClickListener {

    // 0: delete key, otherwise clear key
    public final int mode;
    /**
     * The pad's listener is read on each tap, so a listener set after construction is still used.
     * If it is null, the tap is ignored.
     */
    public final NumberView numberView;

    public NumberDeleteClearListener(NumberView numberView, int mode) {
        this.mode = mode;
        this.numberView = numberView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                NumberView.OnNumberItemClickListener listener = numberView.numberItemClickListener;
                if (listener != null) {
                    // The registered listener is the main activity, which owns the amount fields
                    // and the helpers used below.
                    MainActivity activity = (MainActivity) listener;
                    Logger.info("MainActivity", "onDeleteClick");
                    // When source and target currencies are equal, both fields are trimmed
                    // together and no rate calculation runs. Only the clear button is refreshed.
                    if (TextUtils.equals(activity.srcCurrency, activity.dstCurrency)) {
                        String numStr = activity.removeLastChar(activity.srcNumberTv.getText().toString());
                        activity.srcNumberTv.setText(numStr);
                        activity.adjustTextSize(activity.srcNumberTv);
                        String dstStr = activity.removeLastChar(activity.dstNumberTv.getText().toString());
                        activity.dstNumberTv.setText(dstStr);
                        activity.adjustTextSize(activity.dstNumberTv);
                        activity.refreshClearButton();
                    } else {
                        // Otherwise only one field is trimmed: targetSelected 1 picks the source
                        // field and any other value picks the target. calculateRate then runs on
                        // the new text.
                        if (activity.targetSelected == 1) {
                            String numStr = activity.removeLastChar(activity.srcNumberTv.getText().toString());
                            activity.srcNumberTv.setText(numStr);
                            activity.adjustTextSize(activity.srcNumberTv);
                        } else {
                            String dstStr = activity.removeLastChar(activity.dstNumberTv.getText().toString());
                            activity.dstNumberTv.setText(dstStr);
                            activity.adjustTextSize(activity.dstNumberTv);
                        }
                        activity.calculateRate();
                    }
                }
                break;
            default:
                NumberView.OnNumberItemClickListener listener2 = numberView.numberItemClickListener;
                if (listener2 != null) {
                    MainActivity activity = (MainActivity) listener2;
                    Logger.info("MainActivity", "onClearClick");
                    // Clear writes "0" into both fields directly. No rate calculation runs, and
                    // the clear button is refreshed afterwards.
                    activity.srcNumberTv.setText("0");
                    activity.dstNumberTv.setText("0");
                    activity.adjustTextSize(activity.srcNumberTv);
                    activity.adjustTextSize(activity.dstNumberTv);
                    activity.refreshClearButton();
                }
                break;
        }
    }
}
