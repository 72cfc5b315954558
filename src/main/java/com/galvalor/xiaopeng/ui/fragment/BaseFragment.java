/*
 * Abstract base for the app's support-library fragments. It inflates the root view (through data
 * binding unless a subclass opts out), then calls initDependencies and dispatchRegister, and pairs
 * the latter with unDispatchRegister in onDestroy. Data loading is lazy: onActivityCreated and
 * setUserVisibleHint both call prepareFetchData, which runs fetchData, and so initHttpRequest,
 * once the view exists and the fragment is visible to the user. It also wraps a NewToolBarView
 * built by initToolBar, so the toolbar setters need initToolBar first, and it reference-counts a
 * shared progress dialog.
 */
package com.galvalor.xiaopeng.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.ui.widget.NewToolBarView;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.ProgressDialogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

public abstract class BaseFragment extends Fragment{

    /**
     * isViewInitiated is set in onActivityCreated, isDataInitiated after a fetch, and
     * isVisibleToUser mirrors the last public setUserVisibleHint value; together they gate
     * prepareFetchData.
     */
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    protected boolean isVisibleToUser;
    /**
     * Set in onCreate; setUserVisible and the page-tracking setUserVisibleHint overload ignore
     * hints delivered before this is true.
     */
    private boolean isCreated = false;
    protected InputMethodManager inputMethodManager;
    protected ProgressDialogUtil pd = null;
    protected View mRootView;

    private ImmersionBar mImmersionBar;

    //toolBar
    protected NewToolBarView mToolBarView;

    //FLUX
    protected Dispatcher mDispatcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The binding path inflates against the container without attaching; the plain path
        // inflates with no parent, so the layout root's layout params are not resolved against a
        // container.
        if(isUsedDataBinding()){
            mRootView = getDataBinding(container).getRoot();
        }else{
            mRootView = getLayoutInflater(null).inflate(getContentViewId(), null);
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Subclass setup runs before dispatchRegister; both run on every onCreateView, while
        // unDispatchRegister runs only in onDestroy.
        initDependencies();
        dispatchRegister();
        pd = new ProgressDialogUtil(getActivity());
        return mRootView;
    }

    /**
     * Override to return false to inflate getContentViewId with a plain LayoutInflater instead of
     * data binding.
     */
    protected boolean isUsedDataBinding(){
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载网络数据,需要在此调用prepareFetchData()
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the logged visibility state with the current hint each time the fragment
        // resumes.
        setUserVisible(getUserVisibleHint());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The fetch attempt comes before the visibility log, and proceeds only if
        // onActivityCreated has already run.
        prepareFetchData();
        setUserVisible(isVisibleToUser);
    }

    /**
     * Last visibility reported by setUserVisible, so visibility is logged only on a change.
     */
    private boolean isVisible;

    /**
     * Edge-triggered: starting hidden, calls with true, true, false log visible once and then
     * hidden once.
     */
    private void setUserVisible(boolean isVisible) {
        if (!isCreated) {
            return;
        }
        if (isVisible) {
            if (!this.isVisible) {
                this.isVisible = true;
                onVisible();
            }
        } else {
            if (this.isVisible) {
                this.isVisible = false;
                onVisibleHint();
            }
        }
    }

    private void onVisibleHint() {
        LogUtil.d("baseFragment is on visible hint:" + this.getClass().getSimpleName());
    }

    private void onVisible() {
        LogUtil.d("baseFragment is on visible:" + this.getClass().getSimpleName());
    }

    /**
     * The default load delegates to initHttpRequest, which is empty here; subclasses override
     * either one.
     */
    public void fetchData(){
        initHttpRequest();
    }

    /**
     * 在可见且视图已创建时加载一次数据
     */
    public boolean prepareFetchData(){
        // Non-forced: loads only the first time both the view and visibility flags are true.
        return prepareFetchData(false);
    }

