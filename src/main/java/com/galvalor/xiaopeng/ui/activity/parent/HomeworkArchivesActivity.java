/*
 * Shows a homework archive screen: a vertical list with divider lines, fed from mData, and a pie
 * chart of submitted against unsubmitted homework. onCreate calls initView, which fills the list
 * with three fixed strings, sets up the chart and legend, and then calls setChartData. The colors
 * list must be filled before setChartData runs, because the dataset takes its slice colours from
 * it. The three dependency and registration hooks are empty, so this screen neither uses a handler
 * nor receives events.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.parent.HomeworkArchivesAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeworkArchivesActivity extends BaseActivity{

    private RecyclerView mRecyclerView;
    private HomeworkArchivesAdapter mAdapter;
    private PieChart mPieChart;
    private List<String> mData = new ArrayList<>();
    /**
     * Slice colours are applied in entry order: the first colour goes to the first entry and the
     * second to the second.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_homework_archives;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }

    private void initView() {
        initToolBar(this, "作业档案");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mRecyclerView = (RecyclerView) findViewById(R.id.homework_RecyclerView);
        mAdapter = new HomeworkArchivesAdapter(R.layout.homework_archives_list_item, mData);
        // LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));   // 需要垂直滚动
        // 添加ItemDecoration
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(this).color("#C9C9C9").thickness(2).create());
        // Adapter
        mRecyclerView.setAdapter(mAdapter);

        colors.add(Color.parseColor("#0D8FFE"));
        colors.add(Color.parseColor("#6FBAFF"));

        mPieChart = (PieChart) findViewById(R.id.homework_PieChart);
        // Adds 10 units of room above and below the pie and none at the sides.
        mPieChart.setExtraOffsets(0.f, 10.f, 0.f, 10.f);
        mPieChart.getDescription().setEnabled(false);
        // Slices show the raw values, 55 and 10, rather than percentages.
        mPieChart.setUsePercentValues(false);
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setRotationEnabled(false);
        // 设置图例的显示
        Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);

        setChartData();
    }

    public void setChartData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slice size is proportional to value. Out of a total of 65, the first slice takes 55/65 ≈
        // 84.6% and the second 10/65 ≈ 15.4%.
        entries.add(new PieEntry(55f, "未提交作业"));
        entries.add(new PieEntry(10f, "已提交作业"));
        // Empty label, so the dataset adds no name of its own.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);  // 块距离
        dataSet.setSelectionShift(5f);  // 块突出
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Clears any highlighted slice before the new data is set.
        mPieChart.highlightValues(null);
        // Entry names are not drawn on the slices, which leaves only the values there;
        // setWordWrapEnabled lets long legend entries wrap.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setData(data);
        // invalidate() makes the chart redraw with the data just set.
        mPieChart.invalidate();
    }
}
