/*
 * Turns requests about class posts, homework, notices, comments, gifts and view counts into calls
 * on one CommunityService proxy. Every public method follows the same path. It builds an
 * HttpCallback typed for the expected payload, builds the request either as plain arguments or as
 * a Gson JsonObject turned into a body by createRequestBody, gets an rx Observable from the
 * service, and hands both to the inherited toObservable. No method returns data; results travel
 * through the callback, which is built from this creator and the caller's type string. The methods
 * keep no state between calls apart from the shared service proxy.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.CommunityService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AffairClassList;
import com.galvalor.xiaopeng.models.bean.AffairGift;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.CommentBean;
import com.galvalor.xiaopeng.models.bean.CommentReply;
import com.galvalor.xiaopeng.models.bean.Community;
import com.galvalor.xiaopeng.models.bean.CommunityGift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.bean.MsgNoticeBean;
import com.galvalor.xiaopeng.models.bean.NoticeConfirm;
import com.galvalor.xiaopeng.models.bean.NoticeUnConfirm;
import com.galvalor.xiaopeng.models.bean.PvBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Extends ActionsCreatorFactory, which supplies createService, createRequestBody and toObservable;
 * the constructor only forwards its Dispatcher to that superclass.
 */
public class CommunityBaseService extends ActionsCreatorFactory {
    /**
     * Field initializers run after super(dispatcher) returns, so this proxy is created once per
     * instance, after the superclass is built, and every method below shares it.
     */
    private final CommunityService mCommunityService = createService(CommunityService.class);

    public CommunityBaseService(final Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The type argument is never put into a request; here and in every other method it is only
     * handed to the HttpCallback with this creator. limit and page go to the service unchanged,
     * e.g. limit 10 and page 2.
     */
    public void getCommunityListAll(String type, int limit, int page){
        HttpCallback<List<Community>> httpCallback = new HttpCallback<List<Community>>(this, type);
        Observable<HttpResult<List<Community>>> community = mCommunityService.getCommunityListAll(limit, page);
        toObservable(community, httpCallback);
    }
    /**
     * Same flow as getCommunityListAll, but the list is narrowed by one class_id, passed as the
     * first service argument.
     */
    public void getCommunityList(String type, String class_id, int limit, int page){
        HttpCallback<List<Community>> httpCallback = new HttpCallback<List<Community>>(this, type);
        Observable<HttpResult<List<Community>>> community = mCommunityService.list(class_id, limit, page);
        toObservable(community, httpCallback);
    }

    /**
     * The array of class ids is passed as is to parentList; nothing here checks it for null or
     * emptiness.
     */
    public void getCommunityParentList(String type, String[] class_ids, int limit, int page){
        HttpCallback<List<Community>> httpCallback = new HttpCallback<List<Community>>(this, type);
        Observable<HttpResult<List<Community>>> community = mCommunityService.parentList(class_ids, limit, page);
        toObservable(community, httpCallback);
    }
    /**
     * Asks for comments with the literal "1" as the second argument. getHomeworkCommentList,
     * getNoticeCommentList and getBillboardCommentList call the same service method and differ
     * only in that literal ("2", "3" and "4").
     */
    public void getCommunityCommentList(String type, String community_id, int limit, int page){
        HttpCallback<List<CommentReply>> httpCallback = new HttpCallback<List<CommentReply>>(this, type);
        Observable<HttpResult<List<CommentReply>>> comment = mCommunityService.getUserCommentList(community_id, "1", limit, page);
        toObservable(comment, httpCallback);
    }

    /**
     * The scope parameter is written under the key show, not scope. The callback is set to open a
     * progress dialog with a publishing message when the request starts and to close it when the
     * request ends.
     */
    public void createCommunity(String type, String create_by, String scope, String class_id, String class_subject_id, String content, String images){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        httpCallback.setStartProgressDialog(true, "发布中...");
        httpCallback.setEndProgressDialog(true);
        JsonObject job = new JsonObject();

        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_id);
        job.addProperty("show", scope);
        job.addProperty("class_subject_id", class_subject_id);
        job.addProperty("content", content);
        // images is added only when StringUtil.isNullOrEmpty returns false, so both null and ""
        // leave the key out of the body.
        if (!StringUtil.isNullOrEmpty(images)){
            job.addProperty("images", images);
        }
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> createCommunity = mCommunityService.createCommunity(requestBody);
        toObservable(createCommunity, httpCallback);
    }

