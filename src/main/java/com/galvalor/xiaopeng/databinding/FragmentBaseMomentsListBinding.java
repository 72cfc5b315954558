/*
 * Binds the community-list layout to a BaseCommunityListFragment so that clicks on the empty view
 * call the fragment's onClickCreate. The constructor captures four views and marks everything
 * dirty. setClick records the fragment and requests a rebind. executeBindings then clears the
 * dirty bits under a lock and sets or clears the empty view's listener from the current fragment.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class FragmentBaseMomentsListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are located by ID. Slot 1 (the empty view) and slot 0 (the root) have no
        // entry and are matched by their layout tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.floating_btn, 3);
    }
    // views
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.EmptyView emptyView;
    @NonNull
    public final android.widget.ImageButton floatingBtn;
    @NonNull
    public final com.marshalchen.ultimaterecyclerview.UltimateRecyclerView recyclerView;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickCreateAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any rebind reads it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBaseMomentsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3, matching the four captured views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (com.galvalor.xiaopeng.ui.widget.EmptyView) bindings[1];
        // The empty view was matched by layout tag, so that tag is cleared after capture; the
        // ID-matched views keep theirs.
        this.emptyView.setTag(null);
        this.floatingBtn = (android.widget.ImageButton) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[2];
        setRootTag(root);
        // Forces a first rebind, which installs a null listener on the empty view until a fragment
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-bindings flag. Writing it discards a pending 0x1, which is
                // harmless because the rebind test covers both bits.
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
            // ID 1 is the only variable. Other IDs return false with no change, and a mismatched
            // object type fails at the cast.
            setClick((com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the click bit. The rebind it requests picks up the already-stored
            // fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment getClick() {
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
            // Reading and zeroing the flags together keeps a concurrent setClick from being
            // cleared unseen; its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickCreateAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the local listener null, which the second block uses to
            // detach the empty view's handler.
            if (click != null) {
                // read click::onClickCreate
                OnClickListenerImpl clickOnClickCreateAndroidViewViewOnClickListener1 = (mClickOnClickCreateAndroidViewViewOnClickListener == null) ? (mClickOnClickCreateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickCreateAndroidViewViewOnClickListener;
                clickOnClickCreateAndroidViewViewOnClickListener = clickOnClickCreateAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either bit was set, even when click is null, so clearing the fragment
            // removes the old listener.
            this.emptyView.setOnClickListener(clickOnClickCreateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Always non-null while this stub is attached, since setValue receives a value only inside
         * the click != null branch.
         */
        private com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.fragment.common.BaseCommunityListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreate(arg0); 
        }
    }
    @NonNull
    public static FragmentBaseMomentsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseMomentsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBaseMomentsListBinding)android.databinding.DataBindingUtil.<FragmentBaseMomentsListBinding>inflate(inflater, R.layout.fragment_base_moments_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseMomentsListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseMomentsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_base_moments_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaseMomentsListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseMomentsListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, including an untagged one, by
        // throwing RuntimeException.
        if (!"layout/fragment_base_moments_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseMomentsListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
