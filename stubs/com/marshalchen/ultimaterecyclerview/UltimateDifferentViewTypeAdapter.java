// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter whose rows have several view types: each row's type is the ordinal of the enum that
 * {@link #getEnumFromPosition} gives, and the {@link DataBinder} put for that enum makes and binds the row.
 */
public abstract class UltimateDifferentViewTypeAdapter<E extends Enum<E>> extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    private final Map<E, DataBinder<?>> mBinderMap = new HashMap<>();

    public abstract E getEnumFromPosition(int position);

    public abstract E getEnumFromOrdinal(int ordinal);

    public void putBinder(E e, DataBinder<?> binder) {
        mBinderMap.put(e, binder);
    }

    public DataBinder<?> getDataBinder(int viewType) {
        return mBinderMap.get(getEnumFromOrdinal(viewType));
    }

    @Override
    public int getItemViewType(int position) {
        return getEnumFromPosition(position).ordinal();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBinder<UltimateRecyclerviewViewHolder> binder =
                (DataBinder<UltimateRecyclerviewViewHolder>) getDataBinder(getItemViewType(position));
        binder.bindViewHolder((UltimateRecyclerviewViewHolder) holder, position);
    }
}