    /**
     * The second parameter is an ordinary value, whatever its name. The string the caller passes
     * becomes the body's type field, community_id becomes parent_id, and the reply is parsed as
     * Chip.
     */
    public void createCommunityComment(String type, String COMMENT_TYPE_COMMUNITY, String community_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name){
        HttpCallback<Chip> httpCallback = new HttpCallback<Chip>(this, type);

        JsonObject job = new JsonObject();
        job.addProperty("parent_id", community_id);
        job.addProperty("type", COMMENT_TYPE_COMMUNITY);
        job.addProperty("user_id", user_id);
        job.addProperty("user_name", user_name);
        job.addProperty("content",content);
        job.addProperty("user_icon", user_icon);
        // to_user_id and to_user_name are checked separately, so a body can carry one without the
        // other. A comment that answers no one passes null or empty for both, and both keys are
        // omitted.
        if (!StringUtil.isNullOrEmpty(to_user_id)){
            job.addProperty("to_user_id", to_user_id);
        }
        if (!StringUtil.isNullOrEmpty(to_user_name)){
            job.addProperty("to_user_name", to_user_name);
        }
        // The full JSON body, with user name and icon, is written to the log before it is
        // converted.
        LogUtil.i("createComment object:"+job);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<Chip>> createComment = mCommunityService.createComment(requestBody);
        toObservable(createComment, httpCallback);
    }

    /**
     * Gifts for one post are fetched without paging, unlike the list methods above.
     */
    public void getCommunityGiftList(String type, String community_id){
        HttpCallback<List<CommunityGift>> httpCallback = new HttpCallback<List<CommunityGift>>(this, type);
        Observable<HttpResult<List<CommunityGift>>> giftList = mCommunityService.getCommunityGifts(community_id);
        toObservable(giftList, httpCallback);
    }

    /**
     * Both the post id and the creator id are sent. Only createCommunity and createNewHomework set
     * up a progress dialog; this delete does not.
     */
    public void delCommunity(String type, String community_id, String create_by){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> result = mCommunityService.deleteCommunity(community_id, create_by);
        toObservable(result, httpCallback);
    }

    public void deleteHomework(String type, String work_id, String create_by){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> result = mCommunityService.deleteHomework(work_id, create_by);
        toObservable(result, httpCallback);
    }
    /**
     * The service call here is deleteUserNotice, with the notice id and the creator id passed in
     * that order.
     */
    public void deleteNotice(String type, String notice_id, String create_by){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> result = mCommunityService.deleteUserNotice(notice_id, create_by);
        toObservable(result, httpCallback);
    }

