/*
 * Teacher screen for recording today's attendance for one class. It shows the date and the class
 * name, loads attendance options through AttendanceSelectHandler, and submits the chosen ones.
 * Requests start in initHttpRequest, and answers come back as bus events to httpResult, which
 * routes them by type string. The options list fills mAdapter and enables or greys out the submit
 * button, per-student data is merged by the handler into the adapter, and a successful submit
 * closes the screen. The handler is built in initDependencies and must exist before onCreate's
 * initViews reads the class name from it.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityAttendanceRecorderBinding;
import com.galvalor.xiaopeng.models.bean.Attendance;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.AttendanceAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.attendance.AttendanceSelectHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendanceRecorderActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private ActivityAttendanceRecorderBinding mBinding;

    private AttendanceSelectHandler mHandler;

    private AttendanceAdapter mAdapter;

    /**
     * Holds the latest attendance options. It starts empty and is replaced on each successful list
     * result, and onClickRecordAttendance falls back to its first entry.
     */
    private List<Attendance> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAttendanceRecorderBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    @Override
    protected void initHttpRequest() {
        // This only starts the request; its result arrives later through httpResult.
        mHandler.getStudentListAttendanceList();
    }

    public void initViews() {
        super.initToolBar(this, "出勤");

        mAdapter = new AttendanceAdapter(AttendanceRecorderActivity.this);
        mAdapter.setDescTextView(mBinding.activitySelectAttendanceClassInfoDesc);
        mBinding.activitySelectAttendanceListview.setAdapter(mAdapter);

        // Shows the current device date in the YYYY_MM_DD_CN style, set once when the views are
        // built.
        mBinding.activitySelectAttendanceTimeText.setText(DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_CN));

        mBinding.activitySelectAttendanceClassInfoName.setText(mHandler.getClassName());
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        LogUtil.i("type:" + type);
        switch (type) {
            case "AttendanceSelectHandler_get_student_attendance_list":
                if (state) {
                    if (object != null) {
                        mData = (List<Attendance>) object;
                        // The handler receives both the list and the adapter to show the options,
                        // while mData keeps the same list for the submit fallback.
                        mHandler.setAttendanceList(mData, mAdapter);

                        // The submit button is enabled only when there is at least one option,
                        // which keeps the mData.get(0) fallback in onClickRecordAttendance away
                        // from an empty list.
                        if (mData.size() > 0) {
                            mBinding.activitySelectAttendanceBtn.setEnabled(true);
                            mBinding.activitySelectAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.btn_default));
                        } else {
                            mBinding.activitySelectAttendanceBtn.setEnabled(false);
                            mBinding.activitySelectAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.btn_gray_normal));
                        }
                    }
                } else {
                    LogUtil.e(event.getObject().toString());
                }
                // The progress dialog is closed only for this result type, after either success or
                // failure.
                progressDialogEnd();
                break;
            case "AttendanceSelectHandler_get_student_list_attendance":
                if (state) {
                    if (object != null) {
                        ClassesAttendance attendance = (ClassesAttendance) object;
                        // The handler merges the class's per-student attendance into its list, and
                        // the adapter then replaces its data with the merged result.
                        List<Attendance> list = mHandler.updateAttendanceList(attendance);
                        mAdapter.setDatas(list);
                    }
                } else {
                    LogUtil.e(event.getObject().toString());
                }
                break;
            case "AttendanceSelectHandler_update_attendance":
                // Only a successful submit closes the screen; after a failure the teacher stays on
                // it and can submit again.
                toast(state ? "发布成功！" : "发布失败");
                if (state) {
                    finish();
                }
                break;
        }
    }

    public void onClickRecordAttendance(View view) {
        List<Attendance> selectedAttendances = mAdapter.getSelectedAttendances();
        // With nothing selected, the first option in mData is submitted for the class. This needs
        // mData to be non-empty, which the disabled button guards when the list came back empty.
        if (selectedAttendances.size() == 0) {
            Attendance attendance = mData.get(0);
            selectedAttendances.add(attendance);
            mHandler.updateAttendance(selectedAttendances);
        } else {
            mHandler.updateAttendance(selectedAttendances);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_attendance_recorder;
    }

    @Override
    protected void initDependencies() {
        this.mHandler = new AttendanceSelectHandler(this);
        this.mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        this.mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        this.mHandler.unDispatchRegister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onPause so the analytics visit is paired.
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_ATTENDANCE_SELECT_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_ATTENDANCE_SELECT_AC");
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
