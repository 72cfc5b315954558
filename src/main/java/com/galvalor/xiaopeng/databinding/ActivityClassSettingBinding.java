/*
 * Connects the class-settings layout's views to a ClassSettingActivity, so that taps on its rows,
 * check box and button call that activity's handler methods. The constructor finds 13 views
 * through mapBindings and then calls invalidateAll, which sets a dirty bit and asks for a rebind.
 * setClick sets a different bit. executeBindings takes and clears the flags under the lock, then
 * builds or reuses one listener object per handler and attaches each to its views. Each nested
 * listener class forwards onClick to one activity method, and the static inflate and bind methods
 * create instances after checking the root view's tag.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityClassSettingBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null means there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Slot 12 is filled by looking up top_toolbar by id. The other slots the constructor reads are
     * not listed in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_toolbar, 12);
    }
    // views
    @NonNull
    public final android.widget.CheckBox actClassSettingVerificationCb;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingClassNameLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingGradeLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingParentLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingPhotoImg;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingSchool;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingTeacherLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingTransferClassLl;
    /**
     * Unlike every other view field, this one is only cast and has no later call made on it, so
     * nothing in this class fails if the slot is empty.
     */
    @Nullable
    public final android.view.View topToolbar;
    @NonNull
    public final android.widget.RelativeLayout viewLineLl;
    @NonNull
    public final android.widget.TextView viewLineName;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickMySchoolAndroidViewViewOnClickListener;
    /**
     * Each of these nine cache fields holds one listener instance. It is created on the first bind
     * that has a non-null activity and reused after that, with its target swapped by setValue on
     * every pass.
     */
    private OnClickListenerImpl1 mClickOnClickClassNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickTransferClassAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickParentPrefixAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickExitClassAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickOnClickGradeAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mClickOnClickTeacherPrefixAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mClickOnClickSelectedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed click target and bit 0x2 is set by invalidateAll. Starting at -1
     * sets every bit, so hasPendingBindings is true before the first executeBindings.
     * executeBindings tests the mask 0x3, so either bit causes listeners to be re-attached.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the LinearLayout; it gets no listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 11, the only Button; it receives the onClickExitClass listener.
     */
    @NonNull
    private final android.widget.Button mboundView11;

    /**
     * Passing 0 to super means no observable fields are tracked, which is why onFieldChange can
     * simply return false.
     */
    public ActivityClassSettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has indices 0 to 12. Each cast below must match the view type at that index in
        // the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actClassSettingVerificationCb = (android.widget.CheckBox) bindings[9];
        this.actClassSettingVerificationCb.setTag(null);
        this.activitySettingClassNameLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[2];
        this.activitySettingClassNameLl.setTag(null);
        this.activitySettingGradeLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[3];
        this.activitySettingGradeLl.setTag(null);
        this.activitySettingParentLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[5];
        this.activitySettingParentLl.setTag(null);
        this.activitySettingPhotoImg = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[1];
        this.activitySettingPhotoImg.setTag(null);
        this.activitySettingSchool = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[6];
        this.activitySettingSchool.setTag(null);
        this.activitySettingTeacherLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[4];
        this.activitySettingTeacherLl.setTag(null);
        this.activitySettingTransferClassLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[10];
        this.activitySettingTransferClassLl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.topToolbar = (android.view.View) bindings[12];
        this.viewLineLl = (android.widget.RelativeLayout) bindings[7];
        this.viewLineLl.setTag(null);
        this.viewLineName = (android.widget.TextView) bindings[8];
        this.viewLineName.setTag(null);
        // Links this binding to the root view so that DataBindingUtil can later look it up from
        // that view.
        setRootTag(root);
        // Done last, after every field is assigned. The first executeBindings then sees 0x2, and
        // since 0x2 & 0x3 = 2 is nonzero, it runs the listener branch even if setClick was never
        // called.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing them, so a pending 0x1 is dropped. That is
     * harmless because 0x2 alone passes the 0x3 test, and the next pass re-reads mClick anyway.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setClick, hasPendingBindings and executeBindings also
        // read or write under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so the scheduling work does not hold this object's
        // monitor.
        requestRebind();
    }

    /**
     * This binding has no child bindings, so pending work is exactly "any dirty bit set".
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one accepted, and any other id returns false with no effect.
     * Passing an object for id 1 that is not a ClassSettingActivity throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so a bind triggered by that bit reads the new
     * value. Null is allowed: the next executeBindings then gives every wired view a null
     * listener.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that variable 1 changed. requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity getClick() {
        return mClick;
    }

    /**
     * No fields are observed (see the 0 passed to super), so no change can ever require a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock. A setClick arriving mid-pass therefore sets
     * a fresh bit and triggers another pass rather than being lost. Trace: after construction the
     * flags are 0x2 and click is null, so every local stays null and all eleven setOnClickListener
     * calls clear their listeners. After setClick(a) the flags are 0x1, and nine listeners
     * targeting a are attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickMySchoolAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickClassNameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickTransferClassAndroidViewViewOnClickListener = null;
        // Reading mClick once means all listeners built in this pass target the same activity,
        // even if setClick runs concurrently.
        com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity click = mClick;
        android.view.View.OnClickListener clickOnClickParentPrefixAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickExitClassAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickPhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickGradeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickTeacherPrefixAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickSelectedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity none of the branches run, so every local stays null and the
            // block below removes all listeners.
            if (click != null) {
                // read click::onClickMySchool
                OnClickListenerImpl clickOnClickMySchoolAndroidViewViewOnClickListener1 = (mClickOnClickMySchoolAndroidViewViewOnClickListener == null) ? (mClickOnClickMySchoolAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickMySchoolAndroidViewViewOnClickListener;
                // setValue returns the same cached instance whenever click is non-null. The views
                // therefore keep the same listener objects across passes; only their target
                // changes.
                clickOnClickMySchoolAndroidViewViewOnClickListener = clickOnClickMySchoolAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickClassName
                OnClickListenerImpl1 clickOnClickClassNameAndroidViewViewOnClickListener1 = (mClickOnClickClassNameAndroidViewViewOnClickListener == null) ? (mClickOnClickClassNameAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickClassNameAndroidViewViewOnClickListener;
                clickOnClickClassNameAndroidViewViewOnClickListener = clickOnClickClassNameAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickTransferClass
                OnClickListenerImpl2 clickOnClickTransferClassAndroidViewViewOnClickListener1 = (mClickOnClickTransferClassAndroidViewViewOnClickListener == null) ? (mClickOnClickTransferClassAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickTransferClassAndroidViewViewOnClickListener;
                clickOnClickTransferClassAndroidViewViewOnClickListener = clickOnClickTransferClassAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickParentPrefix
                OnClickListenerImpl3 clickOnClickParentPrefixAndroidViewViewOnClickListener1 = (mClickOnClickParentPrefixAndroidViewViewOnClickListener == null) ? (mClickOnClickParentPrefixAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickParentPrefixAndroidViewViewOnClickListener;
                clickOnClickParentPrefixAndroidViewViewOnClickListener = clickOnClickParentPrefixAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickExitClass
                OnClickListenerImpl4 clickOnClickExitClassAndroidViewViewOnClickListener1 = (mClickOnClickExitClassAndroidViewViewOnClickListener == null) ? (mClickOnClickExitClassAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickExitClassAndroidViewViewOnClickListener;
                clickOnClickExitClassAndroidViewViewOnClickListener = clickOnClickExitClassAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickPhoto
                OnClickListenerImpl5 clickOnClickPhotoAndroidViewViewOnClickListener1 = (mClickOnClickPhotoAndroidViewViewOnClickListener == null) ? (mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnClickPhotoAndroidViewViewOnClickListener;
                clickOnClickPhotoAndroidViewViewOnClickListener = clickOnClickPhotoAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickGrade
                OnClickListenerImpl6 clickOnClickGradeAndroidViewViewOnClickListener1 = (mClickOnClickGradeAndroidViewViewOnClickListener == null) ? (mClickOnClickGradeAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickOnClickGradeAndroidViewViewOnClickListener;
                clickOnClickGradeAndroidViewViewOnClickListener = clickOnClickGradeAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickTeacherPrefix
                OnClickListenerImpl7 clickOnClickTeacherPrefixAndroidViewViewOnClickListener1 = (mClickOnClickTeacherPrefixAndroidViewViewOnClickListener == null) ? (mClickOnClickTeacherPrefixAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickOnClickTeacherPrefixAndroidViewViewOnClickListener;
                clickOnClickTeacherPrefixAndroidViewViewOnClickListener = clickOnClickTeacherPrefixAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickSelected
                OnClickListenerImpl8 clickOnClickSelectedAndroidViewViewOnClickListener1 = (mClickOnClickSelectedAndroidViewViewOnClickListener == null) ? (mClickOnClickSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mClickOnClickSelectedAndroidViewViewOnClickListener;
                clickOnClickSelectedAndroidViewViewOnClickListener = clickOnClickSelectedAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        // The same mask test guards the step where listeners reach the views. It is kept separate
        // from the building step, which runs only when click is non-null.
        if ((dirtyFlags & 0x3L) != 0) {

            // The onClickSelected listener is shared by three views: this check box, viewLineLl
            // and viewLineName.
            this.actClassSettingVerificationCb.setOnClickListener(clickOnClickSelectedAndroidViewViewOnClickListener);
            this.activitySettingClassNameLl.setOnClickListener(clickOnClickClassNameAndroidViewViewOnClickListener);
            this.activitySettingGradeLl.setOnClickListener(clickOnClickGradeAndroidViewViewOnClickListener);
            this.activitySettingParentLl.setOnClickListener(clickOnClickParentPrefixAndroidViewViewOnClickListener);
            this.activitySettingPhotoImg.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
            // The school row (slot 6) gets the onClickMySchool listener. Field names and handler
            // names do not line up one-to-one, so this wiring list is the reference.
            this.activitySettingSchool.setOnClickListener(clickOnClickMySchoolAndroidViewViewOnClickListener);
            this.activitySettingTeacherLl.setOnClickListener(clickOnClickTeacherPrefixAndroidViewViewOnClickListener);
            this.activitySettingTransferClassLl.setOnClickListener(clickOnClickTransferClassAndroidViewViewOnClickListener);
            // The Button in slot 11 triggers onClickExitClass.
            this.mboundView11.setOnClickListener(clickOnClickExitClassAndroidViewViewOnClickListener);
            this.viewLineLl.setOnClickListener(clickOnClickSelectedAndroidViewViewOnClickListener);
            this.viewLineName.setOnClickListener(clickOnClickSelectedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. executeBindings calls setValue only with a
         * non-null activity, so any listener attached to a view has a target.
         */
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        /**
         * Returning null for a null value lets a caller pass the result straight to
         * setOnClickListener to clear it.
         */
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to onClickMySchool. The school row (slot 6) is wired to this
            // listener.
            this.value.onClickMySchool(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl; forwards to onClickClassName for the class-name row in
     * slot 2.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClassName(arg0); 
        }
    }
    /**
     * Forwards to onClickTransferClass; attached to the transfer-class row in slot 10.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTransferClass(arg0); 
        }
    }
    /**
     * Forwards to onClickParentPrefix; attached to activitySettingParentLl in slot 5.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickParentPrefix(arg0); 
        }
    }
    /**
     * Forwards to onClickExitClass; attached to the Button in slot 11.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickExitClass(arg0); 
        }
    }
    /**
     * Forwards to onClickPhoto; attached to activitySettingPhotoImg in slot 1.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl5 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPhoto(arg0); 
        }
    }
    /**
     * Forwards to onClickGrade; attached to the grade row in slot 3.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl6 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGrade(arg0); 
        }
    }
    /**
     * Forwards to onClickTeacherPrefix; attached to activitySettingTeacherLl in slot 4.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl7 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTeacherPrefix(arg0); 
        }
    }
    /**
     * Forwards to onClickSelected. It is the one listener attached to three views: the check box
     * (slot 9), viewLineLl (slot 7) and viewLineName (slot 8).
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value;
        public OnClickListenerImpl8 setValue(com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelected(arg0); 
        }
    }
    @NonNull
    public static ActivityClassSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and creates the binding from
        // the resulting view.
        return (ActivityClassSettingBinding)android.databinding.DataBindingUtil.<ActivityClassSettingBinding>inflate(inflater, R.layout.activity_class_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach the view, then runs the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.activity_class_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassSettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this layout tag is accepted. Any other tag, including null,
        // throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_class_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassSettingBinding(bindingComponent, view);
    }
}
