// Stand-in for Huawei HMS agent (com.huawei.android.hms.agent), not served by the registry: only what Xiaopeng calls.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * HMS connects (0 = success); asking for a push token succeeds and, as HMS does, the token this device registers
 * with (derived from the device: ANDROID_ID, build) then reaches the app's receiver in a REGISTRATION broadcast.
 */
public class HMSAgent {
    private static final int SUCCESS = 0;
    private static Context sContext;

    public static void connect(Activity activity, ConnectHandler handler) {
        sContext = activity.getApplicationContext();
        handler.onConnect(SUCCESS);
    }

    public static class Push {

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(SUCCESS);
            String device = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID)
                    + Build.FINGERPRINT + "huawei";
            String token = "0" + UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            Intent intent = new Intent("com.huawei.android.push.intent.REGISTRATION");
            intent.setPackage(sContext.getPackageName());
            intent.putExtra("device_token", token.getBytes(StandardCharsets.UTF_8));
            sContext.sendBroadcast(intent);
        }
    }
}
