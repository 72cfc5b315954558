/*
 * Binds the subject creator layout's views to fields and routes taps on its photo views to a
 * SubjectCreatorActivity given as the click variable. The constructor maps the views and calls
 * invalidateAll, which sets the full-rebind bit and schedules executeBindings; setClick sets the
 * click bit and also schedules a rebind. executeBindings takes and clears the dirty flags under
 * the lock. It then installs one shared listener on the add image, the round image and their
 * layout, each calling onClickPhoto. The static inflate and bind methods create instances, and
 * bind checks the root view's tag first.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity;
import com.galvalor.xiaopeng.ui.view.RoundImageView;

public class ActivitySubjectCreatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of the toolbar and the edit text, which are found by id at slots 4 and 5.
     * These follow the three tagged views and the root at slots 0 to 3, for six slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 4);
        sViewsWithIds.put(R.id.activity_add_subject_edit, 5);
    }

    @NonNull
    public final ImageView activityAddSubjectAddimage;
    @NonNull
    public final EditText activityAddSubjectEdit;
    @NonNull
    public final RoundImageView activityAddSubjectImage;
    @NonNull
    public final RelativeLayout activityAddSubjectImageLayout;
    @Nullable
    public final View topToolbar;
    @Nullable
    private SubjectCreatorActivity mClick;
    /**
     * Cached listener, created on the first non-null click and re-pointed by setValue on later
     * rebinds.
     */
    private OnClickListenerImpl mClickOnClickPhotoAndroidViewViewOnClickListener;
    /**
     * 0x1 means the click variable changed and 0x2 means a full invalidation. The constructor's
     * invalidateAll replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySubjectCreatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots. The views whose tag is cleared below are the ones that receive the
        // photo listener, plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityAddSubjectAddimage = (ImageView) bindings[3];
        this.activityAddSubjectAddimage.setTag(null);
        this.activityAddSubjectEdit = (EditText) bindings[5];
        this.activityAddSubjectImage = (RoundImageView) bindings[2];
        this.activityAddSubjectImage.setTag(null);
        this.activityAddSubjectImageLayout = (RelativeLayout) bindings[1];
        this.activityAddSubjectImageLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[4];
        setRootTag(root);
        // Ensures the first executeBindings passes the 0x3 mask even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 by itself still passes
            // the 0x3 test.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click variable; other ids return false. A value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setClick((SubjectCreatorActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable SubjectCreatorActivity Click) {
        this.mClick = Click;
        synchronized (this) {
            // The OR keeps a pending 0x2, so setClick never cancels a full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1 before scheduling the rebind that installs the new listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SubjectCreatorActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked (0 is passed to super), so nothing besides setClick and
        // invalidateAll marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags under the lock means a setClick during this pass leaves its bit
            // set for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity click = mClick;
        android.view.View.OnClickListener clickOnClickPhotoAndroidViewViewOnClickListener = null;

        // For example, right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so this
        // block runs. If click is still null, the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (click != null) {
                    // read click::onClickPhoto(android.view.View)
                    clickOnClickPhotoAndroidViewViewOnClickListener = (((mClickOnClickPhotoAndroidViewViewOnClickListener == null) ? (mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickPhotoAndroidViewViewOnClickListener).setValue(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views get the same listener instance, or null, which clears any listener
            // set earlier.
            this.activityAddSubjectAddimage.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
            this.activityAddSubjectImage.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
            this.activityAddSubjectImageLayout.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity value) {
            this.value = value;
            // Returns null for a null value, so the view would get no listener. The caller above
            // only passes non-null values.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickPhoto on whichever activity the last rebind passed to setValue.
            this.value.onClickPhoto(arg0); 
        }
    }
    @NonNull
    public static ActivitySubjectCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_subject_creator under the given parent and returns its
        // binding, attaching it to root only when attachToRoot is true.
        return (ActivitySubjectCreatorBinding)DataBindingUtil.<ActivitySubjectCreatorBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_subject_creator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubjectCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_subject_creator, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubjectCreatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubjectCreatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this layout's tag fails with a RuntimeException that reports the tag
        // it found.
        if (!"layout/activity_subject_creator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubjectCreatorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
