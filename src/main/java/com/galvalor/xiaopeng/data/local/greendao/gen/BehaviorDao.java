/*
 * greenDAO mapping between Behavior objects and the BEHAVIOR table, keyed by the string
 * class_behavior_id. All eleven fields are TEXT, and all but the key may be NULL. One position
 * number links everything: Properties ordinal n is column n, bind index n+1 and cursor position
 * offset+n. Writes go through bindValues and reads through readKey and the two readEntity methods,
 * and the greenDAO base class decides when each runs. Because the key comes from the entity rather
 * than the row id, class_behavior_id must be set before insert.
 */
package com.galvalor.xiaopeng.data.local.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvalor.xiaopeng.models.bean.Behavior;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BEHAVIOR".
*/
public class BehaviorDao extends AbstractDao<Behavior, String> {

    public static final String TABLENAME = "BEHAVIOR";

    /**
     * Properties of entity Behavior.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Ordinals 0 to 10 must stay in step with the CREATE
         * TABLE column order and the bind indexes below.
         */
        public final static Property Class_behavior_id = new Property(0, String.class, "class_behavior_id", true, "CLASS_BEHAVIOR_ID");
        public final static Property Class_id = new Property(1, String.class, "class_id", false, "CLASS_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Score = new Property(4, String.class, "score", false, "SCORE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Tag_id = new Property(6, String.class, "tag_id", false, "TAG_ID");
        /**
         * The column name ORDER is a SQL keyword, which is why every identifier in this DAO's SQL
         * is double-quoted.
         */
        public final static Property Order = new Property(7, String.class, "order", false, "ORDER");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Create_by = new Property(9, String.class, "create_by", false, "CREATE_BY");
        public final static Property Create_at = new Property(10, String.class, "create_at", false, "CREATE_AT");
    }

    public BehaviorDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike ClassBeanDao, this class keeps no session reference of its own and has no
     * attachEntity override; the session only reaches the base class.
     */
    public BehaviorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "BEHAVIOR", so running it on a database that
        // already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT PRIMARY KEY NOT NULL; the other ten columns are nullable TEXT, so
        // numeric-looking values such as score and order are stored as strings.
        db.execSQL("CREATE TABLE " + constraint + "\"BEHAVIOR\" (" + //
                "\"CLASS_BEHAVIOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: class_behavior_id
                "\"CLASS_ID\" TEXT," + // 1: class_id
                "\"NAME\" TEXT," + // 2: name
                "\"ICON\" TEXT," + // 3: icon
                "\"SCORE\" TEXT," + // 4: score
                "\"TYPE\" TEXT," + // 5: type
                "\"TAG_ID\" TEXT," + // 6: tag_id
                "\"ORDER\" TEXT," + // 7: order
                "\"STATUS\" TEXT," + // 8: status
                "\"CREATE_BY\" TEXT," + // 9: create_by
                "\"CREATE_AT\" TEXT);"); // 10: create_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEHAVIOR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Behavior entity) {
        // Clearing first matters because null fields below are skipped, not bound as NULL. On a
        // reused statement, the previous entity's value would otherwise stay in that slot. After
        // clearing, every unbound parameter is NULL.
        stmt.clearBindings();
 
        String class_behavior_id = entity.getClass_behavior_id();
        if (class_behavior_id != null) {
            // Bind index is 1-based, one more than the Properties ordinal. A null key is left
            // unbound, so the row is rejected by the NOT NULL constraint.
            stmt.bindString(1, class_behavior_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(7, tag_id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            // order binds at 8 for ordinal 7; the same +1 shift holds for every field in both
            // overloads.
            stmt.bindString(8, order);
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
    protected final void bindValues(SQLiteStatement stmt, Behavior entity) {
        // Same logic as the DatabaseStatement overload, for the Android SQLiteStatement path; the
        // two must be kept identical when a column changes.
        stmt.clearBindings();
 
        String class_behavior_id = entity.getClass_behavior_id();
        if (class_behavior_id != null) {
            stmt.bindString(1, class_behavior_id);
        }
 
        String class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindString(2, class_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(7, tag_id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(8, order);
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
        // offset is where this entity's columns start in the cursor, so the key is at offset+0; a
        // NULL cell yields null rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Behavior readEntity(Cursor cursor, int offset) {
        // Arguments are read in plain column order 0 to 10, each NULL cell turning into null
        // instead of a string.
        Behavior entity = new Behavior( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // class_behavior_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // class_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // score
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // order
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // create_by
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // create_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Behavior entity, int offset) {
        // Overwrites every field of an existing object from the same column positions, setting
        // null for NULL cells rather than keeping the old value.
        entity.setClass_behavior_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClass_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreate_by(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Behavior entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId is ignored and the key stays
        // whatever was bound at index 1.
        return entity.getClass_behavior_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Behavior entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getClass_behavior_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Behavior entity) {
        // Unlike getKey, this dereferences entity directly, so it must not be null.
        return entity.getClass_behavior_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }

}
