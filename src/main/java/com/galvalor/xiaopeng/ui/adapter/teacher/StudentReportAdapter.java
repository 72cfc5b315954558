/*
 * Feeds an expandable list in which each group is a ReportItemBean shown by its date and each
 * child is one ReportInfoBean from that group's list. setData replaces the backing list and
 * refreshes. setDataView draws each child, picking icon, title, content and score colour from
 * class_report_type, type and bType. A delete control appears only on comment and behavior records
 * created by the current user, so setmUserId must be called before any child is bound; tapping it
 * passes the record to the registered DeleteItemClickListener.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ReportInfoBean;
import com.galvalor.xiaopeng.models.bean.ReportItemBean;
import com.galvalor.xiaopeng.ui.view.TipView;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentReportAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setData runs again.
     */
    private ArrayList<ReportItemBean> mDatas = new ArrayList<ReportItemBean>();
    private Context mContext;
    /**
     * Overwritten on every child bind from create_by, so a value set through setOwnSubject lasts
     * only until the next child row is drawn.
     */
    private boolean isOwnSubject;
    private String mUserId;
    private String mSubjectIcon;

    private DeleteItemClickListener mDeleteListener;

    public void setOwnSubject(boolean ownSubject) {
        isOwnSubject = ownSubject;
    }

    public void setmUserId(String userId) {
        mUserId = userId;
    }

    public void setItemClickListener(DeleteItemClickListener deleteItemClickListener) {
        mDeleteListener = deleteItemClickListener;
    }

    /**
     * Raw List: elements are cast to ReportItemBean only when read, so an element of the wrong
     * type fails later when rows are counted or drawn, not here. A null argument leaves the
     * adapter empty.
     */
    public void setData(List data) {

        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void setType(boolean classReport) {
        isClassReport = classReport;
    }

    private boolean isClassReport;

    public void setSubjectIcon(String icon) {
        mSubjectIcon = icon;
    }

    public StudentReportAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group position gives 0 because getGroup returns null for it.
        if (getGroup(groupPosition) != null) {
            return mDatas.get(groupPosition).list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition < getGroupCount() && groupPosition >= 0) {
            return mDatas.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The bounds check goes through getChildrenCount, so an invalid group or child index
        // returns null, which getChildView then skips.
        if (childPosition < getChildrenCount(groupPosition) && childPosition >= 0) {
            return mDatas.get(groupPosition).list.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; the first child of every
        // group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView titleText;
        // The tag holds the title TextView directly, since it is the only view the group row
        // updates.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_children_attendance, null);
            titleText = (TextView) convertView.findViewById(R.id.item_group_children_attendance_text);
            convertView.setTag(titleText);

        } else {
            titleText = (TextView) convertView.getTag();
        }

        ReportItemBean reportInfo = (ReportItemBean) getGroup(groupPosition);
        if (reportInfo != null) {
            titleText.setText(reportInfo.date);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_children_attendance, null);

            viewHolder = new ViewHolder();
            viewHolder.delImageRl = (RelativeLayout) convertView.findViewById(R.id.item_children_attendance_del_rl);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.item_children_attendance_status_image);
            viewHolder.scoreText = (TipView) convertView.findViewById(R.id.item_children_attendance_score_text);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_children_attendance_context_text);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_children_attendance_content_text);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.item_children_attendance_desc_text);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener can capture it; binding a recycled row installs a new
        // listener that points at the new record.
        final ReportInfoBean reportInfo = (ReportInfoBean) getChild(groupPosition, childPosition);
        if (reportInfo != null) {
            setDataView(viewHolder, reportInfo);
            viewHolder.delImageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteListener != null) {
                        mDeleteListener.onClickDeleteItem(reportInfo);
                    }
                }
            });

        }

        return convertView;
    }

    private void setDataView(ViewHolder viewHolder, ReportInfoBean reportInfo) {
        // These stay null unless a branch below fills them. A record with a type other than 1000
        // or 2000 leaves all three null, and a behavior with a bType other than 1 or 2 leaves
        // content null, so those text views show empty text.
        String icon = null;
        String title = null;
        String content = null;

        String studentName = reportInfo.student_name;
        String create_at = reportInfo.create_at;
        // Built for every record kind and always shown as the footer line.
        String description = create_at + " 由 " + reportInfo.teacher_name + " 记录";
        String score = reportInfo.score;
        String classReportType = reportInfo.class_report_type;
        String type = reportInfo.type;
        String bType = reportInfo.bType;

        // Ownership is decided per record: only the record's creator sees the delete control.
        // mUserId must be non-null here, or equals throws.
        if(mUserId.equals(reportInfo.create_by)){
            isOwnSubject = true;
        }else {
            isOwnSubject = false;
        }

        // Comments (class_report_type 4) take precedence over type: no score badge, the student's
        // icon, and the description as content.
        if ("4".equals(classReportType)) {//评论
            viewHolder.delImageRl.setVisibility(isOwnSubject ? View.VISIBLE : View.GONE);
            viewHolder.scoreText.setVisibility(View.GONE);
            icon = reportInfo.student_icon;
            title = studentName + "的评论";
            content = reportInfo.description;
        } else {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            // Behavior records (type 1000) show the behavior icon and a signed score. For example,
            // bType 1 with score 3 reads "+3" with the green colour, while bType 2 reads "-3" with
            // the red colour.
            if ("1000".equals(type)) {//积极点、减分--行为

                viewHolder.delImageRl.setVisibility(isOwnSubject ? View.VISIBLE : View.GONE);

                icon = reportInfo.class_behavior_icon;
                title = "因为 " + reportInfo.class_behavior_name;
                if ("1".equals(bType)) {//积分点
                    content = studentName + "获取积极点 +" + score;
                    viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.green_color));
                } else if ("2".equals(bType)) {
                    content = studentName + "扣除积极点 -" + score;
                    viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.red_color));
                }
            } else if ("2000".equals(type)) {//考勤

                // Attendance records never offer delete, even to their creator.
                viewHolder.delImageRl.setVisibility(View.GONE);

                icon = reportInfo.student_icon;
                title = studentName;
                // A null bType throws here, because a switch on a String dereferences it; unknown
                // codes fall back to the normal-attendance text and colour.
                switch (bType) {
                    case "1"://正常出勤
                        content = "正常出勤";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#3CB371"));
                        break;
                    case "2"://迟到
                        content = "迟到";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#FFC649"));
                        break;
                    case "3"://缺勤
                        content = "缺勤";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#ED372F"));
                        break;
                    case "4"://早退
                        content = "早退";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#00B4F0"));
                        break;
                    case "5"://请假
                        content = "请假";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#F49C20"));
                        break;
                    default:
                        content = "正常出勤";
                        viewHolder.scoreText.setCircleColor(Color.parseColor("#3CB371"));
                        break;

                }
            }
        }

        viewHolder.titleText.setText(title);
        viewHolder.contentText.setText(content);
        viewHolder.descText.setText(description);
        // The badge text is set to the score for every record kind, including comments, whose
        // badge is hidden.
        viewHolder.scoreText.setText(score);
        ImageUtil.loadCirclePhotoIcon(mContext, icon, viewHolder.statusImage);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Child row views, found once per inflated row and kept in its tag.
     */
    private class ViewHolder {
        public TextView titleText;
        public ImageView statusImage;
        public TipView scoreText;
        public TextView contentText;
        public TextView descText;
        public RelativeLayout delImageRl;
    }

    /**
     * Implemented by the host to act on a delete tap; it receives the record bound to the tapped
     * row.
     */
    public interface DeleteItemClickListener {
        void onClickDeleteItem(ReportInfoBean reportInfo);
    }

}
