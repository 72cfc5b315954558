/*
 * Handles the group view of one class subject: it requests group lists, grouping schemes and score
 * rewards through the inherited action creator, tags each request with an AT_ key, and keeps a
 * local database copy of groups, members and scores. Scores reach the database in two ways: as
 * absolute id-and-score results from the server, or by applying a behavior's score locally to each
 * student and to the subject. Deleting and resetting take two steps: deleteClassGroup and
 * resetGroupScore remember what was sent, and deleteClassGroupToDb and updateResetGroupToDb apply
 * it afterwards. Reads rebuild each group by joining its stored member ids with each student's
 * name, icon and score.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.data.local.daoHelper.GroupDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.GroupScoreId;
import com.galvalor.xiaopeng.models.bean.GroupScoreIds;
import com.galvalor.xiaopeng.models.bean.GroupScoreResult;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassroomGroupListHandler extends BaseClassroomListHandler {
    public static final String AT_GET_CLASS_GROUP_LIST = "ClassroomGroupListHandler_get_class_group_list";
    public static final String AT_GET_CLASS_GROUP_LIST_NEW = "ClassroomGroupListHandler_get_class_group_list_new";
    public static final String AT_REWARD_GROUP_STUDENT_SCORE = "ClassroomGroupListHandler_reward_group_student_score";
    public static final String AT_REWARD_GROUP_SCORE = "ClassroomGroupListHandler_reward_group_score";
    public static final String AT_NEW_REWARD_GROUP_SCORE = "ClassroomGroupListHandler_new_reward_group_score";
    public static final String AT_NEW_REWARD_GROUP_STUDENT_SCORE = "ClassroomGroupListHandler_new_reward_group_student_score";
    public static final String AT_DELETE_GROUP = "ClassroomGroupListHandler_delete_group";
    public static final String AT_RESET_GROUP_SCORE = "ClassroomGroupListHandler_reset_group_score";
    public static final String AT_RECORD_MULTI_GROUP_SCORE = "ClassroomGroupListHandler_record_multi_group_score";

    public static final String AT_RECORD_GROUP_SCORE = "ClassroomGroupListHandler_record_group_score";
    public static final String AT_RECORD_GROUP_STUDENT_SCORE = "ClassroomGroupListHandler_record_group_student_score";
    public static final String AT_CHECK_GEOUP_STUDENT = "ClassroomGroupListHandler_check_group_student";
    public static final String AT_ADD_GROUP_SCHEME_NAME = "ClassroomGroupListHandler_add_group_scheme_name";


    public static final String TAG_STUDENT = "isHaveStudent";
    private static final String CLASSNAME = "ClassroomGroupListHandler";
    /**
     * Set by deleteClassGroup and read by deleteClassGroupToDb; only the latest delete is
     * remembered.
     */
    private String mDeleteGroupId;
    /**
     * Copy of the groups sent to resetGroupScore, read back by updateResetGroupToDb.
     */
    private List<ClassGroup> mRestGroupList;
    private List<ClassGroup> mRewardStudentList;

    public ClassroomGroupListHandler(Fragment fragment) {
        super(fragment);
    }


    public void startGroupCreateEditActivity(ClassGroup classGroup) {
    }

    public void getClassGroupItemList() {
        // This request is keyed on the class subject only, while getGroupList also passes a
        // grouping scheme id.
        mActionCreator.getClassGroupList(AT_GET_CLASS_GROUP_LIST, getClass_subject_id());
    }


    /**
     * 获取分组方案和分组列表
     * @param groupingSchemeId
     */
    public final void getGroupList(String groupingSchemeId) {
        mActionCreator.getGroupList(AT_GET_CLASS_GROUP_LIST_NEW, getClass_subject_id(), groupingSchemeId);
    }

    public void checkGroupStudent(String groupingSchemeId) {
        mActionCreator.checkGroupStudent(AT_CHECK_GEOUP_STUDENT, getUserId(), getClass_id(), getClass_subject_id(), groupingSchemeId);
    }

    public void addGroupingScheme(String schemeName) {
        mActionCreator.addGroupingScheme(AT_ADD_GROUP_SCHEME_NAME, getUserId(), getClass_subject_id(), schemeName);
    }


    // 奖励分数
    public void newRewardScore(Behavior behave, Object srcObj) {

        // A single member is rewarded as a one-element student array, and a single group or a list
        // of groups goes to the group batch request; for any other srcObj, nothing is sent.
        String class_behavior_id = behave.getClass_behavior_id();
        if (srcObj instanceof GroupMember) {
            GroupMember member = (GroupMember) srcObj;
            JsonArray jsonArray = toJsonArray(member);
            LogUtil.i("student score :" + jsonArray);
            mActionCreator.newCreateBatch(AT_NEW_REWARD_GROUP_STUDENT_SCORE, getCreateBy(), getClass_subject_id(),
                    class_behavior_id, jsonArray);
        } else if (srcObj instanceof ClassGroup || srcObj instanceof List) {
            List<ClassGroup> list = null;
            if (srcObj instanceof ClassGroup) {
                list = new ArrayList<ClassGroup>(1);
                list.add((ClassGroup) srcObj);
            } else if (srcObj instanceof List) {
                // The list is taken to hold ClassGroup items; its contents are not checked here.
                list = (List<ClassGroup>) srcObj;
            }
            mRewardStudentList = list;
            JsonArray jsonArray = toGroupIdsJsonArray(list);

            mActionCreator.newCreateBatchGroup(AT_NEW_REWARD_GROUP_SCORE, getCreateBy(), getClass_subject_id(),
                    class_behavior_id, jsonArray);
        }
    }


    /**
     * 奖励分数
     * @param behave
     * @param srcObj
     */
    public void rewardScore(Behavior behave, Object srcObj) {

        // Branches the same way as newRewardScore but uses the older reward calls; in the student
        // request, the creator id comes after the behavior id.
        String class_behavior_id = behave.getClass_behavior_id();
        if (srcObj instanceof GroupMember) {
            GroupMember member = (GroupMember) srcObj;
            JsonArray jsonArray = toJsonArray(member);
            LogUtil.i("student score :" + jsonArray);
            mActionCreator.rewardStudentScore(AT_REWARD_GROUP_STUDENT_SCORE, getClass_subject_id(),
                    class_behavior_id, getCreateBy(), jsonArray);
        } else if (srcObj instanceof ClassGroup || srcObj instanceof List) {
            List<ClassGroup> list = null;
            if (srcObj instanceof ClassGroup) {
                list = new ArrayList<ClassGroup>(1);
                list.add((ClassGroup) srcObj);
            } else if (srcObj instanceof List) {
                list = (List<ClassGroup>) srcObj;
            }
            JsonArray jsonArray = toGroupIdsJsonArray(list);

            mActionCreator.rewardGroupScore(AT_REWARD_GROUP_SCORE, getCreateBy(), getClass_subject_id(),
                    class_behavior_id, jsonArray);
        }
    }

    /**
     * Wraps one member as an array holding a single object whose only property is the member's
     * student_id.
     */
    private JsonArray toJsonArray(GroupMember member) {
        JsonArray array = new JsonArray();
        JsonObject obj = new JsonObject();
        obj.addProperty("student_id", member.getStudent_id());
        array.add(obj);
        return array;
    }


    /**
     * 当对小组奖励奖励分数的时候把分组对象转换成json对象
     *
     * @param classGroups
     * @return
     */
    private JsonArray toGroupIdsJsonArray(List<ClassGroup> classGroups) {
        // Makes one object per group, in list order, carrying only its class_group_id; an empty
        // list gives an empty array.
        JsonArray array = new JsonArray();
        for (ClassGroup group : classGroups) {
            JsonObject obj = new JsonObject();
            obj.addProperty("class_group_id", group.getGroup_info().getClass_group_id());
            array.add(obj);
        }

        return array;
    }

    /**
     * 删除分组
     *
     * @param class_group_id
     * @param create_by
     */
    public void deleteClassGroup(String class_group_id, String create_by) {
        // Remembered before the request is sent, so deleteClassGroupToDb can remove the same group
        // after the reply.
        mDeleteGroupId = class_group_id;
        mActionCreator.deleteGroup(AT_DELETE_GROUP, class_group_id, create_by);
    }


    /**
     * 重置小组分数
     *
     * @param selectList
     */
    public void resetGroupScore(ArrayList<ClassGroup> selectList) {
        // The copy, not the caller's list, is kept for updateResetGroupToDb, so later changes to
        // selectList do not change what is reset locally.
        final List<ClassGroup> list = new ArrayList<ClassGroup>(selectList.size());
        list.addAll(selectList);
        mRestGroupList = list;
        JsonArray array = new JsonArray();

        // Each entry in the request payload carries only the class_group_id.
        for (ClassGroup bean : selectList) {
            JsonObject obj = new JsonObject();
            obj.addProperty("class_group_id", bean.getGroup_info().getClass_group_id());
            array.add(obj);
        }
        startProgressDialog("重置中...");
        mActionCreator.resetGroupScore(AT_RESET_GROUP_SCORE, array);
    }


    public void storeGroupToDb(List<ClassGroup> groupList) {

        // Null or empty input returns before any thread starts.
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        final List<ClassGroup> temp = new ArrayList<ClassGroup>(groupList.size());
        temp.addAll(groupList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ClassGroup cg : temp) {
                    // 保存分组
                    Group group_info = cg.getGroup_info();
                    // Each group is stamped with the current class subject id and class id before
                    // saving, so hasDataInDb and getClassGroupItemListFromDb, which query by class
                    // subject id, can find it.
                    group_info.setClass_subject_id(getClass_subject_id());
                    group_info.setClass_id(getClass_id());
                    LogUtil.i("db store group :" + group_info.toString());
                    GroupDaoHelper.saveGroup(group_info);

                    // 保存成员列表
                    List<GroupMember> group_members = cg.getGroup_members();
                    // Members are saved under the group's class_group_id, the key that
                    // queryGroupMember later reads by.
                    GroupDaoHelper.saveGroupMember(group_info.getClass_group_id(), group_members);
                }
            }
        }).start();
    }

    public boolean hasDataInDb() {
        return GroupDaoHelper.hasData(getClass_subject_id());
    }

    public List<ClassGroup> getClassGroupItemListFromDb() {
        List<Group> groupBeen = GroupDaoHelper.queryAllGroup(getClass_subject_id());
        LogUtil.i("db query group list:" + groupBeen +";subject_id:"+getClass_subject_id());

        // The result is never null: when no groups are stored, an empty list is returned.
        List<ClassGroup> list = null;
        if (groupBeen != null && groupBeen.size() > 0) {
            list = new ArrayList<ClassGroup>(groupBeen.size());
            for (Group g : groupBeen) {
                ClassGroup cg = new ClassGroup();
                cg.setGroup_info(g);
                cg.setGroup_members(queryGroupMember(g.getClass_group_id()));
                list.add(cg);
                LogUtil.i("db query group list:" + list.toString() );
            }
        } else {
            list = new ArrayList<ClassGroup>(0);
        }

        return list;
    }

    /**
     * 获取组成员的列表
     *
     * @param group_id
     * @return
     */
    public List<GroupMember> queryGroupMember(String group_id) {
        // Stored rows give only student ids; name, icon and score are filled from the student
        // table for this class subject. A member whose student is not found keeps its stored
        // fields, and a null or empty result is returned as is.
        List<GroupMember> groupMembers = GroupDaoHelper.queryGroupMemberIds(group_id);

        if (groupMembers != null && groupMembers.size() > 0) {
            for (GroupMember gm : groupMembers) {
                Student stu = StudentDaoHelper.queryStudentAndScore(gm.getStudent_id(), getClass_subject_id());
                LogUtil.i("query group member:"+stu+";groupMembers:"+groupMembers);
                if (stu != null) {
                    gm.setStudent_name(stu.getName_class());
                    gm.setScore(stu.getScore());
                    gm.setStudent_icon(stu.getIcon_class());
                }
            }
        }

        return groupMembers;
    }

    /**
     * 更新学生向数据库
     *
     * @param reward
     */
    public void updateRewardStudentScoreToDb(ClassScoreIds reward) {
        // Applies the absolute values from the server's reply: the subject's score row, then each
        // student's score under that subject's id.
        SubjectScoreIds subject = reward.getSubject();
        List<StudentScoreIds> students = reward.getStudents();

        String class_subject_id = subject.getClass_subject_id();
        SubjectDaoHelper.updateSubjectScore(subject);
        StudentDaoHelper.updateScore(class_subject_id, students);
    }

    // 新增奖励分组分数
    public void newUpdateRewardGroupScoreToDb(Behavior behavior, List<ClassGroup> listGroup) {

        boolean positive = behavior.isPositive();
        // Integer.valueOf throws NumberFormatException if the behavior score is not a whole
        // number.
        int iScore = Integer.valueOf(behavior.getScore());

        String class_subject_id = getClass_subject_id();

        int totalSubScore = 0;

        for (ClassGroup group : listGroup) {
            Group group_info = group.getGroup_info();
            String group_id = group_info.getClass_group_id();

            // The group row is saved as it is held in memory, and then each of its stored members
            // gets the behavior score.
            GroupDaoHelper.updateGroup(group_info);
            List<GroupMember> groupMembers = GroupDaoHelper.queryGroupMemberIds(group_id);
            if (groupMembers != null && groupMembers.size() > 0) {
                int size = groupMembers.size();
                for (GroupMember member : groupMembers) {
                    String student_id = member.getStudent_id();
                    StudentDaoHelper.updateStudentScore(class_subject_id, student_id, positive, iScore);
                }

                // The behavior score is added to the subject total once per member: a score of 2
                // over groups of 3 and 4 members gives 14. Groups with no stored members add
                // nothing.
                totalSubScore += size * iScore;
            }
        }
        // The subject is updated once, after the loop, using the same positive flag as the
        // students.
        SubjectDaoHelper.updateSubjectScore(class_subject_id, positive, totalSubScore);
    }

    public void updateRewardStudentScoreToDb(Behavior behavior, GroupMember member) {

        // Single-member version: the student and the subject each change by exactly one behavior
        // score.
        boolean positive = behavior.isPositive();
        int iScore = Integer.valueOf(behavior.getScore());

        String class_subject_id = getClass_subject_id();

        String student_id = member.getStudent_id();
        StudentDaoHelper.updateStudentScore(class_subject_id, student_id, positive, iScore);
        SubjectDaoHelper.updateSubjectScore(class_subject_id, positive, iScore);
    }

    /**
     * 更新分组到数据库
     *
     * @param reward
     */
    public void updateRewardGroupScoreToDb(GroupScoreResult reward) {
        // Server result for a group reward: the subject score is written first, then each group's
        // own score and the scores of its listed students.
        SubjectScoreIds subject = reward.getSubject();
        SubjectDaoHelper.updateSubjectScore(subject);

        String class_subject_id = subject.getClass_subject_id();
        List<GroupScoreIds> groups = reward.getGroups();

        for (GroupScoreIds group : groups) {
            GroupDaoHelper.updateGroupScore(group.getGroup());
            List<StudentScoreIds> students = group.getStudents();
            StudentDaoHelper.updateScore(class_subject_id, students);
        }
    }

    /**
     * 从数据库删除分组
     */
    public void deleteClassGroupToDb() {
        // Uses the id stored by the last deleteClassGroup call and removes the group together with
        // its member rows.
        GroupDaoHelper.deleteGroupAndMember(mDeleteGroupId);
    }

    /**
     * 更新重置小组到数据库
     */
    public void updateResetGroupToDb() {
        // resetGroupScore must have run first, since this loops over the list that call saved.
        LogUtil.i("update reset group:" + mRestGroupList);
        for (ClassGroup classes : mRestGroupList) {
            Group group = classes.getGroup_info();
            GroupScoreId id = new GroupScoreId();
            id.setClass_group_id(group.getClass_group_id());
            // The in-memory group score is set to 0, while the database call gets a GroupScoreId
            // carrying only the group id.
            group.setScore(0);
            GroupDaoHelper.updateGroupScore(id);
        }
    }
}
