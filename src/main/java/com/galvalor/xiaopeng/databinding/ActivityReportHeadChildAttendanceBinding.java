/*
 * Connects the child attendance header layout to its views and sends taps on the comment send
 * button to a ReportActivity. The chart, count texts, comment box and talk image are only exposed
 * as fields; the activity has to fill them directly. The flow matches the report binding: the
 * constructor maps 9 slots and calls invalidateAll, setClick sets dirty bit 0x1 and requests a
 * rebind, and executeBindings resets the flags and sets or clears the send button's listener.
 * Every inflate and bind path reaches the constructor, and bind first checks the root tag.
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

public class ActivityReportHeadChildAttendanceBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 8 hold views found by id. Slots 0 and 1, the root layout and the send button,
     * come from view tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_children_attendance_info_text, 2);
        sViewsWithIds.put(R.id.activity_children_attendance_positiveNum, 3);
        sViewsWithIds.put(R.id.activity_children_attendance_negativeNum, 4);
        sViewsWithIds.put(R.id.activity_children_attendance_roundringimage, 5);
        sViewsWithIds.put(R.id.head_child_attendance_talk_layout, 6);
        sViewsWithIds.put(R.id.head_child_attendance_talk_image, 7);
        sViewsWithIds.put(R.id.head_child_attendance_talk_edit, 8);
    }
    // views
    public final android.widget.RelativeLayout activityChildrenAttendanceInfoText;
    public final android.widget.TextView activityChildrenAttendanceNegativeNum;
    public final android.widget.TextView activityChildrenAttendancePositiveNum;
    public final com.github.mikephil.charting.charts.PieChart activityChildrenAttendanceRoundringimage;
    public final android.widget.Button bnCommentSend;
    public final android.widget.EditText headChildAttendanceTalkEdit;
    public final android.widget.ImageView headChildAttendanceTalkImage;
    public final android.widget.LinearLayout headChildAttendanceTalkLayout;
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity mClick;
    // listeners
    private com.galvalor.xiaopeng.databinding.ActivityReportHeadChildAttendanceBinding.OnClickListenerImpl mClickCommentSendListener;

    public ActivityReportHeadChildAttendanceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 9 is one more than the highest slot index used (8).
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityChildrenAttendanceInfoText = (android.widget.RelativeLayout) bindings[2];
        this.activityChildrenAttendanceNegativeNum = (android.widget.TextView) bindings[4];
        this.activityChildrenAttendancePositiveNum = (android.widget.TextView) bindings[3];
        this.activityChildrenAttendanceRoundringimage = (com.github.mikephil.charting.charts.PieChart) bindings[5];
        this.bnCommentSend = (android.widget.Button) bindings[1];
        // Only the two tagged views have their tag cleared; the views found by id keep theirs.
        this.bnCommentSend.setTag(null);
        this.headChildAttendanceTalkEdit = (android.widget.EditText) bindings[8];
        this.headChildAttendanceTalkImage = (android.widget.ImageView) bindings[7];
        this.headChildAttendanceTalkLayout = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in. Any nonzero value makes executeBindings
                // run, because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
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
            // Set under the lock that executeBindings uses to take its snapshot, so the update
            // cannot fall between its read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The button listener is not set here; the requested rebind applies it later.
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setClick that arrives after this reset sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickImplCommentSendJavaLangObjectAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity click = mClick;

        // After the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass
        // always reaches the listener code.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null activity the listener stays null, and the call below removes any
                // earlier handler from the send button.
                if (click != null) {
                    // read click::onClickCommentSend
                    clickImplCommentSendJavaLangObjectAndroidViewViewOnClickListener = (((mClickCommentSendListener == null) ? (mClickCommentSendListener = new com.galvalor.xiaopeng.databinding.ActivityReportHeadChildAttendanceBinding.OnClickListenerImpl()) : mClickCommentSendListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass that has either bit set. Calling setClick again with the same
            // activity re-attaches the same listener instance.
            this.bnCommentSend.setOnClickListener(clickImplCommentSendJavaLangObjectAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityReportHeadChildAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportHeadChildAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReportHeadChildAttendanceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report_head_child_attendance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReportHeadChildAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportHeadChildAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_report_head_child_attendance, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReportHeadChildAttendanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportHeadChildAttendanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag string, a null tag included, with a
        // RuntimeException that names the tag.
        if (!"layout/activity_report_head_child_attendance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReportHeadChildAttendanceBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity value) {
            this.value = value;
            // Returns null for a null activity so that setOnClickListener clears the button's
            // handler; otherwise it returns this instance.
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onClickCommentSend on the activity set most recently.
            this.value.onClickCommentSend(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