    /**
     * 细粒度的控制，必要时可重写该方法
     * @param forceUpdate 为true时即使已加载过也重新加载
     * @return 是否执行了加载
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        LogUtil.d("prepareFetchData toUser:" + isVisibleToUser + ";isView:" + isViewInitiated + ";isData:" +
                isDataInitiated + ";force:" + forceUpdate + ";obj:" + this);
        // Example: visible, view ready and data already loaded fetches only when forceUpdate is
        // true; if not visible, nothing loads even when forced. isDataInitiated is set after
        // fetchData returns, so it stays false if fetchData throws.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    /**
     * 检测网络是否可用
     */
    protected boolean isNetworkAvailable(){
        // Checks reachability by ping rather than by connectivity state.
        return NetworkUtils.isAvailableByPing();
    }

    /**
     * 判断当前用户是不是老师
     */
    public boolean isTeacher(){
        return UserModule.getInstance().isTeacher();
    }

    /**
     * 是否登陆
     * @return true/false
     */
    public boolean isLogin(){
        return UserModule.getInstance().isLogin();
    }

    /**
     * Each initToolBar overload replaces mToolBarView; every toolbar setter below dereferences it,
     * so one of these must run first.
     */
    public void initToolBar(Fragment hostFragment, View toolBarRoot,String centerTitle){
        this.mToolBarView = new NewToolBarView(hostFragment,toolBarRoot);
        mToolBarView.setCenterTitle(new String[]{centerTitle});
    }

    /**
     * Passes several titles through as given; the single-string overload wraps its title in a
     * one-element array.
     */
    public void initToolBar(Fragment hostFragment, View toolBarRoot, String[] centerTitle){
        this.mToolBarView = new NewToolBarView(hostFragment,toolBarRoot);
        mToolBarView.setCenterTitle(centerTitle);
    }

    public void setLeftBackGone(){
        this.mToolBarView.setLeftBackGone();
    }

    /**
     * Segmented variant: sets the center and right segment names with a tab-select listener
     * instead of plain titles.
     */
    protected void initToolBar(Fragment hostFragment, View toolBarRoot, String centerTitle, String
            rightTitle, OnTabSelectListener listener){
        this.mToolBarView = new NewToolBarView(hostFragment,toolBarRoot);
        mToolBarView.setCenterGroupBtnName(centerTitle,rightTitle,listener);
    }

    public void setCenterTitle(String title){
        mToolBarView.setCenterTitle(new String[]{title});
    }

    public void showTwoSegmentTabDot(){
        mToolBarView.showTwoSegmentTabDot();
    }

    public void hideTwoSegmentTabDot(){
        mToolBarView.hideTwoSegmentTabDot();
    }

    public void setToolBarRightMenu(int menuId){
        mToolBarView.setRightInflateMenu(menuId);
    }

    public void setToolBarRightTextMenu(String menuName,View.OnClickListener listener){
        mToolBarView.setRightOnlyTextMenu(menuName,listener);
    }

    public void setToolBarMenuListener(Toolbar.OnMenuItemClickListener listener){
        mToolBarView.setOnMenuItemClickListener(listener);
    }

