// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the message centre ("消息").
// A user's messages are computed from the affairs area (AffairStore) when listed: new posts, homework and
// notices in the user's classes (a teacher's classes, a parent's children's classes), comments on the user's
// posts and replies to the user, reminders of unfinished homework and unconfirmed notices. A message is read
// once the user opens its post (the detail screen's /v5/personal/addDynamicView) after the message came.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MessageStore {

    /** 一条消息：msg_type 1 作业 5 通知公告 7 班级动态，关于 mPost */
    private static class Message {
        String mId;
        AffairStore.Post mPost;
        String mTitle;
        String mInfo;
        long mTime;
    }

    private final BackendServer mServer;
    /** 用户 id → (动态 id → 最近一次打开的时间) */
    private final Map<String, Map<String, Long>> mOpened = new HashMap<>();

    MessageStore(BackendServer server) {
        mServer = server;
        server.route("/v5/child/getMsgNoticeList/format/json", this::list);
        server.route("/v5/index/getNewsRedDotCount/format/json", this::unreadCount);
        server.listen("/v5/personal/addDynamicView/format/json", this::opened);
    }

    /** 消息列表：{type（1 老师 2 家长）, user_id, page, limit} → MsgNoticeBean，新的在前 */
    private synchronized JsonElement list(Request request) {
        UserStore.User user = mServer.currentUser(request);
        List<Message> messages = messagesOf(user);
        int limit = intParam(request, "limit", 10);
        int from = Math.max(0, (intParam(request, "page", 1) - 1) * limit);
        JsonArray data = new JsonArray();
        for (int i = from; i < messages.size() && i < from + limit; i++) {
            data.add(toJson(messages.get(i)));
        }
        return data;
    }

    /** 未读消息数：{user_id} → ContactMsgTips {news: {count}} */
    private synchronized JsonElement unreadCount(Request request) {
        UserStore.User user = mServer.currentUser(request);
        int count = 0;
        for (Message message : messagesOf(user)) {
            if (!isRead(user, message)) {
                count++;
            }
        }
        JsonObject news = new JsonObject();
        news.addProperty("count", count);
        JsonObject data = new JsonObject();
        data.add("news", news);
        return data;
    }

    /** 打开了一条动态（详情页记阅读量）：在这之前关于它的消息都算已读 */
    private synchronized void opened(Request request) {
        UserStore.User user = mServer.users().byId(request.param("user_id"));
        if (user == null) {
            return;
        }
        Map<String, Long> opened = mOpened.get(user.mUserId);
        if (opened == null) {
            opened = new HashMap<>();
            mOpened.put(user.mUserId, opened);
        }
        opened.put(request.param("id"), System.currentTimeMillis());
    }

    private boolean isRead(UserStore.User user, Message message) {
        Map<String, Long> opened = mOpened.get(user.mUserId);
        Long time = opened == null ? null : opened.get(message.mPost.mId);
        return time != null && time >= message.mTime;
    }

    // ---------------------------------------------------------------- 从班务算出消息

    private List<Message> messagesOf(UserStore.User user) {
        AffairStore affairs = mServer.affairs();
        List<Message> messages = new ArrayList<>();
        for (String classId : classIdsOf(user)) {
            for (AffairStore.Post post : affairs.postsOfClass(classId)) {
                if (!post.mCreateBy.equals(user.mUserId) && affairs.isVisibleTo(post, user)) {
                    messages.add(message("p" + post.mId, post, name(post.mCreateBy) + newTitle(post.mKind),
                            AffairStore.POST.equals(post.mKind) ? post.mContent : post.mTitle, post.mTime));
                }
            }
        }
        for (AffairStore.Comment comment : affairs.commentsTo(user.mUserId)) {
            AffairStore.Post post = affairs.postOfComment(comment);
            messages.add(message("c" + comment.mId, post, comment.mUserName
                    + ("2".equals(comment.mType) ? "回复了你" : "评论了你的" + kindName(post.mKind)),
                    comment.mContent, comment.mTime));
        }
        for (AffairStore.Event event : affairs.recentEvents(user.mUserId)) {
            AffairStore.Post post = affairs.post(event.mPostId);
            if (post != null) {
                messages.add(message("e" + event.mTime + post.mId, post,
                        AffairStore.HOMEWORK.equals(post.mKind) ? "作业提醒" : "公告确认提醒", event.mText, event.mTime));
            }
        }
        messages.sort((a, b) -> Long.compare(b.mTime, a.mTime));
        return messages;
    }

    /** 用户的班级：老师所在的班级，家长的孩子所在的班级 */
    private List<String> classIdsOf(UserStore.User user) {
        Set<String> ids = new LinkedHashSet<>();
        for (ClassStore.Clazz clazz : mServer.classes().classesOf(user.mUserId)) {
            ids.add(clazz.mId);
        }
        for (ClassStore.Student child : mServer.classes().childrenOf(user.mUserId)) {
            ids.add(child.mClassId);
        }
        return new ArrayList<>(ids);
    }

    private static Message message(String id, AffairStore.Post post, String title, String info, long time) {
        Message message = new Message();
        message.mId = id;
        message.mPost = post;
        message.mTitle = title;
        message.mInfo = info;
        message.mTime = time;
        return message;
    }

    /** MsgNoticeBean 的字段 */
    private JsonObject toJson(Message message) {
        AffairStore.Post post = message.mPost;
        ClassStore.Clazz clazz = mServer.classes().classById(post.mClassId);
        ClassStore.Subject subject = mServer.classes().subjectById(post.mClassSubjectId);
        JsonObject json = new JsonObject();
        json.addProperty("id", message.mId);
        json.addProperty("msg_type", msgType(post.mKind));
        json.addProperty("msg_id", post.mId);
        json.addProperty("class_id", post.mClassId);
        json.addProperty("class_name", clazz == null ? "" : clazz.mName);
        json.addProperty("class_subject_id", post.mClassSubjectId);
        json.addProperty("class_subject_name", subject == null ? "" : subject.mName);
        json.addProperty("title", message.mTitle);
        json.addProperty("content", AffairStore.POST.equals(post.mKind) ? post.mContent : post.mTitle);
        json.addProperty("create_by", name(post.mCreateBy));
        json.addProperty("create_at", AffairStore.time(message.mTime));
        json.addProperty("time_end", post.mDeadline == 0 ? "" : AffairStore.time(post.mDeadline));
        json.addProperty("msg_info", message.mInfo);
        return json;
    }

    /** 动态的种类 → msg_type：作业 1，公告 5，班级圈 7 */
    private static String msgType(String kind) {
        return AffairStore.HOMEWORK.equals(kind) ? "1" : AffairStore.NOTICE.equals(kind) ? "5" : "7";
    }

    private static String newTitle(String kind) {
        return AffairStore.HOMEWORK.equals(kind) ? "布置了新作业" : AffairStore.NOTICE.equals(kind) ? "发布了新公告" : "发布了班级动态";
    }

    private static String kindName(String kind) {
        return AffairStore.HOMEWORK.equals(kind) ? "作业" : AffairStore.NOTICE.equals(kind) ? "公告" : "动态";
    }

    private String name(String userId) {
        UserStore.User user = mServer.users().byId(userId);
        return user == null ? "" : AffairStore.displayName(user);
    }

    private static int intParam(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
