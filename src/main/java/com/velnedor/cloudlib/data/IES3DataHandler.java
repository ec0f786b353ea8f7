/*
 * Acts as one facade over two data sources: remote API access classes and local database access
 * classes. Each public method builds a fresh access object, reads or writes raw records, and
 * passes them through one of the converter singletons, so callers deal in view objects such as
 * CourseVO or StudentVO. The only state kept between calls is the InitDBAccess held by the
 * singleton: initDb opens the database through it and closeDB closes it. Student reads pair
 * Student rows with Major rows. One message read loops over API pages until no next id remains.
 */
package com.velnedor.cloudlib.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnedor.cloudlib.api.matadata.ApiCourses;
import com.velnedor.cloudlib.api.matadata.ApiGrade;
import com.velnedor.cloudlib.api.matadata.ApiMessageForGSON;
import com.velnedor.cloudlib.api.matadata.ApiMessages;
import com.velnedor.cloudlib.api.matadata.ApiSemester;
import com.velnedor.cloudlib.api.matadata.ApiStudent;
import com.velnedor.cloudlib.api.matadata.ApiStudentForGSON;
import com.velnedor.cloudlib.api.matadata.ApiSubjects;
import com.velnedor.cloudlib.api.matadata.ApiUser;
import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;
import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;
import com.velnedor.cloudlib.api.util.HttpPreference;
import com.velnedor.cloudlib.data.access.apiaccess.CourseApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.CreateCourseApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.GradeApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.MessageApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.SemesterApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.SendEditedStudentListApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.SendMajorCodeApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.SendMessageApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.StudentApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.SubjectApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.UploadHeadApiAccess;
import com.velnedor.cloudlib.data.access.apiaccess.UserApiAccess;
import com.velnedor.cloudlib.data.access.dbaccess.AttachmentDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.CourseDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.InitDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.MajorDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.MessageDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.SemesterDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.StudentDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.SubjectsDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.UserDBAccess;
import com.velnedor.cloudlib.data.access.dbaccess.db_update.DBUpgradeVersion;
import com.velnedor.cloudlib.data.convert.api.ApiToUIConvert;
import com.velnedor.cloudlib.data.convert.db.DBToUIConvert;
import com.velnedor.cloudlib.data.convert.db.UIToDBConvert;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.cloudlib.data.model.SubjectsVO;
import com.velnedor.cloudlib.data.model.UserVO;
import com.velnedor.cloudlib.data.model.joint_model.StudentCourseDBData;
import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.entity.Attachment;
import com.velnedor.cloudlib.orm.entity.Course;
import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.cloudlib.orm.entity.Message;
import com.velnedor.cloudlib.orm.entity.Semester;
import com.velnedor.cloudlib.orm.entity.Student;
import com.velnedor.cloudlib.orm.entity.Subjects;
import com.velnedor.cloudlib.orm.entity.User;
import com.velnedor.hita.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Singleton. All callers share one instance and its InitDBAccess.
 */
public class IES3DataHandler {

    /**
     * Created lazily by getInstance and assigned nowhere else, so once built it lasts for the
     * process.
     */
    private static IES3DataHandler instance;
    /**
     * Holds the database session: initDb opens through it and closeDB closes through it.
     */
    private InitDBAccess initDBAccess;

    /**
     * Private, so getInstance is the only way to obtain the handler.
     */
    private IES3DataHandler() {
        initDBAccess = new InitDBAccess();
    }

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot each create an
     * instance. The first call builds it and every later call returns that same object.
     */
    public static synchronized IES3DataHandler getInstance() {
        if (instance == null)
            instance = new IES3DataHandler();

        return instance;
    }

    //Common Data Model
    public void initAPI(String serverUrl, String headerValue) {
        // Stores the URL in the shared HttpPreference singleton. The same headerValue is then
        // stored as both the regular and the POST header.
        HttpPreference.getInstance().setPlatformUrl(serverUrl);
        HttpPreference.getInstance().setAdditionalHeader(headerValue);
        HttpPreference.getInstance().setPostAdditionalHeader(headerValue);

        LogUtil.d("HITA API - initAPI Complete !");
        LogUtil.d("HITA API - initAPI Url = " + serverUrl + ", initAPI Header = " + headerValue + ".");
    }

    /**
     * Convenience overload that opens the database with no completion listener. The onCreate
     * callback below tolerates the null listener.
     */
    public void initDb(Context activity, String dbName) {

        initDb(activity, dbName, null);
    }

