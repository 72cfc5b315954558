/*
 * Class-affair row whose middle is a link body holding a text view, inflated from
 * ui_url_view_holder.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * 链接类型的班级事务 (光荣榜等): 主体是可点击的链接内容
 */
public class UIURLViewHolder extends UICircleViewHolder {

    public View urlBody;
    public TextView urlContentTv;

    public UIURLViewHolder(View itemView) {
        // Tags the row as AFFAIR_TYPE_AFFAIR.
        super(itemView, BaseAffairAdapter.AFFAIR_TYPE_AFFAIR);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.ui_url_view_holder);
        // The link views are looked up in the inflated layout, not in the whole row.
        View sub = viewStub.inflate();
        urlBody = sub.findViewById(R.id.ui_url_body);
        urlContentTv = (TextView) sub.findViewById(R.id.ui_url_content_tv);
    }
}
