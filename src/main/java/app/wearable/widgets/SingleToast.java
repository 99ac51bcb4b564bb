/*
 * Shows a centered, short toast inflated from a custom layout and keeps only one on screen. The
 * static current field holds the last toast. showMessage cancels that toast, then builds, fills
 * and shows a new one in its place.
 */
package app.wearable.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oplus.wearable.support.widget.R;

public final class SingleToast extends Toast {
    public static SingleToast current;

    public static void showMessage(Context context, CharSequence message) {
        // A null context is ignored without showing anything.
        if (context == null) {
            return;
        }
        SingleToast singleToast = current;
        if (singleToast != null) {
            try {
                // Any exception from cancelling the old toast is swallowed, so the new one is
                // still shown.
                singleToast.cancel();
            } catch (Exception ignored) {
            }
        }
        current = new SingleToast(context);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_toast_layout, null);
        current.setView(view);
        current.setDuration(Toast.LENGTH_SHORT);
        current.setGravity(Gravity.CENTER, 0, 0);
        ((TextView) view.findViewById(R.id.hey_tv_toast)).setText(message);
        current.show();
    }

    public SingleToast(Context context) {
        super(context);
    }
}
