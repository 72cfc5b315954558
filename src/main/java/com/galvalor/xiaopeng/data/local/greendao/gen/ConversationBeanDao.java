/*
 * Maps ConversationBean objects to and from the CONVERSATION_BEAN SQLite table for greenDAO, using
 * fifteen text columns keyed by the text conversation_id. createTable and dropTable manage the
 * schema. The two bindValues methods write an entity's fields into statement parameters 1 to 15,
 * and the readEntity methods read the same fields back from cursor columns offset to offset+14.
 * Column order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and
 * the cursor offsets, so adding or moving a field means changing all four together. The key comes
 * from the app rather than from SQLite, so an insert never changes it.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.data.local.daoBean.ConversationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONVERSATION_BEAN".
*/
public class ConversationBeanDao extends AbstractDao<ConversationBean, String> {

    /**
     * Table name; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CONVERSATION_BEAN";

    /**
     * Properties of entity ConversationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property sets the primary-key flag; ordinal 0 is cursor column offset+0 and
         * bind parameter 1.
         */
        public final static Property Conversation_id = new Property(0, String.class, "conversation_id", true, "CONVERSATION_ID");
        /**
         * Non-key properties pass false for the primary-key flag, and their ordinals 1 to 14
         * follow the column order written in createTable.
         */
        public final static Property Child_id = new Property(1, String.class, "child_id", false, "CHILD_ID");
        public final static Property Student_id = new Property(2, String.class, "student_id", false, "STUDENT_ID");
        public final static Property Class_id = new Property(3, String.class, "class_id", false, "CLASS_ID");
        public final static Property Class_name = new Property(4, String.class, "class_name", false, "CLASS_NAME");
        public final static Property Icon_class = new Property(5, String.class, "icon_class", false, "ICON_CLASS");
        public final static Property Student_name = new Property(6, String.class, "student_name", false, "STUDENT_NAME");
        public final static Property Teacher_user_id = new Property(7, String.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Teacher_user_name = new Property(8, String.class, "teacher_user_name", false, "TEACHER_USER_NAME");
        public final static Property Teacher_user_icon = new Property(9, String.class, "teacher_user_icon", false, "TEACHER_USER_ICON");
        public final static Property Members = new Property(10, String.class, "members", false, "MEMBERS");
        public final static Property Create_by = new Property(11, String.class, "create_by", false, "CREATE_BY");
        public final static Property Parent_prefix = new Property(12, String.class, "parent_prefix", false, "PARENT_PREFIX");
        public final static Property Teacher_prefix = new Property(13, String.class, "teacher_prefix", false, "TEACHER_PREFIX");
        /**
         * Ordinal 14 is the last column: it is read at offset+14 and bound at parameter 15.
         */
        public final static Property Relative = new Property(14, String.class, "relative", false, "RELATIVE");
    }

