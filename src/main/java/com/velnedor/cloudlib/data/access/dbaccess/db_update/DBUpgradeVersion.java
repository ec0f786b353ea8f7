package com.velnedor.cloudlib.data.access.dbaccess.db_update;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnedor.hita.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.database.Database;

public class DBUpgradeVersion {
    /*****
     * 從資料庫版本1至版本2版的升版處理
     * 主要將Student_Temp資料表的資訊拆分：學生的基本資訊存於Student，
     * 學生與課程相關資訊存於Major。
     */
    public void version1To2(Database db) {
        LogUtil.d("HITA DB - version1To2");

        // The old Student and Attachment rows are copied to temp tables so the originals can be
        // dropped and recreated with new keys. Errors are only logged, and the copy step
        // below still runs.
        try {
            //建立Student_Temp資料表
            db.execSQL("CREATE TABLE [Student_Temp]([MemberId] INTEGER NOT NULL, [CourseNo] INTEGER NOT NULL, [StudentId] TEXT NOT NULL, [Name] TEXT, [LoginId] TEXT NOT NULL, [SeatNo] INTEGER);");
            //備份原本的Student資料回Student_Temp資料表
            db.execSQL("INSERT INTO Student_Temp (memberid, courseno, studentid, name, loginid, seatno) select MemberId, CourseNo, StudentId, Name, LoginId, SeatNo from student;");
            //刪除原本的Student資料表
            db.execSQL("DROP TABLE Student;");
            //備份舊的Attachment並新建新的Attachment需要AttachmentId當唯一Key值
            db.execSQL("CREATE TABLE [Attachment_temp] ([MessageId] INTEGER NOT NULL PRIMARY KEY CONSTRAINT [MessageId] REFERENCES 'Message'([MessageId]), [FileName] TEXT, [FileUrl] TEXT);");
            //備份原本的Attachment資料至Attachment_temp
            db.execSQL("INSERT INTO Attachment_temp select * from attachment;");
            //刪除原本的Attachment
            db.execSQL("DROP TABLE Attachment;");
            //建立學生表
            db.execSQL("CREATE TABLE [Student](" +
                    "[MemberId] INTEGER PRIMARY KEY NOT NULL," +
                    "[StudentId] TEXT NOT NULL," +
                    "[Name] TEXT," +
                    "[LoginId] TEXT NOT NULL," +
                    "[AvatarUrl] TEXT," +
                    "[AvatarName] TEXT);");
            //建立學生與課程對應資料表
            db.execSQL("CREATE TABLE [Major](" +
                    "[CourseNo] INTEGER NOT NULL, " +
                    "[MemberId] INTEGER NOT NULL, " +
                    "[SeatNo] INTEGER, " +
                    "PRIMARY KEY([CourseNo], [MemberId]));");
            //建立附加檔資料表
            db.execSQL("CREATE TABLE [Attachment]" +
                    "([AttachmentId] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "[MessageId] INTEGER NOT NULL, " +
                    "[FileName] TEXT, " +
                    "[FileUrl] TEXT);");
            // Writes the schema version into the database header. It is reached only when all the
            // preceding statements in this block succeeded.
            db.execSQL("PRAGMA user_version = 2");
        } catch (Exception ex) {
            LogUtil.d("HITA DB - version1To2" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        }

        //將舊的Student Temp和Attachment的資料從轉換至新的資料表以存在新表。
        Cursor c = null;
        // Set only after both copies finish. The drop step below checks it, so the temp tables
        // survive a failed copy.
        boolean copied = false;
        try {
            // Old rows hold one record per member per course, and the loop spreads each record
            // over the two new tables.
            c = db.rawQuery("SELECT MemberId, " +
                    "StudentId, " +
                    "Name, " +
                    "LoginId, " +
                    "CourseNo, " +
                    "SeatNo " +
                    "from Student_Temp", null);

            // Tracks member ids already written to Student, whose MemberId is now the primary key.
            // For example, rows (member 7, course 10) and (member 7, course 11) yield one Student
            // row for 7 and two Major rows.
            Set memberSet = new HashSet();
            if (c != null && c.moveToFirst()) {
                do {
                    // Ids are read as longs and turned into text, so the set compares their
                    // decimal strings.
                    String memberid = String.valueOf(c.getLong(0));
                    String studentid = c.getString(1);
                    String name = c.getString(2);
                    String loginid = c.getString(3);
                    String courseno = String.valueOf(c.getLong(4));
                    String seatno = String.valueOf(c.getLong(5));

                    /* 新的資料表結構為多個學號將有多個課程號碼 */
                    if (!memberSet.contains(memberid)) {
                        memberSet.add(memberid);
                        // The text columns are passed as bound parameters, so a quote in a name
                        // cannot break the statement.
                        db.execSQL("INSERT INTO Student " +
                                "(MemberId, StudentId, Name, LoginId) values " +
                                "(?,?,?,?)",
                                new Object[]{memberid, studentid, name, loginid});
                    }

                    // These three values are numeric strings produced from getLong, so they are
                    // spliced into the SQL directly. A repeated (CourseNo, MemberId) pair violates
                    // Major's primary key, which ends the copy and leaves copied false.
                    db.execSQL("INSERT INTO Major " +
                            "(CourseNo, MemberId, SeatNo) values " +
                            "(" + courseno + "," + memberid + "," + seatno + ")");
                } while (c.moveToNext());
            }
            // AttachmentId is left out of the column list, so AUTOINCREMENT assigns a new one per
            // copied row while MessageId keeps its old value.
            db.execSQL("INSERT INTO " +
                    "Attachment(MessageId, FileName, FileUrl) select " +
                    "MessageId, FileName, FileUrl from attachment_temp;");
            copied = true;
        } catch (Exception ex) {
            LogUtil.d("HITA DB - version1To2" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        } finally {
            // Runs in finally so the cursor is released whether the copy finished or threw.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Drops only when the copy above succeeded. SQLite table names ignore case, so
        // Student_temp matches Student_Temp. If the first drop throws, Attachment_temp is kept.
        try {
            if (copied) {
                db.execSQL("DROP TABLE Student_temp;");
                db.execSQL("DROP TABLE Attachment_temp;");
            }
        } catch (Exception ex) {
            LogUtil.d("HITA DB - version1To2 drop" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        }
    }
    /*****
     * 從資料庫版本2至版本3版的升版處理
     * 主要將Course資料庫添加Majorcode, validdt, ModSeatNo和ModMajorCode的欄位
     * 及對應學生和課程關係資料庫添加GroupNo, GroupName, RemoteNo和GrpMemberNo的欄位
     */
    public void version2To3(Database db) {
        LogUtil.d("HITA DB - version2To3");
        // Each ALTER appends a nullable column, so existing rows get NULL in it. The statements
        // run in order, and the first failure, such as a column that already exists, skips the
        // remaining statements and the version stamp.
        try {
            db.execSQL("ALTER TABLE Course " +
                    "ADD MajorCode TEXT;");
            db.execSQL("ALTER TABLE Course " +
                    "ADD Validdt TEXT;");
            db.execSQL("ALTER TABLE Course " +
                    "ADD ModSeatNo BOOLEAN;");
            db.execSQL("ALTER TABLE Course " +
                    "ADD ModMajorCode BOOLEAN;");
            db.execSQL("ALTER TABLE Major " +
                    "ADD GroupNo INTEGER;");
            db.execSQL("ALTER TABLE Major " +
                    "ADD GroupName TEXT;");
            db.execSQL("ALTER TABLE Major " +
                    "ADD RemoteNO TEXT;");
            db.execSQL("ALTER TABLE Major " +
                    "ADD GrpMemberNO INTEGER;");
            db.execSQL("PRAGMA user_version = 3");
        } catch (Exception ex) {
            LogUtil.d("HITA DB - version2To3" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        }
    }
    /**
     * Takes the Android SQLiteDatabase rather than the greenDAO wrapper and has no try block. A
     * failing statement, for example dropping a table that does not exist, throws to the caller
     * and leaves the schema partly rebuilt.
     */
    public void version2To1(SQLiteDatabase db) {
        LogUtil.d("HITA DB - version2To1");
        db.execSQL("drop table User;");
        db.execSQL("drop table Semester;");
        db.execSQL("drop table Message;");
        db.execSQL("drop table Student;");
        db.execSQL("drop table Major;");
        db.execSQL("drop table Course;");
        db.execSQL("drop table Attachment;");
        // The recreated tables use the version 1 layout: Attachment keyed by MessageId, and no
        // Major table.
        db.execSQL("CREATE TABLE [Attachment] (" +
                "   [MessageId] INTEGER NOT NULL PRIMARY KEY CONSTRAINT [MessageId] REFERENCES 'Message'([MessageId])," +
                "    [FileName] TEXT," +
                "    [FileUrl] TEXT" +
                ")");
        db.execSQL("CREATE TABLE [Course] (" +
                "   [CourseNo] INTEGER PRIMARY KEY," +
                "    [SNo] INTEGER CONSTRAINT [sno] REFERENCES [Semester]([sno])," +
                "    [AcademicYear] INTEGER CONSTRAINT [academic_year] REFERENCES [Semester]([academic_year])," +
                "    [Semester] INTEGER CONSTRAINT [semester] REFERENCES [Semester]([semester])," +
                "    [CourseCode] TEXT," +
                "    [CourseName] TEXT," +
                "    [IsMaster] INTEGER DEFAULT 0" +
                ")");
        db.execSQL("CREATE TABLE [User] (" +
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
                "    [PhotoUrl] TEXT" +
                ")");
        db.execSQL("CREATE TABLE [Semester] (" +
                "   [SNo] INTEGER NOT NULL PRIMARY KEY," +
                "    [AcademicYear] INTEGER," +
                "    [Semester] INTEGER," +
                "    [IsCurrent] INTEGER NOT NULL DEFAULT 0" +
                ")");
        // Student again has no primary key and stores CourseNo and SeatNo on each row, so one
        // member appears once per course.
        db.execSQL("CREATE TABLE [Student] (" +
                "   [MemberId] INTEGER NOT NULL," +
                "    [CourseNo] INTEGER NOT NULL," +
                "    [StudentId] TEXT NOT NULL," +
                "    [Name] TEXT," +
                "    [LoginId] TEXT NOT NULL," +
                "    [SeatNo] INTEGER" +
                ")");
        db.execSQL("CREATE TABLE [Message] (" +
                "   [MessageId] INTEGER NOT NULL PRIMARY KEY," +
                "    [SenderMemberId] INTEGER," +
                "    [SenderName] TEXT," +
                "    [SendDate] TEXT," +
                "    [Title] TEXT," +
                "    [Content] TEXT" +
                ")");
    }

}
