/*
 * Binds completed-homework ranking entries into HomeworkRankingImageViewHolder rows. Each bind
 * sets control visibility by role and ownership, fills name, completion time, score and media, and
 * shows medal images for positions 1 to 3. It then wires taps that forward the bean to listeners
 * given through the setters. Voice playback is coordinated across rows through the shared
 * RecordPlayer field. Marking an entry undone goes through showUnDoneDialog, which first checks
 * that the user ID passed to the constructor equals the publisher ID set by setmCreateBy.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.BaseUltimateAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.HomeworkRankingImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.ui.view.RecordPlayerView;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名综合类型
 */
public class HomeworkRankingDoneAdapter extends BaseUltimateAdapter<AffairRankingDone.DataBean,UltimateRecyclerviewViewHolder> {

    /**
     * Receives item, gift, share, delete, page-view and image taps. It is called without null
     * checks, so it must be set before rows can be tapped.
     */
    protected AffairItemClickListener mCommunityUIListener;

    private HomeworkEditListener mHomeworkEditListener;
    private HomeworkDelelteListener mHomeworkDeleteListener;//删除作业
    private HomeworkCommenteListener mHomeworkCommenteListener;//点击评论
    /**
     * Called from the undone dialog's confirm button with the bean and its position.
     */
    private onClickConfirmUnDoneListener mOnClickConfirmUnDoneListener;

    /**
     * Compared with each bean's user_id to decide edit/delete visibility, and with mCreateBy to
     * allow marking entries undone.
     */
    private String mUserId; // 当前登录用户ID
    /**
     * Null until setmCreateBy is called. While null, the equals check in showUnDoneDialog fails
     * and every undone request is refused.
     */
    private String mCreateBy;//发布人ID
    /**
     * Last row view that began playback, tagged with its position; onRecordPlay reads it to stop a
     * different row first.
     */
    public RecordPlayerView RecordPlayer;
    private OnRecordPlayerListener mOnRecordPlayerListener;
    public void setOnRecordPlayerListener(OnRecordPlayerListener Listener){
        mOnRecordPlayerListener = Listener;
    }

    public void setmCreateBy(String mCreateBy){
        this.mCreateBy = mCreateBy;
    }

    public void setHomeworkEditListener(HomeworkEditListener listener){
        this.mHomeworkEditListener = listener;
    }

    public void setmHomeworkDeleteListener(HomeworkDelelteListener listener){
        this.mHomeworkDeleteListener = listener;
    }

    public void setmHomeworkCommenteListener(HomeworkCommenteListener listener){
        this.mHomeworkCommenteListener = listener;
    }

    /**
     * userId is dereferenced in showUnDoneDialog, so it must be non-null by the time the score
     * control is tapped.
     */
    public HomeworkRankingDoneAdapter(Context context,String userId) {
        super(context);
        mUserId = userId;
    }

    @Override
    public HomeworkRankingImageViewHolder getItemCommonBinder(View view) {
        // Every non-header row is built as this holder type, which bindViewHolder relies on when
        // it casts the holder.
        return new HomeworkRankingImageViewHolder(mContext,view,0);
    }

    public void setCommunityUIListener(AffairItemClickListener listener) {
        mCommunityUIListener = listener;
    }

    public void setOnClickConfirmUnDoneListener(onClickConfirmUnDoneListener listener){
        mOnClickConfirmUnDoneListener = listener;
    }

    @Override
    public long generateHeaderId(int i) {
        // Every item reports the same header id 0.
        return 0;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_homework_ranking_done;
    }

