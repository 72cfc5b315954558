package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Community feed adapter. CONTENT_COMMUNITY maps to view type 12, so its rows are
 * CommunityImageViewHolder.
 */
public class CommunityAdapter extends BaseCommunityAdapter<AffairV51> {
    private int bindCount = 0;

    public CommunityAdapter(Context context) {
        super(context, CONTENT_COMMUNITY);
    }

    @Override
    protected void onBindViewData(final UIBaseViewHolder holder, final int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof CommunityImageViewHolder) {
            CommunityImageViewHolder imageViewHolder = (CommunityImageViewHolder) holder;

            // bindCount only grows over the adapter's lifetime and is used only in this log line.
            LogUtil.i((++bindCount) + "= CommunityAdapter : " + position);
            final AffairV51 bean = getItemData(position);
            String userName = bean.getUsername();
            String avatar = bean.getAvatar();
            String content = bean.getContent();
            String create_at = bean.getCreate_at();
            String user_id = bean.getUser_id();
            String image = bean.getImages();
            List<String> list = getImages(image);
            String class_name = bean.getClass_name();
            String class_subject_name = bean.getClass_subject_name();
            String page_view = bean.getPage_view();
            String gift_num = bean.getGift_num();
            String comment_num = bean.getComment_num();

            imageViewHolder.bindTopBaseDataView(userName, avatar, create_at);
            imageViewHolder.bindMiddleContentView(content);
            imageViewHolder.bindMiddleImageView(list);
            imageViewHolder.setDeleteVisible(user_id);
            imageViewHolder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);

            // Listeners are set again on every bind, so the captured bean and position match the
            // row now shown in a recycled holder. mCommunityUIListener must be set before any tap.
            imageViewHolder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {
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

            imageViewHolder.setOnClickItemImageListener(new CommunityImageViewHolder.OnClickItemImageListener() {
                @Override
                public void onClickImageItem(View view) {
                    mCommunityUIListener.onClickImage(bean);
                }

            });


        }
    }

    /**
     * Splits the comma-separated image field and maps each part through ImageUtil.getUrl. For
     * example, "a.jpg,b.jpg" gives two entries. Null or empty input, or input made only of commas
     * like ",,", returns null rather than an empty list.
     */
    private List<String> getImages(String image) {
        List<String> list = null;
        if (!StringUtil.isNullOrEmpty(image)) {
            String[] strArray = image.split(",");
            if (strArray.length > 0) {
                list = new ArrayList<>(strArray.length);
                for (String url : strArray) {
                    list.add(ImageUtil.getUrl(url));
                }
            }
        }
        return list;
    }

}
