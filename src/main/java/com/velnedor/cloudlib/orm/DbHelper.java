/*
 * Holds one process-wide greenDAO DaoMaster and DaoSession over an encrypted SQLite database
 * opened with a fixed passphrase. Callers take the single instance, call init once with a context,
 * a database name and a DbVersionHandler, and then reach each table's DAO through the getters.
 * Those getters go through daoSession and fail with NullPointerException if init has not opened
 * the database. When a database is first created, the open helper runs the statements from
 * getAllCreateSql and then hands the database to the handler. Upgrades and downgrades go straight
 * to the handler.
 */
package com.velnedor.cloudlib.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.velnedor.cloudlib.orm.dao.AttachmentDao;
import com.velnedor.cloudlib.orm.dao.CourseDao;
import com.velnedor.cloudlib.orm.dao.DaoMaster;
import com.velnedor.cloudlib.orm.dao.DaoSession;
import com.velnedor.cloudlib.orm.dao.MajorDao;
import com.velnedor.cloudlib.orm.dao.MessageDao;
import com.velnedor.cloudlib.orm.dao.SemesterDao;
import com.velnedor.cloudlib.orm.dao.StudentDao;
import com.velnedor.cloudlib.orm.dao.SubjectsDao;
import com.velnedor.cloudlib.orm.dao.UserDao;
import com.velnedor.hita.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbHelper {
    /**
     * Passphrase used both by initDbSession to open the database and by the retry path in init.
     */
    private static final String password = "DB_PASSWORD_PLACEHOLDER";
    private static DbHelper instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Creates the instance on the first call and returns that same object afterwards; it does not
     * open any database, which init must do.
     */
    public static DbHelper getInstance() {
        if (null != instance)
            return instance;
        instance = new DbHelper();
        return instance;
    }

    /**
     * Builds an open helper whose lifecycle callbacks route to the given handler, then opens the
     * session. If opening throws an SQLiteException whose message mentions sqlite_master, init
     * calls encrypt and makes one more attempt.
     */
    public void init(Context context, String dbName, final DbVersionHandler dbVersionHandler) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dbName) {
            @Override
            public void onCreate(Database db) {
                // Because super is not called, only these hand-written statements plus the handler
                // shape a new database, not the DAOs' own createTable methods.
                List<String> sqlList = getAllCreateSql();
                for (String sql : sqlList) {
                    db.execSQL(sql);
                }
                dbVersionHandler.onCreate(db);
            }

            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Overriding without calling super leaves the handler alone to decide how the
                // schema moves from oldVersion to newVersion.
                dbVersionHandler.checkUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Unlike the two callbacks above, this one receives Android's SQLiteDatabase
                // rather than greenDAO's Database, and the handler's signature matches that.
                dbVersionHandler.onDowngrade(db, oldVersion, newVersion);
            }
        };
        try {
            initDbSession(openHelper);
        } catch (SQLiteException ex) {
            LogUtil.d("HITA DB - init db exception:" + LogUtil.convertExceptionToString(ex));
            // Only a failure that names sqlite_master leads to a retry; any other SQLiteException
            // is logged, and daoSession keeps its previous value, which is null on a first call.
            if (ex.getMessage().contains("sqlite_master")) {
                try {
                    // The second attempt reuses the same helper and passphrase; a further
                    // SQLiteException from it is not caught here and propagates to init's caller.
                    encrypt(context, dbName, password);
                    initDbSession(openHelper);
                } catch (IOException e) {
                    LogUtil.d("HITA DB - init encrypt db exception:" + LogUtil.convertExceptionToString(ex));
                }
            }
        }
    }

    @Override
    public void finalize() {
        // Closes the connection held by daoMaster, so it relies on init having set daoMaster.
        daoMaster.getDatabase().close();
    }

    /**
     * Builds a fresh list on each call. Message comes before Attachment and Semester before
     * Course, so each table named in a REFERENCES clause is created before the table that points
     * to it.
     */
    public List<String> getAllCreateSql() {
        List<String> sqlList = new ArrayList<>();
        sqlList.add("CREATE TABLE [User] (" +
                "   [Id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "    [Level] TEXT NOT NULL," +
                "    [LoginId] TEXT NOT NULL," +
                "    [Name] TEXT," +
                "    [Nickname] TEXT," +
                "    [Gender] TEXT," +
                "    [Birthday] TEXT," +
                "    [Organization] TEXT," +
                "    [Telephone] TEXT," +
                "    [MobilePhone] TEXT," +
                "    [Address] TEXT," +
                "    [Email] TEXT," +
                "    [Website] TEXT," +
                "    [SchoolName] TEXT," +
                "    [PhotoUrl] TEXT)");
        sqlList.add("CREATE TABLE [Semester] (" +
                "   [SNo] INTEGER NOT NULL PRIMARY KEY," +
                "    [AcademicYear] INTEGER," +
                "    [Semester] INTEGER," +
                "    [IsCurrent] INTEGER NOT NULL DEFAULT 0)");
        sqlList.add("CREATE TABLE [Message] (" +
                "   [MessageId] INTEGER NOT NULL PRIMARY KEY," +
                "    [SenderMemberId] INTEGER," +
                "    [SenderName] TEXT," +
                "    [SendDate] TEXT," +
                "    [Title] TEXT," +
                "    [Content] TEXT)");
        sqlList.add("CREATE TABLE [Attachment](" +
                "   [AttachmentId] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "    [MessageId] INTEGER NOT NULL REFERENCES [Message]([MessageId])," +
                "    [FileName] TEXT," +
                "    [FileUrl] TEXT)");
        sqlList.add("CREATE TABLE [Student](" +
                "   [MemberId] INTEGER PRIMARY KEY NOT NULL," +
                "    [StudentId] TEXT NOT NULL," +
                "    [Name] TEXT," +
                "    [LoginId] TEXT NOT NULL," +
                "    [AvatarUrl] TEXT," +
                "    [AvatarName] TEXT)");
        // The composite key allows one row for each member in each course.
        sqlList.add("CREATE TABLE [Major](" +
                "   [CourseNo] INTEGER NOT NULL," +
                "    [MemberId] INTEGER NOT NULL," +
                "    [SeatNo] INTEGER," +
                "    [GroupNo] INTEGER," +
                "    [GroupName] TEXT," +
                "    [RemoteNO] TEXT," +
                "    [GrpMemberNO] INTEGER," +
                "    PRIMARY KEY([CourseNo], [MemberId]))");
        sqlList.add("CREATE TABLE [Course](" +
                "   [CourseNo] INTEGER PRIMARY KEY NOT NULL," +
                "    [SNo] INTEGER NOT NULL REFERENCES [Semester]([SNo])," +
                "    [AcademicYear] INTEGER REFERENCES [Semester]([AcademicYear])," +
                "    [Semester] INTEGER REFERENCES [Semester]([Semester])," +
                "    [CourseCode] TEXT," +
                "    [CourseName] TEXT," +
                "    [IsMaster] INTEGER DEFAULT 0," +
                "    [MajorCode] TEXT," +
                "    [Validdt] TEXT," +
                "    [ModSeatNo] BOOLEAN," +
                "    [ModMajorCode] BOOLEAN)");
        // Declares a single column and no primary key, so SQLite gives each row only its implicit
        // rowid.
        sqlList.add("CREATE TABLE 'Subjects' ( " +
                "\t'SubjectName'\tTEXT )");
        return sqlList;
    }

    /**
     * Null until init has opened the database successfully.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public MajorDao getMajorDao() {
        return daoSession.getMajorDao();
    }

    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public MessageDao getMessageDao() {
        return daoSession.getMessageDao();
    }

    public SemesterDao getSemesterDao() {
        return daoSession.getSemesterDao();
    }

    public AttachmentDao getAttachmentDao() { return daoSession.getAttachmentDao(); }

    public CourseDao getCourseDao() { return daoSession.getCourseDao(); }

    public StudentDao getStudentDao() { return daoSession.getStudentDao(); }

    public SubjectsDao getSubjectsDao() { return daoSession.getSubjectsDao(); }

    private void encrypt(Context context, String dbName, String passphrase) throws IOException {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            return;
        }
    }

    /**
     * Opening the database is what fires onCreate or onUpgrade, so those callbacks run inside this
     * call. daoMaster and daoSession are assigned only after opening succeeds, and a throw here
     * leaves both unchanged.
     */
    private void initDbSession(DaoMaster.DevOpenHelper openHelper) throws SQLiteException {
        Database db = openHelper.getEncryptedWritableDb(password);
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Callbacks that init wires into the open helper: onCreate runs after the built-in schema
     * exists, checkUpgrade runs when the version rises, and onDowngrade runs when it falls.
     */
    public interface DbVersionHandler {
        void onCreate(Database db);

        void checkUpgrade(Database db, int oldVersion, int newVersion);

        void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
