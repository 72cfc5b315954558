/*
 * Binds the dialog_login layout and routes four click targets to an AuthLoginDialog supplied
 * through setClick: QQ login, WeChat login, phone login and phone registration. The constructor
 * collects the root and the four text views through mapBindings, clears their tags and marks the
 * binding dirty. setClick records the dialog, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object lock, then attaches one cached
 * listener per view, or null when no dialog is set. The static inflate and bind methods lead to
 * the constructor.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.view.AuthLoginDialog;

public class DialogLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, every bound view is located through the tags the constructor clears,
        // at slots 0 to 4.
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView activityInviteQqText;
    @NonNull
    public final TextView activityInviteWechatText;
    @NonNull
    public final TextView dialogLoginPhone;
    @NonNull
    public final TextView dialogLoginRegisterPhone;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Target the four listeners forward to; when it is null the next rebind removes all four
     * listeners.
     */
    @Nullable
    private AuthLoginDialog mClick;
    /**
     * One cached listener per click target, kept across rebinds so a new Click only retargets
     * them.
     */
    private OnClickListenerImpl2 mClickOnClickQQLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickOnClickTelephoneLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickWeChatLoginAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new Click value and bit 0x2 a full invalidation; it starts with all bits set
     * until the constructor's invalidateAll resets it to 0x2, and it is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    public DialogLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 covers slots 0 to 4: the root LinearLayout, then the QQ text, the WeChat
        // text, the register text and the phone login text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityInviteQqText = (TextView) bindings[1];
        // Clearing the tag on each bound view means a later getTag on it returns null rather than
        // a layout marker.
        this.activityInviteQqText.setTag(null);
        this.activityInviteWechatText = (TextView) bindings[2];
        this.activityInviteWechatText.setTag(null);
        this.dialogLoginPhone = (TextView) bindings[4];
        this.dialogLoginPhone.setTag(null);
        this.dialogLoginRegisterPhone = (TextView) bindings[3];
        this.dialogLoginRegisterPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        setRootTag(root);
        // Schedules the first pass, which sets all four listeners to null because Click has not
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone is enough for executeBindings to recompute every
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-bits value held before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised; other ids return false, and a non-null object that is
        // not an AuthLoginDialog fails the cast with ClassCastException.
        if (1 == variableId) {

            setClick((AuthLoginDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable AuthLoginDialog Click) {
        this.mClick = Click;
        synchronized (this) {
            // ORing keeps a pending 0x2, so a setClick right after construction gives 0x3 and
            // still passes the mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AuthLoginDialog getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the super constructor, so this never asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; a setClick that lands mid-pass sets a new bit and
            // is picked up by the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListenerImpl clickOnClickTelephoneLoginAndroidViewViewOnClickListener = null;
        AuthLoginDialog click = mClick;
        OnClickListenerImpl1 clickOnClickTelephoneRegisterAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickOnClickQQLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickOnClickWeChatLoginAndroidViewViewOnClickListener = null;

        // Either dirty bit triggers recomputation; with click null all four locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                // Reuses or lazily creates the cached listener and retargets it at click; setValue
                // returns the listener itself because click is non-null here.
                clickOnClickTelephoneLoginAndroidViewViewOnClickListener = (mClickOnClickTelephoneLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickTelephoneLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickTelephoneLoginAndroidViewViewOnClickListener;

                clickOnClickTelephoneLoginAndroidViewViewOnClickListener = clickOnClickTelephoneLoginAndroidViewViewOnClickListener.setValue(click);
            }
            if (click != null) {
                clickOnClickTelephoneRegisterAndroidViewViewOnClickListener = (mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener == null) ? (mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener;

                clickOnClickTelephoneRegisterAndroidViewViewOnClickListener = clickOnClickTelephoneRegisterAndroidViewViewOnClickListener.setValue(click);
            }
            if (click != null) {
                clickOnClickQQLoginAndroidViewViewOnClickListener = (mClickOnClickQQLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickQQLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickQQLoginAndroidViewViewOnClickListener;

                clickOnClickQQLoginAndroidViewViewOnClickListener = clickOnClickQQLoginAndroidViewViewOnClickListener.setValue(click);
            }
            if (click != null) {
                clickOnClickWeChatLoginAndroidViewViewOnClickListener = (mClickOnClickWeChatLoginAndroidViewViewOnClickListener == null) ? (mClickOnClickWeChatLoginAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickWeChatLoginAndroidViewViewOnClickListener;

                clickOnClickWeChatLoginAndroidViewViewOnClickListener = clickOnClickWeChatLoginAndroidViewViewOnClickListener.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets its own handler: QQ text to onClickQQLogin, WeChat text to
            // onClickWeChatLogin, phone text to onClickTelephoneLogin, register text to
            // onClickTelephoneRegister; a null listener removes an earlier one.
            this.activityInviteQqText.setOnClickListener(clickOnClickQQLoginAndroidViewViewOnClickListener);
            this.activityInviteWechatText.setOnClickListener(clickOnClickWeChatLoginAndroidViewViewOnClickListener);
            this.dialogLoginPhone.setOnClickListener(clickOnClickTelephoneLoginAndroidViewViewOnClickListener);
            this.dialogLoginRegisterPhone.setOnClickListener(clickOnClickTelephoneRegisterAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding for it.
        return (DialogLoginBinding) DataBindingUtil.<DialogLoginBinding>inflate(inflater, R.layout.dialog_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the root through
        // bind.
        return bind(inflater.inflate(R.layout.dialog_login, null, false), bindingComponent);
    }

    @NonNull
    public static DialogLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with a null
        // tag, throws RuntimeException before any slot is cast.
        if (!"layout/dialog_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoginBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to onClickTelephoneLogin on the stored dialog.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AuthLoginDialog value;
        public OnClickListenerImpl setValue(AuthLoginDialog value) {
            this.value = value;
            // Returning null for a null value lets the caller hand the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTelephoneLogin(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickTelephoneRegister; setValue works as in OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AuthLoginDialog value;
        public OnClickListenerImpl1 setValue(AuthLoginDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTelephoneRegister(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickQQLogin; setValue works as in OnClickListenerImpl.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private AuthLoginDialog value;
        public OnClickListenerImpl2 setValue(AuthLoginDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickQQLogin(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickWeChatLogin; setValue works as in OnClickListenerImpl.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private AuthLoginDialog value;
        public OnClickListenerImpl3 setValue(AuthLoginDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickWeChatLogin(arg0); 
        }
    }
}
