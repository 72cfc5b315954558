/*
 * Base holder for community feed items. The constructor finds the body stub and lets the subclass
 * inflate into it through initSubView, then looks up the shared header, text, footer and confirm
 * views. mContentType decides several behaviours: the view/comment/gift row is shown for types 0,
 * 1, 2 and 6, type 3 gets a fixed avatar and hidden text, and deletion is refused for types 3 and
 * 5 and for non-teachers. The adapter calls the bind methods after construction. Clicks are
 * forwarded to the OnClickItemListener and OnConfirmListener installed through the setters.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.CommentReply;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.view.RecordPlayerView;
import com.galvalor.xiaopeng.ui.widget.CommentDialog;
import com.galvalor.xiaopeng.ui.widget.ExpandTextView;
import com.galvalor.xiaopeng.ui.widget.videolist.model.VideoLoadMvpView;
import com.galvalor.xiaopeng.ui.widget.videolist.widget.TextureVideoView;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.UrlUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * @description 所有通用的View<br>
 */
public abstract class UIBaseViewHolder extends UltimateRecyclerviewViewHolder implements VideoLoadMvpView, View.OnClickListener {
    /**
     * viewType values passed up by subclasses and handed to initSubView; subclasses in this
     * package pass TYPE_TEXT or TYPE_IMAGE.
     */
    public final static int TYPE_HEAD = -1;
    public final static int TYPE_TEXT = 10;
    public final static int TYPE_URL = 11;
    public final static int TYPE_IMAGE = 12;
    public final static int TYPE_VIDEO = 13;

    public int viewType;//动态类型
    public int mContentType;//动态分类

    public ImageView imageView;//头像
    public TextView nameText; // 名字
    public ImageView shareIv; //分享
    public TextView timeText;// 时间
    public ExpandTextView contentTv;//文本
    public RecordPlayerView mRecordPlayerView;
    public TextView classNameText;
    public LinearLayout itemLayout;
    public View mBottmLine;
    public LinearLayout pvLl;//点赞 评论 赠送整体
    public TextView mPvnumtv, commentNumTv, giftNumTv;// 访问量，评论数，赠送量
    public TextView titleTv;
    public TextView mTvScore;//作业评分
    public ImageView deleteIv;

    public RelativeLayout mBottmLayout;//确定查看或确定查看数的父布局
    public RelativeLayout confirmRl;
    public TextView confirmTv;
    public TextView confirmNumTv;

    protected Context mContext;
    private OnClickItemListener mOnClickItemListener;
    private OnConfirmListener mOnConfirmListener;

