/*
 * Shows a detail page as one flat list mixing four row kinds: a title, gift entries, comments and
 * the replies under them. The constructor ties each type constant to its layout, and convert
 * switches on the holder's view type and casts the item to the matching bean, so each item's type
 * must agree with its class. Taps on a comment's reply button and on reply rows are forwarded with
 * their position to the listener set through setDevelopmentDetailsClickListener.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.CommentContent;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.GiftContent;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.Reply;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.TitleName;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class DevelopmentDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Values returned by the items' item type; each picks both the layout and the branch in
     * convert.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_REPLY = 3;

    public DevelopmentDetailsAdapter(List<MultiItemEntity> data) {
        super( data );

        addItemType( TYPE_NAME, R.layout.development_details_item_title );
        addItemType( TYPE_GIFT, R.layout.development_details_item_gift );
        addItemType( TYPE_COMMENT, R.layout.development_details_item_comment );
        addItemType( TYPE_REPLY, R.layout.development_details_item_reply );
    }

    /**
     * Callbacks for comment reply buttons and reply rows; the adapter calls it without a null
     * check, so it must be set before rows can be clicked.
     */
    public interface DevelopmentDetailsClickListener {
        void OnClickReplyBtn(CommentContent contentBean, int position);

        void OnClickReplyList(Reply reply, int position);
    }

    private DevelopmentDetailsClickListener mDevelopmentDetailsClickListener;

    public void setDevelopmentDetailsClickListener(DevelopmentDetailsClickListener listener) {
        mDevelopmentDetailsClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_NAME:
                holder.setText( R.id.tv_development_details_title, ((TitleName) item).title );
                break;

            case TYPE_GIFT:
                final GiftContent giftBean = (GiftContent) item;
                ImageView ivUserIcon = holder.getView( R.id.iv_development_details_gift_user_icon );
                ImageView ivGiftImage = holder.getView( R.id.iv_development_details_gift_img );

                holder.setText( R.id.tv_development_details_gift_user_name, giftBean.user_name );
                holder.setText( R.id.tv_development_details_gift_time, giftBean.create_at );
                // The gift reason is shown as 因为您 followed by the tag name.
                holder.setText( R.id.tv_development_details_gift_desc, "因为您" + giftBean.tags_name );
                holder.setText( R.id.tv_development_details_gift_num, giftBean.num );

                ImageUtil.loadCirclePhotoIcon( mContext, giftBean.avatar, ivUserIcon );
                ImageUtil.loadImageIcon( mContext, giftBean.icon, ivGiftImage );
                break;

            case TYPE_COMMENT:

                final CommentContent commentBean = (CommentContent) item;
                ImageView ivUserImage = holder.getView( R.id.iv_development_details_comment_user_icon );
                ImageView ivReplyImage = holder.getView( R.id.ivBtn_development_details_comment_reply );
                holder.setText( R.id.tv_development_details_comment_user_name, commentBean.user_name );
                holder.setText( R.id.tv_development_details_comment_time, commentBean.create_at );
                holder.setText( R.id.tv_development_details_comment_content, commentBean.content );

                ImageUtil.loadCirclePhotoIcon( mContext, commentBean.user_icon, ivUserImage );

                ivReplyImage.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it stays
                        // right after rows above are added or removed.
                        int pos = holder.getLayoutPosition();
                        mDevelopmentDetailsClickListener.OnClickReplyBtn( commentBean, pos );
                    }
                } );
                break;

            case TYPE_REPLY:
                TextView tvReply = holder.getView( R.id.tv_development_details_reply );

                final Reply replyBean = (Reply) item;
                String content;

                // A reply whose target is its own author shows as name:content; otherwise it shows
                // as name 回复 target:content, for example A 回复 B:hi, with both names colored by a
                // font tag.
                if (replyBean.user_id.equals( replyBean.to_user_id )) {
                    content = "<font color='#03A9F4'>" + replyBean.user_name + "</font>:" + replyBean.content;
                } else {
                    content = "<font color='#03A9F4'>" + replyBean.user_name + "</font> 回复 <font color='#03A9F4'>" + replyBean.to_user_name + "</font>:" + replyBean.content;
                }

                // Html.fromHtml turns the font tags into colored spans for the TextView.
                tvReply.setText( Html.fromHtml( content ) );

                // The whole reply row is clickable, unlike comments, where only the reply button
                // is.
                holder.itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the item's position in the adapter's data at
                        // click time, which is what the listener receives.
                        int pos = holder.getAdapterPosition();
                        mDevelopmentDetailsClickListener.OnClickReplyList( replyBean, pos );
                    }
                } );
                break;
        }
    }

}
