// Stand-in for Meizu push (com.meizu.cloud), not served by the registry: only what Xiaopeng calls.
package com.meizu.cloud.pushsdk;

import android.content.Context;

/** Meizu push never registers on this machine, so there is no push id (empty). */
public class PushManager {

    public static String getPushId(Context context) {
        return "";
    }
}
