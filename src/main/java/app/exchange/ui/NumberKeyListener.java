/*
 * Forwards a number-pad key press to the main activity by passing the label text of the key's
 * TextView to onNumberInput. mode tells the keys apart, but each branch makes the same call, so
 * the value entered comes from the label and not from mode. Nothing happens while the pad has no
 * item listener.
 */
package app.exchange.ui;

import android.view.View;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.views.NumberView;

public final class NumberKeyListener implements View.OnClickListener {

    /**
     * Values 0 to 9 each have a case, and any other value falls to default. Every path sends the
     * same call, so mode does not change the result.
     */
    public final int mode;
    /**
     * Its item listener is read on each tap, so a listener registered after this object was
     * created is still reached.
     */
    public final NumberView numberView;
    /**
     * Its current text is what gets sent. A key labelled "7" calls onNumberInput("7"), and
     * changing the label changes the input without touching mode.
     */
    public final TextView textView;

    public NumberKeyListener(NumberView numberView, TextView textView, int mode) {
        this.mode = mode;
        this.numberView = numberView;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Every key passes its own label text to the activity
        switch (mode) {
            case 0:
                // A null listener drops the key press, for example before the activity has
                // registered itself with the pad.
                NumberView.OnNumberItemClickListener listener = numberView.numberItemClickListener;
                if (listener != null) {
                    ((MainActivity) listener).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 1:
                NumberView.OnNumberItemClickListener listener2 = numberView.numberItemClickListener;
                if (listener2 != null) {
                    ((MainActivity) listener2).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 2:
                NumberView.OnNumberItemClickListener listener3 = numberView.numberItemClickListener;
                if (listener3 != null) {
                    ((MainActivity) listener3).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 3:
                NumberView.OnNumberItemClickListener listener4 = numberView.numberItemClickListener;
                if (listener4 != null) {
                    ((MainActivity) listener4).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 4:
                NumberView.OnNumberItemClickListener listener5 = numberView.numberItemClickListener;
                if (listener5 != null) {
                    ((MainActivity) listener5).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 5:
                NumberView.OnNumberItemClickListener listener6 = numberView.numberItemClickListener;
                if (listener6 != null) {
                    ((MainActivity) listener6).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 6:
                NumberView.OnNumberItemClickListener listener7 = numberView.numberItemClickListener;
                if (listener7 != null) {
                    ((MainActivity) listener7).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 7:
                NumberView.OnNumberItemClickListener listener8 = numberView.numberItemClickListener;
                if (listener8 != null) {
                    ((MainActivity) listener8).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 8:
                NumberView.OnNumberItemClickListener listener9 = numberView.numberItemClickListener;
                if (listener9 != null) {
                    ((MainActivity) listener9).onNumberInput(textView.getText().toString());
                }
                break;
            // Same call as case 0, using this key's own label.
            case 9:
                NumberView.OnNumberItemClickListener listener10 = numberView.numberItemClickListener;
                if (listener10 != null) {
                    ((MainActivity) listener10).onNumberInput(textView.getText().toString());
                }
                break;
            // Also catches any mode outside 0 to 9, and it too forwards the label text unchanged.
            default:
                NumberView.OnNumberItemClickListener listener11 = numberView.numberItemClickListener;
                if (listener11 != null) {
                    ((MainActivity) listener11).onNumberInput(textView.getText().toString());
                }
                break;
        }
    }
}
