/*
 * Builds the two attendance requests for one class subject. One method asks the action creator for
 * the student attendance list. The other packs each edited bean's student_id and attendance_type
 * into a JSON array and submits it with the class, creator and class-subject ids from the base
 * handler. initDependencies must run before either call, because it creates the action creator
 * from the dispatcher.
 */
package com.galvalor.xiaopeng.ui.logic.attendance;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.StudentAttendanceBean;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

import java.util.List;

/**
 * Desc：学生签到
 */
public class StudentAttendanceHandler extends BaseHandler {

    private static final String CLASSNAME = "StudentAttendanceHandler";
    /**
     * The CLASSNAME prefix keeps these keys apart from other handlers' keys; for example, this one
     * becomes "StudentAttendanceHandler_get_student_attendance_list".
     */
    public static final String GET_STUDENT_ATTENDANCE_LIST = CLASSNAME + "_get_student_attendance_list";
    public static final String UPDATE_ATTENDANCE = CLASSNAME + "_update_attendance";
    private AttendanceActionCreator mActionCreator;


    public StudentAttendanceHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    public void getStudentAttendanceList(){
        mActionCreator.getStudentListAttendanceList(GET_STUDENT_ATTENDANCE_LIST, getClass_subject_id());
    }

    public void updateStudentAttendance(List<StudentAttendanceBean> datas){
        JsonArray jsonArray = new JsonArray();
        // An empty list gives an empty array, and that array is still submitted.
        for (StudentAttendanceBean bean: datas){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("student_id", bean.student_id);
            jsonObject.addProperty("attendance_type", bean.attendance_type);
            jsonArray.add(jsonObject);
        }
        mActionCreator.updateAttendance(UPDATE_ATTENDANCE, getClass_id(), getCreateBy(),getClass_subject_id(), jsonArray);
    }
}
