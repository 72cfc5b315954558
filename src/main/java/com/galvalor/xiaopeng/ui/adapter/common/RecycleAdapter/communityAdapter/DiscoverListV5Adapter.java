package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.BaseUltimateAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover list adapter built on BaseUltimateAdapter rather than BaseCommunityAdapter. Every item
 * row is a CommunityImageViewHolder created with CONTENT_ALL.
 */
public class DiscoverListV5Adapter extends BaseUltimateAdapter<AffairV51, UltimateRecyclerviewViewHolder> {


    /**
     * Here onClickDelete also receives the row position along with the item.
     */
    public interface CommunityUIListener<T> {

        void onClickItem(T param);//item整体点击

        void onClickImage(T param);//item 图片点击

        void onClickDelete(T param,int positon);//删除

        void onClickShare(T param);//分享

        void onClickPv(T param);

        void startGiftDialog(T param, int position);//打赏
    }

    protected CommunityUIListener mCommunityUIListener;

    public DiscoverListV5Adapter(Context context) {
        super(context);
    }

    @Override
    public CommunityImageViewHolder getItemCommonBinder(View v) {
        return new CommunityImageViewHolder(mContext, v, BaseCommunityAdapter.CONTENT_ALL);
    }


    public void setCommunityUIListener(CommunityUIListener listener) {
        mCommunityUIListener = listener;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_class_community;
    }

    @Override
    public UltimateRecyclerviewViewHolder getHeaderItemCommonBinder(View v) {
        return new HomeRecyclerViewHolder(v);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, final AffairV51 bean, final int position) {
        // The cast relies on item rows coming from getItemCommonBinder, which always builds a
        // CommunityImageViewHolder.
        CommunityImageViewHolder imageViewHolder = (CommunityImageViewHolder) holder;

        String user_id=bean.getUser_id();
        String userName = bean.getUsername();
        String avatar = bean.getAvatar();
        String content = bean.getContent();
        String create_at = bean.getCreate_at();
        String image = bean.getImages();
        List<String> list = getImages(image);
        String class_name = bean.getClass_name();
        String class_subject_name = bean.getClass_subject_name();
        String page_view = bean.getPage_view();
        String gift_num = bean.getGift_num();
        String comment_num = bean.getComment_num();

        // The class name and bottom line are hidden on every bind in this list.
        imageViewHolder.classNameText.setVisibility(View.GONE);
        imageViewHolder.mBottmLine.setVisibility(View.GONE);
        imageViewHolder.bindTopBaseDataView(userName, avatar, create_at);
        imageViewHolder.bindMiddleContentView(content);
        imageViewHolder.setDeleteVisible(user_id);
        imageViewHolder.bindMiddleImageView(list);
        imageViewHolder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);

        // Tapping the comment count opens the item the same way a tap on the whole row does.
        imageViewHolder.commentNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommunityUIListener.onClickItem(bean);
            }
        });

        // Rebound on every bind, so the bean matches the recycled row. startGiftDialog and
        // onClickDelete receive the position captured at bind time. mCommunityUIListener must be
        // set before any tap.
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
                mCommunityUIListener.onClickDelete(bean,position);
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

    class HomeRecyclerViewHolder extends UltimateRecyclerviewViewHolder {

        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Same parsing as in CommunityAdapter. Null or empty input, or input made only of commas,
     * returns null. Otherwise each comma-separated part goes through ImageUtil.getUrl.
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

    protected boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }

    protected boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }


}
