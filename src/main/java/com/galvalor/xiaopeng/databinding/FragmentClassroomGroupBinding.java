/*
 * Binds the fragment_classroom_group layout to a ClassGroupFragment so that a tap on the empty
 * view calls the fragment's onClickCreate. The constructor maps three slots: the root and the
 * empty view at 0 and 1, and the recycler view by id at 2. setClick or invalidateAll raise dirty
 * bits and request a rebind. executeBindings then clears those bits and attaches or removes the
 * single cached listener. The recycler view is only referenced; nothing in this binding configures
 * it.
 */
package com.galvalor.xiaopeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassGroupFragment;
import com.galvalor.xiaopeng.ui.widget.EmptyView;

public class FragmentClassroomGroupBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is located by id, at slot 2. Slots 0 and 1 are the root and the empty
     * view, so mapBindings is called with 3 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();    static {
        sViewsWithIds.put(R.id.class_student_rv, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final com.marshalchen.ultimaterecyclerview.UltimateRecyclerView classStudentRv;
    @android.support.annotation.NonNull
    public final EmptyView emptyView;
    /**
     * Bit 0x1 marks a new click variable and 0x2 a full rebind. The constructor's invalidateAll
     * replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @android.support.annotation.Nullable
    private ClassGroupFragment mClick;
    /**
     * Created on the first pass that has a non-null fragment and reused afterwards; only its
     * target changes.
     */
    private OnClickListenerImpl mClickOnClickCreateAndroidViewViewOnClickListener;

    public FragmentClassroomGroupBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.classStudentRv = (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[2];
        this.emptyView = (EmptyView) bindings[1];
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2. Because executeBindings treats 0x1 and 0x2 alike, a pending
     * 0x1 has no lost effect.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 1, click, is handled. A value that is not a ClassGroupFragment throws
     * ClassCastException from the cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((ClassGroupFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: with flags at 0x0 this leaves 0x1, which passes the 0x3 mask on the next pass.
     * Passing null later detaches the empty view's listener on that pass.
     */
    public void setClick(@android.support.annotation.Nullable ClassGroupFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public ClassGroupFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a setClick during the pass raises a new
     * bit and is bound on the following pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvalor.xiaopeng.ui.fragment.teacher.ClassGroupFragment click = mClick;
        android.view.View.OnClickListener clickOnClickCreateAndroidViewViewOnClickListener = null;

        // The listener stays null when click is null, and setOnClickListener(null) below then
        // removes any earlier handler.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    // read click::onClickCreate
                    clickOnClickCreateAndroidViewViewOnClickListener = (((mClickOnClickCreateAndroidViewViewOnClickListener == null) ? (mClickOnClickCreateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickCreateAndroidViewViewOnClickListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.emptyView.setOnClickListener(clickOnClickCreateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target for onClickCreate; it is swapped on each pass while the listener object is
         * kept.
         */
        private ClassGroupFragment value;
        /**
         * Returns null for a null fragment, so the caller attaches no listener in that case.
         */
        public OnClickListenerImpl setValue(ClassGroupFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreate(arg0); 
        }
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are not resolved against a container,
        // then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_classroom_group, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentClassroomGroupBinding>inflate(inflater, R.layout.fragment_classroom_group, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view's tag is the fragment_classroom_group layout marker,
     * for example when it is handed the root of another layout.
     */
    @android.support.annotation.NonNull
    public static FragmentClassroomGroupBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_classroom_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassroomGroupBinding(bindingComponent, view);
    }
}
