/*
 * Maps Subjects objects to a one-column Subjects table through greenDAO. The table has no primary
 * key, which is why the key type is Void. Rows are written and read only through the SubjectName
 * column. Every key method answers null or false, so no Subjects row has a key to look it up by.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Subjects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Subjects".
*/
public class SubjectsDao extends AbstractDao<Subjects, Void> {

    public static final String TABLENAME = "Subjects";

    /**
     * Properties of entity Subjects.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Not a key (fourth argument false). The table puts no constraint on this column, so
         * duplicate names and NULLs are both accepted.
         */
        public final static Property SubjectName = new Property(0, String.class, "subjectName", false, "SubjectName");
    }


    public SubjectsDao(DaoConfig config) {
        super(config);
    }
    
    public SubjectsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Subjects\" (" + //
                "\"SubjectName\" TEXT);"); // 0: subjectName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Subjects\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subjects entity) {
        // Clearing resets position 1 to NULL, so a Subjects with a null name inserts a NULL row
        // rather than the previous name.
        stmt.clearBindings();
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(1, subjectName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subjects entity) {
        stmt.clearBindings();
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(1, subjectName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public Subjects readEntity(Cursor cursor, int offset) {
        Subjects entity = new Subjects( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // subjectName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Subjects entity, int offset) {
        entity.setSubjectName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * rowId is dropped because there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(Subjects entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Subjects entity) {
        return null;
    }

    @Override
    public boolean hasKey(Subjects entity) {
        // Always false, so every Subjects counts as unkeyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
