package com.galvalor.xiaopeng.constant;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 服务器地址, 由系统属性 xiaopeng.server 设置
     */
    public static final String BASE_URL = System.getProperty("xiaopeng.server", "http://api.example");

    /**
     * 七牛上传地址 (host[:port]), 由系统属性 xiaopeng.qiniu.host 设置
     */
    public static final String QINIU_UPLOAD_HOST = System.getProperty("xiaopeng.qiniu.host", "upload.qiniup.com");

    /**
     * 七牛上传是否走 https, 由系统属性 xiaopeng.qiniu.https 设置
     */
    public static final boolean QINIU_UPLOAD_HTTPS = Boolean.parseBoolean(System.getProperty("xiaopeng.qiniu.https", "true"));

    /**
     * Not final, so this can change at runtime, unlike the values above, which are fixed when the
     * class loads.
     */
    public static boolean isDebug = false;

    public static boolean isOpenShop = true;
}
