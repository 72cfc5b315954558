// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), not served by the registry: only what Xiaopeng calls.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when an item of the bottom navigation is selected, or selected again.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
