// Part of the stand-in for Xiaopeng's backend server (see BackendServer): parents' subscriptions to their children's
// reports, one per child in a class (the child's student), paid through OrderStore and granted on the payment notice;
// the free trial, once per child. The plans and the adverts are the operators' data (data.json: "report_plans",
// "subscribe_adverts"). The students' subscription end (ClassStore) follows, for the teacher's subscriber list.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class SubscribeStore {

    private static final String KIND_REPORT = "report";
    private static final long DAY = 24L * 3600 * 1000;
    private static final int TRIAL_DAYS = 7;

    /** 报告的订阅状态（ChildReportV5.ScoreBean.sup） */
    static final int SUP_CAN_TRY = 1;
    static final int SUP_TRYING = 2;
    static final int SUP_TRIAL_OVER = 3;
    static final int SUP_SUBSCRIBED = 4;
    static final int SUP_EXPIRED = 5;

    private final BackendServer mServer;
    private final Map<String, Long> mPaidEnd = new HashMap<>();     // 学生 id → 已付费订阅的到期时间
    private final Map<String, Long> mTrialEnd = new HashMap<>();    // 孩子 id → 体验卡到期时间

    SubscribeStore(BackendServer server) {
        mServer = server;
        server.route("/v5/child/newChildReportSubscribeList/format/json", r -> ClassStore.data("report_plans"));
        server.route("/v5/child/subscribeAdvertyList/format/json", r -> ClassStore.data("subscribe_adverts"));
        server.route("/v5/child/addChildReportSupStatus/format/json", this::trial);
        server.route("/v5/child/newPlaceAnOrder/format/json", this::placeOrder);
        server.route("/v5/child/getSubChildList/format/json", this::subChildList);
    }

    // ---------------------------------------------------------------- 其他业务区调用

    /** 孩子在该班的报告的订阅状态：SUP_*；报告只在 SUP_SUBSCRIBED 与 SUP_TRYING 时打开 */
    synchronized int sup(String childId, String classId) {
        ChildStore.Child child = mServer.children().childById(childId);
        ClassStore.Student student = child == null ? null : mServer.children().studentIn(child, classId);
        Long paid = student == null ? null : mPaidEnd.get(student.mId);
        Long trial = mTrialEnd.get(childId);
        long now = System.currentTimeMillis();
        if (paid != null && paid > now) {
            return SUP_SUBSCRIBED;
        } else if (trial != null && trial > now) {
            return SUP_TRYING;
        } else if (paid != null) {
            return SUP_EXPIRED;
        }
        return trial != null ? SUP_TRIAL_OVER : SUP_CAN_TRY;
    }

    /** 体验卡还剩几天（不足一天算一天），没有体验时为 0 */
    synchronized int trialDaysLeft(String childId) {
        Long trial = mTrialEnd.get(childId);
        long left = trial == null ? 0 : trial - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    /** 学生的付费订阅到期时间（毫秒），没有订阅过时为 0 */
    synchronized long paidEnd(String studentId) {
        Long paid = mPaidEnd.get(studentId);
        return paid == null ? 0 : paid;
    }

    // ---------------------------------------------------------------- 接口

    /** 领取体验卡：{user_id}；家长每个还没体验过的孩子体验 7 天，每个孩子只有一次 */
    private synchronized JsonElement trial(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        long end = System.currentTimeMillis() + TRIAL_DAYS * DAY;
        int count = 0;
        for (ChildStore.Child child : mServer.children().childrenOf(parent)) {
            if (!mTrialEnd.containsKey(child.mId)) {
                mTrialEnd.put(child.mId, end);
                for (String studentId : child.mStudentIds) {
                    mirror(child, studentId);
                }
                count++;
            }
        }
        if (count == 0) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "每个孩子只能领取一次体验卡");
        }
        return new JsonObject();
    }

    /** 订阅下单：{user_id, child_id, class_id, sub_id, price, mobile_type, pay_type}；付款通知到后续期 */
    private JsonElement placeOrder(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ChildStore.Child child = mServer.children().requireOwnChild(parent, request.require("child_id"));
        ClassStore.Student student = mServer.children().studentIn(child, request.require("class_id"));
        if (student == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "孩子不在该班级");
        }
        JsonObject plan = plan(request.require("sub_id"));
        int months = plan.get("actualMonthNum").getAsInt();
        ClassStore.Clazz clazz = mServer.classes().classById(student.mClassId);
        OrderStore.Order order = mServer.orders().create(parent, KIND_REPORT, plan.get("id").getAsString(),
                child.mName + "（" + clazz.mName + "）报告订阅" + months + "个月", plan.get("price").getAsString(),
                request.require("pay_type"), paid -> extend(child, student.mId, months));
        JsonObject answer = mServer.orders().payAnswer(order).getAsJsonObject();
        // 付款后订阅到期的日期（支付完成页显示）
        answer.addProperty("end_time", date(extendedEnd(student.mId, months)));
        return answer;
    }

    /**
     * 家长孩子的订阅：{user_id, type}。type 1 = 已订阅（未到期），2 = 未订阅（含已到期），
     * 3 = 提醒（SubscribeResultBean.type 1 = 七天内到期，2 = 未订阅），4 = 最早到期的一个未到期订阅（单个）
     */
    private synchronized JsonElement subChildList(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        String type = request.require("type");
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        JsonObject soonest = new JsonObject();
        long soonestEnd = Long.MAX_VALUE;
        for (ChildStore.Child child : mServer.children().childrenOf(parent)) {
            for (String studentId : child.mStudentIds) {
                ClassStore.Student student = mServer.classes().studentById(studentId);
                if (student == null) {
                    continue;
                }
                long end = paidEnd(studentId);
                boolean active = end > now;
                JsonObject item = item(child, student, end);
                if ("1".equals(type) && active || "2".equals(type) && !active) {
                    list.add(item);
                } else if ("3".equals(type) && (!active || end - now < TRIAL_DAYS * DAY)) {
                    item.addProperty("type", active ? 1 : 2);
                    list.add(item);
                } else if ("4".equals(type) && active && end < soonestEnd) {
                    soonest = item;
                    soonestEnd = end;
                }
            }
        }
        return "4".equals(type) ? soonest : list;
    }

    // ---------------------------------------------------------------- 内部

    private static JsonObject plan(String id) {
        for (JsonElement plan : ClassStore.data("report_plans").getAsJsonArray()) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return plan.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "订阅套餐不存在");
    }

    /** SubscribeResultBean 的字段 */
    private JsonObject item(ChildStore.Child child, ClassStore.Student student, long end) {
        JsonObject item = new JsonObject();
        item.addProperty("class_id", student.mClassId);
        item.addProperty("class_name", mServer.classes().classById(student.mClassId).mName);
        item.addProperty("child_id", child.mId);
        item.addProperty("name_home", child.mName);
        item.addProperty("student_id", student.mId);
        item.addProperty("end_time", end == 0 ? "" : date(end));
        return item;
    }

    /** 续期从今天或未到期的到期日起算 */
    private synchronized long extendedEnd(String studentId, int months) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(Math.max(System.currentTimeMillis(), paidEnd(studentId)));
        end.add(Calendar.MONTH, months);
        return end.getTimeInMillis();
    }

    /** 付款通知到了：续期，并告诉班级（老师看到家长已订阅） */
    private synchronized void extend(ChildStore.Child child, String studentId, int months) {
        mPaidEnd.put(studentId, extendedEnd(studentId, months));
        mirror(child, studentId);
    }

    /** 学生在班级里的订阅到期时间：付费订阅与孩子的体验卡中较晚的一个 */
    private void mirror(ChildStore.Child child, String studentId) {
        Long trial = mTrialEnd.get(child.mId);
        if (mServer.classes().studentById(studentId) != null) {
            mServer.classes().setSubscribeEnd(studentId, Math.max(paidEnd(studentId), trial == null ? 0 : trial));
        }
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
