/*
 * Click handler for the step buttons of a HeyControllerView. Mode 0 lowers the progress bar by one
 * and calls onSubClick; any other mode raises it by one and calls onAddClick. Either call is made
 * only when a button listener is set. No level text is updated here.
 */
package app.wearable.widgets;

import android.view.View;

import com.heytap.wearable.support.widget.HeyControllerView;

public final class StepClickListener implements View.OnClickListener {
    /**
     * 0 selects the decrement and every other value selects the increment.
     */
    public final int mode;

    public final HeyControllerView controller;

    public StepClickListener(HeyControllerView controllerView, int mode) {
        this.mode = mode;
        this.controller = controllerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // setProgress clamps to the bar's range, so at the minimum the value stays the
                // same but the listener still gets onSubClick.
                this.controller.progressBar.setProgress(this.controller.progressBar.getProgress() - 1);
                HeyControllerView.ButtonClickListener listener = this.controller.onBtnClickListener;
                if (listener != null) {
                    listener.onSubClick();
                    return;
                }
                return;
            }
            default: {
                this.controller.progressBar.setProgress(this.controller.progressBar.getProgress() + 1);
                HeyControllerView.ButtonClickListener listener = this.controller.onBtnClickListener;
                if (listener != null) {
                    listener.onAddClick();
                    return;
                }
                return;
            }
        }
    }
}
