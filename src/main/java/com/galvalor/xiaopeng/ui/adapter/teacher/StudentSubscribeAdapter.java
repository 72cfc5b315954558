/*
 * Binds each StudentSubscribeBean into a subscription row with photo and name, a parent line, and
 * a subscription state. The parent line shows the parent's mobile only when is_parent is 1; any
 * other value shows the no-parent text. A subscribed student (is_subscribe 1) gets dark state text
 * and a visible subscribe time. Every other value counts as unsubscribed and is shown in grey with
 * the time hidden.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentSubscribeBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

/**
 * * 功能：班级订阅
 */
public class StudentSubscribeAdapter extends BaseQuickAdapter<StudentSubscribeBean, BaseViewHolder> {
    public StudentSubscribeAdapter(int layoutResId, @Nullable List<StudentSubscribeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentSubscribeBean item) {
        ImageView ivImage = helper.getView(R.id.iv_student_icon);
        TextView tvtime = helper.getView(R.id.tv_subscribe_time);
        TextView tvSubscribeState = helper.getView(R.id.tv_subscribe_state);

        ImageUtil.loadCirclePhotoIcon(mContext, item.icon_class, ivImage);
        helper.setText(R.id.tv_student_name, item.name_class);

        if (item.is_parent == 1) {
            helper.setText(R.id.tv_parent_state, "已有家长：" + item.mobile);
        } else {
            helper.setText(R.id.tv_parent_state, "暂无家长");
        }

        // Both branches set text, colour and time visibility, so a recycled row never keeps the
        // other state's look.
        if (item.is_subscribe == 1) {
            tvSubscribeState.setText("已订阅");
            tvSubscribeState.setTextColor(mContext.getResources().getColor(R.color.black_text_color));

            tvtime.setVisibility(View.VISIBLE);
            tvtime.setText(item.subscribe_time);
        } else {
            tvSubscribeState.setText("未订阅");
            tvSubscribeState.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));

            tvtime.setVisibility(View.GONE);
        }
    }
}
