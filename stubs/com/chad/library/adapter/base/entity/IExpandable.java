// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), not served by the registry: only what Xiaopeng calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that can be expanded to show its sub items.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
