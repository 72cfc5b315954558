/*
 * Binds the behavior-list layout, which has a tab strip, a tip text and a pager, to typed fields,
 * and connects its save button to a handler's onClickSave. The constructor maps the view tree once
 * and requests a first rebind. setClick records the handler and sets a dirty bit. executeBindings
 * takes and clears the bits under the instance lock and sets or clears the button listener. Every
 * factory path reaches the constructor, and bind first verifies the root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity;
import com.galvalor.xiaopeng.ui.view.MyNoScrollViewPager;

public class ActivityBehaviorListV5Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.top_tabLayout, 3);
        sViewsWithIds.put(R.id.act_behavior_editor_tip_tv, 4);
        sViewsWithIds.put(R.id.activity_new_behavior_vp, 5);
    }

    // views
    @NonNull
    public final Button actBehaviorEditorSaveBt;
    @NonNull
    public final TextView actBehaviorEditorTipTv;
    @NonNull
    public final MyNoScrollViewPager activityNewBehaviorVp;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SlidingTabLayout topTabLayout;
    @Nullable
    public final View topToolbar;
    // variables
    @Nullable
    private BehaviorListV5Activity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickSaveAndroidViewViewOnClickListener;

    public ActivityBehaviorListV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root, button and the four ids above. The casts below assume these slot
        // numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actBehaviorEditorSaveBt = (Button) bindings[1];
        // Clears the binding tags that located the button and the root, since mapping is finished.
        this.actBehaviorEditorSaveBt.setTag(null);
        this.actBehaviorEditorTipTv = (TextView) bindings[4];
        this.activityNewBehaviorVp = (MyNoScrollViewPager) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topTabLayout = (SlidingTabLayout) bindings[3];
        this.topToolbar = (View) bindings[2];
        setRootTag(root);
        // The first rebind is forced by bit 0x2, so the listener is set even before any handler
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending bits with 0x2, which alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout knows. Other ids return false, and a wrong object
        // type for id 1 throws on the cast.
        if (1 == variableId) {
            setClick((BehaviorListV5Activity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable BehaviorListV5Activity Click) {
        // The field is written before bit 0x1 is set, so the scheduled rebind uses this handler. A
        // null handler later clears the button's listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public BehaviorListV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so every field change is reported as not requiring a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by a concurrent setClick after this point are kept for a further rebind
            // rather than dropped.
            mDirtyFlags = 0;
        }
        java.lang.Object clickOnClickSaveAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity click = mClick;

        // Either the handler bit 0x1 or the full-rebind bit 0x2 makes the listener be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is built once and reused across rebinds. When click is null,
                // no listener is produced.
                if (click != null) {
                    // read click::onClickSave(android.view.View)
                    clickOnClickSaveAndroidViewViewOnClickListener = (((mClickOnClickSaveAndroidViewViewOnClickListener == null) ? (mClickOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickSaveAndroidViewViewOnClickListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no handler the button gets setOnClickListener(null), so clicks do nothing.
            this.actBehaviorEditorSaveBt.setOnClickListener(((android.view.View.OnClickListener) clickOnClickSaveAndroidViewViewOnClickListener));
        }
    }

    @NonNull
    public static ActivityBehaviorListV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBehaviorListV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBehaviorListV5Binding)DataBindingUtil.<ActivityBehaviorListV5Binding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_behavior_list_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBehaviorListV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBehaviorListV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_behavior_list_v5, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBehaviorListV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBehaviorListV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing a view inflated from another layout, or one already bound (its root tag was
        // cleared), raises a RuntimeException.
        if (!"layout/activity_behavior_list_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBehaviorListV5Binding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity value) {
            this.value = value;
            // A null handler yields null, so no listener is installed for it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here for any listener installed via executeBindings, since
            // setValue only returns this for a non-null handler.
            this.value.onClickSave(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
