package com.galvalor.xiaopeng.inter;

/**
* refresh data listener
 */

public interface OnRefreshListener {
    /**
     * Takes no arguments, so the implementer decides what to reload.
     */
    void onRefresh();
}
