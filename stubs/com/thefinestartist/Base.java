// Stand-in for the utils of FinestWebView (com.thefinestartist.utils), not served by the registry: only what Xiaopeng calls.
package com.thefinestartist;

import android.content.Context;

/**
 * Holds the application context the utils use; the application calls initialize(Context) at start.
 */
public final class Base {

    private static Context sContext;

    private Base() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Base.initialize(context) has not been called");
        }
        return sContext;
    }
}
