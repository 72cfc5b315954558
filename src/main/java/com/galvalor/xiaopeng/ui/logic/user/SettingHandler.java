/*
 * Drives the user settings screen. It sends profile, school, logout and WeChat-binding requests
 * through a UserActionCreator, tagging each request with one of the AT_ constants. It keeps the
 * values it asked to change so that later save calls can write them to UserModule. Avatar picking,
 * photo upload, and system and contact info are delegated to AvatarHandler, QiNiuUploadHandler and
 * SystemHandler. Those helpers, like the action creator, are null until initDependencies runs, and
 * registering them with the dispatcher follows dispatchRegister and unDispatchRegister.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoBean.ConversationBean;
import com.galvalor.xiaopeng.data.local.daoBean.UserBean;
import com.galvalor.xiaopeng.data.local.daoHelper.DBHelper;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SysBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengLoginPluginUtil;
import com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SettingHandler extends BaseHandler implements QiNiuUploadHandler.UploadQiNiu , UmengLoginPluginUtil.AuthLoginListener {
    /**
     * Action-type tags passed with each request so the response for each operation can be told
     * apart; each value is prefixed with the class name to keep it distinct from other handlers'
     * tags.
     */
    public static final String AT_GET_USER_DETAIL = "SettingHandler_get_user_detail";
    public static final String AT_UPDATE_PHOTO = "SettingHandler_update_photo";
    public static final String AT_LOGOUT = "SettingHandler_logout";
    public static final String AT_UPDATE_GENDER = "SettingHandler_update_gender";
    public static final String AT_UPDATE_USERNAME = "SettingHandler_update_username";
    public static final String AT_UPDATE_BIRTHDAY = "SettingHandler_update_birthday";
    public static final String AT_VERIFY_INTRODUCE = "SettingHandler_verify_introduce";
    public static final String AT_UPDATE_SCHOOL = "SettingHandler_update_school";
    public static final String AT_BIND_WECHAT = "SettingHandler_bind_weChat";

    private static final String CLASSNAME = "SettingHandler";
    /**
     * Set in initDependencies rather than the constructor because it needs mDispatcher.
     */
    private UserActionCreator mActionCreator;
    private QiNiuUploadHandler mQiNiuUploadHandler;
    private AvatarHandler mAvatarHandler;
    private SystemHandler mSystemHandler;

    /**
     * URL string returned by the last finished upload; savePhotoPath writes this value under
     * "avatar".
     */
    private String photoImage;
    /**
     * Pending values recorded by the update methods so saveUsername and saveGender write the same
     * values that were sent.
     */
    private String mUserName;
    private String mGender;
    private String officialQQ;
    private String officialQQGroup;
    private String officialTelephone;
    /**
     * Holds the number accepted by verifyIntroduce; it is returned by getIntroduceTelephone.
     */
    private String introduceTelephone;
    private boolean isDoubleData;
    private String mBindUserId;//绑定账号
    private UserModule.LoginType mBindLginType;
    private int LOGIN_TYPE_SERVER_MOBILE = 1;
    private int LOGIN_TYPE_SERVER_WECHAT = 2;

    public SettingHandler(Activity ac) {
        super(ac);
        // The login plugin is the only dependency built in the constructor, with this handler as
        // its auth listener, so it exists before initDependencies.
        mUmengLoginPluginUtil = new UmengLoginPluginUtil(mActivity);
        mUmengLoginPluginUtil.setAuthLoginListener(this);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    public void loadSystemInfo(SystemHandler.LoadSystemInfoListener listener) {
        mSystemHandler.loadSystemInfo(listener);
    }

    public String getMobile() {
        return UserModule.getInstance().getTelephone();
    }

    /**
     * 获取中文性別
     */
    public String getChinaGender() {
        return UserModule.getInstance().getCurrentUserCnGender();
    }

    public String getChinaGender(String gender) {
        return UserModule.getInstance().getCnGender(gender);
    }

    /**
     * Writes to local user data only; no request is sent from here.
     */
    public void saveUsername() {
        save("user_name", mUserName);
    }

    public void savePhotoPath() {
        save("avatar", photoImage);
    }

    public void saveGender() {
        save("gender", mGender);
    }

    /**
     * Stored in preferences under the same keys that clearInfo removes on logout.
     */
    public void saveSchool(String schoolName, String schoolCode) {
        PreferencesUtil.put(mActivity, "my_school_name", schoolName);
        PreferencesUtil.put(mActivity, "my_school_id", schoolCode);
    }

    public String getSchoolName() {
        // When no school has been saved, this returns the "设置学校" prompt instead of a name.
        String name = PreferencesUtil.getString(mActivity, "my_school_name", "设置学校");
        return name;
    }

    public String getSchoolCode() {
        String code = PreferencesUtil.getString(mActivity, "my_school_id");
        return code;
    }

    public boolean IsBindWeChat() {
        // Only a stored value of exactly 1 counts as bound; any other stored value gives false.
        int isBing = PreferencesUtil.getInt(mActivity, "my_is_bind_wechat");
        return isBing == 1;
    }

    private void save(String key, String value) {
        UserModule.getInstance().saveLocalUserData(key, value);
    }

    public void uploadPhoto(String path) {
        // A null or empty path is ignored without a dialog or message.
        if (!StringUtil.isNullOrEmpty(path)) {
            LogUtil.i("photo path:" + path);
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            startProgressDialog("上传中...");
            // The single path is wrapped in a list because the uploader takes a batch; completion
            // comes back through uploadQiNiuAllFinished.
            mQiNiuUploadHandler.uploadFileToQiNiu(list, true);
            mQiNiuUploadHandler.setUploadQiNiuListener(this);
        }
    }

    /**
     * 获用户详情
     */
    public void getUserDetail() {
        mActionCreator.getUserDetailV5(AT_GET_USER_DETAIL, getUserId());
    }

    public String getTelephone() {
        return UserModule.getInstance().getTelephone();
    }

    public boolean isNeedBindAccount() {
        return UserModule.getInstance().isNeedBindAccount();
    }

    private void updateUserPhoto(String images) {
        startProgressDialog("更新中...");
        mActionCreator.updateUserAvatar(AT_UPDATE_PHOTO, getUserId(), images);
    }

    public void updateUserGender(String gender) {
        // Remembered before the request so saveGender can later persist the same value.
        mGender = gender;
        startProgressDialog("更新中...");
        mActionCreator.updateUserGender(AT_UPDATE_GENDER, getUserId(), gender);
    }

    public void updateUserUsername(String username) {
        mUserName = username;
        startProgressDialog("更新中...");
        mActionCreator.updateUserName(AT_UPDATE_USERNAME, getUserId(), username);
    }

    public void updateUserBirthday(String birthday) {
        startProgressDialog("更新中...");
        mActionCreator.updateUserAge(AT_UPDATE_BIRTHDAY, getUserId(), birthday);
    }

    public void updateUserSchool(String schoolId) {
        startProgressDialog("更新中...");
        mActionCreator.updateUserSchool(AT_UPDATE_SCHOOL, getUserId(), schoolId);
    }

    public String getIntroduceTelephone() {
        return introduceTelephone;
    }

    public void verifyIntroduce(String introduce) {
        // An invalid mobile number only shows a toast, and no request is made.
        if (!ToolsUtil.isMobileNo(introduce)) {
            toast("请填写正确的手机号");
        } else {
            startProgressDialog();
            // Stored before the check is sent, so it reflects the last number submitted and not
            // necessarily one the server accepted.
            introduceTelephone = introduce;
            mActionCreator.checkIntroduce(AT_VERIFY_INTRODUCE, introduce);
        }
    }

    public void startBindAccountActivity(boolean doubleData) {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        // The "tag" extra separates this launch (4) from the password-change launch (3);
        // "doubleData" is passed through unchanged.
        intent.putExtra("tag", 4);
        intent.putExtra("doubleData", doubleData);
        startActivity(intent);
    }

    public void startModifyPasswordActivity() {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        intent.putExtra("tag", 3);
        startActivity(intent);
    }

    public void logOut() {
        mActionCreator.logout(AT_LOGOUT, getUserId(), UserModule.getInstance().getRoleID());
    }

    /**
     * Resets the app to a logged-out state. It clears the user module, Glide caches, the cache
     * centre, the local database and the per-user preference keys, in that order.
     */
    public void clearInfo() {
        finishedActivity();
        UserModule.getInstance().clearUserModule();
        // clearMemory runs on the calling thread, while the disk cache is cleared on a separate
        // thread.
        Glide.get(mActivity).clearMemory();
        clearDiskCache();
        CacheCenterUtils.clear();
        clearDb();
        PreferencesUtil.remove(mActivity, "my_school_name");
        PreferencesUtil.remove(mActivity, "my_school_id");
        PreferencesUtil.remove(mActivity, "my_vip_name");
        PreferencesUtil.remove(mActivity, "my_expiry_time");
        PreferencesUtil.remove(mActivity, "my_is_vip");
        PreferencesUtil.remove(mActivity, "my_birthday");
        PreferencesUtil.remove(mActivity, "my_sex");
        PreferencesUtil.remove(mActivity, "my_is_bind_wechat");
        PreferencesUtil.remove(mActivity, "my_is_bind_mobile");
        PreferencesUtil.remove(mActivity, "is_bind_phone");
        PreferencesUtil.remove(mActivity, "checkIn");
        Intent intent = new Intent(mActivity, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back cannot return
        // to screens of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 清除数据库
     */
    private void clearDb() {
        // Deletes every row of eight entity tables; UI screens that are still open are not
        // refreshed by this.
        DBHelper.getInstance().deleteAll(ClassBean.class);
        DBHelper.getInstance().deleteAll(ConversationBean.class);
        DBHelper.getInstance().deleteAll(UserBean.class);
        DBHelper.getInstance().deleteAll(Group.class);
        DBHelper.getInstance().deleteAll(GroupMember.class);
        DBHelper.getInstance().deleteAll(Student.class);
        DBHelper.getInstance().deleteAll(StudentScore.class);
        DBHelper.getInstance().deleteAll(Subject.class);
    }

    private void finishedActivity() {
    }

    /**
     * 清空缓存文件
     */
    private void clearDiskCache() {
        // Glide's clearDiskCache must not run on the main thread, hence the plain background
        // thread; clearInfo does not wait for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(mActivity).clearDiskCache();
            }
        }).start();
    }

    public String getSwitchRoleBtnString() {
        return isTeacher() ? "切换家长" : "切换老师";
    }

    public String getSwitchRoleId() {
        // Returns the id of the opposite role: a teacher gets "2" and anyone else gets "1",
        // matching the button label from getSwitchRoleBtnString.
        return isTeacher() ? "2" : "1";
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
        mQiNiuUploadHandler = new QiNiuUploadHandler();
        mAvatarHandler = new AvatarHandler(mActivity);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The upload and system sub-handlers are registered along with this handler;
        // unDispatchRegister releases them in the same way, so the two calls must stay paired.
        mQiNiuUploadHandler.dispatchRegisterHandler();
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mQiNiuUploadHandler.unDispatchRegisterHandler();
        mSystemHandler.unDispatchRegisterHandler();
    }

    private UmengLoginPluginUtil mUmengLoginPluginUtil;

    public String getUmengString() {
        // Chooses a role-specific analytics event id: "TE_PERSONAL_AC" for teachers,
        // "PA_PERSONAL_AC" otherwise.
        return isTeacher() ? "TE_PERSONAL_AC" : "PA_PERSONAL_AC";
    }

    public void setImageToHeadView(Intent intent) {
        mAvatarHandler.setImageToHeadView(intent);
    }

    public void cropRawPhoto(Uri data) {
        mAvatarHandler.cropPhoto(data);
    }

    public boolean hasSdcard() {
        return mAvatarHandler.hasSdcard();
    }

    public void cropCameraRawPhoto() {
        mAvatarHandler.cropCameraRawPhoto();
    }

    public File getAvatarFile() {
        return mAvatarHandler.getAvatarFile();
    }

    public Bitmap getAvatarBitmap() {
        return mAvatarHandler.getAvatarBitmap();
    }

    /**
     * 动态底部弹出提示框
     */
    public void startUploadPhotoDialog() {
        mAvatarHandler.startAvatarDialog();
    }

    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent);
    }

    public void startAboutUsActivity() {
        startIdsActivity(new Intent(mActivity, AboutUsActivity.class));
    }

    public void startSettingActivity() {
        startIdsActivity(new Intent(mActivity, SettingActivity.class));
    }

    public void parseSysData(List<SysBean> beans) {
        mSystemHandler.parseSysBenData(beans);
    }

    public void parseOfficialListData(List<SysBean> beans) {
        // Maps config ids to fields: "1" is the QQ group, "2" the telephone and "13" the QQ
        // number. Other ids are skipped, and a repeated id overwrites the earlier value.
        for (SysBean bean : beans) {
            String id = bean.getSys_config_id();
            if (id.equals("1")) {
                officialQQGroup = bean.getValue();
            } else if (id.equals("2")) {
                officialTelephone = bean.getValue();
            } else if (id.equals("13")) {
                officialQQ = bean.getValue();
            }
        }
    }

    public String getOfficialQQ() {
        // These getters read from SystemHandler, whose data comes through parseSysData, not from
        // the fields filled by parseOfficialListData.
        return mSystemHandler.getQQOfficial();
    }

    public String getOfficialQQGroup() {
        return mSystemHandler.getQQGroupNum();
    }

    public String getOfficialQQkey() {
        return mSystemHandler.getQQGroupKey();
    }

    public String getOfficialTelephone() {
        return mSystemHandler.getTelephone();
    }

    public void joinQQ() {
        String qq = getOfficialQQ();
        // The QQ number from SystemHandler is appended as the uin of a QQ chat deep link.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean joinQQGroup() {
        String key = getOfficialQQkey();
        Intent intent = new Intent();
        // The group key is appended to a percent-encoded QQ group QR URL that is nested inside the
        // mqqopensdkapi deep link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void uploadQiNiuAllFinished(String images) {
        // The returned image string is stored before sending the avatar update, so savePhotoPath
        // can persist the same value.
        photoImage = images;
        updateUserPhoto(photoImage);
    }

    /**
     * 绑定微信
     */
    public void bindWeChat() {
        mUmengLoginPluginUtil.oAuthweChat();
    }

    @Override
    public void authLogin(UserModule.LoginType platform, int state, Map<String, String> map) {
        // only the keys are logged, the values hold the authorization tokens
        if (state == 0 && platform == UserModule.LoginType.WeChat) {
            LogUtil.e("wechat login data:" + (map == null ? null : map.keySet()));
            dealWeChat(map);
        }
        LogUtil.e(state + ";login data:" + (map == null ? null : map.keySet()));
    }

    private void dealWeChat(Map<String, String> map) {
        startProgressDialog("绑定中...");
        // Binds to the current user id with login type 1.
        bindWeChat(map, getUserId(), 1);
    }

    /**
     * 绑定微信接口
     */
    public void bindWeChat(Map<String, String> map, String data_id, int userLoginType) {
        // Records the target id and login type for this bind before the request is sent.
        mBindUserId = data_id;
        mBindLginType = UserModule.LoginType.Mobile;
        // Copies every entry of the auth map into a JSON object as string properties; an empty map
        // sends an empty object.
        Iterator<String> iterator = map.keySet().iterator();
        JsonObject object = new JsonObject();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = map.get(key);
            object.addProperty(key, value);
        }
        Log.i("wwwwwww", "====" + map.keySet());
        mActionCreator.bindWeChat(AT_BIND_WECHAT, getUserId(), object, data_id, userLoginType);
    }

    public void hasBindDoubleData(boolean isDoubleData) {
        this.isDoubleData = isDoubleData;
    }

    public void startSelectSchoolActivity() {
        Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
        // Request code 101 identifies the school-selection result when it returns to the activity.
        startIdsActivityForResult(intent, 101);
    }
}
