/*
 * Binds StudentAttendanceBean rows for taking attendance. Tapping a row cycles its status through
 * five codes and records that student in a map keyed by student_id. Outside search mode, a letter
 * header shows only on the row whose position equals the position stored for its fistChar in
 * mTagMap, so setmTagMap must be called before binding. getmSelectedAttendance returns the edited
 * students, or only the first row when nothing was tapped.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentAttendanceBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentAttendanceAdapter extends BaseQuickAdapter<StudentAttendanceBean,BaseViewHolder> {

    /**
     * Maps a fistChar value to the adapter position of the row that shows that group's letter
     * header.
     */
    public Map<String, Integer> mTagMap;
    /**
     * Keyed by student_id, so tapping the same student several times keeps one entry holding its
     * latest status.
     */
    private Map<String, StudentAttendanceBean> mSelectedAttendance = new HashMap<>();


    public void setmTagMap(Map<String, Integer> mTagMap) {
        this.mTagMap = mTagMap;
    }

    private boolean isSearch;
    /**
     * In search mode all letter headers are hidden; the full refresh rebinds the visible rows so
     * headers appear or disappear at once.
     */
    public void setSearc(boolean search) {
        isSearch = search;
        notifyDataSetChanged();
    }

    public List<StudentAttendanceBean> getmSelectedAttendance() {
        List<StudentAttendanceBean> mList = new ArrayList<>();
        // With no taps, the result holds only mData's first bean, or nothing if mData is empty,
        // rather than every row.
        if (mSelectedAttendance.size() <= 0) {
            if (mData.size() > 0) {
                mList.add(mData.get(0));
            }
        } else {
            // Order follows the HashMap's iteration, not the order of the list.
            for (StudentAttendanceBean bean :mSelectedAttendance.values()) {
                mList.add(bean);
            }
        }
        return mList;
    }

    public StudentAttendanceAdapter(int layoutResId, @Nullable List<StudentAttendanceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentAttendanceBean item) {
        final TextView mTvTag = helper.getView(R.id.tv_herd_pinyin);
        ImageView mIvPhoto = helper.getView(R.id.attendance_photo_image);
        final TextView mTvStatus = helper.getView(R.id.attendance_type_name);
        final ImageView mIvStatus = helper.getView(R.id.item_attendance_status_image);

        if (isSearch) {
            mTvTag.setVisibility(View.GONE);
        } else {
            // Every fistChar must be a key in mTagMap: a missing key returns null, and unboxing it
            // for the == comparison throws.
            if (mTagMap.get(item.fistChar) == helper.getAdapterPosition()) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(item.fistChar);
            } else {
                mTvTag.setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.attendance_name, item.name_class);
        ImageUtil.loadCirclePhotoIcon(mContext, item.icon_class, mIvPhoto);
        setStatus(item.attendance_type, mTvStatus, mIvStatus);

        // The listener captures this item and its status views; binding again replaces the
        // listener left by an earlier item on the recycled holder.
        helper.getView(R.id.attendance_item_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status codes run from 1 to 5 and wrap: 5 becomes 6, which resets to 1. A
                // starting value of 0 advances to 1.
                int type = item.attendance_type + 1;
                if (type > 5) {
                    type = 1;
                }
                // The bean itself is changed, so the new status survives rebinding and is the
                // value getmSelectedAttendance returns.
                item.attendance_type = type;
                setStatus(item.attendance_type, mTvStatus, mIvStatus);
                mSelectedAttendance.put(item.student_id, item);
                Log.i("aaaaaa", mSelectedAttendance.toString());
            }
        });

    }

    /**
     * Codes outside 1 to 5 match no case, so the views keep what they showed before, which on a
     * recycled row is another student's status.
     */
    private void setStatus(int type, TextView Tv, ImageView Iv) {

        switch (type) {
            case 1://正常
                Iv.setImageResource(R.drawable.ic_atten_nomal_green_700_48dp);
                Tv.setText("正常");
                break;
            case 2://迟到
                Iv.setImageResource(R.drawable.ic_atten_later_yellow_700_48dp);
                Tv.setText("迟到");
                break;
            case 3://旷课
                Iv.setImageResource(R.drawable.ic_atten_absent_red_700_48dp);
                Tv.setText("旷课");
                break;
            case 4://早退
                Iv.setImageResource(R.drawable.ic_atten_leave_early_blue_700_48dp);
                Tv.setText("早退");
                break;
            case 5://请假
                Iv.setImageResource(R.drawable.ic_atten_leave_grey_700_48dp);
                Tv.setText("请假");
                break;
        }
    }
}
