package app.exchange.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.heytap.wearable.exchangerate2.R;
import com.heytap.wearable.support.recycler.widget.RecyclerView;

import common.AppContextHolder;

/**
 * Holder for a group title row in either choose adapter.
 */
public final class GroupHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public View lineView;

    public void bindTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        // The divider is hidden for the favourite and search group titles, matched against
        // localized strings, and shown for the others, so a recycled holder shows it again.
        if (TextUtils.equals(title, AppContextHolder.getString(R.string.choose_favorite_currency)) ||
                TextUtils.equals(title, AppContextHolder.getString(R.string.choose_search_currency))) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public GroupHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_tv);
        lineView = itemView.findViewById(R.id.line_view);
    }

}
