// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview.multiViewTypes;

import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * Makes and binds the rows of one view type of an {@link UltimateDifferentViewTypeAdapter}.
 * {@link #bindViewHolder} gets the row's adapter position.
 */
public abstract class DataBinder<T extends UltimateRecyclerviewViewHolder> {

    private final UltimateDifferentViewTypeAdapter mDataBindAdapter;

    public DataBinder(UltimateDifferentViewTypeAdapter dataBindAdapter) {
        mDataBindAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();

    public void notifyDataSetChanged() {
        mDataBindAdapter.notifyDataSetChanged();
    }
}
