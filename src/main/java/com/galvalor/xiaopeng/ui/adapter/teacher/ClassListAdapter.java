/*
 * Fills drawer list rows with a teacher's classes, one row per ClassAndSchool.ClassInfoBean. The
 * overrides give the row layout, a holder that finds the row's views once, and the binding for
 * each position. bindViewHolder writes the school, class, subject, score and student count, picks
 * a joined or add badge, and highlights the row whose class_subject_id equals the current subject
 * id held by UserModule.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.BaseUltimateAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * 班级列表适配器
 */
public class ClassListAdapter extends BaseUltimateAdapter<ClassAndSchool.ClassInfoBean, ClassListAdapter.ItemCommonBinder> {
    public ClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemCommonBinder getItemCommonBinder(View v) {
        return new ItemCommonBinder(v);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_drawer_class_list;
    }

    @Override
    public void bindViewHolder(ItemCommonBinder holder, ClassAndSchool.ClassInfoBean bean, int position) {

        //班级头像
        String icon = bean.getSub_icon();
        String school = bean.getSchool_name();
        String name = bean.getName();
        String sub_name = bean.getSub_name();
        String class_subject_id = bean.getClass_subject_id();
        int score = bean.getScore();
        int student_num = bean.getStudent_num();
        int is_join = bean.getIs_join();
        // ImageUtil loads the subject icon URL into the row's icon view, using the adapter's
        // context.
        ImageUtil.loadImageIcon(mContext, icon, holder.classIcon);
        holder.schoolNameTv.setText(school);
        holder.classNameTv.setText(name);
        // The labels are built by string concatenation, so sub_name "数学" shows "科目:数学", score 85
        // shows "分数：85" and student_num 30 shows "30人".
        holder.subjectNameTv.setText("科目:" + sub_name);
        holder.scoreTv.setText("分数：" + score);
        holder.countTv.setText(student_num + "人");
        //已加入显示加入标记，否则显示添加标记
        int addIv = R.drawable.ic_drawer_class_join_tips;
        // Only the exact value 1 counts as joined; 0 or any other value shows the add badge
        // instead.
        if (1 == is_join) {
            addIv = R.drawable.ic_drawer_class_join_tips;
        } else {
            addIv = R.drawable.ic_drawer_class_add_tips;
        }
        holder.isAddIv.setImageResource(addIv);

        // Selection is worked out again on every bind and both branches reset the background, so a
        // recycled row that once held the current class loses its highlight when it is bound to
        // another one.
        boolean isSelected = class_subject_id.equals(UserModule.getInstance().getCurSubID());
        if (isSelected) {
            holder.onItemSelected();
        } else {
            holder.onItemClear();
        }

    }

    /**
     * The holder is a non-static inner class so that onItemSelected can read the enclosing
     * adapter's mContext to resolve the highlight color.
     */
    class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView classIcon;
        public TextView schoolNameTv;
        public TextView classNameTv;
        public TextView subjectNameTv;
        public TextView scoreTv;
        public TextView countTv;
        public ImageView isAddIv;

        /**
         * Each view is looked up once here and then reused each time the holder is bound again.
         */
        public ItemCommonBinder(View itemView) {
            super(itemView);
            classIcon = (ImageView) itemView.findViewById(R.id.iv_class_icon);
            schoolNameTv = (TextView) itemView.findViewById(R.id.item_school_name_tv);
            classNameTv = (TextView) itemView.findViewById(R.id.item_class_name_tv);
            subjectNameTv = (TextView) itemView.findViewById(R.id.tv_class_subject);
            scoreTv = (TextView) itemView.findViewById(R.id.tv_class_score);
            countTv = (TextView) itemView.findViewById(R.id.tv_class_student_num);
            isAddIv = (ImageView) itemView.findViewById(R.id.iv_class_tips);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary_dark_old));
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent, which removes the highlight color set by
            // onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }

}
