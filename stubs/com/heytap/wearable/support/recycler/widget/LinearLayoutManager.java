// Stands in for the watch maker's recycler library: the vertical layout manager.
package com.heytap.wearable.support.recycler.widget;

/**
 * Lays the rows of a RecyclerView out one under the other.
 */
public class LinearLayoutManager {
    public LinearLayoutManager() {
    }
}
