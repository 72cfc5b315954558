// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;

/**
 * Grid of {@code spanCount} columns in which the adapter's header row takes the whole width.
 */
public class BasicGridLayoutManager extends GridLayoutManager {

    public BasicGridLayoutManager(Context context, final int spanCount, final UltimateGridLayoutAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.hasHeaderView() && position == 0 ? getSpanCount() : 1;
            }
        });
    }
}
