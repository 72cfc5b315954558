/*
 * Forwards add, update, delete and list requests for students to the student service, and fetches
 * avatar icons through the system service. Both services are built on the constructor's
 * dispatcher. Every method is a one-line pass-through that returns nothing.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.StudentBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Student;

public class StudentActionCreator extends ActionsCreatorFactory {

    private final StudentBaseService mStudentBaseService = new StudentBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);

    public StudentActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void addStudent(String type, String class_id, String create_by, String name_class, String icon_class) {
        mStudentBaseService.create(type, class_id, create_by, name_class, icon_class);
    }


    public void getStudentListIcon(String type) {
        // Unlike the two-argument icon calls in the other creators, this one passes a third value,
        // 60, to getIconList along with the avatar key.
        mSystemBaseService.getIconList(type, "ICON_AVATAR", 60);
    }


    public void getStudentManagerList(String type, String class_id, String class_subject_id) {
        mStudentBaseService.listStudentManagement(type, class_id, class_subject_id);
    }

    /**
     * Update takes a whole Student object rather than the separate fields addStudent uses.
     */
    public void updateStudent(String type, Student student) {
        mStudentBaseService.update(type, student);
    }


    public void deleteStudent(String type, String student_id, String class_subject_id) {
        mStudentBaseService.delete(type, student_id, class_subject_id);
    }
}
