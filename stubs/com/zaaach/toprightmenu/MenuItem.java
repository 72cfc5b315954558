// Stand-in for TopRightMenu (com.zaaach.toprightmenu), not served by the registry: only what Xiaopeng calls.
package com.zaaach.toprightmenu;

/** One row of a {@link TopRightMenu}: an icon and a text. */
public class MenuItem {

    final int icon;
    final String text;

    public MenuItem(int iconId, String text) {
        this.icon = iconId;
        this.text = text;
    }
}
