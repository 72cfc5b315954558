/*
 * greenDAO mapping between ClassBean objects and the CLASS_BEAN table, keyed by the string
 * class_id. Of its fifteen columns, stu_num and is_Join are NOT NULL INTEGER fields read and
 * written as ints, and the rest are nullable TEXT. Properties ordinal n is column n, bind index
 * n+1 and cursor position offset+n. The one exception is the full readEntity, which calls the
 * constructor in its own argument order. When built with a DaoSession, the DAO keeps it and hands
 * it to each entity the base class attaches.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLASS_BEAN".
*/
public class ClassBeanDao extends AbstractDao<ClassBean, String> {

    public static final String TABLENAME = "CLASS_BEAN";

    /**
     * Properties of entity ClassBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 must match the CREATE TABLE order below; Class_id alone carries the
         * primary-key flag.
         */
        public final static Property Class_id = new Property(0, String.class, "class_id", true, "CLASS_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parent_prefix = new Property(2, String.class, "parent_prefix", false, "PARENT_PREFIX");
        public final static Property Teacher_prefix = new Property(3, String.class, "teacher_prefix", false, "TEACHER_PREFIX");
        public final static Property Icon_url = new Property(4, String.class, "icon_url", false, "ICON_URL");
        public final static Property Create_by = new Property(5, String.class, "create_by", false, "CREATE_BY");
        public final static Property Grade = new Property(6, String.class, "grade", false, "GRADE");
        public final static Property School_name = new Property(7, String.class, "school_name", false, "SCHOOL_NAME");
        /**
         * Declared int.class, so its column is INTEGER NOT NULL and the value is never null.
         */
        public final static Property Stu_num = new Property(8, int.class, "stu_num", false, "STU_NUM");
        public final static Property Is_Join = new Property(9, int.class, "is_Join", false, "IS_JOIN");
        public final static Property Class_subject_id = new Property(10, String.class, "class_subject_id", false, "CLASS_SUBJECT_ID");
        public final static Property Subject_name = new Property(11, String.class, "subject_name", false, "SUBJECT_NAME");
        public final static Property Score = new Property(12, String.class, "score", false, "SCORE");
        public final static Property Sub_icon = new Property(13, String.class, "sub_icon", false, "SUB_ICON");
        /**
         * Ext_1 is the last column: ordinal 14, bind index 15.
         */
        public final static Property Ext_1 = new Property(14, String.class, "ext_1", false, "EXT_1");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to entities.
     */
    private DaoSession daoSession;

    public ClassBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClassBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the base class so attachEntity can hand it to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so creating on a database that already has CLASS_BEAN does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STU_NUM and IS_JOIN are the only columns besides the key declared NOT NULL; every other
        // column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_BEAN\" (" + //
                "\"CLASS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: class_id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT_PREFIX\" TEXT," + // 2: parent_prefix
                "\"TEACHER_PREFIX\" TEXT," + // 3: teacher_prefix
                "\"ICON_URL\" TEXT," + // 4: icon_url
                "\"CREATE_BY\" TEXT," + // 5: create_by
                "\"GRADE\" TEXT," + // 6: grade
                "\"SCHOOL_NAME\" TEXT," + // 7: school_name
                "\"STU_NUM\" INTEGER NOT NULL ," + // 8: stu_num
                "\"IS_JOIN\" INTEGER NOT NULL ," + // 9: is_Join
                "\"CLASS_SUBJECT_ID\" TEXT," + // 10: class_subject_id
                "\"SUBJECT_NAME\" TEXT," + // 11: subject_name
                "\"SCORE\" TEXT," + // 12: score
                "\"SUB_ICON\" TEXT," + // 13: sub_icon
                "\"EXT_1\" TEXT);"); // 14: ext_1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassBean entity) {
        // Old bindings are cleared because null strings below are skipped rather than bound. A
        // slot left over from the previous entity would otherwise be written again, while a
        // cleared slot is NULL.
        stmt.clearBindings();
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            // Index 1 is column 0, the key; a null class_id is left NULL and the row is rejected
            // by the NOT NULL constraint.
            stmt.bindString(1, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String parent_prefix = entity.getParent_prefix();
        if (parent_prefix != null) {
            stmt.bindString(3, parent_prefix);
        }
 
        String teacher_prefix = entity.getTeacher_prefix();
        if (teacher_prefix != null) {
            stmt.bindString(4, teacher_prefix);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(5, icon_url);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(6, create_by);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(7, grade);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(8, school_name);
        }
        // The two int fields are bound unconditionally with bindLong at indexes 9 and 10 (columns
        // 8 and 9); a 0 is stored as 0, never NULL.
        stmt.bindLong(9, entity.getStu_num());
        stmt.bindLong(10, entity.getIs_Join());
 
        // Back to nullable strings: class_subject_id binds at 11 for column 10, and the +1 shift
        // continues to ext_1 at 15.
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(11, class_subject_id);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(12, subject_name);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(13, score);
        }
 
