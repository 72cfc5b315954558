/*
 * Shows one flat list that mixes group header rows and member rows, each type with its own layout
 * registered in the constructor. A member's checked state lives on its MemberType object, so it
 * survives view recycling. Every bind copies isEnabled and isChecked onto the checkbox, and the
 * two click handlers write the user's choice back to the object. The current selection can
 * therefore be read by scanning the data list for MemberType items with isChecked set.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.GroupType;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.MemberType;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

/**
 * @des 群组成员选择适配器
 */

public class GroupMemberSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the view types given to addItemType. Each item's getItemType must return one of
     * them so that the cast in convert matches the item's class.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_MEMBER = 1;

    public GroupMemberSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.group_member_item_group);
        addItemType(TYPE_MEMBER, R.layout.group_member_item_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                GroupType groupType = (GroupType) item;
                helper.setText(R.id.tv_group_name, groupType.name);
                break;
            case TYPE_MEMBER:
                final MemberType memberType = (MemberType) item;

                final LinearLayout itemLayout = helper.getView(R.id.item_layout);
                ImageView ivMemberIcon = helper.getView(R.id.iv_member_icon);
                final CheckBox checkBox = helper.getView(R.id.membe_checbox);
                // A disabled member always shows unchecked and cannot be toggled, whatever its
                // stored isChecked; an enabled member mirrors isChecked.
                if (memberType.isEnabled) {
                    checkBox.setEnabled(true);
                    if (memberType.isChecked) {
                        checkBox.setChecked(true);
                    }else{
                        checkBox.setChecked(false);
                    }
                }else{
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                }

                helper.setText(R.id.tv_member_name, memberType.name);
                ImageUtil.loadCirclePhotoIcon(mContext, memberType.icon, ivMemberIcon);
                // Tapping anywhere in the row flips both the model and the checkbox, but only for
                // enabled members. The handler is set on each bind so it refers to the member now
                // in this row.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberType.isEnabled) {
                            if (checkBox.isChecked()){
                                memberType.isChecked = false;
                                checkBox.setChecked(false);
                            }else{
                                memberType.isChecked = true;
                                checkBox.setChecked(true);
                            }

                        }
                    }
                });

                // By the time this runs, a tap on the checkbox has already toggled it, so the
                // handler only copies the new state into the model.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()){
                            memberType.isChecked = true;
                        }else{
                            memberType.isChecked = false;
                        }
                    }
                });

                break;
        }

    }


}
