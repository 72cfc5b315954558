// Stand-in for AlertView (com.bigkoo.alertview), not served by the registry: only what Xiaopeng calls.
package com.bigkoo.alertview;

/**
 * Called when a button of an {@link AlertView} is clicked: position 0, 1, ... are the
 * destructive buttons then the other buttons in order; the cancel button is -1.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
