/*
 * Handles the first step of the rate query by decoding the rate response. Depending on the stored
 * info version and whether currencyMap holds any data, it either hands the rates to the listener
 * at once or records the new version. In the second case it chains a currency-info request through
 * CurrencyInfoCallback. Decode, empty-data and status failures report 1001, while transport
 * failures pass their own code to onError.
 */
package exchangerate.model;

import android.content.Context;

import androidx.activity.result.ExchangeRateListener;

import com.heytap.wearable.exchangerate.api.protocol.CurrencyRateResponse;
import com.heytap.wearable.exchangerate.api.protocol.ResultEnum;

import app.exchange.ExchangeRateRequest;

import common.AppContextHolder;
import net.ResponseCallback;
import util.Logger;
import util.SharedPrefsUtil;

import java.io.IOException;

/**
 * 汇率请求回调.
 */
public final class CurrencyRateCallback implements ResponseCallback {
    public final ExchangeRateListener callback;
    /**
     * Its currencyMap size decides whether currency info must be fetched again.
     */
    public final ExchangeRateModel model;

    /**
     * Decodes the rates. If the stored info version is at least the response's version and
     * currency info is already in memory, the rates go straight to onRatesLoaded. Otherwise the new
     * version is stored and currency info is fetched first.
     */
    @Override
    public void onSuccess(byte[] data) {
        if (data == null || data.length == 0) {
            Logger.info("ExchangeRateModel", "bytes is empty");
            ExchangeRateModel.notifyError(this.model, 1001, this.callback);
            return;
        }

        Logger.info("ExchangeRateModel", "queryCurrencyRateOne onSuccess");

        try {
            CurrencyRateResponse resp = CurrencyRateResponse.ADAPTER.decode(data);
            if (resp == null) {
                Logger.info("ExchangeRateModel", "currencyRateResponse is null");
                ExchangeRateModel.notifyError(this.model, 1001, this.callback);
                return;
            }

            if (resp.resultStatus == null || resp.resultStatus.code != ResultEnum.OK.getCode()) {
                ExchangeRateModel.notifyError(this.model, 1001, this.callback);
                return;
            }

            int infoVersion = resp.infoVersion;
            Context context = AppContextHolder.context;
            // Stays -1 without a context or a stored value, so any response version of 0 or more
            // counts as newer.
            int serverVersion = -1;
            if (context == null) {
                Logger.error("SPUtil", "getInt() context == null, return -1");
            } else {
                serverVersion = SharedPrefsUtil.getPreferences(context).getInt("server_version_key", -1);
            }
            Logger.info("ExchangeRateModel",
                    "infoVersion" + ":" + infoVersion + ", and " + "serverVersion" + ":" + serverVersion);

            Logger.info("ExchangeRateModel", "queryCurrencyRateOne : " +
                    "##" + AppContextHolder.toJson(resp));
            int currencyMapDataSize = this.model.currencyMap.size();
            Logger.info("ExchangeRateModel", "currencyMapDataSize" + " : " + currencyMapDataSize);

            // Example: stored 5, response 5 and a filled map deliver the rates now. Stored 4 and
            // response 5, or a map still empty after a process start, go through the info request.
            if (serverVersion >= infoVersion) {
                if (currencyMapDataSize != 0) {
                    if (this.callback != null) {
                        this.callback.onRatesLoaded(resp.currencyRate);
                    }
                    return;
                }
            }
            // The version is saved before the info request is sent, so it stays saved even if that
            // request fails. A later matching response still refetches while currencyMap is empty.
            SharedPrefsUtil.putInt(AppContextHolder.context, "server_version_key", infoVersion);
            Logger.info("ExchangeRateModel", "queryCurrencyInfo");
            // The rates travel with the info callback so they reach onRatesLoaded once the
            // translations are saved.
            CurrencyInfoCallback infoCallback = new CurrencyInfoCallback(this.model, this.callback, resp.currencyRate);
            Logger.info("ExchangeRateApi", "[queryCurrencyInfo]");
            // Nothing more happens here; the listener hears back only through infoCallback.
            AppContextHolder.sendRequest(new ExchangeRateRequest(), infoCallback);
        } catch (IOException e) {
            Logger.info("ExchangeRateModel",
                    androidx.activity.result.StringBuilders.of("queryCurrencyRateOne pares err:").append(e.getMessage())
                            .toString());
            ExchangeRateModel.notifyError(this.model, 1001, this.callback);
        }
    }

    @Override
    public void onFailure(int errCode) {
        Logger.info("ExchangeRateModel", "onFailure errorCode:" + errCode);
        ExchangeRateModel.notifyError(this.model, errCode, this.callback);
    }

    public CurrencyRateCallback(ExchangeRateModel model, ExchangeRateListener callback) {
        this.model = model;
        this.callback = callback;
    }
}
