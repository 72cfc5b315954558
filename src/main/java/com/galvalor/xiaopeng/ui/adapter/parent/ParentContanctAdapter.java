/*
 * Shows a list of parent contacts in an UltimateRecyclerView adapter. Each row has a circular
 * avatar, a user name and the class name in parentheses. setDatas replaces the list and addDatas
 * appends to it, and both refresh the whole view. A tap on a row is passed to the registered
 * ItemOnClickListener along with the bean and its position. Header hooks are stubbed, and footer
 * or header views reuse the same holder type.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParentContanctAdapter extends UltimateViewAdapter<ParentContanctAdapter.ItemCommonBinder> {

    private ItemOnClickListener mItemOnClickListener;

    /**
     * The listener is optional; rows simply ignore taps while it is null.
     */
    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    public ParentContanctAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;
    /**
     * Owned by the adapter. addDatas copies the given elements in, so later changes to the
     * caller's list do not reach it.
     */
    private List<ParentMailBean> mDatas = new ArrayList();

    /**
     * Appends, then redraws every row. A null argument would fail inside addAll.
     */
    public void addDatas(List<ParentMailBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears and then delegates to addDatas, so one notifyDataSetChanged covers both steps.
     */
    public void setDatas(List<ParentMailBean> datas) {
        mDatas.clear();
        addDatas(datas);
    }

    @Override
    public ItemCommonBinder newFooterHolder(View view) {
        return new ItemCommonBinder(view);
    }

    @Override
    public ItemCommonBinder newHeaderHolder(View view) {
        return new ItemCommonBinder(view);
    }

    /**
     * Inflated with no parent. The same ItemCommonBinder type serves normal rows, headers and
     * footers.
     */
    public ItemCommonBinder onCreateViewHolder(ViewGroup viewGroup) {
        View v = View.inflate(mContext, R.layout.parent_contanct_list_item, null);
        ItemCommonBinder vh = new ItemCommonBinder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    /**
     * Gives every position the same header id 0, and no header holder is ever created.
     */
    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public void onBindViewHolder(final ItemCommonBinder holder, final int position) {

        // position indexes straight into mDatas, so it must be below getAdapterItemCount.
        final ParentMailBean bean = mDatas.get(position);
        holder.nameText.setText(bean.username);
        // Wraps the class name in parentheses, e.g. class_name "A1" shows as "(A1)".
        holder.classText.setText("(" + bean.class_name + ")");
        ImageUtil.loadCirclePhotoIcon(mContext, bean.avatar, holder.photoImageView);

        // The listener captures the bind-time position. Because both data setters call
        // notifyDataSetChanged, rows are rebound with current positions after each change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onClickItem(view, bean, position);
                }
            }
        });

    }


    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView photoImageView;
        public TextView nameText;
        public TextView classText;

        public ItemCommonBinder(View itemView) {
            super(itemView);
            photoImageView = (ImageView) itemView.findViewById(R.id.item_class_photo_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_user_name_tv);
            classText = (TextView) itemView.findViewById(R.id.item_class_name_tv);
        }

        /**
         * Selection paints the row light gray, and clearing sets colour 0, which is fully
         * transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

}
