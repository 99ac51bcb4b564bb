/*
 * Click listener for NetStatementActivity. Kind 0 just finishes the activity, while any other kind
 * saves true under net_statement_key, launches MainActivity and then finishes.
 */
package exchangerate.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.activity.NetStatementActivity;

import util.SharedPrefsUtil;

public final class NetStatementClickListener implements View.OnClickListener {
  public final int kind;
  public final NetStatementActivity activity;

  public NetStatementClickListener(NetStatementActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default: {
        SharedPrefsUtil.getPreferences(activity).edit().putBoolean("net_statement_key", true).apply();
        Intent intent = new Intent(activity, MainActivity.class);
        // Together these flags clear the existing task, so MainActivity starts as the root of a
        // fresh task and back navigation cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        break;
      }
      case 0:
        activity.finish();
        break;
    }
  }
}
