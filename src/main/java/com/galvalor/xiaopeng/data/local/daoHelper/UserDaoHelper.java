/*
 * Looks up locally stored users by user id; both methods build a fresh query on the user DAO from
 * DBHelper.getInstance() each time.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.daoBean.UserBean;
import com.galvalor.xiaopeng.data.local.greendao.gen.UserBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 用户表数据库操作
 */
public class UserDaoHelper {

    public static UserBean queryUserBean(String user_id) {
        QueryBuilder<UserBean> builder = DBHelper.getInstance().getUserDao().queryBuilder();
        List<UserBean> list = builder.where(UserBeanDao.Properties.User_id.eq(user_id)).list();
        // list() is used instead of unique(), so duplicate user ids yield the first match rather
        // than an exception, and no match gives null.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public static boolean isUserBeanExist(String user_id) {
        long count = DBHelper.getInstance().getUserDao().queryBuilder().where(UserBeanDao.Properties.User_id.eq(user_id)).buildCount().count();
        return count > 0;
    }
}
