// Stand-in for GeTui push (com.igexin.sdk), not served by the registry: only what Xiaopeng calls.
package com.igexin.sdk;

import android.content.Context;

/** GeTui push never registers on this machine, so there is no client id (null, as GeTui gives before registering). */
public class PushManager {
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    /** Starting the push service: there is none to start here. */
    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
