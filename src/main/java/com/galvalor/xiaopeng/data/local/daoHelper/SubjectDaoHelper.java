/*
 * Stores and updates class subjects in the local greenDAO database through static methods that
 * fetch SubjectDao from DBHelper.getInstance() on each call. Subjects are looked up by class
 * subject id or grouped by class id. Each subject carries a running score that can be shifted by a
 * delta or replaced outright.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.greendao.gen.SubjectDao;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 题目数据库帮助类
 */
public class SubjectDaoHelper {
    public static void deleteAll() {
        DBHelper.getInstance().deleteAll(Subject.class);
    }

    public static List<Subject> queryAll() {
        QueryBuilder<Subject> queryBuilder = DBHelper.getInstance().getSubjectDao().queryBuilder();
        List<Subject> list = queryBuilder.list();
        return list;
    }

    public static void save(List<Subject> beans) {
        LogUtil.i("db save list subject:" + beans);
        // Null or empty lists are logged and skipped, so multiInsert never receives them.
        if (beans != null && beans.size() > 0)
            DBHelper.getInstance().multiInsert(beans);
    }

    public static void save(String class_id, List<Subject> beans) {
        // Stamps every subject with the class id before the batch insert. beans must be non-null,
        // since it is iterated without a check.
        for (Subject subject : beans) {
            subject.setClass_id(class_id);
        }
        DBHelper.getInstance().multiInsert(beans);
    }

    /**
     * 本地是否有题目
     *
     * @return
     */
    public static boolean hasSubject() {
        // Counts subjects across all classes; hasSubjectByClass narrows the count to one class.
        long count = getSubjectDao().queryBuilder().count();

        return count > 0;
    }

    private static SubjectDao getSubjectDao() {
        return DBHelper.getInstance().getSubjectDao();
    }

    /**
     * 某班级是否有题目
     *
     * @param class_id
     * @return
     */
    public static boolean hasSubjectByClass(String class_id) {
        long count = getSubjectDao().queryBuilder().where(SubjectDao.Properties.Class_id.eq(class_id)).buildCount().count();
        return count > 0;
    }

    /**
     * 查询题目
     *
     * @param class_subject_id
     * @return
     */
    public static Subject query(String class_subject_id) {
        // unique() gives null when no subject has this id and throws when more than one does.
        return (Subject) getSubjectDao().queryBuilder().where(SubjectDao.Properties.Class_subject_id.eq(class_subject_id)).unique();
    }

    /**
     * 修改题目分数
     *
     * @param subject
     */
    public static void updateSubjectScore(Subject subject) {
        // insertOrReplace also creates the subject when it is not stored yet, unlike
        // updateSubject.
        getSubjectDao().insertOrReplace(subject);
    }

    /**
     * 更新题目的分数
     */
    public static void updateSubjectScore(String class_subject_id, boolean isPositive, int totalScore) {
        // An unknown subject id leaves the database unchanged. Example: a stored 20 with
        // totalScore 5 becomes 25 when isPositive, otherwise 15.
        Subject sub = query(class_subject_id);

        if (sub == null) {
            return;
        }

        LogUtil.d("reward score query subject score:" + sub.getScore());

        int subScore = sub.getScore();
        int newScore;
        if (isPositive) {
            newScore = totalScore + subScore;
        } else {
            newScore = subScore - totalScore;
        }
        sub.setScore(newScore);
        updateSubject(sub);
        LogUtil.d("reward score update new subject score:" + sub.getScore());
    }

    public static void updateSubjectScore(SubjectScoreIds subject) {
        // Null input or an empty id does nothing. Otherwise the stored score is replaced by the
        // given one, not added to it.
        if (subject != null) {
            String class_subject_id = subject.getClass_subject_id();
            if (!StringUtil.isNullOrEmpty(class_subject_id)) {
                Subject sub = query(class_subject_id);
                if (sub == null) {
                    return;
                }
                sub.setScore(subject.getScore());
                updateSubject(sub);
            }
        }
    }

    public static void updateSubject(Subject subject) {
        getSubjectDao().update(subject);
    }

    /**
     * 根据题目id查询题目是否存在
     *
     * @param class_subject_id
     * @return
     */
    public static boolean hasSubjectBySubjectId(String class_subject_id) {
        long count = getSubjectDao().queryBuilder().where(SubjectDao.Properties.Class_subject_id.eq(class_subject_id)).buildCount().count();
        return count > 0;
    }

    public static long insert(Subject sub) {
        return getSubjectDao().insert(sub);
    }

    public static void delete(String class_subject_id) {
        // The id is handed straight to deleteByKey, so it only removes a row whose primary key
        // equals it.
        getSubjectDao().deleteByKey(class_subject_id);
    }

    public static long insertOrReplace(Subject sub) {
        return getSubjectDao().insertOrReplace(sub);
    }

    public static void deleteClassAllSubject(String classId) {
        QueryBuilder<Subject> queryBuilder = getSubjectDao().queryBuilder();
        queryBuilder.where(SubjectDao.Properties.Class_id.eq(classId));
        // Runs a bulk delete without detaching entities, so Subject objects already held in
        // greenDAO's identity scope can still be returned from cache after their rows are gone.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
