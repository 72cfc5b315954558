/*
 * Keeps the local class list in greenDAO through static helpers that all reach ClassBeanDao via
 * the shared DBHelper. Lookups and existence checks filter on Class_id. The single-bean save and
 * the student-count methods read a row and then write it back in separate steps, not in one
 * transaction.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.greendao.gen.ClassBeanDao;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ClassDaoHelper {

    public static List<ClassBean> queryAllClass(){
        // Returns every class in whatever order the database yields; queryAll is the variant
        // sorted by class id.
        List<ClassBean> list = DBHelper.getInstance().getClassBeanDao().queryBuilder().list();
        return list;
    }

    /**
     * 查询所有班级, 按 class_id 倒序返回
     *
     * @return
     */
    public static List<ClassBean> queryAll() {
        return getQueryBuilder().orderDesc(ClassBeanDao.Properties.Class_id).list();
    }

    public static void saveClass(List<ClassBean> bean) {
        // Writes the whole list in one transaction, replacing rows whose key already exists.
        getClassBeanDao().insertOrReplaceInTx(bean);
    }

    public static void saveClass(ClassBean bean) {
        // Counts first and then chooses update or insert; because the two steps are separate, two
        // concurrent saves of the same new id can both choose insert.
        if (isKeyExist(bean)) {
            DBHelper.getInstance().getClassBeanDao().update(bean);
        } else {
            DBHelper.getInstance().getClassBeanDao().insert(bean);
        }
    }

    private static ClassBeanDao getClassBeanDao() {
        return DBHelper.getInstance().getClassBeanDao();
    }

    private static QueryBuilder<ClassBean> getQueryBuilder() {
        return getClassBeanDao().queryBuilder();
    }

    public static ClassBean queryClass(String class_id) {
        // unique() returns null when nothing matches and throws a greenDAO DaoException if more
        // than one row has the id.
        return getQueryBuilder().where(ClassBeanDao.Properties.Class_id.eq(class_id)).unique();
    }

    /**
     * 查询所有科目和班级，返回所有的班级科目
     *
     * @return ClassBean
     */
    public static List<ClassBean> queryAllClassSubject() {
        List<ClassBean> list = queryAllClass();
        return list;
    }

    public static void addClassStudentNum(String class_id) {
        ClassBean classes = queryClass(class_id);
        if (classes != null) {
            int num = classes.getStu_num();
            // Read-modify-write of stu_num, e.g. 30 becomes 31; when no class has the id nothing
            // is written.
            classes.setStu_num(num + 1);
            getClassBeanDao().update(classes);
        }
    }

    public static void subtractClassStudentNum(String class_id) {
        ClassBean classes = queryClass(class_id);
        if (classes != null) {
            int num = classes.getStu_num();
            // The count is not clamped, so a stored 0 becomes -1.
            classes.setStu_num(num - 1);
            getClassBeanDao().update(classes);
        }
    }

    public static boolean isKeyExist(ClassBean bean) {
        // bean must be non-null, since its class id is read to build the query.
        QueryBuilder<ClassBean> queryBuilder = getClassBeanDao().queryBuilder().where(ClassBeanDao.Properties.Class_id.eq(bean.getClass_id()));
        long count = queryBuilder.buildCount().count();
        return count > 0;
    }

    /**
     * 是否有班级数据.
     *
     * @return
     */
    public static boolean hasClass() {
        // Counts all rows of the table; the boxed Long is unboxed for the comparison.
        Long count = getClassBeanDao().count();
        LogUtil.d("class count:" + count);
        return count > 0;
    }

    public static void deleteAll() {
        DBHelper.getInstance().deleteAll(ClassBean.class);
    }

    public static long insert(ClassBean bean) {
        if (bean == null) {
            return 0;
        }
        return getClassBeanDao().insert(bean);
    }

    public static void updateClassBean(ClassBean bean) {
        if (bean != null) {
            getClassBeanDao().update(bean);
        }
    }

    public static void deleteClass(String classId){
        getClassBeanDao().deleteByKey(classId);
    }
}
