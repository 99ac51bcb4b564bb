package app.exchange.ui;

import android.view.View;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.views.NumberView;

/**
 * Click handler for a NumberView key. textView is the key whose label is sent as input.
 */
public final class NumberKeyListener implements View.OnClickListener {

    /**
     * Selects a branch in onClick, but every branch does the same thing, so its value never
     * changes the result.
     */
    public final int mode;
    public final NumberView numberView;
    public final TextView textView;

    /**
     * The label is read at click time, not here, so a label changed after construction is what
     * gets sent.
     */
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
                NumberView numberView1 = numberView;
                TextView textView1 = textView;
                // With no listener set on the NumberView the press is dropped. A set listener must
                // be a MainActivity or the cast fails.
                NumberView.OnNumberItemClickListener listener = numberView1.numberItemClickListener;
                if (listener != null) {
                    ((MainActivity) listener).onNumberInput(textView1.getText().toString());
                }
                break;
            case 1:
                NumberView numberView2 = numberView;
                TextView textView2 = textView;
                NumberView.OnNumberItemClickListener listener2 = numberView2.numberItemClickListener;
                if (listener2 != null) {
                    ((MainActivity) listener2).onNumberInput(textView2.getText().toString());
                }
                break;
            case 2:
                NumberView numberView3 = numberView;
                TextView textView3 = textView;
                NumberView.OnNumberItemClickListener listener3 = numberView3.numberItemClickListener;
                if (listener3 != null) {
                    ((MainActivity) listener3).onNumberInput(textView3.getText().toString());
                }
                break;
            case 3:
                NumberView numberView4 = numberView;
                TextView textView4 = textView;
                NumberView.OnNumberItemClickListener listener4 = numberView4.numberItemClickListener;
                if (listener4 != null) {
                    ((MainActivity) listener4).onNumberInput(textView4.getText().toString());
                }
                break;
            case 4:
                NumberView numberView5 = numberView;
                TextView textView5 = textView;
                NumberView.OnNumberItemClickListener listener5 = numberView5.numberItemClickListener;
                if (listener5 != null) {
                    ((MainActivity) listener5).onNumberInput(textView5.getText().toString());
                }
                break;
            case 5:
                NumberView numberView6 = numberView;
                TextView textView6 = textView;
                NumberView.OnNumberItemClickListener listener6 = numberView6.numberItemClickListener;
                if (listener6 != null) {
                    ((MainActivity) listener6).onNumberInput(textView6.getText().toString());
                }
                break;
            case 6:
                NumberView numberView7 = numberView;
                TextView textView7 = textView;
                NumberView.OnNumberItemClickListener listener7 = numberView7.numberItemClickListener;
                if (listener7 != null) {
                    ((MainActivity) listener7).onNumberInput(textView7.getText().toString());
                }
                break;
            case 7:
                NumberView numberView8 = numberView;
                TextView textView8 = textView;
                NumberView.OnNumberItemClickListener listener8 = numberView8.numberItemClickListener;
                if (listener8 != null) {
                    ((MainActivity) listener8).onNumberInput(textView8.getText().toString());
                }
                break;
            case 8:
                NumberView numberView9 = numberView;
                TextView textView9 = textView;
                NumberView.OnNumberItemClickListener listener9 = numberView9.numberItemClickListener;
                if (listener9 != null) {
                    ((MainActivity) listener9).onNumberInput(textView9.getText().toString());
                }
                break;
            case 9:
                NumberView numberView10 = numberView;
                TextView textView10 = textView;
                NumberView.OnNumberItemClickListener listener10 = numberView10.numberItemClickListener;
                if (listener10 != null) {
                    ((MainActivity) listener10).onNumberInput(textView10.getText().toString());
                }
                break;
            // Modes outside 0 to 9 land here and behave the same as the numbered cases.
            default:
                NumberView numberView11 = numberView;
                TextView textView11 = textView;
                NumberView.OnNumberItemClickListener listener11 = numberView11.numberItemClickListener;
                if (listener11 != null) {
                    ((MainActivity) listener11).onNumberInput(textView11.getText().toString());
                }
                break;
        }
    }
}
