// Stand-in for the utils of FinestWebView (com.thefinestartist.utils), not served by the registry: only what Xiaopeng calls.
package com.thefinestartist.utils.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.thefinestartist.Base;

/**
 * Context calls on the application context.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return Base.getContext().registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Base.getContext().unregisterReceiver(receiver);
    }

    public static ComponentName startService(Intent service) {
        return Base.getContext().startService(service);
    }

    public static boolean stopService(Intent service) {
        return Base.getContext().stopService(service);
    }
}
