/*
 * Gives typed access to the behavior-select layout's root, toolbar, sliding tab layout and
 * non-scrolling view pager. It also accepts a BehaviorSelectV5Activity as the click variable, but
 * executeBindings applies nothing to any view, so setting it changes nothing on screen. The dirty
 * flags are set and cleared as in other bindings only so that hasPendingBindings reports
 * correctly. Instances come from the inflate and bind factories, and bind checks the root's layout
 * tag first.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorSelectV5Activity;
import com.galvalor.xiaopeng.ui.view.MyNoScrollViewPager;

public class ActivityBehaviorSelectV5Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.top_tabLayout, 2);
        sViewsWithIds.put(R.id.activity_new_behavior_vp, 3);
    }

    @NonNull
    public final MyNoScrollViewPager activityNewBehaviorVp;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SlidingTabLayout topTabLayout;


    @Nullable
    public final View topToolbar;

    @Nullable
    private BehaviorSelectV5Activity mClick;
    private long mDirtyFlags = -1L;

    public ActivityBehaviorSelectV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the tagged root at 0 plus the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityNewBehaviorVp = (MyNoScrollViewPager) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root came from a binding tag, so only its marker tag is cleared.
        this.mboundView0.setTag(null);
        this.topTabLayout = (SlidingTabLayout) bindings[2];
        this.topToolbar = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 leaves a pending pass, which executeBindings clears without touching any
            // view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((BehaviorSelectV5Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the activity, with no dirty bit and no rebind request, because no view reads
     * this variable.
     */
    public void setClick(@Nullable BehaviorSelectV5Activity Click) {
        this.mClick = Click;
    }

    @Nullable
    public BehaviorSelectV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. After the first pass, hasPendingBindings
        // returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBehaviorSelectV5Binding) DataBindingUtil.inflate(inflater, R.layout.activity_behavior_select_v5, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_behavior_select_v5, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorSelectV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/activity_behavior_select_v5_0" is rejected with a
        // RuntimeException that names the tag actually found.
        if (!"layout/activity_behavior_select_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBehaviorSelectV5Binding(bindingComponent, view);
    }
}
