/*
 * Connects the report screen's layout to its views and sends taps on the subject and date
 * selectors to a ReportActivity. The constructor walks the inflated tree once through mapBindings
 * and keeps each view by slot index, then invalidateAll marks the binding dirty and schedules a
 * rebind. setClick stores the activity, sets dirty bit 0x1 and also schedules a rebind. Later,
 * executeBindings reads and clears the flags under a lock. It then creates or reuses two listener
 * objects that forward clicks to the activity and attaches them to four views. Every static
 * inflate and bind path ends in the constructor, and bind first checks the root view's tag.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;

public class ActivityReportBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding tag to their slot in the bindings array,
     * here slots 5 to 7. Slots 0 to 4 are filled from view tags, which the constructor then
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_toolbar, 5);
        sViewsWithIds.put(R.id.report_SwipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.activity_children_attendance_listview, 7);
    }
    // views
    public final android.widget.TextView activityChildrenAttendanceDateText;
    public final com.galvalor.xiaopeng.ui.view.LoadMoreExpandListView activityChildrenAttendanceListview;
    public final android.widget.TextView activityChildrenAttendanceSubjectName;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView3;
    public final android.support.v4.widget.SwipeRefreshLayout reportSwipeRefreshLayout;
    public final android.view.View topToolbar;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity mClick;
    // listeners
    private com.galvalor.xiaopeng.databinding.ActivityReportBinding.OnClickListenerImpl1 mClickSelectDateListener;
    /**
     * Created lazily on the first bind and kept for later passes; each pass only points it at the
     * current activity through setValue, and the date listener above works the same way.
     */
    private com.galvalor.xiaopeng.databinding.ActivityReportBinding.OnClickListenerImpl mClickSelectSubjectListener;

    public ActivityReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one more than the highest slot index used (7), so every index read below
        // lies inside the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityChildrenAttendanceDateText = (android.widget.TextView) bindings[4];
        // Only tagged views have their tag cleared; views found by id (slots 5 to 7) are left
        // alone.
        this.activityChildrenAttendanceDateText.setTag(null);
        this.activityChildrenAttendanceListview = (com.galvalor.xiaopeng.ui.view.LoadMoreExpandListView) bindings[7];
        this.activityChildrenAttendanceSubjectName = (android.widget.TextView) bindings[2];
        this.activityChildrenAttendanceSubjectName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.reportSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.topToolbar = (android.view.View) bindings[5];
        // Attaches this binding to the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 instead of OR-ing it in. Any nonzero value makes executeBindings
                // run its whole body, because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setClick or invalidateAll until the next executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts; any other id returns false and changes
        // nothing. A non-null value that is not a ReportActivity fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0 under the same lock that executeBindings uses to read and reset the
            // flags, so the change is not lost between the two calls.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are not attached here; the rebind requested next applies them later through
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no observable fields, so it never reports a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting the flags together means a setClick made during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickImplSelectSubjectJavaLangObjectAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity click = mClick;
        android.view.View.OnClickListener clickImplSelectDateJavaLangObjectAndroidViewViewOnClickListener = null;

        // Either bit starts the work. For example, after the constructor the flags are 0x2, and
        // 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null activity both listeners stay null, so the setOnClickListener calls
                // below remove any handlers attached earlier.
                if (click != null) {
                    // read click::onClickSelectSubject
                    clickImplSelectSubjectJavaLangObjectAndroidViewViewOnClickListener = (((mClickSelectSubjectListener == null) ? (mClickSelectSubjectListener = new com.galvalor.xiaopeng.databinding.ActivityReportBinding.OnClickListenerImpl()) : mClickSelectSubjectListener).setValue(click));
                    // read click::onClickSelectDate
                    clickImplSelectDateJavaLangObjectAndroidViewViewOnClickListener = (((mClickSelectDateListener == null) ? (mClickSelectDateListener = new com.galvalor.xiaopeng.databinding.ActivityReportBinding.OnClickListenerImpl1()) : mClickSelectDateListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The date text and the slot 3 layout share the date listener, while the subject text
            // and the slot 1 layout share the subject listener, so a tap on either view of a pair
            // gives the same callback.
            this.activityChildrenAttendanceDateText.setOnClickListener(clickImplSelectDateJavaLangObjectAndroidViewViewOnClickListener);
            this.activityChildrenAttendanceSubjectName.setOnClickListener(clickImplSelectSubjectJavaLangObjectAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(clickImplSelectSubjectJavaLangObjectAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickImplSelectDateJavaLangObjectAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a parent goes through DataBindingUtil, which returns the binding for this
        // layout. The overload at the line below inflates detached and calls bind directly.
        return (ActivityReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_report, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag equals this layout's tag string. Any other tag,
        // including null, throws a RuntimeException that names the tag.
        if (!"layout/activity_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReportBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value;
        /**
         * Returns null for a null activity so the caller can pass the result straight to
         * setOnClickListener and clear the handler; otherwise it returns this same instance.
         */
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value) {
            this.value = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onClickSelectDate on the activity set most recently.
            this.value.onClickSelectDate(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value) {
            this.value = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onClickSelectSubject on the activity set most recently.
            this.value.onClickSelectSubject(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
