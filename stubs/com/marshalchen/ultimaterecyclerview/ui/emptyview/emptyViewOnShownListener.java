// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview.ui.emptyview;

import android.view.View;

/**
 * Told each time {@code UltimateRecyclerView} shows its empty view.
 */
public interface emptyViewOnShownListener {

    void onEmptyViewShow(View mView);
}
