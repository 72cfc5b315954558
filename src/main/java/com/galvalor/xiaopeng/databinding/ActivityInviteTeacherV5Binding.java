/*
 * Binds the invite-teacher screen's layout to its views and routes the invite button's click to
 * the screen object held in mClick. The constructor maps the inflated view tree into fields and
 * marks every binding dirty. setClick stores the screen object and sets a dirty bit.
 * executeBindings, run later by the base class after requestRebind, reads and clears the dirty
 * bits and installs or removes the button's listener. The static inflate and bind methods are the
 * entry points, and all of them end in the constructor; mDirtyFlags is the shared state and is
 * touched only under the object's own lock.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.flyco.tablayout.SegmentTabLayout;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;

public class ActivityInviteTeacherV5Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.invite_scrollview, 3);
        sViewsWithIds.put(R.id.switcher, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    public final Button inviteCodeBtn;
    @NonNull
    public final ScrollView inviteScrollview;
    @NonNull
    public final SegmentTabLayout switcher;
    @Nullable
    public final View topToolbar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Cached listener reused across rebinds; created lazily the first time a non-null mClick is
     * bound.
     */
    private OnClickListenerImpl mClickOnClickInviteAndroidViewViewOnClickListener;
    @Nullable
    private InviteTeacherV5Activity mClick;

    /**
     * Bit 0x1 means mClick changed and bit 0x2 means everything must be rebound; the all-bits-set
     * start value is replaced with 2 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityInviteTeacherV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 must exceed the highest index used, 5 for the view pager; adding a view with
        // a higher index needs this count raised along with the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.inviteCodeBtn = (Button) bindings[1];
        // Clearing the tags on the root and the button drops the markers the layout used to locate
        // bound views, leaving the tags free afterwards.
        this.inviteCodeBtn.setTag(null);
        this.inviteScrollview = (ScrollView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switcher = (SegmentTabLayout) bindings[4];
        this.topToolbar = (View) bindings[2];
        this.viewPager = (ViewPager) bindings[5];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing drops any pending 0x1, which is harmless because 0x2
            // alone passes the 0x3 test in executeBindings and rebinds the listener anyway.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 2 left by the constructor before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised and routed to setClick; any other id returns false so
        // the caller can tell the variable does not belong to this layout, and a value of the
        // wrong type makes the cast throw.
        if (1 == variableId) {
            setClick((InviteTeacherV5Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable InviteTeacherV5Activity Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about id 1 before the rebind is scheduled, so observers see
        // the change even if the pass has not run yet.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public InviteTeacherV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout, so every field change is reported as not
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setClick arriving during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteTeacherV5Activity Click = mClick;
        OnClickListenerImpl ClickOnClickInviteAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 2 and 2 & 3 is 2, so the listener step
        // runs even while mClick is null; after a later setClick the flags are 1 and 1 & 3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClickInvite
                ClickOnClickInviteAndroidViewViewOnClickListener = (mClickOnClickInviteAndroidViewViewOnClickListener == null) ? (mClickOnClickInviteAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickInviteAndroidViewViewOnClickListener;
                // Only the listener's target is replaced, so repeated rebinding keeps one listener
                // object.
                ClickOnClickInviteAndroidViewViewOnClickListener = ClickOnClickInviteAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When mClick is null the local is still null here, so the button's listener is
            // removed rather than left pointing at an earlier screen object.
            this.inviteCodeBtn.setOnClickListener(ClickOnClickInviteAndroidViewViewOnClickListener);
        }
    }

    // Inflate / Bind

    @NonNull
    public static ActivityInviteTeacherV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; the four-argument form inflates through
        // DataBindingUtil, which builds this class for the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteTeacherV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityInviteTeacherV5Binding) DataBindingUtil.<ActivityInviteTeacherV5Binding>inflate(inflater, R.layout.activity_invite_teacher_v5, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInviteTeacherV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteTeacherV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below applies
        // to this path too.
        return bind(inflater.inflate(R.layout.activity_invite_teacher_v5, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInviteTeacherV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteTeacherV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's root marker, for example when a view
        // inflated from another layout is passed in.
        if (!"layout/activity_invite_teacher_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteTeacherV5Binding(bindingComponent, view);
    }

    /**
     * Forwards a click to onClickInvite on the stored screen object.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private InviteTeacherV5Activity value;

        public OnClickListenerImpl setValue(InviteTeacherV5Activity value) {
            this.value = value;
            // Returning null for a null target means executeBindings hands the button a null
            // listener instead of one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInvite(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
