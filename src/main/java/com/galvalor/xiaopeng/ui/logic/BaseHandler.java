/*
 * Base for screen logic objects that ties a handler to an Activity or Fragment and gives
 * subclasses shared access to login state, the selected class, navigation and the Flux dispatcher.
 * Construction runs initDependencies, then reads id extras from the host Activity's Intent and
 * calls the subclass hook getIntentIds. Most id getters read the UserModule singleton directly,
 * and user_id and create_by from the Intent serve only as fallbacks. Navigation helpers copy the
 * ids onto outgoing Intents and send the user to the login screen when login is required but
 * missing. Progress dialogs are handed to an optional listener.
 */
package com.galvalor.xiaopeng.ui.logic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.DispatcherStore;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.ui.view.AuthLoginDialog;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

/**
 * 逻辑处理基类，编写逻辑是公用的部分，如UserID
 */
public abstract class BaseHandler {

    /**
     * Null until setProgressDialogListener is called, and progress requests made before that are
     * dropped.
     */
    private ProgressDialogListener mProgressDialogListener;
    protected Activity mActivity;
    protected Fragment mFragment;

    protected Intent mIntent;
    /**
     * Filled from the host Intent extras in getBaseIntentIds. user_id and create_by act as
     * fallbacks for getUserId and getCreateBy, and class_id can also be set through setClassId.
     */
    private String user_id, class_id, class_subject_id, create_by;

    /**
     * Process-wide Dispatcher singleton assigned in initDependencies, so it is non-null from
     * construction on.
     */
    protected Dispatcher mDispatcher;

    /**
     * Implemented by the UI side to display a progress dialog with the given text; see
     * startProgressDialog.
     */
    public interface ProgressDialogListener {
        void startProgressDialog(String msg);
    }

    /**
     * Without an Activity or Fragment no Intent ids are read, and any method that touches
     * mActivity needs a host.
     */
    public BaseHandler() {
        initDependencies();
    }

    /**
     * mActivity must be set before initDependencies, because overrides such as TaskHandler's use
     * it. Both overridable calls run before any subclass field initializers or constructor body,
     * so a subclass field with an initializer would overwrite what they assign.
     */
    public BaseHandler(Activity activity) {
        this.mActivity = activity;
        initDependencies();
        getBaseIntentIds();
    }

    public BaseHandler(Fragment fragment) {
        this.mFragment = fragment;
        // The Activity is taken from the Fragment, so the Fragment must already be attached for
        // the Intent read in getBaseIntentIds to work.
        this.mActivity = mFragment.getActivity();
        initDependencies();
        getBaseIntentIds();
        // The returned arguments Bundle is not kept here, so callers use getArguments() when they
        // need it.
        getArguments();
    }

    /***********************************对类对象的基本操作******************************************************/
    /**
     * The logic of Intent ids (user_id, class_id, class_subject_id, create_by).
     * Gets the intent ids and set it to this, It override if you need.
     *
     * @param intent the intent of the current activity
     */
    public abstract Intent getIntentIds(Intent intent);

    /**
     * 获得手机设备ID
     *
     * @return
     */
    protected String getDeviceId() {
        return UserModule.getInstance().getDeviceId();
    }

