/*
 * Binds news items to quick-adapter rows with title, creation time, a digest indented by two
 * invisible leading characters, and a thumbnail loaded through ImageUtil.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.NewsBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class ParentNewsAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    public ParentNewsAdapter(int layoutResId, @Nullable List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView iv_news = helper.getView(R.id.iv_news);
        helper.setText(R.id.tv_news_title,item.title);
        helper.setText(R.id.tv_news_time,item.create_time);

        // 前两个字符以透明色显示，用作首行缩进
        Spannable spantext=new SpannableString("缩进"+item.digest);
        // The span covers indices 0 to 2, exactly the two prefix characters. For a digest "abc"
        // the text is "缩进abc" and only "缩进" takes colour 0, which is transparent.
        spantext.setSpan(new ForegroundColorSpan(0), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_news_digest,spantext);

        ImageUtil.loadImageIcon(mContext,item.thumb_url,iv_news);

    }
}
