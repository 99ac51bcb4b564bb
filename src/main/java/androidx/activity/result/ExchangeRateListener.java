package androidx.activity.result;

import java.util.List;

/**
 * What ExchangeRateModel's callbacks report to: the translations were saved, the rates arrived,
 * or the request failed with the given code.
 */
public interface ExchangeRateListener {
    void onTranslationsSaved();

    void onRatesLoaded(List list);

    void onError(int errCode);
}
