/*
 * Feeds an ExpandableListView with report records grouped by date. Each group header shows that
 * group's date type, and its children are the entries in the group's data_info list. setData
 * replaces the groups and AddData appends to them, and both refresh the view. getGroup and
 * getChild return null for out-of-range positions, so the count and view methods fall back to zero
 * rows or leave the row unfilled. setDataView fills each child row from one DataInfoBean, and the
 * row's delete area, shown only while isOwnSubject is true, passes the bound entry to the
 * registered DeleteItemClickListener.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ChildReportV5;
import com.galvalor.xiaopeng.models.bean.DateReport;
import com.galvalor.xiaopeng.ui.view.TipView;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAttendanceAdapter extends BaseExpandableListAdapter {
    /**
     * The list is created once and only cleared or appended, so getmDatas returns the live list;
     * changes made through it show only after the next notifyDataSetChanged.
     */
    private ArrayList<DateReport> mDatas = new ArrayList<DateReport>();
    private Context mContext;
    private boolean isClassReport;
    private String mSubjectIcon;
    private boolean isOwnSubject;
    private DeleteItemClickListener mDeleteListener;

    public ArrayList<DateReport> getmDatas() {
        return mDatas;
    }

    public void setOwnSubject(boolean own) {
        isOwnSubject = own;
    }

    public void setItemClickListener(DeleteItemClickListener listener) {
        mDeleteListener = listener;
    }

    public interface DeleteItemClickListener {
        void onClickDeleteItem(ChildReportV5.DataBean.DataInfoBean data);
    }

    /**
     * The list is cleared before copying, so the adapter holds exactly the given items, and a null
     * list leaves it empty; the raw List is copied without a type check.
     */
    public void setData(List datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Calling this twice with the same list duplicates every group; a null list adds nothing but
     * still refreshes.
     */
    public void AddData(List datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setType(boolean isClassReport) {
        this.isClassReport = isClassReport;
    }

    public void setSubjectIcon(String icon) {
        mSubjectIcon = icon;
    }




    public ChildrenAttendanceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return getGroup(groupPosition) != null ? ((ChildReportV5.DataBean) getGroup(groupPosition)).getData_info().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for negative or too-large positions instead of throwing, which
        // getChildrenCount and the view methods rely on.
        return groupPosition < getGroupCount() && groupPosition >= 0 ? mDatas.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child index is checked against the group's own child count, so an invalid group,
        // whose count is 0, also yields null.
        return childPosition < getChildrenCount(groupPosition) && childPosition >= 0  ? ((ChildReportV5.DataBean) getGroup(groupPosition)).getData_info().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView titleText;
        // A recycled view is reused only if it carries the TextView tag set below; otherwise a new
        // header is inflated and its title view cached in the tag.
        if (convertView != null && convertView.getTag() != null) {
            titleText = (TextView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_children_attendance, null);
            titleText = (TextView) convertView.findViewById(R.id.item_group_children_attendance_text);
            convertView.setTag(titleText);
        }
        ChildReportV5.DataBean reportInfo = (ChildReportV5.DataBean) getGroup(groupPosition);
        if (reportInfo != null) {
            titleText.setText(reportInfo.getDate_type());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_children_attendance, null);
            viewHolder.delImageRl = (RelativeLayout) convertView.findViewById(R.id.item_children_attendance_del_rl);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.item_children_attendance_status_image);
            viewHolder.scoreText = (TipView) convertView.findViewById(R.id.item_children_attendance_score_text);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_children_attendance_context_text);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_children_attendance_content_text);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.item_children_attendance_desc_text);
            convertView.setTag(viewHolder);
        }
        // Visibility is set on every bind, not only at inflation, so a recycled row always follows
        // the current isOwnSubject value.
        viewHolder.delImageRl.setVisibility(isOwnSubject ? View.VISIBLE : View.GONE);
        final ChildReportV5.DataBean.DataInfoBean reportInfo = (ChildReportV5.DataBean.DataInfoBean) getChild(groupPosition, childPosition);
        if (reportInfo != null) {
            setDataView(viewHolder, reportInfo);
            // The listener is replaced on each bind so that a click reports the entry now shown in
            // this row, not the one the recycled view held before.
            viewHolder.delImageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteListener != null) {
                        mDeleteListener.onClickDeleteItem(reportInfo);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Builds the title, content, footer and score badge from one entry. The footer is two_time,
     * then " 由 ", the username and " 记录": a two_time of "08:30" and username U give "08:30 由 U
     * 记录". For a type other than 1 or 2, title and content stay null, which clears both text
     * views.
     */
    private void setDataView(ViewHolder viewHolder,ChildReportV5.DataBean.DataInfoBean reportInfo)
    {
        String icon = reportInfo.getClass_behavior_icon();
        String title = null;
        String content = null;
        String desc = "";
        String time = "";
        reportInfo.getOne_time();
        time = reportInfo.getTwo_time();
        desc = time + " 由 " + reportInfo.getUsername() + " 记录";
        String score1 = reportInfo.getScore();
        int type = reportInfo.getType();
        int bType = reportInfo.getbType();
        String classReportType = reportInfo.getClass_report_type();
        // Type 1 shows the badge, and the title is "因为 " plus the behaviour name. bType 1 uses
        // green_color, and report types "1" and "6" give "获取积极点 +" plus the score, so a score of
        // "2" gives "获取积极点 +2".
        if (type == 1) {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            title = "因为 " + reportInfo.getClass_behavior_name();
            if (bType == 1) {
                viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.green_color));
                // Report types other than "1", "4" and "6" leave the content null.
                switch (classReportType) {
                    case "1":
                        content = "获取积极点 +" + score1;
                        break;
                    case "4":
                        // Report type "4" hides the badge and turns the row into a comment: the
                        // title is the username followed by "的评论", and the content is the
                        // description.
                        viewHolder.scoreText.setVisibility(View.GONE);
                        title = reportInfo.getUsername()+"的评论";
                        content = reportInfo.getDescription();
                        break;
                    case "6":
                        content = "获取积极点 +" + score1;
                        break;
                }
            } else {
                viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.red_color));
                switch (classReportType) {
                    case "1":
                        content = "扣除积极点 -" + score1;
                        break;
                    case "4":
                        viewHolder.scoreText.setVisibility(View.GONE);
                        content = "";
                        break;
                    case "6":
                        content = "扣除积极点 -" + score1;
                        break;
                }
            }
        } else if (type == 2) {
            content = "";
            viewHolder.scoreText.setVisibility(View.GONE);
            switch (bType) {
                case 1:
                    title = "正常";
                    break;
                case 2:
                    title = "迟到";
                    break;
                case 3:
                    title = "旷课";
                    break;
                case 4:
                    title = "早退";
                    break;
                case 5:
                    title = "请假";
                    break;
            }
        }
        viewHolder.titleText.setText(title);
        viewHolder.contentText.setText(content);
        viewHolder.descText.setText(desc);
        viewHolder.scoreText.setText(score1);
        // A null or empty icon skips the image load.
        if (!TextUtils.isEmpty(icon)) {
            ImageUtil.loadCirclePhotoIcon(mContext, icon, viewHolder.statusImage);
        }
    }
    /**
     * Caches the row's views in the view's tag, so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        public ImageView statusImage;
        public TextView titleText;
        public TextView contentText;
        public TextView descText;
        public TipView scoreText;
        public RelativeLayout delImageRl;
    }
}
