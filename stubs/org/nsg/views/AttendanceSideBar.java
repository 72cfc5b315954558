// Stand-in for org.nsg.views.AttendanceSideBar (alphabet side bar), not served by the registry: only what Xiaopeng calls.
package org.nsg.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The side bar of the attendance list: index letters A–Z and "#".
 */
public class AttendanceSideBar extends SideBar {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public AttendanceSideBar(Context context, AttributeSet attrs) {
        super(context, attrs, LETTERS);
    }
}
