/*
 * Holds typed references to the eighteen views of the report layout: a refresh layout, chart and
 * tab containers, count and percent text views, a pie chart, an empty view, a recycler view and an
 * expandable list. It also stores a ReportV5Fragment as the click variable. setClick and
 * invalidateAll set dirty bits and request a rebind. executeBindings applies nothing to the views
 * and only clears those bits, so callers fill and wire the public views directly.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class FragmentDrawerReportV5Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root gets an ID-based slot, from 1 (refresh layout) to 17 (expand
        // list view). The root in slot 0 is matched by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.child_report_chart, 2);
        sViewsWithIds.put(R.id.child_report_tab1, 3);
        sViewsWithIds.put(R.id.child_report_subject_tv, 4);
        sViewsWithIds.put(R.id.child_report_tab2, 5);
        sViewsWithIds.put(R.id.child_report_date_tv, 6);
        sViewsWithIds.put(R.id.child_report_ll, 7);
        sViewsWithIds.put(R.id.child_report_pieChart, 8);
        sViewsWithIds.put(R.id.child_report_positive_num_tv, 9);
        sViewsWithIds.put(R.id.child_report_positive_percent_tv, 10);
        sViewsWithIds.put(R.id.child_report_negative_num_tv, 11);
        sViewsWithIds.put(R.id.child_report_negative_percent_tv, 12);
        sViewsWithIds.put(R.id.child_subscribe_ll, 13);
        sViewsWithIds.put(R.id.tv_hint, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
        sViewsWithIds.put(R.id.guide_recycler_view, 16);
        sViewsWithIds.put(R.id.expand_list_view, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout childReportChart;
    @NonNull
    public final android.widget.TextView childReportDateTv;
    @NonNull
    public final android.widget.LinearLayout childReportLl;
    @NonNull
    public final android.widget.TextView childReportNegativeNumTv;
    @NonNull
    public final android.widget.TextView childReportNegativePercentTv;
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart childReportPieChart;
    @NonNull
    public final android.widget.TextView childReportPositiveNumTv;
    @NonNull
    public final android.widget.TextView childReportPositivePercentTv;
    @NonNull
    public final android.widget.TextView childReportSubjectTv;
    @NonNull
    public final android.widget.LinearLayout childReportTab1;
    @NonNull
    public final android.widget.LinearLayout childReportTab2;
    @NonNull
    public final android.widget.LinearLayout childSubscribeLl;
    @NonNull
    public final com.galvalor.xiaopeng.ui.widget.EmptyView emptyView;
    @NonNull
    public final com.galvalor.xiaopeng.ui.view.LoadMoreExpandListView expandListView;
    @NonNull
    public final android.support.v7.widget.RecyclerView guideRecyclerView;
    @NonNull
    public final com.galvalor.xiaopeng.ui.view.RefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvHint;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.parent.ReportV5Fragment mClick;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDrawerReportV5Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns eighteen slots, indices 0 to 17. For example, the pie chart's ID maps to 8, so
        // the constructor casts bindings[8] to PieChart.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.childReportChart = (android.widget.LinearLayout) bindings[2];
        this.childReportDateTv = (android.widget.TextView) bindings[6];
        this.childReportLl = (android.widget.LinearLayout) bindings[7];
        this.childReportNegativeNumTv = (android.widget.TextView) bindings[11];
        this.childReportNegativePercentTv = (android.widget.TextView) bindings[12];
        this.childReportPieChart = (com.github.mikephil.charting.charts.PieChart) bindings[8];
        this.childReportPositiveNumTv = (android.widget.TextView) bindings[9];
        this.childReportPositivePercentTv = (android.widget.TextView) bindings[10];
        this.childReportSubjectTv = (android.widget.TextView) bindings[4];
        this.childReportTab1 = (android.widget.LinearLayout) bindings[3];
        this.childReportTab2 = (android.widget.LinearLayout) bindings[5];
        this.childSubscribeLl = (android.widget.LinearLayout) bindings[13];
        this.emptyView = (com.galvalor.xiaopeng.ui.widget.EmptyView) bindings[15];
        this.expandListView = (com.galvalor.xiaopeng.ui.view.LoadMoreExpandListView) bindings[17];
        this.guideRecyclerView = (android.support.v7.widget.RecyclerView) bindings[16];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root was matched by layout tag, so only its tag is cleared; ID-matched views
        // keep their tags.
        this.mboundView0.setTag(null);
        this.refreshLayout = (com.galvalor.xiaopeng.ui.view.RefreshLayout) bindings[1];
        this.tvHint = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Sets the pending bit so hasPendingBindings is true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit, including 0x1 from setClick, with the full-rebind
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, which lasts until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 is the only recognised variable. Others return false with no change, and a wrong
        // object type for ID 1 throws at the cast.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.fragment.parent.ReportV5Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.parent.ReportV5Fragment Click) {
        // Sets the click bit after storing the fragment, then requests a rebind.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 1 as changed to observers of this binding before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.parent.ReportV5Fragment getClick() {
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
            // Clears the flags under the lock and stops there. No view depends on click, so a
            // rebind only resets the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentDrawerReportV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDrawerReportV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses this class's layout resource with the given inflater, parent and component.
        return (FragmentDrawerReportV5Binding)android.databinding.DataBindingUtil.<FragmentDrawerReportV5Binding>inflate(inflater, R.layout.fragment_drawer_report_v5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDrawerReportV5Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDrawerReportV5Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_drawer_report_v5, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDrawerReportV5Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDrawerReportV5Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. Anything else, including an
        // untagged view, raises RuntimeException.
        if (!"layout/fragment_drawer_report_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDrawerReportV5Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
