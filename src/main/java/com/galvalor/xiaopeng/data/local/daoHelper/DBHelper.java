/*
 * Opens the app's single greenDAO database and shares one DaoSession through static fields, which
 * the other helpers reach via getInstance and the typed DAO getters. init must be called first: it
 * stores the Context, creates the instance and opens the session; before that getInstance returns
 * null and the getters fail on a null session. The generic methods pick a DAO from an entity's
 * runtime class and turn any lookup failure into IllegalArgumentException. List inserts and
 * updates each run in a single transaction.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import android.content.Context;

import com.galvalor.xiaopeng.data.local.greendao.gen.BehaviorDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.ClassBeanDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.ConversationBeanDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.DaoMaster;
import com.galvalor.xiaopeng.data.local.greendao.gen.DaoSession;
import com.galvalor.xiaopeng.data.local.greendao.gen.GroupDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.GroupMemberDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.StudentDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.StudentScoreDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.SubjectDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.UserBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DBHelper<T> {

    /**
     * Set by init and read when the session is opened.
     */
    private static Context mContext;
    private static DaoMaster mDaoMaster;              //存在一个database并管理全部对象（Entity）的DAO对象的类
    private static DaoSession mDaoSession;          //管理一个database可以有多少种DAO对象，这个类管理所有的DAO对象，Entities和DAOs
    private static DBHelper mDaoHelper;

    /**
     * Name of the file opened by getDaoMaster; a different name opens a separate database file.
     */
    private static String DB_NAME = "xiaopeng.db";

    public static DaoMaster getDaoMaster(Context mContext) {
        if (mDaoMaster == null) {
            //开发时使用 DevOpenHelper 上线时使用 OpenHelper
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME, null);
            // getWritableDatabase opens or creates the file and may run schema creation, so the
            // first call does disk work.
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public static DaoSession getDaoSession(Context mContext) {
        if (mDaoSession == null) {
            // Builds the master if it is still missing, then creates the session once and reuses
            // it on later calls.
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster(mContext);
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    private DBHelper() {
    }


    /**
     * 在应用中注册必须在这里初始化
     *
     * @param mContext
     */
    public static void init(Context mContext) {
        DBHelper.mContext = mContext;
        // Calling init again replaces the DBHelper instance but keeps any master and session
        // already open, since those are only created while null.
        mDaoHelper = new DBHelper();
        getDaoSession(DBHelper.mContext);
    }

    /**
     * 获取DBHelper对象
     *
     * @return DBHelper实例
     */
    public static DBHelper getInstance() {
        // Returns the raw type, which lets callers pass a List as T to multiInsert and
        // multiUpdate; null until init has run.
        return mDaoHelper;
    }

    public UserBeanDao getUserDao() {
        return mDaoSession.getUserBeanDao();
    }

    public ConversationBeanDao getConversationDao() {
        return mDaoSession.getConversationBeanDao();
    }

    public ClassBeanDao getClassBeanDao(){
        return mDaoSession.getClassBeanDao();
    }

    public SubjectDao getSubjectDao(){
        return mDaoSession.getSubjectDao();
    }

    public StudentDao getStudentDao(){
        return mDaoSession.getStudentDao();
    }

    public GroupDao getGroupDao(){
        return mDaoSession.getGroupDao();
    }

    public GroupMemberDao getGroupMemberDao(){
        return mDaoSession.getGroupMemberDao();
    }

    public StudentScoreDao getStudentScoreDao(){
        return mDaoSession.getStudentScoreDao();
    }

    public BehaviorDao getBeahaviorDao(){
        return mDaoSession.getBehaviorDao();
    }

    /**
     * 插入数据
     *
     * @param object T
     */
    public void singleInsert(T object) {
        AbstractDao<T, Long> dao = null;
        try {
            // The cast is unchecked and generics are erased at runtime, so DAOs with non-Long
            // keys, such as BehaviorDao with its String key, still work. If getDao fails for an
            // unregistered class, the exception is printed and dao stays null, which leads to the
            // IllegalArgumentException below.
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(object.getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            dao.insert(object);
        }
    }

    /**
     * 插入数据
     *
     * @param object List<T>
     */
    public void multiInsert(T object) {
        AbstractDao<T, Long> dao = null;
        List<T> objects = null;
        try {
            // The parameter is cast to a list; a null or empty list makes the next line throw,
            // which is caught and leaves dao null. The DAO is chosen from the first element's
            // class, so a list mixing entity types is written through that one DAO.
            objects = (List<T>) object;
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(objects.get(0).getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because || short-circuits, objects.size() is only reached when dao is set, so a null
        // list cannot cause a NullPointerException here.
        if (dao == null || objects.size() <= 0) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            //没有就插入，有则覆盖
            dao.insertOrReplaceInTx(objects);
        }
    }

    /**
     * 更新数据
     *
     * @param object T
     */
    public void singleUpdate(T object) {
        AbstractDao<T, Long> dao = null;
        try {
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(object.getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            dao.update(object);
        }
    }

    /**
     * 更新数据
     *
     * @param object List<T>
     */
    public void multiUpdate(T object) {
        AbstractDao<T, Long> dao = null;
        List<T> objects = null;
        try {
            objects = (List<T>) object;
            // Same list handling as multiInsert: a null or empty list ends in
            // IllegalArgumentException.
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(objects.get(0).getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null || objects.size() <= 0) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            dao.updateInTx(objects);
        }
    }

    /**
     * 查询所有的数据
     *
     * @param clazz T
     * @return List<T> list
     */
    @SuppressWarnings("unchecked")
    public List queryAll(Class clazz) {
        List result = null;
        AbstractDao<T, Long> dao = null;
        try {
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            // Returns every row of the entity's table, unfiltered and unordered.
            result = dao.queryBuilder().list();
        }
        return result;
    }

    /**
     * 按条件查询数据
     *
     * @param clazz
     * @param condition
     * @return
     */
    @SuppressWarnings("unchecked")
    public List queryWithFilter(Class clazz, WhereCondition condition) {
        List result = null;
        AbstractDao<T, Long> dao = null;
        try {
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            // condition must be built from the same entity's Properties for it to refer to this
            // table's columns.
            result = dao.queryBuilder().where(condition).list();
        }
        return result;
    }

    /**
     * 删除所有数据
     */
    @SuppressWarnings("unchecked")
    public void deleteAll(Class clazz) {
        AbstractDao<T, Long> dao = null;
        try {
            dao = (AbstractDao<T, Long>) mDaoSession.getDao(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            throw new IllegalArgumentException("The argument you pass is incorrect!!!");
        } else {
            // Empties the whole table; ClassDaoHelper.deleteAll uses this for classes.
            dao.deleteAll();
        }
    }

    public void closeGreenDao() {
        if (mDaoSession != null) {
            // clear() only empties the session's cached entities; the session and database stay
            // open, so later DAO calls still work and reload from disk.
            mDaoSession.clear();
        }
    }
}