    @Override
    public UltimateRecyclerviewViewHolder getHeaderItemCommonBinder(View view) {
        // Header rows get a plain holder with no data bound.
        return new HomeRecyclerViewHolder(view);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, final AffairRankingDone.DataBean bean, final int position){
        // The cast holds because getItemCommonBinder creates only this holder type.
        final HomeworkRankingImageViewHolder imageViewHolder = (HomeworkRankingImageViewHolder) holder;
        final RecordPlayerView mRecordPlayerView = imageViewHolder.mRecordPlayerView;
        // Teachers get the selection checkbox and never edit or delete. Other users get edit and
        // delete only on entries whose user_id equals mUserId. Both branches set all three
        // controls because rows are recycled.
        if(!isTeacher()){
            imageViewHolder.mCheckBox.setVisibility(View.GONE);
            if(bean.getUser_id().equals(mUserId)){
                imageViewHolder.mEditIv.setVisibility(View.VISIBLE);
                imageViewHolder.mDeleteIv.setVisibility(View.VISIBLE);
            }else {
                imageViewHolder.mEditIv.setVisibility(View.GONE);
                imageViewHolder.mDeleteIv.setVisibility(View.GONE);
            }
        }else{
            imageViewHolder.mEditIv.setVisibility(View.GONE);
            imageViewHolder.mDeleteIv.setVisibility(View.GONE);
            imageViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }



        String username = bean.getUsername();
        String avatar = bean.getAvatar();//头像
        String content = bean.getContent();
        String create_at =  "完成时间：" + bean.getComplete_time();
        String image = bean.getImages();

        List<String> list = getImages(image);
        // Class and subject names are left empty for ranking rows.
        String class_name = "";
        String class_subject_name = "";
        String page_view = bean.getPage_view();
        String gift_num = bean.getGift_num();
        String comment_num = bean.getComment_num();
        String taskscore = bean.getTaskscore();

        imageViewHolder.nameText.setText(username);
        imageViewHolder.timeText.setText(create_at);
        // Positions 1, 2 and 3 show the first, second and third medal images in place of the
        // avatar. Every other position, including 0, loads the avatar as a circle.
        if(position==1){
            Glide.with(mContext).load(R.mipmap.ranking_one).into(imageViewHolder.imageView);
        }else if(position==2){
            Glide.with(mContext).load(R.mipmap.ranking_two).into(imageViewHolder.imageView);
        }else if(position==3){
            Glide.with(mContext).load(R.mipmap.ranking_three).into(imageViewHolder.imageView);
        }else {
           ImageUtil.loadCirclePhotoIcon(mContext, avatar, imageViewHolder.imageView);
        }

        // Visibility is set both ways because rows are recycled.
        if (TextUtils.isEmpty(bean.getSounds())) {
            mRecordPlayerView.setVisibility(View.GONE);
        }else{
            mRecordPlayerView.setVisibility(View.VISIBLE);
            mRecordPlayerView.setRePlay();
        }
        imageViewHolder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommunityUIListener.onClickShare(bean);
            }
        });
        // Comment taps are dropped when no comment listener has been set.
        imageViewHolder.commentNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHomeworkCommenteListener!=null){
                    mHomeworkCommenteListener.onClickCommente(bean);
                }
            }
        });
        imageViewHolder.bindMiddleContentView(content);
        imageViewHolder.bindMiddleImageView(list);

        imageViewHolder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);
        imageViewHolder.bindShowBottomConfirmView(true);
        // A fresh listener per bind captures this row's bean, position and player view.
        mRecordPlayerView.setOnRecordPlayerListener(new RecordPlayerView.OnRecordPlayerListener() {
            @Override
            public void onRecordPlay() {
                // stop the player of another item before starting this one
                if(RecordPlayer!=null){
                    // Example: row 1 is playing and play is pressed on row 4. Tag 1 differs from
                    // 4, so the host stops first, then row 4 is recorded with tag 4. Pressing play
                    // again on row 4 skips the stop.
                    int tag=(Integer)RecordPlayer.getTag();
                    if(position!=tag){
                        mOnRecordPlayerListener.onRecordStop();
                    }
                }
                RecordPlayer=mRecordPlayerView ;
                RecordPlayer.setTag(position);
                // The play path is a fixed media host prefix followed by getSounds().
                mOnRecordPlayerListener.onRecordPlay("http://media.example/" + bean.getSounds());

            }

            @Override
            public void onRecordPause() {
                mOnRecordPlayerListener.onRecordPause();
            }

            @Override
            public void onRecordStop() {
                // Stop closes this row's view before notifying the host; the other events only
                // forward.
                mRecordPlayerView.closePlayer();
                mOnRecordPlayerListener.onRecordStop();
            }

            @Override
            public void onSeekBarChange(int progress) {
                mOnRecordPlayerListener.onSeekBarChange(progress);
            }
        });
        // The score label reads "+" followed by taskscore and the points suffix. Tapping it opens
        // the undone dialog for this bean and position.
        imageViewHolder.bindBottomCheckDoneDataView("+"+taskscore+"分",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   showUnDoneDialog(bean,position);
            }
        });


        // Edit and delete taps are ignored while their listeners are unset.
        imageViewHolder.setHomeworkEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHomeworkEditListener!=null){
                    mHomeworkEditListener.onClickEidt(bean);
                }
            }
        });
        imageViewHolder.setHomeworkDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHomeworkDeleteListener!=null){
                    mHomeworkDeleteListener.onClickDelete(bean);
                }
            }
        });

        // All item-level taps forward the bean to mCommunityUIListener; only the gift tap also
        // passes the position.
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
        imageViewHolder.setOnClickItemImageListener(new HomeworkRankingImageViewHolder.OnClickItemImageListener() {
            @Override
            public void onClickImageItem(View view) {
                mCommunityUIListener.onClickImage(bean);
            }
        });
    }

    /**
     * Implemented by the host that owns the audio player; rows only forward events and the built
     * URL.
     */
    public interface OnRecordPlayerListener {
        void onRecordPlay(String path);
        void onRecordPause();
        void onRecordStop();
        void onSeekBarChange(int progres);
    }

    /**
     * 弹出未完成对话框
     * @param bean
     */
    private void showUnDoneDialog(final AffairRankingDone.DataBean bean, final int position){
        // Only the publisher may mark an entry undone. Anyone else, including every user while
        // mCreateBy is unset, gets a permission toast.
        if(!mUserId.equals(mCreateBy)){
            // 当前用户不是发布人
            Toast.makeText(mContext,"您的权限不足", Toast.LENGTH_SHORT).show();
        }else{
            // The button roles are swapped from their labels. The negative button reads "confirm"
            // and triggers clickUnDone, while the positive button reads "cancel" and has no
            // callback.
            new MaterialDialog.Builder(mContext)
                    .content("检查确认未完成？")
                    .negativeColorRes(R.color.Color_Black)
                    .negativeText("确认")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Used without a null check, so setOnClickConfirmUnDoneListener must
                            // be called before the publisher can confirm.
                            mOnClickConfirmUnDoneListener.clickUnDone(bean, position);
                        }
                    })
                    .positiveColorRes(R.color.Color_Black)
                    .positiveText("取消")
                    .show();
        }
    }

    /**
     * 获取图片列表
     * @param image
     * @return
     */
    private List<String> getImages(String image) {
        // Returns null for null or empty input, or when the comma split yields nothing. Otherwise
        // each part becomes a URL through ImageUtil.getUrl, in order.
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

    protected boolean isLogin() {
        // Reads login state from the UserModule singleton.
        return UserModule.getInstance().isLogin();
    }

    protected boolean isTeacher() {
        // The role is read from the UserModule singleton on every bind, so a role change shows
        // once rows are rebound.
        return UserModule.getInstance().isTeacher();
    }

    /**
     * 未完成确认
     */
    public interface onClickConfirmUnDoneListener{
        /**
         * position is the adapter position captured when the row was bound.
         */
        void clickUnDone(AffairRankingDone.DataBean bean , int position);
    }

    /**
     * 点击编辑
     */
    public interface HomeworkEditListener<T>{
        /**
         * Set and called raw by this adapter, so the argument passed in is the row's DataBean.
         */
        void onClickEidt(T t);
    }

    /**
     * 删除
     * @param <T>
     */
    public interface HomeworkDelelteListener<T>{
        void onClickDelete(T t);
    }

    /**
     * 点击评论
     */
    public interface HomeworkCommenteListener<T>{
        void onClickCommente(T t);
    }

    /**
     * Holder for header rows; it carries no views of its own.
     */
    class HomeRecyclerViewHolder extends UltimateRecyclerviewViewHolder {
        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
