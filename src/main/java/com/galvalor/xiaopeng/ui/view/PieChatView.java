/*
 * Drives an MPAndroidChart PieChart as a two-slice donut built from two numeric strings, with a
 * styled two-line center text. setData stores the values and labels and rebuilds the whole chart
 * at once, so setPieColor, setDefColor and setDefValue must be called before it to take effect.
 * When both values are zero, a single grey placeholder slice replaces them. As the selection
 * listener, it shows a tapped slice's value and label in that slice's color, and restores the
 * default center text when the selection clears.
 */
package com.galvalor.xiaopeng.ui.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;

public class PieChatView implements OnChartValueSelectedListener {

    private PieChart mChart;
    private String mValue1, mValue2;
    private String mValue1Str,mValue2Str;
    /**
     * Passed to Color.parseColor, so each must be a color name it knows or a #RRGGBB string;
     * otherwise building the chart throws.
     */
    private String mColor1String = "blue", mColor2String = "red";
    /**
     * Overwritten by every getPieData call, so a value set before setData is lost. When it is
     * non-null, generateCenterSpannableText shows it in grey instead of the slice label.
     */
    private String mCenterTextDes;
    private String mDefColor="#333333";
    private String mDefValue="0";

    public PieChatView(PieChart chart) {
        this.mChart = chart;
    }

    public void setData(String value1, String value2,String value1Str,String value2Str) {
        this.mValue1 = value1;
        this.mValue2 = value2;
        this.mValue1Str=value1Str;
        this.mValue2Str=value2Str;

        initPieChart();
    }

    public void setCenterTextDes(String text) {
        this.mCenterTextDes = text;
    }

    public void setPieColor(String color1, String color2) {
        this.mColor1String = color1;
        this.mColor2String = color2;
    }
    public void setDefColor(String color){
        this.mDefColor=color;
    }
    public void setDefValue(String value){
        this.mDefValue=value;
    }

    private void initPieChart() {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 5, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setDrawEntryLabels(false);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(63f);
        mChart.setTransparentCircleRadius(63f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setUsePercentValues(true);
        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        PieData data = getPieData(mValue1, mValue2);
        mChart.setCenterText(getDefCenterSpannableText(mDefValue, "累计积分",mDefColor));
        mChart.setData(data);
        mChart.invalidate();

        Legend l = mChart.getLegend();
        // The legend is disabled, so the placement settings below only matter if it is enabled
        // again.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(3f);
        l.setYOffset(5f);

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
    }

    private PieData getPieData(String value1, String value2) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>(2);

        ArrayList<Integer> colors = new ArrayList<Integer>(2);
        // Float.valueOf throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so both values must be numeric strings.
        Float value1f = Float.valueOf(value1);
        Float value2f = Float.valueOf(value2);
        LogUtil.i("pie chat data :" + mValue1 + ";value2:" + mValue2);
        // With both values zero there is nothing to draw, so one full slice of 100 in light grey
        // stands in, together with the placeholder description.
        if (value1f == 0 && value2f == 0) {//无数据
            entries.add(new PieEntry(100, "暂无数据"));
            colors.add(Color.parseColor("#e9e9e9"));
            setCenterTextDes("暂无数据");
        } else {
            setCenterTextDes(null);
            entries.add(new PieEntry(value1f, mValue1Str));
            entries.add(new PieEntry(value2f, mValue2Str));
            colors.add(Color.parseColor(mColor1String));
            colors.add(Color.parseColor(mColor2String));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(3f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        // Values are formatted as percentages, but the transparent text color keeps them from
        // being seen.
        data.setValueTextColor(Color.TRANSPARENT);

        // Clears any highlight so a selection made on the old data does not stay on the new
        // slices.
        mChart.highlightValues(null);
        mChart.setDrawEntryLabels(false);

        return data;
    }

    private SpannableString generateCenterSpannableText(String title, String desc, String colorString) {
        if (mCenterTextDes != null) {
            desc = mCenterTextDes;
            colorString = "#cccccc";
        }
        SpannableString s = new SpannableString(title + "\n" + desc);
        int s_length = 0;
        int t_length = 0;
        // With title 120 and desc abc, the text is 120, a newline, then abc. Characters 0 to 3 are
        // enlarged 2.7 times, the whole string takes colorString, and the range from s_length to
        // length minus t_length, here 3 to 4, holds only the newline. If StringUtil.isNullOrEmpty
        // rejects either part, both lengths stay 0 and the 0.8 size span covers the whole text.
        if(!StringUtil.isNullOrEmpty(title)&&!StringUtil.isNullOrEmpty(desc)){
            s_length=title.length();
            t_length=desc.length();
        }
        s.setSpan(new RelativeSizeSpan(2.7f), 0, s_length, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s_length, s.length() - t_length, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), s_length, s.length() - t_length, 0);
        s.setSpan(new RelativeSizeSpan(0.8f), s_length, s.length() - t_length, 0);
        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        boolean isValue = false;
        // For a PieChart the highlight x is the slice index, so index 0 selects the first value
        // and any other index the second. In the no-data case the only slice is index 0, so a tap
        // shows mValue1 with the grey placeholder description.
        if (h.getX() == 0) {
            isValue = true;
        }
        String valueStr = isValue ? mValue1Str : mValue2Str;
        String value = isValue ? mValue1 : mValue2;
        String s = isValue ? mColor1String : mColor2String;
        mChart.setCenterText(generateCenterSpannableText(value, valueStr, s));
    }

    @Override
    public void onNothingSelected() {
        // Restores the same center text that initPieChart sets.
        mChart.setCenterText(getDefCenterSpannableText(mDefValue, "累计积分",mDefColor));
    }
    /**
     * Uses the same span layout as generateCenterSpannableText but never swaps in mCenterTextDes,
     * so the given desc and colorString are always used.
     */
    private SpannableString getDefCenterSpannableText(String title, String desc, String colorString) {
        SpannableString s = new SpannableString(title + "\n" + desc);
        int s_length = 0;
        int t_length = 0;
        if(!StringUtil.isNullOrEmpty(title)&&!StringUtil.isNullOrEmpty(desc)){
            s_length=title.length();
            t_length=desc.length();
        }
        s.setSpan(new RelativeSizeSpan(2.7f), 0, s_length, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s_length, s.length() - t_length, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), s_length, s.length() - t_length, 0);
        s.setSpan(new RelativeSizeSpan(0.8f), s_length, s.length() - t_length, 0);
        return s;
    }
}
