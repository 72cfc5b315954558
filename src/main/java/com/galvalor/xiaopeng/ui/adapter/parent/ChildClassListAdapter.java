/*
 * Feeds an expandable list where each group is a child (avatar and name) and each group's children
 * are that child's classes, each shown with a checkbox. The single checked child/class pair is not
 * held in the adapter. It lives in CacheCenterUtils: every child-row bind reloads it into the
 * cached-id fields, and a checkbox click writes the new pair there. After a click,
 * notifyDataSetChanged rebinds every row, so only the pair matching the newly saved ids shows as
 * checked. Callers fill the list with setData and may register an ItemOnClickListener to hear
 * about each selection.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童班级列表适配器
 *
 */
public class ChildClassListAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * Starts empty and is never reassigned, so the null check in getGroupCount never takes its
     * zero branch.
     */
    private ArrayList<ChildClass> mDatas = new ArrayList<>();

    public ChildClassListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces the contents rather than appending. A null argument leaves the list empty, so the
     * view shows no groups. The raw List is copied in unchecked, and every later cast assumes its
     * elements are ChildClass.
     */
    public void setData(List data){
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }

        notifyDataSetChanged();
    }
    /**
     * 返回小孩的个数
     */
    @Override
    public int getGroupCount() {
        return mDatas != null ? mDatas.size() : 0 ;
    }

    /**
     * 根据groupPosition获取直接关联班级数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group yields 0. For example, with 2 groups, position 5 makes getGroup
        // return null. Otherwise the count is the size of that child's class_info list, e.g. 3
        // classes gives 3.
        return getGroup(groupPosition) != null ? ((ChildClass)getGroup(groupPosition)).getClass_info().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null instead of throwing for any position outside 0 to size-1. Callers here rely
        // on that null to skip work.
        return groupPosition < getGroupCount() && groupPosition >= 0 ?
                mDatas.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        LogUtil.d( "attendance adapter get groupPosition:" + groupPosition + ";childPosition:" + childPosition);
        // Range-checks the child index against getChildrenCount, so with 3 classes index 3 or -1
        // returns null. Only an in-range index casts the group and reads class_info.
        return childPosition < getChildrenCount(groupPosition)
                && childPosition >= 0 ?
                ((ChildClass)getGroup(groupPosition)).getClass_info().get(childPosition) : null;

    }

    /**
     * Group ids are the group positions, and child ids restart at 0 within each group.
     * hasStableIds below reports these position-based ids as stable.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }



    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        // A recycled view is reused only if it carries a GroupViewHolder tag. Otherwise a fresh
        // row is inflated and the holder attached.
        if (null == convertView || convertView.getTag()==null){
            vh = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_child_class, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.item_group_child_name_tv);
            vh.avatarIv = (ImageView) convertView.findViewById(R.id.item_group_child_avatar_iv);
            convertView.setTag(vh);
        }else{
            vh = (GroupViewHolder)convertView.getTag();
        }
        
        ChildClass info = (ChildClass)getGroup(groupPosition);
        if( info != null ){
            vh.nameText.setText(info.getName_home());
            ImageUtil.loadCirclePhotoIcon(mContext,info.getIcon_home(),vh.avatarIv);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Reuses the tagged ViewHolder when present, otherwise inflates the child row layout and
        // tags it. The same holder check appears in getGroupView.
        if (convertView != null && convertView.getTag() != null){
            viewHolder = (ViewHolder) convertView.getTag();

        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_child_class_child, null);
            viewHolder = new ViewHolder();
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.item_child_class_cb);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.item_child_class_name_tv);
            convertView.setTag(viewHolder);
        }
        final ChildClass group = (ChildClass)getGroup(groupPosition);
        final ChildClass.ChildClassInfo info = (ChildClass.ChildClassInfo) getChild(groupPosition,childPosition);
        // Binding only happens when getChild found a class. A null info leaves the recycled row's
        // old text, check state and listeners untouched.
        if (info != null){
            loadCheckClass();
            // The box is checked only when both cached ids equal this row's child id and class id.
            // Any other row, including the same class under a different child, is unchecked.
            boolean isCheck = mChildId.equals(group.getChild_id()) && mClassId.equals(info.getClass_id());
            viewHolder.mCheckBox.setChecked(isCheck);
            viewHolder.nameTv.setText(info.getName());
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The save happens before the listener runs, so a listener reading
                    // CacheCenterUtils already sees the new child and class.
                    saveCheck(group, info);
                    if (mItemOnClickListener != null){
                        mItemOnClickListener.onClickItem(v, group,info);
                    }
                    
                    // Rebinds every row so the previously checked box clears and this one becomes
                    // the only checked box. The rebind reloads the ids just saved.
                    notifyDataSetChanged();
                    
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row goes through the checkbox's click, so row taps and
                    // checkbox taps run the same save, notify and refresh path.
                    viewHolder.mCheckBox.performClick();
                }
            });
        }
        return convertView;
    }
    
    /**
     * These four fields are filled by loadCheckClass on each child bind. They are not kept in sync
     * otherwise, so they hold whatever the cache returned at the last bind.
     */
    private ChildClass mParentCheckChild;
    private ChildClass.ChildClassInfo mParentCheckClass;
    private String mClassId;
    private String mChildId;
    
    /**
     * Writes the selection to the cache twice: once as the whole group and class objects, and once
     * as just the child id and class id that the checked test compares.
     */
    private void saveCheck(ChildClass g, ChildClass.ChildClassInfo c){
        CacheCenterUtils.putParentCheckClass(g,c);
        CacheCenterUtils.putParentCheck(g.getChild_id(),c.getClass_id());
    }

    /**
     * Reads back both the stored objects and the stored ids. Only mClassId and mChildId are used
     * by the checked test in getChildView.
     */
    private void loadCheckClass(){
        mParentCheckChild = CacheCenterUtils.getParentCheckChild();
        mParentCheckClass = CacheCenterUtils.getParentCheckClass();
        mClassId = CacheCenterUtils.getParentCheckClassID();
        mChildId = CacheCenterUtils.getParentCheckChildID();

    }
    
    class GroupViewHolder {
        ImageView avatarIv;
        TextView nameText;
    }
    private class ViewHolder {
        public CheckBox mCheckBox;
        public TextView nameTv;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    private ItemOnClickListener mItemOnClickListener;
    
    public void setItemOnClickListener(ItemOnClickListener onClickListener) {
        this.mItemOnClickListener = onClickListener;
    }
    
    public interface ItemOnClickListener {
        void onClickItem(View v,ChildClass child, ChildClass.ChildClassInfo childClass);
    }
}
