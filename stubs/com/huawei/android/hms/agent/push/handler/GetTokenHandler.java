// Stand-in for Huawei HMS agent (com.huawei.android.hms.agent), not served by the registry: only what Xiaopeng calls.
package com.huawei.android.hms.agent.push.handler;

/** Told the result code of asking HMS push for a token (0 is success). */
public interface GetTokenHandler {
    void onResult(int rst);
}
