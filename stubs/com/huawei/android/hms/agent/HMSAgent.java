// Stand-in for Huawei HMS agent (com.huawei.android.hms.agent), not served by the registry: only what Xiaopeng calls.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/** HMS is not on this machine: connecting and asking for a token both fail with NO_HMS. */
public class HMSAgent {
    /** Result code: HMS services are not installed. */
    private static final int NO_HMS = -1;

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_HMS);
    }

    public static class Push {

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(NO_HMS);
        }
    }
}
