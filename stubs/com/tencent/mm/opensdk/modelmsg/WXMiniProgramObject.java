// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
