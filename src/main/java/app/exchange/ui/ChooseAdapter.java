/*
 * Supplies a RecyclerView with a flat list of currency entities, where each entity's item type
 * picks either a group title row or a selectable currency row. setAdapterData replaces the list
 * and redraws everything. getItemViewType reads the entity's type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Currency rows get a ChooseClickListener in mode
 * 0 that holds this adapter, which is how a tap reaches the callback stored here.
 */
package app.exchange.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;

import util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class ChooseAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of CurrencyEntity objects, cast on every read. A null element reports view type 0,
     * so it gets a currency row whose bind does nothing.
     */
    public ArrayList items = new ArrayList();
    /**
     * When a row is tapped, ChooseClickListener casts this to the choose-currency activity. If it
     * is null, taps do nothing.
     */
    public ChooseCallback callback;

    public ChooseAdapter(ChooseCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return 0;
        }
        // RecyclerView asks only for positions below getItemCount, so the index is in range. Type
        // 1 gives a group row and any other value a currency row.
        CurrencyEntity entity = (CurrencyEntity) items.get(position);
        if (entity == null) {
            return 0;
        }
        return entity.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrencyEntity entity = (CurrencyEntity) items.get(position);
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            if (entity != null) {
                groupHolder.bindTitle(entity.getCurrencyName());
            }
        } else {
            CurrencyHolder currencyHolder = (CurrencyHolder) holder;
            currencyHolder.bind(entity);
            // A new listener on each bind captures this row's entity, so a recycled row drops the
            // listener for its previous entity. Only the radio button reacts to taps.
            ChooseClickListener clickListener = new ChooseClickListener(this, entity, 0);
            if (currencyHolder.radioButton != null) {
                currencyHolder.radioButton.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a group title, anything else a currency row
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.choose_group_item, parent, false);
            return new GroupHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.choose_item, parent, false);
            return new CurrencyHolder(view);
        }
    }

    public interface ChooseCallback {
    }

    /**
     * Null and empty input both leave the list empty.
     */
    public void setAdapterData(List<CurrencyEntity> data) {
        Logger.info("ChooseAdapter", "[setAdapterDate]");
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }
}
