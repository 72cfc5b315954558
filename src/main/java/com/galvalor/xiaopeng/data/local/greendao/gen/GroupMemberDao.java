/*
 * Maps GroupMember objects to and from the GROUP_MEMBER table, where each row pairs a
 * class_group_id with a student_id under an auto-incremented Long key stored in _id. bindValues
 * writes the three fields to parameters 1 to 3, and readEntity reads them from cursor columns
 * offset to offset+2. After an insert, SQLite's rowid is copied back into the entity as its id.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.GroupMember;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_MEMBER".
*/
public class GroupMemberDao extends AbstractDao<GroupMember, Long> {

    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, not ID, so use this Property instead of a hand-written
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Class_group_id = new Property(1, String.class, "class_group_id", false, "CLASS_GROUP_ID");
        public final static Property Student_id = new Property(2, String.class, "student_id", false, "STUDENT_ID");
    }

    public GroupMemberDao(DaoConfig config) {
        super(config);
    }
    
    public GroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When no id is bound, AUTOINCREMENT makes SQLite pick one larger than any it has used
        // before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_GROUP_ID\" TEXT," + // 1: class_group_id
                "\"STUDENT_ID\" TEXT);"); // 2: student_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Clears values left from the previous entity, so a null field below stays SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the key; a set id targets that exact
        // row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String class_group_id = entity.getClass_group_id();
        if (class_group_id != null) {
            stmt.bindString(2, class_group_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        // Mirrors the DatabaseStatement overload; both must bind the same field at each index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String class_group_id = entity.getClass_group_id();
        if (class_group_id != null) {
            stmt.bindString(2, class_group_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong is boxed to Long, and a NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        GroupMember entity = new GroupMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // class_group_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // student_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        // Refills the given instance in place, setting each field, with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClass_group_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudent_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupMember entity, long rowId) {
        // Writes SQLite's new rowid, for example 42, back into the entity so the caller's object
        // and the returned key agree.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMember entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GroupMember entity) {
        // A null entity throws here, unlike in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
