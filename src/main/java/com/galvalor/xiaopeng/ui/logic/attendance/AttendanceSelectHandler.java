/*
 * Loads a class's student roster with each student's attendance, fills in defaults for students
 * without a record, tallies attendance types for the list adapter and posts edited records back.
 * Each request goes through an AttendanceActionCreator built in initDependencies, tagged with one
 * of the AT_ constants. Class, subject and creator ids come from BaseHandler getters. The display
 * list returned by updateAttendanceList is what setAttendanceList counts and what updateAttendance
 * later packs for sending.
 */
package com.galvalor.xiaopeng.ui.logic.attendance;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.Attendance;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.ui.adapter.teacher.AttendanceAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendanceSelectHandler extends BaseHandler {

    /**
     * Each action tag starts with the class simple name, so the tags differ from other handlers'
     * tags.
     */
    private static final String CLASSNAME = AttendanceSelectHandler.class.getSimpleName();
    public static final String AT_GET_STUDENT_ATTENDANCE = CLASSNAME + "_get_student_list_attendance";
    public static final String AT_GET_STUDENT_ATTENDANCE_LIST= CLASSNAME + "_get_student_attendance_list";
    public static final String AT_UPDATE_ATTENDANCE = CLASSNAME + "_update_attendance";

    private String class_name;//用于标题显示班级名称

    private AttendanceActionCreator mActionCreator;

    private HandlerListener mHandlerListener;

    public AttendanceSelectHandler(Activity activity) {
        super(activity);
    }


    @Override
    public Intent getIntentIds(Intent i) {
        // Only the title text is read from the Intent here; the ids used in requests come from
        // BaseHandler.
        class_name = i.getStringExtra("class_name");
        return i;
    }

    public String getClassName() {
        return class_name;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Every request method below uses mActionCreator, so this must run before any of them.
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }


    /**
     * 获取班级 学生列表及考勤情况
     */
    public void getStudentListAttendanceList() {
        LogUtil.i("class_id:" + getClass_id()+";subject_id:"+getClass_subject_id()+";create_by:"+getCreateBy());
        startProgressDialog();
        // This request sends only the class subject id, while getStudentListAttendance also sends
        // the class id and creator.
        mActionCreator.getStudentListAttendanceList(AT_GET_STUDENT_ATTENDANCE_LIST, getClass_subject_id());
    }


    /**
     * 获取班级 学生列表及考勤情况
     */
    public void getStudentListAttendance() {
        LogUtil.i("class_id:" + getClass_id()+";subject_id:"+getClass_subject_id()+";create_by:"+getCreateBy());
        startProgressDialog();
        mActionCreator.getStudentListAttendance(AT_GET_STUDENT_ATTENDANCE,getClass_id(), getClass_subject_id(),getCreateBy());
    }

    /**
     * 更新考勤记录
     * @param attendanceList
     */
    public void updateAttendance(List<Attendance> attendanceList) {
        LogUtil.i("class_id:" + getClass_id()+";CreateBy:"+getCreateBy()+";class_subject_id:"+getClass_subject_id());
        JsonArray atteds=packAttendance(attendanceList);
        mActionCreator.updateAttendance(AT_UPDATE_ATTENDANCE,getClass_id(),getCreateBy(), getClass_subject_id(),atteds );
    }

    /**
     * Only student_id and attendance_type go into each JSON object. Dates, status and ids set by
     * handleAttendance are not sent, and list order is kept.
     */
    private JsonArray  packAttendance(List<Attendance> attendanceList){
        JsonArray objects = new JsonArray();
        for(Attendance at:attendanceList){
            JsonObject attended = new JsonObject();
            attended.addProperty("student_id", at.getStudent_id());
            attended.addProperty("attendance_type", at.getAttendance_type());
            objects.add(attended);
        }
        return objects;
    }

    /**
     * 包装考勤信息
     * @param studentBeanList
     */
    public void recordAttendance(List<ClassesAttendance.StudentListBean> studentBeanList) {

        ArrayList<Attendance> attendanceList=new ArrayList<>();
        for(ClassesAttendance.StudentListBean bean:studentBeanList){
            Attendance attendance = bean.getAttendance();
            attendanceList.add(attendance);
            LogUtil.i(attendance.toString());
        }

    }

    /**
     * 设置考勤数据
     */
    public void setAttendanceList(List<Attendance> attendanceList,AttendanceAdapter adapter) {
        // The adapter receives totalNum, the size of the whole list, as well as the four bucket
        // counts.
        int totalNum = attendanceList.size();
        int late = 0;//迟到
        int kuangkou = 0;//旷课
        int bingjia = 0;//病假
        int shiji = 0;//事假
        int normal=0;
        for(Attendance attendance:attendanceList){
            LogUtil.i("attendance:"+attendance.toString());
            String attendance_type=attendance.getAttendance_type();
            // Parsing and re-printing the type normalises it, so "02" counts as "2". A null or
            // non-numeric type makes Integer.valueOf throw NumberFormatException. Example: types
            // "2","02","5","1" give late 2, bingjia 1, normal 1 and a total of 4.
            switch (String.valueOf(Integer.valueOf(attendance_type))){
                case "2":
                    late++;
                    break;
                case "3":
                    kuangkou++;
                    break;
                case "4":
                   shiji++ ;
                    break;
                case "5":
                    bingjia++;
                    break;
                default:
                    normal++;
                    break;
            }
        }

        // Arguments go in the order late, kuangkou, bingjia, shiji, so the type-5 count comes
        // before the type-4 count.
        adapter.setAttendanceType( totalNum,late,kuangkou,bingjia,shiji);
        adapter.setDatas(attendanceList);

    }

    /**
     * 对于老师对应班级学生没有考勤记录则新建else更新
     * @param classesAttendance
     * @return
     */
    public ArrayList<Attendance> updateAttendanceList(ClassesAttendance classesAttendance) {
        List<ClassesAttendance.StudentListBean> listStudent = classesAttendance.getStudent_list();
        int totalNum = listStudent.size();
        ArrayList<Attendance> attendances=new ArrayList<>();
        for(int i=0;i<totalNum;i++){
            ClassesAttendance.StudentListBean student = listStudent.get(i);
            // The student's own Attendance object is modified in place and added to the result, so
            // the bean and the returned list share instances.
            Attendance attendance = student.getAttendance();
            attendance.setName_class(student.getName_class());
            attendance.setIcon_class( student.getIcon_class());
            LogUtil.i("attendance:"+attendance.toString());
            // The attendance type is read here; an empty or null type marks a student with no
            // record yet.
            String attendance_date = attendance.getAttendance_type();
            if(StringUtil.isNullOrEmpty(attendance_date)) {
                attendance = handleAttendance(student.getStudent_id(), attendance);
            }
            attendances.add(attendance);
        }
        return attendances;
    }

    /**
     * Turns an empty record into a default one: type "1", status "1", and the current handler
     * class, subject and creator ids. The current time in YYYY_MM_DD_HH_MM_SS style serves as both
     * attendance and creation date. It returns the same object it was given.
     */
    private Attendance handleAttendance(String student_id,Attendance attendance){
        attendance.setAttendance_type("1");
        attendance.setClass_id(getClass_id());
        attendance.setCreate_by(getCreateBy());
        attendance.setClass_subject_id(getClass_subject_id());
        attendance.setStudent_id( student_id );
        String currentTime = DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS);
        attendance.setAttendance_date( currentTime );
        attendance.setCreate_at(currentTime);
        attendance.setStatus("1");
        return attendance;
    }

    /**
     * Unlike handleAttendance, this builds a new Attendance and copies only the type and student
     * id from att. All other fields come from the handler context and the current time.
     */
    private Attendance handleNewAttendance(Attendance att){
        Attendance attendance=new Attendance();
        attendance.setAttendance_type(att.getAttendance_type());
        attendance.setClass_id(getClass_id());
        attendance.setCreate_by(getCreateBy());
        attendance.setClass_subject_id(getClass_subject_id());
        attendance.setStudent_id( att.getStudent_id() );
        String currentTime = DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS);
        attendance.setAttendance_date( currentTime );
        attendance.setCreate_at(currentTime);
        attendance.setStatus("1");
        return attendance;
    }

    public interface HandlerListener{
        void handler(int what,Object o);
    }
}
