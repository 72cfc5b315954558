/*
 * Renders each Behavior in the base adapter's mData as a row with its icon, name and score. The
 * good/bad flag passed at construction picks the score badge drawable for every row. Rows are
 * inflated from item_student_action and reused through a ViewHolder stored in the view's tag.
 * setBackgroupStoke only affects rows inflated after it is called, because the background is
 * applied only in the inflation branch. isAdd reports whether a position is the last one by count.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;

public class StudentActionAdapter extends XiaopengBaseAdapter {

    /**
     * Fixed at construction; getView uses it to choose between the good and bad score background
     * drawables for every row.
     */
    private boolean isGoodAction;
    private boolean isBackgroupStoke;  //是否要背景图

    public StudentActionAdapter(Context context, boolean isGoodAction) {
        super(context);

        this.isGoodAction = isGoodAction;
    }

    public void setBackgroupStoke(boolean backgroupStoke) {
        isBackgroupStoke = backgroupStoke;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view without a tag is treated as new and inflated again, so only views
        // created here, which carry a ViewHolder, are reused.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_student_action, null);

            viewHolder.imageview = (ImageView) convertView.findViewById(R.id.item_student_action_image);
            viewHolder.addimage = (ImageView) convertView.findViewById(R.id.item_student_action_add_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_student_action_name);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.item_student_action_score);

            if (isBackgroupStoke) {
                convertView.setBackgroundResource(R.drawable.while_round_rect_bg);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility and colour are reset on every bind because a recycled row may still carry
        // state from another position; the add image is always hidden here.
        viewHolder.scoreText.setVisibility(View.VISIBLE);
        viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.black_text_color));

        viewHolder.addimage.setVisibility(View.GONE);
        viewHolder.imageview.setVisibility(View.VISIBLE);
        Behavior behavior = (Behavior) mData.get(position);
        viewHolder.nameText.setText(behavior.getName());
        viewHolder.scoreText.setBackgroundResource(isGoodAction ? R.drawable.student_action_good_score_bg : R.drawable.student_action_bad_score_bg);
        viewHolder.scoreText.setText(behavior.getScore());
        ImageUtil.loadImageIcon(mContext.getApplicationContext(), behavior.getIcon(), viewHolder.imageview);

        return convertView;
    }

    /**
     * True only for the final index: with 5 items, position 4 returns true. An empty list gives
     * getCount() - 1 = -1, which matches no valid position.
     */
    public boolean isAdd(int position) {
        return position == (getCount() - 1);
    }

    /**
     * Holds the four child views found once at inflation, so getView does not call findViewById
     * again on reuse.
     */
    public class ViewHolder {
        ImageView imageview;
        ImageView addimage;
        TextView nameText;
        TextView scoreText;
    }
}