        String sub_icon = entity.getSub_icon();
        if (sub_icon != null) {
            stmt.bindString(14, sub_icon);
        }
 
        String ext_1 = entity.getExt_1();
        if (ext_1 != null) {
            stmt.bindString(15, ext_1);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassBean entity) {
        // Android SQLiteStatement twin of the overload above; both must change together when a
        // column is added or moved.
        stmt.clearBindings();
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(1, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String parent_prefix = entity.getParent_prefix();
        if (parent_prefix != null) {
            stmt.bindString(3, parent_prefix);
        }
 
        String teacher_prefix = entity.getTeacher_prefix();
        if (teacher_prefix != null) {
            stmt.bindString(4, teacher_prefix);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(5, icon_url);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(6, create_by);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(7, grade);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(8, school_name);
        }
        // Same unconditional int binds as in the other overload, at the same indexes.
        stmt.bindLong(9, entity.getStu_num());
        stmt.bindLong(10, entity.getIs_Join());
 
        String class_subject_id = entity.getClass_subject_id();
        if (class_subject_id != null) {
            stmt.bindString(11, class_subject_id);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(12, subject_name);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(13, score);
        }
 
        String sub_icon = entity.getSub_icon();
        if (sub_icon != null) {
            stmt.bindString(14, sub_icon);
        }
 
        String ext_1 = entity.getExt_1();
        if (ext_1 != null) {
            stmt.bindString(15, ext_1);
        }
    }

    @Override
    protected final void attachEntity(ClassBean entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ClassBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, not column order. The first reads offset+10
        // (class_subject_id), then columns 0, 1, 11, 13, 12, 2 to 7, 8, 9 and 14. stu_num and
        // is_Join use getInt with no null check because their columns are NOT NULL. Adding or
        // moving a column means editing this list against the constructor, not just appending.
        ClassBean entity = new ClassBean( //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // class_subject_id
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // class_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subject_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sub_icon
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // score
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parent_prefix
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teacher_prefix
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_by
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // grade
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // school_name
            cursor.getInt(offset + 8), // stu_num
            cursor.getInt(offset + 9), // is_Join
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // ext_1
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassBean entity, int offset) {
        // The in-place reload goes through setters in plain column order 0 to 14, unlike the
        // constructor call above, and overwrites every field, NULL cells becoming null.
        entity.setClass_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_prefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher_prefix(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_by(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGrade(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSchool_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getInt without an isNull check, since these two columns cannot hold NULL.
        entity.setStu_num(cursor.getInt(offset + 8));
        entity.setIs_Join(cursor.getInt(offset + 9));
        entity.setClass_subject_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubject_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScore(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSub_icon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExt_1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClassBean entity, long rowId) {
        // Returns the entity's own class_id; the SQLite rowId plays no part because the key is a
        // string column.
        return entity.getClass_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClassBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getClass_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClassBean entity) {
        // Dereferences entity directly, so callers must pass a non-null one.
        return entity.getClass_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing CLASS_BEAN rows.
        return true;
    }

}
