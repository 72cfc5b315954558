// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
// WeChat is not installed on this machine: the API says so, and no request reaches WeChat (payment stays unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
