/*
 * Reads and writes students and their per-subject scores in the local greenDAO database through
 * static methods that hold no state; every call fetches a fresh DAO via DBHelper.getInstance().
 * Student rows are found by class id or student id. StudentScore rows are matched on the pair of
 * student id and class subject id, and isExitScore is the single lookup that the other score reads
 * and writes build on. Score writers either insert a new row when the pair has none, or change the
 * fetched row in place and update it.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.greendao.gen.StudentDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.StudentScoreDao;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 学生信息操作好
 */
public class StudentDaoHelper {
    /**
     * 存储学生信息
     *
     * @param bean
     */
    public static void save(Student bean) {
        // insertOrReplace overwrites any row with the same primary key, so saving an existing
        // student replaces all of its columns rather than merging them.
        getStudentDao().insertOrReplace(bean);
    }

    public static List<Student> queryAllStudent(String class_id) {
        List<Student> allStudent;
        // A null or empty class id never reaches the database: the method logs an error and
        // returns an empty list, so callers get an empty list rather than null.
        if (StringUtil.isNullOrEmpty(class_id)) {
            LogUtil.e("queryAllStudent class id is null!");
            allStudent = new ArrayList<>(0);
        } else {
            QueryBuilder<Student> queryBuilder = getStudentQueryBuilder();
            queryBuilder.where(StudentDao.Properties.Class_id.eq(class_id));
            // Sorted ascending by student id, so the list comes back in student id order.
            queryBuilder.orderAsc(StudentDao.Properties.Student_id);
            allStudent = queryBuilder.list();
            LogUtil.d("queryAllStudent class id :" + class_id + " ;list!" + allStudent);
        }
        return allStudent;
    }

    /**
     * 查询所有学生信息和获取学生对应题目类型的积分
     *
     * @param class_id
     * @param class_subject_id
     * @return
     */
    public static List<Student> queryAllStudent(String class_id, String class_subject_id) {
        // Reuses the class lookup, then runs one score query per student. A student with no score
        // row for this subject gets 0 from queryScore. The scores are set only on the returned
        // Student objects and are not written back.
        List<Student> students = queryAllStudent(class_id);
        if (students != null && students.size() > 0) {
            for (Student stu : students) {
                int score = queryScore(stu.getStudent_id(), class_subject_id);
                stu.setScore(score);
            }
        }
        return students;
    }

    /**
     * 查询学生信息
     *
     * @param student_id
     * @return
     */
    public static Student queryStudent(String student_id) {
        // unique() returns null when no student matches and throws a greenDAO DaoException when
        // more than one row shares the id.
        return (Student) getStudentQueryBuilder().where(StudentDao.Properties.Student_id.eq(student_id)).unique();
    }

    /**
     * 查询单个学生信息和学生题目的分
     *
     * @param student_id
     * @param class_subject_id
     * @return
     */
    public static Student queryStudentAndScore(String student_id, String class_subject_id) {
        Student stu = queryStudent(student_id);
        if (stu == null) {
            // A missing student returns before any score query is made.
            return null;
        } else {
            int score = queryScore(student_id, class_subject_id);
            stu.setScore(score);
            LogUtil.i("db query student:" + stu.toString());
            return stu;
        }
    }

    /**
     * 判读该学生是否存在
     *
     * @param student_id
     * @return
     */
    public static boolean isExit(String student_id) {
        // Counts matches instead of loading the entity, so existence is answered without building
        // a Student.
        return getStudentQueryBuilder().where(StudentDao.Properties.Student_id.eq(student_id)).buildCount().count() > 0;
    }

    /**
     * 判断本地是否有班级信息
     *
     * @return
     */
    public static boolean hasData(String class_id) {
        // A null or empty class id counts as no data, the same as in queryAllStudent.
        if (StringUtil.isNullOrEmpty(class_id)) {
            return false;
        }
        return getStudentQueryBuilder().where(StudentDao.Properties.Class_id.eq(class_id)).buildCount().count() > 0;
    }

    public static boolean hasDatabySubjectId(String class_subject_id) {
        if (StringUtil.isNullOrEmpty(class_subject_id)) {
            return false;
        }
        // Checks the score table, not the student table: true when any student has a score stored
        // for this class subject id.
        return DBHelper.getInstance().getStudentScoreDao().queryBuilder().where(StudentScoreDao.Properties.Class_subject_id.eq(class_subject_id)).buildCount().count() > 0;
    }

    private static QueryBuilder<Student> getStudentQueryBuilder() {
        return DBHelper.getInstance().getStudentDao().queryBuilder();
    }

    private static StudentDao getStudentDao() {
        return DBHelper.getInstance().getStudentDao();
    }

    public static void deleteStudent(String student_id) {
        // Deletes only the Student row; StudentScore rows for this student are left untouched.
        getStudentDao().deleteByKey(student_id);
    }

    public static void updateStudent(Student student) {
        getStudentDao().update(student);
    }

    private static StudentScoreDao getStudentScoreDao() {
        return DBHelper.getInstance().getStudentScoreDao();
    }

    /**
     * 保存学生积分
     *
     * @param bean
     */
    public static void saveScore(StudentScore bean) {
        // Upsert on student id plus class subject id. With no existing row, the given bean is
        // inserted as is. Otherwise only its score is copied onto the stored row, which keeps that
        // row's own id.
        StudentScore exitScore = isExitScore(bean.getStudent_id(), bean.getClass_subject_id());
        if (exitScore == null) {
            // insert returns the new row id, which is logged for tracing.
            long id = getStudentScoreDao().insert(bean);
            LogUtil.i("db student score insert id:" + id + " ; " + bean.toString());
        } else {
            exitScore.setScore(bean.getScore());
            LogUtil.i("db student score :" + exitScore.toString());
            getStudentScoreDao().update(exitScore);
        }
    }

