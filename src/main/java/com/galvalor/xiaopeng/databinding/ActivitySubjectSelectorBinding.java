/*
 * Binds the subject selector layout's list view and toolbar to fields and keeps a
 * SubjectSelectorActivity as the click variable. No view is given a value or listener.
 * executeBindings only takes and clears mDirtyFlags under the lock, and setClick stores the
 * reference without setting a dirty bit or scheduling a rebind. The constructor maps the three
 * views, tags the root and calls invalidateAll, so hasPendingBindings reports true until the first
 * executeBindings. The static inflate and bind methods create instances, and bind checks the root
 * view's tag first.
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
import android.widget.ListView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectSelectorActivity;

public class ActivitySubjectSelectorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of the toolbar and the list view, which are found by id at slots 1 and 2. Slot
     * 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.activity_select_subject_lv, 2);
    }

    @NonNull
    public final ListView activitySelectSubjectLv;
    @Nullable
    public final View topToolbar;
    @Nullable
    private SubjectSelectorActivity mClick;
    /**
     * Only bit 0x2 is ever set after construction, by invalidateAll, which replaces the -1 start
     * value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySubjectSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills three slots. Only the root has its tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activitySelectSubjectLv = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[1];
        setRootTag(root);
        // Sets 0x2 and schedules a pass, so a pending binding is reported until executeBindings
        // runs.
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
                // True from construction or invalidateAll until executeBindings clears the flags.
                // setClick does not make this true.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is accepted and stored through setClick; other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setClick((SubjectSelectorActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable SubjectSelectorActivity Click) {
        // Only stores the reference. No dirty bit, property notification or rebind follows, and
        // getClick returns what was stored.
        this.mClick = Click;
    }

    @Nullable
    public SubjectSelectorActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked (0 is passed to super), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is all this pass does; afterwards hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubjectSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_subject_selector under the given parent and returns
        // its binding, attaching it to root only when attachToRoot is true.
        return (ActivitySubjectSelectorBinding)DataBindingUtil.<ActivitySubjectSelectorBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_subject_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubjectSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_subject_selector, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubjectSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this layout's tag fails with a RuntimeException that reports the tag
        // it found.
        if (!"layout/activity_subject_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubjectSelectorBinding(bindingComponent, view);
    }
}
