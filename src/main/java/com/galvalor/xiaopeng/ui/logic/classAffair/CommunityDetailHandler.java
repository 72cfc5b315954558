/*
 * Drives a detail screen for one posted item: a community post, a homework, a notice, a ranking
 * entry or a message notice. getIntentIds reads a type code and an entity from the launching
 * Intent and copies the entity's fields into the m-prefixed fields, which the getters then hand to
 * the UI. mCurrentDataType decides which ClassAffairActionCreator method and action tag most
 * requests use: 6 is a notice, 2 is homework, 7 or 8 is a billboard, and anything else is treated
 * as a community post. initDependencies has to run before any request method, because it is the
 * only place the action creator is assigned. The parse methods build local Comment and AffairGift
 * objects stamped with the current user's id, name and avatar.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairGift;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Comment;
import com.galvalor.xiaopeng.models.bean.CommentReply;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.bean.MsgNoticeBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.ShareHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailHandler extends BaseHandler {

    private static final String CLASSNAME = "CommunityDetailHandler";

    /**
     * Each action tag is CLASSNAME plus a suffix. sendGift uses AT_SEND_GIFT for every item kind.
     */
    public static final String AT_SEND_GIFT = CLASSNAME + "_send_gift";
    public static final String AT_SEND_COMMUNITY_COMMENT = CLASSNAME + "_send_community_comment";
    public static final String AT_SEND_HOMEWORK_COMMENT = CLASSNAME + "_send_homework_comment";
    public static final String AT_SEND_NOTICE_COMMENT = CLASSNAME + "_send_notice_comment";
    public static final String AT_DELETE_COMMUNITY_COMMENT = CLASSNAME + "_delete_community_comment";
    public static final String AT_DELETE_HOMEWORK_COMMENT = CLASSNAME + "_delete_homework_comment";
    public static final String AT_DELETE_NOTICE_COMMENT = CLASSNAME + "_delete_notice_comment";
    public static final String AT_DELETE_COMMUNITY = CLASSNAME + "_delete_community";
    public static final String AT_DELETE_HOMEWORK = CLASSNAME + "_delete_homework";
    public static final String AT_DELETE_NOTICE = CLASSNAME + "_delete_notice";
    public static final String AT_GET_HOMEWORK_GIFT_LIST = CLASSNAME + "_get_homework_gift_list";
    public static final String AT_GET_NOTICE_GIFT_LIST = CLASSNAME + "_get_notice_gift_list";
    public static final String AT_GET_SYSTEM_LIST_GIFT = CLASSNAME + "_get_system_list_gift";
    public static final String AT_GET_ACCOUNT_DETAIL = CLASSNAME + "_get_account_detail";
    public static final String AT_GET_COMMUNITY_COMMENT_LIST = CLASSNAME + "_get_community_comment_list";
    public static final String AT_SET_COMMUNITY_PV = CLASSNAME + "_set_community_Pv";
    public static final String AT_SET_HOMEWORK_PV = CLASSNAME + "_set_homework_Pv";
    public static final String AT_SET_NOTICE_PV = CLASSNAME + "_set_notice_Pv";
    public static final String AT_GET_COMMUNITY_GIFT_LIST = CLASSNAME + "_get_community_gift_list";
    public static final String AT_GET_HOMEWORK_COMMENT_LIST = CLASSNAME + "_get_homework_comment_list";
    public static final String AT_GET_NOTICE_COMMENT_LIST = CLASSNAME + "_get_notice_comment_list";
    public static final String AT_GET_AFFAIR_DETAIL = CLASSNAME + "_get_affair_detail";
    /**
     * TAG is the Intent extra key that holds the type code; it is not a log tag.
     */
    public static final String TAG = "type";

    private String mAffairId;
    private String mAffairUserId;
    private String mAffairUserName;
    private String mAffairUserPhoto;
    private String mAffairContent;
    private String mAffairTime;
    private String mEndTime;
    /**
     * Holds full image URLs built by getImages, not the raw comma-separated string from the
     * entity.
     */
    private List<String> mAffairImages;
    private String mGiftNum;
    private String mCommentNum;
    private List<Gift> mGiftList;
    private List<GiftTagBean.TagsBean> mTagsList;
    private AccountDetail mAccountDetail;
    private String mClassName;
    private String mClassSubjectName;
    private String mNoticeTitle;
    /**
     * Type code: 1 when the Intent has none, 2 for homework, 6 for notice, 7 or 8 for billboard.
     * For a MsgNoticeBean it may be remapped from the message type.
     */
    private int mCurrentDataType;

    private ClassAffairActionCreator mActionCreator;
    private ShareHandler mShareHandler;
    private SystemHandler mSystemHandler;

    public CommunityDetailHandler(Activity activity) {
        super(activity);
    }

    /**
     * The type is read first because dealAffairBean branches on it. Each entity kind then fills
     * the display fields in its own way, and the "account" and "gifts" extras are read only for
     * the three affair and ranking kinds.
     */
    @Override
    public Intent getIntentIds(Intent intent) {
        mCurrentDataType = intent.getIntExtra(TAG, 1);
        Object affairEntity;
        // Type 8 carries its entity as a Serializable extra; every other type carries it as a
        // Parcelable, so the wrong getter would return null for the entity.
        if (mCurrentDataType == 8) {
            affairEntity = intent.getSerializableExtra("affair");

        }else {
            affairEntity =  intent.getParcelableExtra("affair");

        }


        if (affairEntity instanceof AffairV51) {
            AffairV51 affair = (AffairV51) affairEntity;
            dealAffairBean(affair);
            mAccountDetail = intent.getParcelableExtra("account");
            GiftTagBean giftTagBean = intent.getParcelableExtra("gifts");
            // When the "gifts" extra is absent, mGiftList and mTagsList are left as they were, and
            // may be null.
            if (giftTagBean != null) {
                mGiftList = giftTagBean.getGifts();
                mTagsList = giftTagBean.getTags();
            }
        } else if (affairEntity instanceof AffairRankingDone.DataBean) {
            AffairRankingDone.DataBean doneAffair = (AffairRankingDone.DataBean)affairEntity;
            mAffairId = doneAffair.getId();
            mAffairUserId = "";
            mAffairUserPhoto = doneAffair.getAvatar();
            mAffairUserName = doneAffair.getUsername();
            mAffairContent = doneAffair.getContent();
            mAffairTime = doneAffair.getComplete_time();
            mAffairImages = getImages(doneAffair.getImages());
            mGiftNum = doneAffair.getGift_num();
            mCommentNum = doneAffair.getComment_num();
            mAccountDetail = intent.getParcelableExtra("account");
            GiftTagBean giftTagBean = intent.getParcelableExtra("gifts");
            if (giftTagBean != null) {
                mGiftList = giftTagBean.getGifts();
                mTagsList = giftTagBean.getTags();
            }
        } else if (affairEntity instanceof AffairRankingUndone.NocompleteDataBean) {
            AffairRankingUndone.NocompleteDataBean undoneAffair = (AffairRankingUndone.NocompleteDataBean) affairEntity;

            mAffairId = undoneAffair.getId();
            mAffairUserId = "";
            mAffairUserPhoto = undoneAffair.getAvatar();
            mAffairUserName = undoneAffair.getUsername();
            mAffairContent = undoneAffair.getContent();
            mAffairTime = undoneAffair.getComplete_time();
            mAffairImages = getImages(undoneAffair.getImages());
            mGiftNum = undoneAffair.getGift_num();
            mCommentNum = undoneAffair.getComment_num();
            mAccountDetail = intent.getParcelableExtra("account");
            GiftTagBean giftTagBean = intent.getParcelableExtra("gifts");
            if (giftTagBean != null) {
                mGiftList = giftTagBean.getGifts();
                mTagsList = giftTagBean.getTags();
            }
        } else if (affairEntity instanceof MsgNoticeBean) {
            MsgNoticeBean noticeBean = (MsgNoticeBean)affairEntity;
            mAffairId = noticeBean.getMsg_id();
            String msgType = noticeBean.getMsg_type();
            dealMsgNoticeBeanType(msgType);
        }
        return intent;
    }

    /**
     * Must run after mCurrentDataType is set. A notice takes its title from getTitle, and a
     * homework takes it from getTaskname plus an end time. Other types leave mNoticeTitle and
     * mEndTime untouched.
     */
    private void dealAffairBean(AffairV51 affair) {
        mAffairId = affair.getId();
        if (isNotice()) {
            mNoticeTitle = affair.getTitle();
        } else if (isHomework()) {
            mNoticeTitle = affair.getTaskname();
            mEndTime = affair.getTime_end();
        }
        mAffairUserId = affair.getUser_id();
        mAffairUserPhoto = affair.getAvatar();
        String name = affair.getUsername();

        mAffairUserName = UserModule.getInstance().getUserName(name);
        mAffairContent = affair.getContent();
        mAffairTime = affair.getCreate_at();
        mAffairImages = getImages(affair.getImages());
        mGiftNum = affair.getGift_num();
        mCommentNum = affair.getComment_num();
        LogUtil.i("AffairDetailHandler:" + affair.toString());
    }

    /**
     * Re-applies the same mapping to a newer AffairV51, using the type already stored, so
     * refreshed data keeps the title rules of the current type.
     */
    public void setAffairData(AffairV51 affair) {
        dealAffairBean(affair);
    }

    /**
     * Maps message types to detail types: "5" becomes 6 (notice), "1" becomes 2 (homework), "7"
     * becomes 1. Any other value keeps the type read from the Intent.
     */
    private void dealMsgNoticeBeanType(String msgType) {
        switch (msgType) {
            case "5":
                mCurrentDataType = 6;
                break;
            case "1":
                mCurrentDataType = 2;
                break;
            case "7":
                mCurrentDataType = 1;
                break;
        }
    }

    public boolean isHomework() {
        return mCurrentDataType == 2;
    }

    public boolean isNotice() {
        return mCurrentDataType == 6;
    }

    /**
     * Code 8 is the billboard variant whose entity arrives as Serializable. Both 7 and 8 share the
     * billboard request paths.
     */
    public boolean isBillboard() {
        return mCurrentDataType ==7|| mCurrentDataType == 8;
    }

    public AccountDetail getAccount() {
        return mAccountDetail;
    }

    public String getCommunityUserId() {
        return mAffairUserId;
    }

    public String getCommunityId() {
        return mAffairId;
    }

    public List<Gift> getSystemGiftList() {
        return mGiftList;
    }

    public List<GiftTagBean.TagsBean> getGiftTags() {
        return mTagsList;
    }

    public String getUsername() {
        return UserModule.getInstance().getUserName();
    }

    public String getUserAvatar() {
        return UserModule.getInstance().getAvatarUrl();
    }

    public void startAccountChangeActivity() {
    }

    /**
     * Null or empty input gives an empty list. For example, "a.jpg,b.jpg" splits into two parts,
     * and each part passes through ImageUtil.getUrl, giving a list of two URLs in the same order.
     */
    private List<String> getImages(String images) {
        List<String>  imageList = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(images)) {
            String[] imagesArr = images.split(",");
            if (imagesArr.length > 0) {
                for (String image : imagesArr) {
                    imageList.add(ImageUtil.getUrl(image));
                }
            }
        }
        return imageList;
    }

    /** 获取留言 */
    public void getClassCommunityCommentList(int page_size, int page) {
        // The progress dialog opens before the request. The type checks run in the order notice,
        // homework, billboard, with community as the fallback, so a code outside 2, 6, 7 and 8
        // loads community comments.
        startProgressDialog("加载中...");
        if(isNotice()){
            mActionCreator.getNoticeCommentList(AT_GET_NOTICE_COMMENT_LIST, mAffairId, page_size, page);
        }else if(isHomework()){
            mActionCreator.getHomeworkCommentList(AT_GET_HOMEWORK_COMMENT_LIST, mAffairId, page_size, page);
        }else if(isBillboard()){
            mActionCreator.getBillboardCommentList(AT_GET_HOMEWORK_COMMENT_LIST, mAffairId, page_size, page);
        }
        else {
            mActionCreator.getCommunityCommentList(AT_GET_COMMUNITY_COMMENT_LIST, mAffairId, page_size, page);
        }
    }

    /**
     * Converts the type into a request code ("3" notice, "2" homework, "4" billboard, "1"
     * otherwise) and logs it together with mAffairId after opening the progress dialog.
     */
    public void getAffairDetail() {
        startProgressDialog("加载中...");
        String affairTag;
        if (isNotice()) {
            affairTag = "3";
        } else if (isHomework()) {
            affairTag = "2";
        }else if (isBillboard()){
            affairTag = "4";
        }
        else {
            affairTag = "1";
        }
        Log.i("123","=====参数=====bType"+affairTag+"id"+mAffairId);
    }

    /**
     * There is no billboard branch here, so billboard items and community posts both record the
     * view through setClassAffairPv.
     */
    public void setPv() {
        if (isNotice()) {
            mActionCreator.setNoticePv(AT_SET_NOTICE_PV, mAffairId, getUserId());
        } else if (isHomework()) {
            mActionCreator.setHomeworkPv(AT_SET_HOMEWORK_PV, mAffairId, getUserId());
        } else {
            mActionCreator.setClassAffairPv(AT_SET_COMMUNITY_PV, mAffairId, getUserId());
        }
    }

    /**
     * Deletes the currently loaded item by mAffairId on behalf of the current user. Billboard
     * items fall through to the community delete.
     */
    public void deleteCommunity() {
        if (isNotice()) {
            mActionCreator.deleteNotice(AT_DELETE_NOTICE, mAffairId, getUserId());
        } else if (isHomework()) {
            mActionCreator.deleteHomework(AT_DELETE_HOMEWORK, mAffairId, getUserId());
        } else {
            mActionCreator.delCommunity(AT_DELETE_COMMUNITY, mAffairId, getUserId());
        }
    }

    /**
     * Only the notice path sends the user id along with the comment id; the homework and community
     * deletes send just the comment id.
     */
    public void deleteCommunityComment(String comId) {
        if (isNotice()) {
            mActionCreator.deleteNoticeComment(AT_DELETE_NOTICE_COMMENT, comId, getUserId());
        } else if (isHomework()) {
            mActionCreator.deleteHomeworkComment(AT_DELETE_HOMEWORK_COMMENT, comId);
        } else {
            mActionCreator.deleteCommunityComment(AT_DELETE_COMMUNITY_COMMENT, comId);
        }
    }

    /**
     * Opens the progress dialog, then asks for the gift list of mAffairId by type, with community
     * gifts as the fallback.
     */
    public void getCommunityGiftList() {
        startProgressDialog("加载中...");
        if (isNotice()) {
            mActionCreator.getNoticeGiftList(AT_GET_NOTICE_GIFT_LIST, mAffairId);
        } else if (isHomework()) {
            mActionCreator.getHomeworkGiftList(AT_GET_COMMUNITY_GIFT_LIST, mAffairId);
        }else if (isBillboard()){
            mActionCreator.getBillboardList(AT_GET_COMMUNITY_GIFT_LIST, mAffairId);
        }
        else {
            mActionCreator.getClassAffairGiftList(AT_GET_COMMUNITY_GIFT_LIST, mAffairId);
        }
    }

    /**
     * The item id comes from the caller rather than mAffairId. The sender is always the logged-in
     * user, and the type picks between the notice, homework and class-affair gift calls.
     */
    public void sendGift(String affairId, String toUserId, String giftId, String giftNum, String giftTags) {
        if (isNotice()) {
            mActionCreator.sendNoticeGiftV5(AT_SEND_GIFT, affairId, getUserId(), toUserId, giftId, giftNum, giftTags);
        } else if (isHomework()) {
            mActionCreator.sendHomeworkGiftV5(AT_SEND_GIFT, affairId, getUserId(), toUserId, giftId, giftNum, giftTags);
        } else {
            mActionCreator.sendClassAffairGiftV5(AT_SEND_GIFT, affairId, getUserId(), toUserId, giftId, giftNum, giftTags);
        }
    }

    /**
     * type is "1" for a top-level comment and "2" for a reply. The sender's id, name and avatar
     * are added here, so callers pass only the content and the reply target.
     */
    private void sendCommunityComment(String type, String communityId, String content, String replyUserId, String replyName) {
        if (isNotice()) {
            mActionCreator.createNoticeComment(AT_SEND_NOTICE_COMMENT, type, communityId, content, getUserId(), getUsername(), getUserAvatar(), replyUserId, replyName);
        } else if (isHomework()) {
            mActionCreator.createHomeworkComment(AT_SEND_HOMEWORK_COMMENT, type, communityId, content, getUserId(), getUsername(), getUserAvatar(), replyUserId, replyName);
        } else {
            mActionCreator.createCommunityComment(AT_SEND_COMMUNITY_COMMENT, type, communityId, content, getUserId(), getUsername(), getUserAvatar(), replyUserId, replyName);
        }
    }

    /**
     * Requests the system gift and tag lists whatever the user's role, because the teacher check
     * has an empty body.
     */
    public void loadSystemGiftList() {
        if (isTeacher()) {

        }
        mActionCreator.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    /**
     * Fetches the account detail of the logged-in user, not of the item's author.
     */
    public void getAccountDetail() {
        mActionCreator.getAccountDetail(AT_GET_ACCOUNT_DETAIL, getUserId());
    }

    /**
     * A reply needs a login. Without one, a toast is shown and no request is sent. With one, the
     * request goes out as type "2" against the comment id.
     */
    public void sendCommunityCommentReply(String communityCommentId, String content, String replyUserId, String replyName) {
        if (!isLogin()) {
            toast("请登录了，再回复");
        } else {
            sendCommunityComment("2", communityCommentId, content, replyUserId, replyName);
        }
    }

    /**
     * A top-level comment also needs a login. It is sent as type "1" with empty reply user id and
     * name.
     */
    public void sendCommunityComment(String classCommunityId, String content) {
        if (!isLogin()) {
            toast("请登录了，再评论");
        } else {
            sendCommunityComment("1", classCommunityId, content, "", "");
        }
    }

    public String getAffairUserPhoto() {
        return mAffairUserPhoto;
    }

    public String getAffairUserName() {
        return mAffairUserName;
    }

    public String getAffairContent() {
        return mAffairContent;
    }

    public String getNoticeTitle() {
        return mNoticeTitle;
    }

    public String getAffairTime() {
        return mAffairTime;
    }

    public String getGiftNum() {
        return mGiftNum;
    }

    /**
     * Overwrites the cached count, for example after a successful gift, so getGiftNum reflects it
     * without reloading the entity.
     */
    public void setNewGiftNum(String giftNum) {
        mGiftNum = giftNum;
    }

    public String getCommentNum() {
        return mCommentNum;
    }

    public List getAffairImages() {
        return mAffairImages;
    }

    /**
     * Builds share text from the cached fields: an opening line of author plus time, and the
     * content, or the class name with a fixed suffix when the content is empty. The link is the
     * share URL from SystemHandler with mAffairId appended.
     */
    public void shareCommunity() {
        String className = mClassName;
        String name = mAffairUserName;
        String subjectName = mClassSubjectName;
        String time = mAffairTime;
        String openText = name + "发表于:" + time;
        String content = mAffairContent;
        if(StringUtil.isNullOrEmpty(content)) {
            content = className + "精彩内容";
        }

        String link = mSystemHandler.getClassAffairShareUrl() + mAffairId;
    }

    /**
     * mActionCreator, mSystemHandler and mShareHandler are assigned only here. The base setup runs
     * first, then both helpers are built on mActivity.
     */
    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
        mShareHandler = new ShareHandler(mActivity);
    }

    /**
     * Builds a local top-level comment on the current item for immediate display. It is stamped
     * with the current time, the user's id, name and avatar, type "1" and an empty reply list, so
     * replies can be appended later.
     */
    public Comment parseCommunityComment(String type, String parentId, String content) {
        CommentReply communityComment = new CommentReply();
        communityComment.setCom_id(parentId);
        communityComment.setParent_id(type);
        communityComment.setCommunity_id(getCommunityId());
        communityComment.setContent(content);
        communityComment.setCreate_at(DateUtil.getCurrentCreateAt());
        communityComment.setReply(new ArrayList<Comment>());
        communityComment.setUser_id(getUserId());
        communityComment.setUser_name(getUsername());
        communityComment.setUser_icon(getUserAvatar());
        communityComment.setType("1");
        return communityComment;
    }

    /**
     * Appends the new reply to axes's own reply list when axes is a CommentReply and returns that
     * same object, which is changed in place. For a plain Comment, the reply goes into a local
     * list, and axes is returned without it.
     */
    public Comment parseCommunityCommentReply(Comment axes, String type, String replyId, String content, String replyUserId, String replyName) {
        List<Comment>  replies = new ArrayList<>();
        if (axes instanceof CommentReply) {
            CommentReply communityComment = (CommentReply)axes;
            replies = communityComment.getReply();
        }

        Comment reply = new Comment();
        reply.setParent_id(type);
        reply.setCom_id(replyId);
        reply.setContent(content);
        reply.setTo_user_id(replyUserId);
        reply.setTo_user_name(replyName);
        reply.setUser_id(getUserId());
        reply.setUser_name(getUsername());
        reply.setUser_icon(getUserAvatar());

        replies.add(reply);
        return axes;
    }

    /**
     * Builds a local gift record for immediate display. It takes the icon and gift id from gift,
     * the count and tag text from the arguments, the current time, and the current user's id, name
     * and avatar.
     */
    public AffairGift parseCommunityGift(String giftNum, Gift gift, String giftTags) {
        AffairGift communityGift = new AffairGift();
        communityGift.setTag(giftTags);
        communityGift.setCreate_at(DateUtil.getCurrentCreateAt());
        communityGift.setNum(giftNum);
        communityGift.setIcon(gift.getIcon());
        communityGift.setTag(gift.getGift_id());
        communityGift.setTags_name(giftTags);
        communityGift.setUser_id(getUserId());
        communityGift.setGift_id(gift.getGift_id());
        communityGift.setUser_name(getUsername());
        communityGift.setAvatar(getUserAvatar());
        communityGift.setUser_id(getUserId());
        return communityGift;
    }

}
