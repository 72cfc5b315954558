/*
 * Gives typed access to the views of the empty_view layout: a SwipeRefreshLayout root holding an
 * image, two texts and an add button inside its own layout. The constructor finds the views once
 * via mapBindings and stores them in final fields. The layout declares no variables and no
 * listeners, so executeBindings only clears the dirty flag. Callers get an instance from the
 * static inflate or bind methods and then work with the public fields directly.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

public class EmptyViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 5 of the bindings array; slot 0 is the root, which is found
        // by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view_image, 1);
        sViewsWithIds.put(R.id.empty_view_first_tv, 2);
        sViewsWithIds.put(R.id.empty_view_second_tv, 3);
        sViewsWithIds.put(R.id.empty_view_add_btn_layout, 4);
        sViewsWithIds.put(R.id.empty_view_add_btn, 5);
    }

    @NonNull
    public final Button emptyViewAddBtn;
    @NonNull
    public final RelativeLayout emptyViewAddBtnLayout;
    @NonNull
    public final TextView emptyViewFirstTv;
    @NonNull
    public final ImageView emptyViewImage;
    @NonNull
    public final TextView emptyViewSecondTv;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    /**
     * A single bit, 0x1, records that a rebind is pending; it is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    public EmptyViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 must exceed the highest slot index used, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyViewAddBtn = (Button) bindings[5];
        this.emptyViewAddBtnLayout = (RelativeLayout) bindings[4];
        this.emptyViewFirstTv = (TextView) bindings[2];
        this.emptyViewImage = (ImageView) bindings[1];
        this.emptyViewSecondTv = (TextView) bindings[3];
        this.swipeContainer = (SwipeRefreshLayout) bindings[0];
        // Only the root had a binding tag, so it is the only view whose tag is cleared.
        this.swipeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit, so hasPendingBindings returns true until the next
            // executeBindings pass.
            mDirtyFlags = 0x1L;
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
        // No variable is declared for this layout, so every id is accepted and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag is the whole pass, since no expressions or listeners are bound;
            // afterward hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyViewBinding) DataBindingUtil.<EmptyViewBinding>inflate(inflater, R.layout.empty_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.empty_view, null, false), bindingComponent);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with a null
        // tag, throws RuntimeException before the constructor casts slot 0 to SwipeRefreshLayout.
        if (!"layout/empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyViewBinding(bindingComponent, view);
    }
}
