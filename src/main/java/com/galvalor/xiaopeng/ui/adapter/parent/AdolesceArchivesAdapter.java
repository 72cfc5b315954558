/*
 * Binds archive entries to quick-adapter rows. Each row shows the entry's name in text and loads
 * its image with Glide into the background image view. The row layout id and the initial list are
 * passed through to the base adapter.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.cache.glide.BitmapRoundTransformation;
import com.galvalor.xiaopeng.models.bean.AdolesceArchivesBean;

import java.util.List;

public class AdolesceArchivesAdapter extends BaseQuickAdapter<AdolesceArchivesBean,BaseViewHolder> {

    public AdolesceArchivesAdapter(int layoutResId, @Nullable List<AdolesceArchivesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdolesceArchivesBean item) {

        ImageView iv_archives_bg = helper.getView(R.id.iv_archives_bg);
        helper.setText(R.id.tv_archives_name,item.name);

        // The transforms run in the order given. CenterCrop first fills the view's bounds, then
        // BitmapRoundTransformation with argument 10 is applied to the already cropped bitmap.
        Glide.with(mContext).load(item.image)
                .transform(new CenterCrop(mContext), new BitmapRoundTransformation(mContext,10))
                .into(iv_archives_bg);

    }
}
