package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.exchange.ExchangeRateRequest;
import com.google.gson.Gson;
import net.ResponseCallback;
import util.DeviceUtils;
import util.SharedPrefsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;

/**
 * The application context and the app-wide helpers that use it.
 */
public final class AppContextHolder {
    /** Set once when the application is created. */
    public static Context context;

    public static AppContextHolder instance;

    /** Time of the last accepted click, for the fast-click guard. */
    public static long sLastClickTime;

    /** Where the rates service lives; the "rates.url" setting points it elsewhere. */
    public static final String RATES_HOST = "https://rates.example";

    public AppContextHolder() {
    }

    public static boolean isRoundScreen() {
        return DeviceUtils.isRoundScreen(context);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void remove(Context context, String key) {
        SharedPrefsUtil.getPreferences(context).edit().remove(key).apply();
    }

    public static void putString(Context context, String value, String key) {
        SharedPrefsUtil.getPreferences(context).edit().putString(key, value).apply();
    }

    /** The favourites the converter saved, as a JSON array; "[]" when there are none. */
    public static String readFavoriteCurrencyJson() {
        String json = SharedPrefsUtil.getString(context, "favorite_currency_key");
        return TextUtils.isEmpty(json) ? "[]" : json;
    }

    /**
     * Sends the request as an HTTP GET in the background. The body of a 2xx answer goes to
     * onSuccess; another status, or -1 when the server can't be reached, to onFailure.
     */
    public static void sendRequest(ExchangeRateRequest request, ResponseCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            int code;
            byte[] body = null;
            try {
                StringBuilder query = new StringBuilder();
                for (Object entry : request.params.entrySet()) {
                    Map.Entry param = (Map.Entry) entry;
                    query.append(query.length() == 0 ? '?' : '&')
                            .append(URLEncoder.encode((String) param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
                }
                String url = request.url.replace(RATES_HOST, System.getProperty("rates.url", RATES_HOST));
                HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
                try {
                    code = connection.getResponseCode();
                    if (code / 100 == 2) {
                        try (InputStream in = connection.getInputStream()) {
                            body = in.readAllBytes();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                code = -1;
            }
            if (body != null) {
                callback.onSuccess(body);
            } else {
                callback.onFailure(code);
            }
        });
    }
}
