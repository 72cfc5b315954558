/*
 * Holds the logic behind the personal-information page and forwards most work to helpers that
 * initDependencies creates: an action creator for server requests, an upload handler, an avatar
 * handler and a system-info handler. Server requests only fire actions tagged with the AT_
 * constants, so results come back through the dispatcher and not as return values. Profile fields
 * and a daily check-in time are kept in preferences, read back through the getters below. Other
 * methods start activities, contact official support and, in clearInfo, wipe caches and the local
 * database. initDependencies has to run before any delegating method, and
 * dispatchRegister/unDispatchRegister pair the helper registrations with this handler's own.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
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
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.models.bean.UserDetail;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.common.GoodsListActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.IncomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipWebActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * "个人信息" Page Logic
 */
public class PersonalHandler extends BaseHandler implements QiNiuUploadHandler.UploadQiNiu {

    /**
     * Prefixing each action tag with the class name keeps tags with the same suffix apart, e.g.
     * AT_GET_USER_DETAIL is "PersonalHandler_get_user_detail" here and
     * "PhotoEditHandler_get_user_detail" in the photo handler.
     */
    private static final String CLASSNAME = "PersonalHandler";

    public static final String AT_UPDATE_GENDER = CLASSNAME + "_update_gender";
    public static final String AT_GET_USER_ACCOUNT = CLASSNAME + "_get_user_account";
    public static final String AT_GET_USER_DETAIL = CLASSNAME + "_get_user_detail";
    public static final String AT_UPDATE_ROLE = CLASSNAME + "_update_role";
    public static final String AT_GET_CHILD_SUBSCRIBE_STATUS_LIST = CLASSNAME + "_get_child_subscribe_status_list";
    public static final String AT_VERIFY_INTRODUCE = CLASSNAME + "_verify_introduce";
    public static final String AT_GET_USER_CHECK_IN = CLASSNAME + "_get_user_check_in";
    public static final String AT_CHECK_USER_BASE_DATA = CLASSNAME + "_get_check_user_base_data";
    public static final String AT_OBTAIN_RED_PACKET = CLASSNAME + "_obtain_ren_packet";

    /**
     * Created in initDependencies; every method that delegates to it fails with a
     * NullPointerException if called before that.
     */
    private QiNiuUploadHandler mQiNiuUploadHandler;
    private UserActionCreator mActionCreator;

    private AvatarHandler mAvatarHandler;
    private SystemHandler mSystemHandler;
    /**
     * Set only by uploadQiNiuAllFinished, so getUploadPhotoPath returns null until an upload has
     * completed.
     */
    private String photoImage;


    //官方key
    private String officialQQGroup; //qq群号
    private String officialQQ; //qq
    private String officialTelephone; //官方电话


    public PersonalHandler(Activity act) {
        super(act);
    }

