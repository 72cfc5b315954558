/*
 * Binds the student-creation layout to a StudentCreateActivity, sending one view's clicks to
 * onClickAddStudent and another's to onClickBatchAdd. A static inflate or bind call creates the
 * instance, and the constructor marks everything dirty. setClick stores the activity, sets a dirty
 * bit and asks for a rebind. The base class then runs executeBindings, which reads and clears
 * mDirtyFlags under a lock and attaches or removes both listeners.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityStudentCreatorBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout IDs to slots of the array that mapBindings fills. For example, the name
        // EditText lands in slot 4 and is cast from bindings[4]. Slots 0 to 2 have no entry and
        // are found by layout tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 3);
        sViewsWithIds.put(R.id.activity_create_student_name_edit, 4);
        sViewsWithIds.put(R.id.activity_create_student_listview, 5);
    }
    // views
    @NonNull
    public final android.widget.ListView activityCreateStudentListview;
    @NonNull
    public final android.widget.EditText activityCreateStudentNameEdit;
    @Nullable
    public final android.view.View topToolbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAddStudentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickBatchAddAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The trailing 0 tells the base class that no observable fields are tracked, which is why
     * onFieldChange has nothing to handle.
     */
    public ActivityStudentCreatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns six slots, indices 0 to 5, one per captured view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityCreateStudentListview = (android.widget.ListView) bindings[5];
        this.activityCreateStudentNameEdit = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.topToolbar = (android.view.View) bindings[3];
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings runs while click is still null
        // and installs null listeners.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x2. Because executeBindings tests the mask 0x3, dropping a
     * pending 0x1 here loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable ID 1 is recognised. Any other ID changes nothing and returns false, and an
        // object of the wrong type for ID 1 fails at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set, so the rebind that the bit triggers reads the
     * new activity. Passing null removes both listeners on the next rebind.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setClick that lands after this sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickAddStudentAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickBatchAddAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity click = mClick;

        // Bit 0x1 (click changed) or 0x2 (full rebind) means the listeners are recomputed. With
        // neither set, the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // If click is null, both locals stay null, and the block below detaches any
                // earlier listeners.
                if (click != null) {
                    // read click::onClickAddStudent
                    if (mClickOnClickAddStudentAndroidViewViewOnClickListener == null) {
                        // Created once and reused; later rebinds only re-point it at the current
                        // activity.
                        mClickOnClickAddStudentAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickOnClickAddStudentAndroidViewViewOnClickListener = mClickOnClickAddStudentAndroidViewViewOnClickListener.setValue(click);
                    // read click::onClickBatchAdd
                    if (mClickOnClickBatchAddAndroidViewViewOnClickListener == null) {
                        mClickOnClickBatchAddAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    clickOnClickBatchAddAndroidViewViewOnClickListener = mClickOnClickBatchAddAndroidViewViewOnClickListener.setValue(click);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(clickOnClickAddStudentAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnClickBatchAddAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Only ever set to a non-null activity, because executeBindings calls setValue only when
         * click is not null.
         */
        private com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity value) {
            this.value = value;
            // Returning null for a null target lets the result go straight to setOnClickListener,
            // which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddStudent(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBatchAdd(arg0);
        }
    }
    @NonNull
    public static ActivityStudentCreatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentCreatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityStudentCreatorBinding)android.databinding.DataBindingUtil.<ActivityStudentCreatorBinding>inflate(inflater, R.layout.activity_student_creator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStudentCreatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentCreatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_student_creator, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStudentCreatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentCreatorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this exact layout tag is accepted. Any other view, including one
        // with no tag, throws before the constructor's casts could fail.
        if (!"layout/activity_student_creator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudentCreatorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
