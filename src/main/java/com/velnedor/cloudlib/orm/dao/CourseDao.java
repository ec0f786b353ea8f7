/*
 * Maps Course objects to rows of the SQLite table "Course" for greenDAO's AbstractDao, which calls
 * these hooks when it inserts, loads and updates entities. Four places describe the same eleven
 * columns in the same order: the Properties indexes, the column order in createTable, the 1-based
 * bind positions in bindValues and the 0-based cursor offsets in readEntity. A column that is
 * added or moved has to change in all four. The long courseNo is the key: it doubles as the SQLite
 * row id, is copied back into the entity after an insert, and is what getKey reports.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Course".
*/
public class CourseDao extends AbstractDao<Course, Long> {

    /**
     * Table name used by greenDAO; it matches the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "Course";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index shared with readEntity's offsets. The true flag
         * marks courseNo as the primary key, and the last string is the SQL column name.
         */
        public final static Property CourseNo = new Property(0, long.class, "courseNo", true, "CourseNo");
        public final static Property SNo = new Property(1, long.class, "sNo", false, "SNo");
        /**
         * Boxed types such as Long, String and Boolean mark nullable columns. The primitive long
         * on the two columns above matches their NOT NULL constraints.
         */
        public final static Property AcademicYear = new Property(2, Long.class, "academicYear", false, "AcademicYear");
        public final static Property Semester = new Property(3, Long.class, "semester", false, "Semester");
        public final static Property CourseCode = new Property(4, String.class, "courseCode", false, "CourseCode");
        public final static Property CourseName = new Property(5, String.class, "courseName", false, "CourseName");
        public final static Property IsMaster = new Property(6, Long.class, "isMaster", false, "IsMaster");
        public final static Property MajorCode = new Property(7, String.class, "majorCode", false, "MajorCode");
        public final static Property Validdt = new Property(8, String.class, "validdt", false, "Validdt");
        /**
         * Boolean properties are stored in INTEGER columns, 1 for true and 0 for false, as
         * bindValues writes them.
         */
        public final static Property ModSeatNo = new Property(9, Boolean.class, "modSeatNo", false, "ModSeatNo");
        public final static Property ModMajorCode = new Property(10, Boolean.class, "modMajorCode", false, "ModMajorCode");
    }


    public CourseDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "Course" (...).
        // Calling it on a database that already has the table then does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the row id, which is why
        // updateKeyAfterInsert can take the row id as courseNo.
        db.execSQL("CREATE TABLE " + constraint + "\"Course\" (" + //
                "\"CourseNo\" INTEGER PRIMARY KEY NOT NULL ," + // 0: courseNo
                "\"SNo\" INTEGER NOT NULL ," + // 1: sNo
                "\"AcademicYear\" INTEGER," + // 2: academicYear
                "\"Semester\" INTEGER," + // 3: semester
                "\"CourseCode\" TEXT," + // 4: courseCode
                "\"CourseName\" TEXT," + // 5: courseName
                "\"IsMaster\" INTEGER," + // 6: isMaster
                "\"MajorCode\" TEXT," + // 7: majorCode
                "\"Validdt\" TEXT," + // 8: validdt
                "\"ModSeatNo\" INTEGER," + // 9: modSeatNo
                "\"ModMajorCode\" INTEGER);"); // 10: modMajorCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "Course". Without it, dropping a
        // table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Course\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Bindings are cleared first because a prepared statement can be reused across entities. A
        // null field below is skipped rather than bound, so without this clear it would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Statement positions are 1-based, so Properties index 0 binds at position 1. The two
        // primitive fields are always bound.
        stmt.bindLong(1, entity.getCourseNo());
        stmt.bindLong(2, entity.getSNo());
 
        Long academicYear = entity.getAcademicYear();
        if (academicYear != null) {
            stmt.bindLong(3, academicYear);
        }
 
        Long semester = entity.getSemester();
        if (semester != null) {
            stmt.bindLong(4, semester);
        }
 
        String courseCode = entity.getCourseCode();
        if (courseCode != null) {
            stmt.bindString(5, courseCode);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        Long isMaster = entity.getIsMaster();
        if (isMaster != null) {
            stmt.bindLong(7, isMaster);
        }
 
        String majorCode = entity.getMajorCode();
        if (majorCode != null) {
            stmt.bindString(8, majorCode);
        }
 
        String validdt = entity.getValiddt();
        if (validdt != null) {
            stmt.bindString(9, validdt);
        }
 
        Boolean modSeatNo = entity.getModSeatNo();
        if (modSeatNo != null) {
            // A Boolean is bound as 1 or 0; for example, true binds 1L at position 10. A null
            // Boolean stays unbound and is stored as NULL.
            stmt.bindLong(10, modSeatNo ? 1L: 0L);
        }
 
        Boolean modMajorCode = entity.getModMajorCode();
        if (modMajorCode != null) {
            stmt.bindLong(11, modMajorCode ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        // Does the same binding as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseNo());
        stmt.bindLong(2, entity.getSNo());
 
        Long academicYear = entity.getAcademicYear();
        if (academicYear != null) {
            stmt.bindLong(3, academicYear);
        }
 
        Long semester = entity.getSemester();
        if (semester != null) {
            stmt.bindLong(4, semester);
        }
 
        String courseCode = entity.getCourseCode();
        if (courseCode != null) {
            stmt.bindString(5, courseCode);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        Long isMaster = entity.getIsMaster();
        if (isMaster != null) {
            stmt.bindLong(7, isMaster);
        }
 
        String majorCode = entity.getMajorCode();
        if (majorCode != null) {
            stmt.bindString(8, majorCode);
        }
 
        String validdt = entity.getValiddt();
        if (validdt != null) {
            stmt.bindString(9, validdt);
        }
 
        Boolean modSeatNo = entity.getModSeatNo();
        if (modSeatNo != null) {
            stmt.bindLong(10, modSeatNo ? 1L: 0L);
        }
 
        Boolean modMajorCode = entity.getModMajorCode();
        if (modMajorCode != null) {
            stmt.bindLong(11, modMajorCode ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset is where those columns begin in
        // the cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first because getLong and getString of a
        // primitive type cannot carry NULL. A NULL column becomes a Java null. Booleans are read
        // back with any non-zero value meaning true, so a stored 1 gives true and 0 gives false.
        Course entity = new Course( //
            cursor.getLong(offset + 0), // courseNo
            cursor.getLong(offset + 1), // sNo
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // academicYear
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // semester
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courseName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // isMaster
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // majorCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // validdt
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // modSeatNo
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // modMajorCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Fills an existing entity instead of creating one, with the same column order and null
        // handling as the constructor form above.
        entity.setCourseNo(cursor.getLong(offset + 0));
        entity.setSNo(cursor.getLong(offset + 1));
        entity.setAcademicYear(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSemester(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCourseCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsMaster(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setMajorCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValiddt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModSeatNo(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setModMajorCode(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // The row id SQLite assigns is written back as courseNo and returned as the key. For
        // example, rowId 42 sets courseNo to 42 and returns 42.
        entity.setCourseNo(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Course entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCourseNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Course entity) {
        // Always throws. Because courseNo is a primitive long, an entity cannot be in a state
        // without a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that existing Course objects may be refilled and updated in place.
        return true;
    }
    
}
