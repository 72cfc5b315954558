/*
 * Routes finished network actions to the result helpers inherited from BaseStore, keyed by the
 * exact action type string; the actions arrive on an Otto bus through the @Subscribe onAction.
 * List-returning types go to emitGetData with isList true, single-object types go to it with
 * isList false, and types whose payload is not needed go to handHttpResult. The three upload types
 * are handed to a FileBaseStore built in the constructor with the same dispatcher. Any type not
 * listed falls to default and is ignored. getInstance keeps one shared instance, and the
 * isRegister flag is only stored and read through its accessor pair.
 */
package com.galvalor.xiaopeng.stores;

import com.galvalor.xiaopeng.fluxCore.Action;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.stores.system.FileBaseStore;
import com.squareup.otto.Subscribe;

public class DispatcherStore extends BaseStore{
    /**
     * Created lazily by getInstance; the public constructor still lets other code build separate
     * instances that bypass it.
     */
    private static DispatcherStore sInstance;
    /**
     * One per DispatcherStore, built from the inherited mDispatcher, so upload events share this
     * store's dispatcher.
     */
    private final FileBaseStore mFileBaseStore;
    /**
     * Defaults to false; only setRegister changes it, and within this class only isRegister()
     * reads it.
     */
    private boolean isRegister;

    /**
     * Java runs super first, and the FileBaseStore is then handed the inherited mDispatcher field
     * rather than the parameter itself.
     */
    public DispatcherStore(Dispatcher dispatcher) {
        super(dispatcher);
        mFileBaseStore = new FileBaseStore(mDispatcher);
    }
    /**
     * synchronized so two threads cannot both see null and build two instances. The dispatcher
     * argument is used only on the first call: getInstance(a) followed by getInstance(b) returns
     * the store built with a both times.
     */
    public static synchronized DispatcherStore getInstance(Dispatcher dispatcher){
        if(sInstance== null){
            sInstance = new DispatcherStore(dispatcher);
        }
        return sInstance;
    }

    /**
     * Reports the flag last set through setRegister; it does not itself register or unregister
     * anything with a bus.
     */
    public boolean isRegister() {
        return isRegister;
    }

