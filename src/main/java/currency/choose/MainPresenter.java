package currency.choose;

import android.text.TextUtils;

import androidx.activity.result.ExchangeRateListener;

import com.heytap.wearable.exchangerate.api.protocol.CurrencyRate;

import app.base.BasePresenter;
import app.exchange.ExchangeRateRequest;
import common.AppContextHolder;
import contract.RateView;
import exchangerate.model.CurrencyRateCallback;
import exchangerate.model.ExchangeRateModel;
import util.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 货币转换页面的逻辑控制. Holds the last loaded rate (1 rateSrc = rate rateDst) for calculate.
 */
public final class MainPresenter extends BasePresenter<RateView> implements ExchangeRateListener {
    public final ExchangeRateModel model = ExchangeRateModel.getInstance();
    public String rateSrc;
    public String rateDst;
    public double rate;
    /** The pair and amount of the request in flight. */
    public String loadSrc;
    public String loadDst;
    public String loadAmount;
    /** The pair whose names were shown last, as src and dst of the page. */
    public String nameSrc;
    public String nameDst;

    public final void loadRate(String src, String dst, String amount) {
        loadSrc = src;
        loadDst = dst;
        loadAmount = amount;
        Logger.info("ExchangeRateApi", "[queryCurrencyRateOne]");
        AppContextHolder.sendRequest(new ExchangeRateRequest(src, dst),
                new CurrencyRateCallback(model, this));
    }

    /**
     * Converts with the rate already held, in either direction; nothing is shown before a rate for
     * the pair has arrived.
     */
    public final void calculate(String src, String dst, String amount) {
        RateView view = getView();
        if (view == null || TextUtils.isEmpty(amount)) {
            return;
        }
        BigDecimal value = new BigDecimal(amount);
        if (TextUtils.equals(src, rateSrc) && TextUtils.equals(dst, rateDst)) {
            view.showRateResult(value.multiply(BigDecimal.valueOf(rate))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (TextUtils.equals(src, rateDst) && TextUtils.equals(dst, rateSrc)) {
            view.showRateResult(value.divide(BigDecimal.valueOf(rate), 2, RoundingMode.HALF_UP)
                    .toPlainString());
        }
    }

    public final void loadRateName(String src, String dst) {
        nameSrc = src;
        nameDst = dst;
        RateView view = getView();
        if (view != null) {
            view.showRateName(model.getShortTranslation(src), model.getShortTranslation(dst));
        }
    }

    /** The translations were saved: show the names again. */
    @Override
    public void onTranslationsSaved() {
        loadRateName(nameSrc, nameDst);
    }

    /** The rates arrived: keeps the one of the requested pair and shows the amount converted. */
    @Override
    public void onRatesLoaded(List list) {
        Logger.info("MainPresenter", "queryCurrencyRateOne result");
        if (list != null) {
            for (Object item : list) {
                CurrencyRate currencyRate = (CurrencyRate) item;
                if (TextUtils.equals(currencyRate.currencyNameSrc, loadSrc)
                        && TextUtils.equals(currencyRate.currencyNameDst, loadDst)) {
                    rateSrc = loadSrc;
                    rateDst = loadDst;
                    rate = currencyRate.rate;
                    calculate(loadSrc, loadDst, loadAmount);
                    return;
                }
            }
        }
        onError(1001);
    }

    /** 1001: the server answered wrongly; any other code is the transport's. */
    @Override
    public void onError(int errCode) {
        Logger.info("MainPresenter", "errCode:" + errCode);
        RateView view = getView();
        if (view == null) {
            return;
        }
        if (errCode == 1001) {
            view.showServerError();
        } else {
            view.showNetError();
        }
    }
}
