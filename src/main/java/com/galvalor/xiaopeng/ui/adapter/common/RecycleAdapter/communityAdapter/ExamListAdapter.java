package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.ExamBean;
import com.galvalor.xiaopeng.models.bean.ExamSubjectBean;
import com.galvalor.xiaopeng.models.bean.ParentExamBean;
import com.galvalor.xiaopeng.models.bean.TeacherExamBean;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityTextViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;

/**
 * Exam list adapter. CONTENT_EXAM maps to view type 10, so rows are CommunityTextViewHolder.
 */
public class ExamListAdapter extends BaseCommunityAdapter<ExamBean> {

    public ExamListAdapter(Context context) {
        super(context, CONTENT_EXAM);
    }

    @Override
    protected void onBindViewData(final UIBaseViewHolder holder, final int position) {
        if (holder instanceof CommunityTextViewHolder) {
            CommunityTextViewHolder textViewHolder = (CommunityTextViewHolder) holder;
            // Exam rows show no bottom bar, share icon or bottom line, and the class name is drawn
            // in grey.
            textViewHolder.mBottmLayout.setVisibility(View.GONE);
            textViewHolder.shareIv.setVisibility(View.GONE);
            textViewHolder.mBottmLine.setVisibility(View.GONE);
            textViewHolder.classNameText.setTextColor(Color.parseColor("#AAAAAA"));

            final ExamBean bean = getItemData(position);
            // Page view, gift and comment counts always stay null. A bean that is neither subtype
            // leaves every field null.
            String userName = null;
            String avatar = null;
            String content = null;
            String dateText = null;
            String class_name = null;
            String class_subject_name = null;
            String page_view = null;
            String gift_num = null;
            String comment_num = null;

            if (bean instanceof ParentExamBean) {
                content = bean.title;
                avatar = ((ParentExamBean) bean).icon;
                userName = ((ParentExamBean) bean).stu_name;
                class_subject_name = ((ParentExamBean) bean).subjects;
                class_name = bean.class_name;
                // For example, create_at "D" and teacher_name "T" give "D由T老师发布".
                dateText = bean.create_at + "由" + bean.teacher_name + "老师发布";

            } else if (bean instanceof TeacherExamBean) {
                content = bean.title;
                avatar = ((TeacherExamBean) bean).teacher_icon;
                userName = bean.teacher_name;
                // subjects must not be null. An empty list gives "", and names are joined with
                // "、", so 语文 and 数学 give "语文、数学".
                List<ExamSubjectBean> list = ((TeacherExamBean) bean).subjects;
                StringBuilder builder = new StringBuilder();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (i == (size - 1)) {
                        builder.append(list.get(i).subject_name);
                    } else {
                        builder.append(list.get(i).subject_name + "、");
                    }
                }
                class_subject_name = builder.toString();
                class_name = bean.class_name;
                dateText = bean.create_at;
            }

            textViewHolder.bindTopBaseDataView(userName, avatar, dateText);
            textViewHolder.bindMiddleDataView(content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startExamsActivity(bean);
                }
            });

            // Only share and delete are forwarded. Item, gift and page-view taps do nothing in
            // this list.
            textViewHolder.setOnClickItemListener(new UIBaseViewHolder.OnClickItemListener() {

                @Override
                public void onClickItem(View v) {
                }

                @Override
                public void onClickGift(View v) {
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
                }
            });

            textViewHolder.bindBottomDataView(class_name, class_subject_name, page_view, comment_num, gift_num);
        }
    }

    /**
     * Teachers open the exam report page in WebActivity. Everyone else opens ChildExamsActivity
     * with the bean passed as the "exam" extra.
     */
    private void startExamsActivity(final ExamBean exams) {
        if (isTeacher()) {
            Intent intent = new Intent(mContext, WebActivity.class);

            String userId = exams.create_by;
            String exam_id = exams.exam_id;
            // A null create_by or exam_id is formatted as the text "null" in the query.
            String url = String.format("https://www.schoolapp.example/index.php/Help/Exams/index.html?user_id=%s&exam_id=%s", userId, exam_id);
            LogUtil.i("open exam website url:" + url);
            intent.putExtra("url", url);
            intent.putExtra("title", "成绩报告");
            // NEW_TASK lets this start from a non-Activity context. The else branch does not set
            // it, so that path needs mContext to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ChildExamsActivity.class);
            intent.putExtra("exam", exams);
            mContext.startActivity(intent);
        }
    }
}
