/*
 * Holds the item layout resource and the data list for NestFullListView. The view calls the
 * package-private onBind with an index, and this class looks up that datum and hands it to the
 * subclass's onBind.
 */
package com.galvalor.xiaopeng.ui.widget.nestlistview;

import java.util.List;

/**
 * {@link NestFullListView} 的适配器：条目布局和数据，子类在 onBind 里填充每个条目
 */
public abstract class NestFullListViewAdapter<T> {

    private int mItemLayoutId;
    /**
     * Held by reference; changes to it reach the screen only when setAdapter is called again.
     */
    private List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    void onBind(int pos, NestFullViewHolder holder) {
        onBind(pos, mDatas.get(pos), holder);
    }

    int getItemLayoutId() {
        return mItemLayoutId;
    }

    List<T> getDatas() {
        return mDatas;
    }
}
