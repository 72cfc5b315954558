/*
 * Fills each slide of a BGABanner with a subscription advert image, resolving its path through
 * ImageUtil.getUrl and loading it with Glide into the slide's ImageView.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SubscribeAdvertyBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

public class ParentSubscribeBannerAdapter implements BGABanner.Adapter<ImageView,SubscribeAdvertyBean> {

    private Context mContext;

    public ParentSubscribeBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, SubscribeAdvertyBean ads, int position) {
        // FIT_XY stretches the image to the slide's full size, ignoring aspect ratio.
        itemView.setScaleType( ImageView.ScaleType.FIT_XY);

        String image = ImageUtil.getUrl( ads.image );

        // The same default background shows while loading and when loading fails, and images are
        // cached on disk.
        Glide.with(mContext)
                .load(image)
                .placeholder( R.drawable.default_background )
                .error(R.drawable.default_background)
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(itemView);
    }

}
