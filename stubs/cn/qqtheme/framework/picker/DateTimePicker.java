// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by the registry: only what Xiaopeng calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with year, month, day, hour (24h) and minute wheels, a cancel and a submit
 * button; submit reports the chosen values as two-digit strings (four for the year). Xiaopeng
 * only asks for the year-month-day + 24-hour modes, which is what this picker shows.
 */
public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity mActivity;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mUseWeight;
    private int mTopPadding;
    private int mStartYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mEndYear = mStartYear + 10;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    private final int[] mSelected;
    private boolean mResetWhileWheel = true;
    private boolean mTopLineVisible = true;
    private boolean mDividerVisible = true;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnYearMonthDayTimePickListener mListener;

    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        mSelected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mSelected[0] = year;
        mSelected[1] = month;
        mSelected[2] = day;
        mSelected[3] = hour;
        mSelected[4] = minute;
        mStartYear = Math.min(mStartYear, year);
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        mTopLineVisible = topLineVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        mDividerVisible = dividerVisible;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(mActivity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        header.setPadding(padding, mTopPadding, padding, 0);
        TextView cancel = button("取消", mCancelTextColor);
        TextView submit = button("确定", mSubmitTextColor);
        header.addView(cancel);
        header.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48) + mTopPadding));
        if (mTopLineVisible) {
            View line = new View(mActivity);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setGravity(Gravity.CENTER);
        mYear = wheel(wheels, mStartYear, Math.max(mEndYear, mSelected[0]), mSelected[0]);
        mMonth = wheel(wheels, 1, 12, mSelected[1]);
        mDay = wheel(wheels, 1, 31, mSelected[2]);
        final NumberPicker hour = wheel(wheels, 0, 23, mSelected[3]);
        final NumberPicker minute = wheel(wheels, 0, 59, mSelected[4]);
        limitMonthAndDay();
        NumberPicker.OnValueChangeListener onDateChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mResetWhileWheel) {
                    if (picker == mYear) {
                        mMonth.setValue(1);
                    }
                    if (picker != mDay) {
                        mDay.setValue(1);
                    }
                }
                limitMonthAndDay();
            }
        };
        mYear.setOnValueChangedListener(onDateChange);
        mMonth.setOnValueChangedListener(onDateChange);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? mHeight : 0, 1f));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onDateTimePicked(String.valueOf(mYear.getValue()), twoDigits(mMonth.getValue()),
                            twoDigits(mDay.getValue()), twoDigits(hour.getValue()), twoDigits(minute.getValue()));
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        dialog.show();
    }

    /** Keeps month and day inside the month's length and the end of the range. */
    private void limitMonthAndDay() {
        boolean endYear = mYear.getValue() == mEndYear;
        mMonth.setMaxValue(endYear ? mEndMonth : 12);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (endYear && mMonth.getValue() == mEndMonth) {
            days = Math.min(days, mEndDay);
        }
        mDay.setMaxValue(days);
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!mDividerVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setSelectionDividerHeight(0);
        }
        LinearLayout.LayoutParams params = mUseWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(picker, params);
        return picker;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        return button;
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
