// Stands for androidx.lifecycle's ReportFragment (not on Maven Central): a headless fragment added once to an activity.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class ReportFragment extends Fragment {
    private static final String TAG = "lifecycle_report_fragment";

    public static void injectIfNeededIn(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            manager.executePendingTransactions();
        }
    }
}
