/*
 * Exposes the views of the parent's child-exam screen as public fields: a title and a content
 * text, a pie chart, and four score and count text views. It also holds a ChildExamsActivity as
 * its click variable. setClick stores the activity, raises flag 0x1 and notifies id 1, but
 * executeBindings only clears mDirtyFlags and writes nothing to the views, so the text views and
 * chart are reached through the public fields. Instances come from the static inflate or bind
 * methods, which require the view to carry this layout's tag.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ActivityParentChildExamBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.act_p_child_exam_title_tv, 2);
        sViewsWithIds.put(R.id.act_p_child_exam_content_tv, 3);
        sViewsWithIds.put(R.id.chart1, 4);
        sViewsWithIds.put(R.id.tv_total_score, 5);
        sViewsWithIds.put(R.id.tv_pass_score, 6);
        sViewsWithIds.put(R.id.act_p_child_exam_num_tv, 7);
        // Each id picks the slot its view takes in the nine-element array. The constructor casts
        // slots 1 to 8 by these same numbers, so each id and its slot must stay in step.
        sViewsWithIds.put(R.id.act_p_child_exam_ave_score_tv, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView actPChildExamAveScoreTv;
    @NonNull
    public final android.widget.TextView actPChildExamContentTv;
    @NonNull
    public final android.widget.TextView actPChildExamNumTv;
    @NonNull
    public final android.widget.TextView actPChildExamTitleTv;
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart chart1;
    @Nullable
    public final android.view.View topToolbar;
    @NonNull
    public final android.widget.TextView tvPassScore;
    @NonNull
    public final android.widget.TextView tvTotalScore;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity mClick;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityParentChildExamBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0 plus the eight ids above at 1 to 8. Only the root is reached
        // through its tag, which is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actPChildExamAveScoreTv = (android.widget.TextView) bindings[8];
        this.actPChildExamContentTv = (android.widget.TextView) bindings[3];
        this.actPChildExamNumTv = (android.widget.TextView) bindings[7];
        this.actPChildExamTitleTv = (android.widget.TextView) bindings[2];
        // chart1 is the charting library's PieChart; as with the text views, nothing in this class
        // writes to it.
        this.chart1 = (com.github.mikephil.charting.charts.PieChart) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (android.view.View) bindings[1];
        this.tvPassScore = (android.widget.TextView) bindings[6];
        this.tvTotalScore = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, kept apart from 0x1, the click bit, so either one
                // can mark the binding dirty.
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
        // Id 1 is the only variable accepted. The cast throws ClassCastException if a non-null
        // object is not a ChildExamsActivity, and any other id returns false with nothing stored.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null activity is accepted and simply stored, and requestRebind queues an executeBindings
     * pass.
     */
    public void setClick(@Nullable com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity getClick() {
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
            // Reading and clearing happen in one synchronized block, so no flag set by setClick or
            // invalidateAll is lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityParentChildExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParentChildExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityParentChildExamBinding)android.databinding.DataBindingUtil.<ActivityParentChildExamBinding>inflate(inflater, R.layout.activity_parent_child_exam, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityParentChildExamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParentChildExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_parent_child_exam, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityParentChildExamBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParentChildExamBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Guards against a view from another layout; the exception message includes the tag that
        // was found.
        if (!"layout/activity_parent_child_exam_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityParentChildExamBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
