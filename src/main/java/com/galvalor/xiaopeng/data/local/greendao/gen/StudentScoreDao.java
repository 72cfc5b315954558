/*
 * Maps StudentScore objects to and from the STUDENT_SCORE table, where each row links a class_id,
 * a class_subject_id and a student_id to an integer score under an auto-incremented Long key.
 * bindValues writes the fields to parameters 1 to 5, and readEntity reads them from cursor columns
 * offset to offset+4; the score is a primitive and is never null. After an insert,
 * updateKeyAfterInsert stores SQLite's new rowid in the entity.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.StudentScore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STUDENT_SCORE".
*/
public class StudentScoreDao extends AbstractDao<StudentScore, Long> {

    public static final String TABLENAME = "STUDENT_SCORE";

    /**
     * Properties of entity StudentScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Class_id = new Property(1, String.class, "class_id", false, "CLASS_ID");
        public final static Property Class_subject_id = new Property(2, String.class, "class_subject_id", false, "CLASS_SUBJECT_ID");
        public final static Property Student_id = new Property(3, String.class, "student_id", false, "STUDENT_ID");
        /**
         * Uses int.class rather than Integer, so the score has no null state; its column is
         * declared NOT NULL to match.
         */
        public final static Property Score = new Property(4, int.class, "score", false, "SCORE");
    }

    public StudentScoreDao(DaoConfig config) {
        super(config);
    }
    
    public StudentScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCORE is NOT NULL to match the primitive field, while the three text columns accept
        // NULL; when no _id is bound, AUTOINCREMENT picks a value above any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_SCORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_ID\" TEXT," + // 1: class_id
                "\"CLASS_SUBJECT_ID\" TEXT," + // 2: class_subject_id
                "\"STUDENT_ID\" TEXT," + // 3: student_id
                "\"SCORE\" INTEGER NOT NULL );"); // 4: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_SCORE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentScore entity) {
        // Clears values left from the previous entity, so a null text field stays SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(3, class_subject_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(4, student_id);
        }
        // Bound on every call with no null check because an int cannot be null; bindLong widens
        // it, so 95 is stored as the integer 95.
        stmt.bindLong(5, entity.getScore());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentScore entity) {
        // Mirrors the DatabaseStatement overload; both must bind the same field at each index,
        // including score at 5.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(3, class_subject_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(4, student_id);
        }
        stmt.bindLong(5, entity.getScore());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0 and boxes it, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StudentScore readEntity(Cursor cursor, int offset) {
        // score is read with getInt and no isNull check, which relies on the NOT NULL column never
        // holding NULL; with offset 2 it comes from column 6.
        StudentScore entity = new StudentScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // class_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // class_subject_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // student_id
            cursor.getInt(offset + 4) // score
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentScore entity, int offset) {
        // Refills the given instance in place; the score is again read without a null check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClass_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClass_subject_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudent_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudentScore entity, long rowId) {
        // Copies SQLite's new rowid, for example 7, into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudentScore entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StudentScore entity) {
        // A null entity throws here, unlike in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
