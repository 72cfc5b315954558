/*
 * Binds the student editor layout's views to fields and routes taps on them to a
 * StudentEditorActivity supplied as the click variable. The constructor maps the layout's views
 * once, then calls invalidateAll, which marks every binding dirty and schedules a rebind. setClick
 * sets its own dirty bit and also schedules one. executeBindings later takes and clears
 * mDirtyFlags under the lock, builds or reuses one listener object per handler, and installs them:
 * the save button goes to onClickUpdate, the image and its layout to onClickPhoto, and the delete
 * text to onClickDelete. The static inflate and bind methods produce instances.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;

public class ActivityStudentEditorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views the binding holds but sets nothing on to their slots in the bindings
     * array. Slots 5 to 8 follow the tagged views at 0 to 4, giving nine slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 5);
        sViewsWithIds.put(R.id.activity_edit_student_line1, 6);
        sViewsWithIds.put(R.id.activity_edit_student_name_text, 7);
        sViewsWithIds.put(R.id.activity_edit_student_name_edit, 8);
    }

    @NonNull
    public final TextView activityEditStudentDeleteText;
    @NonNull
    public final ImageView activityEditStudentImage;
    @NonNull
    public final RelativeLayout activityEditStudentImageLayout;
    @NonNull
    public final View activityEditStudentLine1;
    @NonNull
    public final EditText activityEditStudentNameEdit;
    @NonNull
    public final TextView activityEditStudentNameText;
    @NonNull
    public final Button activityEditStudentSaveBtn;
    @Nullable
    public final View topToolbar;
    /**
     * Current click handler. When it is null, every listener slot stays empty on the next rebind.
     */
    @Nullable
    private StudentEditorActivity mClick;
    /**
     * Cached listener instances are created on the first non-null click. On each later rebind
     * setValue re-points them, so changing the handler does not allocate new objects.
     */
    private OnClickListenerImpl mClickOnClickUpdateAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickDeleteAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a change to the click variable and 0x2 marks a full invalidation. The -1 start
     * value is replaced by 0x2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;


    public ActivityStudentEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills nine slots: tagged views by their tag index, and
        // id-only views through sViewsWithIds. The views whose tag is cleared below are the ones
        // that receive listeners, plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityEditStudentDeleteText = (TextView) bindings[4];
        this.activityEditStudentDeleteText.setTag(null);
        this.activityEditStudentImage = (ImageView) bindings[2];
        this.activityEditStudentImage.setTag(null);
        this.activityEditStudentImageLayout = (RelativeLayout) bindings[1];
        this.activityEditStudentImageLayout.setTag(null);
        this.activityEditStudentLine1 = (View) bindings[6];
        this.activityEditStudentNameEdit = (EditText) bindings[8];
        this.activityEditStudentNameText = (TextView) bindings[7];
        this.activityEditStudentSaveBtn = (Button) bindings[3];
        this.activityEditStudentSaveBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[5];
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Makes the first executeBindings run the listener step even if setClick is never called.
        // With a null click, all four views then receive a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. This changes nothing, because
            // 0x2 alone passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any setClick, until executeBindings clears the
        // flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 (click) is known here; any other id returns false so the caller can
        // tell it was ignored. A value of the wrong type fails with ClassCastException in the cast
        // below.
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((StudentEditorActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable StudentEditorActivity Click) {
        this.mClick = Click;
        synchronized (this) {
            // ORs in 0x1 so that a pending full invalidation (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1 before scheduling the rebind, so observers learn of the change even
        // though the views are updated later.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public StudentEditorActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so no field change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setClick that arrives during
            // the rebind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickUpdateAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity click = mClick;
        android.view.View.OnClickListener clickOnClickPhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickDeleteAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the click bit and the invalidate-all bit. For example, after
        // setClick alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null click, all three local listeners stay null, and the block below then
                // removes any listeners from the views.
                if (click != null) {
                    // read click::onClickUpdate(android.view.View)
                    clickOnClickUpdateAndroidViewViewOnClickListener = (((mClickOnClickUpdateAndroidViewViewOnClickListener == null) ? (mClickOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickUpdateAndroidViewViewOnClickListener).setValue(click));
            }
            if (click != null) {
                // read click::onClickPhoto(android.view.View)
                clickOnClickPhotoAndroidViewViewOnClickListener = (((mClickOnClickPhotoAndroidViewViewOnClickListener == null) ? (mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickPhotoAndroidViewViewOnClickListener).setValue(click));
            }
            if (click != null) {
                // read click::onClickDelete(android.view.View)
                clickOnClickDeleteAndroidViewViewOnClickListener = (((mClickOnClickDeleteAndroidViewViewOnClickListener == null) ? (mClickOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickDeleteAndroidViewViewOnClickListener).setValue(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo listener is shared by the image and its surrounding layout, so a tap on
            // either one calls onClickPhoto.
            this.activityEditStudentDeleteText.setOnClickListener(clickOnClickDeleteAndroidViewViewOnClickListener);
            this.activityEditStudentImage.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
            this.activityEditStudentImageLayout.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
            this.activityEditStudentSaveBtn.setOnClickListener(clickOnClickUpdateAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value;
        /**
         * Re-points the cached listener at the current activity and returns it for assignment. A
         * null value makes it return null, so the view would get no listener.
         */
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickUpdate on whichever activity the last rebind passed to setValue.
            this.value.onClickUpdate(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPhoto(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0); 
        }
    }
    @NonNull
    public static ActivityStudentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_student_editor under the given parent and returns its
        // binding. With attachToRoot true, the inflated view is added to root.
        return (ActivityStudentEditorBinding)DataBindingUtil.<ActivityStudentEditorBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_student_editor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStudentEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_student_editor, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStudentEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStudentEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout's first variant. A view from any other
        // layout, or one with no tag, fails here with a RuntimeException naming the tag found.
        if (!"layout/activity_student_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudentEditorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
