/*
 * Maps Semester objects to and from the SQLite table Semester through greenDAO. createTable and
 * dropTable issue the DDL. The two bindValues overloads copy an entity's fields into a statement
 * by position, and the two readEntity overloads copy a cursor row back. Both directions depend on
 * the column order fixed by the Properties ordinals 0 to 3. The key SNo is a primitive long, so
 * every entity carries a key value.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Semester;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Semester".
*/
public class SemesterDao extends AbstractDao<Semester, Long> {

    public static final String TABLENAME = "Semester";

    /**
     * Properties of entity Semester.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each ordinal is also the cursor offset used in
         * readEntity, and the ordinal plus one is the bind position in bindValues, so reordering
         * one side alone shifts every column.
         */
        public final static Property SNo = new Property(0, long.class, "sNo", true, "SNo");
        public final static Property AcademicYear = new Property(1, Long.class, "academicYear", false, "AcademicYear");
        public final static Property Semester = new Property(2, Long.class, "semester", false, "Semester");
        public final static Property IsCurrent = new Property(3, long.class, "isCurrent", false, "IsCurrent");
    }


    public SemesterDao(DaoConfig config) {
        super(config);
    }
    
    public SemesterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this emits CREATE TABLE IF NOT EXISTS, so calling it when the
        // table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Semester\" (" + //
                "\"SNo\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sNo
                "\"AcademicYear\" INTEGER," + // 1: academicYear
                "\"Semester\" INTEGER," + // 2: semester
                "\"IsCurrent\" INTEGER NOT NULL DEFAULT 0);"); // 3: isCurrent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Semester\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Semester entity) {
        // The statement is reused across entities, and clearing resets every parameter to NULL.
        // Without it, a null academicYear or semester skipped below would keep the previous
        // entity's value.
        stmt.clearBindings();
        // SNo is always bound, so the row takes the entity's own value, for example 0 for a
        // default-constructed Semester. A second plain insert with the same value then conflicts
        // with the existing row.
        stmt.bindLong(1, entity.getSNo());
 
        Long academicYear = entity.getAcademicYear();
        if (academicYear != null) {
            stmt.bindLong(2, academicYear);
        }
 
        Long semester = entity.getSemester();
        if (semester != null) {
            stmt.bindLong(3, semester);
        }
        stmt.bindLong(4, entity.getIsCurrent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Semester entity) {
        // This is the same binding as the DatabaseStatement overload, but for a raw Android
        // statement; the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSNo());
 
        Long academicYear = entity.getAcademicYear();
        if (academicYear != null) {
            stmt.bindLong(2, academicYear);
        }
 
        Long semester = entity.getSemester();
        if (semester != null) {
            stmt.bindLong(3, semester);
        }
        stmt.bindLong(4, entity.getIsCurrent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Semester readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds SNo; with offset 2, isCurrent is read from column
        // 5. Nullable columns are tested with isNull first, so a NULL stays null in the entity.
        Semester entity = new Semester( //
            cursor.getLong(offset + 0), // sNo
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // academicYear
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // semester
            cursor.getLong(offset + 3) // isCurrent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Semester entity, int offset) {
        entity.setSNo(cursor.getLong(offset + 0));
        entity.setAcademicYear(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSemester(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsCurrent(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Semester entity, long rowId) {
        // SNo is an INTEGER PRIMARY KEY and so aliases SQLite's row id. The rowId copied back here
        // therefore equals the value bindValues wrote.
        entity.setSNo(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Semester entity) {
        if(entity != null) {
            return entity.getSNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Semester entity) {
        // A primitive sNo gives no way to tell a stored Semester from a new one, so asking throws
        // instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
