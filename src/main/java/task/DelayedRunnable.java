package task;

import com.heytap.wearable.exchangerate.activity.MainActivity;

import app.exchange.ui.PullRefreshLayout;

/**
 * Posted by MainActivity after a load that needs no rate (kind 1): ends the pull refresh.
 */
public final class DelayedRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            PullRefreshLayout refreshLayout = activity.pullRefreshLayout;
            refreshLayout.state = 3;
            refreshLayout.updateHeader();
        }
    }
}