    public PersonalHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent in) {
        return in;
    }

    /**
     * 外部载入系统信息
     */
    public void loadSystemInfo(SystemHandler.LoadSystemInfoListener listener) {
        // Delegates to the system handler, so the listener only fires once that handler has been
        // registered through dispatchRegister.
        mSystemHandler.loadSystemInfo(listener);
    }

    public String getUploadPhotoPath() {
        return photoImage;
    }

    /**
     * 获取当前用户的中文性别
     */
    public String getChinaGender() {
        return UserModule.getInstance().getCurrentUserCnGender();
    }

    public String getChinaGender(String gender) {
        return UserModule.getInstance().getCnGender(gender);
    }

    /**
     * 性别保存
     * @param gender
     */
    public void setGender(String gender) {
        UserModule.getInstance().saveLocalUserData("gender",gender);
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(final File photoFile) {
        String path = photoFile.getPath();
        // File.getPath is empty only for a File built from an empty path; then no dialog is shown
        // and nothing is uploaded.
        if (!StringUtil.isNullOrEmpty(path)) {
            LogUtil.i("photo path:" + path);
            ArrayList<String> photoList = new ArrayList<>();
            photoList.add(path);
            startProgressDialog("上传中...");
            // The progress dialog opens before the upload, and the result reaches this object
            // through uploadQiNiuAllFinished because it registers itself as the listener.
            mQiNiuUploadHandler.uploadFileToQiNiu(photoList,true);
            mQiNiuUploadHandler.setUploadQiNiuListener(this);
        }
    }

    public void getUserDetail() {
        // The user details are not returned here; they arrive through the dispatcher under
        // AT_GET_USER_DETAIL.
        mActionCreator.getUserDetailV5(AT_GET_USER_DETAIL, getUserId());
    }

    /**
     * 保存数据
     * @param bind
     */
    public void saveUserInfo(UserBind bind) {
        // Each field goes under its own "my_" key; getSchoolName, getVipName and getVipTime later
        // read "my_school_name", "my_vip_name" and "my_expiry_time" back.
        PreferencesUtil.put(mActivity,"my_user_name",bind.getUsername());
        PreferencesUtil.put(mActivity,"my_user_avatar",bind.getAvatar());
        PreferencesUtil.put(mActivity,"my_school_name",bind.getSchool_name());
        PreferencesUtil.put(mActivity,"my_school_id",bind.getSchool_id());
        PreferencesUtil.put(mActivity,"my_vip_name",bind.getVip_name());
        PreferencesUtil.put(mActivity,"my_expiry_time",bind.getExpiry_time());
        PreferencesUtil.put(mActivity,"my_is_vip",bind.getIsvip());
        PreferencesUtil.put(mActivity,"my_sex",bind.getSex());
        PreferencesUtil.put(mActivity,"my_birthday",bind.getBirthday());
        PreferencesUtil.put(mActivity,"my_is_bind_mobile",bind.getIs_bindMobile());
        PreferencesUtil.put(mActivity,"my_is_bind_wechat",bind.getIs_bindWechat());
    }

    /**
     * 获取个人礼金信息
     */
    public void getUserAccount() {
        // When the user is not logged in, nothing is requested and no message is shown.
        if (isLogin()) {
            mActionCreator.getUserAccount(AT_GET_USER_ACCOUNT, getUserId());
        }
    }


    /**
     * 每日签到
     */
    private String KEY_CHECK_IN = "checkIn";

    public boolean hasCheckIn() {
        // The stored value is the time of the last saved check-in in milliseconds; before any
        // check-in the default 0L, which is not today, makes this return false.
        long time = (long) PreferencesUtil.get(mActivity, KEY_CHECK_IN, 0L);
        boolean today = TimeUtils.isToday(time);
        return today;
    }

    /**
     * hasCheckIn becomes true only after this stores the current time; checkIn does not call it
     * itself.
     */
    public void saveTodayCheckIn() {
        Long nowMills = TimeUtils.getNowMills();
        PreferencesUtil.put(mActivity, KEY_CHECK_IN, nowMills);
    }

    public void checkIn(boolean isShowProgress) {
        // The login check comes first, so a logged-out user gets the toast even if a check-in time
        // from an earlier session says today.
        if (!isLogin()) {
            toast("请先登录");
        } else if (hasCheckIn()) {
            LogUtil.d("have check in ...");
        } else {
            if (isShowProgress) {
                startProgressDialog("签到...");
            }
            // The check-in result arrives through the dispatcher under AT_GET_USER_CHECK_IN.
            mActionCreator.checkIn(AT_GET_USER_CHECK_IN, getUserId());
        }
    }

    /**
     * 手机号码
     */
    public String getTelephone() {
        return UserModule.getInstance().getTelephone();
    }

    /**
     * 是否需要绑定帐号
     */
    public boolean isNeedBindAccount() {
        return UserModule.getInstance().isNeedBindAccount();
    }

    /**
     * 更新用户头像
     */
    private void updateUserPhoto(String photoKey) {
        User user = new User();
        user.setUserId(getUserId());
        user.setUsername(getUserName());
        user.setAvatar(photoKey);
    }

    /**
     * 更新用户性别
     */
    public void updateUserGender(String gender) {
        UserDetail user = new UserDetail();
        user.setUserId(getUserId());
        user.setUsername(getUserName());
        user.setGender(gender);
    }

    /**
     * 更新用户姓名
     */
    public void updateUserUsername(String finalName) {
        if (StringUtil.isNullOrEmpty(finalName)) {
            toast("不能填写为空");
        } else {
            User user = new User();
            user.setUserId(getUserId());
            user.setUsername(finalName);
        }
    }

    /**
     * 会员好友验证
     */
    private String introduceTelephone;

    public String getIntroduceTelephone() {
        return introduceTelephone;
    }

    public void verifyIntroduce(String introduceTelephone) {
        // The number is stored only after it passes validation, so getIntroduceTelephone returns
        // the last number actually sent for verification.
        if (!ToolsUtil.isMobileNo(introduceTelephone)) {
            toast("请填写正确的手机号");
        } else {
            startProgressDialog();
            this.introduceTelephone = introduceTelephone;
            mActionCreator.checkIntroduce(AT_VERIFY_INTRODUCE, introduceTelephone);
        }
    }


    /**
     * 切换身份
     */
    public void updateUserRole() {
        UserDetail user = new UserDetail();
        user.setUserId(getUserId());
        user.setUsername(getUserName());
        user.setRole_id(getSwitchRoleId());
        startProgressDialog("正在切换...");
    }

    /**
     * 跳转到礼金账户页面
     */
    public void startIncomeActivity(boolean isGold) {
        Intent intent = new Intent(mActivity, IncomeActivity.class);
        // IncomeActivity reads the "isGold" extra to choose which account view to show.
        intent.putExtra("isGold", isGold);
        startIdsActivity(intent);
    }

    public void startAccountActivity() {
    }


    /**
     * 跳转到绑定账号页面
     */
    public void startBindAccountActivity() {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        // Binding and password change (below) open the same RegisterActivity and differ only in
        // the "tag" extra.
        intent.putExtra("tag", 4);
        startActivity(intent);
    }

    /**
     * 跳转到密码修改页面
     */
    public void startModifyPasswordActivity() {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        intent.putExtra("tag", 3);
        startActivity(intent);
    }

    /**
     * 退出
     */
    public void logOut() {
        mActivity.getString(R.string.app_role_id);
    }

    //清空信息
    public void clearInfo() {
        finishedActivity();
        // Clears in-memory user state first, then the image caches and the database, and only then
        // opens the home screen, so HomeActivity starts with no cached user data.
        UserModule.getInstance().clearUserModule();
        // Glide's memory cache is cleared on the calling thread, while the disk cache is cleared
        // on a separate thread (clearDiskCache) because Glide does not allow that on the main
        // thread.
        Glide.get(mActivity).clearMemory();
        clearDiskCache();
        clearDb();
        Intent intent=new Intent(mActivity, HomeActivity.class);
        startActivity(intent);
    }

    private void clearDb() {
        // Deletes every row of each listed local table; types not listed here keep their data.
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
     * 异步清除glide硬盘缓存
     */
    private void clearDiskCache() {
        // The thread is started and not awaited, so clearInfo goes on to the database and
        // HomeActivity before the disk cache is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(mActivity).clearDiskCache();
            }
        }).start();
    }

    /**************************************** 角色切换 ****************************************/

    /**
     * @return 根据角色, 获取对应的切换按钮文字
     */
    public String getSwitchRoleBtnString() {
        // The label names the role the user would switch to, the opposite of the current one.
        return isTeacher() ? "切换家长" : "切换老师";
    }

    public void parseSysData(List<SysBean> list) {
        mSystemHandler.parseSysBenData(list);
    }

    /**
     * 官方电话、QQ、QQ群等
     */
    public void parseOfficialListData(List<SysBean> officialList) {
        // Only config ids "1", "2" and "13" are kept; other ids are skipped, and if an id appears
        // twice the later value wins.
        for (SysBean bean : officialList) {
            String id = bean.getSys_config_id();
            if (id.equals("1")) { //qq群号
                officialQQGroup = bean.getValue();
                continue;
            } else if (id.equals("2")) { //官方电话
                officialTelephone = bean.getValue();
                continue;
            } else if (id.equals("13")) {// 官方qq
                officialQQ = bean.getValue();
                continue;
            }
        }
    }

    public String getOfficialQQ() {
        // These official-contact getters read from the system handler, so their values come from
        // what parseSysData or loadSystemInfo gave it.
        return mSystemHandler.getQQOfficial();
    }

    public String getOfficialQQGroup() {
        return mSystemHandler.getQQGroupNum();
    }

    public String getOfficialQQkey(){
        return mSystemHandler.getQQGroupKey();
    }

    public String getOfficialTelephone() {
        return mSystemHandler.getTelephone();
    }

    public void joinQQ() {
        boolean installQQ = AppUtils.isInstallApp("com.tencent.mobileqq");
        boolean installTim = AppUtils.isInstallApp("com.tencent.tim");
        // Returns early with a toast when neither of the two checked packages is installed, so the
        // chat intent is only started when one of them can handle it.
        if (!installQQ && !installTim) {
            LogUtil.d("join qq installQQ："+installQQ+";installTim:"+installTim);
            toast("未安装QQ，无法联系客服！");
            return;
        }

        String qq = getOfficialQQ();
        // The QQ number from the system handler is joined into the chat URI as is; a null number
        // would appear as the text "null".
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq+"&version=1";
        LogUtil.d("join qq:"+url);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);

    }

    /****************************************** QQ群加群 **************************************/
    public boolean joinQQGroup() {
        String key = getOfficialQQkey();
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Starting the intent throws when no installed app handles the URI, and the method then
        // reports false to the caller.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public String getSwitchRoleId() {
        // Returns the id of the role to switch to, the reverse of the current-role id used by
        // startWebActivity and getUserBaseData: a teacher (current id "1") gets "2".
        return isTeacher() ? "2" : "1";
    }

    /********************************** 图片更换 ***************************************/

    /**
     * 开始上传图片对话框
     */
    public void startUploadPhotoDialog() {
        mAvatarHandler.startAvatarDialog();
    }

    /**
     * 处理从系统获取图片
     *
     * @param picdata
     */
    public void setImageToHeadView(Intent picdata) {
        mAvatarHandler.setImageToHeadView(picdata);
    }

    public File getAvatarFile() {
        return mAvatarHandler.getAvatarFile();
    }

    public Bitmap getAvatarBitmap() {
        return mAvatarHandler.getAvatarBitmap();
    }

    public void cropRawPhoto(Uri data) {
        mAvatarHandler.cropRawPhoto(data);
    }

    public void cropCameraRawPhoto() {
        mAvatarHandler.cropCameraRawPhoto();
    }

    public boolean hasSdcard() {
        return mAvatarHandler.hasSdcard();
    }


    /************************************** 处理Halder依赖关系 ******************************************************/

    @Override
    public void initDependencies() {
        // The base class sets up mDispatcher first, which the action creator needs.
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
        mQiNiuUploadHandler = new QiNiuUploadHandler();
        mAvatarHandler = new AvatarHandler(mActivity);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // Sub-handlers are registered after this handler and unregistered in unDispatchRegister,
        // so their upload and system results reach the page only while it is registered.
        mQiNiuUploadHandler.dispatchRegisterHandler();
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mQiNiuUploadHandler.unDispatchRegisterHandler();
        mSystemHandler.unDispatchRegisterHandler();
    }

    public String getUmengString() {
        return isTeacher() ? "TE_PERSONAL_AC" : "PA_PERSONAL_AC";
    }

    public void startExchangeActivity() {
        startIdsActivity(new Intent(mActivity, GoodsListActivity.class));
    }

    public void startTaskListActivity() {
        startIdsActivity(new Intent(mActivity, TaskListActivity.class));
    }

    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        int roleId;
        if (isTeacher()) {
            // roleId is the current role: 1 for a teacher, 2 otherwise.
            roleId = 1;
        } else {
            roleId = 2;
        }
        // The URL has to be a format string taking user id, an empty string and role id in that
        // order; e.g. "page?uid=%s&x=%s&role=%d" for teacher user "7" gives
        // "page?uid=7&x=&role=1".
        url = String.format(url, getUserId(), "", roleId);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The new-task flag lets the intent start even when mActivity is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    public void startVipWebActivity(String url,String title){
        Intent intent = new Intent(mActivity, TeacherVipWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    public void startBuySchoolCoinActivity(String number) {
        Intent intent = new Intent(mActivity, BuySchoolCoinActivity.class);
        // The coin amount is passed on as text, unchanged.
        intent.putExtra("schoolCoinNum", number);
        startIdsActivity(intent);
    }


    /**
     * 跳转至关于我们页面
     */
    public void startAboutUsActivity() {
        Intent intent = new Intent(mActivity, AboutUsActivity.class);
        startIdsActivity(intent, false);
    }

    /**
     * 跳转至设置页面
     */

    public void startSettingActivity() {
        startIdsActivity(new Intent(mActivity, SettingActivity.class));
    }


    @Override
    public void uploadQiNiuAllFinished(String photoImage) {
        this.photoImage = photoImage;
        // Stores the uploaded key first so getUploadPhotoPath reflects it, then builds the avatar
        // update with it.
        updateUserPhoto(this.photoImage);

    }

    /**
     * 跳转到邀请老师页面:
     */
    public void startInviteActivity() {
        startActivity(new Intent(mActivity, InviteTeacherV5Activity.class));
    }

    /**
     * 获取各个小孩的订阅状态
     */
    public void getSubChildStatusList() {
        mActionCreator.getSubChildList(AT_GET_CHILD_SUBSCRIBE_STATUS_LIST, getUserId(), "3");
    }

    public String getSchoolName() {
        // Reads the value saveUserInfo stored under "my_school_name".
        String school_name = PreferencesUtil.getString(mActivity, "my_school_name");
        return school_name;
    }

    public String getVipName() {
        String name = PreferencesUtil.getString(mActivity, "my_vip_name");
        return name;

    }

    public String getVipTime() {
        String time = PreferencesUtil.getString(mActivity, "my_expiry_time");
        return time;
    }

    //获取用户数据
    public void getUserBaseData() {

        String roleId;
        // Same mapping as startWebActivity, but as a string: "1" for a teacher, "2" otherwise.
        if (isTeacher()) {
            roleId = "1";
        } else {
            roleId = "2";
        }
        mActionCreator.getUserBaseData(AT_CHECK_USER_BASE_DATA, getUserId(), roleId);

    }

    //领取红包
    public void obtainRedPacket(String task_key) {
        // The reward result arrives through the dispatcher under AT_OBTAIN_RED_PACKET.
        mActionCreator.obtainRedPacket(AT_OBTAIN_RED_PACKET,getUserId(),task_key);
    }

}
