/*
 * Base for ListView or GridView adapters that keeps its own ArrayList of items and leaves getView
 * to subclasses; setDatas and addData change the list and refresh the view.
 */
package com.galvalor.xiaopeng.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 适配器基类: 保存数据列表，子类实现 getView
 */
public abstract class XiaopengBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Never reassigned; setDatas copies into it, so later changes to the caller's list do not
     * alter the rows.
     */
    protected ArrayList<T> mData = new ArrayList<>();

    public XiaopengBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setDatas(List<T> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一条数据并刷新
     */
    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; after changing it directly, notifyDataSetChanged must be called.
     */
    public ArrayList<T> getDatas() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
