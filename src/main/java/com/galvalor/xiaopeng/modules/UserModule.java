/*
 * Keeps one shared record of the signed-in user (login type, role, profile fields, token, device
 * id and the teacher's current class) in fields mirrored to SharedPreferences through
 * PreferencesUtil. Writes go through saveLocalUserData and reads through loadLocalUserStringData;
 * both switch on the preference key, so a single call updates the matching field as well as the
 * stored value. init(Context) must run before getInstance; construction loads the login type
 * first, because isLogin and everything gated on it read that field. Any avatar URL change posts a
 * message to the main looper, which starts a Glide load that later fills mSelfDrawable.
 */
package com.galvalor.xiaopeng.modules;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.cache.glide.BitmapCircleTransformation;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.InstallationID;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the current user's data and keeps it in the preferences.
 */
public class UserModule {
    /**
     * Set once by init and then returned by getInstance; the first Context passed in is the one
     * every later preference read and write uses.
     */
    private static UserModule instance = null;

    /**
     * Preference keys used by more than one method, so the save and load switches stay in step
     * with the stored names.
     */
    private final String LOGIN_TYPE = "login_type";
    private final String VERSION_KEY = "version_key";
    private final String DEVICE_ID = "device_id";
    private final String IS_TEST = "isTest";
    /**
     * Set to true whenever user_name or avatar is loaded from preferences; nothing in this class
     * sets it back to false.
     */
    private boolean isInfoChanged = false;

    private Context mContext = null;
    private String mUserId = null;
    private String mUserName = null;
    private String mTelephone = null;
    private String mGender = null;
    private String mAvatarUrl = null;
    private String mInviteCode = null;
    private String mToken = null;
    private String mDeviceId = null;
    private LoginType mLoginType = null;
    private String mRoleId = null;
    /**
     * Circular 40x40 avatar produced by downAvatar; it stays null until the Glide callback runs.
     */
    private Drawable mSelfDrawable = null;

    private String mClassID; //老师的（当前班级ID）
    private String mClassName; //老师的（当前班级）

    private String mSubID;
    private String mSubName;

    private String mClassIcon;
    private String mGrade;
    private String mSchoolName;
    private String mParentPrdfix;
    private String mTeacherPrdfix;
    private String mClsaaCreateBy;

    //自己班级信息
    public boolean saveClassInfo(ClassAndSchool.ClassInfoBean classInfoBean){
        // The subject id decides whether anything changes. For example, with mSubID "7" and an
        // incoming id "7" the method returns false and writes nothing; with "8" every class field
        // is replaced and persisted. After logout clears mSubID to null, any incoming id counts as
        // new.
        boolean flag = !classInfoBean.getClass_subject_id().equals(mSubID);
        if(flag){
            mClassID = classInfoBean.getClass_id();
            mClassName = classInfoBean.getName();
            mSubID = classInfoBean.getClass_subject_id();
            mSubName = classInfoBean.getSub_name();
            mClassIcon = classInfoBean.getIcon();
            mGrade = classInfoBean.getGrade();
            mSchoolName = classInfoBean.getSchool_name();
            mParentPrdfix = classInfoBean.getParent_prdfix();
            mTeacherPrdfix = classInfoBean.getTeacher_prdfix();
            mClsaaCreateBy = classInfoBean.getClass_create_by();
            //做持久化
            saveLocalUserData("class_id", mClassID);
            // Each value also goes to preferences under its own key, which initClassInfo reads
            // back on the next start. Null or empty values are skipped by saveLocalUserData, so
            // earlier stored values survive for those keys.
            saveLocalUserData("class_name", mClassName);
            saveLocalUserData("class_subject_id",mSubID);
            saveLocalUserData("subject_name",mSubName);
            saveLocalUserData("icon_class",mClassIcon);
            saveLocalUserData("grade",mGrade);
            saveLocalUserData("school_name",mSchoolName);
            saveLocalUserData("parent_prdfix",mParentPrdfix);
            saveLocalUserData("teacher_prdfix",mTeacherPrdfix);
            saveLocalUserData("class_cerat_by",mClsaaCreateBy);
        }
        // True only when the subject id differed and the class fields were replaced.
        return flag;
    }

