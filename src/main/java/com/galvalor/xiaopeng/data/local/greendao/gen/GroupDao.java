/*
 * Maps Group objects to rows of the class_group table and back: createTable and dropTable manage
 * the schema, the two bindValues overloads write an entity's seven fields into statement
 * parameters in column order, and the two readEntity methods rebuild or refill an entity from a
 * cursor row starting at a given column. The string key is the group_id column, kept by the entity
 * itself rather than taken from the SQLite row id. When built with a session, the DAO stamps that
 * session onto every entity it attaches. _querySubject_Groups lists the groups whose
 * CLASS_SUBJECT_ID equals a given value, through one lazily built query shared by all threads.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.Group;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "class_group".
*/
public class GroupDao extends AbstractDao<Group, String> {

    /**
     * Table name, repeated literally in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "class_group";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property is its column position, and the bind index is the ordinal
         * plus one; for example, Score has ordinal 4, so it is read at offset + 4 and bound at
         * index 5. The first three map to the columns group_id, name and icon, not to names
         * derived from their fields.
         */
        public final static Property Class_group_id = new Property(0, String.class, "class_group_id", true, "group_id");
        public final static Property Class_group_name = new Property(1, String.class, "class_group_name", false, "name");
        public final static Property Class_group_icon = new Property(2, String.class, "class_group_icon", false, "icon");
        public final static Property Class_subject_id = new Property(3, String.class, "class_subject_id", false, "CLASS_SUBJECT_ID");
        public final static Property Score = new Property(4, int.class, "score", false, "SCORE");
        public final static Property Create_by = new Property(5, String.class, "create_by", false, "CREATE_BY");
        public final static Property Class_id = new Property(6, String.class, "class_id", false, "CLASS_ID");
    }

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity sets a
     * null session on entities.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _querySubject_Groups and reused for every later call.
     */
    private Query<Group> subject_GroupsQuery;

    /**
     * Builds the DAO without a session.
     */
    public GroupDao(DaoConfig config) {
        super(config);
    }
    
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "class_group"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"class_group\" (" + //
                "\"group_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: class_group_id
                "\"name\" TEXT," + // 1: class_group_name
                "\"icon\" TEXT," + // 2: class_group_icon
                "\"CLASS_SUBJECT_ID\" TEXT NOT NULL ," + // 3: class_subject_id
                "\"SCORE\" INTEGER NOT NULL ," + // 4: score
                "\"CREATE_BY\" TEXT," + // 5: create_by
                "\"CLASS_ID\" TEXT);"); // 6: class_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"class_group\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // Clearing first matters because statements are reused across entities: a null field below
        // is skipped and must end up as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        String class_group_id = entity.getClass_group_id();
        if (class_group_id != null) {
            stmt.bindString(1, class_group_id);
        }
 
        String class_group_name = entity.getClass_group_name();
        if (class_group_name != null) {
            stmt.bindString(2, class_group_name);
        }
 
        String class_group_icon = entity.getClass_group_icon();
        if (class_group_icon != null) {
            stmt.bindString(3, class_group_icon);
        }
        // class_subject_id is bound without a null check to match its NOT NULL column, so a null
        // value is rejected here instead of being stored.
        stmt.bindString(4, entity.getClass_subject_id());
        // The int score is widened to a long for binding; SCORE is NOT NULL, and the primitive
        // field can never be null.
        stmt.bindLong(5, entity.getScore());
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(6, create_by);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(7, class_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; the two
        // must keep the same indexes and null handling.
        stmt.clearBindings();
 
        String class_group_id = entity.getClass_group_id();
        if (class_group_id != null) {
            stmt.bindString(1, class_group_id);
        }
 
        String class_group_name = entity.getClass_group_name();
        if (class_group_name != null) {
            stmt.bindString(2, class_group_name);
        }
 
        String class_group_icon = entity.getClass_group_icon();
        if (class_group_icon != null) {
            stmt.bindString(3, class_group_icon);
        }
        stmt.bindString(4, entity.getClass_subject_id());
        stmt.bindLong(5, entity.getScore());
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(6, create_by);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(7, class_id);
        }
    }

    /**
     * The base attach runs first; then the entity is given the session this DAO was built with.
     */
    @Override
    protected final void attachEntity(Group entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0; a NULL column
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's seven columns begin; with offset 7,
        // for example, the key is read from column 7 and class_id from column 13. class_subject_id
        // and score have no NULL check because their columns are NOT NULL.
        Group entity = new Group( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // class_group_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // class_group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // class_group_icon
            cursor.getString(offset + 3), // class_subject_id
            cursor.getInt(offset + 4), // score
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_by
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // class_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Refills an existing object in place with the same column mapping as the
        // constructor-based readEntity, overwriting every field, including the key.
        entity.setClass_group_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClass_group_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClass_group_icon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClass_subject_id(cursor.getString(offset + 3));
        entity.setScore(cursor.getInt(offset + 4));
        entity.setCreate_by(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClass_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Group entity, long rowId) {
        // The row id from the insert is ignored: the key is the text group_id the entity already
        // carries, and it is returned unchanged.
        return entity.getClass_group_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Group entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getClass_group_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Group entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getClass_group_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO perform updates on Group rows.
        return true;
    }
    
    /** Internal query to resolve the "groups" to-many relationship of Subject. */
    public List<Group> _querySubject_Groups(String class_subject_id) {
        // The lock makes sure only one thread builds the shared query; the parameter is set later
        // on a per-thread copy, outside the lock.
        synchronized (this) {
            if (subject_GroupsQuery == null) {
                QueryBuilder<Group> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real value is set on
                // each call before listing.
                queryBuilder.where(Properties.Class_subject_id.eq(null));
                subject_GroupsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance of the query, so setting parameter 0
        // here does not affect calls made at the same time on other threads.
        Query<Group> query = subject_GroupsQuery.forCurrentThread();
        query.setParameter(0, class_subject_id);
        return query.list();
    }

}
