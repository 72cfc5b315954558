/*
 * Talks to the server for two things: the app's latest version and a set of system settings such
 * as the hotline, the official QQ, share URLs and QQ groups. Requests go out through
 * SystemFileActionCreator, and replies come back on httpResult, an Otto @Subscribe method that
 * matches the event type against the AT_ tags. A version reply is stored in mVersion, may open an
 * update dialog and is passed to mHttpFinishedListener. A settings reply is copied into fields by
 * parseSysBenData, and the getters fill missing values with built-in defaults. The action creator
 * exists only after initDependencies, and replies arrive only after dispatchRegisterHandler.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.SystemFileActionCreator;
import com.galvalor.xiaopeng.models.bean.SysBean;
import com.galvalor.xiaopeng.models.bean.UserToken;
import com.galvalor.xiaopeng.models.bean.Version;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.AppUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SystemHandler extends BaseHandler {
    /**
     * Tags passed with each request; httpResult switches on the reply event's type against these
     * exact strings to decide how to handle it.
     */
    public static final String AT_GET_USER_IS_BIND_PHONE = "SystemHandler_get_user_is_bind_phone";
    public static final String AT_ADD_JPUSH_DEVICEID_ID = "SystemHandler_add_jpush_device_id";
    public static final String AT_GET_VERSION = "SystemHandler_get_version";
    public static final String AT_REFRESH_USER_TOKEN = "SystemHandler_refresh_user_token";
    public static final String AT_GET_SYSTEM_INFO_LIST = "SystemHandler_get_system_info_list";
    private static final String CLASSNAME = "SystemHandler";
    /**
     * Suffix appended by getWeChatUrlShareToParent; it stays empty until setSysSplice is called,
     * so by default the parent WeChat URL is returned unchanged.
     */
    private String mUrlPrefix = "";

    /**
     * This field and the ones below are filled by parseSysBenData. The phone, QQ and share-URL
     * getters put a built-in default in place when a value is null or empty, but the four QQ group
     * fields have no default and stay null until the server supplies them.
     */
    private String mOfficialTelephone;//官方客服热线
    private String mQQOfficial;//官方qq
    private String mQQUrl_parent; //分享app的url地址；
    private String mQQUrl_teacher;
    private String mWeChatUrl_parent;//分享app的url地址；
    private String mWeChatUrl_teacher;
    private String mClassAffairShareUrl;//班级事务的分享地址
    private String mQQGroupTeacher;
    private String mQQGroupParent;
    private String mQQGroupTeacherKey;
    private String mQQGroupParentKey;

    private SystemFileActionCreator mSystemFileActionCreator;
    /**
     * Set from a successful AT_GET_VERSION reply; showUpdateDialog does nothing while it is null.
     */
    private Version mVersion;

    public SystemHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // No extras are read from the intent, and null is returned.
        return null;
    }

    /////刷新登录token 的方法......
    public void refreshUserToken() {
    }

    /**
     * 获取服务器上的app版本
     */
    public void getVersion() {
        // Sends the version request without a progress dialog; the reply is handled in httpResult
        // under AT_GET_VERSION, which may open the update dialog.
        String ua = AppUtil.getUserAgent(mActivity.getBaseContext());
        LogUtil.i("version .......ua:" + ua);
        mSystemFileActionCreator.getVersion(AT_GET_VERSION, ua);
    }

    /**
     * 获取最新版本 ，并显示更新按钮
     */
    public void checkVersionUpdate() {
        String ua = AppUtil.getUserAgent(mActivity.getBaseContext());
        LogUtil.i("version .......ua:" + ua);
        // The only difference from getVersion is that a progress dialog is shown before the same
        // request goes out.
        startProgressDialog("检测更新...");
        mSystemFileActionCreator.getVersion(AT_GET_VERSION, ua);
    }

    /**
     * The status decides the dialog: "0" shows nothing, "2" shows a dialog that cannot be
     * cancelled, and any other value shows one that can. For example, status "1" shows a dialog
     * the user can dismiss, while "2" keeps it on screen until the download button is chosen.
     */
    public void showUpdateDialog(final Activity activity) {
        if (activity == null || mVersion == null) {
            return;
        }
        String status = mVersion.getStatus();
        if ("0".equals(status)) {
            return;
        }
        boolean isForceUpdate = "2".equals(status);
        final String url = mVersion.getUrl();
        String description = mVersion.getDesc();
        AlertView alertView = new AlertView("请更新最新版本", description, null,
                new String[]{"下载最新版本"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The dialog has a single button, so index 0 is the download choice, which opens
                // the version URL through a browser chooser.
                if (position == 0) {
                    startChrome(url);
                }
            }
        });
        if (isForceUpdate) {
            alertView.setCancelable(false);
        } else {
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    /**
     * 加载系统信息内容
     * 热线电话 、 官方qq 、 时空分享 、
     */
    public void loadSystemInfo(LoadSystemInfoListener loadListener) {
        // The listener is stored before the request is sent so that httpResult can call it; a
        // later call replaces any earlier listener.
        mLoadListener = loadListener;
        getSysInfo();
    }

    /**
     * Builds {"keys":[{"key":...}, ...]} with eleven entries: three general keys, four share-URL
     * keys and four QQ-group keys. Each string must match a case in parseSysBenData exactly,
     * including the mixed case of "ClASSAFFAIR_SHARE", or that setting is never stored.
     */
    private JsonObject getSysInfoStr() {
        JsonArray jsonArray = new JsonArray();
        JsonObject telephone = new JsonObject();
        telephone.addProperty("key", "KF_PHONE");
        JsonObject official = new JsonObject();
        official.addProperty("key", "QQ_Official");
        JsonObject classAffairShare = new JsonObject();
        classAffairShare.addProperty("key", "ClASSAFFAIR_SHARE");
        jsonArray.add(telephone);
        jsonArray.add(official);
        jsonArray.add(classAffairShare);
        JsonObject dataObj = new JsonObject();
        JsonObject tWechat = new JsonObject();
        tWechat.addProperty("key", "WECHAT_NET_ADDRESS_TEACHER");
        JsonObject tQQ = new JsonObject();
        tQQ.addProperty("key", "QQ_NET_ADDRESS_TEACHER");
        JsonObject pWeihat = new JsonObject();
        pWeihat.addProperty("key", "WECHAT_NET_ADDRESS_PARENT");
        JsonObject pQQ = new JsonObject();
        pQQ.addProperty("key", "QQ_NET_ADDRESS_PARENT");
        jsonArray.add(tWechat);
        jsonArray.add(pWeihat);
        jsonArray.add(tQQ);
        jsonArray.add(pQQ);
        JsonObject tQQGroup = new JsonObject();
        tQQGroup.addProperty("key", "QQ_GROUP");
        JsonObject tQQGroupKey = new JsonObject();
        tQQGroupKey.addProperty("key", "QQ_GROUP_KEY");
        JsonObject pQQGroup = new JsonObject();
        pQQGroup.addProperty("key", "QQ_GROUP_PARENT");
        JsonObject pQQGroupKey = new JsonObject();
        pQQGroupKey.addProperty("key", "QQ_GROUP_KEY_PARENT");
        jsonArray.add(tQQGroup);
        jsonArray.add(tQQGroupKey);
        jsonArray.add(pQQGroup);
        jsonArray.add(pQQGroupKey);
        dataObj.add("keys", jsonArray);
        return dataObj;
    }

    public void getSysInfo() {
        JsonObject dataObj = getSysInfoStr();
        // The reply comes back through httpResult under AT_GET_SYSTEM_INFO_LIST, which parses it
        // and then notifies mLoadListener.
        mSystemFileActionCreator.getSysInfo(AT_GET_SYSTEM_INFO_LIST, dataObj);
    }

    public String getClassAffairShareUrl() {
        // A null or empty value is replaced by the built-in URL and written back to the field, so
        // later calls return it directly until parseSysBenData sets a new value.
        if (StringUtil.isNullOrEmpty(mClassAffairShareUrl)) {
            mClassAffairShareUrl = "https://www.class-share.example/index.php/Home/Share/newindex.html?id=";
        }
        return mClassAffairShareUrl;
    }

    public String getQQGroupNum() {
        // Picks the teacher or the parent group by isTeacher; the result is null if system info
        // has not loaded or the server left out that key.
        return isTeacher() ? mQQGroupTeacher : mQQGroupParent;
    }
    public String getQQGroupKey() {
        return isTeacher() ? mQQGroupTeacherKey : mQQGroupParentKey;
    }

    public String getTelephone() {
        // Same lazy-default pattern as getClassAffairShareUrl, applied to the hotline number.
        if (StringUtil.isNullOrEmpty(mOfficialTelephone)) {
            mOfficialTelephone = "01000000000";
        }
        return mOfficialTelephone;
    }

    public String getQQUrlShareToParent() {
        if (StringUtil.isNullOrEmpty(mQQUrl_parent)) {
            mQQUrl_parent = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng.parent";
        }
        return mQQUrl_parent;
    }

    public String getQQUrlShareToTeacher() {
        if (StringUtil.isNullOrEmpty(mQQUrl_teacher)) {
            mQQUrl_teacher = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng";
        }
        return mQQUrl_teacher;
    }

    public String getWeChatUrlShareToParent() {
        // After the default is applied, mUrlPrefix is appended. For example, with no server value
        // and setSysSplice("42"), the result is the built-in URL ending in "code=42".
        LogUtil.i("getWeChatUrlShareToParent" + mWeChatUrl_parent + ";prefix:" + mUrlPrefix);
        if (StringUtil.isNullOrEmpty(mWeChatUrl_parent)) {
            mWeChatUrl_parent = "http://weixin.share-app.example/#/select_child?code=";
        }
        return mWeChatUrl_parent + mUrlPrefix;
    }

    public String getWeChatUrlShareToTeacher() {
        if (StringUtil.isNullOrEmpty(mWeChatUrl_teacher)) {
            mWeChatUrl_teacher = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng";
        }
        return mWeChatUrl_teacher;
    }

    /**
     * Stores the suffix that getWeChatUrlShareToParent appends; it does not change the stored
     * parent URL itself.
     */
    public void setSysSplice(String sysSplice) {
        mUrlPrefix = sysSplice;
    }

    public String getQQOfficial() {
        if (StringUtil.isNullOrEmpty(mQQOfficial)) {
            mQQOfficial = "10000000";
        }
        return mQQOfficial;
    }

    /**
     * Overrides the server value; if it is set to null or empty, getQQOfficial falls back to its
     * built-in number on the next call.
     */
    public void setQQOfficial(String QQOfficial) {
        this.mQQOfficial = QQOfficial;
    }

    /**
     * Entries whose p_type fails isMyUsedData are skipped. For the share-URL keys, type "0"
     * selects the built-in default and any other type takes the server value. Phone, QQ and group
     * keys always take the value. Unknown keys are ignored, and a repeated key overwrites the
     * earlier entry.
     */
    public void parseSysBenData(List<SysBean> sysDatas) {
        for (SysBean sysBean : sysDatas) {
            String key = sysBean.getKey();
            String p_type = sysBean.getP_type();
            LogUtil.i("system bean :" + sysBean.toString());
            boolean isMyUsedData = isMyUsedData(p_type);
            if (!isMyUsedData) {
                continue;
            }
            String value = sysBean.getValue();
            String type = sysBean.getType();
            switch (key) {
                case "KF_PHONE":
                    mOfficialTelephone = value;
                    break;
                case "QQ_Official"://官方qq
                    mQQOfficial = value;
                    break;
                case "ClASSAFFAIR_SHARE":
                    // Type "0" writes the same default URL that getClassAffairShareUrl would
                    // supply, so both paths give the same result.
                    if ("0".equals(type)) {
                        mClassAffairShareUrl = "https://www.class-share.example/index.php/Home/Share/newindex.html?id=";
                    } else {
                        mClassAffairShareUrl = value;
                    }
                    break;
                case "QQ_GROUP":
                    mQQGroupTeacher = value;
                    break;
                case "QQ_GROUP_KEY":
                    mQQGroupTeacherKey = value;
                    break;
                case "QQ_GROUP_PARENT":
                    mQQGroupParent = value;
                    break;
                case "QQ_GROUP_KEY_PARENT":
                    mQQGroupParentKey = value;
                    break;
                case "WECHAT_NET_ADDRESS_PARENT":
                    if ("0".equals(type)) {
                        mWeChatUrl_parent = "http://weixin.share-app.example/#/select_child?code=";
                    } else {
                        mWeChatUrl_parent= value;
                    }
                    LogUtil.i("wehcat share parent:"+value+";"+mWeChatUrl_parent);
                    break;
                case "WECHAT_NET_ADDRESS_TEACHER":
                    if ("0".equals(type)) {
                        mWeChatUrl_teacher = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng";
                    } else {
                        mWeChatUrl_teacher = value;
                    }
                    LogUtil.i("wechat share teacher:"+mWeChatUrl_teacher);
                    break;
                case "QQ_NET_ADDRESS_PARENT":
                    if ("0".equals(type)) {
                        mQQUrl_parent = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng.parent";
                    } else {
                        mQQUrl_parent = value;
                    }
                    LogUtil.i("qq share parent:"+mQQUrl_parent);
                    break;
                case "QQ_NET_ADDRESS_TEACHER":
                    if ("0".equals(type)) {
                        mQQUrl_teacher = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng";
                    } else {
                        mQQUrl_teacher = value;
                    }
                    LogUtil.i("qq share teacher:"+mQQUrl_teacher);
                    break;
            }
        }
    }

    /**
     * Only p_type "0" or "2" is accepted; for example "1" is rejected, and so is null, because
     * "0".equals(null) is false.
     */
    private boolean isMyUsedData(String p_type) {
        boolean used = "0".equals(p_type) || "2".equals(p_type);
        return used;
    }

    /**
     * Returns localValue when the bean is null or its type is "0"; for any other type it returns
     * the bean's own value.
     */
    private String getSysValues(SysBean sysBean,String localValue) {
        String type = "0";
        if(sysBean!=null) {
            type = sysBean.getType();
        }
        switch (type) {
            case "0"://使用本地的热线电话，网址
               return localValue;
            case "1"://使用线上的热线电话
               return sysBean.getValue();
            default:
                return sysBean.getValue();
        }
    }

    /**
     * Called after every system-info reply, whether or not it succeeded, so a listener may find
     * the fields still empty and the getters falling back to defaults.
     */
    public interface LoadSystemInfoListener {
        void loadSysInfoFinished();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Creates the action creator on the handler's dispatcher; every request method uses it, so
        // this must run before any of them.
        mSystemFileActionCreator = new SystemFileActionCreator(mDispatcher);
    }

    @Override
    public void setProgressDialogListener(ProgressDialogListener progressDialogListener) {
        super.setProgressDialogListener(progressDialogListener);
    }

    /**
     * Receives only version replies; it stays null unless set with setHttpFinishedListener.
     */
    protected HttpFinishedListener mHttpFinishedListener;
    private LoadSystemInfoListener mLoadListener;

    /**
     * needUpdate is true only for a successful version reply whose status is not "0".
     */
    public interface HttpFinishedListener {
        //needupdate 检测更新的时候用到
        void httpFinished(String type, boolean state, boolean needUpdate, Object data);
    }

    public void setHttpFinishedListener(HttpFinishedListener httpFinishedListener) {
        mHttpFinishedListener = httpFinishedListener;
    }

    /**
     * Otto calls this for each HttpResultEvent only while this handler is registered through
     * dispatchRegisterHandler; types not listed in the switch are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object object = event.getObject();
        boolean state = event.isState();
        boolean needUpdate;
        switch (type) {
            case AT_GET_VERSION:
                // Reset first so that a failed or empty reply reports no update.
                needUpdate = false;
                LogUtil.i("version ......." + type);
                if (state && object != null) {
                    Version version = (Version) object;
                    LogUtil.i("version ......." + version.toString());
                    setVersion(version);
                    showUpdateDialog(mActivity);
                    // For example, status "1" opens the dialog and gives needUpdate true, while
                    // "0" shows nothing and gives false.
                    needUpdate = !"0".equals(version.getStatus());
                }
                if (mHttpFinishedListener != null) {
                    // The fourth argument gets the same boolean, boxed as an Object.
                    mHttpFinishedListener.httpFinished(type, state, needUpdate, needUpdate);
                }
                break;
            case AT_GET_SYSTEM_INFO_LIST:
                // On failure the fields keep their earlier values, so the getters still return
                // those or their defaults.
                if (state && object != null) {
                    List<SysBean> sysBeans = (List<SysBean>) object;
                    parseSysBenData(sysBeans);
                }
                if (mLoadListener != null) {
                    mLoadListener.loadSysInfoFinished();
                }
                break;
            case AT_REFRESH_USER_TOKEN:
                // On success the new secret is stored in preferences under "secret" and the token
                // in UserModule's local data under "token"; on failure nothing is changed.
                if (state) {
                    UserToken userToken = (UserToken) object;
                    String secret = userToken.getSecret();
                    String token = userToken.getToken();
                    LogUtil.i("refresh user token");
                    PreferencesUtil.put(mActivity, "secret", secret);
                    UserModule.getInstance().saveLocalUserData("token", token);
                }
                break;
        }
    }

    public void dispatchRegisterHandler() {
        // Registers this handler so that httpResult starts receiving events; pair it with
        // unDispatchRegisterHandler to stop delivery.
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }
    //协同浏览器打开一个页面
    public void startChrome(String url) {
        // Builds a VIEW intent for the URL and wraps it in a chooser, so the user picks which
        // browser opens it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        LogUtil.i("update url:"+url);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    public void setVersion(Version version) {
        this.mVersion = version;
    }

    //检测微信登录之后，手机号是否绑定过
    public void getIsBindPhone() {
        Log.i("123","====检测微信登录是否绑定了手机号==="+getUserId());
        // Sends the current user id with the bind-phone tag.
        mSystemFileActionCreator.getIsBindPhone(AT_GET_USER_IS_BIND_PHONE,getUserId());
    }
    public void addJpushDeviceId(String cId, int sysModel) {
        // Sends role "1" for a teacher and "2" for anyone else, together with the device id, user
        // id and the caller's sysModel.
        String role_id = "2";
        if (isTeacher()) {
            role_id = "1";
        }
        mSystemFileActionCreator.addJpushDeviceId(AT_ADD_JPUSH_DEVICEID_ID,cId,getUserId(),role_id,sysModel);
    }
}
