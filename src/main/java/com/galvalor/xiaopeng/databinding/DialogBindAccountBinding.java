/*
 * Binds the account-binding dialog: a LinearLayout root with a phone number field, a verification
 * code field and a button that requests a code. Passing a BindAccountDialog through setClick or
 * setVariable marks bit 0x1 dirty and asks for a rebind. executeBindings then wires the button to
 * that dialog's onClickGetVerification through a cached OnClickListenerImpl. The factory methods
 * inflate or check the dialog_bind_account layout and hand the root to the constructor, which maps
 * all views in one pass.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.view.BindAccountDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DialogBindAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text fields are looked up by id, at slots 2 and 3. The button fills slot 1
     * without an entry here and the root takes slot 0, which gives the 4 slots the constructor
     * requests.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_telephone_bind, 2);
        sViewsWithIds.put(R.id.et_phone_verification, 3);
    }
    // views
    @NonNull
    public final Button btGetVerification;
    @NonNull
    public final MaterialEditText etPhoneVerification;
    @NonNull
    public final MaterialEditText etTelephoneBind;
    // variables
    @Nullable
    private BindAccountDialog mClick;
    // listeners
    private DialogBindAccountBinding.OnClickListenerImpl mClickOnClickGetVerificationAndroidViewViewOnClickListener;

    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public DialogBindAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btGetVerification = (Button) bindings[1];
        // The button's tag is cleared once mapping is done, and so is the root's below.
        this.btGetVerification.setTag(null);
        this.etPhoneVerification = (MaterialEditText) bindings[3];
        this.etTelephoneBind = (MaterialEditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((BindAccountDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 records that the click target changed. notifyPropertyChanged(1) informs observers of
     * variable id 1, and requestRebind schedules executeBindings, which swaps the button listener.
     */
    public void setClick(@Nullable BindAccountDialog Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BindAccountDialog getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock, so a setClick that arrives during
        // this pass sets a fresh bit and requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindAccountDialog Click = mClick;
        android.view.View.OnClickListener ClickOnClickGetVerificationAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the click bit 0x1 and the full-invalidate bit 0x2, so the listener is
        // rebuilt after setClick and after invalidateAll. For example, if setClick follows
        // construction before any pass runs, the flags are 0x2 | 0x1 = 0x3.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null dialog the listener stays null, and the button's click handler is
            // removed below.
            if (Click != null) {
                // read Click::onClickGetVerification
                ClickOnClickGetVerificationAndroidViewViewOnClickListener = (((mClickOnClickGetVerificationAndroidViewViewOnClickListener == null) ? (mClickOnClickGetVerificationAndroidViewViewOnClickListener = new DialogBindAccountBinding.OnClickListenerImpl()) : mClickOnClickGetVerificationAndroidViewViewOnClickListener).setValue(Click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btGetVerification.setOnClickListener(ClickOnClickGetVerificationAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogBindAccountBinding) DataBindingUtil.<DialogBindAccountBinding>inflate(inflater, R.layout.dialog_bind_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_bind_account, null, false), bindingComponent);
    }

    @NonNull
    public static DialogBindAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_bind_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBindAccountBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private BindAccountDialog value;

        /**
         * Returns null for a null dialog, so the caller installs no listener and onClick never
         * runs with a null value.
         */
        public OnClickListenerImpl setValue(BindAccountDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the dialog's verification handler.
            this.value.onClickGetVerification(arg0);
        }
    }
}
