// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Grid adapter over a list {@link #source}: each cell is inflated from {@link #getNormalLayoutResId()}
 * and bound with {@link #bindNormal} and then {@link #withBindHolder}.
 */
public abstract class UltimateGridLayoutAdapter<DATA, BINDHOLDER extends UltimateRecyclerviewViewHolder>
        extends UltimateViewAdapter<BINDHOLDER> {

    protected List<DATA> source;
    private int mSpanColumns;

    public UltimateGridLayoutAdapter(List<DATA> items) {
        source = items;
    }

    protected abstract int getNormalLayoutResId();

    protected abstract BINDHOLDER newViewHolder(View view);

    protected abstract void bindNormal(BINDHOLDER holder, DATA data, int position);

    protected abstract void withBindHolder(BINDHOLDER holder, DATA data, int position);

    /** Hook for a footer cell; the load-more progress is not a cell here, so nothing calls it with one. */
    protected void onFooterCustomerization(RecyclerView.ViewHolder view, int position) {
    }

    /** Number of columns the grid gets when this adapter is attached to a GridLayoutManager. */
    public void setSpanColumns(int columns) {
        mSpanColumns = columns;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (mSpanColumns > 0 && manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(mSpanColumns);
        }
    }

    public DATA getItem(int position) {
        return source.get(position);
    }

    public void insert(List<DATA> items) {
        int start = source.size();
        source.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void insertLast(DATA item) {
        source.add(item);
        notifyItemInserted(source.size() - 1);
    }

    public void removeLast() {
        source.remove(source.size() - 1);
        notifyItemRemoved(source.size());
    }

    public void removeAll() {
        source.clear();
        notifyDataSetChanged();
    }

    public void swapPositions(List<?> list, int from, int to) {
        Collections.swap(list, from, to);
    }

    @Override
    public int getAdapterItemCount() {
        return source.size();
    }

    @Override
    public BINDHOLDER onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getNormalLayoutResId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public BINDHOLDER newHeaderHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public BINDHOLDER newFooterHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BINDHOLDER holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return;
        }
        int index = hasHeaderView() ? position - 1 : position;
        DATA data = source.get(index);
        bindNormal(holder, data, index);
        withBindHolder(holder, data, index);
    }
}
