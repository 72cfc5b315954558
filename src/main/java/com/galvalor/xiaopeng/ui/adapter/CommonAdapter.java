/*
 * Base for ListView adapters whose rows all use one layout. getView gets a ViewHolder for the
 * recycled or new row from ViewHolder.get, passes it with the row's item to the subclass's convert
 * to fill in the views, and returns the holder's view.
 */
package com.galvalor.xiaopeng.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvalor.xiaopeng.ui.activity.ViewHolder;

import java.util.List;

/**
 * 通用的 ListView 适配器: 每一项由 itemLayoutId 布局生成，子类在 {@link #convert} 中填充
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Holds the caller's list itself, not a copy; null means zero rows.
     */
    private List<T> mDatas;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * 设置数据并刷新
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is not asked for any position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 用 item 填充一项
     */
    public abstract void convert(ViewHolder holder, T item);
}
