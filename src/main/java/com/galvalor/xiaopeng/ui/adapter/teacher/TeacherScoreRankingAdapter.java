/*
 * Binds SchoolRankingBean entries into a ranked list of users. The rank comes from the row's
 * layout position rather than from the data. Positions 1 to 3 get medal images with empty text,
 * and later positions get a plain shape drawable with the position number. Rows alternate between
 * two background colours. Empty names or dates are replaced with a dash placeholder, and
 * created_at is reformatted through DateUtil.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SchoolRankingBean;
import com.galvalor.xiaopeng.utils.DateUtil;

import java.util.List;

public class TeacherScoreRankingAdapter extends BaseQuickAdapter<SchoolRankingBean, BaseViewHolder> {
    public TeacherScoreRankingAdapter(int layoutResId, @Nullable List<SchoolRankingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolRankingBean item) {

        LinearLayout bgLayout = helper.getView(R.id.ll_item_bg);
        TextView ranking = helper.getView(R.id.tv_teacher_ranking);

        // The rank is the layout position itself: position 1 shows the first medal and position 7
        // shows "7". Position 0 would fall to the default branch and show "0", so the numbering
        // assumes one item sits ahead of the first ranking row.
        switch (helper.getLayoutPosition()) {
            case 1:
                ranking.setBackgroundResource(R.mipmap.ic_teacher_ranking_1);
                // The text is cleared because a recycled row may still carry a number from a
                // default-branch binding.
                ranking.setText("");
                break;
            case 2:
                ranking.setBackgroundResource(R.mipmap.ic_teacher_ranking_2);
                ranking.setText("");
                break;
            case 3:
                ranking.setBackgroundResource(R.mipmap.ic_teacher_ranking_3);
                ranking.setText("");
                break;
            default:
                ranking.setBackgroundResource(R.drawable.bg_teacher_score_shape);
                ranking.setText(helper.getLayoutPosition() + "");
                break;


        }

        // Odd positions get the first colour and even positions the second: position 3 matches
        // position 1, and position 4 matches position 2.
        if ( (helper.getLayoutPosition() % 2) != 0) {
            bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            bgLayout.setBackgroundColor(Color.parseColor("#C6E5FF"));
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either shows the dash.
        if (!TextUtils.isEmpty(item.username)) {
            helper.setText(R.id.tv_teacher_name, item.username);
        } else {
            helper.setText(R.id.tv_teacher_name, "——");
        }

        if (!TextUtils.isEmpty(item.created_at)) {
            helper.setText(R.id.tv_created_at, DateUtil.StringToString(item.created_at, DateUtil.DateStyle.YYYY_MM_DD_EN));
        } else {
            helper.setText(R.id.tv_created_at, "——");
        }

        helper.setText(R.id.tv_expe, item.expe);

    }
}
