// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), not served by the registry: only what Xiaopeng calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list: its type picks the layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
