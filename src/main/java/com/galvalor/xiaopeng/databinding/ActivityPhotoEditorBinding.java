/*
 * Binds the photo-editor layout to a PhotoEditorActivity so that tapping the load-photo text view
 * calls onClickPhoto and tapping the button calls onClickSave. The constructor finds the root, the
 * two clickable views, the toolbar, an ImageView and a GridView. setClick stores the activity and
 * sets dirty flag 0x1. executeBindings then fetches both listener objects, points them at the
 * current activity and attaches them, or removes both when the activity is null. mDirtyFlags is
 * read and written under the binding's lock with 0x2 as the full-rebind bit, and the static
 * inflate and bind methods create instances.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityPhotoEditorBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 3);
        sViewsWithIds.put(R.id.activity_personal_photo_iv, 4);
        // Slots 3 to 5 hold views found by id. Slots 1 and 2, the load-photo text view and the
        // save button, are found through layout tags, as the root is.
        sViewsWithIds.put(R.id.act_photo_edit_gv, 5);
    }
    // views
    @NonNull
    public final android.widget.GridView actPhotoEditGv;
    @NonNull
    public final android.widget.ImageView activityPersonalPhotoIv;
    @Nullable
    public final android.view.View topToolbar;
    @NonNull
    public final android.widget.TextView tvBtnLoadPhoto;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickPhotoAndroidViewViewOnClickListener;
    /**
     * Two listener classes are needed because each one forwards to a different activity method.
     * Each object is created once and reused on later passes.
     */
    private OnClickListenerImpl1 mClickOnClickSaveAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;

    public ActivityPhotoEditorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: root 0, load-photo text view 1, button 2, toolbar 3, image 4, grid 5. The three
        // views located by tag have those tags cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actPhotoEditGv = (android.widget.GridView) bindings[5];
        this.activityPersonalPhotoIv = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.topToolbar = (android.view.View) bindings[3];
        // tvBtnLoadPhoto is public but also carries a bound listener. A listener set on it
        // directly is replaced on the next pass that sees flag 0x1 or 0x2.
        this.tvBtnLoadPhoto = (android.widget.TextView) bindings[1];
        this.tvBtnLoadPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: right after construction the flags are 0x2; 0x2 & 0x3 is nonzero, so
                // the first pass sets both listeners, to null if setClick has not been called yet.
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
        if (1 == variableId) {
            // Only id 1 is handled. A non-null value of another type fails the cast, and any other
            // id returns false.
            setClick((com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 1 and then queues a rebind; the listener swap happens later in
        // executeBindings, not here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickPhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickSaveAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // Both listeners are built under the same null check, so they either both point at the
            // same activity or are both null.
            if (click != null) {
                // read click::onClickPhoto
                OnClickListenerImpl clickOnClickPhotoAndroidViewViewOnClickListener1 = (mClickOnClickPhotoAndroidViewViewOnClickListener == null) ? (mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickPhotoAndroidViewViewOnClickListener;
                clickOnClickPhotoAndroidViewViewOnClickListener = clickOnClickPhotoAndroidViewViewOnClickListener1.setValue(click);
                // read click::onClickSave
                OnClickListenerImpl1 clickOnClickSaveAndroidViewViewOnClickListener1 = (mClickOnClickSaveAndroidViewViewOnClickListener == null) ? (mClickOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickSaveAndroidViewViewOnClickListener;
                clickOnClickSaveAndroidViewViewOnClickListener = clickOnClickSaveAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener, so setClick(null) leaves both views with
            // no click action after the next pass.
            this.mboundView2.setOnClickListener(clickOnClickSaveAndroidViewViewOnClickListener);
            this.tvBtnLoadPhoto.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity value) {
            this.value = value;
            // Returning null for a null activity makes executeBindings clear the listener instead
            // of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPhoto(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity value) {
            this.value = value;
            // Same contract as OnClickListenerImpl, except that clicks go to onClickSave.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSave(arg0); 
        }
    }
    @NonNull
    public static ActivityPhotoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPhotoEditorBinding)android.databinding.DataBindingUtil.<ActivityPhotoEditorBinding>inflate(inflater, R.layout.activity_photo_editor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false. The result still goes through bind, so the
        // layout's tag is checked.
        return bind(inflater.inflate(R.layout.activity_photo_editor, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhotoEditorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoEditorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_photo_editor and reports the tag it actually
        // has.
        if (!"layout/activity_photo_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoEditorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
