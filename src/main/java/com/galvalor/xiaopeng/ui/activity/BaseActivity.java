/*
 * Abstract base for the app's screens. onCreate sets the layout from getContentViewId and caches
 * the input method manager. It then calls initDependencies, dispatchRegister and initHttpRequest
 * in that order, creating the progress dialog just before the last one. onDestroy calls
 * unDispatchRegister first, undoing that registration. It also fronts a NewToolBarView, which
 * exists only after an initToolBar overload runs, and supplies keyboard helpers, toasts,
 * permission checks and user-role queries. getResources pins the font scale to 1, so the system
 * font size setting does not change layouts.
 */
package com.galvalor.xiaopeng.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.widget.NewToolBarView;
import com.galvalor.xiaopeng.utils.ProgressDialogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基Activity类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate. The show and dismiss helpers skip it while it is null or while the
     * activity is finishing.
     */
    private ProgressDialogUtil pd; // 网络加载的Dialog

    //ToolBar
    protected NewToolBarView mToolBarView;
    /**
     * Static, shared by all activities, and set only through initSuperActivity. It holds whichever
     * activity called that method most recently.
     */
    private static Activity instance;
    private ImmersionBar mImmersionBar;
    private PermissionCheckListener mPermissionCheckListener;
    /**
     * Both permissions must be granted for hasLocationAndContactsPermissions to return true.
     */
    private static final String[] LOCATION_AND_CONTACTS =
            {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_CONTACTS};
    /**
     * Fetched in onCreate, so the keyboard helpers must not be called before then.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * Returns null until some subclass calls initSuperActivity.
     */
    public static Activity getInstance() {
        return instance;
    }

    protected void initSuperActivity(Activity activity) {
        instance = activity;
    }

    public interface PermissionCheckListener {
        void allow();
    }

    /**
     * Runs in onCreate after initDependencies, so registration can rely on injected fields. It is
     * paired with unDispatchRegister in onDestroy.
     */
    protected abstract void dispatchRegister();

    protected abstract void unDispatchRegister();

    public abstract int getContentViewId(); // 抽象函数，由子类控制绑定的layout文件

    protected abstract void initDependencies(); //依赖注入

    /**
     * Optional hook, empty by default. It runs last in onCreate, after the progress dialog exists,
     * so overrides may show the dialog.
     */
    protected void initHttpRequest() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so subclasses can look up views from
        // initDependencies onward.
        setContentView(getContentViewId());
        initStatusBar();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initDependencies();
        dispatchRegister();
        pd = new ProgressDialogUtil(this); // 初始化进度条
        initData();
    }

    private void initData() {
        initHttpRequest();  //初始化请求数据
    }

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }

    protected boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    protected boolean hasReadPhoneStatePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    protected boolean hasSelectPicPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void SetPermissionCheckListener(PermissionCheckListener mPermissionCheckListener) {
        this.mPermissionCheckListener = mPermissionCheckListener;
    }


    /**
     * Decides by running a ping, not by reading the connection state, so the call waits until the
     * ping finishes.
     */
    protected boolean isNetworkAvailable() {
        return NetworkUtils.isAvailableByPing();
    }

    private void initStatusBar() {
    }


    /**
     * Creates the toolbar wrapper and sets the title. Every toolbar helper below dereferences
     * mToolBarView, so an initToolBar overload must run first.
     */
    public void initToolBar(Activity activity, String title) {
        mToolBarView = new NewToolBarView(activity);
        setCenterTitle(title);
    }

    protected void setToolBarVisible(boolean visible) {
        mToolBarView.setVisible(visible);
    }

    public void setCenterTitle(String title) {
        mToolBarView.setCenterTitle(title);
    }

    public void setParentLeftText(String title) {
        mToolBarView.setParentLeftText(title);
    }

    /**
     * Puts a two-tab switcher in the centre instead of a title; listener receives the tab
     * selections.
     */
    protected void initToolBar(Activity activity, String title1, String title2, OnTabSelectListener listener) {
        mToolBarView = new NewToolBarView(activity);
        mToolBarView.setCenterGroupBtnName(title1, title2, listener);
    }

    public void setToolBarRightMenu(int menu_id) {
        mToolBarView.setRightInflateMenu(menu_id);
    }

    public void setToolBarRightTextMenu(String title, View.OnClickListener listener) {
        mToolBarView.setRightOnlyTextMenu(title, listener);
    }

    public void setToolBarMenuListener(Toolbar.OnMenuItemClickListener listener) {
        mToolBarView.setOnMenuItemClickListener(listener);
    }

    public void setToolBarLeftIcon(String msg, View.OnClickListener listener) {
        mToolBarView.setNavigationText(msg);
        mToolBarView.setNavigationListener(listener);
    }

    public void setParentLeftIcon(View.OnClickListener listener) {
        mToolBarView.setParentLeftIcon(listener);
    }

    /**
     * Like the two-title initToolBar, but reuses the existing toolbar wrapper instead of creating
     * a new one.
     */
    protected void initTitleToolbar(String title1, String title2, OnTabSelectListener listener) {
        mToolBarView.setCenterGroupBtnName(title1, title2, listener);
    }

    public Toolbar getToolbar() {
        return mToolBarView.getToolbar();
    }

    public void setToolbarGroupChecked(int currentPage) {
        mToolBarView.setToolbarGroupChecked(currentPage);
    }

    public void setToolBarLeftIcon(int id_drawable, View.OnClickListener listener) {
        mToolBarView.setNavigationIcon(id_drawable);
        mToolBarView.setNavigationListener(listener);
    }

    public void setToolBarLeftImage(int drawable_id, View.OnClickListener listener) {
        mToolBarView.setLeftImageView(drawable_id, listener);
    }

    public void setLeftTextVisible(boolean visible) {
        mToolBarView.setLeftTextVisible(visible);
    }

    public void setToolbarBgColor(@ColorRes int color) {
        mToolBarView.setToolbarBgColor(color);
    }

    /**
     * Shorthand for the two-argument form, passing a null listener.
     */
    public void setToolBarLeftIcon(Drawable drawable) {
        mToolBarView.setLeftImageView(drawable, null);
    }

    public void setToolBarLeftIcon(Drawable drawable, View.OnClickListener listener) {
        mToolBarView.setLeftImageView(drawable, listener);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        mToolBarView.setNavigationOnClickListener(listener);
    }

    public boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    public boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }

    /**
     * Calls setContentView again with the same layout and returns its binding. Views looked up
     * before this call belong to the replaced hierarchy.
     */
    public <T extends ViewDataBinding> T getDataBinding() {
        return DataBindingUtil.setContentView(this, getContentViewId());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the root view
     * itself.
     */
    public <T extends ViewDataBinding> T DataBindingInflate(int layoutID) {
        return DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), layoutID, null, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Reverses the registration made in onCreate before the activity is torn down.
        unDispatchRegister();
        super.onDestroy();
        progressDialogEnd();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * If the dialog is already open, only its message is changed; a second dialog is not stacked
     * on top.
     */
    protected void progressDialogStart(String message) {
        if (pd != null && !isFinishing()) {
            if (pd.isShow()) {
                pd.setMessage(message);
            } else {
                pd.show(message);
            }
        }
    }

    protected void progressDialogEnd() {
        if (pd != null && !isFinishing()) {
            pd.dismiss();
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void toastDebug(String msg) {
        // Shown only when AppConfig.isDebug is true; otherwise the call does nothing.
        if (AppConfig.isDebug) {
            ToastUtil.show(this, msg);
        }
    }


    /**
     * Shows a fixed success or failure text, chosen by the flag.
     */
    public void toastResult(boolean isSuccess) {
        ToastUtil.show(this, isSuccess ? "操作成功" : "操作失败");
    }

    /**
     * 关闭输入法
     */
    protected void hideSoftKeyboard() {
        // Skipped when the window's soft input mode is the hidden state. A focused view is also
        // needed to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 切换输入法
     */
    protected void toggleSoftInput() {
        // Shows the keyboard if hidden; if shown, HIDE_NOT_ALWAYS hides it unless it was forced
        // open.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 弹起输入法
     */
    protected void showSoftInput(View view) {
        // The view should be focusable and in this window for the request to take effect.
        inputMethodManager.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入法
     */
    protected void hideSoftInput(View view) {
        // Flag 0 hides the keyboard no matter how it was shown.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1.0, so sp sizes render as at the default system font size. For
        // example, a user setting of 1.3 would otherwise make 16sp text 30 percent larger.
        Resources res = super.getResources();
        final Configuration configuration = res.getConfiguration();
        // The configuration is updated only when the scale differs, so the frequent getResources
        // calls usually return without an update.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration,
                    res.getDisplayMetrics());
        }
        return res;
    }
}