    public String getCurClassID() {
        return mClassID;
    }

    public void setCurClassID(String classID) {
        this.mClassID = classID;
    }

    public String getCurClassName() {
        return mClassName;
    }

    public String getCurSubID() {
        return mSubID;
    }

    public String getCurSubName() {
        return mSubName;
    }

    public String getmClassIcon() {
        return mClassIcon;
    }

    public String getmGrade() {
        return mGrade;
    }

    public String getmSchoolName() {
        return mSchoolName;
    }

    public String getmParentPrdfix() {
        return mParentPrdfix;
    }

    public String getmTeacherPrdfix() {
        return mTeacherPrdfix;
    }

    public String getClsaaCreateBy() {
        return mClsaaCreateBy;
    }

    /**
     * 初始化班级信息
     */
    private void initClassInfo(){
        // Restores the class fields written by saveClassInfo, using the same keys. The constructor
        // calls this only for teachers.
        mClassID = loadLocalUserStringData("class_id");
        mClassName = loadLocalUserStringData("class_name");
        mSubID = loadLocalUserStringData("class_subject_id");
        mSubName = loadLocalUserStringData("subject_name");
        mClassIcon = loadLocalUserStringData("icon_class");
        mGrade = loadLocalUserStringData("grade");
        mSchoolName = loadLocalUserStringData("school_name");
        mParentPrdfix = loadLocalUserStringData("parent_prdfix");
        mTeacherPrdfix = loadLocalUserStringData("teacher_prdfix");
        mClsaaCreateBy = loadLocalUserStringData("class_cerat_by");
    }
    /**
     * 初始化孩子信息
     */
    private void initChildInfo(){
    }

    private void initBasicInfo(Context context) {
        // The stored flag records whether the saved login came from a test build; getPrBoolean
        // reports false when the flag was never written. A mismatch with the current build clears
        // the saved user, so data from the other kind of build is not reused.
        boolean isTest = this.getPrBoolean(IS_TEST);
        if (isTest != this.isCurrentTestVersion()) {
            clearUserModule();
        }
        // These calls are made for their side effect: loadLocalUserStringData fills mLoginType and
        // mToken. The login type has to come first, because isLogin below reads it.
        loadLocalUserStringData(LOGIN_TYPE);
        loadLocalUserStringData("token");
        loadRoleType();
        // Reads the stored device id, or creates it from InstallationID and stores it on first
        // run.
        String phone_device_id = this.initDeviceId();
        LogUtil.d("phone device id:" + phone_device_id);
        // Profile fields are restored only for a logged-in type. Loading "avatar" also posts the
        // avatar download.
        if (this.isLogin()) {
            loadLocalUserStringData("user_id");
            loadLocalUserStringData("gender");
            loadLocalUserStringData("user_name");
            loadLocalUserStringData("telephone");
            loadLocalUserStringData("avatar");
            loadLocalUserStringData("inviteCode");
        }
    }

    private boolean getPrBoolean(final String key) {
        // Missing keys fall back to false.
        return (boolean) PreferencesUtil.get(mContext, key, false);
    }

    private UserModule(Context context) {
        // mContext must be set before initBasicInfo, since every preference read goes through it.
        mContext = context;
        this.initBasicInfo(context);
        // The role comes from the app_role_id resource (set in initBasicInfo via loadRoleType), so
        // the app build decides whether class info or child info is loaded.
        if (isTeacher()) {
            initClassInfo();
        } else {
            initChildInfo();
        }
    }

    /**
     * Creates the single instance on the first call.
     *
     * @return UserModule
     */
    public static UserModule init(Context context) {
        // Later calls return the existing instance and ignore the Context they pass.
        if (instance == null) {
            instance = new UserModule(context);
        }
        return instance;
    }

    public static UserModule getInstance() {
        // Fails loudly when init has not run yet, rather than handing back null.
        if (instance == null) {
            throw new RuntimeException("user module init failure!");
        }

        return instance;
    }

    /**
     * whether the account still has no telephone bound
     *
     * @return boolean
     */
    public boolean isNeedBindAccount() {
        // True when no telephone is held, whether it is null or empty.
        return StringUtil.isNullOrEmpty(this.getTelephone());
    }


