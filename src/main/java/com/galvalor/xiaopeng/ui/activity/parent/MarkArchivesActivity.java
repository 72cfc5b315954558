/*
 * Shows a grade record screen: a list of thirteen identical rows and a line chart comparing a
 * personal series with an average series. initView binds the list, configures the chart and its
 * axes, and then calls setChartData. setChartData fills and redraws the chart, so it has to run
 * after the chart is found. The screen has no handler or event subscriptions, so the dependency
 * and registration hooks are empty.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.parent.MarkArchivesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 成绩档案页面
 */
public class MarkArchivesActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private List<String> mData = new ArrayList<>();
    private MarkArchivesAdapter mAdapter;

    private LineChart mChart;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mark_archives;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        super.initToolBar(this, "成绩档案");

        // Thirteen identical strings, one per list row.
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");
        mData.add("111");

        mRecyclerView = (RecyclerView) findViewById(R.id.mark_RecyclerView);
        mAdapter = new MarkArchivesAdapter(R.layout.mark_archives_list_item, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 2-pixel gray divider between rows.
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(this).color("#C9C9C9").thickness(2).create());
        mRecyclerView.setAdapter(mAdapter);

        mChart = (LineChart) findViewById(R.id.mark_LineChart);
        mChart.setDescription(null);
        mChart.setScaleEnabled(false);//设置缩放
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.animateX(1000);
        mChart.getLegend();
        final List<String> xValues = new ArrayList<>();
        //填充数据
        xValues.add("2018-1-1");
        xValues.add("2018-2-1");
        xValues.add("2018-3-1");
        xValues.add("2018-4-1");
        xValues.add("2018-5-1");
        xValues.add("2018-6-1");
        xValues.add("2018-7-1");
        xValues.add("2018-8-1");
        xValues.add("2018-9-1");

        // X labels sit below the chart, rotated 60 degrees, with the first and last kept inside
        // the edge.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
        xAxis.setLabelRotationAngle(60);                //设置x轴文字显示角度
        xAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        // Only the left Y axis is drawn. It starts at 0, so both series share a zero baseline.
        YAxis rightAxis = mChart.getAxisRight();        //获取右边的轴线
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft(); //获取左边Y轴
        leftAxis.setAxisMinimum(0f);   //设置Y轴坐标的最小值
        setChartData();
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

    //设置Y轴的值
    public void setChartData() {
        // Builds 8 points per series at x = 0 to 7. Each y value is a random integer from 0 to
        // 149, because nextInt(150) excludes 150. A new Random is created for every value.
        List<Entry> yValues = new ArrayList<>();
        List<Entry> yValues1 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            yValues.add(new Entry((float) i, new Random().nextInt(150)));
            yValues1.add(new Entry((float) i, new Random().nextInt(150)));
        }
        // The personal series is red and the average series is green. Both are smooth
        // horizontal-bezier lines with no point circles and no highlight line.
        LineDataSet set1 = new LineDataSet(yValues, "个人成绩");
        set1.setColor(Color.parseColor("#FF4040"));
        set1.setHighlightEnabled(false);//不显示中间高亮线
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineDataSet set2 = new LineDataSet(yValues1, "平均成绩");
        set2.setColor(Color.parseColor("#98FB98"));
        set2.setHighlightEnabled(false);//不显示中间高亮线
        set2.setDrawCircles(false);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData();
        lineData.addDataSet(set1);
        lineData.addDataSet(set2);

        // invalidate redraws the chart with the new data.
        mChart.setData(lineData);
        mChart.invalidate();
    }
}
