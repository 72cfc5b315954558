/*
 * Base for UltimateRecyclerView list adapters that keeps items of type T in one list and leaves
 * layout choice and per-item binding to subclasses through getItemLayoutRes, getItemCommonBinder
 * and bindViewHolder. When a header view is present, setDatas puts a null placeholder at index 0
 * so list indexes match adapter positions, and getAdapterItemCount subtracts it again.
 * onBindViewHolder skips the header, passes the item to the subclass, and wires a row click to the
 * listener set by setItemOnClickListener.
 */
package com.galvalor.xiaopeng.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUltimateAdapter<T,HV extends RecyclerView.ViewHolder> extends UltimateViewAdapter<HV> {
    private List<T> mDatas = new ArrayList<T>();
    protected Context mContext;
    private ItemOnClickListener mItemOnClickListener;

    public BaseUltimateAdapter(Context context) {
        mContext = context;
    }

    public void addDatas(List<T> list) {
        mDatas.addAll(list);
        LogUtil.d("test list size:"+list.size()+";adapter:"+getAdapterItemCount());
        notifyDataSetChanged();
    }

    public void setDatas(List<T> list) {
        mDatas.clear();
        // Example: with a header, setDatas of three items leaves four entries with index 0 null,
        // so position 1 binds the first real item while getAdapterItemCount reports 3.
        if (hasHeaderView()) {
            mDatas.add(0, null);
        }

        addDatas(list);
    }


    public void remove(int position) {
        // The position indexes mDatas directly, so with a header the placeholder counts as
        // position 0.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public HV newFooterHolder(View view) {
        return getItemCommonBinder(view);
    }

    @Override
    public HV newHeaderHolder(View view) {
        return getHeaderItemCommonBinder(view);
    }

    public abstract HV getItemCommonBinder(View v);
    /**
     * Subclasses whose HV is not an UltimateRecyclerviewViewHolder override this, since the plain
     * holder built here is cast to HV.
     */
    public HV getHeaderItemCommonBinder(View v) {
        return (HV) new UltimateRecyclerviewViewHolder<>(v);
    }

    @LayoutRes
    public abstract int getItemLayoutRes();


    @Override
    public HV onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        HV vh = getItemCommonBinder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        int size = mDatas.size();
        if(hasHeaderView()){
            size--;
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    @Override
    public void onBindViewHolder(HV holder, int position) {
        // view type 1 is the header
        boolean isHeader = getItemViewType(position) == 1;
       if(!isHeader) {
           final T t = mDatas.get(position);
            LogUtil.d("test base onBindViewHolder:"+position+";t:"+t+";holder:"+holder+";isHeader:"+isHeader+":hasHeader:"+hasHeaderView()+";size:"+getAdapterItemCount());
           bindViewHolder(holder, t,position);
            // The item and position are captured at bind time, so a click reports the values from
            // the last bind of this row.
            final int p = position;
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(mItemOnClickListener!=null)mItemOnClickListener.onClickItem(v, t, p);
               }
           });
       }
    }

    public abstract void bindViewHolder(HV holder, T t, int position);
}
