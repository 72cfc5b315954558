/*
 * Binds the notice-creator screen's layout to its views and routes clicks on the class-selection
 * checkbox to the screen object held in mClick. Construction locates the title field, text editor,
 * photo picker, select-all label, class list and toolbar through mapBindings, then marks all
 * bindings dirty. setClick records the screen object and raises a dirty bit; executeBindings,
 * scheduled by the base class through requestRebind, consumes the bits and sets or clears the
 * checkbox's click listener. The static inflate and bind methods all finish in the constructor,
 * and mDirtyFlags is the state shared between these steps, guarded by the object's own lock.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.NoticeCreatorV5Activity;
import com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityNoticeCreatorV5Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.activity_notice_create_title_et, 3);
        sViewsWithIds.put(R.id.activity_create_moment_edit, 4);
        sViewsWithIds.put(R.id.activity_create_moment_addphotoview, 5);
        sViewsWithIds.put(R.id.select_all_tv, 6);
        sViewsWithIds.put(R.id.fragment_select_class_rv, 7);
    }

    @NonNull
    public final AddPhotoView activityCreateMomentAddphotoview;
    @NonNull
    public final MaterialEditText activityCreateMomentEdit;
    @NonNull
    public final EditText activityNoticeCreateTitleEt;
    @NonNull
    public final CheckBox affairSelectClassCb;
    @NonNull
    public final UltimateRecyclerView fragmentSelectClassRv;
    @NonNull
    public final TextView selectAllTv;
    @Nullable
    public final View topToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Listener instance kept across rebinds so only its target changes; stays null until a
     * non-null mClick is first bound.
     */
    private OnClickListenerImpl mClickOnClickCheckedClassAndroidViewViewOnClickListener;
    @Nullable
    private NoticeCreatorV5Activity mClick;

    /**
     * Flag 0x1 tracks changes to mClick and flag 0x2 forces a full rebind; the constructor
     * overwrites this all-ones start value with 2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityNoticeCreatorV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 8 has to be one more than the largest index in use, 7 for the class list;
        // adding a view at a higher index requires raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityCreateMomentAddphotoview = (AddPhotoView) bindings[5];
        this.activityCreateMomentEdit = (MaterialEditText) bindings[4];
        this.activityNoticeCreateTitleEt = (EditText) bindings[3];
        this.affairSelectClassCb = (CheckBox) bindings[1];
        // Only the checkbox and the root have their tags cleared, because they are the views found
        // by tag; views found by id keep whatever tag they had.
        this.affairSelectClassCb.setTag(null);
        this.fragmentSelectClassRv = (UltimateRecyclerView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAllTv = (TextView) bindings[6];
        // Cast to plain View because only the id is relied on here, not a specific widget type.
        this.topToolbar = (View) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing, which can discard a pending 0x1; that is harmless
            // since 0x2 by itself already satisfies the 0x3 check and rebinds the checkbox
            // listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any set bit, so a freshly constructed binding reports pending work
            // until its first pass clears the 2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the single supported id and goes to setClick; any other id yields false
        // so a caller can detect the mismatch, and a non-matching object type fails at the cast.
        if (1 == variableId) {
            setClick((NoticeCreatorV5Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable NoticeCreatorV5Activity Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is reported to property listeners before requestRebind queues the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public NoticeCreatorV5Activity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound in this layout, so the switch has only the default and every
        // notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed together under the lock, so a setClick racing with
        // this pass sets a new bit and triggers another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeCreatorV5Activity Click = mClick;
        OnClickListenerImpl ClickOnClickCheckedClassAndroidViewViewOnClickListener = null;

        // Trace: after construction the flags hold 2 and 2 & 3 is 2, so this runs with mClick
        // still null; after setClick the flags hold 1 and 1 & 3 is 1; with both clear the checkbox
        // is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClickCheckedClass
                ClickOnClickCheckedClassAndroidViewViewOnClickListener = (mClickOnClickCheckedClassAndroidViewViewOnClickListener == null) ? (mClickOnClickCheckedClassAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickCheckedClassAndroidViewViewOnClickListener;
                // Rebinding reuses the one cached listener and just retargets it at the current
                // mClick.
                ClickOnClickCheckedClassAndroidViewViewOnClickListener = ClickOnClickCheckedClassAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null mClick the local was never assigned, so the checkbox loses its listener
            // instead of keeping one aimed at a previous screen object.
            this.affairSelectClassCb.setOnClickListener(ClickOnClickCheckedClassAndroidViewViewOnClickListener);
        }
    }

    // Inflate / Bind

    @NonNull
    public static ActivityNoticeCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component; the four-argument form delegates inflation to
        // DataBindingUtil, which creates this class for the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeCreatorV5Binding) DataBindingUtil.<ActivityNoticeCreatorV5Binding>inflate(inflater, R.layout.activity_notice_creator_v5, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNoticeCreatorV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeCreatorV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so this path also passes through the root
        // tag check.
        return bind(inflater.inflate(R.layout.activity_notice_creator_v5, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNoticeCreatorV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeCreatorV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, showing the tag found, when the view's tag is not this layout's
        // root marker, such as a view inflated from a different layout.
        if (!"layout/activity_notice_creator_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoticeCreatorV5Binding(bindingComponent, view);
    }

    /**
     * Relays checkbox clicks to onClickCheckedClass on the stored screen object.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private NoticeCreatorV5Activity value;

        public OnClickListenerImpl setValue(NoticeCreatorV5Activity value) {
            this.value = value;
            // A null target yields a null result, so the checkbox gets no listener rather than one
            // that would fail on its first click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckedClass(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
