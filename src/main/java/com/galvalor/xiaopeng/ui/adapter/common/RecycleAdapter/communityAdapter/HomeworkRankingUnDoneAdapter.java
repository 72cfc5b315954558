/*
 * Feeds a recycler list of unfinished-homework entries from an AffairRankingUndone result, using
 * two item view types. setData flattens the nocomplete beans and then the nocomplete_data beans
 * into one list, in that order, and hands that list to both binders. For each position the library
 * asks getEnumFromPosition, which picks the no-data binder for a NocompleteBean and the data
 * binder for anything else. onCreateViewHolder then looks up the binder for the view type. The
 * item count is the size of the flattened list, and the header holder methods return null.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.inter.OnItemClickListener;
import com.galvalor.xiaopeng.inter.OnRecordPlayerListener;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.homeworkRankingHolder.HomeworkRankingUndoneDataBinder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.homeworkRankingHolder.HomeworkRankingUndoneNoDataBinder;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业作用显示adapter(未完成的作业)
 */
public class HomeworkRankingUnDoneAdapter extends UltimateDifferentViewTypeAdapter {

    /**
     * Ordinal order matters: getEnumFromOrdinal maps an ordinal back through values(), so
     * TYPE_HEADER is 0, TYPE_UNDONE_NO_DATA is 1 and TYPE_UNDONE_DATA is 2; reordering these
     * changes which binder an ordinal resolves to.
     */
    enum UndoneViewType {TYPE_HEADER, TYPE_UNDONE_NO_DATA,TYPE_UNDONE_DATA}

    /**
     * Raw list that mixes two bean classes; the runtime class of each element, not a stored flag,
     * decides its view type.
     */
    private List mDataset = new ArrayList();
    public final HomeworkRankingUndoneDataBinder mHomeworkRankingUndoneDataBinder;
    private final HomeworkRankingUndoneNoDataBinder mHomeworkRankingUndoneNoDataBinder;

    public HomeworkRankingUnDoneAdapter(AffairItemClickListener listener,OnItemClickListener itemClicklistener,OnRecordPlayerListener RecordListener) {
        mHomeworkRankingUndoneDataBinder = new HomeworkRankingUndoneDataBinder(this,listener,RecordListener);
        // The role is read once here, so this binder keeps the teacher flag it had when the
        // adapter was built.
        mHomeworkRankingUndoneNoDataBinder = new HomeworkRankingUndoneNoDataBinder(isTeacher(),this,itemClicklistener);
        putBinder(UndoneViewType.TYPE_UNDONE_NO_DATA, mHomeworkRankingUndoneNoDataBinder);
        putBinder(UndoneViewType.TYPE_UNDONE_DATA, mHomeworkRankingUndoneDataBinder);
    }


    /**
     * A null argument leaves the current list untouched. With 2 NocompleteBean and 3
     * NocompleteDataBean, the list has 5 items: positions 0–1 use the no-data type and 2–4 the
     * data type.
     */
    public void setData(AffairRankingUndone mAffairRankingUndone){
        if(mAffairRankingUndone!=null){
            List<AffairRankingUndone.NocompleteBean> nocompleteBeans=mAffairRankingUndone.getNocomplete();
            List<AffairRankingUndone.NocompleteDataBean> nocompleteDataBeans=mAffairRankingUndone.getNocomplete_data();
            // Clearing first makes a repeated call replace this adapter's list rather than append
            // to it.
            mDataset.clear();

            mDataset.addAll(nocompleteBeans);
            mDataset.addAll(nocompleteDataBeans);
            LogUtil.i("setData total size:" + mDataset.size()+";data:"+nocompleteBeans+";"+nocompleteDataBeans);
            // Each binder receives the whole mixed list, not only the items of its own type.
            mHomeworkRankingUndoneNoDataBinder.addAll(mDataset);
            mHomeworkRankingUndoneDataBinder.addAll(mDataset);
        }



    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    private int getTotalCount() {
        int result = mDataset.size();
        return result;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i("bindViewHolder onCreateViewHolder："+viewType);
        return this.getDataBinder(viewType).newViewHolder(parent);
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        LogUtil.i("bindViewHolder getEnumFromPosition："+position+";total:"+getAdapterItemCount());

            // The position indexes mDataset directly, so it must lie in 0 to size-1.
            Object obj = mDataset.get(position);

            if (obj instanceof AffairRankingUndone.NocompleteBean) {
                return UndoneViewType.TYPE_UNDONE_NO_DATA;
            } else {
                return UndoneViewType.TYPE_UNDONE_DATA;
            }
    }

    @Override
    public Enum getEnumFromOrdinal(int ordinal) {
        // An ordinal outside 0–2 throws ArrayIndexOutOfBoundsException.
        return UndoneViewType.values()[ordinal];
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }



    @Override
    public RecyclerView.ViewHolder newFooterHolder(View v) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        int itemCount = getTotalCount();

        return itemCount;
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position gets the same header id.
        return -1;
    }

    protected boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }


    protected boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

}
