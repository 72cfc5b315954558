/*
 * Lists the share targets, converted to and from the share SDK's platform constants.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

public enum ShareType {
    QQ,
    QQZone,
    WeChat,
    WeChatCircle,
    Sms,//短信
    Email//邮箱
}
