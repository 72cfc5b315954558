/*
 * Builds one session over a single database: for each of nine entity types it clones the shared
 * DaoConfig taken from the passed map, gives the copy its own identity scope, creates the matching
 * DAO on that copy, and registers the DAO under its entity class. The DAOs are then reached
 * through the getters, and clear() empties the per-session caches held in the cloned configs. The
 * configs must be prepared before the DAOs are built, because each DAO is constructed from its
 * config.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoBean.ConversationBean;
import com.galvalor.xiaopeng.data.local.daoBean.UserBean;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.models.bean.Subject;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configs; each one holds this session's identity scope for
     * one entity type, which clear() empties.
     */
    private final DaoConfig groupDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig studentScoreDaoConfig;
    private final DaoConfig groupMemberDaoConfig;
    private final DaoConfig studentDaoConfig;
    private final DaoConfig behaviorDaoConfig;
    private final DaoConfig classBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig conversationBeanDaoConfig;

    /**
     * One DAO per entity type, all bound to this session and created once in the constructor.
     */
    private final GroupDao groupDao;
    private final SubjectDao subjectDao;
    private final StudentScoreDao studentScoreDao;
    private final GroupMemberDao groupMemberDao;
    private final StudentDao studentDao;
    private final BehaviorDao behaviorDao;
    private final ClassBeanDao classBeanDao;
    private final UserBeanDao userBeanDao;
    private final ConversationBeanDao conversationBeanDao;

    /**
     * The map must contain an entry for every one of the nine DAO classes; a missing entry makes
     * get return null and the clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session, so two sessions
        // built from the same map do not share cached entities.
        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        // The type passed in decides what kind of identity scope, if any, this config gets, and so
        // whether loaded entities are cached per key.
        groupDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        studentScoreDaoConfig = daoConfigMap.get(StudentScoreDao.class).clone();
        studentScoreDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        studentDaoConfig = daoConfigMap.get(StudentDao.class).clone();
        studentDaoConfig.initIdentityScope(type);

        behaviorDaoConfig = daoConfigMap.get(BehaviorDao.class).clone();
        behaviorDaoConfig.initIdentityScope(type);

        classBeanDaoConfig = daoConfigMap.get(ClassBeanDao.class).clone();
        classBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        conversationBeanDaoConfig = daoConfigMap.get(ConversationBeanDao.class).clone();
        conversationBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config plus this session, so DAOs that keep the session
        // can hand it to the entities they load.
        groupDao = new GroupDao(groupDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        studentScoreDao = new StudentScoreDao(studentScoreDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);
        studentDao = new StudentDao(studentDaoConfig, this);
        behaviorDao = new BehaviorDao(behaviorDaoConfig, this);
        classBeanDao = new ClassBeanDao(classBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        conversationBeanDao = new ConversationBeanDao(conversationBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, which lets the base session's generic
        // methods that take an entity or entity class find the right DAO.
        registerDao(Group.class, groupDao);
        registerDao(Subject.class, subjectDao);
        registerDao(StudentScore.class, studentScoreDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(Student.class, studentDao);
        registerDao(Behavior.class, behaviorDao);
        registerDao(ClassBean.class, classBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(ConversationBean.class, conversationBeanDao);
    }
    
    /**
     * Only the nine cached entity scopes are emptied; rows in the database are untouched, and
     * later loads read fresh objects instead of returning cached ones.
     */
    public void clear() {
        groupDaoConfig.clearIdentityScope();
        subjectDaoConfig.clearIdentityScope();
        studentScoreDaoConfig.clearIdentityScope();
        groupMemberDaoConfig.clearIdentityScope();
        studentDaoConfig.clearIdentityScope();
        behaviorDaoConfig.clearIdentityScope();
        classBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        conversationBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public GroupDao getGroupDao() {
        return groupDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public StudentScoreDao getStudentScoreDao() {
        return studentScoreDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public StudentDao getStudentDao() {
        return studentDao;
    }

    public BehaviorDao getBehaviorDao() {
        return behaviorDao;
    }

    public ClassBeanDao getClassBeanDao() {
        return classBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public ConversationBeanDao getConversationBeanDao() {
        return conversationBeanDao;
    }

}
