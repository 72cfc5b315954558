// Stand-in for AndroidUtilCode (com.blankj.utilcode 1.x), not served by the registry: only what Xiaopeng calls.
package com.blankj.utilcode.util;

import android.content.Context;

/**
 * Holds the application context the other utils use; the application calls init(Context) at start.
 */
public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new NullPointerException("u should init first");
        }
        return sContext;
    }
}