    /**
     * Builds the version callbacks handed to InitDBAccess, then opens the database named dbName.
     * The listener is invoked only from onCreate.
     */
    public void initDb(Context activity, String dbName,
                       final DBCreateCompleteListener dbCreateCompleteListener) {

        final DbHelper.DbVersionHandler dbVersionHandler = new DbHelper.DbVersionHandler() {

            @Override
            public void onCreate(Database db) {
                // Null when the two-argument initDb is used; this check keeps that path from
                // failing.
                if (dbCreateCompleteListener != null)
                    dbCreateCompleteListener.onDBCreateComplete();
            }

            // Chains schema steps by exact version pair. 1 to 2 runs version1To2. 1 to 3 runs
            // version1To2 and then version2To3. 2 to 3 runs version2To3. Any other pair matches no
            // branch and leaves the schema untouched, so each new schema version needs its own
            // branches here.
            @Override
            public void checkUpgrade(final Database db, final int oldVersion, int newVersion) {
                Log.e("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

                if(oldVersion == 1 && newVersion == 2){

                    DBUpgradeVersion upgradeVersion = new DBUpgradeVersion();
                    upgradeVersion.version1To2(db);
                }

                // A two-version jump replays both single steps in ascending order, so the 2-to-3
                // step always receives a schema already at version 2.
                if(oldVersion == 1 && newVersion == 3){

                    DBUpgradeVersion upgradeVersion = new DBUpgradeVersion();
                    upgradeVersion.version1To2(db);
                    upgradeVersion.version2To3(db);
                }

                // Starting from version 2, only the last step is needed.
                if (oldVersion == 2 && newVersion == 3){

                    DBUpgradeVersion upgradeVersion = new DBUpgradeVersion();
                    upgradeVersion.version2To3(db);
                }
            }

            // Every downgrade runs version2To1, whatever the version pair; a downgrade from 3 to 2
            // takes this same path.
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DBUpgradeVersion upgradeVersion = new DBUpgradeVersion();
                upgradeVersion.version2To1(db);
            }
        };

        // The handler must exist before this call, because InitDBAccess receives the callbacks as
        // part of opening the database.
        initDBAccess.initDb(activity, dbName, dbVersionHandler);
        LogUtil.d("HITA DB - initDb Complete!");
        LogUtil.d("HITA DB - initDb Name = " + dbName);
    }

    /**
     * Closes through the same InitDBAccess that initDb opened.
     */
    public void closeDB() {

        initDBAccess.closeDb();
    }


    //User Data Model
    public UserVO IESUserData() {

        // Fetches the current user from the API. Returns null when the API gives nothing;
        // otherwise returns a UserVO converted from the response.
        UserApiAccess userApiAccess = new UserApiAccess();
        ApiUser apiUser = userApiAccess.getApiUserData();

        UserVO uiUser;
        if (apiUser != null) {
            ApiToUIConvert convertUI = ApiToUIConvert.getInstance();
            uiUser = convertUI.parseUser(apiUser);
        } else {
            uiUser = null;
        }

        return uiUser;
    }

    /**
     * Converts every row matching loginId in one pass through DBToUIConvert.parseUserList.
     */
    public List<UserVO> selectDBUserData(String loginId) {

        UserDBAccess userDBAccess = new UserDBAccess();
        List<User> dbUser = userDBAccess.getUserByLoginId(loginId);

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<UserVO> uiUser = convertUI.parseUserList(dbUser);

        return uiUser;
    }

    /**
     * Loads every stored user and converts them with the same list converter used for the loginId
     * lookup.
     */
    public List<UserVO> selectAllDBUserList() {

        UserDBAccess userDBAccess = new UserDBAccess();
        List<User> dbUser = userDBAccess.selectAllUser();

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<UserVO> uiUser = convertUI.parseUserList(dbUser);

        return uiUser;
    }

    /**
     * Converts the UserVO to a User entity and inserts it. Returns false on every path, so the
     * result says nothing about whether the insert took place.
     */
    public boolean insertDBUserData(UserVO uiUser) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        User dbUser = convertDB.parseUser(uiUser);

        UserDBAccess userDBAccess = new UserDBAccess();
        userDBAccess.insertUser(dbUser);

