// Part of the stand-in for Xiaopeng's backend server (see BackendServer): class affairs, in memory.
// Posts of a class (class circle), homework and notices: who published them, who read them, homework
// submitted by parents, notices confirmed, comments and replies. Members of a class come from ClassStore.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AffairStore {

    static final String POST = "1";
    static final String HOMEWORK = "2";
    static final String NOTICE = "3";

    static class Post {
        String mId;
        String mKind;               // 1 班级圈，2 作业，3 公告
        String mCreateBy;
        String mClassId;
        String mClassSubjectId;
        String mStudentIds;         // 只发给这些学生时，逗号分隔
        String mTitle = "";
        String mContent = "";
        String mImages = "";
        String mSounds = "";
        String mTaskScore = "";
        String mShow = "";
        boolean isUpload;
        long mDeadline;             // 作业截止时间，毫秒
        long mTime;
        boolean isDeleted;
        final Map<String, Long> mViews = new LinkedHashMap<>();            // 读过的用户 → 时间
        final Map<String, Submission> mSubmissions = new LinkedHashMap<>();  // 学生 → 交的作业
        final Map<String, Long> mConfirms = new LinkedHashMap<>();         // 确认的家长 → 时间
        final List<Comment> mComments = new ArrayList<>();
        final List<Gift> mGifts = new ArrayList<>();
    }

    static class Submission {
        String mId;
        String mStudentId;
        String mUserId;             // 交作业的家长
        String mRemarks;
        String mImages;
        String mSounds;
        long mTime;
        final List<Gift> mGifts = new ArrayList<>();
    }

    static class Comment {
        String mId;
        String mParentId;           // 评论：动态 id；回复：所回复评论的 id
        String mType;               // 1 评论，2 回复
        String mUserId;
        String mUserName;
        String mUserIcon;
        String mToUserId;
        String mToUserName;
        String mContent;
        long mTime;
        boolean isDeleted;
    }

    static class Gift {
        String mUserId;
        String mGiftId;
        int mNum;
        String mTag;
        long mTime;
    }

    /** 发给用户的提醒（催交作业、催确认公告），留给消息中心 */
    static class Event {
        String mUserId;
        String mKind;
        String mPostId;
        String mText;
        long mTime;
    }

    private final BackendServer mServer;
    private final Map<String, Post> mPosts = new LinkedHashMap<>();
    private final Map<String, Comment> mComments = new LinkedHashMap<>();
    private final Map<String, Submission> mSubmissionsById = new LinkedHashMap<>();
    private final List<Event> mEvents = new ArrayList<>();
    private int mNextId = 1;

    AffairStore(BackendServer server) {
        mServer = server;
        server.route("/v5/index/shiftServiceNotice/format/json", this::shiftServiceNotice);
        server.route("/v5/child/addTeacherTaskAssignment/format/json", this::addHomework);
        server.route("/v5/index/classServiceList/format/json", r -> list(r, POST));
        server.route("/v5/child/taskAssignmentList/format/json", r -> list(r, HOMEWORK));
        server.route("/v5/index/getNoticeList/format/json", r -> list(r, NOTICE));
        server.route("/v5/index/dynamicDelete/format/json",
                r -> delete(r, r.param("dynamic_id"), r.param("create_by")));
        server.route("/v5/index/deleteUserNotice/format/json",
                r -> delete(r, r.param("notice_id"), r.param("create_by")));
        server.route("/v5/personal/addDynamicView/format/json", this::addView);
        server.route("/v5/personal/getDynamicViewList/format/json", this::viewList);
        server.route("/v5/index/getNotifyDetail/format/json", this::detail);
        server.route("/v5/index/getUserCommentList/format/json", this::commentList);
        server.route("/v5/index/createComment/format/json", this::createComment);
        server.route("/v5/index/deleteUserComment/format/json", this::deleteComment);
        server.route("/v5/child/parentTaskAssignmentConfirm/format/json", this::submit);
        server.route("/v5/index/editBillboardList/format/json", this::editSubmission);
        server.route("/v5/child/teacherBillboardList/format/json", this::doneList);
        server.route("/v5/child/taskAssignmentUnfinished/format/json", this::undoneList);
        server.route("/v5/child/teacherConfirmationWork/format/json", this::setUndone);
        server.route("/v5/child/getWorkUnfinishedRemind/format/json", r -> remind(r, r.param("task_id")));
        server.route("/v5/pc_presentation/addNoticeConfirmData/format/json", this::confirmNotice);
        server.route("/v5/index/getNoticeConfirmList/format/json", this::confirmList);
        server.route("/v5/child/getNoticeUnfinishedRemind/format/json", r -> remind(r, r.param("notice_id")));
        server.route("/v5/personal/getDynamicGiftList/format/json", this::giftList);
        server.route("/v5/personal/getGiftList/format/json", r -> giftsAndTags());
        server.route("/v5/personal/sendUserGift/format/json", this::sendGift);
    }

    // ---------------------------------------------------------------- 供其他业务区查询

    /** 按 id 找动态（作业、公告），删除的不算 */
    synchronized Post post(String id) {
        Post post = mPosts.get(id);
        return post == null || post.isDeleted ? null : post;
    }

    /** 班级的动态，新的在前 */
    synchronized List<Post> postsOfClass(String classId) {
        List<Post> posts = new ArrayList<>();
        for (Post post : mPosts.values()) {
            if (!post.isDeleted && post.mClassId.equals(classId)) {
                posts.add(0, post);
            }
        }
        return posts;
    }

    /** 发给用户的提醒，新的在前 */
    synchronized List<Event> recentEvents(String userId) {
        List<Event> events = new ArrayList<>();
        for (Event event : mEvents) {
            if (event.mUserId.equals(userId)) {
                events.add(0, event);
            }
        }
        return events;
    }

    /** 发现页：公开到附近的班级圈（show = 1），新的在前 */
    synchronized List<Post> publicPosts() {
        List<Post> posts = new ArrayList<>();
        for (Post post : mPosts.values()) {
            if (!post.isDeleted && POST.equals(post.mKind) && "1".equals(post.mShow)) {
                posts.add(0, post);
            }
        }
        return posts;
    }

    /** 动态在列表里的样子（AffairV51），给 viewer 看 */
    synchronized JsonObject json(Post post, UserStore.User viewer) {
        return toJson(post, viewer);
    }

    /** 消息中心：用户看得到这条动态（只发给部分学生的，只给这些学生的家长） */
    synchronized boolean isVisibleTo(Post post, UserStore.User user) {
        return isFor(post, user);
    }

    /** 消息中心：别人对用户的动态的评论和回复、回复用户的，未删除的 */
    synchronized List<Comment> commentsTo(String userId) {
        List<Comment> comments = new ArrayList<>();
        for (Post post : mPosts.values()) {
            if (post.isDeleted) {
                continue;
            }
            for (Comment comment : liveComments(post)) {
                if (!comment.mUserId.equals(userId)
                        && (post.mCreateBy.equals(userId) || comment.mToUserId.equals(userId))) {
                    comments.add(comment);
                }
            }
        }
        return comments;
    }

    /** 评论所在的动态 */
    synchronized Post postOfComment(Comment comment) {
        return postOf(comment);
    }

    // ---------------------------------------------------------------- 班级成员（ClassStore）

    /** 用户所在的班级：老师加入的班级，家长的孩子所在的班级 */
    private List<String> classIdsOf(UserStore.User user) {
        List<String> ids = new ArrayList<>();
        for (ClassStore.Clazz clazz : mServer.classes().classesOf(user.mUserId)) {
            ids.add(clazz.mId);
        }
        for (ClassStore.Student child : mServer.classes().childrenOf(user.mUserId)) {
            ids.add(child.mClassId);
        }
        return ids;
    }

    /** 班级的学生 id */
    private List<String> studentsOf(String classId) {
        List<String> ids = new ArrayList<>();
        for (ClassStore.Student student : mServer.classes().studentsOf(classId)) {
            ids.add(student.mId);
        }
        return ids;
    }

    /** 绑定到学生的家长 */
    private List<String> parentsOf(String studentId) {
        List<String> ids = new ArrayList<>();
        ClassStore.Student student = mServer.classes().studentById(studentId);
        if (student != null) {
            for (ClassStore.Binding binding : student.mParents) {
                ids.add(binding.mParent.mUserId);
            }
        }
        return ids;
    }

    private List<String> teachersOf(String classId) {
        ClassStore.Clazz clazz = mServer.classes().classById(classId);
        return clazz == null ? new ArrayList<String>() : new ArrayList<>(clazz.mTeachers);
    }

    private String classNameOf(String classId) {
        ClassStore.Clazz clazz = mServer.classes().classById(classId);
        return clazz == null ? "" : clazz.mName;
    }

    private String studentNameOf(String studentId) {
        ClassStore.Student student = mServer.classes().studentById(studentId);
        return student == null ? "" : student.mName;
    }

    /** 家长在该班的孩子，没有时为 null */
    private String childOf(String userId, String classId) {
        for (String studentId : studentsOf(classId)) {
            if (parentsOf(studentId).contains(userId)) {
                return studentId;
            }
        }
        return null;
    }

    /** 班级的成员：老师和绑定的家长 */
    private List<String> membersOf(String classId) {
        List<String> members = teachersOf(classId);
        for (String studentId : studentsOf(classId)) {
            for (String parentId : parentsOf(studentId)) {
                if (!members.contains(parentId)) {
                    members.add(parentId);
                }
            }
        }
        return members;
    }

    /** 发给部分学生的动态，只给这些学生的家长看 */
    private boolean isFor(Post post, UserStore.User user) {
        if (post.mCreateBy.equals(user.mUserId) || post.mStudentIds == null || post.mStudentIds.isEmpty()) {
            return true;
        }
        String child = childOf(user.mUserId, post.mClassId);
        return child == null || ("," + post.mStudentIds + ",").contains("," + child + ",");
    }

    // ---------------------------------------------------------------- 发布

    /** 发布班级圈（type 1）或公告（type 2）：{create_by, class_id, the_class, class_subjects[], student_id, show, title, content, images} */
    private JsonElement shiftServiceNotice(Request request) {
        UserStore.User user = caller(request);
        String kind = "2".equals(request.param("type")) ? NOTICE : POST;
        for (Post post : newPosts(request, user, kind)) {
            post.mShow = str(request.param("show"));
        }
        return new JsonObject();
    }

    /** 布置作业：{taskname, taskscore, end_time（秒）, is_upload, content, images, sounds, class_id …} */
    private JsonElement addHomework(Request request) {
        UserStore.User user = caller(request);
        String end = request.require("end_time");
        if (request.param("taskname") == null || request.param("taskname").isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "请设置任务主题");
        }
        for (Post post : newPosts(request, user, HOMEWORK)) {
            post.mTitle = request.param("taskname");
            post.mTaskScore = str(request.param("taskscore"));
            post.isUpload = "1".equals(request.param("is_upload"));
            post.mSounds = str(request.param("sounds"));
            post.mDeadline = Long.parseLong(end) * 1000;
        }
        return new JsonObject();
    }

    /** the_class 1：发给所选的各个班级（class_subjects）；2：发给本班所选的学生（class_id, student_id） */
    private synchronized List<Post> newPosts(Request request, UserStore.User user, String kind) {
        List<String[]> classes = new ArrayList<>();
        String subjectsText = request.param("class_subjects");
        JsonElement subjects = subjectsText == null ? null : JsonParser.parseString(subjectsText);
        if (subjects != null && subjects.isJsonArray()) {
            for (JsonElement one : subjects.getAsJsonArray()) {
                JsonObject object = one.getAsJsonObject();
                classes.add(new String[]{object.get("class_id").getAsString(),
                        object.has("class_subject_id") ? object.get("class_subject_id").getAsString() : ""});
            }
        } else if (request.param("class_id") != null && !request.param("class_id").isEmpty()) {
            classes.add(new String[]{request.param("class_id"), str(request.param("class_subject_id"))});
        }
        if (classes.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "请选择班级");
        }
        List<Post> posts = new ArrayList<>();
        for (String[] one : classes) {
            if (!teachersOf(one[0]).contains(user.mUserId)) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您不是该班级的老师");
            }
            Post post = new Post();
            post.mId = String.valueOf(mNextId++);
            post.mKind = kind;
            post.mCreateBy = user.mUserId;
            post.mClassId = one[0];
            post.mClassSubjectId = one[1];
            post.mStudentIds = str(request.param("student_id"));
            post.mTitle = str(request.param("title"));
            post.mContent = str(request.param("content"));
            post.mImages = str(request.param("images"));
            post.mTime = System.currentTimeMillis();
            mPosts.put(post.mId, post);
            posts.add(post);
        }
        return posts;
    }

    // ---------------------------------------------------------------- 列表与详情

    /** 班级圈、作业、公告列表：{type（1 老师 2 家长）, user_id, page, limit}，新的在前 */
    private synchronized JsonElement list(Request request, String kind) {
        UserStore.User user = caller(request);
        List<String> classIds = classIdsOf(user);
        List<Post> posts = new ArrayList<>();
        for (Post post : mPosts.values()) {
            if (!post.isDeleted && post.mKind.equals(kind) && classIds.contains(post.mClassId) && isFor(post, user)) {
                posts.add(0, post);
            }
        }
        int limit = intParam(request, "limit", 10);
        int from = (intParam(request, "page", 1) - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < posts.size() && i < from + limit; i++) {
            data.add(toJson(posts.get(i), user));
        }
        return data;
    }

    /** 详情：{type, id, user_id, class_id} */
    private synchronized JsonElement detail(Request request) {
        UserStore.User user = caller(request);
        return toJson(live(request.require("id")), user);
    }

    /** AffairV51 的字段 */
    private JsonObject toJson(Post post, UserStore.User viewer) {
        UserStore.User author = mServer.users().byId(post.mCreateBy);
        JsonObject json = new JsonObject();
        json.addProperty("id", post.mId);
        json.addProperty("user_id", post.mCreateBy);
        json.addProperty("create_by", post.mCreateBy);
        json.addProperty("username", author == null ? "" : author.mUsername);
        json.addProperty("avatar", author == null ? "" : author.mAvatar);
        json.addProperty("class_id", post.mClassId);
        json.addProperty("class_name", classNameOf(post.mClassId));
        json.addProperty("the_class", classNameOf(post.mClassId));
        json.addProperty("class_subject_id", post.mClassSubjectId);
        ClassStore.Subject subject = mServer.classes().subjectById(post.mClassSubjectId);
        json.addProperty("class_subject_name", subject == null ? "" : subject.mName);
        json.addProperty("title", post.mTitle);
        json.addProperty("taskname", post.mTitle);
        json.addProperty("taskscore", post.mTaskScore);
        json.addProperty("content", post.mContent);
        json.addProperty("images", post.mImages);
        json.addProperty("sounds", post.mSounds);
        json.addProperty("is_sounds", post.mSounds.isEmpty() ? 0 : 1);
        json.addProperty("is_upload", post.isUpload ? "1" : "2");
        json.addProperty("show", post.mShow);
        json.addProperty("create_at", time(post.mTime));
        json.addProperty("time_end", post.mDeadline == 0 ? "" : time(post.mDeadline));
        json.addProperty("page_view", String.valueOf(post.mViews.size()));
        json.addProperty("comment_num", String.valueOf(liveComments(post).size()));
        json.addProperty("gift_num", String.valueOf(giftCount(post.mGifts)));
        json.addProperty("confirm_num", String.valueOf(
                HOMEWORK.equals(post.mKind) ? post.mSubmissions.size() : post.mConfirms.size()));
        String child = childOf(viewer.mUserId, post.mClassId);
        Submission mine = child == null ? null : post.mSubmissions.get(child);
        json.addProperty("iswork", mine == null ? 0 : 1);
        json.addProperty("complete_time", mine == null ? "" : time(mine.mTime));
        json.addProperty("remarks", mine == null ? "" : mine.mRemarks);
        json.addProperty("isnotice", post.mConfirms.containsKey(viewer.mUserId) ? 1 : 0);
        return json;
    }

    /** 删除（作者本人）：{create_by, type, dynamic_id} 或 {notice_id, create_by} */
    private synchronized JsonElement delete(Request request, String id, String createBy) {
        UserStore.User user = caller(request);
        Post post = live(id);
        if (!post.mCreateBy.equals(user.mUserId) || !post.mCreateBy.equals(createBy)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "只能删除自己发布的内容");
        }
        post.isDeleted = true;
        return new JsonObject();
    }

    /** 已读：{id, user_id, identity, type} */
    private synchronized JsonElement addView(Request request) {
        UserStore.User user = caller(request);
        Post post = mPosts.get(request.require("id"));
        if (post != null && !post.isDeleted && !post.mViews.containsKey(user.mUserId)) {
            post.mViews.put(user.mUserId, System.currentTimeMillis());
        }
        return new JsonObject();
    }

    /** 已读/未读的人：{id, type, class_id, read_status（2 已读 1 未读）} → PvBean */
    private synchronized JsonElement viewList(Request request) {
        Post post = live(request.require("id"));
        List<String> read = new ArrayList<>(post.mViews.keySet());
        List<String> unread = new ArrayList<>();
        for (String member : membersOf(post.mClassId)) {
            if (!read.contains(member)) {
                unread.add(member);
            }
        }
        JsonArray info = new JsonArray();
        for (String userId : "2".equals(request.param("read_status")) ? read : unread) {
            UserStore.User user = mServer.users().byId(userId);
            JsonObject one = new JsonObject();
            one.addProperty("create_by", userId);
            one.addProperty("viewname", user == null ? "" : displayName(user));
            one.addProperty("avatar", user == null ? "" : user.mAvatar);
            info.add(one);
        }
        JsonObject data = new JsonObject();
        data.addProperty("readNum", read.size());
        data.addProperty("unreadNum", unread.size());
        data.add("readInfo", info);
        return data;
    }

    // ---------------------------------------------------------------- 评论

    /** 评论列表：{id, type, limit, page} → CommentBean，回复挂在各自的评论下 */
    private synchronized JsonElement commentList(Request request) {
        Post post = live(request.require("id"));
        JsonArray data = new JsonArray();
        for (Comment comment : liveComments(post)) {
            if (!"1".equals(comment.mType)) {
                continue;
            }
            JsonObject json = commentJson(comment);
            JsonArray replies = new JsonArray();
            for (Comment reply : liveComments(post)) {
                if ("2".equals(reply.mType) && rootOf(reply) == comment) {
                    replies.add(commentJson(reply));
                }
            }
            json.add("reply", replies);
            data.add(json);
        }
        return data;
    }

    /** 评论或回复：{parent_id, type（1 评论 2 回复）, content, user_id, user_name, user_icon, to_user_id, to_user_name, b_type} */
    private synchronized JsonElement createComment(Request request) {
        UserStore.User user = caller(request);
        String content = request.require("content");
        Comment comment = new Comment();
        comment.mType = "2".equals(request.param("type")) ? "2" : "1";
        comment.mParentId = request.require("parent_id");
        Post post = "1".equals(comment.mType) ? live(comment.mParentId) : postOf(liveComment(comment.mParentId));
        comment.mId = "c" + (mNextId++);
        comment.mUserId = user.mUserId;
        comment.mUserName = request.param("user_name") == null ? displayName(user) : request.param("user_name");
        comment.mUserIcon = str(request.param("user_icon"));
        comment.mToUserId = str(request.param("to_user_id"));
        comment.mToUserName = str(request.param("to_user_name"));
        comment.mContent = content;
        comment.mTime = System.currentTimeMillis();
        post.mComments.add(comment);
        mComments.put(comment.mId, comment);
        JsonObject data = new JsonObject();
        data.addProperty("id", comment.mId);
        data.addProperty("com_id", comment.mId);
        return data;
    }

    /** 删除评论（本人或动态的作者）：{id, user_id, type} */
    private synchronized JsonElement deleteComment(Request request) {
        UserStore.User user = caller(request);
        Comment comment = liveComment(request.require("id"));
        Post post = postOf(comment);
        if (!comment.mUserId.equals(user.mUserId) && !post.mCreateBy.equals(user.mUserId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "只能删除自己的评论");
        }
        comment.isDeleted = true;
        return new JsonObject();
    }

    private JsonObject commentJson(Comment comment) {
        JsonObject json = new JsonObject();
        json.addProperty("id", comment.mId);
        json.addProperty("com_id", comment.mId);
        json.addProperty("parent_id", comment.mParentId);
        json.addProperty("type", comment.mType);
        json.addProperty("content", comment.mContent);
        json.addProperty("user_id", comment.mUserId);
        json.addProperty("user_name", comment.mUserName);
        json.addProperty("user_icon", comment.mUserIcon);
        json.addProperty("to_user_id", comment.mToUserId);
        json.addProperty("to_user_name", comment.mToUserName);
        json.addProperty("create_at", time(comment.mTime));
        return json;
    }

    /** 未删除的评论和回复（所回复的评论删了，回复也不再显示） */
    private List<Comment> liveComments(Post post) {
        List<Comment> comments = new ArrayList<>();
        for (Comment comment : post.mComments) {
            if (!comment.isDeleted && !rootOf(comment).isDeleted) {
                comments.add(comment);
            }
        }
        return comments;
    }

    private Comment rootOf(Comment comment) {
        while ("2".equals(comment.mType) && mComments.containsKey(comment.mParentId)) {
            comment = mComments.get(comment.mParentId);
        }
        return comment;
    }

    private Post postOf(Comment comment) {
        return live(rootOf(comment).mParentId);
    }

    private Comment liveComment(String id) {
        Comment comment = mComments.get(id);
        if (comment == null || comment.isDeleted || rootOf(comment).isDeleted) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "评论不存在或已删除");
        }
        return comment;
    }

    // ---------------------------------------------------------------- 作业

    /** 家长交作业：{task_id, remarks, images, user_id, sounds}；截止后或已交过不能再交 */
    private synchronized JsonElement submit(Request request) {
        UserStore.User user = caller(request);
        Post post = live(request.require("task_id"));
        String child = childOf(user.mUserId, post.mClassId);
        if (child == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您的孩子不在该班级");
        }
        if (System.currentTimeMillis() > post.mDeadline) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "作业截止时间已过，不能上传了");
        }
        if (post.mSubmissions.containsKey(child)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您已经上传了作业");
        }
        Submission submission = new Submission();
        submission.mId = "w" + (mNextId++);
        submission.mStudentId = child;
        submission.mUserId = user.mUserId;
        submission.mRemarks = str(request.param("remarks"));
        submission.mImages = str(request.param("images"));
        submission.mSounds = str(request.param("sounds"));
        submission.mTime = System.currentTimeMillis();
        post.mSubmissions.put(child, submission);
        mSubmissionsById.put(submission.mId, submission);
        return new JsonObject();
    }

    /** 修改交的作业：{id, status（1 修改，9 删除）, remarks, images, user_id, sounds}；删除的作业回到未完成 */
    private synchronized JsonElement editSubmission(Request request) {
        UserStore.User user = caller(request);
        Submission submission = mSubmissionsById.get(request.require("id"));
        Post post = submission == null ? null : postOfSubmission(submission);
        boolean isDelete = "9".equals(request.param("status"));
        if (submission == null || !(submission.mUserId.equals(user.mUserId)
                || isDelete && post.mCreateBy.equals(user.mUserId))) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "作业不存在");
        }
        if (isDelete) {
            post.mSubmissions.remove(submission.mStudentId);
            mSubmissionsById.remove(submission.mId);
            return new JsonObject();
        }
        submission.mRemarks = str(request.param("remarks"));
        submission.mImages = str(request.param("images"));
        submission.mSounds = str(request.param("sounds"));
        submission.mTime = System.currentTimeMillis();
        return new JsonObject();
    }

    private Post postOfSubmission(Submission submission) {
        for (Post post : mPosts.values()) {
            if (post.mSubmissions.get(submission.mStudentId) == submission) {
                return post;
            }
        }
        return null;
    }

    /** 已完成的作业：{task_id, type, search, page, limit} → AffairRankingDone */
    private synchronized JsonElement doneList(Request request) {
        Post post = live(request.require("task_id"));
        JsonArray data = new JsonArray();
        for (Submission submission : post.mSubmissions.values()) {
            JsonObject json = studentJson(submission.mStudentId);
            json.addProperty("id", submission.mId);
            json.addProperty("task_id", post.mId);
            json.addProperty("user_id", submission.mUserId);
            json.addProperty("content", submission.mRemarks);
            json.addProperty("images", submission.mImages);
            json.addProperty("sounds", submission.mSounds);
            json.addProperty("is_sounds", submission.mSounds.isEmpty() ? 0 : 1);
            json.addProperty("complete_time", time(submission.mTime));
            json.addProperty("taskscore", post.mTaskScore);
            json.addProperty("page_view", "0");
            json.addProperty("comment_num", "0");
            json.addProperty("gift_num", String.valueOf(giftCount(submission.mGifts)));
            data.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("taskname", post.mTitle);
        result.addProperty("create_by", post.mCreateBy);
        result.addProperty("complete_num", String.valueOf(post.mSubmissions.size()));
        result.addProperty("nocomplete_num", String.valueOf(undone(post).size()));
        result.add("data", data);
        return result;
    }

    /** 未完成的学生：{task_id, type} → AffairRankingUndone */
    private synchronized JsonElement undoneList(Request request) {
        Post post = live(request.require("task_id"));
        JsonArray undone = new JsonArray();
        for (String studentId : undone(post)) {
            undone.add(studentJson(studentId));
        }
        JsonObject result = new JsonObject();
        result.addProperty("complete_num", post.mSubmissions.size());
        result.addProperty("nocomplete_num", undone.size());
        result.add("nocomplete", undone);
        result.add("nocomplete_data", new JsonArray());
        return result;
    }

    /** 老师把交了的作业退回为未完成：{user_id, task_id（交的作业的 id）, student_id} */
    private synchronized JsonElement setUndone(Request request) {
        UserStore.User user = caller(request);
        Submission submission = mSubmissionsById.get(request.require("task_id"));
        Post post = submission == null ? null : postOfSubmission(submission);
        if (post == null || post.isDeleted) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "该学生还没有交作业");
        }
        if (!post.mCreateBy.equals(user.mUserId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "只有布置作业的老师可以操作");
        }
        post.mSubmissions.remove(submission.mStudentId);
        mSubmissionsById.remove(submission.mId);
        return new JsonObject();
    }

    /** 要交作业的学生（发给部分学生时只算这些）中还没交的 */
    private List<String> undone(Post post) {
        List<String> undone = new ArrayList<>();
        for (String studentId : studentsOf(post.mClassId)) {
            boolean isFor = post.mStudentIds.isEmpty() || ("," + post.mStudentIds + ",").contains("," + studentId + ",");
            if (isFor && !post.mSubmissions.containsKey(studentId)) {
                undone.add(studentId);
            }
        }
        return undone;
    }

    /** 学生与其家长：student_id, child_id, name_class, icon_class, name_home, icon_home, username, avatar */
    private JsonObject studentJson(String studentId) {
        String name = studentNameOf(studentId);
        List<String> parents = parentsOf(studentId);
        UserStore.User parent = parents.isEmpty() ? null : mServer.users().byId(parents.get(0));
        JsonObject json = new JsonObject();
        json.addProperty("student_id", studentId);
        json.addProperty("child_id", studentId);
        json.addProperty("name_class", name);
        json.addProperty("icon_class", "");
        json.addProperty("name_home", parent == null ? "" : displayName(parent));
        json.addProperty("icon_home", parent == null ? "" : parent.mAvatar);
        json.addProperty("username", name);
        json.addProperty("avatar", "");
        return json;
    }

    // ---------------------------------------------------------------- 公告

    /** 家长确认收到公告：{user_id, class_id, notice_id}；确认过的不再记 */
    private synchronized JsonElement confirmNotice(Request request) {
        UserStore.User user = caller(request);
        Post post = live(request.require("notice_id"));
        if (childOf(user.mUserId, post.mClassId) == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您的孩子不在该班级");
        }
        if (!post.mConfirms.containsKey(user.mUserId)) {
            post.mConfirms.put(user.mUserId, System.currentTimeMillis());
        }
        return new JsonObject();
    }

    /** 确认情况：{notice_id, type, b_type（1 已确认 2 未确认）} → NoticeConfirm / NoticeUnConfirm */
    private synchronized JsonElement confirmList(Request request) {
        Post post = live(request.require("notice_id"));
        JsonArray confirmed = new JsonArray();
        JsonArray unconfirmed = new JsonArray();
        for (String studentId : studentsOf(post.mClassId)) {
            String confirmedBy = null;
            for (String parentId : parentsOf(studentId)) {
                if (post.mConfirms.containsKey(parentId)) {
                    confirmedBy = parentId;
                }
            }
            JsonObject json = studentJson(studentId);
            if (confirmedBy != null) {
                UserStore.User parent = mServer.users().byId(confirmedBy);
                json.addProperty("id", post.mId + "-" + studentId);
                json.addProperty("user_id", confirmedBy);
                json.addProperty("notice_id", post.mId);
                json.addProperty("name_home", displayName(parent));
                json.addProperty("complete_time", time(post.mConfirms.get(confirmedBy)));
                json.addProperty("family_role", "");
                confirmed.add(json);
            } else {
                unconfirmed.add(json);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("confirm_num", confirmed.size());
        result.addProperty("noconfirm_num", unconfirmed.size());
        result.add("data", "1".equals(request.param("b_type")) ? confirmed : unconfirmed);
        return result;
    }

    /** 提醒没交作业或没确认公告的学生家长：{type, user_id, task_id|notice_id, child_id, student_id} */
    private synchronized JsonElement remind(Request request, String postId) {
        UserStore.User user = caller(request);
        Post post = live(postId);
        String studentId = request.param("student_id");
        if (studentId == null || studentId.isEmpty()) {
            studentId = request.param("child_id");
        }
        for (String parentId : parentsOf(str(studentId))) {
            Event event = new Event();
            event.mUserId = parentId;
            event.mKind = post.mKind;
            event.mPostId = post.mId;
            event.mText = displayName(user) + (HOMEWORK.equals(post.mKind) ? "提醒您提交作业：" : "提醒您确认公告：") + post.mTitle;
            event.mTime = System.currentTimeMillis();
            mEvents.add(event);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- 礼物

    /** 收到的礼物：{id, type（1 班级圈 2 作业 3 公告 4 交的作业）} → AffairGift */
    private synchronized JsonElement giftList(Request request) {
        JsonArray data = new JsonArray();
        for (Gift gift : giftsOf(request.param("type"), request.require("id"))) {
            UserStore.User user = mServer.users().byId(gift.mUserId);
            JsonObject json = new JsonObject();
            json.addProperty("dy_id", request.param("id"));
            json.addProperty("user_id", gift.mUserId);
            json.addProperty("user_name", displayName(user));
            json.addProperty("avatar", user.mAvatar);
            json.addProperty("gift_id", gift.mGiftId);
            json.addProperty("num", String.valueOf(gift.mNum));
            json.addProperty("tag", gift.mTag);
            json.addProperty("create_at", time(gift.mTime));
            for (JsonElement one : ClassStore.data("gifts").getAsJsonArray()) {
                if (one.getAsJsonObject().get("gift_id").getAsString().equals(gift.mGiftId)) {
                    json.addProperty("gift_name", one.getAsJsonObject().get("name").getAsString());
                    json.addProperty("icon", one.getAsJsonObject().get("icon").getAsString());
                }
            }
            for (JsonElement one : ClassStore.data("giftTags").getAsJsonArray()) {
                if (one.getAsJsonObject().get("atag_id").getAsString().equals(gift.mTag)) {
                    json.addProperty("tags_name", one.getAsJsonObject().get("name").getAsString());
                }
            }
            data.add(json);
        }
        return data;
    }

    /** 可送的礼物和标签（运营方的数据，data.json 的 gifts、giftTags）→ GiftTagBean */
    private JsonElement giftsAndTags() {
        JsonObject data = new JsonObject();
        data.add("gifts", ClassStore.data("gifts"));
        data.add("tags", ClassStore.data("giftTags"));
        return data;
    }

    /** 送礼物：{id, type, user_id, to_user_id, gift_id, num, tag}；校币不够时什么都不变 */
    private synchronized JsonElement sendGift(Request request) {
        UserStore.User user = caller(request);
        List<Gift> gifts = giftsOf(request.param("type"), request.require("id"));
        int num = intParam(request, "num", 0);
        JsonObject found = null;
        for (JsonElement one : ClassStore.data("gifts").getAsJsonArray()) {
            if (one.getAsJsonObject().get("gift_id").getAsString().equals(request.param("gift_id"))) {
                found = one.getAsJsonObject();
            }
        }
        if (found == null || num <= 0) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "礼物不存在");
        }
        if (user.mUserId.equals(request.param("to_user_id"))) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "不能给自己送礼物");
        }
        int cost = found.get("price").getAsInt() * num;
        if (user.mCoins < cost) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "校币不足，请先充值");
        }
        mServer.users().addAssets(user, -cost, 0, "赠送" + found.get("name").getAsString());
        Gift gift = new Gift();
        gift.mUserId = user.mUserId;
        gift.mGiftId = found.get("gift_id").getAsString();
        gift.mNum = num;
        gift.mTag = str(request.param("tag"));
        gift.mTime = System.currentTimeMillis();
        gifts.add(gift);
        return new JsonObject();
    }

    private List<Gift> giftsOf(String type, String id) {
        if ("4".equals(type)) {
            Submission submission = mSubmissionsById.get(id);
            if (submission == null) {
                throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "作业不存在");
            }
            return submission.mGifts;
        }
        return live(id).mGifts;
    }

    // ---------------------------------------------------------------- 工具

    /** 调用者：发布和删除的请求只带 create_by */
    private UserStore.User caller(Request request) {
        String createBy = request.param("create_by");
        if (request.getHeader("Authorization") == null && request.param("user_id") == null && createBy != null
                && mServer.users().byId(createBy) != null) {
            return mServer.users().byId(createBy);
        }
        return mServer.currentUser(request);
    }

    private Post live(String id) {
        Post post = post(id);
        if (post == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "该内容不存在或已删除");
        }
        return post;
    }

    private static int giftCount(List<Gift> gifts) {
        int count = 0;
        for (Gift gift : gifts) {
            count += gift.mNum;
        }
        return count;
    }

    static String displayName(UserStore.User user) {
        return user.mUsername.isEmpty() ? user.mMobile : user.mUsername;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String str(String value) {
        return value == null ? "" : value;
    }

    private static int intParam(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
