/*
 * Turns a numeric request error code into Chinese text for display. The constructor runs the
 * lookup once, and getErrorMsg returns the stored message afterwards.
 */
package com.galvalor.xiaopeng.stores;

import com.galvalor.xiaopeng.utils.LogUtil;

public class FilterRequestErrorMsg {//过滤网络请求错误信息到可视数据。

    private String message;

    public FilterRequestErrorMsg(int code){
        message = "";
        filter(code);
    }

    public String getErrorMsg() {
        return message;
    }

    private void filter(int code){
        switch (code){
            case 1002:
                message = "该用户不存在";
                break;
            case 1003:
                message = "密码错误";
                break;
            case -199:
                message = "请检查当前网络！";
                break;
            // Any code other than 1002, 1003 or -199 lands here, including 0.
            default:
                message = "未知错误:";
                break;
        }
        // Each code is logged as an error together with the message it was given.
        LogUtil.e(code + ":" +message);
    }
}
