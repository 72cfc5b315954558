/*
 * Forwards class-affair, homework, notice, community, exam, gift, account, ads and child requests
 * from callers to eight service objects, each built around the dispatcher inherited from
 * ActionsCreatorFactory. Every public method returns void and passes its type argument first and
 * unchanged, so a caller gets nothing back from the call itself. Many wrappers differ from a
 * sibling only by a fixed string code they add, such as "1", "2" or "3" for the affair kind in the
 * Pv, read-list and gift methods. Several methods also add a role code read from the UserModule
 * singleton at call time: "1" when isTeacher() is true, otherwise "2". Apart from the eight final
 * service references, the class keeps no state of its own.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonArray;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.actions.baseService.AdsBaseService;
import com.galvalor.xiaopeng.actions.baseService.ChildBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassAffairBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassBaseService;
import com.galvalor.xiaopeng.actions.baseService.CommunityBaseService;
import com.galvalor.xiaopeng.actions.baseService.ExamsBaseService;
import com.galvalor.xiaopeng.actions.baseService.GiftBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.modules.UserModule;

public class ClassAffairActionCreator extends ActionsCreatorFactory {
    /**
     * Instance field initializers run after super(dispatcher) returns, so this service and the
     * seven below all receive mDispatcher as the superclass constructor left it.
     */
    private final ClassAffairBaseService mClassAffairBaseService = new ClassAffairBaseService(mDispatcher);
    private final ExamsBaseService mExamsBaseService = new ExamsBaseService(mDispatcher);
    private final CommunityBaseService mCommunityBaseService = new CommunityBaseService(mDispatcher);
    private final GiftBaseService mGiftBaseService = new GiftBaseService(mDispatcher);
    private final AccountBaseService mAccountBaseService = new AccountBaseService(mDispatcher);
    private final ClassBaseService mClassBaseService = new ClassBaseService(mDispatcher);
    private final AdsBaseService mAdsBaseService = new AdsBaseService(mDispatcher);
    private final ChildBaseService mChildBaseService = new ChildBaseService(mDispatcher);

    /**
     * The body only calls the superclass; the service fields are built right after this call, in
     * declaration order.
     */
    public ClassAffairActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Uses the same createJson as createHomework: the second argument is the kind, "1" here and
     * "2" there, and the trailing null fills the slot where createHomework passes its deadline.
     */
    public void createClassAffair(String type, String create_by, String scope, String class_id, String class_subject_id, String content, String images) {
        mClassAffairBaseService.createJson(type, "1", create_by, scope, class_id, class_subject_id, content, images, null);
    }


    /**
     * Same getList as getHomeworkListV2, but with kind "1" and null in the position where the
     * homework variant passes class_subject_id.
     */
    public void getClassAffairList(String type, String create_by, String user_id, String class_id, int limit, int page) {
        mClassAffairBaseService.getList(type, "1", create_by, user_id, class_id, null, limit, page);
    }

    public void getCommunityListAll(String type, int limit, int page) {
        mCommunityBaseService.getCommunityListAll(type, limit, page);
    }

    /**
     * Mirrors getHomeworkListViaParent, differing only in the kind code, "1" here and "2" there.
     */
    public void getClassAffairListViaParent(String type, String create_by, int limit, int page) {
        mClassAffairBaseService.getListViaParent(type, "1", create_by, limit, page);
    }


    /**
     * Passes kind "2" and null where createClassAffair passes scope, so a homework created here
     * never carries a scope.
     */
    public void createHomework(String type, String create_by, String class_id, String class_subject_id, String content, String images, String deadline) {
        mClassAffairBaseService.createJson(type, "2", create_by, null, class_id, class_subject_id, content, images, deadline);
    }

    /**
     * Unlike createHomework, this goes to the community service and adds no kind code, although
     * the arguments are the same.
     */
    public void createNewHomework(String type, String create_by, String class_id, String class_subject_id, String content, String images, String deadline) {
        mCommunityBaseService.createNewHomework(type, create_by, class_id, class_subject_id, content, images, deadline);
    }

    @Deprecated
    public void getHomeworkListV2(String type, String create_by, String user_id, String class_id, String class_subject_id, int limit, int page) {
        // Same call as getClassAffairList except kind "2" and a real class_subject_id instead of
        // null.
        mClassAffairBaseService.getList(type, "2", create_by, user_id, class_id, class_subject_id, limit, page);
    }

    public void getHomeworkListViaParent(String type, String create_by, int limit, int page) {
        mClassAffairBaseService.getListViaParent(type, "2", create_by, limit, page);
    }

    /**
     * Forwards to createCheck; the arguments are handed on in the same order they are received.
     */
    public void checkHomework(String type, String user_id, String class_affair_id) {
        mClassAffairBaseService.createCheck(type, user_id, class_affair_id);
    }


    public void createLike(String type, String user_id, String class_affair_id) {
        mClassAffairBaseService.createLike(type, user_id, class_affair_id);
    }


    /**
     * Needs both ids: the affair id comes before the like id, matching the service's parameter
     * order.
     */
    public void deleteLike(String type, String class_affair_id, String class_affair_like_id) {
        mClassAffairBaseService.deleteLike(type, class_affair_id, class_affair_like_id);
    }

    public void deleteClassAffair(String type, String class_affair_id) {
        // Deletes by affair id alone; the kind of affair is not passed.
        mClassAffairBaseService.delete(type, class_affair_id);
    }

    public void getLikeList(String type, String class_affair_id, String class_id) {
        mClassAffairBaseService.getListLike(type, class_affair_id, class_id);
    }

    public void getCheckList(String type, String class_affair_id, String class_id) {
        mClassAffairBaseService.getListCheck(type, class_affair_id, class_id);
    }

    public void comment(String type, String class_affair_id, String user_id, String user_name, String content) {
        mClassAffairBaseService.comment(type, class_affair_id, user_id, user_name, content);
    }

    public void commentReply(String type, String class_affair_id, String user_id, String user_name, String to_user_id, String to_user_name, String content) {
        mClassAffairBaseService.commentReply(type, class_affair_id, user_id, user_name, to_user_id, to_user_name, content);
    }

    public void deleteComment(String type, String commentId) {
        mClassAffairBaseService.deleteComment(type, commentId);
    }

    public void getExamsList(String type, String role_id, String user_id, int limit, int page) {
        // The role id comes before the user id here, while getClassHonourListV5 takes them the
        // other way round.
        mExamsBaseService.getExamsList(type, role_id, user_id, limit, page);
    }

    public void getChildExamsList(String type, String user_id, int limit, int page) {
        mExamsBaseService.getChildExamsList(type, user_id, limit, page);
    }

    public void getClassHonourList(String type, String role_id, String user_id, int limit, int page) {
        mExamsBaseService.getClassHonourList(type, role_id, user_id, limit, page);
    }

    public void getClassHonourListV5(String type, String user_id, String role_id, int limit, int page) {
        // Parameter order is user_id then role_id, the reverse of getClassHonourList. Each wrapper
        // forwards in its own order, so callers must follow the order of the overload they use.
        mExamsBaseService.getClassHonourListV5(type, user_id, role_id, limit, page);
    }

    public void getChildHonourList(String type, String class_id, int limit, int page) {
        mExamsBaseService.getChildHonourList(type, class_id, limit, page);
    }


    public void getClassReportList(String type, String class_id, int limit, int page) {
        mExamsBaseService.getClassReportList(type, class_id, limit, page);
    }

    public void getChildReportList(String type, String class_id, int limit, int page) {
        mExamsBaseService.getChildReportList(type, class_id, limit, page);
    }

    public void getClassCommunityList(String type, String class_id, int limit, int page) {
        mCommunityBaseService.getCommunityList(type, class_id, limit, page);
    }

    public void getParentCommunityList(String type, String[] class_ids, int limit, int page) {
        // The whole class_ids array is handed on as is; no copy is made here.
        mCommunityBaseService.getCommunityParentList(type, class_ids, limit, page);
    }

    public void getCommunityCommentList(String type, String community_id, int limit, int page) {
        mCommunityBaseService.getCommunityCommentList(type, community_id, limit, page);
    }

    @Deprecated
    public void setCommunityPv(String type, String community_id) {
        // Goes to the older community Pv call, which carries no kind code and no role id, unlike
        // setAffairPv.
        mCommunityBaseService.setCommunityPv(type, community_id);
    }

    public void setClassAffairPv(String type, String id, String user_id) {
        // The three Pv wrappers differ only in the kind code they pass to setAffairPv: "1" here,
        // "2" for homework and "3" for notices.
        setAffairPv(type, "1", id, user_id);
    }

    public void setHomeworkPv(String type, String id, String user_id) {
        setAffairPv(type, "2", id, user_id);
    }

    public void setNoticePv(String type, String id, String user_id) {
        setAffairPv(type, "3", id, user_id);
    }

    public void setAffairPv(String type, String affairType, String id, String user_id) {
        // Adds the role id taken from the UserModule singleton at the moment of the call, so the
        // role sent is the one the module holds then, not a value the caller supplies.
        mCommunityBaseService.setAffairPv(type, affairType, id, user_id, UserModule.getInstance().getRoleID());
    }

    public void deleteNotice(String type, String notice_id, String user_id) {
        mCommunityBaseService.deleteNotice(type, notice_id, user_id);
    }

    public void delCommunity(String type, String community_id, String user_id) {
        mCommunityBaseService.delCommunity(type, community_id, user_id);
    }

    public void deleteHomework(String type, String work_id, String user_id) {
        // The community service handles this delete, not the class-affair service, and it needs
        // the user id as well as the work id.
        mCommunityBaseService.deleteHomework(type, work_id, user_id);
    }

    public void getHomeworkCommentList(String type, String community_id, int limit, int page) {
        mCommunityBaseService.getHomeworkCommentList(type, community_id, limit, page);
    }

    public void getBillboardCommentList(String type, String community_id, int limit, int page) {
        mCommunityBaseService.getBillboardCommentList(type, community_id, limit, page);
    }

    public void getNoticeCommentList(String type, String community_id, int limit, int page) {
        mCommunityBaseService.getNoticeCommentList(type, community_id, limit, page);
    }

    public void communityCreate(String type, String create_by, String scope, String class_id, String class_subject_id, String content, String images) {
        // Reaches the community service's createCommunity with the same arguments
        // createClassAffair takes, but without the "1" kind code that createClassAffair adds.
        mCommunityBaseService.createCommunity(type, create_by, scope, class_id, class_subject_id, content, images);
    }

    public void getCommunityGiftList(String type, String community_id) {
        // Community gifts use their own service call; the dynamic-gift wrappers below share
        // getDynamicGiftList instead.
        mCommunityBaseService.getCommunityGiftList(type, community_id);
    }

    public void getClassAffairGiftList(String type, String notice_id) {
        // The four dynamic-gift wrappers pass kind codes "1", "2", "4" and "3" respectively;
        // getGiftList lets the caller pass any code directly.
        mCommunityBaseService.getDynamicGiftList(type, notice_id, "1");
    }

    public void getHomeworkGiftList(String type, String notice_id) {
        mCommunityBaseService.getDynamicGiftList(type, notice_id, "2");
    }

    public void getBillboardList(String type, String notice_id) {
        // Passes code "4", the same code sendHomeworkRakingGiftV5 uses for sendGift.
        mCommunityBaseService.getDynamicGiftList(type, notice_id, "4");
    }

    public void getNoticeGiftList(String type, String notice_id) {
        mCommunityBaseService.getDynamicGiftList(type, notice_id, "3");
    }

    //获取系统礼物列表
    public void getSystemGiftList(String type, int giftType) {
        mGiftBaseService.getSystemGiftList(type, giftType);
    }

    //赠送社区礼物
    public void sendCommunityGift(String type, String community_id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        mCommunityBaseService.sendCommunityGift(type, community_id, user_id, to_user_id, gift_id, num, tag);
    }

    //获取用户账户余额
    public void getAccountDetail(String type, String user_id) {
        // Calls the same getUserAssets method as getUserAssets further down, so the two wrappers
        // are interchangeable.
        mAccountBaseService.getUserAssets(type, user_id);
    }

    //获取作业列表v3
    public void getHomeworkListV3(String type, String class_id, int limit, int page) {
        mCommunityBaseService.getHomeworkListV3(type, class_id, limit, page);
    }

    public void createCommunityComment(String type, String comment_type, String community_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name) {
        // The three create-comment wrappers take identical parameters and differ only in which
        // service method receives them.
        mCommunityBaseService.createCommunityComment(type, comment_type, community_id, content, user_id, user_name, user_icon, to_user_id, to_user_name);
    }

    public void createHomeworkComment(String type, String comment_type, String community_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name) {
        mCommunityBaseService.createHomeworkComment(type, comment_type, community_id, content, user_id, user_name, user_icon, to_user_id, to_user_name);
    }

    public void createNoticeComment(String type, String comment_type, String community_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name) {
        mCommunityBaseService.createNoticeComment(type, comment_type, community_id, content, user_id, user_name, user_icon, to_user_id, to_user_name);
    }

    @Deprecated
    public void setHomeworkPv(String type, String work_id) {
        // This two-argument overload goes to the service's own setHomeworkPv, not to setAffairPv
        // with "2", so no role id is sent.
        mCommunityBaseService.setHomeworkPv(type, work_id);
    }


    public void deleteCommunityComment(String type, String commentId) {
        mCommunityBaseService.deleteCommunityComment(type, commentId);
    }

    public void deleteHomeworkComment(String type, String commentId) {
        mCommunityBaseService.deleteHomeworkComment(type, commentId);
    }

    public void deleteNoticeComment(String type, String commentId, String user_id) {
        // Unlike the community and homework comment deletes, the notice variant also needs the
        // user id.
        mCommunityBaseService.deleteNoticeComment(type, commentId, user_id);
    }

    //新增动态
    public void createClassAffairV5(String type, String create_by, boolean show, String class_id, String content, String images,
                                    String the_class, String student_id, String class_subject_id, JsonArray class_subjects) {
        // Turns the show flag into "1" for true and "2" for false, sends an empty title, and uses
        // bType "1" in the shared helper.
        createClassAffairAndNoticeV5(type, "1", create_by, show ? "1" : "2", class_id, "", content, images,
                the_class, student_id, class_subject_id, class_subjects);

    }

    /**
     * Shared by createClassAffairV5 (bType "1") and createNoticeV5 (bType "2"); it forwards every
     * argument unchanged in the same order.
     */
    private void createClassAffairAndNoticeV5(String type, String bType, String create_by, String show, String class_id,
                                              String title, String content, String images,
                                              String the_class, String student_id, String class_subject_id, JsonArray class_subjects) {
        mCommunityBaseService.createClassAffairAndNoticeV5(type, bType, create_by, show, class_id, title, content, images,
                the_class, student_id, class_subject_id, class_subjects);
    }

    //新增公告
    public void createNoticeV5(String type, String create_by, String class_id, String title, String content, String images,
                               String the_class, String student_id, String class_subject_id, JsonArray class_subjects) {
        // Notices go in with bType "2" and an empty show value, since this method has no show
        // flag; the title is passed through from the caller.
        createClassAffairAndNoticeV5(type, "2", create_by, "", class_id, title, content, images,
                the_class, student_id, class_subject_id, class_subjects);
    }

    //新增作业v5
    public void createNewHomeworkV5(String type, String create_by, String class_id, String taskname, String content, String images,
                                    String taskscore, String deadline, boolean is_upload, String the_class, String student_id, String class_subject_id,
                                    JsonArray class_subjects, String sounds) {
        // Maps is_upload to "1" for true and "2" for false before calling the service; every other
        // argument is passed unchanged.
        mCommunityBaseService.createHomeworkV5(type, create_by, class_id, taskname, content, images, taskscore, deadline,
                is_upload ? "1" : "2", the_class, student_id, class_subject_id, class_subjects, sounds);
    }

    public void getTeacherNoticeList(String type, String userId, int limit, int page) {
        mCommunityBaseService.getTeacherNoticeList(type, userId, limit, page);
    }

    public void getParentNoticeList(String type, String userId, int limit, int page) {
        mCommunityBaseService.getParentNoticeList(type, userId, limit, page);
    }

    public void getContactReadMsgTipsDataToNotice(String type, String user_id) {
        // Fixes the third argument to "1"; the caller supplies only the type and the user id.
        mClassBaseService.getContactReadMsgTipsData(type, user_id, "1");
    }

    public void getDiscoverListV5(String type, int limit, int page) {
        mCommunityBaseService.getDiscoverList(type, limit, page);
    }

    //v5版本作业
    public void getHomeworkListV5(String type, String role_id, String user_id, int limit, int page) {
        mCommunityBaseService.getHomeworkListV5(type, role_id, user_id, limit, page);
    }

    public void getClassAffairListV5(String type, String role_id, String user_id, int limit, int page) {
        mCommunityBaseService.getClassAffairListV5(type, role_id, user_id, limit, page);
    }

    public void getNoticeClassListV5(String type, String role_id, String user_id, int limit, int page) {
        mCommunityBaseService.getNoticeClassListV5(type, role_id, user_id, limit, page);
    }

    public void getClassAffairReadPvList(String type, String id, String class_id) {
        // The read-list wrappers pass kind codes "1", "2" and "3" to getReadPvList, which adds the
        // integer flag 2.
        getReadPvList(type, id, "1", class_id);
    }

    public void getHomeworkReadPvList(String type, String id, String class_id) {
        getReadPvList(type, id, "2", class_id);

    }

    public void getNoticeReadPvList(String type, String id, String class_id) {
        getReadPvList(type, id, "3", class_id);

    }

    public void getClassAffairUnReadPvList(String type, String id, String class_id) {
        // The unread-list wrappers pass kind codes "1", "2" and "3" to getUnReadPvList, which adds
        // the integer flag 1.
        getUnReadPvList(type, id, "1", class_id);
    }

    public void getHomeworkUnReadPvList(String type, String id, String class_id) {
        getUnReadPvList(type, id, "2", class_id);

    }

    public void getNoticeUnReadPvList(String type, String id, String class_id) {
        getUnReadPvList(type, id, "3", class_id);
    }

    private void getUnReadPvList(String type, String id, String affairType, String class_id) {
        // Unread and read lists share getPvV5List and differ only in the integer flag: 1 here, 2
        // in getReadPvList.
        mCommunityBaseService.getPvV5List(type, id, affairType, 1, class_id);
    }

    private void getReadPvList(String type, String id, String affairType, String class_id) {
        mCommunityBaseService.getPvV5List(type, id, affairType, 2, class_id);
    }

    public void sendClassAffairGiftV5(String type, String id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        // The V5 gift senders pass sendGift codes "1", "3", "4" and "2" respectively; sendUserGift
        // takes the code from the caller instead.
        mCommunityBaseService.sendGift(type, "1", id, user_id, to_user_id, gift_id, num, tag);
    }

    public void sendNoticeGiftV5(String type, String id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        mCommunityBaseService.sendGift(type, "3", id, user_id, to_user_id, gift_id, num, tag);
    }

    public void sendHomeworkRakingGiftV5(String type, String id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        mCommunityBaseService.sendGift(type, "4", id, user_id, to_user_id, gift_id, num, tag);
    }

    public void sendHomeworkGiftV5(String type, String id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        mCommunityBaseService.sendGift(type, "2", id, user_id, to_user_id, gift_id, num, tag);
    }

    public void getListAds(String type) {
        mAdsBaseService.getAdsList(type);
    }

    /**
     * 获取已经完成作业排行里列表v5
     *
     * @param homeworkId
     * @param page
     * @param limit
     */
    public void getHomeworkRankingDoneList(String type, String homeworkId, int page, int limit) {
        // The role type is derived here rather than passed in. The fourth service argument is
        // fixed to "", and page comes before limit, the reverse of most list methods in this
        // class.
        String roleType = UserModule.getInstance().isTeacher() ? "1" : "2";
        mCommunityBaseService.getHomeworkRankingDoneList(type, roleType, homeworkId, "", page, limit);
    }

    /**
     * 获取未完成作业列表v5
     *
     * @param homeworkId
     */
    public void getHomeworkRankingUnDoneList(String type, String homeworkId) {
        String roleType = UserModule.getInstance().isTeacher() ? "1" : "2";
        // Uses the same teacher/parent role derivation as the done list, but sends no paging
        // values.
        mCommunityBaseService.getHomeworkRankingUnDoneList(type, roleType, homeworkId);
    }

    /**
     * 获取公告待确认列表v5
     *
     * @param noticeId
     */
    public void getNoticeUnConfirmList(String type, String noticeId) {
        String roleType = UserModule.getInstance().isTeacher() ? "1" : "2";
        // Unconfirmed and confirmed lists both derive the role the same way; the fixed third
        // argument is "2" here and "1" in getNoticeConfirmList.
        mCommunityBaseService.getNoticeUnConfirmList(type, roleType, "2", noticeId);
    }

    /**
     * 获取公告已确认列表v5
     *
     * @param noticeId
     */
    public void getNoticeConfirmList(String type, String noticeId) {
        String roleType = UserModule.getInstance().isTeacher() ? "1" : "2";
        mCommunityBaseService.getNoticeConfirmList(type, roleType, "1", noticeId);
    }

    //设置作业为未完成状态v5
    public void setHomeworkUnDone(String type, String userId, String task_id, String student_id) {
        mCommunityBaseService.setHomeworkUnDone(type, userId, task_id, student_id);
    }

    public void getMsgNoticeList(String type, String userId, int page, int limit) {
        String roleType = UserModule.getInstance().isTeacher() ? "1" : "2";
        // Like the ranking list, the parameter order is page then limit, and the role is derived
        // from UserModule.
        mCommunityBaseService.getMsgNoticeList(type, roleType, userId, page, limit);
    }

    //获取公告、作业、动态详情v5
    public void getAffairDetail(String type, String bType, String affairId, String userId, String ClassId) {
        // The caller supplies bType, so a single method covers notice, homework and affair
        // details.
        mCommunityBaseService.getAffairDetail(type, bType, affairId, userId, ClassId);
    }

    //老师提醒作业未完成
    public void teacherRemindHomeWorkUnDeon(String type, String roleType, String userId, String task_id, String student_id) {
        // Here roleType comes from the caller, not from UserModule. The teacher variant fills the
        // student slot and passes "" for the child slot; the parent variant below does the
        // reverse.
        mCommunityBaseService.getWorkUnfinishedRemind(type, roleType, userId, task_id, student_id, "");
    }

    //家长提醒作业未完成
    public void parentRemindHomeWorkUnDeon(String type, String roleType, String userId, String task_id, String child_id) {
        // Passes "" where the teacher variant puts the student id, and puts the child id in the
        // last slot.
        mCommunityBaseService.getWorkUnfinishedRemind(type, roleType, userId, task_id, "", child_id);
    }

    //老师提醒公告未确认
    public void teacherRemindNoticeUnConfirm(String type, String roleType, String userId, String notice_id, String student_id) {
        // Same slot pattern as the homework reminders: the student id goes in the fifth slot and
        // "" in the child slot.
        mCommunityBaseService.getNoticeUnfinishedRemind(type, roleType, userId, notice_id, student_id, "");
    }

    //家长提醒公告未确认
    public void parentRemindNoticeUnConfirm(String type, String roleType, String userId, String notice_id, String child_id) {
        // The parent notice reminder leaves the student slot empty and fills the child slot.
        mCommunityBaseService.getNoticeUnfinishedRemind(type, roleType, userId, notice_id, "", child_id);
    }

    //获取用户孩子列表
    public void getUserChildList(String type, String userId, String class_id) {
        mChildBaseService.getUserChildList(type, userId, class_id);
    }

    //家长作业确认
    public void parentTaskAssignmentConfirm(String type, String task_id, String remarks, String images, String user_id, String sounds) {
        // Both this method and the edit call below send remarks, images and sounds, so the same
        // media set can be attached either way.
        mClassAffairBaseService.parentTaskAssignmentConfirm(type, task_id, remarks, images, user_id, sounds);
    }

    //编辑光荣榜
    public void editBillboardList(String type, String id, String remarks, String images, String user_id, String sounds) {
        mClassAffairBaseService.editBillboardList(type, id, remarks, images, user_id, sounds);
    }

    //删除光荣榜
    public void deleteBillboardList(String type, String id, String user_id) {
        mClassAffairBaseService.deleteBillboardList(type, id, user_id);
    }

    //添加公告确认
    public void addNoticeConfirmData(String type, String userId, String class_id, String notice_id) {
        mClassBaseService.addNoticeConfirmData(type, userId, class_id, notice_id);
    }

    //删除动态
    public void newDynamicDelete(String type, String mType, String work_id, String create_by) {
        // mType is passed straight through; unlike the older deletes, the kind is chosen by the
        // caller.
        mCommunityBaseService.newDynamicDelete(type, mType, work_id, create_by);
    }

    //获取动态的礼物列表
    public void getGiftList(String type, String id, String giftType) {
        mCommunityBaseService.getDynamicGiftList(type, id, giftType);
    }

    //获取动态评论
    public void getCommentList(String type, String id, String mType, int limit, int page) {
        // Note the order: the id comes before mType here, while deleteUserComment takes mType
        // last.
        mCommunityBaseService.getCommentList(type, id, mType, limit, page);
    }

    //发评论
    public void createComment(String type, String parentId, String mType, String content, String userId, String userName, String userIcon,
                              String toUserId, String toUserName, String b_type) {
        // b_type is passed last and separately from mType, so the service receives two kind
        // values.
        mCommunityBaseService.createComment(type, parentId, mType, content, userId, userName, userIcon, toUserId, toUserName, b_type);
    }

    //删除评论
    public void deleteUserComment(String type, String id, String userId, String mType) {
        mCommunityBaseService.deleteUserComment(type, id, userId, mType);
    }

    //获取系统礼物及其标签
    public void getSystemGiftAndTags(String type) {
        mCommunityBaseService.getSystemGiftAndTags(type);
    }

    //获取用户资产
    public void getUserAssets(String type, String user_id) {
        mAccountBaseService.getUserAssets(type, user_id);
    }

    //赠送礼物
    public void sendUserGift(String type, String mType, String id, String user_id, String to_user_id, String gift_id, String num, String tag) {
        // The same sendGift as the V5 senders, but the code comes from the caller's mType.
        mCommunityBaseService.sendGift(type, mType, id, user_id, to_user_id, gift_id, num, tag);
    }

    //家长获取成绩列表
    public void getParentScoreList(String type, String user_id, int limit, int page) {
        // The parent and teacher score lists take the same arguments and differ only in which
        // service method receives them.
        mExamsBaseService.getParentScoreList(type, user_id, limit, page);
    }

    //老师获取成绩列表
    public void getTeacherScoreList(String type, String user_id, int limit, int page) {
        mExamsBaseService.getTeacherScoreList(type, user_id, limit, page);
    }
}
