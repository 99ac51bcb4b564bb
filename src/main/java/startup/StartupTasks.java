package startup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import common.AppContextHolder;
import exchangerate.model.ExchangeRateModel;
import util.SharedPrefsUtil;

/**
 * Work the application starts in the background once the context is set.
 */
public final class StartupTasks {
    /** Puts the translations cached under currency_info_cache back into the model's map. */
    public static final Runnable INIT_TASK = () -> {
        String json = SharedPrefsUtil.getString(AppContextHolder.context, "currency_info_cache");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ExchangeRateModel model = ExchangeRateModel.getInstance();
        for (CurrencyEntity entity : new Gson().fromJson(json, CurrencyEntity[].class)) {
            model.currencyMap.put(entity.getCurrencyName(), entity);
        }
    };
}
