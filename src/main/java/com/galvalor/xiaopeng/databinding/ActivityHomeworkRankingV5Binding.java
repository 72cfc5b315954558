/*
 * Holds references to the views of the homework-ranking layout: its root LinearLayout, an optional
 * toolbar and a ViewPager. It declares no variables, so setVariable always returns false and
 * executeBindings only resets the dirty flags without touching any view. Callers get an instance
 * through the static inflate or bind methods and then use the public topToolbar and viewPager
 * fields directly.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityHomeworkRankingV5Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        // These ids map to slots 1 and 2 of the array mapBindings returns. Slot 0 is the root,
        // which is found through its tag instead.
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @Nullable
    public final android.view.View topToolbar;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeworkRankingV5Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root, toolbar and ViewPager. viewPager is declared @NonNull while topToolbar
        // may be null, so only the pager is promised to be present.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (android.view.View) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, the full-rebind bit. Setting it makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Every id is rejected because the layout declares no variables, so a value passed here is
        // never kept.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting the flags is the entire pass, which makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityHomeworkRankingV5Binding)android.databinding.DataBindingUtil.<ActivityHomeworkRankingV5Binding>inflate(inflater, R.layout.activity_homework_ranking_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the tag in bind. Use the
        // three-argument overload to attach the result to a container.
        return bind(inflater.inflate(R.layout.activity_homework_ranking_v5, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeworkRankingV5Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from activity_homework_ranking_v5 fails here with a RuntimeException
        // that shows the tag it does carry.
        if (!"layout/activity_homework_ranking_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeworkRankingV5Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
