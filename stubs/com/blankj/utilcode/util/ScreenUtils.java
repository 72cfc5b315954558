// Stand-in for AndroidUtilCode (com.blankj.utilcode 1.x), not served by the registry: only what Xiaopeng calls.
package com.blankj.utilcode.util;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
