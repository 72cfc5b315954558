/*
 * Maps the views of the activity_class_parent_info layout into public fields: a toolbar and six
 * LineRelativeLayout rows found by ID under a LinearLayout root. A ContactParentInfoActivity can
 * be stored and read through setClick and getClick, but setClick only keeps the reference, without
 * marking flags or requesting a rebind. executeBindings touches no view and only clears the dirty
 * flags. The static inflate and bind methods accept only a view tagged as this layout's root.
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
import android.widget.LinearLayout;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.common.ContactParentInfoActivity;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;

public class ActivityClassParentInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by ID, at slots 1 to 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.activity_setting_photo_img, 2);
        sViewsWithIds.put(R.id.activity_setting_user_name_ll, 3);
        sViewsWithIds.put(R.id.activity_setting_grade_ll, 4);
        sViewsWithIds.put(R.id.activity_setting_className_ll, 5);
        sViewsWithIds.put(R.id.activity_setting_mobile_ll, 6);
        sViewsWithIds.put(R.id.activity_setting_gender_ll, 7);
    }
    // views
    @NonNull
    public final LineRelativeLayout activitySettingClassNameLl;
    @NonNull
    public final LineRelativeLayout activitySettingGenderLl;
    @NonNull
    public final LineRelativeLayout activitySettingGradeLl;
    @NonNull
    public final LineRelativeLayout activitySettingMobileLl;
    @NonNull
    public final LineRelativeLayout activitySettingPhotoImg;
    @NonNull
    public final LineRelativeLayout activitySettingUserNameLl;
    @Nullable
    public final View topToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ContactParentInfoActivity mClick;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityClassParentInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // An 8-slot array, so the slots read below must lie in 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activitySettingClassNameLl = (LineRelativeLayout) bindings[5];
        this.activitySettingGenderLl = (LineRelativeLayout) bindings[7];
        this.activitySettingGradeLl = (LineRelativeLayout) bindings[4];
        this.activitySettingMobileLl = (LineRelativeLayout) bindings[6];
        this.activitySettingPhotoImg = (LineRelativeLayout) bindings[2];
        this.activitySettingUserNameLl = (LineRelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared, since it is the only tagged view in this layout.
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[1];
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a rebind that will only clear them again.
        invalidateAll();
    }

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
        boolean variableSet = true;
        // ID 1 is the only variable ID handled; others return false, and an object of the wrong
        // type makes the cast throw.
        if (1 == variableId) {
            setClick((ContactParentInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ContactParentInfoActivity Click) {
        // Stores the reference only; no dirty bit, notification or rebind follows, and getClick
        // returns what was stored here.
        this.mClick = Click;
    }
    @Nullable
    public ContactParentInfoActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, which makes hasPendingBindings report
            // false afterwards; nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityClassParentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassParentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityClassParentInfoBinding)DataBindingUtil.<ActivityClassParentInfoBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_class_parent_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassParentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassParentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the root tag through bind.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_class_parent_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassParentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassParentInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, causes a RuntimeException that includes the tag
        // it had.
        if (!"layout/activity_class_parent_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassParentInfoBinding(bindingComponent, view);
    }
}
