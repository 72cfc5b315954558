// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider under each row of a vertical list.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    HorizontalDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(mContext);
        }
    }
}
