/*
 * Wraps an inflated child-main layout and exposes its tab strip, view pager, four linear-layout
 * panels, three buttons and a loading indicator as public fields, plus one optional fragment
 * variable. The static inflate and bind methods all lead to the constructor. The constructor has
 * mapBindings walk the tree into an eleven-slot array, using the id-to-slot table built in the
 * static block, and then casts each slot to its field. Rebind state is a single long read and
 * written under the instance lock. invalidateAll raises it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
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
import com.galvalor.xiaopeng.ui.fragment.parent.ChildMainFragment;

@SuppressWarnings("unchecked")
public class FragmentChildMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 10 follow the order in which the ids are registered here, not the
        // order of the field declarations below. Slot 0 is the root.
        sViewsWithIds.put(R.id.top_tab_layout, 1);
        sViewsWithIds.put(R.id.fragment_viewpager, 2);
        sViewsWithIds.put(R.id.ll_no_child, 3);
        sViewsWithIds.put(R.id.ll_conent, 4);
        sViewsWithIds.put(R.id.btn_add_child, 5);
        sViewsWithIds.put(R.id.btn_course, 6);
        sViewsWithIds.put(R.id.ll_loading, 7);
        sViewsWithIds.put(R.id.AVLoading, 8);
        sViewsWithIds.put(R.id.ll_request_failure, 9);
        sViewsWithIds.put(R.id.bnt_ref_child, 10);
    }
    // views
    @NonNull
    public final android.support.v4.view.ViewPager fragmentViewpager;
    @NonNull
    public final android.widget.LinearLayout llConent;
    @NonNull
    public final android.widget.LinearLayout llRequestFailure;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView AVLoading;
    @NonNull
    public final android.widget.Button bntRefChild;
    @NonNull
    public final android.widget.Button btnCourse;
    @NonNull
    public final android.widget.Button btnAddChild;
    @NonNull
    public final android.widget.LinearLayout llNoChild;
    @NonNull
    public final android.widget.LinearLayout llLoading;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout topTabLayout;
    // variables
    @Nullable
    private ChildMainFragment mClick;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentChildMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the root plus the ten registered ids. Adding an id to the static block
        // means raising this count, otherwise its slot index would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast must match the view class at that id in the layout. For example, slot 8
        // (AVLoading) must be an AVLoadingIndicatorView, or this line throws ClassCastException.
        this.AVLoading = (com.wang.avi.AVLoadingIndicatorView) bindings[8];
        this.bntRefChild = (android.widget.Button) bindings[10];
        this.btnAddChild = (android.widget.Button) bindings[5];
        this.btnCourse = (android.widget.Button) bindings[6];
        this.fragmentViewpager = (android.support.v4.view.ViewPager) bindings[2];
        this.llConent = (android.widget.LinearLayout) bindings[4];
        this.llLoading = (android.widget.LinearLayout) bindings[7];
        this.llNoChild = (android.widget.LinearLayout) bindings[3];
        this.llRequestFailure = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root loses its layout tag here, and setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        this.topTabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 2 is nonzero, so a later hasPendingBindings call returns true until
                // executeBindings has run.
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
        // Only variable id 1 maps to the click fragment. Other ids leave state alone and return
        // false, and a wrong value type throws at the cast.
        if (1 == variableId) {
            setClick((ChildMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ChildMainFragment Click) {
        // Storing the fragment neither marks anything dirty nor schedules a rebind. No binding
        // step reads mClick.
        this.mClick = Click;
    }

    @Nullable
    public ChildMainFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap to 0 happens under the lock that invalidateAll also takes. This class
            // writes nothing to its views during the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChildMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChildMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentChildMainBinding)DataBindingUtil.<FragmentChildMainBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.fragment_child_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentChildMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChildMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the new root has no container layout
        // parameters. bind then checks its tag.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.fragment_child_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentChildMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChildMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views that were not inflated from this layout, or that have no tag at all, fail this
        // check and throw with the tag they carry.
        if (!"layout/fragment_child_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChildMainBinding(bindingComponent, view);
    }
}
