/*
 * Manages groups and their members in two greenDAO tables reached through DBHelper. Groups are
 * found by class group id or listed per class subject, and members are linked to a group by
 * Class_group_id. A group's members are replaced by deleting its current member rows and then
 * bulk-inserting the new list, as separate steps rather than one transaction.
 */
package com.galvalor.xiaopeng.data.local.daoHelper;

import com.galvalor.xiaopeng.data.local.greendao.gen.GroupDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.GroupMemberDao;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.GroupScoreId;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GroupDaoHelper {


    public static void saveGroup(Group bean) {
        // insertOrReplace overwrites a group with the same primary key, so saving a changed group
        // needs no existence check.
        getGroupDao().insertOrReplace(bean);
    }

    public static boolean isGroupExit(String group_id) {
        QueryBuilder<Group> queryBuilder = getQueryBuilder().where(GroupDao.Properties.Class_group_id.eq(group_id));
        long count = queryBuilder.buildCount().count();
        LogUtil.i("db group:" + group_id + ":count:" + count);
        return count > 0;
    }

    public static boolean hasData(String class_subject_id) {
        // A null or empty id returns false without a query; otherwise any group under that class
        // subject gives true.
        if (!StringUtil.isNullOrEmpty(class_subject_id)) {
            QueryBuilder<Group> queryBuilder = getQueryBuilder().where(GroupDao.Properties.Class_subject_id.eq(class_subject_id));
            long count = queryBuilder.count();
            LogUtil.i("db has group class_subject_id:" + class_subject_id + ":count:" + count);
            return count > 0;
        }
        return false;
    }


    private static GroupDao getGroupDao() {
        return DBHelper.getInstance().getGroupDao();
    }

    private static QueryBuilder<Group> getQueryBuilder() {
        return getGroupDao().queryBuilder();
    }

    public static List<Group> queryAllGroup(String class_subject_id) {
        // Returns groups in database order; an id with no groups yields an empty list.
        QueryBuilder<Group> queryBuilder = getQueryBuilder().where(GroupDao.Properties.Class_subject_id.eq(class_subject_id));
        return queryBuilder.list();
    }

    public static void updateGroupScore(GroupScoreId group) {
        // Copies only the score onto the stored group; if no group has that class group id,
        // nothing is written.
        Group groupInfo = queryGroup(group.getClass_group_id());
        if (groupInfo != null) {
            groupInfo.setScore(group.getScore());
            updateGroup(groupInfo);
        }
    }

    public static void updateGroup(Group group) {
        getGroupDao().update(group);
    }

    public static Group queryGroup(String group_id) {
        return getQueryBuilder().where(GroupDao.Properties.Class_group_id.eq(group_id)).unique();
    }

    public static void deleteGroupAndMember(String group_id) {
        // Deletes the group by primary key and then its members by class group id, as two separate
        // deletes.
        getGroupDao().deleteByKey(group_id);
        deleteGroupMember(group_id);
    }

    private static QueryBuilder<GroupMember> getGroupMemberQueryBuilder() {
        return getGroupMemberDao().queryBuilder();
    }

    private static GroupMemberDao getGroupMemberDao() {
        return DBHelper.getInstance().getGroupMemberDao();
    }

    public static void saveGroupMember(String group_id, List<GroupMember> beans) {
        //保存前需要先删除群成员数据.
        deleteGroupMember(group_id);
        if (beans != null && beans.size() > 0) {
            // multiInsert writes the list in one transaction with insert-or-replace.
            DBHelper.getInstance().multiInsert(beans);
        }
    }

    public static boolean isGroupMemberExit(String group_id) {
        QueryBuilder<GroupMember> queryBuilder = getGroupMemberQueryBuilder().where(GroupMemberDao.Properties.Class_group_id.eq(group_id));
        long count = queryBuilder.buildCount().count();
        LogUtil.i("db group:" + group_id + ":count:" + count);
        return count > 0;
    }

    public static void deleteGroupMember(String group_id) {
        // Loads the members first and deletes them with deleteInTx, which also removes them from
        // the session's identity scope, unlike deleteMember.
        List<GroupMember> list = queryGroupMemberIds(group_id);
        if (list != null && list.size() > 0) {
            getGroupMemberDao().deleteInTx(list);
        }
    }

    public static void deleteMember(String student_id) {
        QueryBuilder<GroupMember> queryBuilder = getGroupMemberQueryBuilder().where(GroupMemberDao.Properties.Student_id.eq(student_id));
        // Removes the student from every group in one SQL delete; the rows are not detached, so
        // cached GroupMember objects remain in the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<GroupMember> queryGroupMemberIds(String group_id) {
        QueryBuilder<GroupMember> queryBuilder = getGroupMemberQueryBuilder().where(GroupMemberDao.Properties.Class_group_id.eq(group_id));
        List<GroupMember> list = queryBuilder.list();
        return list;
    }

    public static void updateGroupMember(String group_id, List<GroupMember> members) {
        // saveGroupMember deletes the group's members again, so that second delete finds nothing
        // and only its insert has effect.
        deleteGroupMember(group_id);
        saveGroupMember(group_id, members);
    }
}
