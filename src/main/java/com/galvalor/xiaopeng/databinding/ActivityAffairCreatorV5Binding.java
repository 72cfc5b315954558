/*
 * Binds the affair-creator layout to a ClassAffairCreatorV5Activity and routes taps on two check
 * boxes to that activity. Either an inflate or a bind entry point builds the binding. The
 * constructor takes the views out of the layout and requests a full bind. setClick stores the
 * activity and marks it dirty. executeBindings then clears the dirty bits under the instance lock
 * and points two reusable listeners at the activity, one per check box.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity;
import com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityAffairCreatorV5Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are views found by resource id; slots 1 and 2 are the check boxes found by
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.top_toolbar, 3);
        sViewsWithIds.put(R.id.activity_create_moment_edit, 4);
        sViewsWithIds.put(R.id.activity_create_moment_addphotoview, 5);
        sViewsWithIds.put(R.id.select_all_tv, 6);
        sViewsWithIds.put(R.id.fragment_select_class_rv, 7);
    }
    // views
    @NonNull
    public final AddPhotoView activityCreateMomentAddphotoview;
    @NonNull
    public final MaterialEditText activityCreateMomentEdit;
    @NonNull
    public final CheckBox affairNearByCb;
    @NonNull
    public final CheckBox affairSelectClassCb;
    @NonNull
    public final UltimateRecyclerView fragmentSelectClassRv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView selectAllTv;
    @Nullable
    public final View topToolbar;
    // variables
    @Nullable
    private ClassAffairCreatorV5Activity mClick;
    /**
     * Both stubs are created on the first bind that has a non-null activity and reused afterwards.
     */
    private OnClickListenerImpl mCheckedNearByListener;
    private OnClickListenerImpl1 mCheckedClassListener;
    /**
     * Bit 0x1 marks a changed click variable and 0x2 a full rebind. The initial -1 keeps
     * hasPendingBindings true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAffairCreatorV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, one per view listed above; the array length must cover the highest index,
        // 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityCreateMomentAddphotoview = (AddPhotoView) bindings[5];
        this.activityCreateMomentEdit = (MaterialEditText) bindings[4];
        // Only tag-found views have their binding tag cleared; the id-found ones keep whatever tag
        // they have.
        this.affairNearByCb = (CheckBox) bindings[1];
        this.affairNearByCb.setTag(null);
        this.affairSelectClassCb = (CheckBox) bindings[2];
        this.affairSelectClassCb.setTag(null);
        this.fragmentSelectClassRv = (UltimateRecyclerView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAllTv = (TextView) bindings[6];
        this.topToolbar = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which is harmless because both bits lead to the same
                // work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that setClick and executeBindings also hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; other ids return false, and a value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setClick((ClassAffairCreatorV5Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClassAffairCreatorV5Activity Click) {
        this.mClick = Click;
        synchronized(this) {
            // Locked so the update cannot interleave with the read-and-reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 1 before asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ClassAffairCreatorV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together, so a setClick that arrives during this pass schedules
            // another pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable click
        ClassAffairCreatorV5Activity click = mClick;
        android.view.View.OnClickListener ClickOnClickCheckedNearByComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener ClickOnClickCheckedClassComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject = null;

        // After construction the flags are 0x2; 0x2 & 0x3 is non-zero, so the listeners are
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
                // listeners stay null while no click handler is bound
                if (click != null) {
                if (mCheckedNearByListener == null) {
                    mCheckedNearByListener = new OnClickListenerImpl();
                }
                ClickOnClickCheckedNearByComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject = mCheckedNearByListener.setValue(click);

                if (mCheckedClassListener == null) {
                    mCheckedClassListener = new OnClickListenerImpl1();
                }
                ClickOnClickCheckedClassComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject = mCheckedClassListener.setValue(click);
                }

        }
        // Applied whenever either bit is set, including with a null activity, so removing the
        // handler also detaches both listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // The nearby check box calls onClickCheckedNearBy and the class check box calls
            // onClickCheckedClass.
            this.affairNearByCb.setOnClickListener(ClickOnClickCheckedNearByComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject);
            this.affairSelectClassCb.setOnClickListener(ClickOnClickCheckedClassComKeji110XiaopengUiActivityTeacherClassAffairCreatorV5ActivityJavaLangObjectJavaLangObject);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity value) {
            this.value = value;
            // A null activity yields a null listener, which leaves the check box with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped check box through to the activity.
            this.value.onClickCheckedClass(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckedNearBy(arg0);
        }
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates and then dispatches to bind on this class by the root's tag.
        return DataBindingUtil.<ActivityAffairCreatorV5Binding>inflate(inflater, R.layout.activity_affair_creator_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_affair_creator_v5, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffairCreatorV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws RuntimeException
        // with the tag that was found.
        if (!"layout/activity_affair_creator_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAffairCreatorV5Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
