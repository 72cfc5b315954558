/*
 * Maps Student objects to rows of the student table and back: createTable and dropTable manage the
 * schema, the two bindValues overloads write the seven fields into statement parameters in column
 * order, and the two readEntity methods rebuild or refill a Student from a cursor row at a given
 * column offset. The key is the text STUDENT_ID column carried by the entity, not the SQLite row
 * id, and every column except the key may be NULL, including a BLOB column for avatar bytes.
 * _querySubject_Students lists the students whose CLASS_ID equals a given value, through one
 * lazily built query that each thread parameterizes on its own copy.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.Student;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "student".
*/
public class StudentDao extends AbstractDao<Student, String> {

    /**
     * Table name, repeated literally in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "student";

    /**
     * Properties of entity Student.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property is its column position, and the bind index is the ordinal
         * plus one; for example, Avatar_byte has ordinal 5, so it is read at offset + 5 and bound
         * at index 6. Column names here are the field names in upper case.
         */
        public final static Property Student_id = new Property(0, String.class, "student_id", true, "STUDENT_ID");
        public final static Property Class_id = new Property(1, String.class, "class_id", false, "CLASS_ID");
        public final static Property Name_class = new Property(2, String.class, "name_class", false, "NAME_CLASS");
        public final static Property Name_letter = new Property(3, String.class, "name_letter", false, "NAME_LETTER");
        public final static Property Icon_class = new Property(4, String.class, "icon_class", false, "ICON_CLASS");
        /**
         * Stored as a BLOB; this is the only non-text column of the table.
         */
        public final static Property Avatar_byte = new Property(5, byte[].class, "avatar_byte", false, "AVATAR_BYTE");
        public final static Property Create_by = new Property(6, String.class, "create_by", false, "CREATE_BY");
    }

    /**
     * Created on the first call to _querySubject_Students and then reused; access is guarded by
     * synchronizing on this DAO.
     */
    private Query<Student> subject_StudentsQuery;

    /**
     * Unlike GroupDao, this DAO keeps no reference to the session, and both constructors only pass
     * their arguments to the base class.
     */
    public StudentDao(DaoConfig config) {
        super(config);
    }
    
    public StudentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "student" (...),
        // which leaves an existing table alone; apart from the key, no column is NOT NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"student\" (" + //
                "\"STUDENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: student_id
                "\"CLASS_ID\" TEXT," + // 1: class_id
                "\"NAME_CLASS\" TEXT," + // 2: name_class
                "\"NAME_LETTER\" TEXT," + // 3: name_letter
                "\"ICON_CLASS\" TEXT," + // 4: icon_class
                "\"AVATAR_BYTE\" BLOB," + // 5: avatar_byte
                "\"CREATE_BY\" TEXT);"); // 6: create_by
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"student\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Student entity) {
        // Bindings are cleared first because statements are reused; every field below is skipped
        // when null, and a skipped parameter must become SQL NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(1, student_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String name_class = entity.getName_class();
        if (name_class != null) {
            stmt.bindString(3, name_class);
        }
 
        String name_letter = entity.getName_letter();
        if (name_letter != null) {
            stmt.bindString(4, name_letter);
        }
 
        String icon_class = entity.getIcon_class();
        if (icon_class != null) {
            stmt.bindString(5, icon_class);
        }
 
        // The byte array is bound as a blob at index 6, and a null array leaves the column NULL.
        byte[] avatar_byte = entity.getAvatar_byte();
        if (avatar_byte != null) {
            stmt.bindBlob(6, avatar_byte);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(7, create_by);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Student entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; keep the
        // indexes and null checks of the two identical.
        stmt.clearBindings();
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(1, student_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String name_class = entity.getName_class();
        if (name_class != null) {
            stmt.bindString(3, name_class);
        }
 
        String name_letter = entity.getName_letter();
        if (name_letter != null) {
            stmt.bindString(4, name_letter);
        }
 
        String icon_class = entity.getIcon_class();
        if (icon_class != null) {
            stmt.bindString(5, icon_class);
        }
 
        byte[] avatar_byte = entity.getAvatar_byte();
        if (avatar_byte != null) {
            stmt.bindBlob(6, avatar_byte);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(7, create_by);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Student readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row, so with offset 3, for
        // example, student_id comes from column 3 and create_by from column 9. Every column is
        // checked for NULL, because only the key column is declared NOT NULL.
        Student entity = new Student( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // student_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // class_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_class
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name_letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon_class
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // avatar_byte
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // create_by
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Student entity, int offset) {
        // Overwrites every field of an existing Student, the key included, using the same column
        // order as the constructor form.
        entity.setStudent_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClass_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_class(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName_letter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon_class(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar_byte(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setCreate_by(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Student entity, long rowId) {
        // The row id from the insert is ignored; the entity's own student_id is returned as its
        // key.
        return entity.getStudent_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Student entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getStudent_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Student entity) {
        // Unlike getKey, this does not accept a null entity, and it reports false for a Student
        // whose id has not been set.
        return entity.getStudent_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO perform updates on Student rows.
        return true;
    }
    
    /** Internal query to resolve the "students" to-many relationship of Subject. */
    public List<Student> _querySubject_Students(String class_id) {
        // The lock only covers building the shared query, so that two threads calling at once do
        // not both build it.
        synchronized (this) {
            if (subject_StudentsQuery == null) {
                QueryBuilder<Student> queryBuilder = queryBuilder();
                // The filter is on the CLASS_ID column; eq(null) only reserves parameter 0, which
                // is filled with the class_id argument on each call.
                queryBuilder.where(Properties.Class_id.eq(null));
                subject_StudentsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the query, so the parameter set next cannot leak
        // into a list running at the same time on another thread.
        Query<Student> query = subject_StudentsQuery.forCurrentThread();
        query.setParameter(0, class_id);
        return query.list();
    }

}
