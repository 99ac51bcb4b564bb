/*
 * Runs on the main thread to switch the activity to its error panel and then set a message. Type 0
 * shows the server error string, and any other type shows the network error string.
 */
package app.base;

import com.heytap.wearable.exchangerate.base.R;

public final class ErrorRunnable implements Runnable {
  public final int errorType;
  public final BaseMvpActivity activity;

  @Override
  public final void run() {
    switch (errorType) {
      case 0:
        activity.showErrorView();
        activity.showErrorText(activity.getString(R.string.common_server_error));
        break;
      default:
        activity.showErrorView();
        activity.showErrorText(activity.getString(R.string.common_net_error));
        break;
    }
  }

  public ErrorRunnable(BaseMvpActivity activity, int errorType) {
    this.errorType = errorType;
    this.activity = activity;
  }
}
