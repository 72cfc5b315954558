/*
 * Binds the test_activity_main layout: a root LinearLayout, a toolbar view found by id, and an
 * included test_content_main layout held as its own TestContentMainBinding. It holds one variable,
 * a TestMainActivity named main. invalidateAll, hasPendingBindings and executeBindings each pass
 * through to the included binding. So this binding is pending while either itself or the child has
 * work, and one binding pass updates both.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class TestActivityMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 3 binding slots. The include under index 0, the root, is the test_content_main
        // layout, and its binding object is placed in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"test_content_main"},
            new int[] {2},
            new int[] {R.layout.test_content_main});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar takes slot 1, leaving slot 0 for the root LinearLayout.
        sViewsWithIds.put(R.id.top_toolbar, 1);
    }
    // views
    @Nullable
    public final com.galvalor.xiaopeng.databinding.TestContentMainBinding testMainContent;
    @Nullable
    public final android.view.View topToolbar;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.test.TestMainActivity mMain;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TestActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 2 holds a TestContentMainBinding rather than a View, as set up by sIncludes, which
        // is why it is cast to that type below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.testMainContent = (com.galvalor.xiaopeng.databinding.TestContentMainBinding) bindings[2];
        this.topToolbar = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier bits to mark a full refresh. The nonzero value
                // keeps the binding pending until the next pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full refresh of this screen also redraws the
        // included buttons.
        testMainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending work in the child keeps the parent
        // reported as pending even when its own mDirtyFlags is zero.
        if (testMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout takes. Other ids return false and change
        // nothing.
        if (4 == variableId) {
            setMain((com.galvalor.xiaopeng.ui.test.TestMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMain(@Nullable com.galvalor.xiaopeng.ui.test.TestMainActivity Main) {
        this.mMain = Main;
        synchronized(this) {
            // Bit 0x1 marks main as changed. OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.test.TestMainActivity getMain() {
        return mMain;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock, so a bit set concurrently is
            // either consumed now or left for the next pass.
            mDirtyFlags = 0;
        }
        // Running the child's pending bindings here keeps the included layout in step with every
        // pass of this one.
        testMainContent.executePendingBindings();
    }
    @NonNull
    public static TestActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (TestActivityMainBinding)android.databinding.DataBindingUtil.<TestActivityMainBinding>inflate(inflater, R.layout.test_activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.test_activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static TestActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, including a null tag, with a
        // RuntimeException naming the tag found.
        if (!"layout/test_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
