/*
 * Maps Major objects to rows of the SQLite table "Major" for greenDAO's AbstractDao. The table has
 * no primary key, so the key type is Void. readKey, getKey and updateKeyAfterInsert all return
 * null, and hasKey returns false, which leaves binding for inserts and reading rows into objects
 * as the paths that carry data. As in CourseDao, the Properties indexes, the createTable column
 * order, the 1-based bind positions and the 0-based cursor offsets list the same seven columns in
 * the same order and must change together.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Major;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Major".
*/
public class MajorDao extends AbstractDao<Major, Void> {

    /**
     * Table name matching the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "Major";

    /**
     * Properties of entity Major.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property passes false for the primary-key flag, which is why the DAO's key type is
         * Void. courseNo and memberId are primitive long and NOT NULL; the other fields are boxed
         * and nullable.
         */
        public final static Property CourseNo = new Property(0, long.class, "courseNo", false, "CourseNo");
        public final static Property MemberId = new Property(1, long.class, "memberId", false, "MemberId");
        public final static Property SeatNo = new Property(2, Long.class, "seatNo", false, "SeatNo");
        public final static Property GroupNo = new Property(3, Long.class, "groupNo", false, "GroupNo");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GroupName");
        public final static Property RemoteNO = new Property(5, String.class, "remoteNO", false, "RemoteNO");
        public final static Property GrpMemberNO = new Property(6, Long.class, "grpMemberNO", false, "GrpMemberNO");
    }


    public MajorDao(DaoConfig config) {
        super(config);
    }
    
    public MajorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS "Major", which does nothing
        // when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE. SQLite keeps its own hidden row id, and
        // nothing here stops two rows with the same courseNo and memberId.
        db.execSQL("CREATE TABLE " + constraint + "\"Major\" (" + //
                "\"CourseNo\" INTEGER NOT NULL ," + // 0: courseNo
                "\"MemberId\" INTEGER NOT NULL ," + // 1: memberId
                "\"SeatNo\" INTEGER," + // 2: seatNo
                "\"GroupNo\" INTEGER," + // 3: groupNo
                "\"GroupName\" TEXT," + // 4: groupName
                "\"RemoteNO\" TEXT," + // 5: remoteNO
                "\"GrpMemberNO\" INTEGER);"); // 6: grpMemberNO
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Major\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Major entity) {
        // Cleared first because the statement may be reused and the nullable fields below are
        // bound only when set. A position left unbound is inserted as NULL.
        stmt.clearBindings();
        // Positions are 1-based: courseNo, at index 0, binds at position 1, and memberId binds at
        // position 2. Both are always bound.
        stmt.bindLong(1, entity.getCourseNo());
        stmt.bindLong(2, entity.getMemberId());
 
        // For example, a null seatNo leaves position 3 unbound so the column is NULL, while seatNo
        // 7 binds 7.
        Long seatNo = entity.getSeatNo();
        if (seatNo != null) {
            stmt.bindLong(3, seatNo);
        }
 
        Long groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindLong(4, groupNo);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String remoteNO = entity.getRemoteNO();
        if (remoteNO != null) {
            stmt.bindString(6, remoteNO);
        }
 
        Long grpMemberNO = entity.getGrpMemberNO();
        if (grpMemberNO != null) {
            stmt.bindLong(7, grpMemberNO);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Major entity) {
        // Mirrors the DatabaseStatement overload above for the platform SQLiteStatement; both must
        // stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseNo());
        stmt.bindLong(2, entity.getMemberId());
 
        Long seatNo = entity.getSeatNo();
        if (seatNo != null) {
            stmt.bindLong(3, seatNo);
        }
 
        Long groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindLong(4, groupNo);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String remoteNO = entity.getRemoteNO();
        if (remoteNO != null) {
            stmt.bindString(6, remoteNO);
        }
 
        Long grpMemberNO = entity.getGrpMemberNO();
        if (grpMemberNO != null) {
            stmt.bindLong(7, grpMemberNO);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null whatever the row holds, because the table has no key column to read.
        return null;
    }    

    @Override
    public Major readEntity(Cursor cursor, int offset) {
        // isNull is checked before each nullable read because getLong and getString of a primitive
        // type cannot carry NULL. A NULL column becomes a Java null field.
        Major entity = new Major( //
            cursor.getLong(offset + 0), // courseNo
            cursor.getLong(offset + 1), // memberId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // seatNo
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // groupNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remoteNO
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // grpMemberNO
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Major entity, int offset) {
        // Refills an existing object with the same column order and null handling as the
        // constructor form above.
        entity.setCourseNo(cursor.getLong(offset + 0));
        entity.setMemberId(cursor.getLong(offset + 1));
        entity.setSeatNo(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGroupNo(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemoteNO(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGrpMemberNO(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * The row id SQLite assigns on insert is discarded, since Major has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Major entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Major entity) {
        // Returns null for every entity, including a null one.
        return null;
    }

    @Override
    public boolean hasKey(Major entity) {
        // Always false, matching the Void key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports Major objects as updateable in place, the same answer CourseDao gives.
        return true;
    }
    
}
