/*
 * Binds the attendance-recorder layout to typed view fields and connects its record button to a
 * handler object. The constructor maps the inflated tree into the fields once and marks everything
 * dirty. setClick stores the handler and sets a dirty bit; executeBindings later reads and clears
 * the bits under the instance lock and installs or removes the button listener. Every inflate and
 * bind factory ends in the constructor, and bind first checks that the root carries this layout's
 * tag. One reusable listener object forwards each click to the handler stored in it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.AttendanceRecorderActivity;

public class ActivityAttendanceRecorderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.activity_select_attendance_time_text, 3);
        sViewsWithIds.put(R.id.activity_select_attendance_line1, 4);
        sViewsWithIds.put(R.id.activity_select_attendance_class_info_layout, 5);
        sViewsWithIds.put(R.id.activity_select_attendance_class_info_image, 6);
        sViewsWithIds.put(R.id.activity_select_attendance_class_info_name, 7);
        sViewsWithIds.put(R.id.activity_select_attendance_class_info_desc, 8);
        sViewsWithIds.put(R.id.activity_select_attendance_listview, 9);
    }

    // views
    @NonNull
    public final Button activitySelectAttendanceBtn;
    @NonNull
    public final TextView activitySelectAttendanceClassInfoDesc;
    @NonNull
    public final ImageView activitySelectAttendanceClassInfoImage;
    @NonNull
    public final RelativeLayout activitySelectAttendanceClassInfoLayout;
    @NonNull
    public final TextView activitySelectAttendanceClassInfoName;
    @NonNull
    public final View activitySelectAttendanceLine1;
    @NonNull
    public final ListView activitySelectAttendanceListview;
    @NonNull
    public final TextView activitySelectAttendanceTimeText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final View topToolbar;
    // variables
    @Nullable
    private AttendanceRecorderActivity mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickRecordAttendanceAndroidViewViewOnClickListener;

    public ActivityAttendanceRecorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover the root, the button and the eight ids above, and each cast below relies
        // on its slot matching this table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activitySelectAttendanceBtn = (Button) bindings[1];
        // The button's and root's binding tags are needed only while mapping; clearing them frees
        // getTag for other code.
        this.activitySelectAttendanceBtn.setTag(null);
        this.activitySelectAttendanceClassInfoDesc = (TextView) bindings[8];
        this.activitySelectAttendanceClassInfoImage = (ImageView) bindings[6];
        this.activitySelectAttendanceClassInfoLayout = (RelativeLayout) bindings[5];
        this.activitySelectAttendanceClassInfoName = (TextView) bindings[7];
        this.activitySelectAttendanceLine1 = (View) bindings[4];
        this.activitySelectAttendanceListview = (ListView) bindings[9];
        this.activitySelectAttendanceTimeText = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[2];
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings runs and sets the button listener
        // even if setClick is never called. The all-ones starting value of mDirtyFlags is
        // overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough to rerun every expression,
                // because executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from setClick or invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false. A non-matching object
        // passed for id 1 fails the cast with ClassCastException.
        if (1 == variableId) {
            setClick((AttendanceRecorderActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler before setting bit 0x1 so the rebind reads the new value. Passing null
     * removes the button's listener on the next rebind.
     */
    public void setClick(@Nullable AttendanceRecorderActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AttendanceRecorderActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setClick arriving during this rebind
            // sets a fresh bit and gets its own later rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Object clickOnClickRecordAttendanceAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.AttendanceRecorderActivity click = mClick;

        // Mask 0x3 covers both the handler bit and the full-rebind bit; with neither set, the
        // button listener is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local stays null. Otherwise a single listener object is
                // created on first use and reused, and setValue swaps in the current handler.
                if (click != null) {
                    // read click::onClickRecordAttendance(android.view.View)
                    clickOnClickRecordAttendanceAndroidViewViewOnClickListener = (((mClickOnClickRecordAttendanceAndroidViewViewOnClickListener == null) ? (mClickOnClickRecordAttendanceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickRecordAttendanceAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // Runs even when click is null, so setOnClickListener(null) leaves the button with no
        // click listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.activitySelectAttendanceBtn.setOnClickListener(((android.view.View.OnClickListener) clickOnClickRecordAttendanceAndroidViewViewOnClickListener));
        }
    }

    @NonNull
    public static ActivityAttendanceRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAttendanceRecorderBinding)DataBindingUtil.<ActivityAttendanceRecorderBinding>inflate(inflater, com.galvalor.xiaopeng.R.layout.activity_attendance_recorder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.galvalor.xiaopeng.R.layout.activity_attendance_recorder, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceRecorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceRecorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Since the constructor clears the root's tag,
        // calling bind a second time on the same view fails here with a RuntimeException.
        if (!"layout/activity_attendance_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttendanceRecorderBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.AttendanceRecorderActivity value;
        /**
         * Returns null for a null handler, so the caller installs no listener instead of one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.AttendanceRecorderActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was installed by executeBindings, because
            // setValue hands out this object only for a non-null handler.
            this.value.onClickRecordAttendance(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
