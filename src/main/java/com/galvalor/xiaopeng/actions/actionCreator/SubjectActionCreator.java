/*
 * Handles subject lookups and creation, joining a class by code, and subject icons. Calls are
 * split across subject, teacher and system services that share the constructor's dispatcher. Both
 * join paths go to the teacher service, while listing and creation go to the subject service.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonArray;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.SubjectBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.actions.baseService.TeacherBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class SubjectActionCreator extends ActionsCreatorFactory {

    private final SubjectBaseService mSubjectBaseService = new SubjectBaseService(mDispatcher);
    private final TeacherBaseService mTeacherBaseService = new TeacherBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);

    public SubjectActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The three list calls differ by key. getList takes no class, list takes class_id, and
     * listViaCode takes a code instead.
     */
    public void getSystemSubjectList(String type) {
        mSubjectBaseService.getList(type);
    }

    public void getClassSubjectList(String type, String class_id) {
        mSubjectBaseService.list(type, class_id);
    }

    public void getClassSubjectListViaCode(String type, String code) {
        mSubjectBaseService.listViaCode(type, code);
    }

    /**
     * Passes code, not an id, to createViaCode, together with the user and a JsonArray forwarded
     * unchanged.
     */
    public void joinClassViaID(String type, String code, String user_id, JsonArray array) {
        mTeacherBaseService.createViaCode(type, code, user_id, array);
    }

    public void getSubjectIconList(String type) {
        mSystemBaseService.getIconList(type, "ICON_SUBJECT");
    }

    public void createSubject(String type, String class_id, String name, String icon, String create_by) {
        mSubjectBaseService.createClassSubject(type, class_id, name, icon, create_by);
    }

    /**
     * A second join path that names one classSubjectId directly instead of passing an array.
     */
    public void teacherForClassCodingJoinClass(String type, String coding, String userId, String classSubjectId) {
        mTeacherBaseService.teacherForClassCodingJoinClass(type, coding, userId, classSubjectId);
    }
}
