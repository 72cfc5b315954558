/*
 * Binds each student's parent-binding state into a list row: the role type decides whether the
 * unbind button shows and which status text appears, and the photo and name are filled in. Clicks
 * on the unbind button go through the library's child-click mechanism, so they are handled
 * wherever the adapter's item child click listener is set.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentBindListBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

/**
 * * 功能：班级绑定家长/学生
 */
public class StudentBindAdapter extends BaseQuickAdapter<StudentBindListBean.StudentBindBean, BaseViewHolder> {
    public StudentBindAdapter(int layoutResId, @Nullable List<StudentBindListBean.StudentBindBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentBindListBean.StudentBindBean item) {
        ImageView ivUserImage = helper.getView(R.id.iv_student_icon);
        TextView Btn = helper.getView(R.id.tvBtn_remove_bind);

        // Types 0 and 2 both show the no-parent text and hide the button, which still takes up
        // space; only type 1 shows the button along with the parent's username and phone. Any
        // other value sets neither, so the recycled row keeps its earlier text and button state.
        switch (item.role.type) {
            case 0://无家长绑定
                Btn.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_is_bind, "无家长绑定");
                break;
            case 1://有家长
                Btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_is_bind, "已有家长(" + item.role.username + ":" + item.role.telephone + ")");
                break;
            case 2:
                Btn.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_is_bind, "无家长绑定");
                break;
        }

        ImageUtil.loadCirclePhotoIcon(mContext,item.student_icon, ivUserImage);
        helper.setText(R.id.tv_student_name, item.student_name);
        helper.addOnClickListener(R.id.tvBtn_remove_bind);
    }
}
