/*
 * Binds the batch-add-student layout to a GuideBatchAddStudentActivity, so that a tap on its one
 * button calls the activity's onClickOpenQRScanner. The constructor pulls the root, the button and
 * the toolbar out of the inflated view tree. setClick stores the activity and marks it dirty, and
 * executeBindings later reads mDirtyFlags and attaches or removes the button's listener.
 * mDirtyFlags is shared across threads under the binding's own lock: bit 0x1 stands for the click
 * variable and bit 0x2 for a full rebind. The static inflate and bind methods are the entry
 * points, and bind rejects views that did not come from this layout.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityGuideBatchAddStudentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is looked up by resource id; it lands in slot 2 of the array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.top_toolbar, 2);
    }
    // views
    @Nullable
    public final android.view.View topToolbar;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickOpenQRScannerAndroidViewViewOnClickListener;
    /**
     * A value of -1 sets every bit, so the binding starts fully dirty; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public ActivityGuideBatchAddStudentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: root at 0, button at 1, toolbar at 2. The root and the button have
        // no entry in sViewsWithIds, so they are found through the layout's tags, which
        // setTag(null) then clears.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.topToolbar = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and falls inside the 0x3 mask in executeBindings, so
                // the next pass re-sets the button's listener even if setClick was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1 and notifies id 1, the same id that setVariable routes here. requestRebind
     * schedules executeBindings rather than running it now.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock. A setClick that lands during this pass
            // sets a fresh bit and so gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickOpenQRScannerAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // The same OnClickListenerImpl object is kept and reused across passes. When click is
            // null the local stays null and the button's listener is removed. Example:
            // setClick(activity) leaves flags at 0x1; 0x1 & 0x3 is nonzero, so the button gets a
            // listener that forwards to that activity.
            if (click != null) {
                // read click::onClickOpenQRScanner
                OnClickListenerImpl clickOnClickOpenQRScannerAndroidViewViewOnClickListener1 = (mClickOnClickOpenQRScannerAndroidViewViewOnClickListener == null) ? (mClickOnClickOpenQRScannerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickOpenQRScannerAndroidViewViewOnClickListener;
                clickOnClickOpenQRScannerAndroidViewViewOnClickListener = clickOnClickOpenQRScannerAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(clickOnClickOpenQRScannerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings clear the button's listener
            // instead of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOpenQRScanner(arg0); 
        }
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityGuideBatchAddStudentBinding)android.databinding.DataBindingUtil.<ActivityGuideBatchAddStudentBinding>inflate(inflater, R.layout.activity_guide_batch_add_student, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_guide_batch_add_student, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBatchAddStudentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check confirms the view was inflated from activity_guide_batch_add_student. Any
        // other view fails with its actual tag in the exception message.
        if (!"layout/activity_guide_batch_add_student_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuideBatchAddStudentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
