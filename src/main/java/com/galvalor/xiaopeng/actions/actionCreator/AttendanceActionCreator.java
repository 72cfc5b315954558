/*
 * Groups attendance, class reports, report subscriptions and order placement behind one object. It
 * delegates to four services, and all four receive the same Dispatcher. Every method is a direct
 * pass-through that keeps the caller's type tag and adds no data. Some methods reach service
 * methods under a different name, and the argument orders differ between report calls. Nothing is
 * returned; results depend entirely on what the services do with the dispatcher.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AttendanceBaseService;
import com.galvalor.xiaopeng.actions.baseService.ChildBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassReportBaseService;
import com.galvalor.xiaopeng.actions.baseService.StudentBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.google.gson.JsonArray;

/**
 * 考勤, 积分报告, 报告订阅与支付
 */
public class AttendanceActionCreator extends ActionsCreatorFactory {

    /**
     * Field initializers run after super(dispatcher), so each of the four services receives the
     * dispatcher already stored in mDispatcher.
     */
    private final AttendanceBaseService mAttendanceBaseService = new AttendanceBaseService(mDispatcher);
    private final StudentBaseService mStudentBaseService = new StudentBaseService(mDispatcher);
    private final ClassReportBaseService mClassReportBaseService = new ClassReportBaseService(mDispatcher);
    private final ChildBaseService mChildBaseService = new ChildBaseService(mDispatcher);

    public AttendanceActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    // ============================= 考勤 =========================================================

    public void getStudentListAttendanceList(String type, String class_subject_id) {
        // Reading the attendance roster goes through the student service; only the update below
        // uses the attendance service.
        mStudentBaseService.getStudentListAttendanceList(type, class_subject_id);
    }

    public void getStudentListAttendance(String type, String class_id, String class_subject_id, String create_by) {
        mStudentBaseService.getStudentListAttendance(type, class_id, class_subject_id, create_by);
    }

    public void updateAttendance(String type, String class_id, String create_by, String class_subject_id, JsonArray attendance) {
        // Caller order (class_id, create_by, class_subject_id, attendance) is kept; the JsonArray
        // is forwarded as received, not copied or checked.
        mAttendanceBaseService.update(type, class_id, create_by, class_subject_id, attendance);
    }

    // ============================= 报告 =========================================================

    public void getClassReportList(String type, String class_id, String student_id, String class_subject_id,
                                   int limit, int page, String date_limit) {
        // Filters by class, student and subject; limit and page select the page, and date_limit is
        // forwarded as an unparsed string.
        mClassReportBaseService.getClassReportList(type, class_id, student_id, class_subject_id, limit, page, date_limit);
    }

    public void getChildReportList(String type, String child_id, String class_subject_id, int limit, int page, String date_limit) {
        // Renamed pass-through: the service method is listChild, with the same arguments in the
        // same order.
        mClassReportBaseService.listChild(type, child_id, class_subject_id, limit, page, date_limit);
    }

    public void getChildReportV5(String type, String user_id, String child_id, String class_id, String class_subject_id,
                                 String date_limit, int limit, int page) {
        // Here date_limit comes before limit and page, unlike getChildReportList; callers must
        // follow this signature.
        mClassReportBaseService.getChildReport(type, user_id, child_id, class_id, class_subject_id, date_limit, limit, page);
    }

    public void deleteReport(String type, String class_report_id) {
        // Deletes by class_report_id alone; no class or user id is sent.
        mClassReportBaseService.delete(type, class_report_id);
    }

    /**
     * 留言
     */
    public void sendComment(String type, String description, String create_by, String student_id, String class_id,
                            String class_subject_id) {
        // The comment text travels with its author and the student, class and subject it belongs
        // to.
        mClassReportBaseService.comment(type, description, create_by, student_id, class_id, class_subject_id);
    }

    // ============================= 订阅 =========================================================

    public void addChildReportSupStatus(String type, String user_id) {
        mClassReportBaseService.addChildReportSupStatus(type, user_id);
    }

    public void newChildReportSubscribeList(String type) {
        mClassReportBaseService.newChildReportSubscribeList(type);
    }

    public void getSubscribeAdvertyList(String type) {
        // The only call in this class routed to the child service.
        mChildBaseService.getSubscribeAdvertyList(type);
    }

    public void getMoreArticle(String type, int page, int limit) {
        // Takes page before limit, the reverse of the report lists, and forwards them in that
        // order.
        mClassReportBaseService.getMoreArticle(type, page, limit);
    }

    public void getSubChildList(String type, String user_id, String mType) {
        // mType is a separate argument from type; type is the action tag and mType goes to the
        // service as data.
        mClassReportBaseService.getSubChildList(type, user_id, mType);
    }

    public void getSubChildClass(String type, String user_id, String mType) {
        mClassReportBaseService.getSubChildClass(type, user_id, mType);
    }

    // ============================= 支付 =========================================================

    public void getWeChatPlaceAnOrder(String type, String user_id, String child_id, String class_id, String sub_id, String price) {
        // Each order method below has a twin with the same arguments that calls the other payment
        // method on the service; the caller picks which one runs.
        mClassReportBaseService.getWeChatPlaceAnOrder(type, user_id, child_id, class_id, sub_id, price);
    }

    public void getZhifubaoPlaceAnOrder(String type, String user_id, String child_id, String class_id, String sub_id, String price) {
        mClassReportBaseService.getZhifubaoPlaceAnOrder(type, user_id, child_id, class_id, sub_id, price);
    }

    public void getVipWeChatOrder(String type, String user_id, String vip_id, String price, String role_id) {
        // VIP and school-coin orders carry role_id instead of child, class and subscription ids.
        mClassReportBaseService.getVipWeChatOrder(type, user_id, vip_id, price, role_id);
    }

    public void getVipZhifubaoOrder(String type, String user_id, String vip_id, String price, String role_id) {
        mClassReportBaseService.getVipZhifubaoOrder(type, user_id, vip_id, price, role_id);
    }

    public void getSchoolCoinWeChatOrder(String type, String user_id, String gold_id, String price, String role_id) {
        mClassReportBaseService.getSchoolCoinWeChatOrder(type, user_id, gold_id, price, role_id);
    }

    public void getSchoolCoinZhifubaoOrder(String type, String user_id, String gold_id, String price, String role_id) {
        mClassReportBaseService.getSchoolCoinZhifubaoOrder(type, user_id, gold_id, price, role_id);
    }
}
