/*
 * Lists not-yet-purchased subscriptions in an UltimateRecyclerView adapter. Each row shows a class
 * name, a child name and a subscribe button. Two optional listeners are involved: a button
 * listener that gets the bean when subscribe is tapped, and an item listener that gets the view,
 * bean and position when the row itself is tapped. setDatas replaces and addDatas appends the bean
 * list, and each call refreshes every row. Header hooks are stubbed, and footer or header views
 * share the row holder type.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParentNotPurchasedAdapter extends UltimateViewAdapter<ParentNotPurchasedAdapter.ItemCommonBinder> {

    /**
     * Receives subscribe-button taps. It may be null, in which case the button does nothing.
     */
    private ItemButtonOnClickListener mItemButtonOnClickListener;

    public void setItemButtonOnClickListener(ItemButtonOnClickListener itemButtonOnClickListener) {
        mItemButtonOnClickListener = itemButtonOnClickListener;
    }

    /**
     * Receives whole-row taps, separately from the button listener above.
     */
    private ItemOnClickListener mItemOnClickListener;

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    public ParentNotPurchasedAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;
    private List<SubscribeResultBean> mDatas = new ArrayList();

    public void addDatas(List<SubscribeResultBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes this a replace. The refresh happens once, inside addDatas.
     */
    public void setDatas(List<SubscribeResultBean> datas) {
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
     * Inflates the purchase-pending row without a parent. That layout must contain the three ids
     * the holder looks up.
     */
    public ItemCommonBinder onCreateViewHolder(ViewGroup viewGroup) {
        View v = View.inflate(mContext, R.layout.parent_not_purchased_list_item, null);
        ItemCommonBinder vh = new ItemCommonBinder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    /**
     * Every position shares header id 0, and the header holder factory returns null.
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

    /**
     * The bean captured here is the one at the bind-time position, and both listeners receive that
     * same bean.
     */
    public void onBindViewHolder(final ItemCommonBinder holder, final int position) {

        final SubscribeResultBean bean = mDatas.get(position);
        holder.className.setText(bean.class_name);
        holder.childName.setText(bean.name_home);


        // The button gets its own listener, so a tap on it reports to goSubscribe rather than the
        // row's item listener.
        holder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemButtonOnClickListener != null) {
                    mItemButtonOnClickListener.goSubscribe(bean);
                }
            }
        });

        // The position passed on is the one from this bind. Data changes go through
        // notifyDataSetChanged, which rebinds and refreshes it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onClickItem(view, bean, position);
                }
            }
        });

    }


    /**
     * Looks up all three views once at construction, so each bind only sets text and listeners.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public TextView className;
        public TextView childName;
        public TextView btnSubscribe;



        public ItemCommonBinder(View itemView) {
            super(itemView);
            className = (TextView) itemView.findViewById(R.id.tv_class_name);
            childName = (TextView) itemView.findViewById(R.id.tv_child_name);
            btnSubscribe = (TextView) itemView.findViewById(R.id.tvBtn_go_subscribe);

        }

        /**
         * Light gray marks a selected row. onItemClear resets the background to colour 0, which is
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

    /**
     * Lets the host start the subscription for the tapped row's bean.
     */
    public interface ItemButtonOnClickListener {

        void goSubscribe(SubscribeResultBean bean);

    }


}
