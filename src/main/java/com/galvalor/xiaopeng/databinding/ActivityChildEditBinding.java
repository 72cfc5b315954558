/*
 * Connects the views of the child-edit layout to a ChildEditActivity so that taps on seven views
 * reach six of the activity's handlers. The constructor collects the inflated views into a 16-slot
 * array, marks everything dirty and asks for a rebind. setClick stores the activity, sets a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock, reuses or creates one listener per handler, and attaches those listeners. Every
 * static inflate and bind entry point reaches the constructor, either through DataBindingUtil or
 * directly after a tag check.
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
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.parent.ChildEditActivity;

public class ActivityChildEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings finds no nested bindings in this tree.
        sIncludes = null;
        // Maps view ids to slots 8 to 15 of the bindings array; these views only need references,
        // while slots 0 to 7 hold the root and the views that get listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 8);
        sViewsWithIds.put(R.id.activity_edit_student_line1, 9);
        sViewsWithIds.put(R.id.activity_edit_child_name_ll, 10);
        sViewsWithIds.put(R.id.activity_edit_child_name_et, 11);
        sViewsWithIds.put(R.id.activity_child_name_tv, 12);
        sViewsWithIds.put(R.id.activity_edit_student_line2, 13);
        sViewsWithIds.put(R.id.activity_edit_child_relative_et, 14);
        sViewsWithIds.put(R.id.activity_edit_student_line3, 15);
    }

    @NonNull
    public final TextView activityChildNameTv;
    @NonNull
    public final EditText activityEditChildNameEt;
    @NonNull
    public final LinearLayout activityEditChildNameLl;
    @NonNull
    public final LinearLayout activityEditChildNameLl2;
    @NonNull
    public final TextView activityEditChildRelativeEt;
    @NonNull
    public final TextView activityEditStudentApplyJoinBtn;
    @NonNull
    public final TextView activityEditStudentCreateNewBtn;
    @NonNull
    public final TextView activityEditStudentDeleteText;
    @NonNull
    public final ImageView activityEditStudentImage;
    @NonNull
    public final RelativeLayout activityEditStudentImageLayout;
    @NonNull
    public final View activityEditStudentLine1;
    @NonNull
    public final View activityEditStudentLine2;
    @NonNull
    public final View activityEditStudentLine3;
    @NonNull
    public final TextView activityEditStudentSaveBtn;
    /**
     * Unlike the other views, topToolbar is marked nullable and is typed as a plain View.
     */
    @Nullable
    public final View topToolbar;
    /**
     * One listener object is kept per handler, so later rebinds only swap the activity inside it
     * instead of allocating a new listener.
     */
    private OnClickListenerImpl mClickOnClickBindChildAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickShowRelativeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickCreateAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickApplyJoinAndroidViewViewOnClickListener;
    // 0x1: click changed, 0x2: everything invalidated
    private long mDirtyFlags = -1;
    /**
     * Root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Activity whose handlers receive clicks; while it is null, executeBindings detaches every
     * listener.
     */
    @Nullable
    private ChildEditActivity mClick;

    public ActivityChildEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 16 is the highest slot in use, 15, plus one; for example
        // activity_edit_child_relative_et is listed under 14 in the id table and is read from
        // bindings[14] below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityChildNameTv = (TextView) bindings[12];
        this.activityEditChildNameEt = (EditText) bindings[11];
        this.activityEditChildNameLl = (LinearLayout) bindings[10];
        this.activityEditChildNameLl2 = (LinearLayout) bindings[3];
        // Views that receive listeners have their tags cleared once mapping has located them.
        this.activityEditChildNameLl2.setTag(null);
        this.activityEditChildRelativeEt = (TextView) bindings[14];
        this.activityEditStudentApplyJoinBtn = (TextView) bindings[7];
        this.activityEditStudentApplyJoinBtn.setTag(null);
        this.activityEditStudentCreateNewBtn = (TextView) bindings[6];
        this.activityEditStudentCreateNewBtn.setTag(null);
        this.activityEditStudentDeleteText = (TextView) bindings[4];
        this.activityEditStudentDeleteText.setTag(null);
        this.activityEditStudentImage = (ImageView) bindings[2];
        this.activityEditStudentImage.setTag(null);
        this.activityEditStudentImageLayout = (RelativeLayout) bindings[1];
        this.activityEditStudentImageLayout.setTag(null);
        this.activityEditStudentLine1 = (View) bindings[9];
        this.activityEditStudentLine2 = (View) bindings[13];
        this.activityEditStudentLine3 = (View) bindings[15];
        this.activityEditStudentSaveBtn = (TextView) bindings[5];
        this.activityEditStudentSaveBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[8];
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets the full-invalidate bit before any activity is known, so the first executeBindings
        // pass runs and sets each listener to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any pending bits are replaced by 0x2, which the 0x3 mask
            // in executeBindings still catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setClick, invalidateAll and executeBindings use
        // to write them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is recognised, and it is cast to ChildEditActivity, so an object of
        // another type throws ClassCastException. Other ids return false, telling the caller the
        // value was not applied.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((ChildEditActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClick(@Nullable ChildEditActivity Click) {
        // The field itself is written outside the lock; only the dirty bit is set inside it.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that property 1 has changed, then schedules a
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChildEditActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setClick call that arrives during
        // this pass therefore sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickOnClickBindChildAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickOnClickShowRelativeAndroidViewViewOnClickListener = null;
        ChildEditActivity click = mClick;
        OnClickListenerImpl4 clickOnClickDeleteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickOnClickPhotoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 clickOnClickApplyJoinAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickOnClickCreateAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. After setClick alone the flags are 0x1, and 0x1 & 0x3 = 1, so
        // listeners are rebuilt; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2, which also
        // rebuilds.
        if ((dirtyFlags & 0x3L) != 0) {
            // When click is null every local listener stays null, so the block below removes all
            // listeners from the views.
            if (click != null) {
                if (this.mClickOnClickBindChildAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickBindChildAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the cached instance itself here because click is non-null, so
                // the views keep the same listener object across rebinds.
                clickOnClickBindChildAndroidViewViewOnClickListener = this.mClickOnClickBindChildAndroidViewViewOnClickListener.setValue(click);

                if (this.mClickOnClickShowRelativeAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickShowRelativeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clickOnClickShowRelativeAndroidViewViewOnClickListener = this.mClickOnClickShowRelativeAndroidViewViewOnClickListener.setValue(click);

                if (this.mClickOnClickCreateAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickCreateAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                clickOnClickCreateAndroidViewViewOnClickListener = this.mClickOnClickCreateAndroidViewViewOnClickListener.setValue(click);

                if (this.mClickOnClickPhotoAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                clickOnClickPhotoAndroidViewViewOnClickListener = this.mClickOnClickPhotoAndroidViewViewOnClickListener.setValue(click);

                if (this.mClickOnClickDeleteAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                clickOnClickDeleteAndroidViewViewOnClickListener = this.mClickOnClickDeleteAndroidViewViewOnClickListener.setValue(click);

                if (this.mClickOnClickApplyJoinAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickApplyJoinAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                }
                clickOnClickApplyJoinAndroidViewViewOnClickListener = this.mClickOnClickApplyJoinAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // The same mask as above; listeners are assigned even when they are null, which is how a
        // cleared activity detaches them.
        if ((dirtyFlags & 0x3L) != 0) {
            {
                this.activityEditChildNameLl2.setOnClickListener(clickOnClickShowRelativeAndroidViewViewOnClickListener);
                this.activityEditStudentApplyJoinBtn.setOnClickListener(clickOnClickApplyJoinAndroidViewViewOnClickListener);
                this.activityEditStudentCreateNewBtn.setOnClickListener(clickOnClickCreateAndroidViewViewOnClickListener);
                this.activityEditStudentDeleteText.setOnClickListener(clickOnClickDeleteAndroidViewViewOnClickListener);
                // The image and its surrounding layout share one photo listener, so a tap on
                // either calls onClickPhoto.
                this.activityEditStudentImage.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
                this.activityEditStudentImageLayout.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
                // The save button is wired to onClickBindChild.
                this.activityEditStudentSaveBtn.setOnClickListener(clickOnClickBindChildAndroidViewViewOnClickListener);
            }
        }
    }

    @NonNull
    public static ActivityChildEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChildEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChildEditBinding>inflate(inflater, R.layout.activity_child_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChildEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChildEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag before constructing.
        return bind(inflater.inflate(R.layout.activity_child_edit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChildEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChildEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal the layout's marker string; any other tag, including
        // null, throws a RuntimeException that reports the tag it found.
        if (!"layout/activity_child_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChildEditBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to onClickBindChild. setValue returns null for a null activity, so
     * executeBindings only attaches this listener while value is set, and onClick can then
     * dereference value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBindChild(arg0);
        }
    }

    /**
     * Forwards clicks to onClickShowRelative; it follows the same null-returning setValue rule as
     * the other listeners.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl1 setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShowRelative(arg0);
        }
    }

    /**
     * Forwards clicks on the create-new button to onClickCreate.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl2 setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreate(arg0);
        }
    }

    /**
     * Forwards clicks on the image or its layout to onClickPhoto.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl3 setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPhoto(arg0);
        }
    }

    /**
     * Forwards clicks on the delete text to onClickDelete.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl4 setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0);
        }
    }

    /**
     * Forwards clicks on the apply-join button to onClickApplyJoin.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private ChildEditActivity value;

        public OnClickListenerImpl5 setValue(ChildEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickApplyJoin(arg0);
        }
    }
}
