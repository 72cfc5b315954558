/*
 * Binds each TeacherDailyBean into a row with its name, its radio value as a bracketed percentage,
 * and a progress bar filled to that value.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherDailyBean;

import java.util.List;

public class TeacherUseReportAdapter extends BaseQuickAdapter<TeacherDailyBean, BaseViewHolder> {
    public TeacherUseReportAdapter(int layoutResId, @Nullable List<TeacherDailyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDailyBean item) {
        helper.setText(R.id.tv_daily_name, item.name);
        helper.setText(R.id.tv_daily_radio, "(" + item.radio + "%)");

        ProgressBar bar = helper.getView(R.id.daily_ProgressBar);
        // If radio is fractional, the cast drops the fraction: 42.7 reads "(42.7%)" in the label
        // but fills the bar only to 42.
        bar.setProgress((int)item.radio);
    }
}
