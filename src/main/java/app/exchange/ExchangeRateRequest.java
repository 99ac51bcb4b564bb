/*
 * Describes an exchange-rate request. The no-arg constructor targets the info endpoint, and the
 * two-argument one targets the single-pair endpoint with source and destination currencies. Both
 * fill params through buildParams with the device model, OS release, a fixed client OS version,
 * the app version code, the screen size and a millisecond timestamp.
 */
package app.exchange;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import common.AppContextHolder;
import util.Logger;

import java.util.Hashtable;
import java.util.Map;

public final class ExchangeRateRequest {
  public String source;
  public String destination;
  public String url;
  public Hashtable params;

  /**
   * source and destination stay null here, so buildParams adds no currency pair.
   */
  public ExchangeRateRequest() {
    url = "https://rates.example/calculator/exchangerateinfo";
    params = (Hashtable) buildParams();
  }

  public ExchangeRateRequest(String source, String destination) {
    url = "https://rates.example/calculator/exchangerate/one";
    // These fields are set before buildParams runs, because it reads them to add src and dst.
    this.source = source;
    this.destination = destination;
    params = (Hashtable) buildParams();
  }

  public final Map<String, String> buildParams() {
    Hashtable<String, String> hashtable = new Hashtable<>();
    String dv = Build.MODEL;
    String ov = Build.VERSION.RELEASE;
    String cosv = "V1.0.0";
    // Stays -1 when there is no context or the package lookup fails; the failure is logged and the
    // request is still built.
    int cvn = -1;
    Context context = AppContextHolder.context;
    if (context != null) {
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          PackageInfo packageInfo =
              packageManager.getPackageInfo(context.getPackageName(), 0);
          if (packageInfo != null) {
            cvn = packageInfo.versionCode;
          }
        }
      } catch (Exception e) {
        Logger.error("DeviceModel", "getAppVersionCode err:" + e.getMessage());
      }
    }

    String cvnStr = Integer.toString(cvn);
    // Stays empty when no application context is available.
    String pi = "";
    if (context != null) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      // Puts the smaller dimension first so rotation does not change the value; a point of 480 by
      // 320 gives "320x480".
      pi = point.x > point.y ? point.y + "x" + point.x : point.x + "x" + point.y;
    }
    String timestamp = "" + System.currentTimeMillis();
    hashtable.put("pi", pi);
    hashtable.put("dv", dv);
    hashtable.put("ov", ov);
    hashtable.put("cosv", cosv);
    hashtable.put("cvn", cvnStr);
    hashtable.put("timestamp", timestamp);
    // Both currencies must be non-empty, so the info request carries neither src nor dst.
    if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(destination)) {
      hashtable.put("src", source);
      hashtable.put("dst", destination);
    }
    return hashtable;
  }
}
