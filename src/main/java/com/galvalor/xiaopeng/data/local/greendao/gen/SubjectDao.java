/*
 * Maps Subject objects to and from the SUBJECT table, keyed by the text class_subject_id, with
 * subject, class, display and status fields plus an integer score. bindValues writes the eleven
 * fields to parameters 1 to 11, and readEntity reads them from cursor columns offset to offset+10.
 * The score sits in position 5 as a primitive and skips the null handling that the text fields
 * get. The key comes from the app, so an insert leaves it untouched. _queryClassBean_Subjects
 * builds one filtered query on first use, caches it in a field, and reruns it on each call with a
 * new parameter.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.Subject;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SUBJECT".
*/
public class SubjectDao extends AbstractDao<Subject, String> {

    public static final String TABLENAME = "SUBJECT";

    /**
     * Properties of entity Subject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; ordinal 0 is cursor column offset+0 and bind parameter 1.
         */
        public final static Property Class_subject_id = new Property(0, String.class, "class_subject_id", true, "CLASS_SUBJECT_ID");
        public final static Property Subject_id = new Property(1, String.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Class_id = new Property(2, String.class, "class_id", false, "CLASS_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        /**
         * int.class, so score has no null state; it sits between icon and owner, which makes it
         * parameter 6 and cursor column offset+5.
         */
        public final static Property Score = new Property(5, int.class, "score", false, "SCORE");
        public final static Property Owner = new Property(6, String.class, "owner", false, "OWNER");
        public final static Property Active_flag = new Property(7, String.class, "active_flag", false, "ACTIVE_FLAG");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Create_by = new Property(9, String.class, "create_by", false, "CREATE_BY");
        public final static Property Create_at = new Property(10, String.class, "create_at", false, "CREATE_AT");
    }

    /**
     * Null until the first _queryClassBean_Subjects call builds it inside a synchronized block;
     * after that, every call reuses it.
     */
    private Query<Subject> classBean_SubjectsQuery;

    /**
     * Config-only constructor, without a session.
     */
    public SubjectDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix turns the CREATE into a no-op on an existing table instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CLASS_SUBJECT_ID and SCORE are NOT NULL; the nine other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT\" (" + //
                "\"CLASS_SUBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: class_subject_id
                "\"SUBJECT_ID\" TEXT," + // 1: subject_id
                "\"CLASS_ID\" TEXT," + // 2: class_id
                "\"NAME\" TEXT," + // 3: name
                "\"ICON\" TEXT," + // 4: icon
                "\"SCORE\" INTEGER NOT NULL ," + // 5: score
                "\"OWNER\" TEXT," + // 6: owner
                "\"ACTIVE_FLAG\" TEXT," + // 7: active_flag
                "\"STATUS\" TEXT," + // 8: status
                "\"CREATE_BY\" TEXT," + // 9: create_by
                "\"CREATE_AT\" TEXT);"); // 10: create_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Subject entity) {
        // Clears values left from the previous entity, so a null field skipped below stays SQL
        // NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, and the NOT NULL primary key rejects that on insert.
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(1, class_subject_id);
        }
 
        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(2, subject_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(3, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        // Bound on every call with no null check because score is a primitive; a score of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(6, entity.getScore());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(7, owner);
        }
 
        String active_flag = entity.getActive_flag();
        if (active_flag != null) {
            stmt.bindString(8, active_flag);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(10, create_by);
        }
 
        String create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindString(11, create_at);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Subject entity) {
        // Mirrors the DatabaseStatement overload; both must bind each field at the same index,
        // with score at 6 between icon and owner.
        stmt.clearBindings();
 
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(1, class_subject_id);
        }
 
        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(2, subject_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(3, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindLong(6, entity.getScore());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(7, owner);
        }
 
        String active_flag = entity.getActive_flag();
        if (active_flag != null) {
            stmt.bindString(8, active_flag);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(10, create_by);
        }
 
        String create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindString(11, create_at);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Subject readEntity(Cursor cursor, int offset) {
        // With offset 2, the key comes from column 2, score from column 7 and create_at from
        // column 12.
        Subject entity = new Subject( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // class_subject_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // class_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.getInt(offset + 5), // score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // owner
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // active_flag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // create_by
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // create_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Subject entity, int offset) {
        // Refills the given instance in place; each text field gets null for a NULL column.
        entity.setClass_subject_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubject_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClass_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without an isNull check, which relies on the NOT NULL SCORE column.
        entity.setScore(cursor.getInt(offset + 5));
        entity.setOwner(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActive_flag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreate_by(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Subject entity, long rowId) {
        // rowId is ignored because the key is the app-supplied class_subject_id, not SQLite's
        // rowid.
        return entity.getClass_subject_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Subject entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getClass_subject_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Subject entity) {
        // Dereferences entity, so a null argument throws; an empty-string key still counts as
        // present.
        return entity.getClass_subject_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Subject instances may be changed in place, as the
        // three-argument readEntity does.
        return true;
    }
    
    /** Internal query to resolve the "subjects" to-many relationship of ClassBean. */
    public List<Subject> _queryClassBean_Subjects(String class_subject_id) {
        // Locking on the DAO means that when two threads call this at once, the query is built
        // only once; without the lock both could build it and the later assignment would win.
        synchronized (this) {
            if (classBean_SubjectsQuery == null) {
                QueryBuilder<Subject> queryBuilder = queryBuilder();
                // eq(null) only sets up a placeholder parameter at index 0; setParameter fills in
                // the real value on each call.
                queryBuilder.where(Properties.Class_subject_id.eq(null));
                classBean_SubjectsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so the parameter set next
        // does not leak into a query another thread is running.
        Query<Subject> query = classBean_SubjectsQuery.forCurrentThread();
        query.setParameter(0, class_subject_id);
        // Runs the query and loads every matching row; when nothing matches the list is empty.
        return query.list();
    }

}
