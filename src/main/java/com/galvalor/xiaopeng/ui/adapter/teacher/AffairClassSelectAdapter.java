/*
 * Shows a checkable list of classes or students. A class row is labelled "name/subject" and a
 * student row uses its `name_class` text. `mDatas` holds the rows and gets a null placeholder at
 * index 0 when a header view exists. `mSelectedList` holds the checked beans. Tapping a row
 * forwards the tap to its checkbox. The checkbox click updates the selection first and then
 * notifies the optional listener. `setSelectedDatas` replaces the selection with everything or
 * nothing.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同事公务 班级选择 适配器
 */
public class AffairClassSelectAdapter extends UltimateViewAdapter<UltimateRecyclerviewViewHolder> {


    private Context mContext;

    /**
     * Row positions index this list directly, which is why the header placeholder must sit at
     * index 0.
     */
    private List mDatas = new ArrayList();

    /**
     * Beans are matched by `equals` through `contains` and `remove`.
     */
    private List mSelectedList = null;

    public void addDatas(List list) {
        // The placeholder is added only while the list is empty, so it lands once at the front.
        // `setDatas` clears the list first, so the placeholder is re-added.
        if (this.hasHeaderView() && this.mDatas.isEmpty()) {
            this.mDatas.add(0, null);
        }
        mDatas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setDatas(List list) {
        this.mDatas.clear();
        this.addDatas(list);
    }

    public AffairClassSelectAdapter(Context context) {
        mContext = context;
        this.mSelectedList = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public ItemCommonBinder newFooterHolder(View view) {
        return new ItemCommonBinder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public ItemCommonBinder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_select, parent, false);
        ItemCommonBinder vh = new ItemCommonBinder(v);

        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Leaves the placeholder out of the count. For example, a header plus 3 classes gives
        // `mDatas` size 4 and a count of 3.
        int size = mDatas.size();

        if (this.hasHeaderView()) {
            size -= 1;
        }

        return size;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }


    private ItemOnClickListener mItemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }


    @Override
    public void onBindViewHolder(final UltimateRecyclerviewViewHolder viewHolder, final int position) {
        //如果是HeadView,不进行数据加载
        if (getItemViewType(position) != 1) {
            // The position is used as the list index with no header offset, relying on the
            // placeholder at index 0.
            final Object bean = mDatas.get(position);
            String name = "";
            final ItemCommonBinder holder = (ItemCommonBinder) viewHolder;

            if (bean instanceof ClassBean) {
                ClassBean classBean = (ClassBean) bean;
                LogUtil.d("ContactClassBean set view [" + position + "];ContactClassBean:" + bean.toString());
                String class_name = classBean.getName();
                String subjectName = classBean.getSubject_name();
                name = class_name + "/" + subjectName;
            } else if (bean instanceof Student) {
                Student student = (Student) bean;
                name = student.getName_class();
            }
            holder.nameText.setText(name);
            // Holders are recycled, so the check state is rebuilt from the selection list on every
            // bind.
            holder.classCb.setChecked(mSelectedList.contains(bean));
            //checkbox 点击事件
            holder.classCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClick(v, holder, bean, position);

                }
            });
            //ItemView 点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `performClick` toggles the checkbox before its listener runs, so `doOnClick`
                    // sees the new state.
                    holder.classCb.performClick();
                }
            });
        }
    }

    private void doOnClick(View v, ItemCommonBinder holder, Object bean, int position) {
        // The checkbox has already toggled here, so checked means the user just selected this row.
        if (holder.classCb.isChecked()) {
            holder.onItemSelected();
            addSelectedData(bean);
        } else {
            holder.onItemClear();
            // `List.remove(Object)` removes only the first equal element.
            removeSelectedData(bean);
        }

        //item点击事件
        if (mItemOnClickListener != null) {
            // Runs after the selection is updated, so the listener sees the new selection list.
            mItemOnClickListener.onClickItem(v, bean, position);
        }
    }

    /**
     * 获取已经选择的项
     */
    public List getSelectedDatas() {
        // Returns the live internal list, so changes made by the caller affect the adapter's
        // selection.
        return mSelectedList;
    }

    /**
     * 选中
     */
    private void addSelectedData(Object bean) {
        mSelectedList.add(bean);
    }

    /**
     * 是否全选
     */
    public boolean isSelectedAll() {
        // Compares the selected count with the base class's `getItemCount()`.
        if (mSelectedList.size() == getItemCount()) {
            return true;
        }
        return false;
    }

    /**
     * 取消选择
     */
    private void removeSelectedData(Object bean) {
        mSelectedList.remove(bean);
    }


    /**
     * 全选/取消全选
     *
     * @param isSelect 是否是全选
     */
    public void setSelectedDatas(boolean isSelect) {

        mSelectedList.clear();

        if (isSelect) {
            mSelectedList.addAll(mDatas);
            // `remove(null)` drops the first null, which is the header placeholder, so only real
            // beans stay selected.
            mSelectedList.remove(null);
        }

        // Rebinding refreshes every checkbox from the new selection.
        notifyDataSetChanged();
    }

    /**
     * Caches the label and checkbox. `onItemSelected` and `onItemClear` only set the checkbox
     * state.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public TextView nameText;
        public CheckBox classCb;

        public ItemCommonBinder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_class_select_name_tv);
            classCb = (CheckBox) itemView.findViewById(R.id.item_class_select_cb);
        }

        @Override
        public void onItemSelected() {
            classCb.setChecked(true);
        }

        @Override
        public boolean isClickable() {
            return true;
        }

        @Override
        public void onItemClear() {
            classCb.setChecked(false);
        }
    }
}
