/*
 * Routes class, teacher, subject, student, scoring, grouping, contact, school and reward
 * operations to service objects. Each public method forwards its arguments, led by the operation
 * type string, to one of twelve services. These services are created in field initializers over
 * the dispatcher passed to the parent constructor. No method returns a value or holds state
 * between calls. Several public methods are thin variants of one service call that differ only in
 * a fixed string or in which slots they leave null, such as the four class-field updates, the
 * three contact lists and the two behavior-list requests. Overloads often come in pairs taking
 * either a JsonArray or a List of beans or maps.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonArray;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.actions.baseService.AdsBaseService;
import com.galvalor.xiaopeng.actions.baseService.BehaveBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassGroupBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassReportBaseService;
import com.galvalor.xiaopeng.actions.baseService.ScoreBaseService;
import com.galvalor.xiaopeng.actions.baseService.StudentBaseService;
import com.galvalor.xiaopeng.actions.baseService.SubjectBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.actions.baseService.TeacherBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassReport;
import com.galvalor.xiaopeng.models.bean.ClassReportWrap;
import com.galvalor.xiaopeng.models.bean.Subject;

import java.util.List;
import java.util.Map;

public class ClassActionCreator extends ActionsCreatorFactory {

    public ClassActionCreator(Dispatcher dispatcher) {
        // The service fields read mDispatcher, and Java runs field initializers only after
        // super(dispatcher) returns, so they see whatever the parent constructor set.
        super(dispatcher);
    }

    /**
     * Twelve final services share mDispatcher. Each is created once per creator and reused by
     * every call, and the class holds no other state.
     */
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);
    private final ClassBaseService mClassBaseService = new ClassBaseService(mDispatcher);
    private final TeacherBaseService mTeacherBaseService = new TeacherBaseService(mDispatcher);
    private final SubjectBaseService mSubjectBaseService = new SubjectBaseService(mDispatcher);
    private final ClassReportBaseService mClassReportBaseService = new ClassReportBaseService(mDispatcher);
    private final StudentBaseService mStudentBaseService = new StudentBaseService(mDispatcher);
    private final ScoreBaseService mScoreBaseService = new ScoreBaseService(mDispatcher);
    private final ClassGroupBaseService mClassGroupBaseService = new ClassGroupBaseService(mDispatcher);
    private final BehaveBaseService mBehaveBaseService = new BehaveBaseService(mDispatcher);
    private final AdsBaseService mAdsBaseService = new AdsBaseService(mDispatcher);
    private final AccountBaseService mAccountService = new AccountBaseService(mDispatcher);

    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);

    public void getClassIconList(String type) {
        // Calls the two-argument getIconList with only the ICON_CLASS category, whereas
        // ChildActionCreator passes an extra 60 for the same category.
        mSystemBaseService.getIconList(type, "ICON_CLASS");
    }

    public void createNewClass(String type, String name, String school_name, String grade, String icon, String
            create_by, List<Subject> subjects) {
        // This overload takes subjects as Subject beans plus an icon and calls the service's
        // create. The JsonArray overload below has no icon parameter and calls createNewClass
        // instead, so the two are not interchangeable.
        mClassBaseService.create(type, name, school_name, grade, icon, create_by, subjects);
    }

    public void createNewClass(String type, String name, String school_name, String grade, String create_by, JsonArray
            subjects) {
        mClassBaseService.createNewClass(type, name, school_name, grade, create_by, subjects);
    }

    public void updateClass(String type, String class_id, String name, String icon, String grade, JsonArray subjects) {
        // Sends name, icon, grade and the subject array together. The single-field methods below
        // use the service's seven-argument updateClass, which also carries create_by.
        mClassBaseService.update(type, class_id, name, icon, grade, subjects);
    }

    /**
     * 修改班级名称
     *
     * @param type
     * @param class_id
     * @param create_by
     * @param name
     */
    public void updateClassName(String type, String class_id, String create_by, String name) {
        // The four trailing slots of updateClass are name, icon, grade and school, in that order.
        // Each wrapper fills exactly one and passes null for the other three; here name takes the
        // first slot.
        mClassBaseService.updateClass(type, class_id, create_by, name, null, null, null);
    }

    /**
     * 修改班级头像
     *
     * @param type
     * @param class_id
     * @param create_by
     * @param icon
     */
    public void updateClassIcon(String type, String class_id, String create_by, String icon) {
        // icon fills the second slot, with name, grade and school passed as null.
        mClassBaseService.updateClass(type, class_id, create_by, null, icon, null, null);
    }

    /**
     * 修改班级grade
     *
     * @param type
     * @param class_id
     * @param create_by
     * @param grade
     */
    public void updateClassGrade(String type, String class_id, String create_by, String grade) {
        // grade fills the third slot. Putting it in the wrong slot would still compile, because
        // all four slots are Strings.
        mClassBaseService.updateClass(type, class_id, create_by, null, null, grade, null);
    }

    /**
     * 修改班级学校
     */
    public void updateClassSchool(String type, String class_id, String create_by, String school) {
        // school fills the fourth and last slot, so updateClass receives name, icon and grade as
        // null.
        mClassBaseService.updateClass(type, class_id, create_by, null, null, null, school);
    }

    public void getTeacherList(String type, String class_id) {
        mTeacherBaseService.getTeacherList(type, class_id);
    }

    /**
     * 删除老师任课
     *
     * @param type
     * @param class_subject_id
     */
    public void deleteSubjectTeacher(String type, String class_subject_id) {
        // Removal is keyed by class_subject_id alone; no teacher or class id is sent with it.
        mTeacherBaseService.delete(type, class_subject_id);
    }


    public void getClassSubjectList(String type, String class_id) {
        mSubjectBaseService.list(type, class_id);
    }

    public void getClassSubjectListViaCode(String type, String code) {
        mSubjectBaseService.listViaCode(type, code);
    }

    public void joinClassViaID(String type, String code, String user_id, JsonArray array) {
        // The join is keyed by the class code, not an id, and goes with user_id and the JsonArray
        // to the teacher service's createViaCode.
        mTeacherBaseService.createViaCode(type, code, user_id, array);
    }

    public void getClassList(String type, String user_id) {
        // Two overloads reach getClassesList: this one omits login_type, and the next forwards it
        // as a third argument.
        mClassBaseService.getClassesList(type, user_id);
    }

    /**
     * 根据用户id 获取班级列表
     *
     * @param type
     * @param user_id
     * @param login_type 登录类型
     */
    public void getClassList(String type, String user_id, String login_type) {
        mClassBaseService.getClassesList(type, user_id, login_type);
    }

    public void getDemoClassesList(String type, String device_id, String key) {
        mTeacherBaseService.getDemoClassesList(type, device_id, key);
    }

    /**
     * 删除班级
     *
     * @param type
     * @param teacher_id
     */
    public void classDelete(String type, String teacher_id) {
        // The parameter named teacher_id is sent as the only id for the class service's delete.
        mClassBaseService.delete(type, teacher_id);
    }

    public void logOutClass(String type, String class_id, String user_id) {
        mClassBaseService.logOutClass(type, class_id, user_id);
    }

    /**
     * @param type
     * @param class_id
     * @param class_subject_id
     * @param create_by
     */
    @Deprecated
    public void getStudentListAttendance(String type, String class_id, String class_subject_id, String create_by) {
        mStudentBaseService.getStudentListAttendance(type, class_id, class_subject_id, create_by);
    }

    public void getStudentListV3(String type, String class_id, String class_subject_id, String create_by) {
        // Takes the same four arguments as the deprecated attendance method above, but calls
        // getStudentListV3.
        mStudentBaseService.getStudentListV3(type, class_id, class_subject_id, create_by);
    }

    /**
     * 重置学生积分
     *
     * @param type             操作类型
     * @param class_id         班级ID
     * @param class_subject_id 班级任课ID
     * @param array
     */
    public void resetStudentScore(String type, String class_id, String class_subject_id,
                                  JsonArray array) {
        // The four-argument form calls resetScore with class and subject ids and a JsonArray. The
        // two-argument overload below calls reset with a list of string maps, so the service
        // receives differently shaped input.
        mScoreBaseService.resetScore(type, class_id, class_subject_id, array);
    }

    public void resetStudentScore(String type, List<Map<String, String>> array) {
        mScoreBaseService.reset(type, array);
    }

    public void resetGroupScore(String type, JsonArray array) {
        // Both group resets call the same-named resetGroup, and Java picks the service overload by
        // argument type: JsonArray here, a List of maps below.
        mScoreBaseService.resetGroup(type, array);
    }

    public void resetGroupScore(String type, List<Map<String, String>> array) {
        mScoreBaseService.resetGroup(type, array);
    }

    /**
     * 获取分组列表
     *
     * @param type
     * @param class_subject_id
     */
    public void getClassGroupList(String type, String class_subject_id) {
        mClassGroupBaseService.getClassGroupList(type, class_subject_id);
    }

    //获取平台定义规则
    public void getBehaveListClass(String type, String class_id, String create_by) {
        mBehaveBaseService.getBehaveListClass(type, class_id, create_by);
    }


    public void recordStudentScore(String type, ClassReport classReport) {
        mClassReportBaseService.create(type, classReport);
    }

    public void rewardStudentScore(String type, String class_subject_id, String class_behavior_id, String create_by, JsonArray array) {
        // rewardStudentScore takes create_by after class_behavior_id, while rewardClassScore below
        // takes it first. All are Strings, so each call's order must be checked against its own
        // service method.
        mClassReportBaseService.rewardStudentScore(type, class_subject_id, class_behavior_id, create_by, array);
    }

    public void rewardClassScore(String type, String create_by, String class_subject_id, String class_behavior_id) {
        mClassReportBaseService.rewardClassScore(type, create_by, class_subject_id, class_behavior_id);
    }

    /**
     * 新建班级评价
     */
    @Deprecated
    public void recordClassScore(String type, ClassReport classReport) {
        mClassReportBaseService.createSubject(type, classReport);
    }

    public void rewardGroupScore(String type, String createBy, String class_subject_id, String class_behavior_id, JsonArray ids) {
        mClassReportBaseService.rewardGroupScore(type, createBy, class_subject_id, class_behavior_id, ids);
    }

    /**
     * 批量创建单个学生评级
     *
     * @param create_by
     * @param class_subject_id 班级任课id
     * @param class_behavior_id 行为规则id
     * @param array 会有多个
     */
    public void newCreateBatch(String type, String create_by, String class_subject_id,
                               String class_behavior_id, JsonArray array) {
        // newCreateBatch and newCreateBatchGroup share one signature and differ only in the
        // service method they reach, one for students and one for groups.
        mClassReportBaseService.newCreateBatch(type, create_by,
                                               class_subject_id, class_behavior_id, array);
    }


    public void newCreateBatchGroup(String type, String create_by, String class_subject_id,
                                    String class_behavior_id, JsonArray array) {
        mClassReportBaseService.newCreateBatchGroup(type, create_by,
                                                    class_subject_id, class_behavior_id, array);
    }

    /**
     * 新建分组评价
     */
    @Deprecated
    public void recordClassGroupScore(String type, ClassReportWrap classReport) {
        mClassReportBaseService.createGroup(type, classReport);
    }

    /**
     * 批量创建分组报告
     */
    @Deprecated
    public void rewardMultiGroup(String type, ClassReportWrap classReport) {
        mClassReportBaseService.createBatchGroup(type, classReport);
    }

    //删除分组
    public void deleteGroup(String type, String class_group_id, String create_by) {
        mClassGroupBaseService.delete(type, class_group_id, create_by);
    }

    /**
     * 批量奖惩学生
     */
    public void rewardMultiStudent(String type, List<ClassReport> reports) {
        // Takes a list of ClassReport beans rather than a JsonArray and passes it whole to
        // createBatch.
        mClassReportBaseService.createBatch(type, reports);
    }

    //获取广告列表
    public void getListAds(String type) {
        mAdsBaseService.getAdsList(type);
    }

    /**
     * 获取联系人列表--班级列表
     *
     * @param type
     * @param user_id
     * @param login_type
     */
    public void getContactClassList(String type, String user_id, String login_type) {
        // Each contact list passes a fixed fourth string: "1" for classes, "2" for teachers and
        // "3" for parents. Changing one of these constants changes which list the service is asked
        // for.
        mClassBaseService.getContactClassList(type, user_id, login_type, "1");
    }


    /**
     * 获取联系人列表---<老师>列表
     *
     * @param type
     * @param user_id
     * @param login_type
     */
    public void getContactTeacherList(String type, String user_id, String login_type) {
        mClassBaseService.getContactTeacherList(type, user_id, login_type, "2");
    }

    /**
     * 获取联系人列表---<家长>列表
     *
     * @param type
     * @param user_id
     * @param login_type
     */
    public void getContactParentList(String type, String user_id, String login_type,
                                     int page, int limit) {
        // Only the parent list adds paging. page and limit are forwarded as ints with no check, so
        // zero or negative values reach the service as given.
        mClassBaseService.getContactParentList(type, user_id, login_type,
                                               "3", page, limit);
    }


    /**
     * 请求基础数据 红包数据、积分数据
     *
     * @param type
     * @param user_id
     */
    public void getUserBaseData(String type, String user_id, String roleId) {
        mAccountService.getUserBaseData(type, user_id, roleId);
    }

    /**
     * 领取红包
     */
    public void obtainRedPacket(String type, String user_id, String task_key) {
        mAccountService.obtainRedPacket(type, user_id, task_key);
    }


    /**
     * 自动发红包反馈
     *
     * @param type
     * @param user_id
     * @param activityId
     * @param roleId     1 老师 2 家长
     * @param mType      100 好评有礼 200活动红包
     */
    public void activityFeedback(String type, String user_id,
                                 String activityId, String roleId, int mType) {
        mAccountService.activityFeedback(type, user_id, activityId, roleId, mType);
    }

    /**
     * 获取消息列表<小角标>
     *
     * @param type
     * @param user_id
     */
    public void getContactUnReadMsgTipsData(String type, String user_id) {
        mClassBaseService.getContactUnReadMsgTipsData(type, user_id);
    }


    /**
     * 评语
     */
    public void addStudentNote(String type, String class_id, String create_by,
                               String class_subject_id, String desc, JsonArray array) {
        mClassReportBaseService.addStudentNote(type, class_id, create_by, class_subject_id, desc, array);
    }


    /**
     * 获取班级与学校的列表
     *
     * @param type
     * @param userId
     */
    public void getClassAndSchoolList(String type, String userId) {
        mClassBaseService.getClassAndSchoolList(type, userId);
    }


    /**
     * 通过学校获取班级
     *
     * @param type
     * @param userId
     */
    public void getSchoolClassData(String type, String userId) {
        mClassBaseService.getSchoolClassData(type, userId);
    }


    /**
     * 获取平台定义规则（共同）
     *
     * @param type
     * @param user_id
     */
    public void getBehaveListClassV5(String type, String user_id, String class_id) {
        // Platform list: bType "2" with an empty tag_id, routed through the shared private helper
        // below.
        getAndEditClassBehaviorList(type, user_id, class_id, "2", "");
    }

    /**
     * 编辑点评
     *
     * @param type
     * @param user_id
     */
    public void getEditBehaveListClassV5(String type, String user_id, String class_id, String tag_id) {
        // Edit list: bType "1" with the caller's tag_id. Only these two fields distinguish it from
        // getBehaveListClassV5.
        getAndEditClassBehaviorList(type, user_id, class_id, "1", tag_id);
    }


    /**
     * 获取自定义行为列表（包括编辑和平台定义）
     */
    private void getAndEditClassBehaviorList(String type, String user_id,
                                             String class_id, String bType, String tag_id) {
        // Private helper with exactly two callers; it forwards all five strings to the behavior
        // service in order.
        mBehaveBaseService.getAndEditClassBehaviorList(type, user_id, class_id, bType, tag_id);
    }


    /**
     * @param type
     * @param userId
     */
    public void getParentMailList(String type, String userId) {
        mClassBaseService.getParentMailList(type, userId);
    }


    /**
     * 获取省市区数据
     */
    public void getProvinceAndCityList(String type) {
        mClassBaseService.getProvinceAndCityList(type);
    }


    /**
     * 创建新的学校信息
     */
    public void createNewSchool(String type, String schoolName, String localhost, String address,
                                String telephone, String province, String pcode,
                                String city, String citycode, String district, String adcode, String provinceId,
                                String cityId, String distId, String mAddto) {
        // All fifteen parameters are Strings forwarded in declaration order. A swapped pair such
        // as province and pcode, or cityId and distId, compiles and reaches the service unnoticed.
        mClassBaseService.createNewSchool(type, schoolName, localhost, address, telephone, province, pcode,
                                          city, citycode, district, adcode, provinceId, cityId, distId, mAddto);
    }


    public void createNewSubject(String type, String userId, String grade, String name,
                                 String schoolCode, String subject) {
        mClassBaseService.createNewSubject(type, userId, grade, name, schoolCode, subject);
    }


    public void getUserDetailV5(String type, String user_id) {
        // Same user-service call that ChildActionCreator exposes, with the same two arguments.
        mUserBaseService.getUserDetailV5(type, user_id);
    }



    /**
     * 获取绑定学生列表
     *
     * @param type
     * @param userId
     * @param classId 班级ID
     */
    public void getStudentBindList(String type, String userId, String classId) {
        // Listing bound students, unbinding and the subscription list all go to the student
        // service.
        mStudentBaseService.getStudentBindList(type, userId, classId);
    }


    /**
     * 解绑
     */
    public void bundlingRelieve(String type, String userId, String studentId) {
        mStudentBaseService.bundlingRelieve(type, userId, studentId);
    }


    /**
     * 获取订阅列表
     */
    public void getSubscribeList(String type, String userId, String classId) {
        mStudentBaseService.getSubscribeList(type, userId, classId);
    }



    /**
     * 检测当前分配情况
     */
    public void checkGroupStudent(String type, String userId, String classId, String classSubjectId,
                                  String groupingSchemeId) {
        // Group checks and grouping schemes go to the group service, but randomStudent below is
        // sent to the class service.
        mClassGroupBaseService.checkGroupStudent(type, userId, classId, classSubjectId, groupingSchemeId);
    }


    /**
     * 选择随机分成n组
     */
    public void randomStudent(String type, String userId, String mType, String id,
                              String classSubjectId, String option) {
        // mType, id and option are forwarded as Strings without interpretation. The split into
        // groups happens in the class service, not here.
        mClassBaseService.randomStudent(type, userId, mType, id, classSubjectId, option);
    }


    /**
     * 手动分成n组
     */
    public void addGroupingScheme(String type, String userId, String classSubjectId, String schemeName) {
        mClassGroupBaseService.addGroupingScheme(type, userId, classSubjectId, schemeName);
    }


    /**
     * 手动分成n组【编辑名称】
     */
    public void editGroupingScheme(String type, String userId, String classSubjectId,
                                   String groupingSchemeId, String schemeName) {
        mClassGroupBaseService.editGroupingScheme(type, userId, classSubjectId, groupingSchemeId, schemeName);
    }


    /**
     * 手动分成n组【获取名单列表】
     */
    public final void getGroupList(String type, String classSubjectId, String groupingSchemeId) {
        // Declared final, so subclasses cannot override it, unlike the other public methods here.
        mClassGroupBaseService.getGroupList(type, classSubjectId, groupingSchemeId);
    }


    /**
     * 手动分成n组【删除当前】
     */
    public void deleteGroupingScheme(String type, String userId, String classSubjectId, String groupingSchemeId) {
        mClassGroupBaseService.deleteGroupingScheme(type, userId, classSubjectId, groupingSchemeId);
    }


    /**
     * 获取学校积分排行列表
     */
    public void schoolRanking(String type, String schoolId) {
        // School ranking and the teacher experience report both go to the teacher service, keyed
        // by schoolId and userId respectively.
        mTeacherBaseService.schoolRanking(type, schoolId);
    }

    //获取老师经验报告
    public void getTeacherExpReport(String type, String userId) {
        mTeacherBaseService.getTeacherExpReport(type, userId);
    }
}
