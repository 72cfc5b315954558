/*
 * Passes ItemTouchHelper drag events on to ItemMoveHelperApi. Swiping is off, and two flags decide
 * which callbacks fire.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galvalor.xiaopeng.inter.ItemMoveHelperApi;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * 网格列表长按拖动排序，把拖动过程告诉 {@link ItemMoveHelperApi}:
 * 第一次拖动时进入排序状态 (onMoveEvent，直到 {@link #setMoveEventFinished()})，
 * 每次拖动开始 onMoveStart、移过一格 onItemMoved、松手后 onMoveEnd。
 */
public class ItemMoveCallBackImpl extends ItemTouchHelper.Callback {

    private ItemMoveHelperApi mHelperApi;
    private boolean mMoveEvent;  // 是否已进入排序状态
    private boolean mMoved;      // 这次拖动是否移动过

    public ItemMoveCallBackImpl(ItemMoveHelperApi helperApi) {
        mHelperApi = helperApi;
    }

    /**
     * 排序结束 (保存或取消)，下次拖动重新进入排序状态
     */
    public void setMoveEventFinished() {
        // Without this call mMoveEvent stays true and later drags skip onMoveEvent.
        mMoveEvent = false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging works in all four directions for a grid; the swipe flags are 0, so
        // ItemTouchHelper never calls onSwiped.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mMoved = true;
        // Called once for each cell the item crosses, with the current positions. Returning true
        // tells ItemTouchHelper the move was accepted.
        mHelperApi.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is handled here; the idle state that ItemTouchHelper sends on
        // release is dealt with in clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (!mMoveEvent) {
                mMoveEvent = true;
                mHelperApi.onMoveEvent();
            }
            // Reset for each drag, so picking an item up and dropping it without crossing a cell
            // does not call onMoveEnd.
            mMoved = false;
            mHelperApi.onMoveStart();
            if (viewHolder instanceof UltimateRecyclerviewViewHolder) {
                ((UltimateRecyclerviewViewHolder) viewHolder).onItemSelected();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof UltimateRecyclerviewViewHolder) {
            ((UltimateRecyclerviewViewHolder) viewHolder).onItemClear();
        }
        // onMoveEnd fires only for drags that moved at least one cell.
        if (mMoved) {
            mHelperApi.onMoveEnd();
        }
    }
}
