// Stand-in for OPPO push (com.coloros.mcssdk), not served by the registry: only what Xiaopeng calls.
package com.coloros.mcssdk;

/** OPPO push never registers on this machine, so there is no register id (empty). */
public class PushManager {
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public String getRegisterID() {
        return "";
    }
}