    /**
     * Otto calls this for each Action posted on a bus this instance is registered with, so it must
     * stay public with a single parameter. The action type must be non-null, because a Java switch
     * on a null String throws NullPointerException.
     */
    @Subscribe
    @Override
    public void onAction(Action action) {
        // 按 action 类型分发网络请求结果
        String type = action.getType();
        // A String switch matches with equals, so a case fires only when the action type is
        // identical character for character, including case and whitespace. Java rejects duplicate
        // labels, so a type can sit in only one group. Moving a type between groups changes how
        // its payload reaches subscribers, for example from a list to the raw object or to a fixed
        // message.
        switch (type) {
            // 返回列表数据
            case "ChildListHandler_get_child_list":
            // Each type in this list group must carry a List payload or none at all: null becomes
            // an empty list in getResultDataList, and any other non-List object fails the cast
            // there.
            case "ChildAddHandler_add_child_via_new_code":
            case "ChildEditHandler_get_child_icon_list":
            case "ChildEditHandler_get_child_list":
            case "PhotoEditHandler_get_child_photo_list":
            case "ClassAffairListHandler_get_classAffair_list_via_parent":
            case "ClassAffairListHandler_get_class_affair_list":
            case "CommunityListHandler_get_community_list":
            case "CommunityDetailHandler_get_community_comment_list":
            case "CommunityDetailHandler_get_homework_comment_list":
            case "CommunityDetailHandler_get_notice_comment_list":
            case "CommunityDetailHandler_get_community_gift_list":
            case "CommunityDetailHandler_get_notice_gift_list":
            case "CommunityDetailHandler_get_homework_gift_list":
            case "ParentTeacherListHandler_get_conversation_list":
            case "GroupSettingHandler_get_group_members ":
            case "ClassesListHandler_get_class_list":
            case "ClassesListHandler_get_demo_class_list":
            case "StudentSelectHandler_get_student_list":
            case "GroupCreateEditHandler_get_group_icon_list ":
            case "GroupCreateEditHandler_get_student_list":
            case "IntroduceHandler_get_list":
            case "LikeAndCheckListHandler_get_classAffair_check_list":
            case "LikeAndCheckListHandler_get_classAffair_like_list":
            case "BehaveCreateEditHandler_get_icon_list":
            case "ClassAddViaIDHandler_get_subject_list_via_code":
            case "SubjectSelectHandler_get_subject_icon_list":
            case "SubjectSelectHandler_get_system_subject_list":
            case "SubjectSelectHandler_get_class_subject_list":
            case "HomeworkListHandler_get_homework_list":
            case "HomeworkListHandler_get_user_child_list":
            case "NoticeListHandler_get_user_child_list":
            case "ExamsListHandler_get_teacher_exams_list":
            case "ExamsListHandler_get_parent_exams_list":
            case "HonorListHandler_get_parent_honour_list":
            case "HonorListHandler_get_teacher_honour_list":
            case "ClassCreateEditHandler_get_class_subject_list":
            case "ClassCreateEditHandler_get_teacher_list":
            case "ClassCreateEditHandler_get_icon_list":
            case "ClassroomGroupListHandler_get_class_group_list":
            case "StudentEditHandler_get_icon_list":
            case "StudentManagerHandler_get_student_list":
            case "StudentAddHandler_get_student_list":
            case "StudentAddHandler_get_student_icon_list":
            case "SystemHandler_get_system_info_list":
            case "InviteParentHandler_get_invite_list":
            case "DiscoverListHandler_get_discover_list":
            case "AttendanceSelectHandler_get_student_attendance_list":
            case "StudentAttendanceHandler_get_student_attendance_list":
            case "AccountGoldHandler_get_account_gold_list":
            case "AccountGoldHandler_get_community_received_gift_list":
            case "AccountGoldHandler_get_homework_received_gift_list":
            case "GoodsListHandler_get_goods_list":
            case "GoodsListHandler_get_can_exchanged_goods_list":
            case "ContactUserHandler_get_contact_user_class_list":
            case "ContactUserHandler_get_contact_user_teacher_list":
            case "ContactUserHandler_get_contact_user_parent_list":
            case "NoticeListHandler_get_notice_list":
            case "InviteTeacherV5Handler_get_invite_teacher_list":
            case "InviteTeacherV5Handler_get_invite_teacher_sleep_list":
            case "PvListHandler_get_notice_class_list":
            case "ChildMainHandler_get_child_list":
            case "MsgNoticeListHandler_get_msg_notice_list":
            case "ClassroomHandler_get_behave_list":
            case "BehaveReportHandler_get_child_report_sup_subscribe_list":
            case "ReprotSubscribeDetailsHandler_get_child_report_sup_subscribe_list":
            case "ReprotSubscribeDetailsHandler_get_child_purchased_subscribe_list":
            case "ReprotSubscribeDetailsHandler_get_child_not_purchased_subscribe_list":
            case "PersonalHandler_get_child_subscribe_status_list":
            case "DevelopmentDetailsHandler_get_gift_list":
            case "DevelopmentDetailsHandler_get_comment_list":
            case "SelectSchoolHandler_get_province_and_city_list":
            case "TeacherVipHandler_get_member_ship_price":
            case "BuySchoolCoinHandler_get_school_coin_price":
            case "ContactUserHandler_get_parent_mail_list":
            case "BehaveReportHandler_get_subscribe_ad_list":
            case "AddressManageHandler_get_address_list":
            case "GoodsListHandler_get_def_address":
            case "GoodsListHandler_get_exchange_list":
            case "StudentSubscribeHandler_get_student_subscribe_list":
            case "GroupMemberSelectHandler_get_group_member_list":
            case "ParentClassroomHandler_get_more_article":
            case "ClassMainHandler_get_school_class_data":
            case "TeacherScoreRankingHandler_get_school_ranking":
                // With isList true, code 0 and a null payload emit success with an empty
                // ArrayList, and code 0 with a three-element list emits that list. Any other code
                // emits failure with the message as payload. Each break keeps a group from falling
                // through into the next handler.
                emitGetData(action, true);
                break;
            // 返回单个对象数据
            case "LoginHandler_login":
            // Types in this group up to the emitGetData call below keep their payload exactly as
            // the server result holds it, whether object, list or null. No empty fallback is
            // applied, because emitGetData reads getData directly when isList is false.
            case "LoginHandler_login_qq":
            case "LoginHandler_login_wechat":
            case "SystemHandler_get_version":
            case "PersonalHandler_get_user_detail":
            case "PersonalHandler_get_user_account":
            case "BehaveCreateEditHandler_get_behave":
            case "BehaviorListHandler_get_list_behave":
            case "BehaviorListHandler_get_list_behave_select":
            case "ClassroomStudentListHandler_reset_student_score":
            case "ClassroomStudentListHandler_record_student_score":
            case "ClassroomStudentListHandler_reward_student_score":
            case "ClassroomGroupListHandler_reward_group_student_score":
            case "ClassroomGroupListHandler_record_group_student_score":
            case "ClassroomGroupListHandler_reward_group_score":
            case "ClassroomStudentListHandler_record_class_score":
            case "ClassroomStudentListHandler_get_student_list_attendance":
            case "ClassroomStudentListHandler_get_student_new_list_":
            case "ClassroomGroupListHandler_record_group_score":
            case "ClassroomGroupListHandler_reset_group_score":
            case "ClassroomGroupListHandler_delete_group":
            case "ClassroomGroupListHandler_record_multi_group_score":
            case "ClassroomStudentListHandler_record_multi_student_score":
            case "BehaveReportHandler_student_attendance_report":
            case "BehaveReportHandler_class_attendance_report":
            case "BehaveReportHandler_get_class_report":
            case "BehaveReportHandler_get_child_report":
            case "BehaveReportHandler_class_attendance_report_delete":
            case "BehaveReportHandler_class_attendance_report_send_comment":
            case "AttendanceSelectHandler_get_student_list_attendance":
            case "RegisterOrForgetPwdHandler_bind_mobile":
            case "RegisterOrForgetPwdHandler_check_mobile_weChat_data":
            case "DiscoverListHandler_send_comment":
            case "DiscoverListHandler_comment_reply":
            case "NoticeListHandler_send_comment":
            case "NoticeListHandler_comment_reply":
            case "ClassAffairListHandler_comment":
            case "ClassAffairListHandler_comment_reply":
            case "HomeworkListHandler_comment":
            case "HomeworkListHandler_comment_reply":
            case "StudentEditHandler_delete":
            case "ClassCreateEditHandler_create_class":
            // Upload-token requests take the single-object route, so the token arrives as an
            // ordinary success payload; the uploads themselves go to FileBaseStore at the end of
            // the switch.
            case "QiNiuUploadHandler_get_qiniu_token":
            case "QiNiuCompressUploadFileHandler_get_qiniu_token":
            // Order-creation results are forwarded unchanged as the event payload, so subscribers
            // receive whatever object the server result held.
            case "PaySelectorHandler_order_create":
            case "PaySelectorHandler_gold_charge":
            case "AccountGoldHandler_get_account_detail":
            case "IncomeHandler_get_income_gold":
            case "IncomeHandler_get_income_money":
            case "GoodsListHandler_get_account_detail":
            case "CommunityListHandler_get_account_detail":
            case "NoticeListHandler_get_account_detail":
            case "CommunityDetailHandler_get_account_detail":
            case "DiscoverListHandler_get_account_detail":
            case "HomeworkListHandler_get_account_detail":
            case "HomeworkRankingDoneListHandler_get_account_detail":
            case "CommunityDetailHandler_send_community_comment":
            case "CommunityDetailHandler_send_homework_comment":
            case "CommunityDetailHandler_send_notice_comment":
            case "TaskListHandler_get_list_task":
            case "TaskListHandler_get_task_daily_list":
            case "TaskListHandler_get_task_basic_list":
            case "CommunityListHandler_get_system_list_gift":
            case "DiscoverListHandler_get_system_list_gift":
            case "CommunityDetailHandler_get_system_list_gift":
            case "HomeworkListHandler_get_system_list_gift":
            case "NoticeListHandler_get_system_list_gift":
            case "HomeworkRankingDoneListHandler_get_system_list_gift":
            case "SystemHandler_refresh_user_token":
            case "SystemHandler_get_user_is_bind_phone":
            case "ClassesListHandler_get_list_ads":
            case "DiscoverListHandler_get_list_ads":
            case "ClassHomeHandler_get_list_class":
            case "SettingHandler_get_user_detail":
            case "ChildMainHandler_get_user_detail":
            case "ClassHomeHandler_check_class_home_data":
            case "ClassContactsHandler_get_unread_msg":
            case "InviteTeacherV5Handler_get_invite_teacher_code":
            case "RegisterOrForgetPwdHandler_v5_register":
            case "PvListHandler_get_classAffair_read_pv":
            case "PvListHandler_get_homework_read_pv":
            case "PvListHandler_get_notice_read_pv":
            case "PvListHandler_get_classAffair_unRead_pv":
            case "PvListHandler_get_homework_unRead_pv":
            case "PvListHandler_get_notice_unRead_pv":
            case "SubscribeHandler_get_child_list_subscribe":
            case "StudentAddHandler_create_student":
            case "ClassMainHandler_get_class_school":
            case "HomeworkRankingDoneListHandler_get_homework_list_ranking":
            case "HomeworkRankingDoneListHandler_get_homework_undone_list_ranking":
            case "NoticeConfirmHandler_get_notice_list_confirm":
            case "NoticeConfirmHandler_get_notice_list_un_confirm":
            case "CommunityDetailHandler_get_affair_detail":
            case "ChildAddHandler_add_child_via_xp_code":
            case "ScannerQRHandler_scanner_get_child":
            case "ChildEditHandler_new_create_child":
            case "ChildEditHandler_join_by_parent":
            case "ChildEditHandler_join_by_teacher":
            case "ChildEditHandler_bind_child_via_code":
            case "ChildEditHandler_bind_no_mate_child_via_code":
            case "ParentParSelectHandler_get_wechat_pay_order":
            case "ParentParSelectHandler_get_zhifubao_pay_order":
            case "ReprotSubscribeDetailsHandler_get_child_subscribe_expire_class":
            case "GroupCreateEditHandler_create_group ":
            case "GroupMemberSelectHandler_create_group":
            case "SubjectSelectHandler_join_class_via_code":
            case "DevelopmentDetailsHandler_get_affair_detail":
            case "DevelopmentDetailsHandler_send_comment":
            case "DevelopmentDetailsHandler_send_reply":
            case "DevelopmentDetailsHandler_get_system_gift_list":
            case "DevelopmentDetailsHandler_get_user_account":
            case "SelectSchoolHandler_get_create_new_school":
            case "TeacherVipParSelectHandler_get_vip_wechat_order":
            case "TeacherVipParSelectHandler_get_vip_zhifubao_order":
            case "SchoolCoinParSelectHandler_get_school_coin_wechat_order":
            case "SchoolCoinParSelectHandler_get_school_coin_zhifubao_order":
            // Although its name mentions a list, this type is in the single-object group, so its
            // payload is forwarded as is and is not replaced by an empty list when null.
            case "StudentBindHandler_get_student_bind_list":
            case "BindPhoneHandler_check_mobile_wechat+_data":
            case "BindPhoneHandler_get_bind_phone":
            case "ChildAddHandler_bind_the_child":
            case "ChildAddHandler_corr_bind_child":
            case "PersonalHandler_get_check_user_base_data":
            case "ClassMainHandler_get_check_user_base_data":
            case "ChildMainHandler_get_check_user_base_data":
            case "GoodsListHandler_get_my_money_num":
            case "ClassroomGroupListHandler_get_class_group_list_new":
            case "ClassroomGroupListHandler_add_group_scheme_name":
            case "TeacherUseReportHandler_get_exp_report":
                // Example: code 0 with a user object emits success carrying that object, and code
                // 0 with null data emits success carrying null. An action with no data entry at
                // all is handled through the fallback result from getHttpDefaultData.
                emitGetData(action, false);
                break;
            // 只关心成功或失败
            case "ChildAddHandler_add_child_via_code_code":
            // Types from here to the handHttpResult call report only success or failure. Whatever
            // data the server returned is discarded, and on success the event payload is the fixed
            // message string from handHttpResult.
            case "ChildEditHandler_join_create_child":
            case "ChildEditHandler_delete_child":
            case "ChildEditHandler_update_child":
            case "ClassesListHandler_logout_class":
            case "GroupCreateEditHandler_update_group ":
            case "GroupMemberSelectHandler_update_group ":
            case "GroupEditorHandler_update_group ":
            case "GroupCreateEditHandler_delete_group ":
            case "GroupEditorHandler_delete_group ":
            case "ClassAffairCreateHandler_create_affair":
            case "BehaveCreateEditHandler_behave_create":
            case "BehaveCreateEditHandler_behave_update":
            case "BehaveCreateEditHandler_behave_delete":
            case "BehaveCreateEditHandler_behave_order_by":
            case "BehaviorListHandler_behave_order_by":
            case "SubjectSelectHandler_create_subject":
            case "ClassAffairListHandler_delete_like":
            case "DiscoverListHandler_delete_like":
            case "ClassAffairListHandler_delete_class_affair":
            case "DiscoverListHandler_delete_class_affair":
            case "HomeworkListHandler_create_check":
            case "HomeworkEditHadler_task_homework_confirm":
            case "FamilyContactHandler_quit_child_family_group":
            case "HomeworkEditHadler_task_homework_edit":
            case "HomeworkRankingDoneListHandler_task_homework_delete":
            case "HomeworkListHandler_delete_homework":
            case "DiscoverListHandler_delete_community":
            case "NoticeListHandler_delete_notice":
            case "CommunityListHandler_delete_community":
            case "HomeworkCreateHandler_create_homework":
            case "NoticeCreateHandler_create_notice":
            case "ClassCreateEditHandler_update_class":
            case "ClassCreateEditHandler_delete_subject_teacher":
            case "AttendanceSelectHandler_update_attendance":
            case "StudentAttendanceHandler_update_attendance":
            case "StudentEditHandler_update":
            case "ChooseRoleHandler_choose_role":
            case "SettingHandler_update_username":
            case "SettingHandler_update_birthday":
            case "SettingHandler_update_school":
            case "SettingHandler_update_gender":
            case "SettingHandler_update_photo":
            case "SettingHandler_logout":
            case "PersonalHandler_update_role":
            case "PersonalBasicInfoHandler_update_user_gender":
            case "PersonalBasicInfoHandler_update_user_username":
            case "PersonalBasicInfoHandler_update_user_photo":
            case "RegisterOrForgetPwdHandler_reset_password":
            case "ChooseRoleHandler_verify_introduce":
            case "PersonalHandler_verify_introduce":
            case "GeTuiHandler_initCid":
            case "ClassAffairListHandler_delete_comment":
            case "NoticeListHandler_delete_comment":
            case "DiscoverListHandler_delete_comment":
            case "HomeworkListHandler_delete_comment":
            case "QRLoginHandler_qr_scanner_login":
            case "CommunityListHandler_send_gift":
            case "NoticeListHandler_send_gift":
            case "CommunityDetailHandler_send_gift":
            case "DiscoverListHandler_send_gift":
            case "HomeworkListHandler_send_gift":
            case "AccountGoldHandler_change_flower":
            case "PersonalHandler_get_user_check_in":
            case "CommunityDetailHandler_set_homework_Pv":
            case "CommunityDetailHandler_set_notice_Pv":
            case "CommunityDetailHandler_set_community_Pv":
            case "DiscoverListHandler_set_community_Pv":
            case "NoticeListHandler_set_notice_Pv":
            case "NoticeListHandler_add_Notice_confirm_data":
            case "CommunityListHandler_set_community_Pv":
            case "HomeworkListHandler_set_homework_Pv":
            case "CommunityDetailHandler_delete_community":
            case "CommunityDetailHandler_delete_homework":
            case "CommunityDetailHandler_delete_notice":
            case "ClassroomStudentListHandler_new_reward_student_score":
            case "ClassroomGroupListHandler_new_reward_group_score":
            case "ClassroomGroupListHandler_new_reward_group_student_score":
            case "ClassHomeHandler_obtain_redPacket":
            case "ClassSettingHandler_update_name":
            case "ClassSettingHandler_update_photo":
            case "ClassSettingHandler_update_grade":
            case "ClassSettingHandler_update_school":
            case "ClassSettingHandler_logout":
            case "ClassHomeHandler_logout_class":
            case "CommunityDetailHandler_delete_homework_comment":
            case "CommunityDetailHandler_delete_community_comment":
            case "CommunityDetailHandler_delete_notice_comment":
            case "InviteTeacherV5Handler_awake_teacher":
            case "RegisterOrForgetPwdHandler_get_reset_sms_code":
            case "RegisterOrForgetPwdHandler_get_sms_code":
            case "ClassroomStudentListHandler_add_student_note":
            case "InviteHandler_invite_via_phone":
            case "ShareHandler_share_success":
            case "ChildAddHandler_check_child_bind":
            case "HomeworkRankingDoneListHandler_set_homework_undone":
            case "HomeworkRankingDoneListHandler_remind_homework_undone":
            case "NoticeConfirmHandler_remind_notice_un_confirm":
            case "BehaviorListHandler_behave_add_by_system":
            case "BehaveReportHandler_child_report_sup_status":
            case "DevelopmentDetailsHandler_delete_comment":
            case "DevelopmentDetailsHandler_send_gift":
            case "DevelopmentDetailsHandler_set_Affair_Pv":
            case "StudentBindHandler_remove_bind":
            case "BindPhoneHandler_get_verify_code":
            case "ChildMainHandler_delete_child":
            case "DevelopmentDetailsHandler_notice_confirm":
            case "HomeworkRankingDoneListHandler_send_gift":
            case "HomeworkRankingDoneListHandler_send_un_gift":
            case "SystemHandler_add_jpush_device_id":
            case "SettingHandler_bind_weChat":
            case "PersonalHandler_obtain_ren_packet":
            case "ClassMainHandler_obtain_ren_packet":
            case "ClassMainHandler_activity_feed_back":
            case "ChildMainHandler_activity_feed_back":
            case "AddressEditHandler_add_address":
            case "AddressEditHandler_edit_address":
            case "AddressEditHandler_delete_address":
            case "GoodsListHandler_exchange_place_and_order":
            case "ClassroomGroupListHandler_check_group_student":
            case "ClassroomHandler_edit_group_scheme":
            case "ClassroomHandler_delete_group_scheme":
            case "ClassroomHandler_get_random_student":
                // Example: code 0 emits success with the fixed message as payload and the server
                // message as msg, while code 5 emits failure with the server message in both
                // places. The error code itself is passed along in either case.
                handHttpResult(action);
                break;
            // 七牛上传,单独处理
            case "QiNiuUploadHandler_upload_image":
            // Upload types bypass the HttpResult helpers in this class entirely; FileBaseStore
            // decides how their results are read and emitted.
            case "QiNiuCompressUploadFileHandler_upload_image":
            case "QiNiuCompressUploadFileHandler_upload_audio":
                // Delegated to the FileBaseStore made in the constructor; this store adds no
                // handling before or after the call.
                mFileBaseStore.emitQiNiuUploadImage(action);
                break;
            // Any type whose string does not exactly equal a label above is dropped here and no
            // event is emitted.
            default:
                break;
        }
    }

    /**
     * Plain setter for the flag read by isRegister; it performs no registration itself.
     */
    public void setRegister(boolean b) {
        isRegister = b;

    }
}
