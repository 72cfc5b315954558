/*
 * Binds each entry of a list of incomplete-ranking records into a community-style card showing the
 * user, content, images, a score badge and an optional voice clip. Data enters through addAll, and
 * bindViewHolder reads each record by adapter position. The field RecordPlayer is shared across
 * every bound row. It remembers which row's player started last, so that starting another row
 * first sends a stop through OnRecordPlayerListener. Item, gift, share, delete, page-view and
 * image clicks are all passed on to AffairItemClickListener together with the row's record.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.homeworkRankingHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.inter.OnRecordPlayerListener;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.ui.view.RecordPlayerView;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeworkRankingUndoneDataBinder extends DataBinder<CommunityImageViewHolder> {

    /**
     * Indexed directly by position in bindViewHolder, so every position the adapter asks for must
     * be below its size; addAll replaces its contents as a whole.
     */
    private List<AffairRankingUndone.NocompleteDataBean> mDataSet = new ArrayList<>();
    private AffairItemClickListener mCommunityUIListener;
    private OnRecordPlayerListener onRecordPlayerListener;
    /**
     * The player view that last started playback, across all rows, with its tag set to the
     * position it was bound at. It is null until the first play.
     */
    public RecordPlayerView RecordPlayer;

    /**
     * Replaces the record listener given to the constructor; later callbacks from every row use
     * the new one.
     */
    public void setOnRecordPlayerListener(OnRecordPlayerListener Listener) {
        onRecordPlayerListener = Listener;
    }

    public HomeworkRankingUndoneDataBinder(UltimateDifferentViewTypeAdapter dataBindAdapter,
                                           AffairItemClickListener listener, OnRecordPlayerListener RecordListener) {
        super(dataBindAdapter);
        mCommunityUIListener = listener;
        onRecordPlayerListener = RecordListener;
    }

    @Override
    public CommunityImageViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_community, parent, false);
        return new CommunityImageViewHolder(view.getContext(), view, 0);
    }

    @Override
    public void bindViewHolder(CommunityImageViewHolder holder, final int position) {
        final AffairRankingUndone.NocompleteDataBean bean = mDataSet.get(position);

        final RecordPlayerView mRecordPlayerView = holder.mRecordPlayerView;

        String username = bean.getUsername();
        String avatar = bean.getAvatar();
        String content = bean.getContent();
        String create_at = bean.getComplete_time();
        String image = bean.getImages();
        List<String> list = getImages(image);
        // Class name and subject go to bindBottomDataView as empty strings, and classNameText is
        // hidden below, so these cards show no class label.
        String class_name = "";
        String class_subject_name = "";
        String page_view = bean.getPage_view();
        String gift_num = bean.getGift_num();
        String comment_num = bean.getComment_num();

        holder.classNameText.setVisibility(View.GONE);

        holder.confirmTv.setVisibility(View.VISIBLE);
        // Score badge, for example a taskscore of "5" shows as "+5分".
        holder.confirmTv.setText("+" + bean.getTaskscore() + "分");

        // Visibility is set in both branches because holders are recycled; a row without sounds
        // must hide a player that a previous row may have shown.
        if(TextUtils.isEmpty(bean.getSounds())){
            mRecordPlayerView.setVisibility(View.GONE);
        }else{
            mRecordPlayerView.setVisibility(View.VISIBLE);
            mRecordPlayerView.setRePlay();
        }
        holder.bindTopBaseDataView(username, avatar, create_at);
        holder.bindMiddleContentView(content);
        holder.bindMiddleImageView(list);
        holder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);

        // A new listener is set on every bind, replacing the one from the holder's previous row,
        // so callbacks use this row's bean and position.
        mRecordPlayerView.setOnRecordPlayerListener(new RecordPlayerView.OnRecordPlayerListener() {
            @Override
            public void onRecordPlay() {
                // Stop the player of another item before starting this one
                if (RecordPlayer != null) {
                    // The tag is only ever set at the same moment RecordPlayer is assigned.
                    // Example: if row 3 is playing and row 5 is tapped, tag 3 differs from 5, so a
                    // stop is sent before row 5 plays. Tapping row 3 again skips the stop.
                    int tag = (Integer) RecordPlayer.getTag();
                    if (position != tag) {
                        onRecordPlayerListener.onRecordStop();
                    }
                }
                RecordPlayer = mRecordPlayerView;
                RecordPlayer.setTag(position);
                // The clip address is a fixed media host prefix followed by the record's sounds
                // value.
                onRecordPlayerListener.onRecordPlay("http://media.example/" + bean.getSounds());
            }

            @Override
            public void onRecordPause() {
                onRecordPlayerListener.onRecordPause();
            }

            @Override
            public void onRecordStop() {
                // The view closes its own player before the stop is forwarded to the listener.
                mRecordPlayerView.closePlayer();
                onRecordPlayerListener.onRecordStop();
            }

            @Override
            public void onSeekBarChange(int seekBarProgress) {
                onRecordPlayerListener.onSeekBarChange(seekBarProgress);
            }
        });

        // Every click forwards this row's record; only the gift click also passes the position.
        holder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {
            @Override
            public void onClickItem(View v) {
                mCommunityUIListener.onClickItem(bean);
            }

            @Override
            public void onClickGift(View v) {
                mCommunityUIListener.startGiftDialog(bean, position);
            }

            @Override
            public void onClickShare(View v) {
                mCommunityUIListener.onClickShare(bean);
            }

            @Override
            public void onClickDelete(View v) {
                mCommunityUIListener.onClickDelete(bean);
            }

            @Override
            public void onClickPv(View v) {
                mCommunityUIListener.onClickPv(bean);
            }
        });

        holder.setOnClickItemImageListener(new CommunityImageViewHolder.OnClickItemImageListener() {
            @Override
            public void onClickImageItem(View v) {
                mCommunityUIListener.onClickImage(bean);
            }
        });
    }

    /**
     * Splits a comma-separated image string and passes each piece through ImageUtil.getUrl; for
     * example, "a.jpg,b.jpg" gives two entries in order. When StringUtil.isNullOrEmpty reports the
     * input empty, the result is null, not an empty list, and that null goes to
     * bindMiddleImageView.
     */
    private List<String> getImages(String image){
        List<String> list = null;
        if (!StringUtil.isNullOrEmpty(image)){

            String[] array = image.split(",");
            if (array != null && array.length > 0){
                list = new ArrayList<>(array.length);
                for (String url : array){
                    list.add(ImageUtil.getUrl(url));
                }
            }
        }

        return list;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Replaces the current records and refreshes the whole adapter. The log runs before the clear,
     * so its size is the old count. dataSet must be non-null because its size is read first.
     */
    public void addAll(List<AffairRankingUndone.NocompleteDataBean> dataSet){
        LogUtil.i("bindViewHolder NoCompleteDataBean addAll:"  + dataSet.size() + ";size:" + getItemCount());
        mDataSet.clear();
        mDataSet.addAll(dataSet);
        notifyDataSetChanged();
    }
}
