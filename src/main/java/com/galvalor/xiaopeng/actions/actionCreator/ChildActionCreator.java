/*
 * Routes child-related operations to service objects. Every public method forwards its arguments,
 * led by the operation type string, to one of four services. All four are built over the
 * dispatcher that the constructor hands to the parent class. No method returns a value or keeps
 * state of its own: the services are created once per instance in field initializers and reused
 * for every call. Most calls go to the child service, while icon lists, user details, and
 * red-packet or base-data requests go to the system, user and account services.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.actions.baseService.ChildBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class ChildActionCreator extends ActionsCreatorFactory {
    /**
     * The dispatcher goes straight to the parent constructor. The service fields below read
     * mDispatcher, and Java runs field initializers only after super(dispatcher) returns, so they
     * see whatever the parent constructor left there.
     */
    public ChildActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * All four services are final and built on the same mDispatcher, so one instance of each
     * serves every call made through this creator for its whole life.
     */
    private final ChildBaseService mChildBaseService = new ChildBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);

    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);
    private final AccountBaseService mAccountService = new AccountBaseService(mDispatcher);

    public void getChildList(String type, String create_by) {
        // Plain pass-through: type and create_by reach the child service unchanged. Every method
        // in this class follows the same pattern with no checks, so null or empty strings arrive
        // at the service as given.
        mChildBaseService.getChildList(type, create_by);
    }

    public void studentListViaClassCode(String type, String code) {
        mChildBaseService.getStudentListViaCodeV5(type, code);
    }

    /**
     * --v5-- 查询家长与老师关联班级下的孩子列表
     */
    public void getChildListViaParentCodeV5(String type, String code) {
        mChildBaseService.getChildListViaParentCodeV5(type, code);
    }

    /**
     * --v5-- 家庭群用场景获取老师学生列表
     *
     * @param type 操作类型
     * @param code
     */
    public void getStudentListForChildV5(String type, String code) {
        mChildBaseService.getStudentListForChildV5(type, code);
    }

    /**
     * 添加孩子
     *
     * @param type       操作类型
     * @param code       班级邀请码
     * @param create_by  Parent 家长 ID
     * @param family_role String 父母角色，岳父；岳母；爸爸；妈妈
     * @param icon_home  String 家庭图标 icon key
     * @param name_home  String 家庭昵称
     */
    @Deprecated
    public void addChildViaCode(String type, String code, String create_by, String family_role, String icon_home, String name_home) {
        // All six arguments are forwarded in declaration order. Since every one is a String, a
        // swapped pair such as icon_home and name_home would still compile and reach the service
        // unnoticed.
        mChildBaseService.createViaCode(type, code, create_by, family_role, icon_home, name_home);
    }

    /**
     * 获取绑定的孩子
     *
     */
    public void getChildSimpleList(String type, String user_id) {
        // The public name says simple list, but the call asks the child service for the parent's
        // child list keyed by user_id.
        mChildBaseService.getParentChildList(type, user_id);
    }

    /**
     * -v5- 绑定的孩子列表
     *
     * @param user_id 家长user_id
     */
    public void getChildListV5(String type, String user_id) {
        mChildBaseService.getChildListV5(type, user_id);
    }

    public void updateChild(String type, String child_id, String name_home, String icon_home, String relative) {
        // relative is sent in the slot after icon_home. All five parameters are Strings, so
        // matching the service's argument order is the only guard against mixing them up.
        mChildBaseService.update(type, child_id, name_home, icon_home, relative);
    }

    public void deleteChild(String type, String child_id, String user_id) {
        mChildBaseService.delete(type, child_id, user_id);
    }

    public void getChildIconList(String type) {
        // Both icon lists use the same system-service call with the same third argument 60. They
        // differ only in the category string: ICON_AVATAR here, ICON_CLASS in the next method.
        mSystemBaseService.getIconList(type, "ICON_AVATAR", 60);
    }

    public void getClassIconList(String type) {
        // ClassActionCreator.getClassIconList calls the two-argument getIconList for this same
        // category, so the two creators make different requests for class icons.
        mSystemBaseService.getIconList(type, "ICON_CLASS", 60);
    }

    public void getChildConversationList(String type, String user_id) {
        mChildBaseService.getChildConversationList(type, user_id);
    }

    public void getChildSubscribeList(String type, String user_id) {
        mChildBaseService.getChildSubscribeList(type, user_id);
    }

    public void checkChildBind(String type, String user_id, String student_id, String child_name) {
        mChildBaseService.checkChildBind(type, user_id, student_id, child_name);
    }


    public void addChildForInviteCodeByJoinChildGroup(String type, String user_id, String name_home, String icon_home,
                                                      String family_role, String student_id, String child_prdfix) {
        // Fills in the fixed bType "3" and an empty child_id, so joining through a child group
        // never carries an existing child id. Any other bType would need another public wrapper
        // around the private helper.
        addChildForInviteCode(type, "3", user_id, name_home, icon_home, family_role,
                student_id, "", child_prdfix);
    }

    /**
     * Private helper whose only caller is addChildForInviteCodeByJoinChildGroup. It adds bType and
     * child_id to the public signature and forwards all nine arguments in the same order.
     */
    private void addChildForInviteCode(String type, String bType, String user_id, String name_home, String icon_home,
                                       String family_role, String student_id, String child_id, String child_prdfix) {
        mChildBaseService.addChildForInviteCode(type, bType, user_id, name_home, icon_home, family_role,
                student_id, child_id, child_prdfix);
    }


    // ============================================================================================
    // =================获取家长相关宝贝列表=========================================================
    // ============================================================================================


    /**
     * 通过家长id获取家庭群群组列表（相关宝贝列表）
     */
    public void getChildClassList(String type, String userId) {
        // Calls the same child-service method as getChildListV5 with the same two arguments, so
        // these two public methods produce identical requests.
        mChildBaseService.getChildListV5(type, userId);
    }


    // ============================================================================================
    // ============================= 新增宝贝 =====================================================
    // ============================================================================================

    /**
     * 获取学生名下绑定的所有的家长列表
     */
    public void getStudentListForChild(String type, String code) {
        mChildBaseService.getStudentListForChild(type, code);
    }

    /**
     * 新增孩子
     *
     * @param type        操作类型
     * @param userID      家长用户id
     * @param studentId   孩子（学生ID）
     * @param nameHome    家庭昵称
     * @param familyRole  父母角色
     */
    public void newAddChildForInviteCode(String type, String userID, String studentId,
                                         String nameHome, String familyRole) {
        // Unlike addChildViaCode, no class code or icon is sent; only user, student, home nickname
        // and family role go to the service.
        mChildBaseService.newAddChildForInviteCode(type, userID, studentId, nameHome, familyRole);
    }


    // ============================================================================================
    // ============================= 孩子关联 ======================================================
    // ============================================================================================

    /**
     * 另一个孩子绑定老师（绑定模式）
     */
    public void noMateChildBind(String type, String userID, String studentId, String childId, String familyRole) {
        // Sends both studentId and childId, whereas createChildParentNexus below binds with
        // studentId alone.
        mChildBaseService.noMateChildBind(type, userID, studentId, childId, familyRole);
    }

    /**
     * 绑定学生（绑定模式）(这里是指家长端绑定学生)
     */
    public void createChildParentNexus(String type, String userID, String studentId, String familyRole) {
        mChildBaseService.createChildParentNexus(type, userID, studentId, familyRole);
    }


    // ============================================================================================
    // ============================= 加入家庭成员群 ================================================
    // ============================================================================================

    /**
     * 添加家长【加入家庭群组并从其他家庭群组中删除】
     */
    public void joinParentGroup(String type, String userID, String studentId, String familyRole) {
        mChildBaseService.joinParentGroup(type, userID, studentId, familyRole);
    }

    /**
     * 家长通过关联码加入到家庭群【加入家庭群组并从其他家庭群组中删除】
     */
    public void childPrdfixByJoinGroup(String type, String childPrdfix, String userID, String familyRole) {
        // Takes the association code before the user id, the reverse of joinParentGroup's
        // parameter order, so callers switching between the two must reorder arguments.
        mChildBaseService.childPrdfixByJoinGroup(type, childPrdfix, userID, familyRole);
    }

    /**
     * 家长退出家庭群
     */
    public void quitChildFamilyGroup(String type, String userID, String ChildId) {
        mChildBaseService.quitChildFamilyGroup(type, userID, ChildId);
    }


    // ============================================================================================
    // ============================= 绑定孩子 ========================================================
    // ============================================================================================

    /**
     * 绑定孩子
     */
    public void bindTheChild(String type, String userID, String studentId) {
        mChildBaseService.bindTheChild(type, userID, studentId);
    }


    /**
     * 校正绑定孩子
     */
    public void corrBindChild(String type, String userID, String studentId, String mType, String ChildId) {
        // Extends bindTheChild's arguments with mType and ChildId. mType here is a String, unlike
        // the int mType taken by activityFeedback.
        mChildBaseService.corrBindChild(type, userID, studentId, mType, ChildId);
    }


    /**
     * 家长自己删除孩子
     */
    public void parentDeleteChild(String type, String userID, String ChildId) {
        mChildBaseService.parentDeleteChild(type, userID, ChildId);
    }


    /**
     * 查询用户基本信息
     *
     * @param type
     * @param user_id
     */
    public void getUserDetailV5(String type, String user_id) {
        // Goes to the user service rather than the child service; ClassActionCreator exposes the
        // same call with the same arguments.
        mUserBaseService.getUserDetailV5(type, user_id);
    }

    /**
     * 获取订阅广告列表
     */
    public void getSubscribeAdvertyList(String type) {
        mChildBaseService.getSubscribeAdvertyList(type);
    }


    /**
     * 请求基础数据 红包数据、积分数据
     *
     * @param type
     * @param user_id
     */
    public void getUserBaseData(String type, String user_id, String roleId) {
        // The base-data, red-packet and feedback requests all go to the account service, with
        // roleId passed as a String without conversion.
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
}
