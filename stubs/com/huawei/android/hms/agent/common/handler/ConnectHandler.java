// Stand-in for Huawei HMS agent (com.huawei.android.hms.agent), not served by the registry: only what Xiaopeng calls.
package com.huawei.android.hms.agent.common.handler;

/** Told the result code of connecting to HMS (0 is success). */
public interface ConnectHandler {
    void onConnect(int rst);
}
