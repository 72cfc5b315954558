/*
 * Binds the fragment_task_basic layout by mapping the inflated view tree into a root
 * RelativeLayout and an UltimateRecyclerView, and it holds a TaskListFragment variable. Every
 * static inflate and bind method ends in the constructor. The constructor maps the views and calls
 * invalidateAll to schedule a first rebind. Dirty state lives in mDirtyFlags and is guarded by
 * this object's lock. executeBindings only clears that state, because no view here is assigned a
 * bound value.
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
import android.widget.RelativeLayout;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.common.TaskListFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FragmentTaskBasicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the recycler view's id to slot 1 of the array that mapBindings returns; slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_task_basic_rv, 1);
    }

    @NonNull
    public final UltimateRecyclerView fragmentTaskBasicRv;
    @NonNull
    private final RelativeLayout rootLayout;

    // bindings
    @Nullable
    private TaskListFragment mClick;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentTaskBasicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 2 sizes the array to hold the root plus the one recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentTaskBasicRv = (UltimateRecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag once the root is held in a field; setRootTag below then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2), which executeBindings later clears.
            mDirtyFlags = 2L;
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
        // Only variable id 1 is accepted, and any other id returns false. A value that is not a
        // TaskListFragment throws ClassCastException at the cast.
        if (1 == variableId) {
            setClick((TaskListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setClick(@Nullable TaskListFragment Click) {
        this.mClick = Click;
    }

    @Nullable
    public TaskListFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so hasPendingBindings
            // turns false once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTaskBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTaskBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTaskBasicBinding) DataBindingUtil
                .<FragmentTaskBasicBinding>inflate(inflater, R.layout.fragment_task_basic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTaskBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTaskBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the view through bind so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fragment_task_basic, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTaskBasicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTaskBasicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or different fails equals and throws, so only a view
        // inflated from this layout can be bound.
        if (!"layout/fragment_task_basic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskBasicBinding(bindingComponent, view);
    }
}
