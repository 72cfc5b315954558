/*
 * Shows group members in a RecyclerView, binding each member's student name and class icon into a
 * caller-supplied layout that must contain item_iv and item_name.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.GroupMemberInfoBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class GroupRecyclerAdapter extends BaseQuickAdapter<GroupMemberInfoBean, BaseViewHolder> {

    public GroupRecyclerAdapter(int layoutResId, @Nullable List<GroupMemberInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfoBean item) {
        ImageView ivMemberIcon = helper.getView(R.id.item_iv);
        helper.setText(R.id.item_name, item.student_name);
        // The icon is loaded on every bind, so a recycled row shows the current member's image.
        ImageUtil.loadCirclePhotoIcon(mContext, item.icon_class, ivMemberIcon);
    }
}
