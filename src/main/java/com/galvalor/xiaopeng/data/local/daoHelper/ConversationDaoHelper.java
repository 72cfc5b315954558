/*
 * Stores and looks up conversations through a lazily created singleton that holds no state of its
 * own and reaches ConversationBeanDao via DBHelper. save picks update or insert by first counting
 * rows with the same conversation id.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.daoBean.ConversationBean;
import com.galvalor.xiaopeng.data.local.greendao.gen.ConversationBeanDao;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ConversationDaoHelper {

    private static ConversationDaoHelper instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ConversationDaoHelper getInstance() {
        if (instance == null) {
            instance = new ConversationDaoHelper();
        }
        return instance;
    }

    public ConversationBean queryConversationBean(String conversationId) {
        // Returns null when no row matches; more than one row with the id makes unique() throw.
        ConversationBean conversationBean = DBHelper.getInstance().getConversationDao().queryBuilder().where(ConversationBeanDao.Properties.Conversation_id.eq(conversationId)).build().unique();
        return conversationBean;
    }

    public String queryUserName(String user_id) {
        List<ConversationBean> conversationBeanList = DBHelper.getInstance().getConversationDao().queryBuilder().where(ConversationBeanDao.Properties.Teacher_user_id.eq(user_id)).build().list();
        String user_name = "";
        // With several conversations for the same teacher the name comes from the first row
        // returned; with none the result is the empty string.
        if (conversationBeanList != null && conversationBeanList.size() > 0) {
            ConversationBean conversationBean = conversationBeanList.get(0);
            user_name = conversationBean.getTeacher_user_name();
        }
        return user_name;
    }

    public void save(ConversationBean conversationBean) {
        // conversationBean must not be null; the existence check and the write are separate
        // statements, not one transaction.
        if (isKeyExist(conversationBean.getConversation_id())) {
            DBHelper.getInstance().getConversationDao().update(conversationBean);
        } else {
            DBHelper.getInstance().getConversationDao().insert(conversationBean);
        }
    }

    private boolean isKeyExist(String conversation_id) {
        QueryBuilder<ConversationBean> queryBuilder = DBHelper.getInstance().getConversationDao().queryBuilder().where(ConversationBeanDao.Properties.Conversation_id.eq(conversation_id));
        long count = queryBuilder.count();
        // The calling thread's id is logged with the count so checks from different threads can be
        // told apart in the log.
        long tId = Thread.currentThread().getId();
        LogUtil.i("db query conversation exist count:" + count + ";c_id:"+conversation_id+";tId:" + tId);
        return count > 0;
    }
}
