/*
 * Holds references to the views of the teacher-info layout for a ContactTeacherInfoActivity and,
 * unlike a binding with listeners, attaches nothing to any view. The constructor finds nine views
 * (slots 0 to 8) and then calls invalidateAll. executeBindings does no more than clear the dirty
 * flags. setClick only stores the activity, and the static inflate and bind methods create
 * instances after checking the root tag.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityClassTeacherInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps eight view ids to slots 1 to 8. Slot 0, the LinearLayout, is not listed here and is
     * still read by the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.activity_setting_photo_img, 2);
        sViewsWithIds.put(R.id.activity_setting_user_name_ll, 3);
        sViewsWithIds.put(R.id.activity_setting_grade_ll, 4);
        sViewsWithIds.put(R.id.activity_setting_className_ll, 5);
        sViewsWithIds.put(R.id.activity_setting_subject_ll, 6);
        sViewsWithIds.put(R.id.activity_setting_mobile_ll, 7);
        sViewsWithIds.put(R.id.activity_setting_gender_ll, 8);
    }
    // views
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingClassNameLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingGenderLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingGradeLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingMobileLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingPhotoImg;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingSubjectLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.LineRelativeLayout activitySettingUserNameLl;
    @Nullable
    public final android.view.View topToolbar;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity mClick;
    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings. No code in
     * this class tests individual bits.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClassTeacherInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8. Each cast below must match the layout's view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activitySettingClassNameLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[5];
        this.activitySettingGenderLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[8];
        this.activitySettingGradeLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[4];
        this.activitySettingMobileLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[7];
        this.activitySettingPhotoImg = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[2];
        this.activitySettingSubjectLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[6];
        this.activitySettingUserNameLl = (com.galvalor.xiaopeng.ui.widget.LineRelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only this view has its tag cleared; the eight views found by id keep whatever tag they
        // had.
        this.mboundView0.setTag(null);
        this.topToolbar = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough, since executeBindings only zeroes the flags.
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

    /**
     * Only variable id 1 is accepted, and any other id returns false. A wrong object type for id 1
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit, property notification or rebind follows. Nothing in
     * this class reads mClick except getClick.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity Click) {
        this.mClick = Click;
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock is all this does, after which hasPendingBindings
     * returns false. No view is changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityClassTeacherInfoBinding)android.databinding.DataBindingUtil.<ActivityClassTeacherInfoBinding>inflate(inflater, R.layout.activity_class_teacher_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_class_teacher_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassTeacherInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that includes the found tag unless the view carries exactly
        // this layout tag.
        if (!"layout/activity_class_teacher_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassTeacherInfoBinding(bindingComponent, view);
    }
}
