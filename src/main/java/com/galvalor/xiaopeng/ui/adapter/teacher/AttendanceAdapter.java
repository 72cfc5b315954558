/*
 * Shows each student's attendance status as an image level from 1 to 5, with a matching suffix on
 * the name. Tapping a row moves the status to the next level and shifts the late, absent,
 * early-leave and leave counters. `selectNum` writes those counters into the summary `TextView`,
 * so `setDescTextView` must be called before any row is bound. `mSelectedAttendance` keeps each
 * tapped student's status from before the first tap. `getSelectedAttendances` returns the students
 * whose current status differs from that stored value.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Attendance;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤适配器
 */
public class AttendanceAdapter extends XiaopengBaseAdapter<Attendance> {

    /**
     * 0: none 1：正常 2:迟到 3:缺勤(旷课) 4:早退 5请假
     */
    public final static String STATUS_NORMAL = "1";
    /**
     * These strings equal `String.valueOf` of the image level, which lets the click switch compare
     * them directly.
     */
    public final static String STATUS_LATER = "2";
    public final static String STATUS_ABSENT = "3";
    public final static String STATUS_LEAVE_EARLY = "4";
    public final static String STATUS_LEAVE = "5";

    public AttendanceAdapter(Context context) {
        super(context);
    }

    private TextView mDescText;

    /**
     * Set only through `setAttendanceType`; taps never change it.
     */
    private int total = 0;//总人数
    private int absent = 0;// 旷课人数
    private int later = 0;//迟到人数
    private int leave_early = 0;//早退人数
    private int leave = 0;// 请假人数


    /**
     * 已经选择的
     */
    private class SelectedObj {
        String student_id;
        String start_type;

        public SelectedObj(String student_id, String start_type) {
            this.student_id = student_id;
            this.start_type = start_type;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getStart_type() {
            return start_type;
        }

        public void setStart_type(String start_type) {
            this.start_type = start_type;
        }

    }

    /**
     * Maps a student id to the status string shown before that student's first tap. Later taps
     * never overwrite it.
     */
    private Map<String, String> mSelectedAttendance = new HashMap<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance, null);

            viewHolder = new ViewHolder();

            viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.item_attendance_photo_image);

            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.item_attendance_status_image);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_attendance_name_text);

            convertView.setTag(viewHolder);
        }

        final Attendance atten = getItem(position);
        final String student_name = atten.getName_class();
        final String student_icon = atten.getIcon_class();

        ViewHolder holder = viewHolder;

        ImageUtil.loadCirclePhotoIcon(mContext, student_icon, viewHolder.photoImage);
        String type = atten.getAttendance_type();
        // The type must be a decimal integer string. For example, "02" parses to 2, while
        // non-numeric text throws `NumberFormatException`.
        int level = Integer.valueOf(type);
        setStatus(viewHolder.statusImage, viewHolder.nameText, student_name , level);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status shown on screen rather than the bean's stored type.
                int i = holder.statusImage.getDrawable().getLevel();
                String type = String.valueOf(i);
                // 加入已选择
                addSelected(atten.getStudent_id(),type);

                // 更新数量
                switch (type) {
                    case STATUS_LEAVE: // 请假
                        leave--;
                        break;
                    case STATUS_LEAVE_EARLY: // 早退
                        leave_early--;
                        leave++;
                        break;
                    case STATUS_ABSENT: // 缺课
                        absent--;
                        leave_early++;
                        break;
                    case STATUS_LATER: // 迟到
                        later--;
                        absent++;
                        break;
                    case STATUS_NORMAL: // 正常
                        later++;
                        break;
                }

                // `++i` asks for the next level. Level 5 becomes 6, which `setStatus` resets to 1.
                setStatus(holder.statusImage,holder.nameText,student_name,++i);
                // Stores the level after `setStatus` has normalized it, so a wrap is saved as "1",
                // not "6".
                atten.setAttendance_type(String.valueOf(holder.statusImage.getDrawable().getLevel()));
            }
        });

        return convertView;
    }


    /**
     * Returns the inherited data list itself, including types changed by taps.
     */
    public ArrayList<Attendance> getAttendances() {
        return mData;
    }

    /**
     * 设置 状态
     */
    private void setStatus(ImageView imageView, TextView nameText, String studentName, int level) {
        // Level 0 or anything above 5 shows as normal (1). Negative levels pass through and are
        // labelled "(未知)".
        if (level == 0 || level > 5) {
            level = 1;
        }
        imageView.setImageLevel(level);
        nameText.setText(studentName + getStatusText(level));
        // Refreshes the summary on every bind and tap; this fails if `mDescText` is unset.
        selectNum();
    }

    /**
     * 获取 状态Txt
     */
    private String getStatusText(int level) {
        String statusText;
        switch (level) {
            case 1:
                statusText = "(正常)";
                break;
            case 2:
                statusText = "(迟到)";
                break;
            case 3:
                statusText = "(旷课)";
                break;
            case 4:
                statusText = "(早退)";
                break;
            case 5:
                statusText = "(请假)";
                break;
            default:
                statusText = "(未知)";
                break;
        }
        return statusText;
    }

    /**
     * 已选择的状态
     */
    private void addSelected(String student_id, String type) {
        // 如果为空，则添加
        if (mSelectedAttendance.get(student_id) == null) {
            mSelectedAttendance.put(student_id, type);
        }
    }


    /**
     * 画面底部 考勤 人数总计
     */
    private void selectNum() {
        StringBuilder sb = new StringBuilder();
        // For example, total 30, later 2, absent 1, leave_early 0 and leave 1 give
        // "总数:30,2迟到,1旷课,0早退,1请假".
        sb.append("总数:").append(total).append(",");
        sb.append(later).append("迟到");
        sb.append(",");
        sb.append(absent).append("旷课");
        sb.append(",");
        sb.append(leave_early).append("早退");
        sb.append(",");
        sb.append(leave).append("请假");
        mDescText.setText(sb.toString());
    }

    /**
     * 获取已经设置后的学生
     */
    public List<Attendance> getSelectedAttendances() {
        LogUtil.i("selected attendance:" + mSelectedAttendance);
        List<Attendance> result;
        if (mSelectedAttendance.size() == 0) {
            result = new ArrayList<>(0);
        } else {
            result = new ArrayList<>(mSelectedAttendance.size());
            ArrayList<Attendance> all = getDatas();
            for (Attendance att: all) {
                String student_id = att.getStudent_id();
                String type = mSelectedAttendance.get(student_id);
                // Only students that were tapped have an entry in the map.
                if (type != null) {
                    String original = wipeOutZero(att.getAttendance_type());
                    // Compares the status recorded before the first tap with the row's current
                    // type. For example, recorded "1" and now "3" is included, while recorded "2"
                    // and back to "2" after a full cycle is left out.
                    if (!type.equals(original)) {
                        result.add(att);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 去除前导的"0"
     */
    private String wipeOutZero(String input) {
        // Round-trips through `Long` to drop leading zeros: "007" becomes "7". Non-numeric input
        // throws.
        return String.valueOf(Long.valueOf(input));
    }

    /**
     * 显示统计
     */
    public void setDescTextView(TextView textView) {
        // Must be called before the first `getView`, since every bind writes the summary here.
        mDescText = textView;
    }

    /**
     * 设置   考生出勤 图标
     */
    private void setStatusImage(ImageView imageView, TextView textView, String name, String status) {
        switch (status) {
            case "1": // 正常
            default:
                imageView.setImageResource(R.drawable.ic_atten_nomal_green_700_48dp);
                textView.setText(name);
                break;
            case "2": // 迟到
                imageView.setImageResource(R.drawable.ic_atten_later_yellow_700_48dp);
                textView.setText(name + "（迟到）");
                break;
            case "3": // 缺勤：旷课
                imageView.setImageResource(R.drawable.ic_atten_absent_red_700_48dp);
                textView.setText(name + "（旷课）");
                break;
            case "4": // 早退
                imageView.setImageResource(R.drawable.ic_atten_leave_early_blue_700_48dp);
                textView.setText(name + "（早退）");
                break;
            case "5": // 请假
                imageView.setImageResource(R.drawable.ic_atten_leave_grey_700_48dp);
                textView.setText(name + "（请假）");
                break;
        }
        selectNum();
    }

    /**
     * The parameter order (later, absent, leave, leave_early) differs from the field order, so
     * callers must follow it. The summary text changes only on the next `setStatus` call.
     */
    public void setAttendanceType(int total, int later, int absent, int leave, int leave_early) {
        this.total = total;
        this.later = later;
        this.absent = absent;
        this.leave = leave;
        this.leave_early = leave_early;
    }

    /**
     * Stored as the row view's tag so recycled rows skip the `findViewById` lookups.
     */
    public class ViewHolder {
        public ImageView photoImage;
        public ImageView statusImage;
        public TextView nameText;
    }
}
