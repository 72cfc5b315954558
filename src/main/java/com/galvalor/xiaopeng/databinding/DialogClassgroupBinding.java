/*
 * Binds the class group dialog: a RelativeLayout root holding a name label, a divider, a GridView
 * and three clickable views, a close image, a settings image and a reward button. Setting a
 * ClassGroupDialog marks bit 0x1 dirty and requests a rebind. executeBindings then points each
 * clickable view at its own cached listener class, which forwards the click to the dialog's
 * onClickClose, onClickSetting or onClickRewardGroup. The static factories inflate or verify the
 * dialog_classgroup layout and build the binding, whose constructor maps all seven slots at once.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.view.ClassGroupDialog;

public class DialogClassgroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The name label, divider and grid are found by id at slots 4 to 6. The close image, settings
     * image and button occupy slots 1 to 3 without entries here, and the root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_classgroup_name, 4);
        sViewsWithIds.put(R.id.dialog_classgroup_line1, 5);
        sViewsWithIds.put(R.id.dialog_classgroup_gridView, 6);
    }
    // views
    @NonNull
    public final TextView dialogClassgroupBtn;
    @NonNull
    public final ImageView dialogClassgroupCloseimage;
    @NonNull
    public final GridView dialogClassgroupGridView;
    @NonNull
    public final View dialogClassgroupLine1;
    @NonNull
    public final TextView dialogClassgroupName;
    @NonNull
    public final ImageView dialogClassgroupSetting;
    // variables
    @Nullable
    private ClassGroupDialog mClick;
    // listeners
    private DialogClassgroupBinding.OnClickListenerImpl mClickOnClickRewardGroupAndroidViewViewOnClickListener;
    /**
     * Like the reward listener above, the close and settings listeners are created on the first
     * bind that has a dialog. After that they are reused, and only their target is replaced.
     */
    private DialogClassgroupBinding.OnClickListenerImpl1 mClickOnClickCloseAndroidViewViewOnClickListener;
    private DialogClassgroupBinding.OnClickListenerImpl2 mClickOnClickSettingAndroidViewViewOnClickListener;

    @NonNull
    private final RelativeLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public DialogClassgroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the three click targets at 1 to 3 and the id-mapped views at
        // 4 to 6. For example, bindings[2] is the settings ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.dialogClassgroupBtn = (TextView) bindings[3];
        // The tags of the three click targets and of the root are cleared once mapping is done.
        this.dialogClassgroupBtn.setTag(null);
        this.dialogClassgroupCloseimage = (ImageView) bindings[1];
        this.dialogClassgroupCloseimage.setTag(null);
        this.dialogClassgroupGridView = (GridView) bindings[6];
        this.dialogClassgroupLine1 = (View) bindings[5];
        this.dialogClassgroupName = (TextView) bindings[4];
        this.dialogClassgroupSetting = (ImageView) bindings[2];
        this.dialogClassgroupSetting.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation uses bit 0x2, which the 0x3 mask in executeBindings also accepts,
            // so the first pass applies all three listeners.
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
            setClick((ClassGroupDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the dialog, marks bit 0x1, notifies observers of variable id 1 and requests a rebind.
     * The view listeners change only when executeBindings runs.
     */
    public void setClick(@Nullable ClassGroupDialog Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ClassGroupDialog getClick() {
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
        ClassGroupDialog Click = mClick;
        android.view.View.OnClickListener ClickOnClickRewardGroupAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ClickOnClickCloseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ClickOnClickSettingAndroidViewViewOnClickListener = null;

        // The listeners are fetched only when the click bit or the full bit is set. For a null
        // dialog all three stay null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (Click != null) {
                // read Click::onClickRewardGroup
                ClickOnClickRewardGroupAndroidViewViewOnClickListener = (((mClickOnClickRewardGroupAndroidViewViewOnClickListener == null) ? (mClickOnClickRewardGroupAndroidViewViewOnClickListener = new DialogClassgroupBinding.OnClickListenerImpl()) : mClickOnClickRewardGroupAndroidViewViewOnClickListener).setValue(Click));
            }
            if (Click != null) {
                // read Click::onClickClose
                ClickOnClickCloseAndroidViewViewOnClickListener = (((mClickOnClickCloseAndroidViewViewOnClickListener == null) ? (mClickOnClickCloseAndroidViewViewOnClickListener = new DialogClassgroupBinding.OnClickListenerImpl1()) : mClickOnClickCloseAndroidViewViewOnClickListener).setValue(Click));
            }
            if (Click != null) {
                // read Click::onClickSetting
                ClickOnClickSettingAndroidViewViewOnClickListener = (((mClickOnClickSettingAndroidViewViewOnClickListener == null) ? (mClickOnClickSettingAndroidViewViewOnClickListener = new DialogClassgroupBinding.OnClickListenerImpl2()) : mClickOnClickSettingAndroidViewViewOnClickListener).setValue(Click));
            }
        }
        // All three views are updated together under the same mask, so a null here removes any
        // earlier listener from each view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.dialogClassgroupBtn.setOnClickListener(ClickOnClickRewardGroupAndroidViewViewOnClickListener);
            this.dialogClassgroupCloseimage.setOnClickListener(ClickOnClickCloseAndroidViewViewOnClickListener);
            this.dialogClassgroupSetting.setOnClickListener(ClickOnClickSettingAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogClassgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogClassgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogClassgroupBinding) DataBindingUtil.<DialogClassgroupBinding>inflate(inflater, R.layout.dialog_classgroup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogClassgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogClassgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and passes the root through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.dialog_classgroup, null, false), bindingComponent);
    }

    @NonNull
    public static DialogClassgroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogClassgroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of dialog_classgroup. Any other view causes a RuntimeException
        // that shows the tag found.
        if (!"layout/dialog_classgroup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogClassgroupBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ClassGroupDialog value;

        /**
         * A null dialog yields a null listener, so onClick below runs only when a target is set.
         */
        public OnClickListenerImpl setValue(ClassGroupDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the dialog's reward handler.
            this.value.onClickRewardGroup(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ClassGroupDialog value;

        /**
         * Same null rule as OnClickListenerImpl; this listener forwards to onClickClose.
         */
        public OnClickListenerImpl1 setValue(ClassGroupDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClose(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ClassGroupDialog value;

        /**
         * Same null rule; this listener forwards to onClickSetting.
         */
        public OnClickListenerImpl2 setValue(ClassGroupDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSetting(arg0);
        }
    }
}
