// Stands in for the watch maker's recycler library: a vertical scrolling list of adapter rows.
package com.heytap.wearable.support.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Holds a row for every item of its adapter in a vertical column that scrolls. A change of the
 * data binds each position again, keeping the row already there when its view type is the same.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        bindRows();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.owner = null;
        }
        this.adapter = adapter;
        adapter.owner = this;
        holders.clear();
        rows.removeAllViews();
        bindRows();
    }

    /** With bottom alignment a list shorter than the view sits at its bottom edge. */
    public void setBottomAlignEnable(boolean enable) {
        setFillViewport(enable);
        rows.setGravity(enable ? Gravity.BOTTOM : Gravity.TOP);
    }

    private void bindRows() {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                holder = adapter.onCreateViewHolder(rows, viewType);
                holder.viewType = viewType;
                if (position < holders.size()) {
                    holders.set(position, holder);
                    rows.removeViewAt(position);
                } else {
                    holders.add(holder);
                }
                rows.addView(holder.itemView, position);
            }
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            holders.remove(count);
            rows.removeViewAt(count);
        }
    }

    public abstract static class Adapter {
        RecyclerView owner;

        public abstract int getItemCount();

        public abstract int getItemViewType(int position);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            if (owner != null) {
                owner.bindRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
