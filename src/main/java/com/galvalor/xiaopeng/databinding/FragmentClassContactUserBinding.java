/*
 * Wraps an inflated class-contact-user layout, exposing its sliding tab strip and a
 * NoScrollViewPager as public fields, and holds one optional fragment variable. The inflate and
 * bind entry points all reach the constructor. The constructor lets mapBindings place the root and
 * the two id'd views into a three-slot array, then reads each slot into its field. A lock-guarded
 * dirty-flag word links invalidateAll, hasPendingBindings and executeBindings: the first sets it,
 * the second tests it for nonzero, and the third resets it to zero.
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

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactUserFragment;
import com.galvalor.xiaopeng.ui.view.NoScrollViewPager;

@SuppressWarnings("unchecked")
public class FragmentClassContactUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the tab strip in slot 1 and the pager in slot 2, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.top_tab_layout, 1);
        sViewsWithIds.put(R.id.fragment_classroom_viewpager, 2);
    }
    // views
    @NonNull
    public final NoScrollViewPager fragmentClassroomViewpager;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout topTabLayout;
    // variables
    @Nullable
    private ClassContactUserFragment mClick;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentClassContactUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 3 must stay at least one more than the largest slot in sViewsWithIds,
        // which is 2 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentClassroomViewpager = (NoScrollViewPager) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.topTabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags= 2;
        }
        // Sets a nonzero flag so hasPendingBindings reports true, then asks for a rebind pass that
        // will call executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click fragment. For any other id the method returns false and
        // stores nothing.
        if (1 == variableId) {
            setClick((ClassContactUserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClassContactUserFragment Click) {
        // Plain field store, with no dirty bit and no rebind request.
        this.mClick = Click;
    }

    @Nullable
    public ClassContactUserFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock ends the pending state that hasPendingBindings
            // reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentClassContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentClassContactUserBinding)DataBindingUtil.<FragmentClassContactUserBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.fragment_class_contact_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClassContactUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach yields a detached root without container
        // layout parameters, which bind then validates.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.fragment_class_contact_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentClassContactUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassContactUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A missing tag or a tag from another layout throws
        // RuntimeException, and no binding is built.
        if (!"layout/fragment_class_contact_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassContactUserBinding(bindingComponent, view);
    }
}
