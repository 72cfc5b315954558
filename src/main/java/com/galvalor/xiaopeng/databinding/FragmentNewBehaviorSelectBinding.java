/*
 * Binds the fragment_new_behavior_select layout to its root RelativeLayout and an
 * UltimateRecyclerView, and holds one variable, a BehaviorSelectV5Fragment named click. Every
 * static inflate and bind helper ends in the constructor. The constructor maps the views into
 * fields, records this binding on the root and marks everything dirty. setClick and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the same lock, and hasPendingBindings reports whether any bit is still set.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class FragmentNewBehaviorSelectBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the array built by mapBindings. The list view goes to slot
        // 1 and slot 0 is the root, which is why the constructor asks for 2 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_behavior_editor_rv, 1);
    }
    // views
    @NonNull
    public final com.marshalchen.ultimaterecyclerview.UltimateRecyclerView fragmentBehaviorEditorRv;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorSelectV5Fragment mClick;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentNewBehaviorSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentBehaviorEditorRv = (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared here. setRootTag then records this binding on the root
        // view so the binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by bit 0x2, the
                // full-refresh flag in the mapping at the end of the class. The value stays
                // nonzero, so the binding reads as pending.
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
        // Only variable id 1 belongs to this layout. Any other id changes nothing and returns
        // false, so the caller can see the variable was not taken.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorSelectV5Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorSelectV5Fragment Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks click as changed. OR keeps a pending 0x2 from invalidateAll, and the
            // lock shares mDirtyFlags with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorSelectV5Fragment getClick() {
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
            // Reading and clearing in one locked step means a bit set by a setter on another
            // thread is either taken by this pass or kept for the next one, never lost in between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNewBehaviorSelectBinding)android.databinding.DataBindingUtil.<FragmentNewBehaviorSelectBinding>inflate(inflater, R.layout.fragment_new_behavior_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_new_behavior_select, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewBehaviorSelectBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted. Any other view, including one
        // with a null tag, throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_new_behavior_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewBehaviorSelectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
