// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of an {@link UltimateViewAdapter}; selection marks the row view as selected.
 */
public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void onItemSelected() {
        itemView.setSelected(true);
    }

    public void onItemClear() {
        itemView.setSelected(false);
    }

    public boolean isClickable() {
        return itemView.isClickable();
    }
}
