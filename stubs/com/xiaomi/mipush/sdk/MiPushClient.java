// Stand-in for Xiaomi MiPush (com.xiaomi.mipush), not served by the registry: only what Xiaopeng calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The registration id MiPush holds once this device is registered: derived from the device (ANDROID_ID, build). */
public class MiPushClient {

    public static String getRegId(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.FINGERPRINT + "mipush";
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
