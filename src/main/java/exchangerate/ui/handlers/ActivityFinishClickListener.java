/*
 * Click listener that finishes its activity when clicked; the kind-0 case and every other kind
 * both call finish, so the kind value does not change the outcome.
 */
package exchangerate.ui.handlers;

import android.app.Activity;
import android.view.View;

public final class ActivityFinishClickListener implements View.OnClickListener {
  public final int kind;
  public final Activity activity;

  public ActivityFinishClickListener(Activity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default: {
        activity.finish();
        break;
      }
      case 0: {
        activity.finish();
        break;
      }
    }
  }
}
