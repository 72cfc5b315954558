// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by the registry: only what Xiaopeng calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab views the tab layouts share: a centred title, bold when selected.
 */
final class Tabs {

    private Tabs() {
    }

    /** A title view taking an equal share of the container's width. */
    static TextView newTab(Context context, CharSequence title) {
        TextView tab = new TextView(context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    /** Marks the tab at index as selected, the others as not. */
    static void select(ViewGroup container, int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
