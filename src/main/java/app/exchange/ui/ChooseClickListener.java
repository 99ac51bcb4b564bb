/*
 * Handles a tap on a currency row in either chooser list. mode tells which adapter type it holds
 * and, through that adapter's callback, which activity receives the choice. On a tap it records
 * the selection through the activity's presenter, sets a RESULT_OK result carrying the originating
 * tag and the chosen currency name, and finishes the activity. A null callback or a null entity
 * makes the tap do nothing.
 */
package app.exchange.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.heytap.wearable.exchangerate.activity.ChooseCurrencyActivity;
import com.heytap.wearable.exchangerate.activity.ChooseCurrencyRoundActivity;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.support.recycler.widget.RecyclerView;

import currency.choose.ChoosePresenter;

public final class ChooseClickListener implements View.OnClickListener {

    // 0: the adapter is a ChooseAdapter, otherwise a ChooseRoundAdapter
    public final int mode;
    /**
     * Cast at tap time to the adapter type that matches mode. A mode that does not match the
     * adapter throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Captured when the row was bound, so a tap reports the entity shown at that time.
     */
    public final CurrencyEntity entity;

    public ChooseClickListener(RecyclerView.Adapter adapter, CurrencyEntity entity, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ChooseAdapter chooseAdapter = (ChooseAdapter) adapter;
                ChooseAdapter.ChooseCallback callback = chooseAdapter.callback;
                if (callback != null) {
                    // The adapter was built with this activity as its callback, so the cast
                    // recovers it and gives access to its presenter and mFromTag.
                    ChooseCurrencyActivity activity = (ChooseCurrencyActivity) callback;
                    if (entity != null) {
                        ((ChoosePresenter) activity.presenter).selectCurrency(activity.mFromTag, entity);
                        // The presenter records the selection before the result is built.
                        // setResult comes before finish so the caller receives both extras.
                        Intent intent = new Intent();
                        intent.putExtra("intent_param_from_key", activity.mFromTag);
                        intent.putExtra("intent_param_selected_key", entity.getCurrencyName());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
                break;
            default:
                // Any mode other than 0 lands here. ChooseRoundAdapter passes 1.
                ChooseRoundAdapter chooseRoundAdapter = (ChooseRoundAdapter) adapter;
                ChooseRoundAdapter.ChooseRoundCallback callback2 = chooseRoundAdapter.callback;
                if (callback2 != null) {
                    ChooseCurrencyRoundActivity activity2 = (ChooseCurrencyRoundActivity) callback2;
                    if (entity != null) {
                        ((ChoosePresenter) activity2.presenter).selectCurrency(activity2.mFromTag, entity);
                        // Builds the same result as mode 0, but for the round-screen activity.
                        Intent intent2 = new Intent();
                        intent2.putExtra("intent_param_from_key", activity2.mFromTag);
                        intent2.putExtra("intent_param_selected_key", entity.getCurrencyName());
                        activity2.setResult(Activity.RESULT_OK, intent2);
                        activity2.finish();
                    }
                }
                break;
        }
    }
}
