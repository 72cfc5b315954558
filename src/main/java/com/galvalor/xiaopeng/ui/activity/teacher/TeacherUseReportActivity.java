/*
 * Shows a teacher's usage report once the handler's report request comes back as an event on the
 * bus. The daily-behaviour entries feed both a three-column grid and a ring pie chart. Each
 * basic-behaviour entry becomes one inflated row with its position number and a completion mark.
 * initViews sets up the chart and grid with empty lists and then asks mHandler for the report, and
 * httpResult fills them when the matching event arrives. Event delivery is tied to the handler
 * registration made in dispatchRegister and undone in unDispatchRegister.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherBasicsBean;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherDailyBean;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherExpReportsBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.TeacherUseReportAdapter;
import com.galvalor.xiaopeng.ui.logic.classes.TeacherUseReportHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TeacherUseReportActivity extends BaseActivity {

    private TeacherUseReportHandler mHandler;
    private TeacherExpReportsBean mData;


    //饼形图
    private PieChart mPieChart;
    //日常行为情况展示的
    private RecyclerView mRecyclerView;
    private TeacherUseReportAdapter mAdapter;
    //无日常行为数据
    private RelativeLayout mNoDataLayout;
    //基础行为的布局
    private LinearLayout mBasicBehaviorLayout;
    //每个规则对应的值
    private List<PieEntry> yvals = new ArrayList<>();
    //显示每个规则的颜色
    private List<Integer> colors = new ArrayList<>();

    /**
     * Starts empty and is handed to the adapter in initViews; httpResult later replaces this
     * reference with the report's own list and passes that to the adapter through setNewData.
     */
    private List<TeacherDailyBean> mDailyBehaviorData = new ArrayList<>();
    //通关数据
    private List<TeacherBasicsBean> mBasicBehaviorData = new ArrayList<>();
    

    @Override
    public int getContentViewId() {
        return R.layout.activity_teacher_use_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Ends by requesting the report from mHandler, which is assigned only in initDependencies, so
     * that must already have run; the reply arrives later through httpResult, not as a return
     * value.
     */
    private void initViews() {
        super.initToolBar(this, "使用报告");
        mPieChart = (PieChart) findViewById(R.id.Pie_Chart);
        mPieChart.setDrawHoleEnabled(true);
        // The hole takes 55 percent of the chart radius, which turns the pie into a ring.
        mPieChart.setHoleRadius(55);
        mPieChart.setTransparentCircleRadius(30f);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(125);
        mPieChart.setDrawCenterText(false);
        mPieChart.setCenterText("民族");
        mPieChart.setCenterTextColor(Color.parseColor("#a1a1a1"));
        mPieChart.setCenterTextSizePixels(36);
        mPieChart.setCenterTextRadiusPercent(1f);
        mPieChart.setCenterTextTypeface(Typeface.DEFAULT);
        mPieChart.setCenterTextOffset(0, 0);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);
        // With percent values on, each slice value becomes its share of the total (values 3 and 1
        // give 75 and 25), though the formatter in showRingPieChart prints the entry label in
        // place of that number.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.RED);
        mPieChart.setEntryLabelTextSize(14);
        mPieChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);
        mPieChart.animateY(1400, Easing.EaseInQuad);
        // The 35-unit side offsets leave room for the labels and value lines that showRingPieChart
        // draws outside the slices.
        mPieChart.setExtraOffsets(35, 0, 35, 0);
        mPieChart.setBackgroundColor(Color.TRANSPARENT);

        // 饼图的设置文本信息
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(false);
        //日常行为情况
        mRecyclerView = (RecyclerView) findViewById(R.id.teacher_use_report_RecyclerView);
        mAdapter = new TeacherUseReportAdapter(R.layout.teacher_use_report_daily_list_item, mDailyBehaviorData);
        // Three items per row, and vertical scrolling is switched off so the grid itself never
        // scrolls; nested scrolling is also disabled just below.
        GridLayoutManager manager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerViewSpaceItemDecoration.Builder(this).marginHorizontal(25).marginVertical(25).create());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mAdapter);
        //无日常行为布局
        mNoDataLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
        //通关情况
        mBasicBehaviorLayout = (LinearLayout) findViewById(R.id.ll_basic_behavior);

        //获取使用报告信息
        mHandler.getTeacherExpReport();
    }

    /**
     * Receives every HttpResultEvent but handles only the report type; a failed request (isState
     * false) leaves the screen as it was.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event){
        switch (event.getType()){
            case "TeacherUseReportHandler_get_exp_report":
                if (event.isState()){
                    mData = (TeacherExpReportsBean) event.getObject();
                    mDailyBehaviorData = mData.daily;
                    mBasicBehaviorData = mData.basics;
                    // A null basics list leaves the existing rows untouched, while an empty one
                    // clears them.
                    if (mBasicBehaviorData != null){
                        createBasicBehaviorView(mBasicBehaviorData);
                    }
                    // Any non-null daily list, even an empty one, shows the chart and grid; only
                    // null switches to the no-data layout.
                    if (mDailyBehaviorData != null){
                        mNoDataLayout.setVisibility(View.GONE);
                        mPieChart.setVisibility(View.VISIBLE);
                        mAdapter.setNewData(mDailyBehaviorData);
                        // Both lists are cleared before refilling so that entry i and colour i
                        // always stay paired when a new result arrives.
                        yvals.clear();
                        colors.clear();
                        for (TeacherDailyBean bean : mDailyBehaviorData){
                            yvals.add(new PieEntry(bean.value, bean.name));
                            // bean.color must be hex digits without the hash: "409EFF" becomes
                            // "#409EFF"; any other text makes parseColor throw
                            // IllegalArgumentException.
                            colors.add(Color.parseColor("#" + bean.color));

                        }
                        showRingPieChart(yvals, colors);
                    }else {
                        //显示无数据
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mPieChart.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    //创建通关情况的view
    private void createBasicBehaviorView(List<TeacherBasicsBean> data){
        // Clearing first keeps a repeated result from stacking a second set of rows under the
        // first.
        mBasicBehaviorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++){
            View view = View.inflate(this, R.layout.teacher_user_report_item_view, null);
            TextView count = (TextView) view.findViewById(R.id.tv_count);
            TextView name = (TextView) view.findViewById(R.id.tv_basics_name);
            ImageView ivIsComplete = (ImageView) view.findViewById(R.id.iv_is_complete);
            TextView tvIsComplete = (TextView) view.findViewById(R.id.tv_is_complete);
            // Numbering is one-based, so the first entry (i = 0) shows "1".
            count.setText(""+(i+1));
            name.setText(data.get(i).name);
            // Only the value 1 counts as complete; any other value hides the mark with INVISIBLE,
            // which keeps its space so the rows stay aligned.
            if (data.get(i).is_complete == 1){
                ivIsComplete.setVisibility(View.VISIBLE);
                tvIsComplete.setVisibility(View.VISIBLE);
            }else {
                ivIsComplete.setVisibility(View.INVISIBLE);
                tvIsComplete.setVisibility(View.INVISIBLE);
            }
            mBasicBehaviorLayout.addView(view);

        }
    }

    /**
     * Builds a fresh data set on each call and replaces the chart's data; invalidate forces the
     * redraw with the new slices.
     */
    public void showRingPieChart(List<PieEntry> yvals, List<Integer> colors){
        PieDataSet dataSet = new PieDataSet(yvals, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(8);
        dataSet.setValueTextColor(Color.parseColor("#666666"));
        dataSet.setValueTypeface(Typeface.DEFAULT);
        // Overrides the pie label so each slice shows its entry name instead of the percentage set
        // up in initViews.
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return pieEntry.getLabel();
            }
        });
        dataSet.setValueLineWidth(0.5f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLineColor(Color.parseColor("#409EFF"));
        // Values sit outside the slices and are joined to them by lines drawn in the fixed line
        // colour, not in the slice colour.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setUsingSliceColorAsValueLineColor(false);
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);
        PieData data = new PieData(dataSet);
        mPieChart.setData(data);
        mPieChart.invalidate();
    }



    @Override
    protected void initDependencies() {
        mHandler = new TeacherUseReportHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