    /**
     * The stored types are set before initSubView, so the subclass can read them there. Subclass
     * field initializers run only after this constructor returns, so any view field assigned in
     * initSubView must not have an initializer.
     */
    public UIBaseViewHolder(Context context, View itemView, int viewType, int contentType) {
        super(itemView);
        mContext = context;
        this.viewType = viewType;
        mContentType = contentType;
        LogUtil.i("UIBaseViewHolder () viewType:" + viewType + ";contentType:" + contentType);

        // The item layout must contain this stub; the subclass implementations throw if it is
        // missing.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
        initSubView(viewType, viewStub);

        imageView = (ImageView) itemView.findViewById(R.id.item_class_community_avatar_iv);
        shareIv = (ImageView) itemView.findViewById(R.id.item_class_community_share_iv);//分享
        deleteIv = (ImageView) itemView.findViewById(R.id.item_class_community_delete_iv);//删除
        nameText = (TextView) itemView.findViewById(R.id.item_class_community_user_name_tv);
        timeText = (TextView) itemView.findViewById(R.id.item_class_community_time_tv);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.item_class_community_content_tv);
        mRecordPlayerView = (RecordPlayerView) itemView.findViewById(R.id.item_class_community_RecordPlayerView);
        classNameText = (TextView) itemView.findViewById(R.id.item_class_community_classname_tv);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_class_community_ll);
        mBottmLine = itemView.findViewById(R.id.item_class_community_bottom_line);

        mBottmLayout = (RelativeLayout) itemView.findViewById(R.id.item_class_community_confirm_layout);
        pvLl = (LinearLayout) itemView.findViewById(R.id.item_class_community_pv_ll);
        confirmRl = (RelativeLayout) itemView.findViewById(R.id.item_class_community_confirm_rl);
        confirmTv = (TextView) itemView.findViewById(R.id.item_class_community_confirm_tv);
        confirmNumTv = (TextView) itemView.findViewById(R.id.item_class_community_confirm_num_tv);

        // INVISIBLE rather than GONE keeps the row's space. The three count views are looked up
        // only for the listed types, so for any other type, for example 3, they remain null.
        pvLl.setVisibility(isVisiblePvLl() ? View.VISIBLE : View.INVISIBLE);
        if (isVisiblePvLl()) {
            mPvnumtv = (TextView) itemView.findViewById(R.id.item_class_community_pv_tv);
            commentNumTv = (TextView) itemView.findViewById(R.id.item_class_community_comment_tv);
            giftNumTv = (TextView) itemView.findViewById(R.id.item_class_community_gift_tv);
        }
        titleTv = (TextView) itemView.findViewById(R.id.item_class_community_title_tv);
        mTvScore = (TextView) itemView.findViewById(R.id.item_class_community_score_tv);
    }

    /**
     * 绑定一般info的底部信息(文字之间用"/"分隔)
     *
     * @param className    班级名称
     * @param subjectName  学科名称
     * @param pv           被看后的watch_num
     * @param comment_num  评论数
     * @param gift_num     赠送量
     */
    public void bindBottomDataView(String className, String subjectName, String pv, String comment_num, String gift_num) {
        //班级名称/学科名称
        if (!StringUtil.isNullOrEmpty(className)) {
            // For example, className "A" with subjectName "B" gives "A/B", and an empty
            // subjectName gives just "A". An empty className leaves the previous text untouched,
            // so a recycled holder may still show old data.
            StringBuilder sb = new StringBuilder(className);
            if (!StringUtil.isNullOrEmpty(subjectName)) {
                sb.append("/").append(subjectName);
            }
            classNameText.setText(sb.toString());
        }
        LogUtil.i("UIBaseViewHolder bindBottomDataView viewType:" + viewType + ";contentType:" + mContentType);
        // Uses the same test as the constructor, so the count views are never touched while they
        // are null.
        if (isVisiblePvLl()) {
            mPvnumtv.setText(pv);
            mPvnumtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null)
                        mOnClickItemListener.onClickPv(v);
                }
            });
            giftNumTv.setText(gift_num);
            giftNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null)
                        mOnClickItemListener.onClickGift(v);
                }
            });
            // The comment count gets text but no click handler here.
            commentNumTv.setText(comment_num);
        }
        // All of these views route to onClick, which reports onClickItem.
        nameText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        contentTv.setOnClickListener(this);
        if (classNameText != null)
            classNameText.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
    }

    /**
     * 功能描述: 是否显示底部的确认查看栏
     */
    public void bindShowBottomConfirmView(boolean visibleConfirmView) {
        // INVISIBLE keeps the bar's space in the layout even when it is not shown.
        confirmRl.setVisibility(visibleConfirmView ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 绑定是否Confirm通知且被查看数
     *
     * @param confirmNum  被查看数
     */
    public void bindBottomConfirmView(String confirmNum) {
        // Teachers get no confirm action. For other users, the tap calls mOnConfirmListener
        // without a null check, so setOnConfirmListener must be called before the user can tap.
        if (!isTeacher()) {
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnConfirmListener.onNoticeConfirm();
                }
            });
        }
        // For example, "5" becomes "5人确认"; a null count is concatenated as the text "null".
        String str = confirmNum + "人确认";
        confirmNumTv.setText(str);
        // This count click also requires mOnConfirmListener to be set first.
        confirmNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmListener.onNoticeConfirmNumber();
            }
        });
    }

    /**
     * 是否为老师
     */
    private boolean isTeacher() {
        // The user module is read on every call, so a role change takes effect at the next bind.
        UserModule userModule = UserModule.getInstance();
        return userModule.isTeacher();
    }

    public abstract void initSubView(int viewType, ViewStub viewStub);

    /**
     * 绑定Name、Time、Comment等基础信息
     *
     * @param userName Name
     * @param photo    头像
     * @param time     时间
     */
    public void bindTopBaseDataView(String userName, String photo, final String time) {
        // Honor items ignore the photo argument and always show the fixed honor avatar.
        boolean isHonor = isHonor();
        if (isHonor) {
            Glide.with(mContext).load(R.mipmap.ic_honor_avatar).into(imageView);
        } else {
            ImageUtil.loadCirclePhotoIcon(mContext, photo, imageView);
        }
        nameText.setText(UserModule.getInstance().getUserName(userName));
        timeText.setText(time);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null)
                    mOnClickItemListener.onClickShare(v);
            }
        });
        // The delete icon is null-checked here, so layouts without it still bind.
        if (deleteIv != null) {
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null)
                        mOnClickItemListener.onClickDelete(v);
                }
            });
        }
    }

    /**
     * 绑定TextView内容
     */
    public void bindMiddleContentView(String content) {
        bindMiddleContentView(null, content);
    }

    /**
     * 绑定主题和文字内容
     *
     * @param title 主题
     * @param content 文字内容
     */
    public void bindMiddleContentView(String title, String content) {
        // An empty or null title hides the subject line, and a non-empty one is shown with the
        // "主题：" prefix.
        if(!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("主题：" + title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // For example, an honor item (type 3) with text, or any item with empty text, hides the
        // content view.
        boolean gone = (isHonor() || TextUtils.isEmpty(content));
        if (!gone) {
            bindTextContent(content);
        }
        contentTv.setVisibility(gone ? View.GONE : View.VISIBLE);
        // bindTextContent ignores empty text, so in that case the old text and long-press handler
        // stay on the now hidden view.
        bindTextContent(content);
    }

    /**
     * 设置文字内容，长按时弹出对话框
     */
    private void bindTextContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Captured as final so that the long-press handler copies the same formatted content
            // that is displayed.
            final SpannableStringBuilder spannableStringBuilder = UrlUtils.formatUrlString(content);
            contentTv.setText(spannableStringBuilder);
            contentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentReply item = new CommentReply();
                    item.setContent(spannableStringBuilder.toString());
                    final CommentDialog dialog = new CommentDialog(mContext, item, -1);
                    dialog.show();
                    // Returning true consumes the long press, so the view's click handler does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * 是否显示访问量、评论数、赠送量
     */
    private boolean isVisiblePvLl() {
        // The count row belongs to content types 0, 1, 2 and 6 only.
        return mContentType == 2 || mContentType == 1 || mContentType == 0 || mContentType == 6;
    }

    /**
     * 是否为不可删除的类型
     */
    private boolean isNonCanDelete() {
        // An item cannot be deleted if it is an honor or exam type, or if the current user is not
        // a teacher.
        return isHonor() || isExam() || !isTeacher();
    }

    private boolean isNotice() {
        return mContentType == 6;
    }

    private boolean isHonor() {
        return mContentType == 3;
    }

    private boolean isExam() {
        return mContentType == 5;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.mOnClickItemListener = listener;
    }

    /**
     * 判断是否设置删除
     *
     * @param user_id 发布者id
     */
    public void setDeleteVisible(String user_id) {
        // The delete icon is shown only when the logged-in id is non-empty, equals the publisher
        // id, and isNonCanDelete is false. For example, a teacher viewing their own type-0 post
        // sees it, but the same teacher on a type-5 post does not.
        UserModule userModule = UserModule.getInstance();
        String userId = userModule.getUserId();
        if (TextUtils.isEmpty(userId)) {
            deleteIv.setVisibility(View.GONE);
        } else {
            // A null publisher id makes equals false, so the icon is hidden.
            boolean one = userId.equals(user_id);
            if (!isNonCanDelete() && one) {
                deleteIv.setVisibility(View.VISIBLE);
            } else {
                deleteIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These video callbacks are left empty because these holders show no video.
     */
    @Override
    public void videoResourceReady(String resourcePath) {

    }

    @Override
    public void videoPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void videoStopped() {

    }

    @Override
    public void videoBeginning() {

    }

    // 这个用不上
    @Override
    public TextureVideoView getVideoView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // This is the shared handler for the name, time, content, class name and whole-item clicks
        // wired up in bindBottomDataView.
        if (mOnClickItemListener != null) {
            mOnClickItemListener.onClickItem(v);
        }
    }

    //点击每一个item及item的头像
    public interface OnClickItemListener {
        /**
         * Every callback receives the view that was tapped.
         */
        void onClickShare(View view);

        void onClickDelete(View view);

        void onClickItem(View view);

        void onClickPv(View view);

        void onClickGift(View view);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }

    public interface OnConfirmListener {
        /**
         * onNoticeConfirm is fired by the confirm text for non-teachers, and onNoticeConfirmNumber
         * is fired by the count text for everyone.
         */
        void onNoticeConfirm();

        void onNoticeConfirmNumber();
    }
}
