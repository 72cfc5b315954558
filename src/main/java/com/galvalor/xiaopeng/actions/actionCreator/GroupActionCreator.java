/*
 * Forwards class-group, chat-group and student-list requests to four services, each built from the
 * dispatcher passed to the constructor. Most methods pass their arguments through unchanged. Some
 * rename the operation or fix an argument, so the names callers see differ from the ones the
 * services expose. Every method returns void, and the only thing the services are given at
 * construction is the dispatcher.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonArray;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.ClassGroupBaseService;
import com.galvalor.xiaopeng.actions.baseService.EaseBaseService;
import com.galvalor.xiaopeng.actions.baseService.StudentBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassGroupWrap;

public class GroupActionCreator extends ActionsCreatorFactory {

    /**
     * These initializers run after super(dispatcher) returns, so all four services share the
     * dispatcher the superclass stored.
     */
    private final ClassGroupBaseService mGroupBaseService = new ClassGroupBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);
    private final EaseBaseService mEaseBaseService = new EaseBaseService(mDispatcher);
    private final StudentBaseService mStudentBaseService = new StudentBaseService(mDispatcher);

    public GroupActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * create is overloaded. This form takes a prepared ClassGroupWrap, while the other takes
     * separate fields with members as one String plus a grouping scheme id. createGroup differs
     * again by taking members as a JsonArray.
     */
    public void create(String type, ClassGroupWrap classGroupWrap) {
        mGroupBaseService.create(type, classGroupWrap);
    }


    public void createGroup(String type, String class_group_name, String class_group_icon, String class_subject_id, String create_by, JsonArray members) {
        mGroupBaseService.createGroup(type, class_group_name, class_group_icon, class_subject_id, create_by, members);
    }

    public void create(String type, String class_group_name, String class_group_icon, String class_subject_id, String create_by, String members,String groupingSchemeId) {
        mGroupBaseService.create(type, class_group_name, class_group_icon, class_subject_id, create_by, members, groupingSchemeId);
    }

    public void update(String type, ClassGroupWrap classGroupWrap) {
        mGroupBaseService.update(type, classGroupWrap);
    }

    /**
     * updateGroup reaches the service's field-by-field update overload in the order id, creator,
     * name, members. That order differs from createGroup's, so keep it when adding arguments.
     */
    public void updateGroup(String type, String class_group_id, String create_by, String class_group_name, String members) {
        mGroupBaseService.update(type, class_group_id, create_by, class_group_name, members);
    }

    public void deleteGroup(String type, String class_group_id, String create_by) {
        mGroupBaseService.delete(type, class_group_id, create_by);
    }

    /**
     * Icon lists are chosen by a fixed category key. This class always asks for the class-group
     * set, while StudentActionCreator and SubjectActionCreator pass their own keys to the same
     * service method.
     */
    public void getGroupIconList(String type) {
        mSystemBaseService.getIconList(type, "ICON_CLASS_GROUP");
    }


    public void getChatGroupsMember(String type, String group_id) {
        mEaseBaseService.getChatGroupsMember(type, group_id);
    }

    /**
     * Name and description are forwarded together to updateChatGroups, so a caller changing only
     * the name still has to supply desc.
     */
    public void updateChatGroupName(String type, String group_id, String groupname, String desc) {
        mEaseBaseService.updateChatGroups(type, group_id, groupname, desc);
    }

    /**
     * Identical to StudentActionCreator.getStudentManagerList; both reach listStudentManagement
     * with the same arguments.
     */
    public void getStudentManagerList(String type, String class_id, String class_subject_id) {
        mStudentBaseService.listStudentManagement(type, class_id, class_subject_id);
    }

    public void getGroupStudentList(String type, String classId, String classSubjectId, String classGroupId, String userId, String groupingSchemeId) {
        mGroupBaseService.getGroupStudentList(type, classId, classSubjectId, classGroupId, userId, groupingSchemeId);
    }
}
