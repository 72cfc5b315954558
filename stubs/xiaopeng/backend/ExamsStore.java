// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the "班务" tab's honour roll (光荣榜)
// and exam results (成绩). The honour roll is made from the behaviour scores of the classroom (ClassroomStore):
// one roll a week for each class whose students were scored that week, ranking them by the week's points. Exam results are uploaded on the school's PC site, so they are the stand-in's own
// data (data.json, "exams"): each exam's subjects and the scores by the student's position in the class, as the
// PC upload fills them for any class; the classes, students and the parents' children are what the app made.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class ExamsStore {

    private final BackendServer mServer;

    ExamsStore(BackendServer server) {
        mServer = server;
        server.route("/v5/index/examList/format/json", this::teacherExams);
        server.route("/v5/index/parentList/format/json", this::parentExams);
        server.route("/v5/index/getStudentHonorRoll/format/json", this::honorRoll);
    }

    private ClassStore classes() {
        return mServer.classes();
    }

    // ---------------------------------------------------------------- 光荣榜

    /** 光荣榜：{type 1 老师 / 2 家长, user_id}；老师所教的班级或家长的孩子所在的班级，每班每周一张，新的在前 */
    private JsonElement honorRoll(Request request) {
        UserStore.User user = mServer.currentUser(request);
        Set<ClassStore.Clazz> classList = new LinkedHashSet<>();
        if ("2".equals(request.param("type"))) {
            for (ClassStore.Student student : childStudents(user)) {
                classList.add(classes().classById(student.mClassId));
            }
        } else {
            classList.addAll(classes().classesOf(user.mUserId));
        }
        // 周一零点 → 这周的各张光荣榜
        TreeMap<Long, JsonArray> weeks = new TreeMap<>();
        for (ClassStore.Clazz clazz : classList) {
            for (Map.Entry<Long, JsonObject> week : classWeeks(clazz).entrySet()) {
                if (!weeks.containsKey(week.getKey())) {
                    weeks.put(week.getKey(), new JsonArray());
                }
                weeks.get(week.getKey()).add(week.getValue());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonArray rolls : weeks.descendingMap().values()) {
            list.addAll(rolls);
        }
        return request.page(list);
    }

    /** 班级每周的光荣榜：这周得分为正的学生按得分排名；没有时这周没有光荣榜 */
    private Map<Long, JsonObject> classWeeks(ClassStore.Clazz clazz) {
        Map<Long, Map<ClassStore.Student, Integer>> points = new TreeMap<>();
        Map<Long, Long> latest = new TreeMap<>();
        for (ClassStore.Student student : classes().studentsOf(clazz.mId)) {
            for (ClassroomStore.Report report : mServer.classroom().scoreRecords(student.mId, null, null)) {
                long week = weekStart(report.mTime);
                if (!points.containsKey(week)) {
                    points.put(week, new LinkedHashMap<ClassStore.Student, Integer>());
                }
                points.get(week).merge(student, report.mScore, Integer::sum);
                latest.put(week, Math.max(report.mTime, latest.getOrDefault(week, 0L)));
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Map<Long, JsonObject> rolls = new TreeMap<>();
        for (Map.Entry<Long, Map<ClassStore.Student, Integer>> week : points.entrySet()) {
            List<Map.Entry<ClassStore.Student, Integer>> ranked = new ArrayList<>();
            for (Map.Entry<ClassStore.Student, Integer> entry : week.getValue().entrySet()) {
                if (entry.getValue() > 0) {
                    ranked.add(entry);
                }
            }
            if (ranked.isEmpty()) {
                continue;
            }
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray students = new JsonArray();
            for (Map.Entry<ClassStore.Student, Integer> entry : ranked) {
                JsonObject student = new JsonObject();
                student.addProperty("student_id", entry.getKey().mId);
                student.addProperty("name", entry.getKey().mName);
                student.addProperty("score", entry.getValue());
                students.add(student);
            }
            JsonObject roll = new JsonObject();
            roll.addProperty("class_id", clazz.mId);
            roll.addProperty("class_name", clazz.mName);
            roll.addProperty("start_time", day.format(week.getKey()));
            roll.addProperty("end_time", day.format(week.getKey() + 6 * 24 * 3600 * 1000L));
            roll.addProperty("create_at", time.format(latest.get(week.getKey())));
            roll.add("students", students);
            rolls.put(week.getKey(), roll);
        }
        return rolls;
    }

    /** 这一时刻所在那周的周一零点 */
    private static long weekStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---------------------------------------------------------------- 成绩

    /** data.json 的考试，新的在前 */
    private static List<JsonObject> exams() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement exam : ClassStore.data("exams").getAsJsonArray()) {
            list.add(0, exam.getAsJsonObject());
        }
        return list;
    }

    /** 班里第 position 个学生在这次考试各科的分数（PC 端按班级名单顺序上传，名单比成绩长时从头轮） */
    private static JsonArray scoresAt(JsonObject exam, int position) {
        JsonArray scores = exam.getAsJsonArray("scores");
        return scores.get(position % scores.size()).getAsJsonArray();
    }

    private static int total(JsonArray scores) {
        int sum = 0;
        for (JsonElement score : scores) {
            sum += score.getAsInt();
        }
        return sum;
    }

    private static String twoPlaces(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private String teacherName(ClassStore.Clazz clazz) {
        UserStore.User teacher = mServer.users().byId(clazz.mCreateBy);
        return teacher == null ? "" : teacher.mUsername;
    }

    /** 老师的考试列表：所教每个有学生的班级的每次考试，各科满分、及格分和班级平均分 */
    private JsonElement teacherExams(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonArray list = new JsonArray();
        for (JsonObject exam : exams()) {
            for (ClassStore.Clazz clazz : classes().classesOf(user.mUserId)) {
                int count = classes().studentsOf(clazz.mId).size();
                if (count == 0) {
                    continue;
                }
                JsonObject item = examItem(exam, clazz);
                UserStore.User teacher = mServer.users().byId(clazz.mCreateBy);
                item.addProperty("class_icon", clazz.mIcon);
                item.addProperty("teacher_icon", teacher == null ? "" : teacher.mAvatar);
                JsonArray subjects = new JsonArray();
                JsonArray names = exam.getAsJsonArray("subjects");
                for (int s = 0; s < names.size(); s++) {
                    JsonObject subject = names.get(s).getAsJsonObject();
                    int sum = 0;
                    for (int i = 0; i < count; i++) {
                        sum += scoresAt(exam, i).get(s).getAsInt();
                    }
                    JsonObject bean = new JsonObject();
                    bean.addProperty("subject_name", subject.get("subject_name").getAsString());
                    bean.addProperty("total_score", subject.get("total_score").getAsString());
                    bean.addProperty("pass_score", subject.get("pass_score").getAsString());
                    bean.addProperty("ave_score", twoPlaces((double) sum / count));
                    subjects.add(bean);
                }
                item.add("subjects", subjects);
                list.add(item);
            }
        }
        return request.page(list);
    }

    /** 家长的考试列表：孩子在各班每次考试的总分、班级平均总分和班级名次 */
    private JsonElement parentExams(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        JsonArray list = new JsonArray();
        for (JsonObject exam : exams()) {
            for (ClassStore.Student student : childStudents(parent)) {
                ClassStore.Clazz clazz = classes().classById(student.mClassId);
                List<ClassStore.Student> students = classes().studentsOf(clazz.mId);
                int position = students.indexOf(student);
                int score = total(scoresAt(exam, position));
                int sum = 0;
                int rank = 1;
                for (int i = 0; i < students.size(); i++) {
                    int other = total(scoresAt(exam, i));
                    sum += other;
                    if (other > score) {
                        rank++;
                    }
                }
                int totalScore = 0;
                int passScore = 0;
                StringBuilder names = new StringBuilder();
                for (JsonElement element : exam.getAsJsonArray("subjects")) {
                    JsonObject subject = element.getAsJsonObject();
                    totalScore += subject.get("total_score").getAsInt();
                    passScore += subject.get("pass_score").getAsInt();
                    names.append(names.length() == 0 ? "" : ",").append(subject.get("subject_name").getAsString());
                }
                JsonObject item = examItem(exam, clazz);
                item.addProperty("dexam_id", student.mId + "-" + exam.get("key").getAsString());
                item.addProperty("stu_name", student.mName);
                item.addProperty("icon", student.mIcon);
                item.addProperty("subjects", names.toString());
                item.addProperty("total_score", String.valueOf(totalScore));
                item.addProperty("pass_score", String.valueOf(passScore));
                item.addProperty("score", String.valueOf(score));
                item.addProperty("ave_score", twoPlaces((double) sum / students.size()));
                item.addProperty("num", "班级第" + rank + "名");
                list.add(item);
            }
        }
        return request.page(list);
    }

    /** ExamBean：这次考试在这个班（由班主任在 PC 端上传） */
    private JsonObject examItem(JsonObject exam, ClassStore.Clazz clazz) {
        JsonObject item = new JsonObject();
        item.addProperty("exam_id", clazz.mId + "-" + exam.get("key").getAsString());
        item.addProperty("title", exam.get("title").getAsString());
        item.addProperty("create_at", exam.get("create_at").getAsString());
        item.addProperty("class_id", clazz.mId);
        item.addProperty("class_name", clazz.mName);
        item.addProperty("create_by", clazz.mCreateBy);
        item.addProperty("teacher_name", teacherName(clazz));
        return item;
    }

    /** 家长的孩子（ChildStore）在各班的学生 */
    private List<ClassStore.Student> childStudents(UserStore.User parent) {
        List<ClassStore.Student> list = new ArrayList<>();
        for (ChildStore.Child child : mServer.children().childrenOf(parent)) {
            for (String studentId : child.mStudentIds) {
                ClassStore.Student student = classes().studentById(studentId);
                if (student != null) {
                    list.add(student);
                }
            }
        }
        return list;
    }
}
