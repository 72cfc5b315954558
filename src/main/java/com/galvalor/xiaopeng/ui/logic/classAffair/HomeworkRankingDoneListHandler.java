/*
 * Drives the ranking screen for one homework. It loads the done and undone lists, marks entries
 * undone, sends gifts, sends reminders, shares entries, deletes entries and opens the edit and
 * coin-purchase screens. The homework id comes from the "id" extra in getIntentIds, and the action
 * creator is built in initDependencies. Both must be set before the list, reminder or undone
 * calls, which read them. Each request uses its own class-prefixed tag, so responses can be routed
 * separately.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.parent.HomeworkEditActivity;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

public class HomeworkRankingDoneListHandler extends BaseAffairListV5Handler{

    private static final String CLASSNAME = "HomeworkRankingDoneListHandler";

    public static final String AT_GET_HOMEWORK_LIST_RANKING = CLASSNAME+"_get_homework_list_ranking";
    public static final String AT_SET_COMMUNITY_PV = CLASSNAME+"_set_community_Pv";
    public static final String AT_SEND_GIFT = CLASSNAME+"_send_gift";
    public static final String AT_SEND_UN_GIFT = CLASSNAME+"_send_un_gift";
    public static final String AT_GET_SYSTEM_LIST_GIFT = CLASSNAME+"_get_system_list_gift";
    public static final String AT_GET_ACCOUNT_DETAIL = CLASSNAME+"_get_account_detail";
    public static final String AT_DELETE_COMMUNITY = CLASSNAME+"_delete_community";
    public static final String AT_GET_CLASS_AFFAIR_LIST_VIA_PARENT = CLASSNAME+"_get_classAffair_list_via_parent";
    public static final String AT_REMIND_HOMEWORK_UNDONE = CLASSNAME+"_remind_homework_undone";
    public static final String AT_GET_HOMEWORK_UNDONE_LIST_RANKING = CLASSNAME+"_get_homework_undone_list_ranking";
    public static final String AT_SET_HOMEWORK_UNDONE = CLASSNAME+"_set_homework_undone";
    public static final String AT_TASK_HOMEWORK_DELETE = CLASSNAME+"_task_homework_delete"  ;


    /**
     * Created in initDependencies and null before that; every request method in this class except
     * the inherited ones uses it.
     */
    private ClassAffairActionCreator mActionCreator;

    private String homeworkId;

    public HomeworkRankingDoneListHandler(Fragment mFragment) {
        super(mFragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        super.getIntentIds(intent);
        // Set by HomeworkListHandler.startHomeworkRankingActivity under the same key.
        homeworkId = intent.getStringExtra("id");
        return intent;
    }

    /**
     * 获取作业已做 list
     * @param limit
     * @param page
     */
    public void getHomeworkRankingDoneList(int limit,int page){
        // The creator takes page before limit, the reverse of this method's parameter order.
        mActionCreator.getHomeworkRankingDoneList(AT_GET_HOMEWORK_LIST_RANKING,homeworkId,page,limit);
    }

    /**
     * 获取作业未做 list
     * @param limit
     * @param page
     */
    public void getHomeworkRankingUnDoneList(int limit,int page){
        // limit and page are accepted but not passed on, so this request is sent without paging.
        mActionCreator.getHomeworkRankingUnDoneList(AT_GET_HOMEWORK_UNDONE_LIST_RANKING,homeworkId);
    }

    /**
     * 设置作业未完成
     * @param data
     */
    public void setHomeworkUnDone(AffairRankingDone.DataBean data){
        String student_id = data.getStudent_id();
        String task_id = data.getId();
        // The entry's own id is sent as the task id, together with its student id and the current
        // user id.
        mActionCreator.setHomeworkUnDone(AT_SET_HOMEWORK_UNDONE,getUserId(),task_id,student_id);
    }


    /**
     * 获取系统礼物和表情 tag 请求
     */
    public void getSystemGiftAndTags(){
        super.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    /**
     * 获取余额详情
     */
    public void getAccountDetail(){
        super.getAccountDetail(AT_GET_ACCOUNT_DETAIL);
    }


    /**
     * 赠送小鹏币的请求
     * @param community_id
     * @param to_user_id
     * @param gift_id
     * @param num
     * @param tag
     */
    public void sendCommunityGift(String community_id,String to_user_id,String gift_id,String num,String tag){
        // Same base call as sendCommunityUnGift; only the tag differs, so done-list and
        // undone-list gift responses arrive separately.
        super.sendHomeworkRakingGift(AT_SEND_GIFT,community_id,to_user_id,gift_id,num,tag);
    }

    /**
     * 赠送小鹏币的请求
     * @param community_id
     * @param to_user_id
     * @param gift_id
     * @param num
     * @param tag
     */
    public void sendCommunityUnGift(String community_id,String to_user_id,String gift_id,String num,String tag){
        super.sendHomeworkRakingGift(AT_SEND_UN_GIFT,community_id,to_user_id,gift_id,num,tag);
    }

    /**
     * 作业未做的分享
     * @param data
     */
    public void shareHomeworkUnDone(AffairRankingUndone.NocompleteDataBean data){
        String id = data.getId();
        String name = data.getUsername();
        String content = data.getContent();
        // Both the done and the undone share paths end in shareHomeworkRanking with the entry's
        // id, username and content.
        shareHomeworkRanking(id,name,content);

    }

    /**
     * 为作业已做的分享
     * @param data
     */
    public void shareHomeworkDone(AffairRankingDone.DataBean data){
        String id = data.getId();
        String name =  data.getUsername();
        String content = data.getContent();
        shareHomeworkRanking(id,name,content);

    }

    /**
     * Builds the share title from the resolved display name plus a fixed suffix. It uses the entry
     * content as text, or a fixed default when the content is null or empty. The share address is
     * the fixed base with the entry id appended.
     */
    private void shareHomeworkRanking(String id,String name,String content){
        String baseUrl = "https://www.campus-share.example/index.php/Home/Share/excellentList.html?id=";
        String share_url = baseUrl;
        String defaultTitle = "龙虎榜";
        String defaultContent = "精彩内容";
        // The raw username is passed through UserModule before being used in the title.
        name = UserModule.getInstance().getUserName(name);
        StringBuilder stringBuilder = new StringBuilder();
        String title = stringBuilder.append(name).append(defaultTitle).toString();
        String feed_content = StringUtil.isNullOrEmpty(content) ? defaultContent : content;
        share_url += id;
        LogUtil.i("share community homework:" + share_url + ";url:" + baseUrl);
        share(title,feed_content,share_url,"6",id);
    }

    public void setPv(String id) {
        super.setClassAffairPv(AT_SET_COMMUNITY_PV,id);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
    }

    /**
     * Empty body.
     */
    public void startPvActivity(String community_id) {
    }

    public void remindHomeWorkUnDeon(Object object) {
        // Only undone-list entries are accepted; any other object, including null, gets the
        // type-error toast.
        if (object instanceof AffairRankingUndone.NocompleteBean){
            AffairRankingUndone.NocompleteBean data = (AffairRankingUndone.NocompleteBean) object;
            // Teachers remind by student_id with type "1", and parents remind by child_id with
            // type "2". Both send the current user id and the homework id from the intent.
            if (isTeacher()){
                String student_id = data.getStudent_id();
                mActionCreator.teacherRemindHomeWorkUnDeon(AT_REMIND_HOMEWORK_UNDONE,"1",getUserId(),homeworkId,student_id);
            }else {
                String child_id = data.getChild_id();
                mActionCreator.parentRemindHomeWorkUnDeon(AT_REMIND_HOMEWORK_UNDONE,"2",getUserId(),homeworkId,child_id);
            }
        }else{
            toast("类型错误");
        }
    }

    public void startHomeworkEditActivity(String id, String childId, String taskId, String content, String images, String sounds, int types) {
        Intent mIntent = new Intent(mActivity, HomeworkEditActivity.class);
        // Opens the editor with "tag_edit" and the entry's current id, child id, task id, content,
        // images, sounds and sound flag.
        mIntent.putExtra("tag", "tag_edit");
        mIntent.putExtra("id",id);
        mIntent.putExtra("child_id",childId);
        mIntent.putExtra("task_id",taskId);
        mIntent.putExtra("content",content);
        mIntent.putExtra("images",images);
        mIntent.putExtra("sounds",sounds);
        mIntent.putExtra("isSounds",types);
        startIdsActivity(mIntent);
    }

    /**
     * 删除作业
     * @param Id
     */
    public void delateHomework(String Id) {
        // Deletes by the given entry id, together with the current user id.
        mActionCreator.deleteBillboardList(AT_TASK_HOMEWORK_DELETE, Id,getUserId());
    }

    public void startBuySchoolCoinActivity(String nums){
        Intent iIntent = new Intent(mActivity, BuySchoolCoinActivity.class);
        // The coin count is passed as a string extra.
        iIntent.putExtra("schoolCoinNum",nums);
        startIdsActivity(iIntent);
    }

}
