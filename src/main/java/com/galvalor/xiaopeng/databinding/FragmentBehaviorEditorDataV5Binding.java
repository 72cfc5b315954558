/*
 * Wraps the behavior-editor layout, holding its root and a ViewPager found by ID, and stores a
 * BehaviorEditorDataV5Fragment as the click variable. setClick and invalidateAll set dirty bits
 * and ask for a rebind. executeBindings only reads and clears those bits, applying nothing to the
 * views, so hasPendingBindings goes false afterward.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class FragmentBehaviorEditorDataV5Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ViewPager is slot 1. The root in slot 0 has no entry here and is matched by its
        // layout tag.
        sViewsWithIds.put(R.id.view_pager, 1);
    }
    // views
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorEditorDataV5Fragment mClick;
    /**
     * All bits set at first; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBehaviorEditorDataV5Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root layout and 1 for the ViewPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been captured.
        this.mboundView0.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Leaves bit 0x2 set, so hasPendingBindings reports true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, including 0x1 from setClick, with the full-rebind
                // bit.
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
            // Variable ID 1 is the only one handled. Other IDs return false, and a value of
            // another type fails at the cast.
            setClick((com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorEditorDataV5Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorEditorDataV5Fragment Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 1, then schedules a rebind that will only clear the
        // flags.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorEditorDataV5Fragment getClick() {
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
            // The flags are swapped out under the lock, and nothing else follows. A rebind
            // therefore only resets the pending state, and no view is updated from click.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBehaviorEditorDataV5Binding)android.databinding.DataBindingUtil.<FragmentBehaviorEditorDataV5Binding>inflate(inflater, R.layout.fragment_behavior_editor_data_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_behavior_editor_data_v5, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBehaviorEditorDataV5Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact layout tag causes a RuntimeException rather than a binding.
        if (!"layout/fragment_behavior_editor_data_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBehaviorEditorDataV5Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
