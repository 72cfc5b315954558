/*
 * Backs a class settings screen by loading one class from the launching intent into fields, then
 * sending icon, name, grade, school and leave-class requests through a ClassActionCreator. It also
 * opens the photo editor, the school picker, web pages and the invite board. getIntentIds must run
 * before the update methods and inviteShare, because they read the class id, name and invite
 * prefixes it stores. initDependencies must run before any request or registration, since it
 * creates the action creator and the SystemHandler that the register methods use.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.galvalor.xiaopeng.ui.logic.invite.InviteHandler;
import com.galvalor.xiaopeng.ui.logic.invite.Share;
import com.galvalor.xiaopeng.ui.logic.invite.ShareClassBuilder;

public class ClassSettingHandler extends InviteHandler {

    private static final String CLASSNAME = "ClassSettingHandler";

    /**
     * Action keys made from the class name; each request passes one of them as its first argument
     * so its result can be matched to the call.
     */
    public static final String AT_UPDATE_PHOTO = CLASSNAME + "_update_photo";
    public static final String AT_UPDATE_NAME = CLASSNAME + "_update_name";
    public static final String AT_UPDATE_GRADE = CLASSNAME + "_update_grade";
    public static final String AT_UPDATE_SCHOOL = CLASSNAME + "_update_school";
    public static final String AT_LOGOUT = CLASSNAME + "_logout";

    /**
     * Values of the "tag" extra (whose key is TAG) that getIntentIds reads to decide which bean
     * type the "clazz" extra holds.
     */
    public static final String TAG_HOME = "home";
    public static final String TAG_CLASS_ROOM = "class_home";
    public static final String TAG_CONTACT = "contact";
    public static final String TAG = "tag";

    private ClassActionCreator mActionCreator;
    private AvatarHandler mAvatarHandler;
    private SystemHandler mSystemHandler;

    /**
     * Changed by setSelectedIcon and sent to the photo editor by startPhotoEditActivity, so the
     * editor opens on the latest chosen icon.
     */
    private String photoImage; //班级图片url

    private String mTeacher_prdfix; //老师邀请前缀
    private String mParent_prdfix;  //家长邀请前缀
    private String mClassName;      //班级名称
    private String mGradeName;        //班级年级
    private String mClass_id;       //班级id
    private String mSchoolName;     //班级所属学校的名称
    /**
     * Set only in the class-room and contact branches of getIntentIds; after a TAG_HOME launch it
     * stays null, as does mSchoolName.
     */
    private String mClassCreatBy ;  //班级创建者

    public String getTeacher_prdfix() {
        return mTeacher_prdfix;
    }

    public String getParent_prdfix() {
        return mParent_prdfix;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getClassIcon() {
        return photoImage;
    }

    public String getGrade() {
        return mGradeName;
    }
    

    public String getmSchoolName() {
        return mSchoolName;
    }


    /**
     * Editing is allowed only when the current user created the class; with the creator still null
     * from a TAG_HOME launch, equals returns false for any non-null user id.
     */
    public boolean isCanEdit() { return getUserId().equals(mClassCreatBy); }

    public ClassSettingHandler(Activity activity) {
        super(activity);
    }

    /**
     * Each update shows a progress dialog, then sends the stored class id and the current user id
     * along with the new value.
     */
    public void updateClassPhoto(String images) {
        startProgressDialog("更新中...");
        mActionCreator.updateClassIcon(AT_UPDATE_PHOTO, mClass_id, getUserId(), images);
    }

    public void updateClassGrade(int grade) {
        startProgressDialog("更新中...");
        // The grade goes out as its decimal string, for example 3 becomes "3", the same codes that
        // getIntentIds turns back into labels.
        mActionCreator.updateClassGrade(AT_UPDATE_GRADE, mClass_id, getUserId(), grade + "");
    }

    public void updateClassName(String name) {
        // The new name is kept locally before the request is sent, so getClassName and inviteShare
        // use it straight away whatever the request's outcome.
        this.mClassName = name;
        startProgressDialog("更新中...");
        mActionCreator.updateClassName(AT_UPDATE_NAME, mClass_id, getUserId(), name);
    }



    public void updateClassSchool(String school) {
        startProgressDialog("更新中...");
        mActionCreator.updateClassSchool(AT_UPDATE_SCHOOL, mClass_id, getUserId(), school);
    }

    public void logoutClass() {
        // Unlike the update calls, leaving the class shows no progress dialog.
        mActionCreator.logOutClass(AT_LOGOUT, mClass_id, getUserId());
    }

    /**
     * Fills the class fields from the "clazz" extra, whose bean type depends on the "tag" extra; a
     * missing or unknown tag falls to the last branch, which expects a ContactClassBean.
     */
    @Override
    public Intent getIntentIds(Intent intent) {
        String tag =  intent.getStringExtra(TAG);
        if(TAG_HOME.equals(tag)) {
            ClassBean clazz = intent.getParcelableExtra("clazz");
            this.photoImage = clazz.getIcon_url();
            this.mClassName = clazz.getName();
            this.mParent_prdfix = clazz.getParent_prefix();
            this.mTeacher_prdfix = clazz.getTeacher_prefix();
            this.mGradeName = clazz.getGrade(); //班级年级
            this.mClass_id = clazz.getClass_id();
        }else if (TAG_CLASS_ROOM.equals(tag)){
            // The class-room bean is read as Serializable, while the other two are Parcelable.
            ClassAndSchool.ClassInfoBean clazz = (ClassAndSchool.ClassInfoBean) intent.getSerializableExtra("clazz");
            this.photoImage = clazz.getIcon();
            this.mClassName = clazz.getName();
            this.mParent_prdfix = clazz.getParent_prdfix();
            this.mTeacher_prdfix = clazz.getTeacher_prdfix();
            this.mClass_id = clazz.getClass_id();
            this.mSchoolName = clazz.getSchool_name();
            this.mClassCreatBy = clazz.getCreate_by();
            String grade = clazz.getGrade();

            // Maps the grade code to a label: "0" is pre-school, "1" to "9" are grades one to
            // nine, "10" to "12" are the three senior high years, and "13" is other; for example
            // "11" gives 高二.
            switch (grade) {
                case "0":
                    this.mGradeName = "学前班";
                    break;
                case "1":
                    this.mGradeName = "一年级";
                    break;
                case "2":
                    this.mGradeName = "二年级";
                    break;
                case "3":
                    this.mGradeName = "三年级";
                    break;
                case "4":
                    this.mGradeName = "四年级";
                    break;
                case "5":
                    this.mGradeName = "五年级";
                    break;
                case "6":
                    this.mGradeName = "六年级";
                    break;
                case "7":
                    this.mGradeName = "七年级";
                    break;
                case "8":
                    this.mGradeName = "八年级";
                    break;
                case "9":
                    this.mGradeName = "九年级";
                    break;
                case "10":
                    this.mGradeName = "高一";
                    break;
                case "11":
                    this.mGradeName = "高二";
                    break;
                case "12":
                    this.mGradeName = "高三";
                    break;
                case "13":
                    this.mGradeName = "其他";
                    break;
                // An unmapped code leaves mGradeName unchanged, which is null on a first load.
                default:
                    break;
            }
        }else {
            ContactClassBean clazz = intent.getParcelableExtra("clazz");
            this.photoImage = clazz.getClass_icon();
            this.mClassName = clazz.getClass_name();
            this.mParent_prdfix = clazz.getParent_prdfix();
            this.mTeacher_prdfix = clazz.getTeacher_prdfix();
            this.mGradeName = clazz.getGrade_name(); //班级年级
            this.mClass_id = clazz.getClass_id();
            this.mSchoolName = clazz.getSchool_name();
            this.mClassCreatBy = clazz.getClass_create_by();
        }
        return intent;
    }

    /**
     * The action creator is built on mDispatcher, which the super call prepares, so that call has
     * to come first.
     */
    @Override
    public void initDependencies() {
        super.initDependencies();
        this.mActionCreator = new ClassActionCreator(mDispatcher);
        this.mAvatarHandler = new AvatarHandler(mActivity);
        this.mSystemHandler = new SystemHandler(mActivity);
    }

    /**
     * Registers the SystemHandler together with this handler; unDispatchRegister undoes both in
     * the same way.
     */
    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
    }

    /**
     * Returns one of two analytics keys, chosen by whether the user is a teacher.
     */
    @Override
    public String getUmengString() {
        return isTeacher() ? "TE_PERSONAL_AC" : "PA_PERSONAL_AC";
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK before launching the page with the given url and title.
     */
    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent);
    }

    /**
     * Uses request code 2 and marks the editor with tag "class"; setSelectedIcon is where a chosen
     * icon gets stored.
     */
    public void startPhotoEditActivity() {
        Intent intent = new Intent(mActivity, PhotoEditorActivity.class);
        intent.putExtra("icon", this.photoImage);
        intent.putExtra("tag", "class");
        startIdsActivityForResult(intent, 2);
    }

    public void setSelectedIcon(String icon) {
        this.photoImage = icon;
    }


    /**
     * Uses the teacher or the parent invite prefix both as the link handed to the share builder
     * and as the Share id, with the class name and the current user's name.
     */
    public void inviteShare(boolean isInviteTeacher) {
        String url  = isInviteTeacher ? mTeacher_prdfix : mParent_prdfix;
        ShareClassBuilder builder = new ShareClassBuilder(null, isInviteTeacher, url, mClassName, getUserName());
        Share share = builder.builder();
        share.id = url;
        openInviteBoard(share);
    }

    /**
     * Uses request code 101, which differs from the photo editor's code 2, so the two results can
     * be told apart.
     */
    public void startSelectSchoolActivity() {
        Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
        startIdsActivityForResult(intent, 101);
    }

}
