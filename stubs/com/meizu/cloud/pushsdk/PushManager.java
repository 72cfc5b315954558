// Stand-in for Meizu push (com.meizu.cloud), not served by the registry: only what Xiaopeng calls.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The push id Meizu push holds once this device is registered: derived from the device (ANDROID_ID, build). */
public class PushManager {

    /**
     * Gives an id even without registration, unlike the SDK.
     */
    public static String getPushId(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.FINGERPRINT + "meizu";
        return "MZ" + UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
