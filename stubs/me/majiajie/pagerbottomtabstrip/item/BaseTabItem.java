// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), not served by the registry: only what Xiaopeng calls.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One item of the bottom navigation; the navigation checks it and sets its message number.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the item as selected or not. */
    public abstract void setChecked(boolean checked);

    /** Shows the number of unread messages; 0 hides it. */
    public abstract void setMessageNumber(int number);
}
