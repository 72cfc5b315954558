/*
 * Binds honor-roll entries into the shared community text card and opens a web page when one is
 * tapped. onBindViewData reuses CommunityTextViewHolder, hides its bottom layout, share icon and
 * divider, sets fixed text colours, and builds a title from the entry's start and end times.
 * Tapping the middle area calls startWebActivity, and the share callback forwards the entry to
 * mCommunityUIListener. startWebActivity builds the page address from start_time, class_id and
 * end_time and sends it to WebActivity with a title, a type and a query-style id.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.HonorList;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityTextViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;

/**
 * 光荣榜
 */

public class HonorListAdapter extends BaseCommunityAdapter<HonorList> {

    public HonorListAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected void onBindViewData(UIBaseViewHolder holder, final int position) {
        // Other holder types are left unbound.
        if (holder instanceof CommunityTextViewHolder) {
            CommunityTextViewHolder textViewHolder = (CommunityTextViewHolder) holder;
            final HonorList honor = getItemData(position);
            textViewHolder.mBottmLayout.setVisibility(View.GONE);
            textViewHolder.shareIv.setVisibility(View.GONE);
            textViewHolder.mBottmLine.setVisibility(View.GONE);

            textViewHolder.classNameText.setTextColor(Color.parseColor("#AAAAAA"));
            textViewHolder.nameText.setTextColor(Color.parseColor("#F1AC34"));

            String time = honor.getCreate_at();
            String name = "光荣榜";
            // The empty photo string is passed to the top section.
            String photo = "";
            String start_time = honor.getStart_time();
            String end_time = honor.getEnd_time();
            String class_name = honor.getClass_name();
            String subject_name = "";
            StringBuilder titlebulid = new StringBuilder();
            // With a start time A and an end time B, the title reads 【A—B】光荣榜.
            titlebulid.append("【"+start_time).append("—").append(end_time).append("】").append("光荣榜");
            String title = titlebulid.toString();
            textViewHolder.bindTopBaseDataView(name, photo, time);
            textViewHolder.bindMiddleDataImage(R.drawable.ic_item_honor_iv);
            textViewHolder.bindMiddleDataView(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWebActivity(honor);
                }
            });
            // Only the share callback acts; item, gift, delete and page-view clicks do nothing for
            // honor entries.
            textViewHolder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {
                @Override
                public void onClickItem(View view) {
                }

                @Override
                public void onClickGift(View view) {

                }

                @Override
                public void onClickShare(View view) {
                    mCommunityUIListener.onClickShare(honor);
                }

                @Override
                public void onClickDelete(View view) {

                }

                @Override
                public void onClickPv(View view) {

                }
            });
            // Null is passed for the page-view, comment and gift counts, since honor entries have
            // none.
            textViewHolder.bindBottomDataView(class_name, subject_name,null,null,null);
        }
    }

    private void startWebActivity(HonorList honor){
        String start_time = honor.getStart_time();
        String end_time = honor.getEnd_time();
        String class_id = honor.getClass_id();
        String title = "光荣榜";
        // The format arguments must stay in the order start_time, class_id, end_time to match the
        // three placeholders.
        String url = String.format("https://www.school-portal.example/index.php/Help/Honer/index.html?start_time=%s&class_id=%s&end_time=%s",start_time,class_id,end_time);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", "6");
        // The same three values are sent again as one query-style string, in the order start, end,
        // class.
        intent.putExtra("honorId", "start_time="+start_time+"&end_time="+end_time+"&class_id="+class_id);
        // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }
}