        return false;
    }

    /**
     * Uses the same conversion as the insert, then updates the existing row. Returns false on
     * every path.
     */
    public boolean updateDBUserData(UserVO uiUser) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        User dbUser = convertDB.parseUser(uiUser);

        UserDBAccess userDBAccess = new UserDBAccess();
        userDBAccess.updateUser(dbUser);

        return false;
    }

    /**
     * Deletes the user rows for loginId. The return value is always false.
     */
    public boolean deleteDBUserData(String loginId) {

        UserDBAccess userDBAccess = new UserDBAccess();
        userDBAccess.deleteUser(loginId);

        return false;
    }

    /**
     * Removes all stored users. The return value is always false.
     */
    public boolean deleteDBUserAll() {

        UserDBAccess userDBAccess = new UserDBAccess();
        userDBAccess.deleteAllUser();

        return false;
    }


    //Grade Data Model
    public List<ApiGrade.ClassInfoBean> IESGradeData() {
        // Returns the class info list from the grade response as-is, with no conversion to a view
        // object. Returns null when the API response is null.
        GradeApiAccess gradeApiAccess = new GradeApiAccess();

        ApiGrade apiGrade = gradeApiAccess.getApiGradeData();
        List<ApiGrade.ClassInfoBean> apiClassInfoList;

        if (apiGrade != null) {
            apiClassInfoList = apiGrade.getClassInfo();
        } else {
            apiClassInfoList = null;
        }

        return apiClassInfoList;
    }


    //Course Data Model
    public List<CourseVO> IESCourseData(Long memberId) {

        // Fetches the courses for memberId and converts each one with ApiToUIConvert.parseCourse,
        // keeping the response order.
        CourseApiAccess courseApiAccess = new CourseApiAccess();
        List<ApiCourses> apiCourseList = courseApiAccess.getApiCourseData(memberId);

        ApiToUIConvert convertUI = ApiToUIConvert.getInstance();
        // The result list is created before the empty check, so both the early return and the
        // normal return give a non-null list.
        List<CourseVO> uiCourseList = new ArrayList<CourseVO>();

        // A null response and an empty response both yield the empty list created above.
        // IESSubjectData and IESSemesterData differ here: they can return null.
        if (apiCourseList == null || apiCourseList.size() == 0)
            return uiCourseList;

        for (ApiCourses apiCourses : apiCourseList) {

            CourseVO courseVO = convertUI.parseCourse(apiCourses);
            uiCourseList.add(courseVO);
        }

        return uiCourseList;
    }

    public List<SubjectsVO> IESSubjectData() {

        SubjectApiAccess subjectApiAccess = new SubjectApiAccess();
        ApiSubjects apiSubjects = subjectApiAccess.getApiSubjectData();

        List<SubjectsVO> uiSubjectList;

        // Returns null when the response is null, and also when its subject list is null or empty.
        // Only a non-empty list reaches the converter, which takes the whole response object.
        if (apiSubjects != null &&
              apiSubjects.getSubjectInfoList() != null &&
              apiSubjects.getSubjectInfoList().size() != 0) {

            ApiToUIConvert convertUI = ApiToUIConvert.getInstance();
            uiSubjectList = convertUI.parseSubjects(apiSubjects);
        } else {
            uiSubjectList = null;
        }

        return uiSubjectList;
    }

    /**
     * Looks up courses by courseNo and converts them. The query returns a list even for a single
     * number.
     */
    public List<CourseVO> selectDBCourseData(Long courseNo) {

        CourseDBAccess courseDBAccess = new CourseDBAccess();
        List<Course> dbCourseList = courseDBAccess.getCourseByCourseNo(courseNo);

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<CourseVO> uiCourseList = convertUI.parseCourseList(dbCourseList);

        return uiCourseList;
    }

    /**
     * Loads every stored course and converts them in one list conversion.
     */
    public List<CourseVO> selectAllCourseList() {

        CourseDBAccess courseDBAccess = new CourseDBAccess();
        List<Course> dbCourseList = courseDBAccess.selectAll();

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<CourseVO> uiCourseList = convertUI.parseCourseList(dbCourseList);

        return uiCourseList;
    }

    /**
     * Converts one CourseVO to a Course entity and inserts it. Always returns false.
     */
    public boolean insertDBCourseData(CourseVO uiCourse) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        Course dbCourse = convertDB.parseCourse(uiCourse);

        CourseDBAccess userDBAccess = new CourseDBAccess();
        userDBAccess.insertCourse(dbCourse);

        return false;
    }

    /**
     * Converts the VO and updates the matching course row. Always returns false.
     */
    public boolean updateDBCourseData(CourseVO uiCourse) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        Course dbCourse = convertDB.parseCourse(uiCourse);

        CourseDBAccess courseDBAccess = new CourseDBAccess();
        courseDBAccess.updateCourse(dbCourse);

        return false;
    }

    /**
     * Deletes the course rows for courseNo. Always returns false.
     */
    public boolean deleteDBCourseData(Long courseNo) {

        CourseDBAccess courseDBAccess = new CourseDBAccess();
        courseDBAccess.deleteCourse(courseNo);

        return false;
    }

    /**
     * Clears every course row. Always returns false.
     */
    public boolean deleteDBCourseAllData() {

        CourseDBAccess courseDBAccess = new CourseDBAccess();
        courseDBAccess.deleteAll();

        return false;
    }


    //Semester Data Model
    public List<SemesterVO> IESSemesterData() {
        // Has three outcomes. It returns null when the API returns null, and an empty list when
        // the API returns an empty list. Otherwise it returns one SemesterVO per ApiSemester, in
        // the same order.
        SemesterApiAccess semesterApiAccess = new SemesterApiAccess();

        List<ApiSemester> apiSemesterList = semesterApiAccess.getApiSemesterData();
        List<SemesterVO> uiSemesterList;

        if (apiSemesterList != null) {

            uiSemesterList = new ArrayList<>();

            if (apiSemesterList.size() != 0) {

                for (ApiSemester apiSemester : apiSemesterList) {
                    ApiToUIConvert convertUI = ApiToUIConvert.getInstance();

                    SemesterVO semesterVO = convertUI.parseSemester(apiSemester);
                    uiSemesterList.add(semesterVO);
                }
            }
        } else {
            uiSemesterList = null;
        }

        return uiSemesterList;
    }

    /**
     * Reads the semesters matching sNo and converts them in one list conversion.
     */
    public List<SemesterVO> selectDBSemester(Long sNo) {

        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        List<Semester> dbSemester = semesterDBAccess.getSemesterListBySNo(sNo);

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<SemesterVO> uiSemesterList = convertUI.parseSemesterList(dbSemester);

        return uiSemesterList;
    }

    /**
     * Loads all semesters and converts them with the same list converter.
     */
    public List<SemesterVO> selectDBSemesterAll() {

        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        List<Semester> dbSemester = semesterDBAccess.selectAll();

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<SemesterVO> uiSemesterList = convertUI.parseSemesterList(dbSemester);

        return uiSemesterList;
    }

    /**
     * Converts a semester and inserts it. Always returns false.
     */
    public boolean insertDBSemester(SemesterVO uiSemester) {
        UIToDBConvert convertDB = UIToDBConvert.getInstance();

        Semester semester = convertDB.parseSemester(uiSemester);

        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        semesterDBAccess.insertSemester(semester);

        return false;
    }

    /**
     * Deletes semester rows for the given id; the parameter goes straight to deleteSemester.
     * Always returns false.
     */
    public boolean deleteDBSemester(Long memberID) {

        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        semesterDBAccess.deleteSemester(memberID);

        return false;
    }

    /**
     * Clears every semester row. Always returns false.
     */
    public boolean deleteDBSemesterAll() {

        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        semesterDBAccess.deleteAll();

        return false;
    }

    /**
     * Updates the stored semester and returns the same object it received, not a copy re-read from
     * the database.
     */
    public SemesterVO updateDBSemester(SemesterVO semesterVO) {
        UIToDBConvert convertDB = UIToDBConvert.getInstance();

        Semester semester = convertDB.parseSemester(semesterVO);
        SemesterDBAccess semesterDBAccess = new SemesterDBAccess();
        semesterDBAccess.updateSemester(semester);

        return semesterVO;
    }


    //Student Data Model
    public List<StudentVO> IESStudentData(Long courseNo) {
        // Fetches the students of courseNo; the converter turns the whole response into a list.
        // Returns null when the response is null.
        StudentApiAccess studentApiAccess = new StudentApiAccess();
        ApiStudentForGSON apiStudent = studentApiAccess.getApiStudentData(courseNo);

        List<StudentVO> uiStudentList;
        if (apiStudent != null) {
            ApiToUIConvert convertUI = ApiToUIConvert.getInstance();
            uiStudentList = convertUI.parseStudent(apiStudent);
        } else {
            uiStudentList = null;
        }

        return uiStudentList;
    }

    /**
     * Pairs every student of memberId with every major of that member, giving a cross product. For
     * example, 2 students and 3 majors yield 6 StudentCourseDBData entries, grouped major by
     * major. If either list is null or empty, no pairs are built and the converter receives an
     * empty list.
     */
    public List<StudentVO> selectDBStudent(Long memberId) {
        List<StudentVO> uiStudentList;

        StudentDBAccess studentDBAccess = new StudentDBAccess();
        List<Student> dbStudentList = studentDBAccess.getStudentListByMemberId(memberId);

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        List<Major> dbMajorList = majorDBAccess.getMajorListByMemberId(memberId);

        List<StudentCourseDBData> dbDataList = new ArrayList<>();

        if(dbStudentList != null && dbStudentList.size() != 0 &&
           dbMajorList != null && dbMajorList.size() != 0){
            for (Major major : dbMajorList) {
                StudentCourseDBData data = new StudentCourseDBData();

                // Each inner pass creates a fresh StudentCourseDBData, so no two entries in
                // dbDataList share one object.
                for (Student student : dbStudentList) {
                    data = new StudentCourseDBData();
                    data.setStudent(student);
                    data.setMajor(major);
                    dbDataList.add(data);
                }
            }
        }

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        uiStudentList = convertUI.parseStudentList(dbDataList);

        return uiStudentList;
    }

    /**
     * Starts from the majors linked to courseNo, loads the students of each major's member, and
     * pairs each of those students with that major. A major whose member has no students adds
     * nothing. For example, majors for members 7 and 9, with one student for member 7 and none for
     * member 9, yield one entry.
     */
    public List<StudentVO> selectDBStudentByCourse(Long courseNo) {
        List<StudentVO> uiStudentList;

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        List<Major> dbMajorList = majorDBAccess.getMajorListByCourseNo(courseNo);
        List<StudentCourseDBData> dbDataList = new ArrayList<>();


        for(Major major : dbMajorList){

            // A new StudentDBAccess is built for every major of the course.
            StudentDBAccess studentDBAccess = new StudentDBAccess();
            List<Student> dbStudentList = studentDBAccess.getStudentListByMemberId(major.getMemberId());

            if(dbStudentList.size() != 0){

                for(Student student : dbStudentList){

                    StudentCourseDBData data = new StudentCourseDBData();
                    data.setMajor(major);
                    data.setStudent(student);

                    dbDataList.add(data);
                }
            }
        }

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        uiStudentList = convertUI.parseStudentList(dbDataList);

        return uiStudentList;
    }

    /**
     * Walks every stored student and pairs it with each of that student's majors. A student with
     * no major rows is left out of the result entirely, so the result can hold fewer students than
     * are stored.
     */
    public List<StudentVO> selectDBStudentAll() {

        List<StudentCourseDBData> dbDataList = new ArrayList<>();

        StudentDBAccess studentDBAccess = new StudentDBAccess();
        List<Student> dbStudentList = studentDBAccess.selectAll();

        // Major rows are queried once per student, each time through a new MajorDBAccess.
        for(Student student : dbStudentList){

            MajorDBAccess majorDBAccess = new MajorDBAccess();
            List<Major> dbMajorList = majorDBAccess.getMajorListByMemberId(student.getMemberId());

            if(dbMajorList != null && dbMajorList.size() != 0){
                for (Major major : dbMajorList) {
                    StudentCourseDBData data = new StudentCourseDBData();
                    data.setStudent(student);
                    data.setMajor(major);
                    dbDataList.add(data);
                }
            }
        }

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<StudentVO> uiStudentList = convertUI.parseStudentList(dbDataList);

        return uiStudentList;
    }

    /**
     * The converter splits one StudentVO into a Student row and a Major row, using the VO's own
     * courseNo. The student is inserted before the major. Always returns false.
     */
    public boolean insertDBStudent(StudentVO uiStudent) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        StudentCourseDBData studentCourseDBData = convertDB.parseStudent(uiStudent.getCourseNo(), uiStudent);

        StudentDBAccess userDBAccess = new StudentDBAccess();
        userDBAccess.insertStudent(studentCourseDBData.getStudent());

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        majorDBAccess.insertMajor(studentCourseDBData.getMajor());

        return false;
    }

    /**
     * Removes the member's major rows before its student rows, the reverse of the insert order.
     * Always returns false.
     */
    public boolean deleteDBStudentByMemberId(Long memberId) {

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        majorDBAccess.deleteMajorByMemberId(memberId);

        StudentDBAccess studentDBAccess = new StudentDBAccess();
        studentDBAccess.deleteStudentByMemberId(memberId);

        return false;
    }

    /**
     * Drops every major row of the course, then deletes the student rows of each member in
     * studentVOList. A null or empty list removes majors only. Always returns false.
     */
    public boolean deleteDBStudentByCourseNo(Long courseNo, List<StudentVO> studentVOList) {

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        // The course's majors are removed before any student row, whether or not studentVOList is
        // null.
        majorDBAccess.deleteMajorByCourseNo(courseNo);

        if(studentVOList != null){
            if(studentVOList.size() > 0){

                StudentDBAccess studentDBAccess = new StudentDBAccess();
                for(StudentVO studentVO : studentVOList){

                    studentDBAccess.deleteStudentByMemberId(studentVO.getMemberId());
                }
            }
        }

        return false;
    }

    /**
     * Uploads the image found at filePath joined to fileName with a slash; for example, "img" and
     * "a.png" give "img/a.png". Returns null when the upload returns null. Otherwise returns the
     * response converted to a StudentVO for courseNo.
     */
    public StudentVO uploadStudentHead(String filePath, String fileName, Long courseNo, Long memberId){

        UploadHeadApiAccess uploadHead = new UploadHeadApiAccess();
        ApiStudent adapterHead =  uploadHead.sendApiUploadHeadData(filePath + "/" + fileName, courseNo, memberId);

        StudentVO studentVO = null;
        if(adapterHead != null){

            ApiToUIConvert convert = ApiToUIConvert.getInstance();
            studentVO = convert.parseStudent(adapterHead, courseNo);
        }
        return studentVO;
    }

    /**
     * Clears all majors, then all students. Always returns false.
     */
    public boolean deleteDBAllStudent() {

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        majorDBAccess.deleteAll();

        StudentDBAccess studentDBAccess = new StudentDBAccess();
        studentDBAccess.deleteAll();

        return false;
    }

    /**
     * Splits the VO the same way insertDBStudent does and updates both rows. Returns the object it
     * was given.
     */
    public StudentVO updateDBStudent(StudentVO uiStudent) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        StudentCourseDBData studentCourseDBData = convertDB.parseStudent(uiStudent.getCourseNo(), uiStudent);

        StudentDBAccess studentDBAccess = new StudentDBAccess();
        studentDBAccess.updateStudent(studentCourseDBData.getStudent());

        MajorDBAccess majorDBAccess = new MajorDBAccess();
        majorDBAccess.updateMajor(studentCourseDBData.getMajor());

        return uiStudent;
    }


    //Message Data Model
    public List<MessageVO> IESMessageData(String nextId, String messageId) {

        // Locks the same instance monitor as the three-argument overload, so two message fetches
        // on the handler never run at once.
        synchronized (this) {

            // A null nextId is sent as an empty page id.
            String pageNumber = nextId != null ? nextId : "";
            List<MessageVO> messageVOList = new ArrayList<>();

            // Each pass uses up to two pages: the page at pageNumber and the page after it.
            // Example with pages A, B, C, where C has no next id. Pass one fetches A and B and
            // sets pageNumber to C. Pass two fetches C, finds no next id and stops, so the result
            // holds A, B, C in that order.
            while (true) {

                MessageApiAccess messageApiAccess = new MessageApiAccess();

                ApiMessageForGSON apiMessage;
                // A null or empty messageId selects the one-argument API call; otherwise messageId
                // is passed along with the page id.
                if(messageId == null || messageId.equals("")){

                    apiMessage = messageApiAccess.getApiMessageData(pageNumber);
                }else{

                    apiMessage = messageApiAccess.getApiMessageData(pageNumber, messageId);
                }

                // If the first fetch of a pass returns null, the whole call returns null, and
                // pages collected in earlier passes are dropped.
                if (apiMessage == null)
                        return null;

                List<MessageVO> uiMessageList;
                ApiToUIConvert convertUI = ApiToUIConvert.getInstance();

                //UI Message List
                uiMessageList = convertUI.parseMessageList(apiMessage.getApiMessagesList());
                // A null converted list ends the call with whatever was collected so far.
                if (uiMessageList == null)
                    return messageVOList;

                // A page with no nextId is the last one, so there is no following page to fetch.
                if (apiMessage.getApiMessageMeta().getNextId() == null) {
                    // The last page's messages are added before the loop ends.
                    messageVOList.addAll(uiMessageList);
                    break;
                }

                // Fetch the following page and append its messages as well
                MessageApiAccess messageApiAccess2 = new MessageApiAccess();
                // This second fetch passes only the page id, not messageId, whichever call the
                // first fetch used.
                ApiMessageForGSON apiMessage2 = messageApiAccess2.getApiMessageData(apiMessage.getApiMessageMeta().getNextId());

                for (ApiMessages apiMessages : apiMessage2.getApiMessagesList()) {
                    ApiToUIConvert convertUI2 = ApiToUIConvert.getInstance();

                    MessageVO messageVO = convertUI2.parseMessage(apiMessages);
                    // The second page's messages are appended to the first page's list, so both
                    // reach messageVOList in page order.
                    uiMessageList.add(messageVO);
                }

                messageVOList.addAll(uiMessageList);
                // The next pass resumes from the page after the second one.
                pageNumber = apiMessage2.getApiMessageMeta().getNextId();

                // The id just copied into pageNumber is null, so no page remains to request.
                if (apiMessage2.getApiMessageMeta().getNextId() == null) {
                    break;
                }
            }

            return messageVOList;
        }

    }

    /**
     * Fetches a single page and returns the raw GSON response, with no conversion and no loop over
     * further pages. The access class receives the arguments in a different order: messageId,
     * limit, then nextId.
     */
    public synchronized ApiMessageForGSON IESMessageData(String nextId, String messageId, String limit) {
        LogUtil.d("HITA DB - Start IES MessageData Request");

        List<MessageVO> messageVOList = new ArrayList<>();

        MessageApiAccess messageApiAccess = new MessageApiAccess();
        ApiMessageForGSON apiMessage = messageApiAccess.getApiMessageData(messageId, limit, nextId);

        return apiMessage;
    }

    /**
     * Returns the access class's own boolean result, unlike the database methods here, which
     * always return false.
     */
    public boolean IESSendMessageData(Long courseNo, String messageTitle, String messageText, List<Long> studentNoList) {

        SendMessageApiAccess sendMessageApiAccess = new SendMessageApiAccess();
        return sendMessageApiAccess.sendApiMessageData(courseNo, messageTitle, messageText, studentNoList);
    }

    /**
     * Sends the edited student list for courseNo and returns the access class's result.
     */
    public boolean IESSendEditedStudentList(Long courseNo, List<StudentVO> studentVOList) {

        SendEditedStudentListApiAccess sendEditedStudentListApiAccess = new SendEditedStudentListApiAccess();
        return sendEditedStudentListApiAccess.sendApiEditedStudentListData(courseNo, studentVOList);
    }

    /**
     * The request object is handed to the access class's constructor. The return value is whatever
     * sendCreateCourseData produces.
     */
    public ApiCreateCoursePostGSON IESCreateCourse(ApiCreateCoursePostGSON apiCreateCoursePostGSON){

        CreateCourseApiAccess createCourseApiAccess = new CreateCourseApiAccess(apiCreateCoursePostGSON);

        return createCourseApiAccess.sendCreateCourseData();
    }

    /**
     * Passes the major code and the validity date through unchanged, as strings.
     */
    public ApiMajorPutGSON IESMajorCode(Long courseNo, String majorCodeString, String validDateString){

        SendMajorCodeApiAccess sendMajorCodeApiAccess = new SendMajorCodeApiAccess();

        return sendMajorCodeApiAccess.sendApiMajorCodeData(courseNo, majorCodeString, validDateString);
    }

    /**
     * Loads message rows and attachment rows by the same messageId, and the converter builds
     * MessageVOs from both. Returns null when messageId is null, without querying the database.
     */
    public List<MessageVO> selectMessageList(Long messageId) {

        if (messageId != null) {
            MessageDBAccess messageDBAccess = new MessageDBAccess();
            List<Message> messageList = messageDBAccess.getMessageListByMessageId(messageId);

            AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
            List<Attachment> attachmentList = attachmentDBAccess.getAttachmentListByMessageId(messageId);

            DBToUIConvert convertUI = DBToUIConvert.getInstance();
            List<MessageVO> messageVOList = convertUI.parseMessageList(messageList, attachmentList);

            return messageVOList;
        } else {
            return null;
        }
    }

    /**
     * Loads all messages and all attachments and hands both full lists to the converter.
     */
    public List<MessageVO> selectMessageListAll() {

        MessageDBAccess messageDBAccess = new MessageDBAccess();
        List<Message> messageList = messageDBAccess.selectAll();

        AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
        List<Attachment> attachmentList = attachmentDBAccess.selectAll();

        DBToUIConvert convertUI = DBToUIConvert.getInstance();
        List<MessageVO> messageVOList = convertUI.parseMessageList(messageList, attachmentList);

        return messageVOList;
    }

    /**
     * Does nothing for a null messageVO. Otherwise it inserts the message row first, then its
     * attachments. Attachments are converted only when the VO carries an attachment list, and
     * inserted only when that list is non-empty. Always returns false.
     */
    public boolean insertMessage(MessageVO messageVO) {

        if (messageVO != null) {
            UIToDBConvert convertDB = UIToDBConvert.getInstance();
            Message message = convertDB.parseMessage(messageVO);

            List<Attachment> attachmentList = null;
            if (messageVO.getAttachmentList() != null) {

                attachmentList = convertDB.parseAttachmentList(messageVO);
            }

            MessageDBAccess messageDBAccess = new MessageDBAccess();
            messageDBAccess.insertMessage(message);

            AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
            if (attachmentList != null && attachmentList.size() != 0) {
                attachmentDBAccess.insertAttachmentList(attachmentList);
            }
        }

        return false;
    }

    /**
     * Deletes the message and the attachments stored under the same id. A null id skips both.
     * Always returns false.
     */
    public boolean deleteMessage(Long messageId) {

        if (messageId != null) {
            MessageDBAccess messageDBAccess = new MessageDBAccess();
            messageDBAccess.deleteMessage(messageId);

            AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
            attachmentDBAccess.deleteAttachment(messageId);
        }

        return false;
    }

    /**
     * Clears messages, then attachments. Always returns false.
     */
    public boolean deleteMessageAll() {

        MessageDBAccess messageDBAccess = new MessageDBAccess();
        messageDBAccess.deleteAll();

        AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
        attachmentDBAccess.deleteAll();

        return false;
    }

    /**
     * Updates the message row, then each converted attachment one at a time. No attachment rows
     * are inserted or deleted here, so only attachments the converter produced from the VO are
     * touched. Returns the same object passed in.
     */
    public MessageVO updateDBMessage(MessageVO messageVO) {

        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        Message message = convertDB.parseMessage(messageVO);

        List<Attachment> attachmentList = null;
        if (messageVO.getAttachmentList() != null) {

            attachmentList = convertDB.parseAttachmentList(messageVO);
        }

        MessageDBAccess messageDBAccess = new MessageDBAccess();
        messageDBAccess.updateMessage(message);

        AttachmentDBAccess attachmentDBAccess = new AttachmentDBAccess();
        if (attachmentList != null && attachmentList.size() != 0) {

            // Each attachment is updated separately; the insert path uses a single list insert
            // instead.
            for (Attachment attachment : attachmentList) {
                attachmentDBAccess.updateAttachment(attachment);
            }
        }

        return messageVO;
    }


    //Subject Data Model
    public boolean deleteSubjectAll() {
        // Clears all subject rows, with the same effect as deleteDBSubjectsAll below. Always
        // returns false.
        SubjectsDBAccess subjectsDBAccess = new SubjectsDBAccess();
        subjectsDBAccess.deleteAll();
        return false;
    }

    /**
     * Converts one SubjectsVO and inserts it. Always returns false.
     */
    public boolean insertDBSubjects(SubjectsVO subjectsVO) {
        UIToDBConvert convertDB = UIToDBConvert.getInstance();
        Subjects subjects = convertDB.parseSubjects(subjectsVO);

        SubjectsDBAccess subjectsDBAccess = new SubjectsDBAccess();
        subjectsDBAccess.insertSubjects(subjects);

        return false;
    }

    /**
     * Clears all subject rows, as deleteSubjectAll does. Always returns false.
     */
    public boolean deleteDBSubjectsAll(){

        SubjectsDBAccess subjectsDBAccess = new SubjectsDBAccess();
        subjectsDBAccess.deleteAll();

        return false;
    }
}
