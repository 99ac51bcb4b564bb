/*
 * Click listener for SettingTipActivity. Kind 0 finishes the activity, and any other kind opens a
 * permission detail activity in another package, passing this app's package name as the
 * packageName extra.
 */
package exchangerate.ui.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.heytap.wearable.exchangerate.activity.SettingTipActivity;

import java.util.Objects;

public final class SettingTipClickListener implements View.OnClickListener {
  public final int kind;
  public final SettingTipActivity activity;

  public SettingTipClickListener(SettingTipActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default: {
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        // NEW_TASK lets the activity from the other package open in its own task rather than on
        // top of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", "com.heytap.wearable.exchangerate2");
        intent.setComponent(new ComponentName("com.heytap.wearable.security", "com.heytap.wearable.security.permission.PermissionAppDetailActivity"));
        activity.startActivity(intent);
        return;
      }
      case 0:
        activity.finish();
        return;
    }
  }
}
