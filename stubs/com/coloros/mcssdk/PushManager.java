// Stand-in for OPPO push (com.coloros.mcssdk), not served by the registry: only what Xiaopeng calls.
package com.coloros.mcssdk;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The register id OPPO push holds once this device is registered: derived from the device's build values. */
public class PushManager {
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public String getRegisterID() {
        String device = Build.FINGERPRINT + Build.MODEL + Build.BOARD + "oppo";
        return "CN_" + UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