    public void setToolbarGroupChecked(int position){
        mToolBarView.setToolbarGroupChecked(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener){
        mToolBarView.setOnTabSelectListener(listener);
    }

    public void setToolBarLeftIcon(Drawable icon){
        setToolBarLeftIcon(icon,null);
    }

    public void  loadLeftImageView(String imageUrl,View.OnClickListener listener){
        mToolBarView.loadLeftImageView(imageUrl,listener);
    }


    public void setToolBarLeftIcon(Drawable icon, View.OnClickListener listener){
        mToolBarView.setLeftImageView(icon,listener);
    }

    public void setParentLeftIcon(View.OnClickListener listener){
        mToolBarView.setParentLeftIcon(listener);
    }

    public void setToolbarBgColor(@ColorRes int colorId){
        mToolBarView.setToolbarBgColor(colorId);
    }

    /**
     * The resource-id overload sets the navigation icon and listener, while the Drawable overloads
     * go through setLeftImageView and the text overload uses navigation text.
     */
    public void setToolBarLeftIcon(@DrawableRes int icon, View.OnClickListener listener){
        mToolBarView.setNavigationIcon(icon);
        mToolBarView.setNavigationListener(listener);
    }

    public Toolbar getToolbar(){
        return mToolBarView.getToolbar();
    }

    public void setToolBarLeftIcon(String text, View.OnClickListener listener){
        mToolBarView.setNavigationText(text);
        mToolBarView.setNavigationListener(listener);
    }

    //获取布局的id

    public abstract int getContentViewId();

    /**
     * Called from onCreateView after mRootView is inflated and before dispatchRegister.
     */
    protected abstract void initDependencies();

    /**
     * Empty hook reached through fetchData; override to issue the fragment's load.
     */
    protected void initHttpRequest(){}

    /**
     * Inflates getContentViewId against the container without attaching; the cast to T is
     * unchecked, so a mismatched binding type fails where the result is used.
     */
    public <T extends ViewDataBinding> T getDataBinding(ViewGroup container){
        ViewDataBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                getContentViewId(), container, false);
        return (T) binding;
    }

    /**
     * Like getDataBinding but for any layout id and with no parent.
     */
    public <T extends ViewDataBinding> T DataBindingInflate(int layoutId){
        ViewDataBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, null,
                false);
        return (T) binding;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes dispatchRegister, then releases the immersion bar if one was set.
        unDispatchRegister();
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    protected abstract void dispatchRegister();

    protected abstract void unDispatchRegister();

    /**
     * Counts outstanding progressDialogStart calls so overlapping requests share one dialog:
     * start, start, end leaves it shown at count 1; the second end dismisses it at 0. The count
     * changes even when pd is null, and unmatched ends drive it negative, which still dismisses.
     */
    private int requestCount = 0;
    protected void progressDialogStart(String msg) {
        requestCount++;
        if (pd != null) {
            LogUtil.i("show progress dialog...start is show :? "+pd.isShow()+";requestCount:"+requestCount);
            // show is called on every start, even while the dialog is already showing.
            pd.show(msg);
        }
    }

    protected void progressDialogEnd() {
        requestCount--;
        if (pd != null) {
            LogUtil.i("show progress dialog...end is show :? "+pd.isShow()+";requestCount:"+requestCount);
            if(requestCount <= 0) {
                pd.dismiss();
            }
        }
    }

    public void onClickBack(View view){
        this.finish();
    }

    public void finish(){
        // Finishes the host activity, not just this fragment; getActivity must be non-null, so
        // call this only while attached.
        this.getActivity().finish();
    }

    /**
     * Page-tracking variant for subclasses: reports page start or end to analytics under pageName,
     * but unlike the public override it neither updates isVisibleToUser nor triggers a fetch, and
     * reports nothing before onCreate.
     */
    protected void setUserVisibleHint(boolean isVisibleToUser,String pageName) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        LogUtil.d("base fragment is visible:"+isVisibleToUser+";current fragment:"+pageName);
        if(isVisibleToUser){
            UmengAnalyticsPluginUtil.onPageStart(pageName);
        }else{
            UmengAnalyticsPluginUtil.onPageEnd(pageName);
        }
    }

    public  void toastDebug(String text){
        // Shown only when AppConfig.isDebug is true.
        if(AppConfig.isDebug){
            toast(text);
        }
    }

    public void toast(String text) {
        ToastUtil.show(getContext(),text);
    }

    public  void toastResult(boolean state){
        // Shows a fixed success or failure message chosen by state.
        ToastUtil.show(getContext(),state?"操作成功":"操作失败");
    }

    public boolean isActiveInputMethod(View focusView){
        // Both checks use inputMethodManager, which is set in onCreateView, so they need the view
        // created first.
        return inputMethodManager.isActive(focusView);
    }

    public boolean isActiveInputMethod(){
        return inputMethodManager.isAcceptingText();
    }

    protected void hideSoftKeyboard() {
        // Skips when the window's soft input mode equals the always-hidden state, and also when
        // nothing has focus, since hiding needs a window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
