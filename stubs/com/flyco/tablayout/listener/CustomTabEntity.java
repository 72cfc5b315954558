// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by the registry: only what Xiaopeng calls.
package com.flyco.tablayout.listener;

/**
 * A tab of a CommonTabLayout: its title and its icons (0 for none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
