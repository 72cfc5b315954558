/*
 * Connects the register layout's views to a RegisterActivity, so that five clickable views call
 * that activity's handler methods. The constructor maps the inflated view tree into a twelve-slot
 * array, keeps typed references to the views, and marks everything dirty. setClick or setVariable
 * stores the activity and sets a dirty bit. executeBindings later reads and clears those bits and
 * installs or removes the click listeners. The bits in mDirtyFlags are the shared state, guarded
 * by this object's lock, and the static inflate and bind methods are the entry points that create
 * an instance.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityRegisterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 5 of the bindings array are views reached through binding tags. These entries
        // give the remaining views with ids the fixed slots 6 to 11, so et_telephone_register
        // always lands in bindings[6] and ll_login in bindings[11].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_telephone_register, 6);
        sViewsWithIds.put(R.id.et_phone_verification, 7);
        sViewsWithIds.put(R.id.et_pwd_register, 8);
        sViewsWithIds.put(R.id.act_register_invite_code_et, 9);
        sViewsWithIds.put(R.id.agreement_layout, 10);
        sViewsWithIds.put(R.id.ll_login, 11);
    }
    // views
    @NonNull
    public final android.widget.EditText actRegisterInviteCodeEt;
    @NonNull
    public final android.widget.LinearLayout agreementLayout;
    @NonNull
    public final android.widget.Button bnRegister;
    @NonNull
    public final android.widget.Button btGetVerification;
    @NonNull
    public final com.rengwuxian.materialedittext.MaterialEditText etPhoneVerification;
    @NonNull
    public final android.widget.EditText etPwdRegister;
    @NonNull
    public final com.rengwuxian.materialedittext.MaterialEditText etTelephoneRegister;
    @NonNull
    public final android.widget.LinearLayout llLogin;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickGetVerificationAndroidViewViewOnClickListener;
    /**
     * Each listener field caches one adapter per handler, so repeated binding passes reuse it
     * instead of allocating a new one. They stay null until the first pass that runs with a
     * non-null activity.
     */
    private OnClickListenerImpl1 mClickOnClickRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickServiceAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickPrivacyAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickLoginActivityAndroidViewViewOnClickListener;
    /**
     * Starts as -1 (every bit set), so the binding reports pending work even before the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Passes 0 to super as the number of observed fields, which matches onFieldChange ignoring
     * every change. mapBindings returns a 12-element array, and each cast below assumes the layout
     * puts a view of that type in that slot.
     */
    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actRegisterInviteCodeEt = (android.widget.EditText) bindings[9];
        this.agreementLayout = (android.widget.LinearLayout) bindings[10];
        this.bnRegister = (android.widget.Button) bindings[2];
        // Views in slots 0 to 5 have their mapping tags cleared once they are captured. Views
        // found by id (slots 6 to 11) keep whatever tag they had.
        this.bnRegister.setTag(null);
        this.btGetVerification = (android.widget.Button) bindings[1];
        this.btGetVerification.setTag(null);
        this.etPhoneVerification = (com.rengwuxian.materialedittext.MaterialEditText) bindings[7];
        this.etPwdRegister = (android.widget.EditText) bindings[8];
        this.etTelephoneRegister = (com.rengwuxian.materialedittext.MaterialEditText) bindings[6];
        this.llLogin = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Records this binding on the root view, so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Leaves bit 0x2 set and schedules a pass, so the first executeBindings runs even if no
        // activity is ever set; in that case it installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any pending 0x1 bit. That is harmless because 0x2
        // alone already passes the 0x3 mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, that is, after construction, invalidateAll or
            // setClick, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click variable. Any other id returns false, so the caller learns
        // this layout has no such variable. An object of the wrong type passed with id 1 fails the
        // cast with a ClassCastException.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.common.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1, notifies observers of property 1 and schedules a pass.
     * Listeners only change when executeBindings runs, not here. Passing null makes the next pass
     * clear all five listeners.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.common.RegisterActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.common.RegisterActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A setClick that arrives during the pass
        // then sets its bit again and schedules another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickGetVerificationAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickRegisterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickServiceAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickPrivacyAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickLoginActivityAndroidViewViewOnClickListener = null;
        // Reads mClick once into a local, so all five listeners are built from the same activity
        // even if setClick runs meanwhile.
        com.galvalor.xiaopeng.ui.activity.common.RegisterActivity click = mClick;

        // Mask 0x3 covers both the click bit (0x1) and the invalidateAll bit (0x2). For example,
        // flags 0x2 give 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the five locals stay null, and the block below then sets null
            // listeners, leaving those views without click handling.
            if (click != null) {
                // read click::onClickGetVerification
                OnClickListenerImpl clickOnClickGetVerificationAndroidViewViewOnClickListener1 = (mClickOnClickGetVerificationAndroidViewViewOnClickListener == null) ? (mClickOnClickGetVerificationAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickGetVerificationAndroidViewViewOnClickListener;
                // The adapter is created on first use and kept in the field. setValue retargets it
                // at the current activity and returns it, so a later setClick reuses the same
                // object.
                clickOnClickGetVerificationAndroidViewViewOnClickListener = clickOnClickGetVerificationAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickRegister
                OnClickListenerImpl1 clickOnClickRegisterAndroidViewViewOnClickListener1 = (mClickOnClickRegisterAndroidViewViewOnClickListener == null) ? (mClickOnClickRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickRegisterAndroidViewViewOnClickListener;
                clickOnClickRegisterAndroidViewViewOnClickListener = clickOnClickRegisterAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickServiceAgreement
                OnClickListenerImpl2 clickOnClickServiceAgreementAndroidViewViewOnClickListener1 = (mClickOnClickServiceAgreementAndroidViewViewOnClickListener == null) ? (mClickOnClickServiceAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickServiceAgreementAndroidViewViewOnClickListener;
                clickOnClickServiceAgreementAndroidViewViewOnClickListener = clickOnClickServiceAgreementAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickPrivacyAgreement
                OnClickListenerImpl3 clickOnClickPrivacyAgreementAndroidViewViewOnClickListener1 = (mClickOnClickPrivacyAgreementAndroidViewViewOnClickListener == null) ? (mClickOnClickPrivacyAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickPrivacyAgreementAndroidViewViewOnClickListener;
                clickOnClickPrivacyAgreementAndroidViewViewOnClickListener = clickOnClickPrivacyAgreementAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickLoginActivity
                OnClickListenerImpl4 clickOnClickLoginActivityAndroidViewViewOnClickListener1 = (mClickOnClickLoginActivityAndroidViewViewOnClickListener == null) ? (mClickOnClickLoginActivityAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickLoginActivityAndroidViewViewOnClickListener;
                clickOnClickLoginActivityAndroidViewViewOnClickListener = clickOnClickLoginActivityAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        // Applies the listeners under the same mask. bnRegister gets onClickRegister and
        // btGetVerification gets onClickGetVerification. Slots 3, 4 and 5 get the service
        // agreement, privacy agreement and login activity handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.bnRegister.setOnClickListener(clickOnClickRegisterAndroidViewViewOnClickListener);
            this.btGetVerification.setOnClickListener(clickOnClickGetVerificationAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickOnClickServiceAgreementAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnClickPrivacyAgreementAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnClickLoginActivityAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that every click is forwarded to. Each of the five adapter classes has this
         * same shape and differs only in which handler method it calls; this one calls
         * onClickGetVerification.
         */
        private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null. executeBindings only installs an adapter after
            // setValue has been given a non-null activity.
            this.value.onClickGetVerification(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickRegister. executeBindings attaches this adapter to bnRegister.
            this.value.onClickRegister(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickServiceAgreement, which is the handler bound to the view in slot
            // 3.
            this.value.onClickServiceAgreement(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPrivacyAgreement(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.activity.common.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLoginActivity(arg0); 
        }
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component. This form
        // also lets the caller choose a parent and whether to attach to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)android.databinding.DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout. A view from any other layout fails here, and
        // the RuntimeException message includes the tag that was found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
