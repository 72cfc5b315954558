package android.databinding;

import android.view.View;

/**
 * Routes layout resource ids and layout tags to the binding classes generated for them.
 * getDataBinder and getLayoutId cover the same set of layouts, and the tag for each is
 * "layout/<name>_0". A layout added to only one of the two lists resolves by id but not by tag, or
 * the reverse.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when layoutId is not one of the
   * layouts below. The view goes straight to the matching bind method together with
   * bindingComponent. Nothing here checks that the view actually came from that layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels must be compile-time constants, so this switch compiles only because the
    // R.layout fields are constant ints. Each label must also be distinct, so no two layouts
    // listed here can share an id.
    switch(layoutId) {
      // Every case pairs a layout constant with the binding class named after it: the layout name
      // in camel case with "Binding" appended, for example activity_about_us to
      // ActivityAboutUsBinding. A new case must keep that pairing. A mismatched pair hands the
      // view to a binding class built for a different layout.
      case com.galvalor.xiaopeng.R.layout.activity_about_us:
        return com.galvalor.xiaopeng.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_affair_creator_v5:
        return com.galvalor.xiaopeng.databinding.ActivityAffairCreatorV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_attendance_recorder:
        return com.galvalor.xiaopeng.databinding.ActivityAttendanceRecorderBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_behavior_list_v5:
        return com.galvalor.xiaopeng.databinding.ActivityBehaviorListV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_behavior_operator:
        return com.galvalor.xiaopeng.databinding.ActivityBehaviorOperatorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_behavior_select_v5:
        return com.galvalor.xiaopeng.databinding.ActivityBehaviorSelectV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_child_edit:
        return com.galvalor.xiaopeng.databinding.ActivityChildEditBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_class_creator_v5:
        return com.galvalor.xiaopeng.databinding.ActivityClassCreatorV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_class_join_via_id:
        return com.galvalor.xiaopeng.databinding.ActivityClassJoinViaIdBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_class_parent_info:
        return com.galvalor.xiaopeng.databinding.ActivityClassParentInfoBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_class_setting:
        return com.galvalor.xiaopeng.databinding.ActivityClassSettingBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_class_teacher_info:
        return com.galvalor.xiaopeng.databinding.ActivityClassTeacherInfoBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_guide_batch_add_student:
        return com.galvalor.xiaopeng.databinding.ActivityGuideBatchAddStudentBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_home:
        return com.galvalor.xiaopeng.databinding.ActivityHomeBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_homework_creator_v5:
        return com.galvalor.xiaopeng.databinding.ActivityHomeworkCreatorV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_homework_ranking_v5:
        return com.galvalor.xiaopeng.databinding.ActivityHomeworkRankingV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_income:
        return com.galvalor.xiaopeng.databinding.ActivityIncomeBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_invite_teacher_v5:
        return com.galvalor.xiaopeng.databinding.ActivityInviteTeacherV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_notice_creator_v5:
        return com.galvalor.xiaopeng.databinding.ActivityNoticeCreatorV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_parent_child_add:
        return com.galvalor.xiaopeng.databinding.ActivityParentChildAddBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_parent_child_exam:
        return com.galvalor.xiaopeng.databinding.ActivityParentChildExamBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_parent_child_selector:
        return com.galvalor.xiaopeng.databinding.ActivityParentChildSelectorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_photo_editor:
        return com.galvalor.xiaopeng.databinding.ActivityPhotoEditorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_pv_list:
        return com.galvalor.xiaopeng.databinding.ActivityPvListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_qr_login:
        return com.galvalor.xiaopeng.databinding.ActivityQrLoginBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_qr_scanner_login_v5:
        return com.galvalor.xiaopeng.databinding.ActivityQrScannerLoginV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_register:
        return com.galvalor.xiaopeng.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_report:
        return com.galvalor.xiaopeng.databinding.ActivityReportBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_report_head_child_attendance:
        return com.galvalor.xiaopeng.databinding.ActivityReportHeadChildAttendanceBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_setting:
        return com.galvalor.xiaopeng.databinding.ActivitySettingBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_shop_exchange:
        return com.galvalor.xiaopeng.databinding.ActivityShopExchangeBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_signin:
        return com.galvalor.xiaopeng.databinding.ActivitySigninBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_student_creator:
        return com.galvalor.xiaopeng.databinding.ActivityStudentCreatorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_student_editor:
        return com.galvalor.xiaopeng.databinding.ActivityStudentEditorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_subject_creator:
        return com.galvalor.xiaopeng.databinding.ActivitySubjectCreatorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_subject_selector:
        return com.galvalor.xiaopeng.databinding.ActivitySubjectSelectorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.activity_task_list:
        return com.galvalor.xiaopeng.databinding.ActivityTaskListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_add_action_photos:
        return com.galvalor.xiaopeng.databinding.DialogAddActionPhotosBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_add_action_score:
        return com.galvalor.xiaopeng.databinding.DialogAddActionScoreBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_bind_account:
        return com.galvalor.xiaopeng.databinding.DialogBindAccountBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_classgroup:
        return com.galvalor.xiaopeng.databinding.DialogClassgroupBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_gift_sender:
        return com.galvalor.xiaopeng.databinding.DialogGiftSenderBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.dialog_login:
        return com.galvalor.xiaopeng.databinding.DialogLoginBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.empty_view:
        return com.galvalor.xiaopeng.databinding.EmptyViewBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_affair:
        return com.galvalor.xiaopeng.databinding.FragmentAffairBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_base_moments_list:
        return com.galvalor.xiaopeng.databinding.FragmentBaseMomentsListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_behavior_editor_data_v5:
        return com.galvalor.xiaopeng.databinding.FragmentBehaviorEditorDataV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_behavior_select_data_v5:
        return com.galvalor.xiaopeng.databinding.FragmentBehaviorSelectDataV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_can_exchanged_goods_list:
        return com.galvalor.xiaopeng.databinding.FragmentCanExchangedGoodsListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_child_main:
        return com.galvalor.xiaopeng.databinding.FragmentChildMainBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_class_contact_user:
        return com.galvalor.xiaopeng.databinding.FragmentClassContactUserBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_class_contacts:
        return com.galvalor.xiaopeng.databinding.FragmentClassContactsBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_class_exams_list:
        return com.galvalor.xiaopeng.databinding.FragmentClassExamsListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_class_honor_list:
        return com.galvalor.xiaopeng.databinding.FragmentClassHonorListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_classroom:
        return com.galvalor.xiaopeng.databinding.FragmentClassroomBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_classroom_group:
        return com.galvalor.xiaopeng.databinding.FragmentClassroomGroupBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_classroom_student:
        return com.galvalor.xiaopeng.databinding.FragmentClassroomStudentBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_contact_user:
        return com.galvalor.xiaopeng.databinding.FragmentContactUserBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_discover_list:
        return com.galvalor.xiaopeng.databinding.FragmentDiscoverListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_drawer_report_v5:
        return com.galvalor.xiaopeng.databinding.FragmentDrawerReportV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_good_list:
        return com.galvalor.xiaopeng.databinding.FragmentGoodListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_homework_ranking_done:
        return com.galvalor.xiaopeng.databinding.FragmentHomeworkRankingDoneBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_homework_ranking_undone:
        return com.galvalor.xiaopeng.databinding.FragmentHomeworkRankingUndoneBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_income_gold:
        return com.galvalor.xiaopeng.databinding.FragmentIncomeGoldBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_income_money:
        return com.galvalor.xiaopeng.databinding.FragmentIncomeMoneyBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_invite_teacher_v5:
        return com.galvalor.xiaopeng.databinding.FragmentInviteTeacherV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_message_notice_list_v5:
        return com.galvalor.xiaopeng.databinding.FragmentMessageNoticeListV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_new_behavior_editor:
        return com.galvalor.xiaopeng.databinding.FragmentNewBehaviorEditorBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_new_behavior_select:
        return com.galvalor.xiaopeng.databinding.FragmentNewBehaviorSelectBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_parent_contact:
        return com.galvalor.xiaopeng.databinding.FragmentParentContactBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_parent_not_purchased:
        return com.galvalor.xiaopeng.databinding.FragmentParentNotPurchasedBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_parent_personal:
        return com.galvalor.xiaopeng.databinding.FragmentParentPersonalBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_parent_purchased:
        return com.galvalor.xiaopeng.databinding.FragmentParentPurchasedBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_personal:
        return com.galvalor.xiaopeng.databinding.FragmentPersonalBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_personal_v5:
        return com.galvalor.xiaopeng.databinding.FragmentPersonalV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_pv_list:
        return com.galvalor.xiaopeng.databinding.FragmentPvListBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_report_v5:
        return com.galvalor.xiaopeng.databinding.FragmentReportV5Binding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_select_school_city:
        return com.galvalor.xiaopeng.databinding.FragmentSelectSchoolCityBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_select_school_map:
        return com.galvalor.xiaopeng.databinding.FragmentSelectSchoolMapBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_select_school_search:
        return com.galvalor.xiaopeng.databinding.FragmentSelectSchoolSearchBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.fragment_task_basic:
        return com.galvalor.xiaopeng.databinding.FragmentTaskBasicBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.include_fragment_classroom_top_layout:
        return com.galvalor.xiaopeng.databinding.IncludeFragmentClassroomTopLayoutBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.include_fragment_inviteparent_list_head:
        return com.galvalor.xiaopeng.databinding.IncludeFragmentInviteparentListHeadBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.include_fragment_personal_content:
        return com.galvalor.xiaopeng.databinding.IncludeFragmentPersonalContentBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.item_empty_view:
        return com.galvalor.xiaopeng.databinding.ItemEmptyViewBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.test_activity_main:
        return com.galvalor.xiaopeng.databinding.TestActivityMainBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.test_content_main:
        return com.galvalor.xiaopeng.databinding.TestContentMainBinding.bind(view, bindingComponent);
      case com.galvalor.xiaopeng.R.layout.view_affair_publish_menu:
        return com.galvalor.xiaopeng.databinding.ViewAffairPublishMenuBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed, including the 0 that getLayoutId returns for an unknown tag.
    // Callers therefore receive null rather than an exception and must handle it.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for every layoutId and every views array,
   * including a null or empty one. No layout in this mapper can be bound from more than one view
   * through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  // Maps a generated layout tag to its layout resource id, or 0 if unknown.
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode() is called, since calling it on null would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Computed once and reused by the switch. The hash is a plain int and can be negative, which
    // is why many case labels below are negative.
    final int code = tag.hashCode();
    // Dispatches on String.hashCode() so that only one string comparison runs per lookup instead
    // of one per known tag. The Java language fixes the hash formula for String, so these
    // constants give the same result on every JVM and Android runtime. Each constant must equal
    // the hashCode of the exact tag text tested in its case. If a layout is renamed or added
    // without recomputing its constant, that tag silently returns 0 instead of failing loudly.
    switch(code) {
      // Case order has no effect on the result, because the switch selects a case by value. New
      // entries can go anywhere, as long as their constant is not already used by another case.
      case -1580559899: {
        // The equals check is required because different strings can share a hash. A tag that
        // lands in this case by collision but differs in any character breaks out and ends at the
        // final return 0. Java rejects duplicate case labels, so two tags with the same hash would
        // have to share one case block with two equals checks.
        if(tag.equals("layout/fragment_personal_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_personal_v5;
        }
        // Breaking out here instead of returning sends every failed match to the single return 0
        // after the switch.
        break;
      }
      case -1466123366: {
        if(tag.equals("layout/activity_qr_scanner_login_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_qr_scanner_login_v5;
        }
        break;
      }
      case -63763323: {
        if(tag.equals("layout/fragment_behavior_select_data_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_behavior_select_data_v5;
        }
        break;
      }
      case -1448519973: {
        if(tag.equals("layout/activity_guide_batch_add_student_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_guide_batch_add_student;
        }
        break;
      }
      case -1406990758: {
        if(tag.equals("layout/activity_attendance_recorder_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_attendance_recorder;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_setting;
        }
        break;
      }
      case -1252535315: {
        if(tag.equals("layout/activity_student_editor_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_student_editor;
        }
        break;
      }
      case -1214059664: {
        if(tag.equals("layout/activity_report_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_report;
        }
        break;
      }
      case 1242469816: {
        if(tag.equals("layout/activity_invite_teacher_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_invite_teacher_v5;
        }
        break;
      }
      case 1920945467: {
        if(tag.equals("layout/fragment_discover_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_discover_list;
        }
        break;
      }
      case 101070866: {
        if(tag.equals("layout/activity_shop_exchange_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_shop_exchange;
        }
        break;
      }
      case -475061666: {
        if(tag.equals("layout/activity_signin_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_signin;
        }
        break;
      }
      case -1939408988: {
        if(tag.equals("layout/fragment_affair_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_affair;
        }
        break;
      }
      case 1946176862: {
        if(tag.equals("layout/activity_task_list_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_task_list;
        }
        break;
      }
      case -1838600042: {
        if(tag.equals("layout/fragment_classroom_student_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_classroom_student;
        }
        break;
      }
      case -694227291: {
        if(tag.equals("layout/activity_income_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_income;
        }
        break;
      }
      case -2018859858: {
        if(tag.equals("layout/activity_student_creator_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_student_creator;
        }
        break;
      }
      case 1026114710: {
        if(tag.equals("layout/activity_photo_editor_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_photo_editor;
        }
        break;
      }
      case 309570338: {
        if(tag.equals("layout/activity_class_parent_info_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_class_parent_info;
        }
        break;
      }
      case 886711253: {
        if(tag.equals("layout/activity_class_creator_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_class_creator_v5;
        }
        break;
      }
      case 1627853283: {
        if(tag.equals("layout/dialog_gift_sender_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_gift_sender;
        }
        break;
      }
      case 1531531933: {
        if(tag.equals("layout/activity_homework_ranking_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_homework_ranking_v5;
        }
        break;
      }
      case 1766961933: {
        if(tag.equals("layout/empty_view_0")) {
          return com.galvalor.xiaopeng.R.layout.empty_view;
        }
        break;
      }
      case -1778552771: {
        if(tag.equals("layout/fragment_income_gold_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_income_gold;
        }
        break;
      }
      case 1533543806: {
        if(tag.equals("layout/include_fragment_personal_content_0")) {
          return com.galvalor.xiaopeng.R.layout.include_fragment_personal_content;
        }
        break;
      }
      case 565795575: {
        if(tag.equals("layout/activity_behavior_operator_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_behavior_operator;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_about_us;
        }
        break;
      }
      case 1666128263: {
        if(tag.equals("layout/activity_qr_login_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_qr_login;
        }
        break;
      }
      case -84474394: {
        if(tag.equals("layout/fragment_parent_contact_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_parent_contact;
        }
        break;
      }
      case 702187751: {
        if(tag.equals("layout/fragment_good_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_good_list;
        }
        break;
      }
      case 1172483530: {
        if(tag.equals("layout/dialog_add_action_score_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_add_action_score;
        }
        break;
      }
      case -2110216289: {
        if(tag.equals("layout/fragment_base_moments_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_base_moments_list;
        }
        break;
      }
      case -755245130: {
        if(tag.equals("layout/fragment_behavior_editor_data_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_behavior_editor_data_v5;
        }
        break;
      }
      case -688468018: {
        if(tag.equals("layout/dialog_bind_account_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_bind_account;
        }
        break;
      }
      case -506479122: {
        if(tag.equals("layout/activity_affair_creator_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_affair_creator_v5;
        }
        break;
      }
      case 1800773851: {
        if(tag.equals("layout/fragment_personal_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_personal;
        }
        break;
      }
      case -1590808415: {
        if(tag.equals("layout/view_affair_publish_menu_0")) {
          return com.galvalor.xiaopeng.R.layout.view_affair_publish_menu;
        }
        break;
      }
      case -185746999: {
        if(tag.equals("layout/activity_child_edit_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_child_edit;
        }
        break;
      }
      case 1273938673: {
        if(tag.equals("layout/fragment_new_behavior_select_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_new_behavior_select;
        }
        break;
      }
      case 423516129: {
        if(tag.equals("layout/fragment_homework_ranking_done_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_homework_ranking_done;
        }
        break;
      }
      case -1832289383: {
        if(tag.equals("layout/include_fragment_inviteparent_list_head_0")) {
          return com.galvalor.xiaopeng.R.layout.include_fragment_inviteparent_list_head;
        }
        break;
      }
      case 1731397061: {
        if(tag.equals("layout/fragment_income_money_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_income_money;
        }
        break;
      }
      case 1765173775: {
        if(tag.equals("layout/activity_class_setting_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_class_setting;
        }
        break;
      }
      case -821574402: {
        if(tag.equals("layout/fragment_pv_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_pv_list;
        }
        break;
      }
      case 1517882862: {
        if(tag.equals("layout/fragment_select_school_city_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_select_school_city;
        }
        break;
      }
      case 1198504139: {
        if(tag.equals("layout/dialog_add_action_photos_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_add_action_photos;
        }
        break;
      }
      case 335050811: {
        if(tag.equals("layout/fragment_select_school_map_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_select_school_map;
        }
        break;
      }
      case 520683583: {
        if(tag.equals("layout/activity_notice_creator_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_notice_creator_v5;
        }
        break;
      }
      case -1800626574: {
        if(tag.equals("layout/test_activity_main_0")) {
          return com.galvalor.xiaopeng.R.layout.test_activity_main;
        }
        break;
      }
      case 371863144: {
        if(tag.equals("layout/dialog_login_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_login;
        }
        break;
      }
      case 290783247: {
        if(tag.equals("layout/fragment_task_basic_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_task_basic;
        }
        break;
      }
      case 1671019578: {
        if(tag.equals("layout/fragment_homework_ranking_undone_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_homework_ranking_undone;
        }
        break;
      }
      case 706421355: {
        if(tag.equals("layout/fragment_select_school_search_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_select_school_search;
        }
        break;
      }
      case 673687655: {
        if(tag.equals("layout/activity_homework_creator_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_homework_creator_v5;
        }
        break;
      }
      case 1676179488: {
        if(tag.equals("layout/activity_class_join_via_id_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_class_join_via_id;
        }
        break;
      }
      case 1762537885: {
        if(tag.equals("layout/activity_parent_child_exam_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_parent_child_exam;
        }
        break;
      }
      case 64037006: {
        if(tag.equals("layout/activity_class_teacher_info_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_class_teacher_info;
        }
        break;
      }
      case -1249647305: {
        if(tag.equals("layout/fragment_drawer_report_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_drawer_report_v5;
        }
        break;
      }
      case 306498197: {
        if(tag.equals("layout/fragment_class_honor_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_class_honor_list;
        }
        break;
      }
      case 1460117413: {
        if(tag.equals("layout/fragment_contact_user_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_contact_user;
        }
        break;
      }
      case 1016594249: {
        if(tag.equals("layout/fragment_parent_purchased_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_parent_purchased;
        }
        break;
      }
      case -1760821974: {
        if(tag.equals("layout/dialog_classgroup_0")) {
          return com.galvalor.xiaopeng.R.layout.dialog_classgroup;
        }
        break;
      }
      case 1280852844: {
        if(tag.equals("layout/fragment_message_notice_list_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_message_notice_list_v5;
        }
        break;
      }
      case 320738895: {
        if(tag.equals("layout/item_empty_view_0")) {
          return com.galvalor.xiaopeng.R.layout.item_empty_view;
        }
        break;
      }
      case -675750955: {
        if(tag.equals("layout/fragment_class_contacts_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_class_contacts;
        }
        break;
      }
      case 1899901693: {
        if(tag.equals("layout/activity_pv_list_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_pv_list;
        }
        break;
      }
      case 315812804: {
        if(tag.equals("layout/include_fragment_classroom_top_layout_0")) {
          return com.galvalor.xiaopeng.R.layout.include_fragment_classroom_top_layout;
        }
        break;
      }
      case 429453661: {
        if(tag.equals("layout/fragment_parent_not_purchased_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_parent_not_purchased;
        }
        break;
      }
      case 576909021: {
        if(tag.equals("layout/activity_parent_child_selector_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_parent_child_selector;
        }
        break;
      }
      case -381290918: {
        if(tag.equals("layout/fragment_classroom_group_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_classroom_group;
        }
        break;
      }
      case 1685215010: {
        if(tag.equals("layout/fragment_new_behavior_editor_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_new_behavior_editor;
        }
        break;
      }
      case -1016178055: {
        if(tag.equals("layout/fragment_invite_teacher_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_invite_teacher_v5;
        }
        break;
      }
      case 1842083215: {
        if(tag.equals("layout/activity_behavior_list_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_behavior_list_v5;
        }
        break;
      }
      case 2044810904: {
        if(tag.equals("layout/test_content_main_0")) {
          return com.galvalor.xiaopeng.R.layout.test_content_main;
        }
        break;
      }
      case 656746126: {
        if(tag.equals("layout/activity_subject_selector_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_subject_selector;
        }
        break;
      }
      case -2079521156: {
        if(tag.equals("layout/fragment_parent_personal_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_parent_personal;
        }
        break;
      }
      case 166844657: {
        if(tag.equals("layout/fragment_report_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_report_v5;
        }
        break;
      }
      case 439938161: {
        if(tag.equals("layout/activity_behavior_select_v5_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_behavior_select_v5;
        }
        break;
      }
      case -817536356: {
        if(tag.equals("layout/activity_report_head_child_attendance_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_report_head_child_attendance;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_home;
        }
        break;
      }
      case -1266401697: {
        if(tag.equals("layout/activity_subject_creator_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_subject_creator;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_register;
        }
        break;
      }
      case 249017227: {
        if(tag.equals("layout/fragment_class_exams_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_class_exams_list;
        }
        break;
      }
      case -890116369: {
        if(tag.equals("layout/fragment_can_exchanged_goods_list_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_can_exchanged_goods_list;
        }
        break;
      }
      case 543903642: {
        if(tag.equals("layout/fragment_classroom_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_classroom;
        }
        break;
      }
      case 643810327: {
        if(tag.equals("layout/fragment_child_main_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_child_main;
        }
        break;
      }
      case 1559932364: {
        if(tag.equals("layout/fragment_class_contact_user_0")) {
          return com.galvalor.xiaopeng.R.layout.fragment_class_contact_user;
        }
        break;
      }
      case -224526107: {
        if(tag.equals("layout/activity_parent_child_add_0")) {
          return com.galvalor.xiaopeng.R.layout.activity_parent_child_add;
        }
        break;
      }
    }
    // Reached for any tag that no case matches. That includes tags without the "layout/" prefix
    // and tags for layouts not listed here. Every string compared above ends in "_0", so a tag
    // such as "layout/activity_home_1" is also unknown and returns 0. Because 0 doubles as the
    // not-found value, no layout id returned above may be 0.
    return 0;
  }

  /**
   * Translates a numeric id back to its name. The id is simply an index into InnerBrLookup.sKeys,
   * so this method and that array must change together.
   */
  String convertBrIdToString(int id) {
    // Valid ids run from 0 to sKeys.length - 1, which is 0 to 4 with the five entries below. A
    // negative id, or one of 5 or more, returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the name stored at that position. The result is non-null for every in-range id as
    // long as no entry in sKeys is null.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested class means the array is created only when sKeys is first read.
   * Java initializes a nested class only on the first use of its static members, so the first call
   * to convertBrIdToString triggers it.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is its id. convertBrIdToString(0) returns "_all", 1 returns
     * "click", 2 "content", 3 "handler" and 4 "main". Reordering, inserting or removing an entry
     * changes the name that every existing id resolves to, so anything holding one of these ids
     * depends on this exact order.
     */
    static String[] sKeys = new String[]{
      "_all",
      "click",
      "content",
      "handler",
      "main"  };
  }
}
