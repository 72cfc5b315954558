/*
 * Shows one child's exam result sheet. The ChildExamHandler from initDependencies supplies the
 * name, title, teacher, time and score strings, and initViews writes them into the toolbar, the
 * text views and a donut chart. The toolbar's share action formats a link and an id from the exam
 * id and dexam id and hands them to the handler. Event dispatch is not registered and httpResult
 * is empty, so the screen only renders data the handler already holds; resume and pause are
 * reported to the analytics helper under a fixed tag.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityParentChildExamBinding;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.parent.ChildExamHandler;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ChildExamsActivity extends BaseActivity {


    private ActivityParentChildExamBinding mBinding;
    private ChildExamHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityParentChildExamBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        // mHandler must already exist from initDependencies; this is its first use.
        super.initToolBar(this, mHandler.getChildName()+"成绩单");

        setToolBarRightTextMenu("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=String.format("https://www.score-share.example/score/index.html?exam_id=%s&dexam_id=%s",mHandler.getExamId(),mHandler.getDexamId());
                // The id repeats the link's query string, so both identify the same exam and dexam
                // pair.
                String id="exam_id="+ mHandler.getExamId()+"&dexam_id="+mHandler.getDexamId();
                mHandler.shareExam(mHandler.getChildName()+"成绩单","详细内容，点击查看...",url,id);
            }
        });

        mBinding.actPChildExamTitleTv.setText(mHandler.getTitle());

        String content=mHandler.getTeacherName()+"老师 "+mHandler.getTime();
        mBinding.actPChildExamContentTv.setText(content);

        // The chart is built before the score texts are set, and it parses those same score
        // strings.
        initPieChart();
        mBinding.tvTotalScore.setText(mHandler.getTotalScore());
        mBinding.tvPassScore.setText(mHandler.getmPassScore());
        mBinding.actPChildExamNumTv.setText(mHandler.getExamNum());
        mBinding.actPChildExamAveScoreTv.setText(mHandler.getAveScore());
    }

    /**
     * Draws two slices, the child's score and the remaining points. Example: a score of 85 out of
     * 100 gives slices of 85 and 15, which fill the ring in proportion. Both strings must parse as
     * floats, or Float.parseFloat throws and the screen fails to open.
     */
    private void initPieChart(){
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours go to entries in order, so the first colour marks the child's score and the
        // second the missing points.
        colors.add(Color.parseColor("#00BFFF"));
        colors.add(Color.parseColor("#FF6347"));
        PieEntry p1 = new PieEntry(Float.parseFloat(mHandler.getChildScore()));
        entries.add(p1);
        PieEntry p2 = new PieEntry(Float.parseFloat(mHandler.getTotalScore())-Float.parseFloat(mHandler.getChildScore()));
        entries.add(p2);

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace( 0f);
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Values, labels and the legend are all hidden, so the centre text is the only place the
        // numbers appear.
        data.setDrawValues(false);

        mBinding.chart1.getDescription().setEnabled(false);   //隐藏描述
        mBinding.chart1.setRotationEnabled(false); //禁止旋转
        mBinding.chart1.setDrawHoleEnabled(true); //设置绘制内环
        // A hole radius of 70 percent leaves a thin ring, with room for the two-line centre text.
        mBinding.chart1.setHoleRadius(70f);  //设置内环半径
        mBinding.chart1.setTransparentCircleRadius(70f); //设置内环和扇形直接的透明圈的半径
        mBinding.chart1.setTransparentCircleColor(Color.BLACK);  //设置内环和扇形直接的透明圈的颜色
        mBinding.chart1.setTransparentCircleAlpha(50);
        mBinding.chart1.setHoleColor(Color.WHITE);  //设置内环的颜色

        mBinding.chart1.setDrawCenterText(true);//设置可以绘制内环文本
        mBinding.chart1.setCenterText(generateCenterSpannableText(mHandler.getChildScore()+"分","总分:"+mHandler.getTotalScore()));
        mBinding.chart1.setCenterTextColor(Color.BLUE);
        mBinding.chart1.setCenterTextSize(15f);
        mBinding.chart1.setData(data);
        mBinding.chart1.highlightValues(null);
        mBinding.chart1.setDrawEntryLabels(false);
        mBinding.chart1.invalidate();
        Legend l = mBinding.chart1.getLegend();
        l.setEnabled(false);
        //隐藏扇形标签文字
        mBinding.chart1.setEntryLabelColor(Color.TRANSPARENT);
        mBinding.chart1.setEntryLabelTextSize(0f);

    }

    /**
     * s_length is the title's length only when both parts are non-empty, otherwise 0. Example:
     * "85分" and "总分:100" give s_length 3, so "85分" is enlarged 1.5x, index 3 (the newline) gets a
     * normal style, and indexes 4 onward get the grey colour at normal size.
     */
    private SpannableString generateCenterSpannableText(String title,String desc) {
        SpannableString s = new SpannableString(title+"\n"+desc);

        int s_length=0;
        if(!StringUtil.isNullOrEmpty(title)&&!StringUtil.isNullOrEmpty(desc)) {
            s_length=title.length();
            desc.length();
        }

        s.setSpan(new RelativeSizeSpan(1.5f), 0, s_length, 0);
        // This colour spans the whole text, so the title keeps it while the description gets a
        // second, grey colour span added after it.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFFF")), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s_length, s_length+1, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")), s_length+1, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.0f), s_length+1, s.length(), 0);

        return s;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_child_exam;
    }


    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {

    }

    @Override
    protected void initDependencies() {
        mHandler = new ChildExamHandler(this);
    }


    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this,"PA_CHILD_ADD_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this,"PA_CHILD_ADD_AC");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

}
