/*
 * Handles the currency-info response. On a non-empty, decodable reply with OK status, it saves the
 * translations into the model. It then calls the listener's onTranslationsSaved and onRatesLoaded,
 * passing the rate list it was built with. Empty data, a null decode, a missing or non-OK status,
 * a decode IOException and a transport failure each report error 1001 through
 * ExchangeRateModel.notifyError.
 */
package exchangerate.model;

import androidx.activity.result.ExchangeRateListener;

import com.heytap.wearable.exchangerate.api.protocol.CurrencyInfoTranslationResponse;
import com.heytap.wearable.exchangerate.api.protocol.ResultEnum;

import net.ResponseCallback;
import util.Logger;

import java.io.IOException;
import java.util.List;

/**
 * 货币信息请求回调.
 */
public final class CurrencyInfoCallback implements ResponseCallback {
    public final ExchangeRateListener callback;
    public final ExchangeRateModel model;
    /**
     * Rate list from the earlier rate response, held only to pass to onRatesLoaded.
     */
    public final List currencies;

    @Override
    public void onSuccess(byte[] data) {
        if (data == null || data.length == 0) {
            Logger.info("ExchangeRateModel", "bytes is empty");
            ExchangeRateModel.notifyError(this.model, 1001, this.callback);
            return;
        }

        Logger.info("ExchangeRateModel", "queryCurrencyInfo onSuccess");

        try {
            CurrencyInfoTranslationResponse resp = CurrencyInfoTranslationResponse.ADAPTER.decode(data);
            if (resp == null) {
                Logger.info("ExchangeRateModel", "currencyInfoResponse is null");
                ExchangeRateModel.notifyError(this.model, 1001, this.callback);
                return;
            }

            // A null resultStatus counts as failure, the same as a non-OK code.
            if (resp.resultStatus == null || resp.resultStatus.code != ResultEnum.OK.getCode()) {
                ExchangeRateModel.notifyError(this.model, 1001, this.callback);
                return;
            }

            // Translations are saved before the callback is called, so anything reading
            // currencyMap afterwards sees them. onRatesLoaded gets the rate list given at
            // construction, not anything from this response.
            ExchangeRateModel.saveCurrencyTranslations(this.model, resp.currencyTranslation);
            // Both listener calls run even when the response carries no translations, since
            // saveCurrencyTranslations then returns early without touching currencyMap.
            if (this.callback != null) this.callback.onTranslationsSaved();

            if (this.callback != null) {
                this.callback.onRatesLoaded(this.currencies);
            }
        } catch (IOException e) {
            Logger.info("ExchangeRateModel",
                    androidx.activity.result.StringBuilders.of("queryCurrencyInfo pares err:").append(e.getMessage())
                            .toString());
            ExchangeRateModel.notifyError(this.model, 1001, this.callback);
        }
    }

    @Override
    public void onFailure(int errCode) {
        Logger.info("ExchangeRateModel", "onFailure errorCode:" + errCode);
        // errCode is only logged and the listener gets 1001, unlike CurrencyRateCallback, which
        // passes the code on.
        ExchangeRateModel.notifyError(this.model, 1001, this.callback);
    }

    public CurrencyInfoCallback(ExchangeRateModel model, ExchangeRateListener callback, List currencies) {
        this.model = model;
        this.callback = callback;
        this.currencies = currencies;
    }
}
