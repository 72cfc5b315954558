// Stand-in for JPush (cn.jpush.android), not served by the registry: only what Xiaopeng calls.
package cn.jpush.android.api;

import android.content.Context;

/** JPush never registers on this machine, so the registration id is empty, as JPush gives it before registering. */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
