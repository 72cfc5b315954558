/*
 * Binds the add-child screen's layout to its views and routes the commit button's click to the
 * screen object held in mClick. The constructor finds the toolbar and code entry field by id and
 * the root and button by tag, then marks all bindings dirty. setClick stores the screen object and
 * sets a dirty bit; executeBindings, run later through requestRebind, clears the bits and installs
 * or removes the button's listener. Every static inflate and bind method ends in the constructor,
 * and mDirtyFlags is the only state they share, always accessed under the object's lock.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;

public class ActivityParentChildAddBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.activity_parent_add_child_edittext, 3);
    }

    @NonNull
    public final Button activityParentAddChildCommitBtn;
    @NonNull
    public final EditText activityParentAddChildEdittext;
    @Nullable
    public final View topToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Single listener kept for the life of the binding and retargeted on each rebind; null until a
     * non-null mClick is first bound.
     */
    private OnClickListenerImpl mClickOnClickAddChildViaCodeAndroidViewViewOnClickListener;
    @Nullable
    private ChildAddActivity mClick;

    /**
     * 0x1 records a change to mClick and 0x2 requests a full rebind; the constructor replaces the
     * all-ones start value with 2 via invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityParentChildAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 4 covers indexes 0 to 3, with 3 being the code entry field; a view added at a
        // higher index needs this raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityParentAddChildCommitBtn = (Button) bindings[1];
        // The commit button and root lose their binding tags here, which leaves the tags free for
        // other uses afterwards.
        this.activityParentAddChildCommitBtn.setTag(null);
        this.activityParentAddChildEdittext = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment may drop a pending 0x1, but 0x2 alone still passes the 0x3 test,
            // so the listener is rebound either way.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is due, which is true from construction until the first
            // executeBindings clears the 2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setClick; other ids return false so the caller knows this layout lacks that
        // variable, and a wrongly typed value throws at the cast.
        if (1 == variableId) {
            setClick((ChildAddActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable ChildAddActivity Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of id 1 first, then the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChildAddActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields, so every field change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setClick during this pass sets a new bit for
        // a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAddChildViaCodeAndroidViewViewOnClickListener = null;
        ChildAddActivity Click = mClick;

        // Trace: right after construction the flags are 2 and 2 & 3 is 2, so this runs even with a
        // null mClick; a later setClick leaves 1 and 1 & 3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClickAddChildViaCode
                ClickOnClickAddChildViaCodeAndroidViewViewOnClickListener = (mClickOnClickAddChildViaCodeAndroidViewViewOnClickListener == null) ? (mClickOnClickAddChildViaCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAddChildViaCodeAndroidViewViewOnClickListener;
                // The cached listener is retargeted rather than replaced, so rebinding never
                // creates a second one.
                ClickOnClickAddChildViaCodeAndroidViewViewOnClickListener = ClickOnClickAddChildViaCodeAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mClick leaves the local null here, which removes the commit button's listener
            // rather than keeping a stale target.
            this.activityParentAddChildCommitBtn.setOnClickListener(ClickOnClickAddChildViaCodeAndroidViewViewOnClickListener);
        }
    }

    // Inflate / Bind

    @NonNull
    public static ActivityParentChildAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; the four-argument form inflates through
        // DataBindingUtil, which produces this class for the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParentChildAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityParentChildAddBinding) DataBindingUtil.<ActivityParentChildAddBinding>inflate(inflater, R.layout.activity_parent_child_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityParentChildAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParentChildAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind keeps the root tag check on this path
        // as well.
        return bind(inflater.inflate(R.layout.activity_parent_child_add, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityParentChildAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParentChildAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, with the tag found in the message, when the view is not tagged as this layout's
        // root, for example a view inflated from another layout.
        if (!"layout/activity_parent_child_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityParentChildAddBinding(bindingComponent, view);
    }

    /**
     * Sends commit button clicks to onClickAddChildViaCode on the stored screen object.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ChildAddActivity value;

        public OnClickListenerImpl setValue(ChildAddActivity value) {
            this.value = value;
            // Returns null for a null target, so executeBindings never installs a listener whose
            // onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddChildViaCode(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
