/*
 * Maps Student objects to the Student table through greenDAO, keyed by the primitive MemberId.
 * bindValues writes the fields to statement positions 1 to 6 in Properties order. readEntity reads
 * cursor columns offset to offset+5 in that same order. The Properties ordinals, the CREATE TABLE
 * column list, the binds and the reads therefore have to stay aligned. studentId and loginId sit
 * in NOT NULL columns and are handled without null checks; name and the two avatar fields may be
 * null.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Student;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Student".
*/
public class StudentDao extends AbstractDao<Student, Long> {

    public static final String TABLENAME = "Student";

    /**
     * Properties of entity Student.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MemberId is the key, and its ordinal 0 serves as both cursor offset 0 in readEntity and
         * bind position 1.
         */
        public final static Property MemberId = new Property(0, long.class, "memberId", true, "MemberId");
        public final static Property StudentId = new Property(1, String.class, "studentId", false, "StudentId");
        public final static Property Name = new Property(2, String.class, "name", false, "Name");
        public final static Property LoginId = new Property(3, String.class, "loginId", false, "LoginId");
        public final static Property AvatarUrl = new Property(4, String.class, "avatarUrl", false, "AvatarUrl");
        public final static Property AvatarName = new Property(5, String.class, "avatarName", false, "AvatarName");
    }


    public StudentDao(DaoConfig config) {
        super(config);
    }
    
    public StudentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Student\" (" + //
                "\"MemberId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: memberId
                "\"StudentId\" TEXT NOT NULL ," + // 1: studentId
                "\"Name\" TEXT," + // 2: name
                "\"LoginId\" TEXT NOT NULL ," + // 3: loginId
                "\"AvatarUrl\" TEXT," + // 4: avatarUrl
                "\"AvatarName\" TEXT);"); // 5: avatarName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not make execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Student\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Student entity) {
        // Clearing first makes every optional field skipped below bind as NULL, rather than keep a
        // value from the previous entity this reused statement saw.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMemberId());
        // Neither this line nor loginId at position 4 checks for null. Both must be set before an
        // insert, because their columns are NOT NULL.
        stmt.bindString(2, entity.getStudentId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindString(4, entity.getLoginId());
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(6, avatarName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Student entity) {
        // This is the raw Android statement version of the binding above. Android's bindString
        // throws IllegalArgumentException on null, so a Student lacking studentId or loginId fails
        // here before any SQL runs.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMemberId());
        stmt.bindString(2, entity.getStudentId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindString(4, entity.getLoginId());
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(6, avatarName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Student readEntity(Cursor cursor, int offset) {
        // Arguments follow the Student constructor's order, which matches the column order.
        // studentId and loginId use plain getString because their columns cannot hold NULL.
        Student entity = new Student( //
            cursor.getLong(offset + 0), // memberId
            cursor.getString(offset + 1), // studentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // loginId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // avatarName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Student entity, int offset) {
        // Overwrites every field of an existing instance in place. It uses the same offsets as the
        // constructor path, so both read identical columns.
        entity.setMemberId(cursor.getLong(offset + 0));
        entity.setStudentId(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginId(cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Student entity, long rowId) {
        // MemberId is an INTEGER PRIMARY KEY, so rowId equals the memberId that bindValues wrote;
        // this copies it back.
        entity.setMemberId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Student entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMemberId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Student entity) {
        // With a primitive memberId every Student appears keyed, so the question is rejected by
        // throwing.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