    /**
     * 更新学生积分
     *
     * @param score
     */
    public static void updateScore(StudentScore score) {
        getStudentScoreDao().update(score);
    }

    /**
     * 更新学生题目类型的分数
     *
     * @param class_subject_id
     * @param students
     */
    public static void updateStudentScore(String class_subject_id, List<Student> students) {
        // Writes each student's in-memory score as the absolute value for this subject, not as a
        // delta. For example, a student carrying score 12 ends with a row of 12 whatever was
        // stored before. The list must be non-null, since it is iterated directly.
        for (Student stu : students) {
            String student_id = String.valueOf(stu.getStudent_id());
            StudentScore sc = queryStudentScore(student_id, class_subject_id);
            int score = stu.getScore();

            if (sc == null) {
                StudentScore studentScore = new StudentScore();
                studentScore.setClass_subject_id(class_subject_id);
                studentScore.setStudent_id(student_id);
                studentScore.setScore(score);
                LogUtil.d("reward score insert student score:" + studentScore.toString());
                getStudentScoreDao().insert(studentScore);
            } else {
                sc.setScore(score);
                updateScore(sc);
                LogUtil.d("reward score update student score:" + sc.getScore());
            }
        }
    }

    /**
     * 按加分或减分更新学生该题目的个人积分
     *
     * @param class_subject_id
     * @param student_id
     * @param isPositive
     * @param score
     */
    public static void updateStudentScore(String class_subject_id, String student_id, boolean isPositive, int score) {
        // Applies score as a delta. With no row yet the start is 0, so a deduction of 3 inserts
        // -3. With a stored 10, isPositive true gives 13 and false gives 7. Nothing clamps the
        // result, so totals can go negative.
        StudentScore sc = queryStudentScore(student_id, class_subject_id);

        if (sc == null) {
            StudentScore studentScore = new StudentScore();
            studentScore.setClass_subject_id(class_subject_id);
            studentScore.setStudent_id(student_id);
            studentScore.setScore(isPositive ? score : -score);
            LogUtil.d("reward score insert student score:" + studentScore.toString());
            getStudentScoreDao().insert(studentScore);
        } else {
            int score1 = sc.getScore();
            int newScore;
            if (isPositive) {
                newScore = score1 + score;
            } else {
                newScore = score1 - score;

            }
            sc.setScore(newScore);
            updateScore(sc);
            LogUtil.d("reward score update student score:" + sc.getScore() + ";newScore:" + newScore);
        }


    }

    /**
     * Each entry's score replaces the stored score for its student under the one shared class
     * subject id, through the absolute three-argument updateStudentScore.
     */
    public static void updateScore(String class_subject_id, List<StudentScoreIds> students) {
        LogUtil.i("update score list:" + students);
        for (StudentScoreIds score : students) {
            LogUtil.i("update score:" + score);
            int sScore = score.getScore();
            String student_id = String.valueOf(score.getStudent_id());

            updateStudentScore(class_subject_id, student_id, sScore);
        }
    }

    /**
     * 更新学生积分
     *
     * @param class_subject_id
     * @param student_id
     * @param score
     */
    public static void updateStudentScore(String class_subject_id, String student_id, int score) {
        // Same insert-or-update path as the delta version, but the given score replaces the stored
        // one.
        StudentScore sc = queryStudentScore(student_id, class_subject_id);

        if (sc == null) {
            StudentScore studentScore = new StudentScore();
            studentScore.setClass_subject_id(class_subject_id);
            studentScore.setStudent_id(student_id);
            studentScore.setScore(score);
            getStudentScoreDao().insert(studentScore);
        } else {
            sc.setScore(score);
            updateScore(sc);
        }
    }


    /**
     * 查询积分是否存在
     *
     * @param student_id
     * @param class_subject_id
     * @return
     */
    public static StudentScore isExitScore(String student_id, String class_subject_id) {
        QueryBuilder<StudentScore> queryBuilder = getStudentScoreDao().queryBuilder();
        // Both conditions are ANDed, so the match is this student within this class subject id.
        // unique() then returns null when no row exists and throws if duplicates were stored.
        WhereCondition w = queryBuilder.and(StudentScoreDao.Properties.Class_subject_id.eq(class_subject_id), StudentScoreDao.Properties.Student_id.eq(student_id));
        queryBuilder.where(w);

        StudentScore studentScore = queryBuilder.unique();
        return studentScore;
    }

    /**
     * 查询学生题目类型的个人积分
     *
     * @param student_id
     * @param class_subject_id
     * @return
     */
    public static StudentScore queryStudentScore(String student_id, String class_subject_id) {
        // Alias of isExitScore, returning the row or null.
        return isExitScore(student_id, class_subject_id);
    }

    /**
     * 根据学生id和题目id查询，获取该学生针对这道题的积分
     *
     * @param student_id
     * @param class_subject_id
     * @return
     */
    public static int queryScore(String student_id, String class_subject_id) {
        StudentScore studentScore = isExitScore(student_id, class_subject_id);
        // A missing row reads as 0, so callers cannot tell "no score" from a zero score.
        return studentScore != null ? studentScore.getScore() : 0;
    }

    /**
     * 删除该学生题目类型的积分
     *
     * @param student_id
     * @param class_subject_id
     */
    public static void deleteStudentScore(String student_id, String class_subject_id) {
        StudentScore studentScore = queryStudentScore(student_id, class_subject_id);
        // Deleting a score that does not exist does nothing rather than raising an error.
        if (null != studentScore) {
            getStudentScoreDao().delete(studentScore);
        }
    }

}