    /**
     * Sends only the post id as a plain argument; setAffairPv is the variant that posts a JSON
     * body with viewer details.
     */
    public void setCommunityPv(String type, String community_id){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> mmCommunityService = mCommunityService.setCommunityPv(community_id);
        toObservable(mmCommunityService, httpCallback);
    }
    /**
     * Two different type values meet here: affairType fills the body's type key, while the
     * method's own type parameter only goes to the callback. The body is posted to addDynamicView.
     */
    public void setAffairPv(String type, String affairType, String id, String user_id, String identity){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("id", id);
        job.addProperty("user_id", user_id);
        job.addProperty("identity", identity);
        job.addProperty("type", affairType);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.addDynamicView(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * Every field is written without a check, so a null argument is stored by Gson's addProperty
     * as JSON null under its key. num is a String, so a count goes out as a JSON string such as
     * "3", not as a number.
     */
    public void sendCommunityGift(String type, String community_id, String user_id, String to_user_id, String gift_id, String num, String tag){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("community_id", community_id);
        job.addProperty("user_id", user_id);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("gift_id", gift_id);
        job.addProperty("num", num);
        job.addProperty("tag", tag);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.sendCommunityGift(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * Like createCommunity, with the same progress dialog, but content is also optional, the
     * deadline goes under time_end and there is no show key. Example: content "" and images null
     * give a body holding only create_by, class_id, class_subject_id and time_end.
     */
    public void createNewHomework(String type, String create_by, String class_id, String class_subject_id, String content, String images, String deadline){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        httpCallback.setStartProgressDialog(true, "发布中...");
        httpCallback.setEndProgressDialog(true);
        JsonObject job = new JsonObject();
        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_id);
        job.addProperty("class_subject_id", class_subject_id);
        if (!StringUtil.isNullOrEmpty(content)){
            job.addProperty("content", content);
        }
        job.addProperty("time_end", deadline);
        if (!StringUtil.isNullOrEmpty(images)){
            job.addProperty("images", images);
        }
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> createNewHomework = mCommunityService.createNewHomework(requestBody);
        toObservable(createNewHomework, httpCallback);
    }

    /**
     * Homework comes back as Community items, the same bean the post lists use, paged by limit and
     * page.
     */
    public void getHomeworkListV3(String type, String class_id, int limit, int page){
        HttpCallback<List<Community>> httpCallback = new HttpCallback<List<Community>>(this, type);
        Observable<HttpResult<List<Community>>> homeworkService = mCommunityService.getNewHomework(class_id, limit, page);
        toObservable(homeworkService, httpCallback);
    }

    /**
     * The homework id is sent as the parent id, with the literal "2".
     */
    public void getHomeworkCommentList(String type, String work_id, int limit, int page){
        HttpCallback<List<CommentReply>> httpCallback = new HttpCallback<List<CommentReply>>(this, type);
        Observable<HttpResult<List<CommentReply>>> comment = mCommunityService.getUserCommentList(work_id, "2", limit, page);
        toObservable(comment, httpCallback);
    }

    /**
     * The id is sent with the literal "4"; the id and paging arguments are handled as in the other
     * comment lists.
     */
    public void getBillboardCommentList(String type, String work_id, int limit, int page){
        HttpCallback<List<CommentReply>> httpCallback = new HttpCallback<List<CommentReply>>(this, type);
        Observable<HttpResult<List<CommentReply>>> comment = mCommunityService.getUserCommentList(work_id, "4", limit, page);
        toObservable(comment, httpCallback);
    }
    /**
     * Uses the literal "3"; the rest matches getHomeworkCommentList.
     */
    public void getNoticeCommentList(String type, String work_id, int limit, int page){
        HttpCallback<List<CommentReply>> httpCallback = new HttpCallback<List<CommentReply>>(this, type);
        Observable<HttpResult<List<CommentReply>>> comment = mCommunityService.getUserCommentList(work_id, "3", limit, page);
        toObservable(comment, httpCallback);
    }

    /**
     * Unlike createCommunityComment, to_user_id and to_user_name are added without a check. Gson
     * stores a null String as JSON null, so both keys are always in the body. The body goes to
     * createHomeworkComment, not createComment.
     */
    public void createHomeworkComment(String type, String COMMENT_TYPE_WORK, String work_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name){
        HttpCallback<Chip> httpCallback = new HttpCallback<Chip>(this, type);
        JsonObject job = new JsonObject();

        job.addProperty("parent_id", work_id);
        job.addProperty("type", COMMENT_TYPE_WORK);
        job.addProperty("user_id", user_id);
        job.addProperty("user_name", user_name);
        job.addProperty("content",content);
        job.addProperty("user_icon", user_icon);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("to_user_name", to_user_name);
        LogUtil.i("createComment object:"+job);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<Chip>> createComment = mCommunityService.createHomeworkComment(requestBody);
        toObservable(createComment, httpCallback);
    }
    /**
     * Same body layout as createHomeworkComment, with the id under parent_id. Only the service
     * call, createNoticeComment, differs.
     */
    public void createNoticeComment(String type, String COMMENT_TYPE_NOTICE, String work_id, String content, String user_id, String user_name, String user_icon, String to_user_id, String to_user_name){
        HttpCallback<Chip> httpCallback = new HttpCallback<Chip>(this, type);
        JsonObject job = new JsonObject();

        job.addProperty("parent_id", work_id);
        job.addProperty("type", COMMENT_TYPE_NOTICE);
        job.addProperty("user_id", user_id);
        job.addProperty("user_name", user_name);
        job.addProperty("content",content);
        job.addProperty("user_icon", user_icon);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("to_user_name", to_user_name);
        LogUtil.i("createComment object:"+job);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<Chip>> createComment = mCommunityService.createNoticeComment(requestBody);
        toObservable(createComment, httpCallback);
    }

    /**
     * Homework gifts use the same CommunityGift bean as post gifts.
     */
    public void getHomeworkGiftList(String type, String work_id){
        HttpCallback<List<CommunityGift>> httpCallback = new HttpCallback<List<CommunityGift>>(this, type);
        Observable<HttpResult<List<CommunityGift>>> giftList = mCommunityService.getHomeworkGifts(work_id);
        toObservable(giftList, httpCallback);
    }
    /**
     * Gift list for any item kind: giftType is forwarded as the second argument, and the items are
     * parsed as AffairGift rather than CommunityGift.
     */
    public void getDynamicGiftList(String type, String id, String giftType){
        HttpCallback<List<AffairGift>> httpCallback = new HttpCallback<List<AffairGift>>(this, type);
        Observable<HttpResult<List<AffairGift>>> giftList = mCommunityService.getDynamicGiftList(id, giftType);
        toObservable(giftList, httpCallback);
    }
    /**
     * Mirrors sendCommunityGift except that the item id goes under work_id.
     */
    public void sendHomeworkGift(String type, String work_id, String user_id, String to_user_id, String gift_id, String num, String tag){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("work_id", work_id);
        job.addProperty("user_id", user_id);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("gift_id", gift_id);
        job.addProperty("num", num);
        job.addProperty("tag", tag);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.sendHomeworkGift(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * The work_id argument is written under the key notice_id; the remaining keys match
     * sendHomeworkGift.
     */
    public void sendNoticeGift(String type, String work_id, String user_id, String to_user_id, String gift_id, String num, String tag){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("notice_id", work_id);
        job.addProperty("user_id", user_id);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("gift_id", gift_id);
        job.addProperty("num", num);
        job.addProperty("tag", tag);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.sendHomeworkGift(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * Sends only the homework id, like setCommunityPv does for posts.
     */
    public void setHomeworkPv(String type, String work_id){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> mmCommunityService = mCommunityService.setHomeworkPv(work_id);
        toObservable(mmCommunityService, httpCallback);
    }
    /**
     * Notice comments are deleted with the user id as well. The post and homework comment deletes
     * below send only the comment id.
     */
    public void deleteNoticeComment(String type, String commentId, String user_id){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> mmCommunityService = mCommunityService.deleteNoticeComment(commentId, user_id);
        toObservable(mmCommunityService, httpCallback);
    }
    public void deleteCommunityComment(String type, String commentId){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> mmCommunityService = mCommunityService.deleteCommunityComment(commentId);
        toObservable(mmCommunityService, httpCallback);
    }
    public void deleteHomeworkComment(String type, String commentId){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> mmCommunityService = mCommunityService.deleteHomeworkComment(commentId);
        toObservable(mmCommunityService, httpCallback);
    }
    /**
     * The type key is fixed to "2" and the body goes to shiftService. class_ids is a single String
     * stored under the singular key class_id.
     */
    public void createClassAffair(String type, String create_by, String show, String class_ids, String content, String images){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_ids);
        job.addProperty("show", show);
        job.addProperty("type", "2");
        job.addProperty("content", content);
        job.addProperty("images", images);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.shiftService(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * bType fills the body's type key. class_subjects is attached with add, so it is nested as a
     * JSON array, while every other field is a string property. The body goes to
     * shiftServiceNotice.
     */
    public void createClassAffairAndNoticeV5(String type, String bType, String create_by, String show, String class_id, String title, String content, String images, String the_class, String student_id, String class_subject_id, JsonArray class_subjects){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_id);
        job.addProperty("show", show);
        job.addProperty("type", bType);
        job.addProperty("title", title);
        job.addProperty("content", content);
        job.addProperty("images", images);
        job.addProperty("the_class", the_class);
        job.addProperty("student_id", student_id);
        job.addProperty("class_subject_id", class_subject_id);
        job.add("class_subjects", class_subjects);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.shiftServiceNotice(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * Posts to shiftNotice with no type key; the fields are otherwise those of getNoticeList.
     */
    public void createNotice(String type, String create_by, String class_ids, String title, String content, String images){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_ids);
        job.addProperty("content", content);
        job.addProperty("images", images);
        job.addProperty("title", title);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.shiftNotice(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * Builds a creation-style body with type fixed to "1" and a title, and posts it to
     * shiftService, the same endpoint createClassAffair uses with type "2". The reply is not
     * parsed into a list.
     */
    public void getNoticeList(String type, String create_by, String title, String class_ids, String content, String images){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("create_by", create_by);
        job.addProperty("class_id", class_ids);
        job.addProperty("type", "1");
        job.addProperty("content", content);
        job.addProperty("images", images);
        job.addProperty("title", title);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.shiftService(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * The deadline goes under end_time here, while createNewHomework uses time_end. taskscore and
     * is_upload are sent as strings, and class_subjects is nested as an array. Null arguments
     * become JSON null, because no field is checked.
     */
    public void createHomeworkV5(String type, String create_by, String class_id, String taskname, String content, String images, String taskscore, String deadline, String is_upload, String the_class, String student_id, String class_subject_id, JsonArray class_subjects, String sounds){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("taskname", taskname);
        job.addProperty("taskscore", taskscore);
        job.addProperty("end_time", deadline);
        job.addProperty("is_upload", is_upload);
        job.addProperty("content", content);
        job.addProperty("images", images);
        job.addProperty("create_by", create_by);
        job.addProperty("the_class", the_class);
        job.addProperty("student_id", student_id);
        job.addProperty("class_subject_id", class_subject_id);
        job.addProperty("class_id", class_id);
        job.add("class_subjects", class_subjects);
        job.addProperty("sounds", sounds);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.addTeacherTaskAssignment(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * Paging travels in the JSON body. Because limit and page are ints, addProperty writes them as
     * JSON numbers, e.g. {"user_id":"u1","limit":20,"page":1}.
     */
    public void getTeacherNoticeList(String type, String userId, int limit, int page){
        HttpCallback<List<AffairV5>> httpCallback = new HttpCallback<List<AffairV5>>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("user_id", userId);
        job.addProperty("limit", limit);
        job.addProperty("page", page);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<List<AffairV5>>> result = mCommunityService.getTeahcerNoticeList(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * Builds the same body as getTeacherNoticeList; only the endpoint, getParentNoticeList,
     * differs.
     */
    public void getParentNoticeList(String type, String userId, int limit, int page){
        HttpCallback<List<AffairV5>> httpCallback = new HttpCallback<List<AffairV5>>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("user_id", userId);
        job.addProperty("limit", limit);
        job.addProperty("page", page);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<List<AffairV5>>> result = mCommunityService.getParentNoticeList(requestBody);
        toObservable(result, httpCallback);
    }
    /**
     * No user or class filter is sent, only limit and page.
     */
    public void getDiscoverList(String type, int limit, int page){
        HttpCallback<List<AffairV51>> httpCallback = new HttpCallback<List<AffairV51>>(this, type);
        Observable<HttpResult<List<AffairV51>>> groupIdList= mCommunityService.getDiscoverList(limit, page);
        toObservable(groupIdList, httpCallback);
    }
    /**
     * The service method takes page before limit, so the two are swapped relative to this method's
     * own parameters. getClassAffairListV5 and getNoticeClassListV5 do the same.
     */
    public void getHomeworkListV5(String type, String role_id, String user_id, int limit, int page){
        HttpCallback<List<AffairV51>> httpCallback = new HttpCallback<List<AffairV51>>(this, type);
        Observable<HttpResult<List<AffairV51>>> groupIdList= mCommunityService.getHomeworkListV5(role_id, user_id, page, limit);
        toObservable(groupIdList, httpCallback);
    }
    public void getClassAffairListV5(String type, String role_id, String user_id, int limit, int page){
        HttpCallback<List<AffairV51>> httpCallback = new HttpCallback<List<AffairV51>>(this, type);
        Observable<HttpResult<List<AffairV51>>> groupIdList= mCommunityService.getClassAffairListV5(role_id, user_id, page, limit);
        toObservable(groupIdList, httpCallback);
    }
    public void getNoticeClassListV5(String type, String role_id, String user_id, int limit, int page){
        HttpCallback<List<AffairV51>> httpCallback = new HttpCallback<List<AffairV51>>(this, type);
        Observable<HttpResult<List<AffairV51>>> groupIdList= mCommunityService.getClassNoticeListV5(role_id, user_id, page, limit);
        toObservable(groupIdList, httpCallback);
    }

    /**
     * General version of the gift senders. The target id goes under id and affairType under type,
     * in place of a per-kind key such as work_id.
     */
    public void sendGift(String type, String affairType, String id, String user_id, String to_user_id, String gift_id, String num, String tag){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("id", id);
        job.addProperty("user_id", user_id);
        job.addProperty("to_user_id", to_user_id);
        job.addProperty("gift_id", gift_id);
        job.addProperty("type", affairType);
        job.addProperty("num", num);
        job.addProperty("tag", tag);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult> result = mCommunityService.sendGift(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * The parameters arrive as page then limit and are forwarded in that order, unlike the V5
     * lists, which take limit first.
     */
    public void getPvList(String type, String id, String affairType, int page, int limit){
        HttpCallback<List<PvBean>> httpCallback = new HttpCallback<List<PvBean>>(this, type);
        Observable<HttpResult<List<PvBean>>> result = mCommunityService.getDynamicViewList(id, affairType, page, limit);
        toObservable(result, httpCallback);
    }
    /**
     * Forwards the item id and affairType unchanged and expects a list of AffairClassList.
     */
    public void getAffairClassList(String type, String id, String affairType){
        HttpCallback<List<AffairClassList>> httpCallback = new HttpCallback<List<AffairClassList>>(this, type);
        Observable<HttpResult<List<AffairClassList>>> result = mCommunityService.getDynamicClassList(id, affairType);
        toObservable(result, httpCallback);
    }

    /**
     * Calls the overload of getDynamicViewList that takes a JSON body, and expects one PvBean
     * instead of a list. read_status is an int, so it is written as a JSON number.
     */
    public void getPvV5List(String type, String id, String affairType, int read_status, String class_id){
        HttpCallback<PvBean> httpCallback = new HttpCallback<PvBean>(this, type);
        JsonObject job = new JsonObject();
        job.addProperty("id", id);
        job.addProperty("type", affairType);
        job.addProperty("class_id", class_id);
        job.addProperty("read_status", read_status);
        RequestBody requestBody = createRequestBody(job);
        Observable<HttpResult<PvBean>> result = mCommunityService.getDynamicViewList(requestBody);
        toObservable(result, httpCallback);
    }

    /**
     * The service receives homeworkId first, then role_id, search, page and limit, which is a
     * different order from this method's parameters.
     */
    public void getHomeworkRankingDoneList(String type, String role_id, String homeworkId, String search, int page, int limit){
        HttpCallback<AffairRankingDone> httpCallback = new HttpCallback<AffairRankingDone>(this, type);
        Observable<HttpResult<AffairRankingDone>> resultObservable = mCommunityService.teacherBillboardList(homeworkId, role_id, search, page, limit);
        toObservable(resultObservable, httpCallback);
    }

    /**
     * homeworkId goes first and role_id second; this list has no paging or search.
     */
    public void getHomeworkRankingUnDoneList(String type, String role_id, String homeworkId){
        HttpCallback<AffairRankingUndone> httpCallback = new HttpCallback<AffairRankingUndone>(this, type);
        Observable<HttpResult<AffairRankingUndone>> resultObservable = mCommunityService.taskAssignmentUnfinished(homeworkId, role_id);
        toObservable(resultObservable, httpCallback);
    }

    /**
     * notice_id moves to the first service argument, followed by role_id and bType.
     * getNoticeConfirmList uses the same order.
     */
    public void getNoticeUnConfirmList(String type, String role_id, String bType, String notice_id){
        HttpCallback<NoticeUnConfirm> httpCallback = new HttpCallback<NoticeUnConfirm>(this, type);
        Observable<HttpResult<NoticeUnConfirm>> resultObservable = mCommunityService.getNoticeUnConfirmList(notice_id, role_id, bType);
        toObservable(resultObservable, httpCallback);
    }
    public void getNoticeConfirmList(String type, String role_id, String bType, String notice_id){
        HttpCallback<NoticeConfirm> httpCallback = new HttpCallback<NoticeConfirm>(this, type);
        Observable<HttpResult<NoticeConfirm>> resultObservable = mCommunityService.getNoticeConfirmList(notice_id, role_id, bType);
        toObservable(resultObservable, httpCallback);
    }

    /**
     * Forwards the user, task and student ids in the same order they arrive.
     */
    public void setHomeworkUnDone(String type, String userId, String task_id, String student_id){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> resultObservable = mCommunityService.setHomeworkUnDone(userId, task_id, student_id);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * Forwards role, userId, page and limit in parameter order.
     */
    public void getMsgNoticeList(String type, String role, String userId, int page, int limit){
        HttpCallback<List<MsgNoticeBean>> httpCallback = new HttpCallback<List<MsgNoticeBean>>(this, type);
        Observable<HttpResult<List<MsgNoticeBean>>> resultObservable = mCommunityService.getMsgNoticeList(role, userId, page, limit);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * Returns one AffairV51 rather than a list; all four ids keep their order.
     */
    public void getAffairDetail(String type, String bType, String affairId, String userId, String ClassId){
        HttpCallback<AffairV51> httpCallback = new HttpCallback<AffairV51>(this, type);
        Observable<HttpResult<AffairV51>> resultObservable = mCommunityService.getNotifyDetail(bType, affairId, userId, ClassId);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * childId and studentId trade places: the service gets childId before studentId, the reverse
     * of this method's parameters.
     */
    public void getWorkUnfinishedRemind(String type, String roleType, String userId, String taskId, String studentId,String childId){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> resultObservable = mCommunityService.getWorkUnfinishedRemind(roleType, userId, taskId, childId, studentId);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * Same swap as getWorkUnfinishedRemind: childId is passed before studentId.
     */
    public void getNoticeUnfinishedRemind(String type, String roleType, String userId, String noticeId, String studentId, String childId){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> resultObservable = mCommunityService.getNoticeUnfinishedRemind(roleType, userId, noticeId, childId, studentId);
        toObservable(resultObservable, httpCallback);
    }

    /**
     * create_by is passed first and mType second, ahead of the item id.
     */
    public void newDynamicDelete(String type, String mType, String work_id, String create_by){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> resultObservable = mCommunityService.dynamicDelete(create_by, mType, work_id);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * General comment list keyed by id and mType, returning CommentBean instead of CommentReply.
     */
    public void getCommentList(String type, String id, String mType, int limit, int page){
        HttpCallback<List<CommentBean>> httpCallback = new HttpCallback<List<CommentBean>>(this, type);
        Observable<HttpResult<List<CommentBean>>> resultObservable = mCommunityService.getCommentList(id, mType, limit, page);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * No JSON body and no empty checks here. All nine values go straight to the service as
     * arguments, so null or empty reply targets are forwarded unchanged.
     */
    public void createComment(String type, String parentId, String mType, String content, String userId, String userName, String userIcon, String toUserId, String toUserName, String b_type){
        HttpCallback<Chip> httpCallback = new HttpCallback<Chip>(this, type);
        Observable<HttpResult<Chip>> resultObservable = mCommunityService.createComment(parentId, mType, content, userId, userName, userIcon, toUserId, toUserName, b_type);
        toObservable(resultObservable, httpCallback);
    }
    /**
     * Passes the comment id, the user id and mType in parameter order.
     */
    public void deleteUserComment(String type, String id, String userId, String mType){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        Observable<HttpResult> resultObservable = mCommunityService.deleteUserComment( id, userId, mType);
        toObservable(resultObservable, httpCallback);
    }

    /**
     * Takes no request arguments; the single GiftTagBean result is handed to the callback built
     * with the given type.
     */
    public void getSystemGiftAndTags(String type){
        HttpCallback<GiftTagBean> httpCallback = new HttpCallback<GiftTagBean>(this, type);
        Observable<HttpResult<GiftTagBean>> resultObservable = mCommunityService.getGiftList();
        toObservable(resultObservable, httpCallback);
    }

}
