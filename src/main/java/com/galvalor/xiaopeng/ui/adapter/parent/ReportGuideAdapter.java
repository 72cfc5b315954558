/*
 * Binds a mixed list of report guide entries to three row layouts: section titles, comment records
 * and news items. The constructor registers one layout per type constant. `convert` then switches
 * on the holder's view type and casts the item to the bean class for that type. Each item's type
 * must match its bean class, or the cast fails.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.CommentGuide;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.NewsGuide;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.ReportGuideTitle;
import com.galvalor.xiaopeng.ui.view.TipView;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class ReportGuideAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_NEWS = 2;
    public ReportGuideAdapter(List<MultiItemEntity> data) {
        super(data);
        // `BaseMultiItemQuickAdapter` picks the layout from each item's `getItemType()`, so items
        // must return one of these three constants.
        addItemType(TYPE_TITLE,R.layout.view_parent_guide_title_item);
        addItemType(TYPE_COMMENT,R.layout.view_parent_report_guide_item);
        addItemType(TYPE_NEWS,R.layout.view_parent_news_guide_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's own type, so each case can cast without checking.
        switch (helper.getItemViewType()){
            case TYPE_TITLE:
                ReportGuideTitle title = (ReportGuideTitle) item;
                helper.setText(R.id.guide_title_name, title.title);
                break;
            case TYPE_COMMENT:
                CommentGuide commentGuide = (CommentGuide)item;
                ImageView commentImage = helper.getView(R.id.item_children_attendance_status_image);
                TipView commentText = helper.getView(R.id.item_children_attendance_score_text);
                ImageUtil.loadImageIcon(mContext, commentGuide.class_behavior_icon, commentImage);
                commentText.setText(commentGuide.score);
                helper.setText(R.id.tv_name, commentGuide.class_behavior_name);
                // Joins time and recorder with fixed words. For example, `create_at` "10:00" and
                // `username` "X" give "10:00由X记录".
                helper.setText(R.id.tv_time,commentGuide.create_at + "由" + commentGuide.username + "记录");
                break;
            case TYPE_NEWS:
                NewsGuide guide = (NewsGuide)item;
                ImageView newsImage = helper.getView(R.id.iv_news);
                helper.setText(R.id.tv_news_title, guide.title);
                helper.setText(R.id.tv_news_time, guide.create_time);
                // 前两个字透明，用作首行缩进
                Spannable span = new SpannableString("缩进"+guide.digest);
                // The span covers indices 0 to 2, exactly the two prefix characters, so the digest
                // text starts visible at index 2.
                span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_news_digest, span);
                ImageUtil.loadImageIcon(mContext, guide.thumb_url, newsImage);
                break;
            // Any other type binds nothing and leaves the inflated layout as is.
            default:
                break;
        }
    }
}
