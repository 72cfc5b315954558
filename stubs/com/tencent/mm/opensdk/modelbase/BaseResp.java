// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