    protected boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }

    protected boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    public Drawable getAvatar() {
        return UserModule.getInstance().getAvatar();
    }

    public String getUserName() {
        // Returns a fixed not-logged-in label instead of asking UserModule when no user is logged
        // in.
        if(!isLogin()){
            return "未登录";
        }else{
            return UserModule.getInstance().getUserName();
        }
    }

    /**
     * get intent ids (user_id, class_id, class_subject_id, create_by).
     * Assigned to target fields in the BaseHandler (user_id, class_id, class_subject_id, create_by)
     *
     * @return return null if {@code mActivity == null and mFragment == null}
     */
    public Intent getBaseIntentIds() {
        // Only the case where both are null returns early. Otherwise mActivity is dereferenced, so
        // it must be non-null.
        if (mActivity == null && mFragment == null)
            return null;

        mIntent = mActivity.getIntent();
        // Each field is overwritten only if its extra exists, so a missing extra keeps any value
        // already held.
        if (mIntent.hasExtra("user_id"))
            user_id = mIntent.getStringExtra("user_id");
        if (mIntent.hasExtra("create_by"))
            create_by = mIntent.getStringExtra("create_by");
        if (mIntent.hasExtra("class_id"))
            class_id = mIntent.getStringExtra("class_id");
        if (mIntent.hasExtra("class_subject_id"))
            class_subject_id = mIntent.getStringExtra("class_subject_id");
        // The subclass hook runs after the base fields are filled, so overrides can read or
        // replace them. Its return value is ignored.
        getIntentIds(mIntent);

        // The logged values come from the getters, and most of those read UserModule rather than
        // the fields just assigned.
        LogUtil.i("get Intent ids user_id:" + getUserId() + ";class_id:" + getClass_id() + ";class_subject_id:" + getClass_subject_id() + ";create_by:" + getCreateBy());
        return mIntent;
    }

    public Bundle getArguments() {
        return mFragment.getArguments();
    }

    /********************************Get user_id,class_id,class_subject_id***********************************************/

    public String getClass_id() {
        // Reads the currently selected class from UserModule, not the class_id field set from the
        // Intent or by setClassId.
        return UserModule.getInstance().getCurClassID();
    }

    public String getSelectedClassName() {
        return UserModule.getInstance().getCurClassName();
    }

    public void setClassId(String classId) {
        this.class_id = classId;
    }

    public String getClass_subject_id() {
        return UserModule.getInstance().getCurSubID();
    }

    public String getSelectedClassSubName() {
        return UserModule.getInstance().getCurSubName();
    }

    public String getSelectedClassIcon() {
        return UserModule.getInstance().getmClassIcon();
    }

    public String getSelectedGrade() {
        return UserModule.getInstance().getmGrade();
    }

    public String getSelectedSchoolName() {
        return UserModule.getInstance().getmSchoolName();
    }

    public String getSelectedClassParentPrdfix() {
        return UserModule.getInstance().getmParentPrdfix();
    }

    public String getSelectedClassTeacherPrdfix() {
        return UserModule.getInstance().getmTeacherPrdfix();
    }

    public String getSelectedClsaaCreateBy() {
        return UserModule.getInstance().getClsaaCreateBy();
    }

    public String getCreateBy() {
        // Example: an empty create_by with a logged-in id of "u1" gives "u1".
        return StringUtil.isNullOrEmpty(create_by) ? getUserId() : create_by;
    }

    public String getUserId() {
        // A logged-in user always gets UserModule's id. The Intent's user_id is used only while
        // logged out, and it may be null.
        return isLogin() ? UserModule.getInstance().getUserId() : user_id;
    }

    public String getLoginType() {
        return UserModule.getInstance().getLoginType();
    }

    /*********************************start Activity ids*********************************************/

    public void startIdsActivityForResult(Intent intent, int requestCode) {
        // Adds the ids but, unlike startActivity, never checks login first.
        mActivity.startActivityForResult(getIdsIntent(intent), requestCode);
    }

    /**
     * @param intent
     * @param isStartLoginActivity 如果没有登录是否启动登录Activity
     */
    public void startIdsActivity(Intent intent, boolean isStartLoginActivity) {
        startActivity(getIdsIntent(intent), isStartLoginActivity);
    }

    public void startIdsActivity(Intent intent) {
        // Requires login by default. When the user is logged out, the login screen opens and this
        // intent is not started.
        startActivity(getIdsIntent(intent), true);
    }

    /**
     * @param intent
     * @return the intent with(user_id, class_id, class_subject_id, create_by)
     */
    private Intent getIdsIntent(Intent intent) {
        // class_id, create_by and class_subject_id are added only when non-empty and absent, so a
        // caller's own value wins. For example, an intent carrying class_id "A" keeps "A" even if
        // the current class is "B".
        if (!StringUtil.isNullOrEmpty(getClass_id()) && !intent.hasExtra("class_id")) // 某些情况先赋值class
            intent.putExtra("class_id", getClass_id());
        if (!StringUtil.isNullOrEmpty(getCreateBy()) && !intent.hasExtra("create_by"))
            intent.putExtra("create_by", getCreateBy());
        if (!StringUtil.isNullOrEmpty(getClass_subject_id()) && !intent.hasExtra("class_subject_id"))
            intent.putExtra("class_subject_id", getClass_subject_id());
        // user_id is the exception: any value from the caller is replaced, so "x" becomes the
        // logged-in id "u".
        if (!StringUtil.isNullOrEmpty(getUserId())) // 覆盖掉传入的Intent的user_id
            intent.putExtra("user_id", getUserId());
        LogUtil.i("start ids activity user_id:" + getUserId() + ";create_by:" + getUserId() + ";class_id:" + class_id + ";class_subject_id:" + class_subject_id);
        return intent;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, true);
    }

    /**
     * @param intent
     * @param isStartLoginActivity 如果没有登录是否启动登录Activity
     */
    public void startActivity(Intent intent, boolean isStartLoginActivity) {
        // When login is required and missing, the requested intent is dropped and the login screen
        // starts instead.
        if (isStartLoginActivity && !isLogin())
            startLoginActivity();
        else
            mActivity.startActivity(intent);
    }

    public void finishCurrentActivity() {
        mActivity.finish();
    }

    public void loadCircleIcon(String url, ImageView imageView) {
        ImageUtil.loadCirclePhotoIcon(mActivity, url, imageView);
    }

    public void loadImageUrl(String url, ImageView imageView) {
        ImageUtil.loadImageUrl(mActivity, url, imageView);
    }


    public void initDependencies() {
        // All handlers share one Dispatcher and one DispatcherStore.
        mDispatcher = Dispatcher.getInstance();
        DispatcherStore dispatcherStore = DispatcherStore.getInstance(mDispatcher);
        // The store's own flag makes sure it is registered with the dispatcher once, not once per
        // handler.
        if (!dispatcherStore.isRegister()) {
            mDispatcher.register(dispatcherStore);
            dispatcherStore.setRegister(true);
        }
    }

    public void dispatchRegister(@NonNull Object uiObj, @NonNull Object storeObj) {
        // Each argument is null-checked despite @NonNull, so passing null for either one just
        // skips it.
        if (null != uiObj)
            mDispatcher.register(uiObj);
        if (null != storeObj)
            mDispatcher.register(storeObj);
    }

    public void dispatchRegister(@NonNull Object uiObj) {
        if (null != uiObj)
            mDispatcher.register(uiObj);
    }

    public void unDispatchRegister(@NonNull Object uiObj) {
        if (null != uiObj)
            mDispatcher.unregister(uiObj);
    }

    public void unDispatchRegister(@NonNull Object uiObj, @NonNull Object storeObj) {
        if (null != uiObj)
            mDispatcher.unregister(uiObj);
        if (null != storeObj)
            mDispatcher.unregister(storeObj);
    }

    /*********************************inter Activity action********************************************/

    public void toast(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    /**
     * 启动弹框
     */

    public void setProgressDialogListener(ProgressDialogListener listener) {
        this.mProgressDialogListener = listener;
    }

    protected void startProgressDialog() {
        startProgressDialog("加载中...");
    }

    protected void startProgressDialog(String msg) {
        // Does nothing when no listener is set.
        if (null != mProgressDialogListener)
            mProgressDialogListener.startProgressDialog(msg);
    }

    public void showAuthLoginDialog(LoginHandler loginHandler){
        showAuthLoginDialog(loginHandler, false);
    }

    public void showAuthLoginDialog(LoginHandler loginHandler, boolean isStartAuthLoginActivity){
        AuthLoginDialog authLoginDialog = new AuthLoginDialog(mActivity, loginHandler);
        // true skips showing the dialog and goes straight to the dialog's login screen. The
        // one-argument overload passes false.
        if(isStartAuthLoginActivity){
            authLoginDialog.startLoginActivity();
        }else {
            authLoginDialog.show();
        }
    }

    public void startLoginActivity() {
        // Opens LoginV5Activity without forwarding any ids or requesting a result.
        Intent intent = new Intent(mActivity, LoginV5Activity.class);
        mActivity.startActivity(intent);
    }

    public void startActivityCheckLogin(Class clazz, LoginHandler loginHandler){
        // This overload and the other short ones pass true, so by default a logged-out user goes
        // straight to the auth login screen rather than seeing the dialog.
        startActivityCheckLogin(new Intent(mActivity, clazz), loginHandler, true);
    }

    /**
     * 页面启动前检测登录状态，如果未登录弹框登录，已登录启动新页面(默认新页面为native)
     * @param clazz 启动native页面
     * @param loginHandler 点击已登录按钮回调
     */
    public void startActivityCheckLogin(Class clazz, LoginHandler loginHandler, boolean isStartAuthLoginActivity){
        startActivityCheckLogin(new Intent(mActivity, clazz), loginHandler, isStartAuthLoginActivity);
    }

    public void startActivityCheckLogin(Intent intent, LoginHandler loginHandler){
        startActivityCheckLogin(intent, loginHandler, true);
    }

    /**
     * 页面启动前检测登录状态，如果未登录弹框登录，已登录启动新页面(默认新页面为native)
     * @param intent 启动native页面
     * @param loginHandler 点击已登录按钮回调
     */
    public void startActivityCheckLogin(Intent intent, LoginHandler loginHandler, boolean isStartAuthLoginActivity){
        if(isLogin()){
            // startIdsActivity checks login again, which passes here, and adds the id extras.
            startIdsActivity(intent);
        }else {
            // loginHandler is handed to AuthLoginDialog, and the target intent is not started on
            // this path.
            showAuthLoginDialog(loginHandler, isStartAuthLoginActivity);
        }
    }

}
