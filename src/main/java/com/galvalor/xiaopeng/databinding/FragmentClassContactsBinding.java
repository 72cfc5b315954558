/*
 * Binds the class-contacts layout to a ClassContactsFragment, sending clicks on two unnamed views
 * to onClickInviteTeacher and onClickInviteParent. The constructor captures six views and marks
 * everything dirty. setClick stores the fragment and requests a rebind. executeBindings reads and
 * clears mDirtyFlags under a lock, builds or re-points one cached listener stub per handler, and
 * installs those stubs, or null when no fragment is set, on the two views.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class FragmentClassContactsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 come from IDs. Slots 0 to 2 have no ID entry and are found by layout tag,
        // which is why they are held only privately.
        sViewsWithIds.put(R.id.top_toolbar, 3);
        sViewsWithIds.put(R.id.invite_layout, 4);
        sViewsWithIds.put(R.id.fragment_classroom_viewpager, 5);
    }
    // views
    @NonNull
    public final com.galvalor.xiaopeng.ui.view.NoScrollViewPager fragmentClassroomViewpager;
    @NonNull
    public final android.widget.LinearLayout inviteLayout;
    /**
     * Marked nullable, so callers should check it before use.
     */
    @Nullable
    public final android.view.View topToolbar;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickInviteTeacherAndroidViewViewOnClickListener;
    /**
     * Cached stubs that executeBindings reuses across rebinds instead of allocating new listeners
     * each time.
     */
    private OnClickListenerImpl1 mClickOnClickInviteParentAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentClassContactsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns six slots, indices 0 to 5. For example, the NoScrollViewPager is read from
        // bindings[5] because its ID maps to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fragmentClassroomViewpager = (com.galvalor.xiaopeng.ui.view.NoScrollViewPager) bindings[5];
        this.inviteLayout = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The three tag-matched views have their layout tags cleared once captured.
        this.mboundView2.setTag(null);
        this.topToolbar = (android.view.View) bindings[3];
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs and installs null listeners while no
        // fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind, so overwriting a pending 0x1 still gets the click
                // variable reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. executeBindings zeroes all of them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only ID 1. Any other ID returns false, and a non-fragment value for ID 1 throws
        // at the cast.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            // Set after mClick is assigned, so the rebind triggered by this bit sees the new
            // fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment getClick() {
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
            // Taking and clearing the flags under one lock means a later setClick leaves a new bit
            // behind and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickInviteTeacherAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickInviteParentAndroidViewViewOnClickListener = null;
        // Captured once, so both listeners in this pass target the same fragment.
        com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment click = mClick;

        // Either the click bit (0x1) or the full-rebind bit (0x2) causes the listeners to be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // read click::onClickInviteTeacher
                OnClickListenerImpl clickOnClickInviteTeacherAndroidViewViewOnClickListener1 = (mClickOnClickInviteTeacherAndroidViewViewOnClickListener == null) ? (mClickOnClickInviteTeacherAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickInviteTeacherAndroidViewViewOnClickListener;
                clickOnClickInviteTeacherAndroidViewViewOnClickListener = clickOnClickInviteTeacherAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickInviteParent
                OnClickListenerImpl1 clickOnClickInviteParentAndroidViewViewOnClickListener1 = (mClickOnClickInviteParentAndroidViewViewOnClickListener == null) ? (mClickOnClickInviteParentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickInviteParentAndroidViewViewOnClickListener;
                clickOnClickInviteParentAndroidViewViewOnClickListener = clickOnClickInviteParentAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        // Runs even when click is null, so both views lose their handlers when the fragment is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(clickOnClickInviteTeacherAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnClickInviteParentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Never null while attached, because setValue is only called with a non-null fragment.
         */
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInviteTeacher(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInviteParent(arg0); 
        }
    }
    @NonNull
    public static FragmentClassContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this class's layout resource and the given component.
        return (FragmentClassContactsBinding)android.databinding.DataBindingUtil.<FragmentClassContactsBinding>inflate(inflater, R.layout.fragment_class_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClassContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_class_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentClassContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view, including one with a null
        // tag, throws RuntimeException.
        if (!"layout/fragment_class_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassContactsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
