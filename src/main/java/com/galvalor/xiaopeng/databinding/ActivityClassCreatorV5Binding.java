/*
 * Binds the activity_class_creator_v5 layout to a ClassCreatorV5Activity so that tapping the
 * school, grade and subject rows or the commit button calls the matching handler on that activity.
 * The constructor maps the inflated views into fields and calls invalidateAll. setClick stores the
 * activity and sets a dirty bit. The framework later runs executeBindings, which takes a snapshot
 * of the dirty bits, clears them and, when either bit is set, installs the four click listeners,
 * or removes them when the activity is null. The listener objects are created once and reused with
 * the current activity, and the static inflate and bind factories accept only a view tagged as
 * this layout's root.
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
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;

public class ActivityClassCreatorV5Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have IDs but no binding expressions are found by ID and stored at fixed slots
        // 5 to 11 of the bindings array, after the root and the four clickable views at slots 0 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 5);
        sViewsWithIds.put(R.id.activity_create_class_name_text, 6);
        sViewsWithIds.put(R.id.activity_create_class_name_edit, 7);
        sViewsWithIds.put(R.id.activity_create_class_line4, 8);
        sViewsWithIds.put(R.id.activity_create_class_school_text, 9);
        sViewsWithIds.put(R.id.activity_create_class_school_edit, 10);
        sViewsWithIds.put(R.id.activity_create_class_line5, 11);
    }
    // views
    @NonNull
    public final LineRelativeLayout actCreateClassGradeLl;
    @NonNull
    public final LineRelativeLayout actCreateClassSchoolLl;
    @NonNull
    public final LineRelativeLayout actCreateClassSubjectLl;
    @NonNull
    public final Button activityCreateClassCommitBtn;
    @NonNull
    public final View activityCreateClassLine4;
    @NonNull
    public final View activityCreateClassLine5;
    @NonNull
    public final EditText activityCreateClassNameEdit;
    @NonNull
    public final TextView activityCreateClassNameText;
    @NonNull
    public final EditText activityCreateClassSchoolEdit;
    @NonNull
    public final TextView activityCreateClassSchoolText;
    @Nullable
    public final View topToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ClassCreatorV5Activity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickSelectSubjectAndroidViewViewOnClickListener;
    /**
     * These listener fields and the one above are filled lazily in executeBindings and kept across
     * rebinds, so each handler has one listener object whose target is swapped.
     */
    private OnClickListenerImpl1 mClickOnClickCreateNewClassAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickSelectGradeAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickSelectSchoolAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityClassCreatorV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 12-slot array, so every slot number read below must lie in 0 to 11 and match
        // either a tagged view or an entry in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actCreateClassGradeLl = (LineRelativeLayout) bindings[2];
        // Clears the layout's binding tag now that the view has been located; the views found only
        // by ID keep their tags untouched.
        this.actCreateClassGradeLl.setTag(null);
        this.actCreateClassSchoolLl = (LineRelativeLayout) bindings[1];
        this.actCreateClassSchoolLl.setTag(null);
        this.actCreateClassSubjectLl = (LineRelativeLayout) bindings[3];
        this.actCreateClassSubjectLl.setTag(null);
        this.activityCreateClassCommitBtn = (Button) bindings[4];
        this.activityCreateClassCommitBtn.setTag(null);
        this.activityCreateClassLine4 = (View) bindings[8];
        this.activityCreateClassLine5 = (View) bindings[11];
        this.activityCreateClassNameEdit = (EditText) bindings[7];
        this.activityCreateClassNameText = (TextView) bindings[6];
        this.activityCreateClassSchoolEdit = (EditText) bindings[10];
        this.activityCreateClassSchoolText = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[5];
        setRootTag(root);
        // Runs last, after every final field is assigned, so the first executeBindings sees
        // complete fields; it replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit; executeBindings still rebinds because it tests
                // the mask 0x3, which covers both this bit and the click bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings through the framework; the listeners are not installed
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 is the only variable ID handled here; any other ID changes nothing and returns
        // false so the caller can tell it was not accepted.
        if (1 == variableId) {
            // The cast throws ClassCastException for an object of another type; null passes and
            // leads to cleared listeners on the next rebind.
            setClick((ClassCreatorV5Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClassCreatorV5Activity Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners for ID 1 are told before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ClassCreatorV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so nothing can arrive here and
        // false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; a setClick after this point sets a
            // fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerGetClickOnClickSelectSubjectAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerGetClickOnClickCreateNewClassAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerGetClickOnClickSelectGradeAndroidViewView = null;
        // mClick is read once, so all four listeners are built from the same activity even if
        // setClick runs meanwhile.
        com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerGetClickOnClickSelectSchoolAndroidViewView = null;

        // Mask 0x3 matches a new click variable (0x1) or an invalidateAll (0x2); with neither, the
        // listeners already on the views stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the four locals stay null, so the views below receive null
                // listeners and taps do nothing.
                if (click != null) {
                    // read click::onClickSelectSubject
                        if (mClickOnClickSelectSubjectAndroidViewViewOnClickListener == null) {
                            mClickOnClickSelectSubjectAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // click is non-null here, so setValue returns the cached listener itself;
                        // the same object is reused across rebinds and only its target changes.
                        androidViewViewOnClickListenerGetClickOnClickSelectSubjectAndroidViewView = mClickOnClickSelectSubjectAndroidViewViewOnClickListener.setValue(click);
                    // read click::onClickCreateNewClass
                        if (mClickOnClickCreateNewClassAndroidViewViewOnClickListener == null) {
                            mClickOnClickCreateNewClassAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        androidViewViewOnClickListenerGetClickOnClickCreateNewClassAndroidViewView = mClickOnClickCreateNewClassAndroidViewViewOnClickListener.setValue(click);
                    // read click::onClickSelectGrade
                        if (mClickOnClickSelectGradeAndroidViewViewOnClickListener == null) {
                            mClickOnClickSelectGradeAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        androidViewViewOnClickListenerGetClickOnClickSelectGradeAndroidViewView = mClickOnClickSelectGradeAndroidViewViewOnClickListener.setValue(click);
                    // read click::onClickSelectSchool
                        if (mClickOnClickSelectSchoolAndroidViewViewOnClickListener == null) {
                            mClickOnClickSelectSchoolAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        androidViewViewOnClickListenerGetClickOnClickSelectSchoolAndroidViewView = mClickOnClickSelectSchoolAndroidViewViewOnClickListener.setValue(click);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the listener for its own handler: grade row to onClickSelectGrade,
            // school row to onClickSelectSchool, subject row to onClickSelectSubject and the
            // commit button to onClickCreateNewClass.
            this.actCreateClassGradeLl.setOnClickListener(androidViewViewOnClickListenerGetClickOnClickSelectGradeAndroidViewView);
            this.actCreateClassSchoolLl.setOnClickListener(androidViewViewOnClickListenerGetClickOnClickSelectSchoolAndroidViewView);
            this.actCreateClassSubjectLl.setOnClickListener(androidViewViewOnClickListenerGetClickOnClickSelectSubjectAndroidViewView);
            this.activityCreateClassCommitBtn.setOnClickListener(androidViewViewOnClickListenerGetClickOnClickCreateNewClassAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClassCreatorV5Activity value;
        /**
         * Stores the target and returns this, or null for a null target, so the result can go
         * straight to setOnClickListener and clears the listener in that case.
         */
        public OnClickListenerImpl setValue(ClassCreatorV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue hands back
            // null instead of this for a null target.
            this.value.onClickSelectSubject(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding taps to onClickCreateNewClass.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ClassCreatorV5Activity value;
        public OnClickListenerImpl1 setValue(ClassCreatorV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreateNewClass(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps to onClickSelectGrade.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ClassCreatorV5Activity value;
        public OnClickListenerImpl2 setValue(ClassCreatorV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectGrade(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps to onClickSelectSchool.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ClassCreatorV5Activity value;
        public OnClickListenerImpl3 setValue(ClassCreatorV5Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectSchool(arg0); 
        }
    }
    @NonNull
    public static ActivityClassCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityClassCreatorV5Binding)DataBindingUtil.<ActivityClassCreatorV5Binding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_class_creator_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassCreatorV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_class_creator_v5, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassCreatorV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassCreatorV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, makes equals return false and gets a
        // RuntimeException that names the tag it had.
        if (!"layout/activity_class_creator_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassCreatorV5Binding(bindingComponent, view);
    }
}
