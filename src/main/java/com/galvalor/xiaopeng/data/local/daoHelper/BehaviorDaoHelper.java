/*
 * Reads and writes behavior rows in the local greenDAO database through static methods that each
 * fetch BehaviorDao from the shared DBHelper instance, so DBHelper.init must have run first.
 * Lookups filter by class, type and an optional tag, and return rows ascending by the Order
 * property. The positive and negative variants only fix the type to "1" or "2" and delegate to
 * query. Single writes go straight to the DAO, while list writes go through DBHelper's generic
 * multiInsert and multiUpdate, which each run in one transaction.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.greendao.gen.BehaviorDao;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BehaviorDaoHelper {

    /**
     * Returns false for a null or empty class_id without touching the database; otherwise it
     * counts rows with that class_id, so a single match is enough for true.
     */
    public static boolean hasData(String class_id) {
        if (!StringUtil.isNullOrEmpty(class_id)) {
            QueryBuilder<Behavior> queryBuilder = getBehaviorQueryBuilder();
            queryBuilder.where(BehaviorDao.Properties.Class_id.eq(class_id));
            long count = queryBuilder.buildCount().count();
            LogUtil.i("behavior count:" + count + ";class_id:" + class_id);
            return count > 0;
        }
        return false;
    }

    /**
     * 根据 class_behavior_id 查找 本地是否有保存.
     *
     * @param class_behavior_id
     * @return
     */
    public static boolean hasBehaviorData(String class_behavior_id) {
        QueryBuilder<Behavior> queryBuilder = getBehaviorQueryBuilder();
        queryBuilder.where(BehaviorDao.Properties.Class_behavior_id.eq(class_behavior_id));
        long count = queryBuilder.buildCount().count();
        LogUtil.i("behavior count:" + count + ";class_behavior_id:" + class_behavior_id);
        return count > 0;
    }

    /**
     * Returns 0 for null, otherwise the row ID from insertOrReplace; a row with the same primary
     * key is overwritten rather than raising a constraint error.
     */
    public static long save(Behavior bean) {
        if (bean == null) {
            return 0;
        }
        LogUtil.i("behavior insert:" + bean.toString());
        return getBehaviorDao().insertOrReplace(bean);
    }

    public static void update(Behavior bean) {
        if (bean == null) {
            return;
        }
        // Beans without a class_behavior_id are skipped silently, so nothing is written and the
        // caller gets no error.
        if (bean.getClass_behavior_id() == null) {
            return;
        }
        getBehaviorDao().update(bean);
    }

    /**
     * Null or empty lists are filtered here because DBHelper.multiInsert throws
     * IllegalArgumentException when it cannot read a first element.
     */
    public static void insertList(List<Behavior> bean) {
        if (bean != null && bean.size() > 0) {
            LogUtil.i("behavior insert:" + bean.toString());
            DBHelper.getInstance().multiInsert(bean);
        }
    }

    public static void updateList(List<Behavior> bean) {
        // Only null is filtered here; an empty list still reaches multiUpdate, where get(0) fails,
        // dao stays null and IllegalArgumentException is thrown.
        if (bean != null) {
            DBHelper.getInstance().multiUpdate(bean);
        }
    }

    public static void deleteBehavior(String behavior_id) {
        if (!StringUtil.isNullOrEmpty(behavior_id)) {
            // Deletes by the DAO's primary key; a key with no row changes nothing.
            getBehaviorDao().deleteByKey(behavior_id);
        }
    }

    /**
     * 查询正向评价
     *
     * @param
     * @return
     */
    public static List<Behavior> queryPositive(String class_id) {
        String positive = "1";
        return query(class_id, positive);
    }


    /**
     * 查询正向评价
     *
     * @param class_id
     * @param tag_id
     * @return
     */
    public static List<Behavior> queryPositive(String class_id, String tag_id) {
        String positive = "1";
        return query(class_id, positive, tag_id);
    }

    /**
     * 查询负向评价
     *
     * @return
     */
    public static List<Behavior> queryNegative(String class_id) {
        String negative = "2";
        return query(class_id, negative);
    }

    /**
     * 查询负向评价
     *
     * @param class_id
     * @param tag_id
     * @return
     */
    public static List<Behavior> queryNegative(String class_id, String tag_id) {
        String negative = "2";
        return query(class_id, negative, tag_id);
    }

    /**
     * 删除一个class的行为.
     *
     * @param class_id
     */
    public static void deleteClassBehavior(String class_id) {
        // Deletes in SQL without loading the rows first; the deleted entities are not detached, so
        // Behavior objects already cached in the session's identity scope stay there.
        QueryBuilder<Behavior> queryBuilder = getBehaviorQueryBuilder();
        DeleteQuery<Behavior> deleteQuery = queryBuilder.where(BehaviorDao.Properties.Class_id.eq(class_id)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询
     *
     * @param class_id
     * @param type
     * @return
     */
    public static List<Behavior> query(String class_id, String type) {
        QueryBuilder<Behavior> queryBuilder = getBehaviorQueryBuilder();
        // The two conditions are joined with AND, so for class_id "A" and type "1" only rows
        // matching both come back, sorted by Order ascending.
        WhereCondition whereCondition = queryBuilder.and(BehaviorDao.Properties.Class_id.eq(class_id), BehaviorDao.Properties.Type.eq(type));
        queryBuilder.where(whereCondition);
        queryBuilder.orderAsc(BehaviorDao.Properties.Order);
        List<Behavior> list = queryBuilder.list();
        LogUtil.i("behavior query list:" + list.size());
        return list;
    }

    /**
     * 查询
     *
     * @param class_id
     * @param type
     * @param tag_id
     * @return
     */
    public static List<Behavior> query(String class_id, String type, String tag_id) {
        QueryBuilder<Behavior> queryBuilder = getBehaviorQueryBuilder();
        // Same as the two-argument query with tag_id as a third AND condition; unlike that variant
        // it does not log the result size.
        WhereCondition whereCondition = queryBuilder.and(BehaviorDao.Properties.Class_id.eq(class_id), BehaviorDao.Properties.Type.eq(type), BehaviorDao.Properties.Tag_id.eq(tag_id));
        queryBuilder.where(whereCondition);
        queryBuilder.orderAsc(BehaviorDao.Properties.Order);
        List<Behavior> list = queryBuilder.list();
        return list;
    }


    private static QueryBuilder<Behavior> getBehaviorQueryBuilder() {
        return getBehaviorDao().queryBuilder();
    }

    private static BehaviorDao getBehaviorDao() {
        return DBHelper.getInstance().getBeahaviorDao();
    }
}
