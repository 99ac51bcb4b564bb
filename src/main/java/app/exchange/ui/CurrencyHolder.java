/*
 * Holds one currency row's label and radio button and fills them from an entity. bind lays out the
 * name and code differently on round and other screens and copies the entity's checked flag onto
 * the radio button.
 */
package app.exchange.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;

import common.AppContextHolder;

public final class CurrencyHolder extends RecyclerView.ViewHolder {

    public TextView codeView;
    public RadioButton radioButton;

    /**
     * A null entity, or a layout missing either view, leaves the row as it was.
     */
    public void bind(CurrencyEntity entity) {
        if (entity == null) {
            return;
        }
        if (codeView != null && radioButton != null) {
            // On round screens the translation and code go on two lines of the radio label, and
            // codeView is left untouched.
            if (AppContextHolder.isRoundScreen()) {
                radioButton.setText(entity.getTranslation() + "\n" + entity.getCurrencyName());
            } else {
                radioButton.setText(entity.getTranslation());
                codeView.setText(entity.getCurrencyName());
            }
            // Both states are set explicitly, so a recycled row does not keep the previous
            // entity's check mark.
            if (entity.isChecked()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    public CurrencyHolder(View itemView) {
        super(itemView);
        codeView = itemView.findViewById(R.id.code_tv);
        radioButton = itemView.findViewById(R.id.radio_button);
    }

}
