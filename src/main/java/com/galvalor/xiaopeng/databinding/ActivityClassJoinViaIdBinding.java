/*
 * Binds the activity_class_join_via_id layout to a ClassJoinViaIDActivity so that tapping the
 * button calls its onClickNext handler. The constructor maps the root, button, toolbar and text
 * field into fields and calls invalidateAll. setClick stores the activity and marks bit 0x1.
 * executeBindings then snapshots and clears the flags and, when bit 0x1 or 0x2 is set, installs a
 * reused listener on the button, or removes it when the activity is null. The static inflate and
 * bind methods accept only a view tagged as this layout's root.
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

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;

public class ActivityClassJoinViaIdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar and text field are found by ID at slots 2 and 3; the root and button sit at
        // the tagged slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.activity_id_add_class_editext, 3);
    }
    // views
    @NonNull
    public final Button activityIdAddClassBtn;
    @NonNull
    public final EditText activityIdAddClassEditext;
    @Nullable
    public final View topToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ClassJoinViaIDActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickNextAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityClassJoinViaIdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A 4-slot array, so the slots read below must lie in 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityIdAddClassBtn = (Button) bindings[1];
        // Only the tagged views, the button and the root, have their binding tags cleared.
        this.activityIdAddClassBtn.setTag(null);
        this.activityIdAddClassEditext = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[2];
        setRootTag(root);
        // Called after all fields are set; it resets the all-ones start value of the flags to 0x2
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still triggers the listener pass, because executeBindings tests
                // the mask 0x3.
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
        // ID 1 is the only variable ID handled; any other ID returns false and changes nothing,
        // while a wrong object type makes the cast throw.
        if (1 == variableId) {
            setClick((ClassJoinViaIDActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClassJoinViaIDActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            // Set under the lock that executeBindings uses to take and clear the flags, so the
            // change is picked up by the current or the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ClassJoinViaIDActivity getClick() {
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
            // Flags are copied and cleared in one locked step, and the pass works from that copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerGetClickOnClickNextAndroidViewView = null;
        com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null activity leaves the local listener null, so the button below loses its
                // listener.
                if (click != null) {
                    // read click::onClickNext
                        if (mClickOnClickNextAndroidViewViewOnClickListener == null) {
                            mClickOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the cached listener because click is non-null here; the
                        // object is reused and only its target changes.
                        androidViewViewOnClickListenerGetClickOnClickNextAndroidViewView = mClickOnClickNextAndroidViewViewOnClickListener.setValue(click);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.activityIdAddClassBtn.setOnClickListener(androidViewViewOnClickListenerGetClickOnClickNextAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClassJoinViaIDActivity value;
        /**
         * Returns null for a null target so the result can be passed straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(ClassJoinViaIDActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, since only a non-null target
            // makes setValue return this.
            this.value.onClickNext(arg0); 
        }
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityClassJoinViaIdBinding)DataBindingUtil.<ActivityClassJoinViaIdBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_class_join_via_id, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the root tag through bind.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_class_join_via_id, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassJoinViaIdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException naming the tag found.
        if (!"layout/activity_class_join_via_id_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassJoinViaIdBinding(bindingComponent, view);
    }
}
