/*
 * Binds notice items (AffairV51) into image cards with a role-dependent confirm control.
 * onBindViewData reads the bean's fields and turns the comma-separated image string into URLs via
 * getImages. It then fills the top, content, image and bottom sections of
 * CommunityImageViewHolder. Confirm callbacks go to mOnConfirmListener, and click callbacks go to
 * mCommunityUIListener, each with the bean bound at that position; the gift callback also passes
 * the position. Teachers get no confirm button, and other users see a label chosen from
 * getIsnotice.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * communityAdapter for NoticeFragment
 */
public class NoticeFragmentListAdapter extends BaseCommunityAdapter {

    public NoticeFragmentListAdapter(Context context) {
        super(context, 2);
    }

    private int  i=0;

    @Override
    protected void onBindViewData(UIBaseViewHolder holder, final int position) {
        // Holders that are not image cards are left unbound.
        if (holder instanceof CommunityImageViewHolder) {
            CommunityImageViewHolder imageViewHolder = (CommunityImageViewHolder) holder;
            // Unchecked cast: every item in this adapter must be an AffairV51, or this throws
            // ClassCastException.
            final AffairV51 bean = (AffairV51) getItemData(position);


            final String username = bean.getUsername();
            final String avatar = bean.getAvatar();
            final String taskname = bean.getTitle();
            final String content = bean.getContent();
            final String create_at = bean.getCreate_at();
            final String user_id = bean.getUser_id();
            final String image = bean.getImages();
            // May be null when the bean has no images; see getImages.
            final List<String> list = getImages(image);
            final String class_name = bean.getClass_name();

            final String class_subject_name =bean.getClass_subject_name();

            final String page_view=bean.getPage_view();
            final String gift_num=bean.getGift_num();
            final String comment_num=bean.getComment_num();

            final String confirm_num=bean.getConfirm_num();
            // The confirm count is shown for every role; only the confirm button depends on the
            // role.
            imageViewHolder.confirmNumTv.setVisibility(View.VISIBLE);
            //更改确认按钮状态
            if(isTeacher()){
                imageViewHolder.confirmTv.setVisibility(View.GONE);
            }else {
                imageViewHolder.confirmTv.setVisibility(View.VISIBLE);

                // For values other than 0 or 1 the text is not set, so a recycled view keeps the
                // label from its previous binding.
                if(bean.getIsnotice()==0){
                    imageViewHolder.confirmTv.setText("确认公告");
                }else if(bean.getIsnotice()==1){
                    imageViewHolder.confirmTv.setText("已确认");
                }
            }

            imageViewHolder.bindTopBaseDataView(username, avatar, create_at);
            imageViewHolder.bindMiddleContentView(taskname, content);
            imageViewHolder.bindMiddleImageView(list);
            imageViewHolder.setDeleteVisible(user_id);
            imageViewHolder.bindBottomDataView(class_name, class_subject_name,page_view,comment_num,gift_num);

            // The bottom confirm area is turned on for every notice card.
            imageViewHolder.bindShowBottomConfirmView(true);
            imageViewHolder.bindBottomConfirmView(confirm_num);
            // The anonymous listeners capture the final bean, so a tap reports the item bound
            // here, not whichever item the holder shows later after recycling.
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
            imageViewHolder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {
                @Override
                public void onClickItem(View view) {
                    mCommunityUIListener.onClickItem(bean);
                }

                @Override
                public void onClickGift(View view) {
                    // The gift dialog also gets the adapter position, unlike the other callbacks.
                    mCommunityUIListener.startGiftDialog(bean, position);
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
     * Returns null rather than an empty list for null or empty input. For example, "a.jpg,b.jpg"
     * gives two entries, each passed through ImageUtil.getUrl. A lone "," splits to a zero-length
     * array, so the result is also null. split drops trailing empty pieces, so "a," yields one
     * entry.
     */
    private List<String> getImages(String image) {
        List<String> list = null;
        if (!StringUtil.isNullOrEmpty(image)) {
            String str[] = image.split(",");
            if (str.length > 0) {
                list = new ArrayList<String>(str.length);
                for (String s : str) {
                    list.add(ImageUtil.getUrl(s));
                }
            }
        }
        return list;
    }
}
