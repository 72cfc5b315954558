/*
 * Lists schools and their classes in one flat RecyclerView: a school header row is followed by
 * class rows, and each type is bound to its own drawer layout. A school row shows the name and the
 * teacher's rank in the school. A class row shows icon, name, subject, score and student count,
 * plus a badge that depends on is_creator. It is highlighted when its class_subject_id equals
 * UserModule's current subject id.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.ClassType;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolType;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class SchoolClassAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_SCHOOL = 0;
    public static final int TYPE_CLASS = 1;

    public SchoolClassAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SCHOOL, R.layout.item_drawer_school_list);
        addItemType(TYPE_CLASS, R.layout.item_drawer_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SCHOOL:
                SchoolType schoolType = (SchoolType) item;
                helper.setText(R.id.tv_school_name,schoolType.school_name);
                // The rank is appended to "全校老师排名第", so a sort of 3 gives "全校老师排名第3".
                helper.setText(R.id.tv_school_sort,"全校老师排名第"+schoolType.sort);
                break;
            case TYPE_CLASS:
                ClassType classType = (ClassType) item;

                // Selection is recomputed on every bind, so a recycled row loses an old highlight;
                // colour 0 makes the background transparent.
                boolean isSelected = classType.class_subject_id.equals(UserModule.getInstance().getCurSubID());
                if (isSelected) {
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.class_selected));
                }else{
                    helper.itemView.setBackgroundColor(0);
                }
                //若是是创建:创建显示+，加入显示i
                int addIv;
                // An is_creator of 1 shows the add badge; any other value shows the joined badge.
                if (1 == classType.is_creator) {
                    addIv = R.drawable.ic_drawer_class_add_tips;
                } else {
                    addIv = R.drawable.ic_drawer_class_join_tips;
                }
                helper.setImageResource(R.id.iv_class_tips,addIv);

                ImageUtil.loadCirclePhotoIcon(mContext,classType.class_icon,(ImageView) helper.getView(R.id.iv_class_icon));


                helper.setText(R.id.tv_class_name,classType.class_name);
                helper.setText(R.id.tv_class_subject,"科目:"+ classType.subject_name);
                // Score and student count are joined to fixed labels, so 90 and 35 give "分数:90"
                // and "35人".
                helper.setText(R.id.tv_class_score,"分数:" + classType.score);
                helper.setText(R.id.tv_class_student_num,classType.student_num+"人");
                break;
        }
    }
}