    public String getAvatarUrl() {
        // An empty URL is replaced by a relative default path and stored in the field, so later
        // getAvatar calls see a non-empty URL.
        if (StringUtil.isNullOrEmpty(mAvatarUrl)) {
            mAvatarUrl = "/uploads/avatar/default.png";
        }
        return mAvatarUrl;
    }

    public Drawable getAvatar() {
        Drawable draw = null;
        // Logged-out users always get the bundled default drawable.
        if (!isLogin()) {
            draw = ContextCompat.getDrawable(mContext, R.drawable.ic_default_avatar_circle_white_36dp);
        } else {
            // Posts a download while no drawable has arrived yet. The default drawable is returned
            // meanwhile, so repeated calls before the load completes each post another download.
            if (mSelfDrawable == null && !StringUtil.isNullOrEmpty(mAvatarUrl)) {
                setUIThreadHandler(DOWN_AVATAR);
            }
            if (mSelfDrawable != null) {
                draw = mSelfDrawable;
            } else {
                draw = ContextCompat.getDrawable(mContext, R.drawable.ic_default_avatar_circle_white_36dp);
            }
        }
        return draw;
    }

    public boolean isLogin() {
        // Delegates to the enum constant; only Mobile, WeChat and QQ report true.
        return mLoginType.isLogin();
    }

    public boolean isTeacher() {
        // Role "1" is treated as teacher; any other value, for example "2" after switchRole, is
        // not.
        return "1".equals(this.getRoleID());
    }

    public String getRoleID() {
        // Falls back to the resource role when the field is empty.
        if (StringUtil.isNullOrEmpty(mRoleId)) {
            return loadRoleType();
        }
        return mRoleId;
    }


    public String getLoginType() {
        return mLoginType.getName();
    }

