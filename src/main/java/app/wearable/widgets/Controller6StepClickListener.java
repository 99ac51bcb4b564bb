/*
 * Click handler for the step buttons of a HeyControllerView_6_0. Mode 0 lowers the controller's
 * progress bar by one and any other mode raises it by one. After each step the level text shows
 * the bar's progress. The controller's button listener, if one is set, then gets onSubClick or
 * onAddClick.
 */
package app.wearable.widgets;

import android.view.View;

import com.heytap.wearable.support.widget.HeyControllerView_6_0;

public final class Controller6StepClickListener implements View.OnClickListener {
    /**
     * 0 selects the decrement and every other value selects the increment.
     */
    public final int mode;

    public final HeyControllerView_6_0 controller;

    public Controller6StepClickListener(HeyControllerView_6_0 controllerView, int mode) {
        this.mode = mode;
        this.controller = controllerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.controller.progressBar.setProgress(this.controller.progressBar.getProgress() - 1);
                // Progress is read back from the bar, so the text shows the value after
                // setProgress has clamped it to the bar's range; at the minimum it stays the same,
                // yet the listener still fires.
                this.controller.levelText.setText(String.valueOf(this.controller.progressBar.getProgress()));
                // The listener is read at click time, so one set on the controller after this
                // object was built still gets the call.
                HeyControllerView_6_0.ButtonClickListener listener = this.controller.onBtnClickListener;
                if (listener != null) {
                    listener.onSubClick();
                    return;
                }
                return;
            }
            default: {
                this.controller.progressBar.setProgress(this.controller.progressBar.getProgress() + 1);
                this.controller.levelText.setText(String.valueOf(this.controller.progressBar.getProgress()));
                HeyControllerView_6_0.ButtonClickListener listener = this.controller.onBtnClickListener;
                if (listener != null) {
                    listener.onAddClick();
                    return;
                }
                return;
            }
        }
    }
}
