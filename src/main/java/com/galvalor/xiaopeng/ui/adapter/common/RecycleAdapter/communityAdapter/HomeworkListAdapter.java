/*
 * Binds homework items into community-style image cards. Each bind reads an AffairV51 bean and
 * shows or hides the voice player, score and confirm controls. It then wires tap and playback
 * callbacks that pass the bean to listeners held by the base adapter or set through
 * setOnRecordPlayerListener. Playback across rows is coordinated through the shared RecordPlayer
 * field, which remembers the last view that started playing and its position. Only
 * CommunityImageViewHolder rows receive data; other holder types pass through unbound.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.ui.view.RecordPlayerView;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkListAdapter extends BaseCommunityAdapter {
    /**
     * Last player view that started playback, tagged with its adapter position. onRecordPlay reads
     * it, then replaces it, to decide whether the host must stop a different row first; it stays
     * null until the first play.
     */
    public RecordPlayerView RecordPlayer;
    /**
     * Host callback that does the real audio work. Every row listener forwards play, pause, stop
     * and seek to it without a null check, so it must be set before a user can press play.
     */
    private OnRecordPlayerListener mOnRecordPlayerListener;
    public void setOnRecordPlayerListener(OnRecordPlayerListener Listener){
        mOnRecordPlayerListener = Listener;
    }

    private int i = 0;
    /**
     * Captured once when the adapter is constructed, so expiry below is judged against
     * construction time, not against the moment a row is bound.
     */
    private Date nowDate = new Date();

    public HomeworkListAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected void onBindViewData(final UIBaseViewHolder holder, final int position) {
        if (holder instanceof CommunityImageViewHolder) {
            final CommunityImageViewHolder imageViewHolder = (CommunityImageViewHolder) holder;
            final RecordPlayerView mRecordPlayerView = imageViewHolder.mRecordPlayerView;
            final AffairV51 bean = (AffairV51) getItemData(position);
            String username = bean.getUsername();
            String avatar = bean.getAvatar();//头像
            String taskname = bean.getTaskname();
            String content = bean.getContent();
            String create_at =bean.getTime_end();
            String user_id = bean.getUser_id();
            String image = bean.getImages();

            List<String> list = getImages(image);
            String class_name = bean.getClass_name();
            String class_subject_name = bean.getClass_subject_name();
            String page_view = bean.getPage_view();
            String gift_num = bean.getGift_num();
            String comment_num = bean.getComment_num();
            String confirm_num = bean.getConfirm_num();
            String time_end = bean.getTime_end();
            boolean isEnd = false;
            Date endDate = DateUtil.StringToDate(time_end);

            // Rows are recycled, so visibility is set in both branches rather than only when a
            // voice clip exists.
            if (TextUtils.isEmpty(bean.sounds)) {
                mRecordPlayerView.setVisibility(View.GONE);
            }else{
                mRecordPlayerView.setVisibility(View.VISIBLE);
                mRecordPlayerView.setRePlay();
            }
            // Score, confirm count and confirm button appear only when is_upload is "1". Teachers
            // see the count but not the confirm button.
            if("1".equals(bean.getIs_upload())) {
                imageViewHolder.mTvScore.setVisibility(View.VISIBLE);
                imageViewHolder.mTvScore.setText("+" +bean.getTaskscore()+"分");
                imageViewHolder.confirmNumTv.setVisibility(View.VISIBLE);

                if(isTeacher()){
                    imageViewHolder.confirmTv.setVisibility(View.GONE);
                }else {
                    imageViewHolder.confirmTv.setVisibility(View.VISIBLE);
                }

                // a missing end date counts as expired
                if (endDate != null) {
                    // Expired only when the end time is strictly earlier than nowDate; an end time
                    // equal to nowDate counts as still open.
                    isEnd = nowDate.getTime() - endDate.getTime() > 0 ? true : false;
                } else {
                    isEnd = true;
                }

                // Expiry wins over completion: an expired item reads "expired" even when iswork is
                // 1. Otherwise iswork 0 reads "confirm completion" and 1 reads "completed"; no
                // other value changes the text.
                if (isEnd) {
                    imageViewHolder.confirmTv.setText("已过期");
                } else if (bean.getIswork()== 0) {
                    imageViewHolder.confirmTv.setText("确认完成");
                } else if (bean.getIswork() == 1) {
                    imageViewHolder.confirmTv.setText("已完成");
                }
            } else{
                imageViewHolder.mTvScore.setVisibility(View.GONE);
                imageViewHolder.confirmTv.setVisibility(View.GONE);
                imageViewHolder.confirmNumTv.setVisibility(View.GONE);
            }
            // The header's time line shows time_end with a deadline label.
            imageViewHolder.bindTopBaseDataView(username, avatar, "截止时间:"+create_at);
            imageViewHolder.bindMiddleContentView(taskname, content);
            imageViewHolder.bindMiddleImageView(list);
            imageViewHolder.setDeleteVisible(user_id);
            imageViewHolder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);

            imageViewHolder.bindShowBottomConfirmView(true);
            imageViewHolder.bindBottomConfirmView(confirm_num);
            // A fresh listener is attached on every bind, so it captures this row's own bean,
            // position and player view.
            mRecordPlayerView.setOnRecordPlayerListener(new RecordPlayerView.OnRecordPlayerListener() {
                @Override
                public void onRecordPlay() {
                    // stop the player of another item before starting this one
                    if(RecordPlayer!=null){
                        // The tag is always set right after RecordPlayer is assigned, so the
                        // Integer cast holds. Example: row 2 is playing and play is pressed on row
                        // 5. Tag 2 differs from 5, so the host gets onRecordStop, then row 5
                        // becomes RecordPlayer with tag 5 and its URL is sent.
                        int tag=(Integer)RecordPlayer.getTag();
                        if(position!=tag){
                            mOnRecordPlayerListener.onRecordStop();
                        }
                    }
                    RecordPlayer=mRecordPlayerView ;
                    RecordPlayer.setTag(position);
                    // The clip path in sounds is appended to a fixed media host prefix, and the
                    // result is handed to the host as the play path.
                    mOnRecordPlayerListener.onRecordPlay("http://media.example/" + bean.sounds);
                }

                @Override
                public void onRecordPause() {
                    mOnRecordPlayerListener.onRecordPause();
                }

                @Override
                public void onRecordStop() {
                    // Stop closes this row's own view before telling the host, whereas play, pause
                    // and seek only forward.
                    mRecordPlayerView.closePlayer();
                    mOnRecordPlayerListener.onRecordStop();
                }

                @Override
                public void onSeekBarChange(int progress) {
                    mOnRecordPlayerListener.onSeekBarChange(progress);
                }
            });

            // Confirm and confirm-count taps pass the bound bean to the confirm listener from the
            // base adapter.
            imageViewHolder.setOnConfirmListener(new UIBaseViewHolder.OnConfirmListener() {
                @Override
                public void onNoticeConfirm() {
                    mOnConfirmListener.onConfirm(bean);
                }

                @Override
                public void onNoticeConfirmNumber() {
                    mOnConfirmListener.onConfirmNumber(bean);
                }
            });

            // Item, gift, share, delete and page-view taps all hand the bean to
            // mCommunityUIListener; only the gift callback also passes the position.
            imageViewHolder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {
                @Override
                public void onClickItem(View view) {
                    mCommunityUIListener.onClickItem(bean);
                }

                @Override
                public void onClickGift(View view) {
                    mCommunityUIListener.startGiftDialog(bean,position);
                }

                @Override
                public void onClickShare(View view) {
                    mCommunityUIListener.onClickShare(bean);
                }

                @Override
                public void onClickDelete(View view) {
                    mCommunityUIListener.onClickDelete(bean);
                }

                @Override
                public void onClickPv(View view) {
                    mCommunityUIListener.onClickPv(bean);
                }
            });
            imageViewHolder.setOnClickItemImageListener(new CommunityImageViewHolder.OnClickItemImageListener() {
                @Override
                public void onClickImageItem(View view) {
                    mCommunityUIListener.onClickImage(bean);
                }
            });
        }
    }

    /**
     * Turns a comma-separated image string into URLs via ImageUtil.getUrl, keeping their order, so
     * "a.jpg,b.jpg" gives two URLs. It returns null, not an empty list, for null or empty input,
     * and also when split yields nothing: ",," splits to length 0.
     */
    private List<String> getImages(String image) {
        List<String> list = null;
        if (!StringUtil.isNullOrEmpty(image)) {
            String[] tmpArr = image.split(",");
            if (tmpArr.length > 0) {
                list = new ArrayList<String>(tmpArr.length);
                for (String aTmpArr : tmpArr) {
                    list.add(ImageUtil.getUrl(aTmpArr));
                }
            }
        }
        return list;
    }
    /**
     * Implemented by the host that owns the audio player. The adapter only forwards row events and
     * the built URL.
     */
    public interface OnRecordPlayerListener {
        void onRecordPlay(String path);
        void onRecordPause();
        void onRecordStop();
        void onSeekBarChange(int progres);
    }
}
