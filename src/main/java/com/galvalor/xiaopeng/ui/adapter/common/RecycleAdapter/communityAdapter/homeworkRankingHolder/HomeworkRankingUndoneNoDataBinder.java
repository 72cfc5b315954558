/*
 * Lists the incomplete-ranking entries as rows showing a circular avatar and a name. The isTeacher
 * flag passed to the constructor decides whether the class or the home name and icon are shown.
 * addAll replaces the whole list and refreshes the adapter. Tapping a row passes the view, its
 * record and its position to OnItemClickListener.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.homeworkRankingHolder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.inter.OnItemClickListener;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeworkRankingUndoneNoDataBinder extends DataBinder<HomeworkRankingUndoneNoDataBinder.ViewHolder> {

    private List<AffairRankingUndone.NocompleteBean> mDataSet = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction. When true, rows show the class name and icon; when false, the home
     * name and icon.
     */
    private boolean mIsTeacher;

    public HomeworkRankingUndoneNoDataBinder(boolean isTeacher, UltimateDifferentViewTypeAdapter dataBindAdapter, OnItemClickListener itemClickListener) {
        super(dataBindAdapter);
        mOnItemClickListener = itemClickListener;
        mIsTeacher = isTeacher;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_ranking_undone_nodata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final int position) {
        // Read by position with no bounds check, so the adapter must not ask for a position beyond
        // the last addAll's size.
        final AffairRankingUndone.NocompleteBean bean = mDataSet.get(position);

        LogUtil.i("bindViewHolder NoCompleteBean：" + getItemCount() + ";position:" + position + ";bean:" + bean.toString());

        String name;
        String avatar;
        if (mIsTeacher){
            name = bean.getName_class();
            avatar = bean.getIcon_class();
        }else {
            name = bean.getName_home();
            avatar = bean.getIcon_home();
        }

        holder.mNameTv.setText(name);
        // The avatar URL comes from the same branch as the name, so name and icon always belong to
        // the same side, class or home.
        ImageUtil.loadCirclePhotoIcon(holder.getContext(), avatar, holder.mAvatarIv);

        // A new click listener is set on every bind, replacing the recycled holder's previous one,
        // so the callback gets this row's record and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickItem(v, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Clears before adding, so each call replaces the list rather than extending it. dataSet must
     * be non-null because toString is called on it first.
     */
    public void addAll(List<AffairRankingUndone.NocompleteBean> dataSet){
        Log.i("", dataSet.toString());
        mDataSet.clear();
        mDataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    /**
     * Looks up its child views once, in the constructor, so bindViewHolder only sets their
     * content.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView mNameTv;
        ImageView mAvatarIv;
        ImageView mNoticeIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
            mAvatarIv = (ImageView) itemView.findViewById(R.id.item_avatar_iv);
            mNoticeIv = (ImageView) itemView.findViewById(R.id.item_notice_iv);
        }
    }
}
