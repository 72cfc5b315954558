// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of an {@link UltimateRecyclerView}. When the view has a header ({@code setNormalHeader}),
 * row 0 is that header (view type {@link #VIEW_TYPE_HEADER}, made by {@link #newHeaderHolder}) and
 * the subclass's rows follow; positions given to {@code onBindViewHolder} count the header row.
 * The load-more progress is drawn by {@link UltimateRecyclerView} under the list, not as a row.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    static final int VIEW_TYPE_NORMAL = 0;
    static final int VIEW_TYPE_HEADER = 1;

    private View mCustomHeaderView;

    void setCustomHeaderView(View headerView) {
        mCustomHeaderView = headerView;
        notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return mCustomHeaderView != null;
    }

    /** Number of the subclass's own rows, without the header. */
    public abstract int getAdapterItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract VH newHeaderHolder(View view);

    public abstract VH newFooterHolder(View view);

    /** Sticky-header hooks: Xiaopeng's adapters override them; no sticky header is drawn. */
    public long generateHeaderId(int position) {
        return -1;
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasHeaderView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeaderView() && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER && mCustomHeaderView != null) {
            ViewGroup oldParent = (ViewGroup) mCustomHeaderView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mCustomHeaderView);
            }
            return newHeaderHolder(mCustomHeaderView);
        }
        return onCreateViewHolder(parent);
    }

    /** A row was dragged from one position to another. */
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }
}
