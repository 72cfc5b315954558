// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
