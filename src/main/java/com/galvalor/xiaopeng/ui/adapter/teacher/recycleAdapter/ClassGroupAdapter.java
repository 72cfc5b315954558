/*
 * Shows class groups in the base adapter's grid, labelling each tile with the group name and
 * member count and colouring it by the group's score. setGroupDatas keeps the caller's list for
 * getClassGroupList and isEmptyData and passes a copy to setDatas. Checkbox changes update the
 * group's own check flag and the base selection lists, then report through callBackSelected.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter;

import android.content.Context;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter<T> extends BaseClassroomAdapter {

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_item_classroom_group_grid;
    }

    @Override
    protected int getAddLayoutId() {
        return R.layout.include_item_classroom_list_group_add;
    }

    @Override
    protected void setSelectCheckedAll(boolean isCheck) {
        cancelSelect(isCheck);
    }


    public ClassGroupAdapter(Context context) {
        super(context, false);
    }

    @Override
    protected void parseItemData(int position, Object o) {
        ClassGroup classGroup = (ClassGroup) o;
        Group group_info = classGroup.getGroup_info();
        String group_name = group_info.getClass_group_name();
        String group_pic = group_info.getClass_group_icon();
        int score = group_info.getScore();
        int size = classGroup.getGroup_members().size();
        StringBuilder sbName = new StringBuilder(group_name);
        sbName.append("(").append(size).append(")");
        setItemBindData(sbName.toString(), group_pic, score);
    }

    @Override
    protected boolean isChecked(int position, Object o) {
        ClassGroup classGroup = (ClassGroup) o;
        return classGroup.isCheck();
    }

    @Override
    protected void onChecked(boolean isChecked, boolean isBgChecked, int position, Object o) {
        ClassGroup classGroup = (ClassGroup) o;
        classGroup.setCheck(isChecked);
        addSelectedList(isChecked, (T) o, position);
        callBackSelected();

    }

    /**
     * Sets every group to isCheck, not only to false. Only groups whose flag differs are changed,
     * so the selection lists get no duplicate entries, and the instanceof test skips the add-row
     * placeholder.
     */
    private void cancelSelect(boolean isCheck) {
        List list = getDatas();
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            Object bean = list.get(i);
            if (bean instanceof ClassGroup) {
                ClassGroup classGroup = (ClassGroup) bean;

                if (classGroup.isCheck()) {
                    if (!isCheck) {
                        classGroup.setCheck(false);
                        addSelectedList(false, (T) bean, i);
                    }
                } else {
                    if (isCheck) {
                        classGroup.setCheck(true);
                        addSelectedList(true, (T) bean, i);
                    }
                }

            }

        }

        callBackSelected();
        notifyDataSetChanged();

    }

    private List<ClassGroup> mClassGroupList;

    public List<ClassGroup> getClassGroupList() {
        return mClassGroupList;
    }

    public boolean isEmptyData() {
        return this.mClassGroupList.isEmpty();
    }


    /**
     * A null list becomes an empty one, which setDatas turns into zero rows with no add row.
     */
    public void setGroupDatas(List<ClassGroup> groupList) {
        mClassGroupList = groupList;
        List<T> dataList = new ArrayList<>(groupList == null ? 0 : groupList.size());
        if (groupList != null) {
            dataList.addAll((List<T>) groupList);
        }
        LogUtil.i("group adapter groupList:" + groupList);
        setDatas(dataList);
    }

}
