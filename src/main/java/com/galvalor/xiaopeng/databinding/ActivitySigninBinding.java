/*
 * Connects the sign-in layout's views to a LoginV5Activity, so that five clickable views forward
 * taps to that activity's handler methods. The constructor maps the view tree into an eight-slot
 * array, captures typed view references, and marks the binding dirty. setClick stores the activity
 * and sets a dirty bit; executeBindings reads and clears the bits and installs or removes the
 * listeners. The dirty bits live in mDirtyFlags under this object's lock. Instances come from the
 * static inflate and bind methods, and bind refuses a root whose tag names another layout.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivitySigninBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two text fields are located by id: et_phone_login goes to bindings[6] and
        // et_pwd_login to bindings[7]. Slots 0 to 5 are filled from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_phone_login, 6);
        sViewsWithIds.put(R.id.et_pwd_login, 7);
    }
    // views
    @NonNull
    public final com.rengwuxian.materialedittext.MaterialEditText etPhoneLogin;
    @NonNull
    public final android.widget.EditText etPwdLogin;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickPhoneLoginAndroidViewViewOnClickListener;
    /**
     * These fields hold one reusable adapter per handler. Each is created the first time a
     * non-null activity is bound and is retargeted on later passes.
     */
    private OnClickListenerImpl1 mClickOnClickRegisterActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickForgetPwdAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickWeChatLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickQQLoginAndroidViewViewOnClickListener;
    /**
     * Begins as -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Passes 0 observed fields to super, consistent with onFieldChange never reacting. The casts
     * assume the layout places a view of the stated type in each of the 8 slots.
     */
    public ActivitySigninBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etPhoneLogin = (com.rengwuxian.materialedittext.MaterialEditText) bindings[6];
        this.etPwdLogin = (android.widget.EditText) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The six tag-mapped views (slots 0 to 5) have their tags cleared. The two edit texts,
        // found by id, keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules an initial pass with bit 0x2 set. That pass runs even when no activity has
        // been supplied, and then leaves all five views with null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Losing a pending 0x1 bit does no harm, since 0x2
                // alone satisfies the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed; executeBindings is what resets this to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised, and it is cast to LoginV5Activity; a mismatched type throws
        // ClassCastException. Other ids return false without changing anything.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Saves the activity, sets bit 0x1, notifies property 1 and requests a pass. The views keep
     * their old listeners until that pass runs. Setting null makes the pass remove all five.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setClick that lands mid-pass
        // re-marks the flags and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickPhoneLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickRegisterActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickForgetPwdAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickWeChatLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickQQLoginAndroidViewViewOnClickListener = null;
        // A single read of mClick means every adapter in this pass targets the same activity.
        com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity click = mClick;

        // Runs for the click bit, the invalidate bit, or both. For example, flags 0x1 give 0x1 &
        // 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the activity is null, the listener locals remain null and are applied as null
            // below.
            if (click != null) {
                // read click::onClickPhoneLogin
                OnClickListenerImpl clickOnClickPhoneLoginAndroidViewViewOnClickListener1 = (mClickOnClickPhoneLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickPhoneLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickPhoneLoginAndroidViewViewOnClickListener;
                // Creates the adapter only when its field is still null. setValue points it at the
                // current activity and returns it, because the argument is non-null here.
                clickOnClickPhoneLoginAndroidViewViewOnClickListener = clickOnClickPhoneLoginAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickRegisterActivity
                OnClickListenerImpl1 clickOnClickRegisterActivityAndroidViewViewOnClickListener1 = (mClickOnClickRegisterActivityAndroidViewViewOnClickListener == null) ? (mClickOnClickRegisterActivityAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickRegisterActivityAndroidViewViewOnClickListener;
                clickOnClickRegisterActivityAndroidViewViewOnClickListener = clickOnClickRegisterActivityAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickForgetPwd
                OnClickListenerImpl2 clickOnClickForgetPwdAndroidViewViewOnClickListener1 = (mClickOnClickForgetPwdAndroidViewViewOnClickListener == null) ? (mClickOnClickForgetPwdAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickForgetPwdAndroidViewViewOnClickListener;
                clickOnClickForgetPwdAndroidViewViewOnClickListener = clickOnClickForgetPwdAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickWeChatLogin
                OnClickListenerImpl3 clickOnClickWeChatLoginAndroidViewViewOnClickListener1 = (mClickOnClickWeChatLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickWeChatLoginAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickWeChatLoginAndroidViewViewOnClickListener;
                clickOnClickWeChatLoginAndroidViewViewOnClickListener = clickOnClickWeChatLoginAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickQQLogin
                OnClickListenerImpl4 clickOnClickQQLoginAndroidViewViewOnClickListener1 = (mClickOnClickQQLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickQQLoginAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickQQLoginAndroidViewViewOnClickListener;
                clickOnClickQQLoginAndroidViewViewOnClickListener = clickOnClickQQLoginAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        // Installs the listeners under the same mask. The button in slot 1 gets onClickPhoneLogin,
        // and slots 2 to 5 get onClickRegisterActivity, onClickForgetPwd, onClickWeChatLogin and
        // onClickQQLogin.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(clickOnClickPhoneLoginAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnClickRegisterActivityAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickOnClickForgetPwdAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnClickWeChatLoginAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnClickQQLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. All five adapter classes share this shape;
         * this one calls onClickPhoneLogin.
         */
        private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value) {
            this.value = value;
            // Gives back null for a null activity, so the view ends up with no listener instead of
            // one that would fail on tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value being non-null, which holds because executeBindings only installs
            // the adapter returned by setValue with a non-null activity.
            this.value.onClickPhoneLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickRegisterActivity, the handler bound to the text view in slot 2.
            this.value.onClickRegisterActivity(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickForgetPwd, the handler bound to the text view in slot 3.
            this.value.onClickForgetPwd(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickWeChatLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickQQLogin(arg0); 
        }
    }
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. The parent and attach flag are passed through
        // to the layout inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySigninBinding)android.databinding.DataBindingUtil.<ActivitySigninBinding>inflate(inflater, R.layout.activity_signin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then hands the root to bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_signin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySigninBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySigninBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Anything else throws, with the unexpected
        // tag in the message.
        if (!"layout/activity_signin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySigninBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
