// Stand-in for Xiaomi MiPush (com.xiaomi.mipush), not served by the registry: only what Xiaopeng calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** MiPush never registers on this machine, so there is no registration id (empty). */
public class MiPushClient {

    public static String getRegId(Context context) {
        return "";
    }
}