    public boolean isMobileLogin() {
        return mLoginType == LoginType.Mobile;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserToken() {
        return mToken;
    }


    public String getUserName() {
        // Stores the display form back into mUserName, so the default label or masked phone text
        // replaces the raw value.
        mUserName = getUserName(mUserName);
        return mUserName;
    }

    public void setmUserName(String u) {
        mUserName = u;
    }

    public void setmAvatarUrl(String url) {
        // Converts through ImageUtil.getUrl but neither persists the URL nor starts a download, so
        // mSelfDrawable keeps any earlier image.
        mAvatarUrl = getAvatarUrl(url);
    }

    public boolean isCurrentTestVersion() {
        // Tests whether a fixed API address literal contains "test". The result is stored as the
        // IS_TEST flag and compared against it at startup.
        return "http://api.example".contains("test");
    }

    public String getUserName(String name) {
        String username;
        // Null or "" gives a fixed teacher or parent label chosen by isTeacher.
        if (name == null || "".equals(name)) {
            username = this.isTeacher() ? "校朋老师" : "校朋家长";
        } else {
            username = name;
            // A name that ToolsUtil treats as a mobile number is masked: a teacher or parent
            // prefix is joined with whatever ToolsUtil.getTelephoneLastThree returns for it.
            if (ToolsUtil.isMobileNo(name)) {
                username = (this.isTeacher() ? "好老师尾号" : "好家长尾号")
                        + ToolsUtil.getTelephoneLastThree(name);
            }
        }
        return username;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public String getGender() {
        return mGender;
    }

    public String getCurrentUserCnGender() {
        return this.getCnGender(this.getGender());
    }

    public String getCnGender(final String gender) {
        // Only "1" maps to the first label; any other value, including null, maps to the second.
        return "1".equals(gender) ? "男" : "女";
    }

    public String getInviteCode() {
        return mInviteCode;
    }

    public String getDeviceId() {
        // Regenerates or reloads the id when the field is empty.
        if (StringUtil.isNullOrEmpty(mDeviceId)) {
            return this.initDeviceId();
        }
        return mDeviceId;
    }

    private String initDeviceId() {
        // A stored id wins, so the value stays stable across launches once written.
        mDeviceId = this.loadLocalUserStringData(DEVICE_ID);
        if (StringUtil.isNullOrEmpty(mDeviceId)) {
            // Called only when nothing is stored; the new id is persisted straight away.
            mDeviceId = InstallationID.id(mContext);
            this.saveLocalUserData(DEVICE_ID, mDeviceId);
        }
        LogUtil.i("installation id:" + mDeviceId);

        return mDeviceId;
    }

    public Map<String, String> getBindAccountInfo() {
        // Returns null once a telephone is bound, since there is nothing to bind.
        if (!this.isNeedBindAccount()) {
            return null;
        }

        // QQ sends one id and WeChat sends two; for Mobile or UnLogin the map comes back empty.
        Map<String, String> params = new HashMap<>(3);
        if (mLoginType.equals(LoginType.QQ)) {
            String openId = PreferencesUtil.getString(mContext, "qq_id");
            params.put("qq_id", openId);
        } else if (mLoginType.equals(LoginType.WeChat)) {
            String openId = PreferencesUtil.getString(mContext, "app_openid");
            String unionId = PreferencesUtil.getString(mContext,
                    "unionid");
            params.put("app_openid", openId);
            params.put("unionid", unionId);
        }

        return params;
    }

    public void initPhoneRegisterUser(String telephone, String user_id, String avatarUrl) {
        // The login type is saved first, which switches mLoginType to Mobile before the other
        // fields are written.
        saveLocalUserData(LOGIN_TYPE, LoginType.Mobile.getName());
        saveLocalUserData("telephone", telephone);
        saveLocalUserData("user_id", user_id);
        saveLocalUserData("avatar", avatarUrl);
        // saveLocalUserData ignores the passed role and reloads it from the resource, then stores
        // the passed value.
        saveLocalUserData("role_id", this.loadRoleType());
    }

    public void storeOAuthUserData(final Map<String, String> map, LoginType type) {
        LogUtil.d("user module login type:" + type + ";map:" + map);
        String openid, unionid;
        // Stores only the open ids for the given provider. Other login types save no id, and the
        // login type itself is not written here.
        switch (type) {
            case QQ:
                openid = map.get("qq_id");
                this.saveLocalUserData("qq_id", openid);
                LogUtil.d("user module qq login openid:" + openid);
                break;
            case WeChat:
                openid = map.get("app_openid");
                unionid = map.get("unionid");
                this.saveLocalUserData("app_openid", openid);
                this.saveLocalUserData("unionid", unionid);
                LogUtil.d("user module wechat login openid:" + openid + ";unionid:" + unionid);
                break;
        }

        //avatar
        this.saveLocalUserData("avatar", map.get("tp_avatar"));

        // Records which kind of build wrote this login, for the startup comparison in
        // initBasicInfo.
        this.savePrBoolean(IS_TEST, this.isCurrentTestVersion());
    }

    public void storeLoginUserData(final UserLogin user, LoginType type) {

        LogUtil.i("login user:" + user.toString() + ";login type:" + type.getName() + ";isLogin:" + type.isLogin());
        // token and secret start as null and are never assigned from the user object.
        String userId = user.getUserId(), userName = user.getUsername(),
                telephone = user.getTelephone(), introducer = user.getIntroducer(),
                token = null, secret = null, headPic = user.getAvatar(),
                gender = user.getGender();
        // Written first so that mLoginType is already updated when the remaining fields are saved.
        this.saveLocalUserData(LOGIN_TYPE, type.getName());

        this.saveLocalUserData("user_id", userId);
        this.saveLocalUserData("telephone", telephone);
        this.saveLocalUserData("user_name", userName);
        this.saveLocalUserData("inviteCode", introducer);
        // Resets mRoleId from the resource; the role is not taken from the login response.
        this.loadRoleType();
        this.saveLocalUserData("avatar", headPic);
        this.saveLocalUserData("gender", gender);
        // Both values are null, so these saves log and return early, leaving any previously stored
        // token or secret untouched.
        this.saveLocalUserData("token", token);
        this.saveLocalUserData("secret", secret);

        // Marks the login as coming from this kind of build, as storeOAuthUserData does.
        this.savePrBoolean(IS_TEST, this.isCurrentTestVersion());
    }

    private void savePrBoolean(final String key, final boolean value) {
        PreferencesUtil.put(mContext, key, value);
    }

    private String getAvatarUrl(String photo) {
        // Delegates URL building to ImageUtil; the raw stored value is passed in unchanged.
        return ImageUtil.getUrl(photo);
    }

    public int loadLocalUserIntData(final String key) {
        // The value for a missing key is whatever PreferencesUtil.getInt uses as its default.
        int values = PreferencesUtil.getInt(mContext, key);
        return values;
    }

    public String loadLocalUserStringData(final String key) {
        String values = PreferencesUtil.getString(mContext, key);
        // Keys without a case here (class keys, unionid, secret, qq_id) are returned without
        // touching any field.
        switch (key) {
            case "user_id":
                mUserId = values;
                break;
            case "user_name":
                // Loading marks the info as changed even when the stored value equals the field.
                isInfoChanged = true;
                mUserName = values;
                break;
            case "telephone":
                mTelephone = values;
                break;
            case "gender":
                mGender = values;
                break;
            case "avatar":
                isInfoChanged = true;
                // The stored value is converted to a full URL before the download is posted.
                mAvatarUrl = getAvatarUrl(values);
                setUIThreadHandler(DOWN_AVATAR);
                break;
            case "role_id":
                mRoleId = values;
                break;
            case "token":
                mToken = values;
                break;
            case LOGIN_TYPE:
                LogUtil.i("load user login type:" + values);
                // An empty stored value means logged out; otherwise the stored code is looked up
                // through LoginType.valueFor.
                mLoginType = StringUtil.isNullOrEmpty(values) ? LoginType.UnLogin : LoginType.valueFor(values);
                LogUtil.d("load user login type:" + mLoginType);
                break;
            case "inviteCode":
                mInviteCode = values;
                break;
        }
        return values;
    }

    public String getWeChatUnionid() {
        // Reads through the loader; "unionid" has no case there, so only the stored string is
        // returned.
        return loadLocalUserStringData("unionid");
    }

    public boolean isUserInfoChanged() {
        // Reports the flag raised by the loads of user_name or avatar.
        return isInfoChanged;
    }

    private String loadRoleType() {
        // The role always comes from the app_role_id string resource, replacing any value held in
        // memory.
        mRoleId = mContext.getString(R.string.app_role_id);
        return mRoleId;
    }

    public boolean isFirstUsed() {
        // Compares the installed version code with the last one stored. For example, stored 5 and
        // installed 6 gives true and stores 6, so a second call gives false.
        int vc = ToolsUtil.getVersionCode(mContext);
        int old = this.loadLocalUserIntData(VERSION_KEY);
        boolean flag = vc > old;
        if (flag) {
            this.saveLocalUserData(VERSION_KEY, vc);
        }

        return flag;
    }

    private void saveLocalUserData(final String key, final int values) {
        // Int overload used only for the version code; unlike the String overload it does no key
        // dispatch or empty check.
        PreferencesUtil.put(mContext, key, values);
    }

    public void switchRole() {
        // Flips the in-memory role between "1" and "2" only; nothing is persisted, and
        // loadRoleType resets it from the resource.
        mRoleId = this.isTeacher() ? "2" : "1";
    }

    public void saveLocalUserData(final String key, final String values) {
        // Null or empty values are logged and dropped: neither the field nor the preference
        // changes, and the stored value is not removed.
        if (StringUtil.isNullOrEmpty(values)) {
            LogUtil.e("login user saveLocalUserData :" + key + ";values:" + values);
            return;
        }

        switch (key) {
            case "user_id":
                mUserId = values;
                break;
            case "user_name":
                mUserName = values;
                break;
            case "telephone":
                mTelephone = values;
                break;
            case "gender":
                mGender = values;
                break;
            case "role_id":
                // Unlike the other keys, the field is refreshed from the resource, while the value
                // written below is the one passed in.
                mRoleId = this.loadRoleType();
                break;
            case "avatar":
                mAvatarUrl = getAvatarUrl(values);
                // Every avatar save posts a download, which replaces mSelfDrawable when it
                // finishes.
                setUIThreadHandler(DOWN_AVATAR);
                break;
            case "token":
                mToken = values;
                break;
            case LOGIN_TYPE:
                mLoginType = LoginType.valueFor(values);
                break;
            case "inviteCode":
                mInviteCode = values;
                break;
        }
        // The preference write runs for every non-empty key, including keys with no matching
        // field, such as the class keys.
        PreferencesUtil.put(mContext, key, values);
        LogUtil.d("login user saveLocalUserData success:" + key + ";values:" + values);
    }

    public void clearUserModule() {
        // The role is restored from the resource before the stored user data is cleared.
        mRoleId = this.loadRoleType();
        this.logoutClearPreferences();
    }

    private void logoutClearPreferences() {
        // Each field is reset and its preference removed in pairs. mGender and mAvatarUrl keep
        // their in-memory values; only their stored entries go.
        mTelephone = null;
        this.removePreference("telephone");
        mUserId = null;
        this.removePreference("user_id");
        mUserName = null;
        this.removePreference("user_name");
        this.removePreference("gender");
        mLoginType = LoginType.UnLogin;
        this.removePreference(LOGIN_TYPE);
        // Dropping the drawable makes getAvatar fall back to the default image.
        mSelfDrawable = null;
        this.removePreference("avatar");
        mToken = null;
        this.removePreference("token");
        mInviteCode = null;
        this.removePreference("inviteCode");
        // Clearing the subject id means the next saveClassInfo call with a non-null id will
        // persist the class again.
        mSubID = null;
        this.removePreference("class_subject_id");
    }

    private void removePreference(final String key) {
        PreferencesUtil.remove(mContext, key);
    }

    private void downAvatar() {
        // Without a URL there is nothing to load, so mSelfDrawable stays as it is.
        if (StringUtil.isNullOrEmpty(mAvatarUrl)) {
            LogUtil.d("user no avatar url");
            return;
        }
        LogUtil.i("user avatar thread:" + Thread.currentThread() + ";url:" + mAvatarUrl);

        // The request is resized to 40x40 and cropped to a circle, and the disk cache keeps the
        // transformed result rather than the source image.
        final int photoSizeW = 40, photoSizeH = 40;
        SimpleTarget target = new SimpleTarget<Drawable>(photoSizeW, photoSizeH) {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mSelfDrawable = resource;
            }
        };

        // Glide's into() has to be called on the main thread, which is why this method is reached
        // only through the main-looper handler.
        Glide.with(mContext).load(mAvatarUrl)
                .transform(new BitmapCircleTransformation(mContext))
                .priority(Priority.HIGH).override(photoSizeW, photoSizeH)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(target);
    }

    /**
     * Message code that setUIThreadHandler maps to downAvatar.
     */
    private final int DOWN_AVATAR = 1;

    public void setUIThreadHandler(int setWhat){
        //ui thread handler
        Handler mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    case DOWN_AVATAR:
                        downAvatar();
                        break;
                    default:
                        break;
                }
            }
        };
        // Only DOWN_AVATAR has an effect; any other code is received and ignored.
        mHandler.sendEmptyMessage(setWhat);
    }

    public enum LoginType {
        /**
         * The string passed to each constant is the code stored under LOGIN_TYPE: "0" means logged
         * out, and "1" to "3" are login types.
         */
        UnLogin("0") {
            @Override
            public String getName() {
                return UnLogin.name;
            }

            @Override
            public boolean isLogin() {
                return false;
            }
        }, Mobile("1") {
            @Override
            public boolean isLogin() {
                return true;
            }
        }, WeChat("2") {
            @Override
            public boolean isLogin() {
                return true;
            }
        }, QQ("3") {
            @Override
            public boolean isLogin() {
                return true;
            }
        };

        /**
         * Maps stored codes to constants so that valueFor can turn a preference value back into a
         * login type.
         */
        private static final Map<String, LoginType> map;

        static {
            // Filled once when the enum class initializes, after every constant exists.
            map = new HashMap<>();
            LoginType[] types = LoginType.values();
            for (LoginType en : types) {
                map.put(en.name, en);
            }
        }

        /**
         * The stored code, not the Java constant name; name() would return "Mobile" rather than
         * "1".
         */
        private String name;

        LoginType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the code getName reports for that constant; the lookup map keeps the codes
         * captured at class initialization.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Default for constants that do not override it; only UnLogin keeps false.
         */
        public boolean isLogin() {
            return false;
        }

        public static LoginType valueFor(String name) {
            // An unknown code, for example "9", yields null rather than UnLogin.
            return map.get(name);
        }
    }

}
