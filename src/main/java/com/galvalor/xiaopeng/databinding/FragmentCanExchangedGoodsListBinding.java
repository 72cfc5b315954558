/*
 * Wraps an inflated can-exchanged-goods list layout so callers can reach its swipe-refresh
 * container and recycler view as fields, and it holds one optional fragment variable. An instance
 * comes from one of the inflate or bind methods. Each of them ends in the constructor, which maps
 * the view tree into a three-slot array and takes each view from its slot. A dirty-flag word
 * guarded by the instance lock tracks pending work: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero.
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
import com.galvalor.xiaopeng.ui.fragment.common.CanExchangedGoodsListFragment;

@SuppressWarnings("unchecked")
public class FragmentCanExchangedGoodsListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id gets its slot in the array that mapBindings fills. Slot 0 is taken by the
        // root, so the two ids use slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_list_swipeLayout, 1);
        sViewsWithIds.put(R.id.goods_RecyclerView, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView goodsRecyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout goodsListSwipeLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private CanExchangedGoodsListFragment mClick;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentCanExchangedGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 covers the root plus the two ids in sViewsWithIds. Index 2 must fit inside
        // this count, or the casts below would have no slot to read.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.goodsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.goodsListSwipeLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared here, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it. requestRebind schedules that run.
                mDirtyFlags= 2;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false so the caller
        // knows nothing was applied. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (1 == variableId) {
            setClick((CanExchangedGoodsListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable CanExchangedGoodsListFragment Click) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads mClick.
        this.mClick = Click;
    }

    @Nullable
    public CanExchangedGoodsListFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so no field change ever reports a
        // need to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock that invalidateAll uses, so
        // hasPendingBindings turns false once this has run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCanExchangedGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCanExchangedGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters. The result is cast
        // to this class because the layout resolves to this binding.
        return (FragmentCanExchangedGoodsListBinding)DataBindingUtil.<FragmentCanExchangedGoodsListBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.fragment_can_exchanged_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCanExchangedGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCanExchangedGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no container layout parameters, and then goes
        // through bind for the tag check.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.fragment_can_exchanged_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCanExchangedGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCanExchangedGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from a different layout carries a different tag and makes this throw. A view with
        // no tag throws as well, because equals(null) is false.
        if (!"layout/fragment_can_exchanged_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCanExchangedGoodsListBinding(bindingComponent, view);
    }
}
