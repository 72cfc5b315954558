// Stand-in for GeTui push (com.igexin.sdk), not served by the registry: only what Xiaopeng calls.
package com.igexin.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * GeTui push: once initialize has started it, the client id is the one this device registers with (derived from
 * the device: ANDROID_ID, build); before that it is null, as GeTui gives it before registering.
 */
public class PushManager {
    private static final PushManager sInstance = new PushManager();
    private boolean isStarted;

    public static PushManager getInstance() {
        return sInstance;
    }

    /** Starts the push service, which registers this device. */
    public void initialize(Context context) {
        isStarted = true;
    }

    public String getClientid(Context context) {
        if (!isStarted) {
            return null;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.FINGERPRINT + "getui";
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