    /**
     * Config-only constructor; it leaves the DAO without a session.
     */
    public ConversationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class, unlike the config-only form above.
     */
    public ConversationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix turns the CREATE into a no-op when the table already exists, where it would
        // otherwise fail, for example when the same setup runs twice.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONVERSATION_ID is the only NOT NULL column; every other column accepts NULL, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_BEAN\" (" + //
                "\"CONVERSATION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: conversation_id
                "\"CHILD_ID\" TEXT," + // 1: child_id
                "\"STUDENT_ID\" TEXT," + // 2: student_id
                "\"CLASS_ID\" TEXT," + // 3: class_id
                "\"CLASS_NAME\" TEXT," + // 4: class_name
                "\"ICON_CLASS\" TEXT," + // 5: icon_class
                "\"STUDENT_NAME\" TEXT," + // 6: student_name
                "\"TEACHER_USER_ID\" TEXT," + // 7: teacher_user_id
                "\"TEACHER_USER_NAME\" TEXT," + // 8: teacher_user_name
                "\"TEACHER_USER_ICON\" TEXT," + // 9: teacher_user_icon
                "\"MEMBERS\" TEXT," + // 10: members
                "\"CREATE_BY\" TEXT," + // 11: create_by
                "\"PARENT_PREFIX\" TEXT," + // 12: parent_prefix
                "\"TEACHER_PREFIX\" TEXT," + // 13: teacher_prefix
                "\"RELATIVE\" TEXT);"); // 14: relative
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true the
        // statement does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationBean entity) {
        // Statements are reused across entities, so old values are cleared first; a field skipped
        // below because it is null then stays SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, and the NOT NULL primary key rejects that on insert.
        String conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindString(1, conversation_id);
        }
 
        String child_id = entity.getChild_id();
        if (child_id != null) {
            // Parameter indexes are 1-based and run one ahead of the Properties ordinals: child_id
            // is ordinal 1 but parameter 2, and relative is ordinal 14 but parameter 15.
            stmt.bindString(2, child_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(4, class_id);
        }
 
        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(5, class_name);
        }
 
        String icon_class = entity.getIcon_class();
        if (icon_class != null) {
            stmt.bindString(6, icon_class);
        }
 
        String student_name = entity.getStudent_name();
        if (student_name != null) {
            stmt.bindString(7, student_name);
        }
 
        String teacher_user_id = entity.getTeacher_user_id();
        if (teacher_user_id != null) {
            stmt.bindString(8, teacher_user_id);
        }
 
        String teacher_user_name = entity.getTeacher_user_name();
        if (teacher_user_name != null) {
            stmt.bindString(9, teacher_user_name);
        }
 
        String teacher_user_icon = entity.getTeacher_user_icon();
        if (teacher_user_icon != null) {
            stmt.bindString(10, teacher_user_icon);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(12, create_by);
        }
 
        String parent_prefix = entity.getParent_prefix();
        if (parent_prefix != null) {
            stmt.bindString(13, parent_prefix);
        }
 
        String teacher_prefix = entity.getTeacher_prefix();
        if (teacher_prefix != null) {
            stmt.bindString(14, teacher_prefix);
        }
 
        String relative = entity.getRelative();
        if (relative != null) {
            stmt.bindString(15, relative);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationBean entity) {
        // Same bindings as the DatabaseStatement overload, but on a raw Android SQLiteStatement;
        // both must bind each field at the same index, or rows written through one path would read
        // back with fields shifted.
        stmt.clearBindings();
 
        String conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindString(1, conversation_id);
        }
 
        String child_id = entity.getChild_id();
        if (child_id != null) {
            stmt.bindString(2, child_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(4, class_id);
        }
 
        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(5, class_name);
        }
 
        String icon_class = entity.getIcon_class();
        if (icon_class != null) {
            stmt.bindString(6, icon_class);
        }
 
        String student_name = entity.getStudent_name();
        if (student_name != null) {
            stmt.bindString(7, student_name);
        }
 
        String teacher_user_id = entity.getTeacher_user_id();
        if (teacher_user_id != null) {
            stmt.bindString(8, teacher_user_id);
        }
 
        String teacher_user_name = entity.getTeacher_user_name();
        if (teacher_user_name != null) {
            stmt.bindString(9, teacher_user_name);
        }
 
        String teacher_user_icon = entity.getTeacher_user_icon();
        if (teacher_user_icon != null) {
            stmt.bindString(10, teacher_user_icon);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
 
        String create_by = entity.getCreate_by();
        if (create_by != null) {
            stmt.bindString(12, create_by);
        }
 
        String parent_prefix = entity.getParent_prefix();
        if (parent_prefix != null) {
            stmt.bindString(13, parent_prefix);
        }
 
        String teacher_prefix = entity.getTeacher_prefix();
        if (teacher_prefix != null) {
            stmt.bindString(14, teacher_prefix);
        }
 
        String relative = entity.getRelative();
        if (relative != null) {
            stmt.bindString(15, relative);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the row, so
        // offset 3 reads conversation_id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ConversationBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's field order, which must match the column order; with
        // offset 3 the last field, relative, comes from column 17.
        ConversationBean entity = new ConversationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // conversation_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // child_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // student_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // class_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // class_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon_class
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // student_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teacher_user_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teacher_user_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teacher_user_icon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // members
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // create_by
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parent_prefix
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // teacher_prefix
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // relative
        );
        // A NULL column gives a null field, not an empty string, so callers must handle null for
        // every field, the key included.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationBean entity, int offset) {
        // Refills an existing instance in place instead of creating one; every field is
        // overwritten, and NULL columns set the field to null.
        entity.setConversation_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChild_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudent_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClass_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClass_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon_class(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStudent_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeacher_user_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeacher_user_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeacher_user_icon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMembers(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreate_by(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParent_prefix(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTeacher_prefix(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRelative(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ConversationBean entity, long rowId) {
        // rowId is ignored because the key is the app-supplied conversation_id, not SQLite's
        // rowid; the entity is left unchanged.
        return entity.getConversation_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ConversationBean entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getConversation_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConversationBean entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException;
        // an empty-string id still counts as having a key.
        return entity.getConversation_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances may be changed in place, as the
        // three-argument readEntity does.
        return true;
    }

}
