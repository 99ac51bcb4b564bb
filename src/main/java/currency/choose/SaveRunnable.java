/*
 * Builds a favourites list from the pair the presenter last showed names for and stores it as JSON
 * in preferences. Each save replaces the whole list.
 */
package currency.choose;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import common.AppContextHolder;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work for MainPresenter. Kind 0 saves the converter's two currencies, with their
 * translations, as the favourites the currency picker lists first.
 */
public final class SaveRunnable implements Runnable {
    public final MainPresenter presenter;
    public final int kind;

    public SaveRunnable(MainPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing is stored until loadRateName has set both names.
        if (kind != 0 || presenter.nameSrc == null || presenter.nameDst == null) {
            return;
        }
        List<CurrencyEntity> favorites = new ArrayList<>();
        favorites.add(new CurrencyEntity(presenter.nameSrc, presenter.model.getShortTranslation(presenter.nameSrc)));
        // When source and destination match, the currency is stored once.
        if (!presenter.nameDst.equals(presenter.nameSrc)) {
            favorites.add(new CurrencyEntity(presenter.nameDst, presenter.model.getShortTranslation(presenter.nameDst)));
        }
        Logger.info("MainPresenter", "save favorite currency");
        // readFavoriteCurrencyJson reads this key back as a JSON array.
        AppContextHolder.putString(AppContextHolder.context, AppContextHolder.toJson(favorites), "favorite_currency_key");
    }
}
