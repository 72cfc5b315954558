/*
 * Builds the community list screen's requests by passing the base list handler's calls this
 * class's own action-type tags. The only local rule is in deleteCommunity: the owner of the post
 * must match the current user before a delete is sent. getIntentIds saves one intent extra, and
 * initDependencies builds an action creator on top of the dispatcher the base class supplies.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.utils.StringUtil;

/**
 * Each public method adds one AT_ constant to an inherited request, so anyone watching the
 * dispatcher can tell which screen and operation a result belongs to.
 */
public class CommunityListHandler extends BaseAffairListV5Handler {

	public static final String AT_GET_COMMUNITY_LIST = "CommunityListHandler_get_community_list";
	public static final String AT_GET_CLASS_AFFAIR_LIST_VIA_PARENT = "CommunityListHandler_get_classAffair_list_via_parent";
	public static final String AT_GET_SYSTEM_LIST_GIFT = "CommunityListHandler_get_system_list_gift";
	public static final String AT_GET_ACCOUNT_DETAIL = "CommunityListHandler_get_account_detail";

	public static final String AT_DELETE_COMMUNITY = "CommunityListHandler_delete_community";
	
	public static final String AT_SET_COMMUNITY_PV = "CommunityListHandler_set_community_Pv";
	public static final String AT_SEND_GIFT = "CommunityListHandler_send_gift";

    private ClassAffairActionCreator mActionCreator;

    private String subject_name;

    private static final String CLASSNAME = CommunityListHandler.class.getSimpleName();
	/**
	 * The constructor adds nothing here; all setup happens in the base constructor and in
	 * initDependencies.
	 */
	public CommunityListHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public Intent getIntentIds(Intent intent) {
        // The base class reads its own ids from the intent first; this override then adds one more
        // extra and returns the same intent unchanged.
        super.getIntentIds(intent);
        // The value comes from the "student_name" extra and is null when the caller did not put
        // that extra on the intent.
        subject_name = intent.getStringExtra("student_name");

		return intent;
	}

	public void getClassAffairList(int child_count, int cur_page) {
        // Sends the inherited list request tagged AT_GET_COMMUNITY_LIST; child_count and cur_page
        // go through as given.
        super.getClassAffair(AT_GET_COMMUNITY_LIST, child_count, cur_page);
	}

    public void getSystemGiftAndTags() {
        super.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    public void getAccountDetail() {
        super.getAccountDetail(AT_GET_ACCOUNT_DETAIL);
    }

    public void sendCommunityGift(String community_id, String to_user_id, String gift_id, String gift_num, String tag_id) {
        // The false flag goes to the base sendCommunityGift together with the gift fields, which
        // pass through unchanged.
        super.sendCommunityGift(AT_SEND_GIFT, false, community_id, to_user_id, gift_id, gift_num, tag_id);
    }

    public void deleteCommunity(AffairV51 community) {
        // Sends the delete only when the post's user_id is non-empty and equals the current user
        // id; for example "42" against a current id "42" sends it, while a null, empty or
        // different id shows the toast and sends nothing.
        String user_id = community.getUser_id();
        if(!StringUtil.isNullOrEmpty(user_id) && user_id.equals(getUserId())) {
            // The literal "1" is the same code DevelopmentDetailsHandler.COMMUNITY uses for
            // community posts.
            super.newDeleteCommunity(AT_DELETE_COMMUNITY, "1", community.getId(), getUserId());
        } else {
            toast("只能删除自己的动态！");
        }
    }

    public void setPv(String community_id) {
        super.setClassAffairPv(AT_SET_COMMUNITY_PV, community_id);
    }

    @Override
    public void initDependencies() {
        // Runs the base setup before building the creator, because the creator is built from the
        // inherited mDispatcher.
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
    }

	public void startPvActivity(String community_id, String classId) {
        // Delegates to the base startPvActivity with the community id and a fixed 0 as the third
        // argument.
        super.startPvActivity(community_id, classId, 0);
	}
}
