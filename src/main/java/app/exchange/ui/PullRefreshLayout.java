/*
 * Manages a refresh header placed at the top of a given LinearLayout. It inflates the header,
 * measures its height once and hides it behind a negative top padding of that height. updateHeader
 * then moves the header and toggles its loading animation according to state. startRefresh passes
 * the refresh request to the main activity given as callback. state starts at 3, which matches the
 * hidden header that initialisation leaves, so callers change state and then call updateHeader.
 */
package app.exchange.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.widget.HeyLoaddingView;

import util.Logger;
import common.AppContextHolder;

import java.util.Objects;

public final class PullRefreshLayout {

    public LinearLayout container;
    public PullRefreshCallback callback;
    public HeyLoaddingView loadingView;
    public TextView tipView;
    public LinearLayout headerView;
    /**
     * updateHeader handles 0 to 3: 0 and 1 show the tip and stop the spinner without moving the
     * header, 2 reveals the header with the spinner running, and 3 hides it. Any other value
     * changes nothing.
     */
    public int state = 3;
    /**
     * Top padding currently applied: minus headerHeight while hidden, 0 while shown.
     */
    public int paddingOffset;
    /**
     * updateHeader only ever clears it, in state 1.
     */
    public boolean pendingRefresh;
    /**
     * Measured once during initialisation. A 60-pixel header, for example, gets a top padding of
     * -60 to hide it.
     */
    public int headerHeight;
    public int pullDistance;

    public interface PullRefreshCallback {

    }

    public PullRefreshLayout(Context context, LinearLayout container, PullRefreshCallback callback) {
        initPullRefreshLayout(context, container, callback);
    }

    private void initPullRefreshLayout(Context context, LinearLayout container, PullRefreshCallback callback) {
        Logger.info("PullRefreshLayout", "[initPullRefreshLayout]");
        this.container = container;
        this.callback = callback;
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the view fields stay null, so updateHeader later logs and returns
        // early.
        if (layoutInflater == null) {
            Logger.info("PullRefreshLayout", "inflater is null");
            return;
        }
        // Inflated without a parent, so it has no layout params yet and measureView falls back to
        // match-parent width and wrap-content height.
        headerView = (LinearLayout) layoutInflater.inflate(R.layout.default_header, null);
        loadingView = headerView.findViewById(R.id.progress_bar);
        Drawable drawable = AppContextHolder.getDrawable(context, R.drawable.switch_loading);
        loadingView.setDrawable(drawable);
        tipView = headerView.findViewById(R.id.tip_tv);
        tipView.setText(AppContextHolder.getString(R.string.refreshing));
        measureView(headerView);
        // Must be read after measureView, because the measured height is zero before measuring.
        headerHeight = this.headerView.getMeasuredHeight();
        StringBuilder sb = new StringBuilder();
        sb.append("mHeaderHeight:");
        sb.append(headerHeight);
        Logger.info("PullRefreshLayout", sb.toString());
        // Hide the header above the top edge until a refresh starts
        paddingOffset = headerHeight * -1;
        headerView.setPadding(0, paddingOffset, 0, 0);
        headerView.invalidate();
        // Index 0 places the header above every existing child of the container.
        container.addView(headerView, 0);
    }

    public void updateHeader() {
        if (loadingView == null || tipView == null || headerView == null) {
            Logger.info("PullRefreshLayout", "views is null");
            return;
        }
        switch (state) {
            // States 0 and 1 give the same look. State 1 also clears pendingRefresh.
            case 0:
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimators();
                tipView.setVisibility(View.VISIBLE);
                return;
            case 1:
                if (pendingRefresh) {
                    pendingRefresh = false;
                }
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimators();
                tipView.setVisibility(View.VISIBLE);
                return;
            case 2:
                // Zero padding shows the whole header, and the spinner starts.
                paddingOffset = 0;
                headerView.setPadding(0, 0, 0, 0);
                headerView.invalidate();
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimators();
                return;
            case 3:
                // Restores the hidden position set during initialisation and stops the spinner.
                paddingOffset = headerHeight * -1;
                headerView.setPadding(0, paddingOffset, 0, 0);
                headerView.invalidate();
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimators();
                return;
            default:
                return;
        }
    }

    private void measureView(View child) {
        if (child == null) {
            Logger.info("PullRefreshLayout", "childView is null");
            return;
        }
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) child.getLayoutParams();
        if (p == null) {
            p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so the width is measured without a bound unless the
        // params give a fixed width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is used exactly. Wrap-content and match-parent are measured
        // without a bound, so the result is the content's natural height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Does not change state or the header. It sets interruptInput on the activity and then starts
     * loadCurrency, and does nothing without a callback.
     */
    public void startRefresh() {
        if (callback != null) {
            MainActivity activity = (MainActivity) callback;
            Objects.requireNonNull(activity);
            Logger.info("MainActivity", "onRefresh");
            activity.interruptInput = true;
            activity.loadCurrency();
        }
    }
}
