// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
