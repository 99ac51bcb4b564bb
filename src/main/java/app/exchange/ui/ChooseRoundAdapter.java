/*
 * A currency chooser list that, on round screens, puts a search header row before the currencies
 * and re-runs the search as the typed text changes. headerCount is 1 on a round screen and 0
 * otherwise, and every item read subtracts it from the adapter position. The constructor registers
 * the adapter as a global-layout listener on the activity window. Each layout pass compares the
 * search field with lastSearch and asks the presenter to search or reload. The search holder is
 * captured when it is bound, and setSearchVisible and onGlobalLayout act only after that.
 */
package app.exchange.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.ChooseCurrencyRoundActivity;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;

import util.Logger;
import currency.choose.ChoosePresenter;
import common.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class ChooseRoundAdapter extends RecyclerView.Adapter implements ViewTreeObserver.OnGlobalLayoutListener {

    public ArrayList items = new ArrayList();
    public ChooseRoundCallback callback;
    /**
     * Number of header rows before the first item. It is 1 on round screens and 0 otherwise, and
     * it is set once in the constructor.
     */
    public int headerCount = 0;
    /**
     * Search text seen at the last handled layout pass. It starts empty, so an empty field causes
     * no call until some text has been typed.
     */
    public String lastSearch = "";
    /**
     * Null until the header row is bound. It is replaced if a different header holder is bound
     * later.
     */
    public SearchHolder searchHolder;
    /**
     * Passed to loadCurrencyList when the search field is cleared. This class never assigns it.
     */
    public String searchText;
    /**
     * Must be set from outside before the first layout pass that follows binding the header,
     * because onGlobalLayout dereferences it.
     */
    public ChoosePresenter presenter;

    public static final class SearchHolder extends RecyclerView.ViewHolder {
        public final EditText searchView;
        public final TextView hintView;

        public void setHintVisible(boolean visible) {
            hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public SearchHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.no_search_View);
            searchView = itemView.findViewById(R.id.globalSearchView);
            // Lets the search field take focus when it is touched.
            searchView.setFocusableInTouchMode(true);
            searchView.setFocusable(true);
        }
    }

    public ChooseRoundAdapter(ChooseCurrencyRoundActivity context, ChooseRoundCallback callback) {
        this.callback = callback;
        if (AppContextHolder.isRoundScreen()) {
            headerCount = 1;
        } else {
            headerCount = 0;
        }
        Window window = context.getWindow();
        // Registered on the decor view, so onGlobalLayout runs on every layout pass of the whole
        // window, not only this list's.
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            // On a round screen the header row stays when the list is empty. With 5 items the
            // count is 6 there and 5 elsewhere.
            return headerCount;
        }
        return headerCount + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The positions before headerCount report type 0, the search header. An empty list does the
        // same for every position.
        if (items.isEmpty() || position < headerCount) {
            return 0;
        }
        // With headerCount 1, position 1 reads items.get(0). With headerCount 0, positions map
        // directly to items.
        CurrencyEntity entity = (CurrencyEntity) (items.get(position - headerCount));
        if (entity == null) {
            return 0;
        }
        return entity.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            SearchHolder searchHolder = (SearchHolder) holder;
            // Empty hint text keeps the hint hidden. Otherwise the hint shows only while the list
            // has no items, so a search with no results can show it.
            if (TextUtils.isEmpty(searchHolder.hintView.getText())) {
                searchHolder.setHintVisible(false);
            } else {
                if (items != null && items.size() > 0) {
                    searchHolder.setHintVisible(false);
                } else {
                    searchHolder.setHintVisible(true);
                }
            }
            // Kept for setSearchVisible and onGlobalLayout, which have no other way to reach the
            // header.
            this.searchHolder = searchHolder;
            return;
        }
        // The positions before headerCount belong to the header, and nothing is bound while the
        // list is empty.
        if (items == null || items.size() == 0 || position < headerCount) {
            return;
        }
        CurrencyEntity entity = (CurrencyEntity) (items.get(position - headerCount));
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            if (entity != null) {
                groupHolder.bindTitle(entity.getCurrencyName());
            }
        } else {
            CurrencyHolder currencyHolder = (CurrencyHolder) holder;
            currencyHolder.bind(entity);
            // Mode 1 sends the tap to the listener's default branch. That branch casts the adapter
            // to this class and the callback to the round-screen activity.
            ChooseClickListener clickListener = new ChooseClickListener(this, entity, 1);
            if (currencyHolder.radioButton != null) {
                currencyHolder.radioButton.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a group title, 2 a currency row, anything else the search header
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.choose_group_item, parent, false);
            return new GroupHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.choose_item, parent, false);
            return new CurrencyHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_choose_title,
                    parent, false);
            return new SearchHolder(view);
        }
    }

    /**
     * Declares no methods. ChooseClickListener casts the stored callback to the round-screen
     * activity.
     */
    public interface ChooseRoundCallback {

    }

    /**
     * Null or empty input clears the list. The header row still remains on round screens.
     */
    public void setAdapterData(List<CurrencyEntity> data) {
        Logger.info("ChooseRoundAdapter", "[setAdapterDate]");
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Has no effect until the header has been bound.
     */
    public void setSearchVisible(boolean visible) {
        if (searchHolder != null) {
            searchHolder.hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing until the search header has been bound once. presenter is dereferenced here, so
     * it must be set before then.
     */
    @Override
    public void onGlobalLayout() {
        if (searchHolder == null) {
            return;
        }
        // Re-run the search only when the search text has changed since the last layout
        if (!lastSearch.equals(searchHolder.searchView.getText().toString())) {
            // Non-empty text searches for that text. Clearing the field reloads the list using
            // searchText.
            if (!TextUtils.isEmpty(searchHolder.searchView.getText().toString())) {
                Logger.debug("ChooseRoundAdapter", "onGlobalLayout searchCurrency");
                presenter.searchCurrency(searchHolder.searchView.getText().toString());
            } else {
                presenter.loadCurrencyList(searchText);
            }
            // Updated after the presenter call, so later layout passes with the same text make no
            // further calls. For example, typing "e" then "eu" triggers two searches, while
            // clearing the field triggers one reload.
            lastSearch = searchHolder.searchView.getText().toString();
        }
    }
}
