/*
 * Supplies one fixed header row for the incomplete-ranking list by inflating a static layout;
 * binding only logs the position and sets no views. The row count stays at one whatever addAll has
 * been given.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.homeworkRankingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeworkRankingUndoneHeaderBinder extends DataBinder<HomeworkRankingUndoneHeaderBinder.ViewHolder> {

    private List<AffairRankingUndone.NocompleteBean> mDataSet = new ArrayList<>();

    public HomeworkRankingUndoneHeaderBinder(UltimateDifferentViewTypeAdapter dataBindAdapter) {
        super(dataBindAdapter);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_ranking_undone_nodata_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final int position) {
        LogUtil.i("bindViewHolder header：" + position);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever mDataSet holds, so the header takes one slot even when no data
        // has been added.
        return 1;
    }

    public void addAll(List<AffairRankingUndone.NocompleteBean> dataSet){
        // Appends without clearing, unlike the other binders' addAll, so repeated calls keep
        // growing mDataSet.
        mDataSet.addAll(dataSet);

        notifyDataSetChanged();
    }

    /**
     * Holds no child view references; the inflated layout is shown as it is.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
