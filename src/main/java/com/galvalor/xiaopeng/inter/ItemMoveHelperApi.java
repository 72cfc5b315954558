package com.galvalor.xiaopeng.inter;

/**
 * listener for recycleView item drag
 */

public interface ItemMoveHelperApi {
    /**
     * Called with the item's position before and after one drag step.
     */
    void onItemMoved(int fromPosition,int toPosition);

    /**
     * drag move start
     */
     void onMoveStart();

    /**
     * drag move end
     */
    void onMoveEnd();

    /**
     * drag swipe to dismiss
     */
    void onMoveEvent();
}
