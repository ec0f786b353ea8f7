/*
 * Talks to the school API over HTTP and turns its JSON replies into the metadata types. Most
 * methods use the one URL given to the constructor. The get methods fetch it with HttpGetUtil,
 * attach the extra headers from HttpPreference and parse the reply with Gson. The send methods
 * build a JSON body from their arguments and submit it with POST or PUT through HttpPostJsonUtil;
 * uploadHeadAPI builds its own URL instead. A null reply from the HTTP helpers becomes a null or
 * false result, and each command class in api_command wraps one of these calls.
 */
package com.velnedor.cloudlib.api.command;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velnedor.cloudlib.api.command.json.CourseDeserializer;
import com.velnedor.cloudlib.api.command.json.SemesterDeserializer;
import com.velnedor.cloudlib.api.matadata.ApiCourseForGSON;
import com.velnedor.cloudlib.api.matadata.ApiCourses;
import com.velnedor.cloudlib.api.matadata.ApiGrade;
import com.velnedor.cloudlib.api.matadata.ApiMessageForGSON;
import com.velnedor.cloudlib.api.matadata.ApiSchool;
import com.velnedor.cloudlib.api.matadata.ApiSemester;
import com.velnedor.cloudlib.api.matadata.ApiStudent;
import com.velnedor.cloudlib.api.matadata.ApiStudentForGSON;
import com.velnedor.cloudlib.api.matadata.ApiSubjects;
import com.velnedor.cloudlib.api.matadata.ApiUser;
import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;
import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;
import com.velnedor.cloudlib.api.matadata.post.ApiMessagePostCourse;
import com.velnedor.cloudlib.api.matadata.post.ApiMessagePostCourseNo;
import com.velnedor.cloudlib.api.matadata.post.ApiMessagePostCourseStudent;
import com.velnedor.cloudlib.api.matadata.post.ApiMessagePostGSON;
import com.velnedor.cloudlib.api.matadata.post.ApiSendEditedPostGSON;
import com.velnedor.cloudlib.api.util.HttpGetUtil;
import com.velnedor.cloudlib.api.util.HttpHeadPostJsonUtil;
import com.velnedor.cloudlib.api.util.HttpPostJsonUtil;
import com.velnedor.cloudlib.api.util.HttpPreference;
import com.velnedor.cloudlib.data.model.StudentVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 操作執行類
 */
public class UrlReceiver {

    /**
     * Endpoint for every get and send method except uploadHeadAPI; it is assigned only in the
     * constructor, so one receiver serves one URL.
     */
    private String httpUrl;

    /**
     * @param httpUrl - api 網址.
     */
    public UrlReceiver(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    /**
     * @return ApiUser
     */
    public ApiUser getUserAPI() {
        // The extra headers are fetched from HttpPreference on each call. A null response is
        // returned as null rather than parsed, so callers must check for it.
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            // response is already a String, so toString returns the same text.
            return parseUser(response.toString());
        } else {
            return null;
        }
    }

    /**
     * @return List<ApiSemester>
     */
    public List<ApiSemester> getSchoolsAPI() {
        // Despite the method name, the result is the semester list that parseSchools takes out of
        // the ApiSchool wrapper.
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            return parseSchools(response.toString());
        } else {
            return null;
        }
    }

    /**
     * @return List<ApiCourses>
     */
    public List<ApiCourses> getCoursesAPI() {
        // parseCourses unwraps the course list from an ApiCourseForGSON envelope, using the custom
        // course deserializer.
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            return parseCourses(response.toString());
        } else {
            return null;
        }
    }

    /**
     * @return ApiGrade
     */
    public ApiGrade getGradeAPI() {
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            // Parsed inline with a default Gson, with no custom adapter, straight into ApiGrade.
            return new Gson().fromJson(response, ApiGrade.class);
        } else {
            return null;
        }
    }


    /**
     * @return ApiStudentForGSON
     */
    public ApiStudentForGSON getStudentAPI() {
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            // Student and message replies are read whole into their wrapper types, not unwrapped
            // into lists as the school and course replies are.
            return parseStudents(response.toString());
        } else {
            return null;
        }
    }

    /**
     * @return ApiMessageForGSON
     */
    public ApiMessageForGSON getMessageAPI() {
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            return parseMessage(response.toString());
        } else {
            return null;
        }
    }


    /**
     * @return ApiSubjects
     */
    public ApiSubjects getSubjectApi() {
        String response = HttpGetUtil.getInstance().execute(httpUrl, HttpPreference.getInstance().getAdditionalHeaderHashMap());

        if (response != null) {
            return parseSubjects(response.toString());
        } else {
            return null;
        }
    }


    /**
     * 上傳學生頭像.
     *
     * @param filepath 圖檔路徑
     * @param courseNo course 的 id
     * @param memberId 學生的 member id
     * @return ApiStudent, 失敗時為 null
     */
    public ApiStudent uploadHeadAPI(String filepath, Long courseNo, Long memberId) {
        // A new uploader is made for each call; unlike the GET and JSON helpers it is not obtained
        // through getInstance.
        HttpHeadPostJsonUtil httpHeadPostJsonUtil = new HttpHeadPostJsonUtil();

        // The upload target is built by HttpPreference from the course and member ids, so the
        // httpUrl field is ignored here.
        String httpUrlTest = HttpPreference.getInstance().studentHeadAPI(courseNo, memberId);

        // Sends the header set from getPostAdditionalHeader, not the map the other requests use;
        // the reply is parsed into an ApiStudent.
        String response = httpHeadPostJsonUtil.link(filepath, httpUrlTest, HttpPreference.getInstance().getPostAdditionalHeader());

        if (response != null) {
            return parseUploadStudentHead(response);
        } else {
            return null;
        }
    }

    /** 可以發送 - 班級或個別的方法.
     *
     * @param courseNo course 的 id
     * @param title 標題
     * @param content 內容
     * @param memberIdList 接收者
     * @return 是否有回應
     */
    public Boolean sendMessageAPI(Long courseNo, String title, String content, List<Long> memberIdList) {
        String json = sendMessageJSONString(courseNo, title, content, memberIdList);

        // Only the presence of a reply is checked. Any non-null body counts as success whatever it
        // says, a null body gives false, and the result is never null.
        String response = HttpPostJsonUtil.getInstance().httpConnectionPost(httpUrl, json, HttpPreference.getInstance().getAdditionalHeaderHashMap(), "POST");

        if (response != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param courseNo the course no
     * @param title    the title
     * @param content  the content
     * @return String
     */
    private String sendMessageJSONString(Long courseNo, String title, String content) {
        ApiMessagePostGSON apiMessagePostGSON = new ApiMessagePostGSON();

        HashMap<String, Long> recipientMap = new HashMap<>();
        recipientMap.put("course_no", courseNo);

        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("title", title);
        messageMap.put("content", content);
        apiMessagePostGSON.setMessage(messageMap);

        return new Gson().toJson(apiMessagePostGSON);
    }


    /**
     *  可以發送 - 班級 或 個別的 Method.
     *  "recipient": {
     *   "course": {
     *     "course_no": here-0, ==> courseNo 紀錄在 course object 當中
     *     "students": [
     *       {
     *         "member_id": here-0    ==> memberIdList 紀錄在 students object 當中
     *       }
     *     ]
     *   }
     *  },
     * @param courseNo course 的 id
     * @param title 標題
     * @param content 內容
     * @param memberIdList 接收者
     * @return 回傳 Json格式
     */
    private String sendMessageJSONString(Long courseNo, String title, String content, List<Long> memberIdList) {

        // Worked example: memberIdList [7, 9] with courseNo 3 becomes a course object with
        // course_no 3 and students [{member_id 7}, {member_id 9}], nested under recipient as the
        // Javadoc shows.
        List<ApiMessagePostCourseStudent> studentsMemberIdObject = new ArrayList<>();
        // A null or empty memberIdList leaves the students list empty. The JSON then still carries
        // a students array, and the loop never iterates a null list.
        if(memberIdList != null && memberIdList.size() != 0) {
            for (Long memberIdSingle : memberIdList) {
                ApiMessagePostCourseStudent mObject = new ApiMessagePostCourseStudent();
                mObject.setMember_id(memberIdSingle);
                studentsMemberIdObject.add(mObject);
            }
        }

        // The objects are built inside out: the students go into the course-no object, that goes
        // into the course wrapper, and the wrapper is set as the recipient of the message body.
        ApiMessagePostCourseNo mCourseNo = new ApiMessagePostCourseNo();
        mCourseNo.setCourse_no(courseNo);
        mCourseNo.setStudents(studentsMemberIdObject);

        ApiMessagePostCourse mCourse = new ApiMessagePostCourse();
        mCourse.setCourse(mCourseNo);

        ApiMessagePostGSON apiMessagePostGSON = new ApiMessagePostGSON();
        apiMessagePostGSON.setRecipient(mCourse);

        // Title and content go into a plain map, which Gson writes as the message object with the
        // keys title and content.
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("title", title);
        messageMap.put("content", content);
        apiMessagePostGSON.setMessage(messageMap);

        return new Gson().toJson(apiMessagePostGSON);
    }


    /**
     * @param studentVOList the student vo list
     * @return Boolean
     */
    public Boolean sendEditedStudentListAPI(List<StudentVO> studentVOList) {
        String json = parseEditedStudentListJSONString(studentVOList);

        // Uses the same success rule as sendMessageAPI, but the last argument asks the post helper
        // for PUT.
        String response = HttpPostJsonUtil.getInstance().httpConnectionPost(httpUrl, json, HttpPreference.getInstance().getAdditionalHeaderHashMap(), "PUT");

        if (response != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps each StudentVO, in list order, to one StudentsBean and wraps them as the students
     * array. An empty list still yields a body with an empty array. The list itself is iterated
     * directly, so it must not be null.
     */
    private String parseEditedStudentListJSONString(List<StudentVO> studentVOList) {
        ApiSendEditedPostGSON apiSendEditedPostGSON = new ApiSendEditedPostGSON();
        List<ApiSendEditedPostGSON.StudentsBean> student = new ArrayList<>();
        for (StudentVO studentVO : studentVOList) {
            ApiSendEditedPostGSON.StudentsBean studentsBean = new ApiSendEditedPostGSON.StudentsBean();
            // The member id is cast to int, and the seat number is unboxed with intValue, so each
            // StudentVO needs a seat number set.
            studentsBean.setMemberId((int) studentVO.getMemberId());
            studentsBean.setSeatNo(studentVO.getSeatNo().intValue());
            studentsBean.setGroupNO(studentVO.getGroupNo());
            studentsBean.setGroupName(studentVO.getGroupName());
            // A null remote number is sent as an empty string rather than left out.
            if (studentVO.getRemoteNo() == null) {
                studentsBean.setRemoteNo("");
            } else {
                studentsBean.setRemoteNo(studentVO.getRemoteNo());
            }
            // A missing group member number is sent as 1.
            if (studentVO.getGroupMemberNo() == null) {
                studentsBean.setGrpMemberNO(1L);
            } else {
                studentsBean.setGrpMemberNO(studentVO.getGroupMemberNo());
            }
            student.add(studentsBean);
        }
        apiSendEditedPostGSON.setStudents(student);
        return new Gson().toJson(apiSendEditedPostGSON);
    }


    /**
     * Sends the caller's object as the POST body and parses the reply into a new object of the
     * same type. The argument is not updated, and the result is null when there is no reply.
     */
    public ApiCreateCoursePostGSON sendCreateCourseAPI(ApiCreateCoursePostGSON apiCreateCoursePostGSON) {
        String json = new Gson().toJson(apiCreateCoursePostGSON);
        String response = HttpPostJsonUtil.getInstance().httpConnectionPost(httpUrl, json, HttpPreference.getInstance().getAdditionalHeaderHashMap(), "POST");

        ApiCreateCoursePostGSON result = null;
        if (response != null) {
            result = new Gson().fromJson(response, ApiCreateCoursePostGSON.class);
        }
        return result;
    }


    /**
     * @param majorCode the major code
     * @param validDate the valid date
     * @return ApiMajorPutGSON
     */
    public ApiMajorPutGSON sendMajorCodeAPI(String majorCode, String validDate) {
        // The body holds only the major code and valid date. It is sent by PUT, and the reply is
        // read back as ApiMajorPutGSON, or null when there is none.
        ApiMajorPutGSON apiMajorPutGSON = new ApiMajorPutGSON();
        apiMajorPutGSON.setMajorcode(majorCode);
        apiMajorPutGSON.setValiddt(validDate);
        String json = new Gson().toJson(apiMajorPutGSON);

        String httpConnectionPost = HttpPostJsonUtil.getInstance().httpConnectionPost(httpUrl, json, HttpPreference.getInstance().getAdditionalHeaderHashMap(), "PUT");
        if (httpConnectionPost != null) {
            return new Gson().fromJson(httpConnectionPost, ApiMajorPutGSON.class);
        } else {
            return null;
        }
    }


    /**
     * 解析, method:user取得httpJSONObject
     * @param httpText ApiUser Json
     * @return ApiUser apiUser
     */
    private ApiUser parseUser(String httpText) {
        // A TypeToken of a non-generic type gives the same Type as ApiUser.class, so this is a
        // plain Gson parse.
        return new Gson().fromJson(httpText, new TypeToken<ApiUser>() {}.getType());
    }

    /**
     * 解析, method:school取得httpJSONObject
     * @param httpText the http text
     * @return List<ApiSemester>
     */
    private List<ApiSemester> parseSchools(String httpText) {
        /** 設定自訂的解析流程.
         * GsonBuilder object creating
         * Adding custom deserializer to the GsonBuilder
         * register Semester deserializer to the ApiSemester.java
         * Gson object creating from the GsonBuilder */
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every ApiSemester inside the ApiSchool reply is built by SemesterDeserializer; the
        // builder and the adapter are created anew on each call.
        gsonBuilder.registerTypeAdapter(ApiSemester.class, new SemesterDeserializer());

        Gson gson = gsonBuilder.create();

        ApiSchool apiSchool = gson.fromJson(httpText, new TypeToken<ApiSchool>() {}.getType());

        // Only the semester list is returned; other ApiSchool fields are not passed on.
        return apiSchool.getApiSemesterList();
    }


    /**
     * 解析, method:course取得httpJSONObject
     * @param httpText the http text
     * @return List<ApiCourses>
     */
    private List<ApiCourses> parseCourses(String httpText) {
        /** 設定自訂的解析流程.
         * GsonBuilder object creating
         * Adding custom deserializer to the GsonBuilder
         * register Course deserializer to the ApiCourses.java
         * Gson object creating from the GsonBuilder */
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Each ApiCourses element inside the ApiCourseForGSON reply is read by CourseDeserializer.
        gsonBuilder.registerTypeAdapter(ApiCourses.class, new CourseDeserializer());
        Gson gson = gsonBuilder.create();

        ApiCourseForGSON apiCourseForGSON = gson.fromJson(httpText, new TypeToken<ApiCourseForGSON>() {}.getType());

        // Returns only the course list out of the wrapper.
        return apiCourseForGSON.getCourseList();
    }

    /**
     * 解析, method:getMessage
     * @param httpText the http text
     * @return ApiMessageForGSON
     */
    private ApiMessageForGSON parseMessage(String httpText) {
        return new Gson().fromJson(httpText, new TypeToken<ApiMessageForGSON>() {}.getType());
    }

    /**
     * 解析, method:getStudents
     * @param httpText the http text
     * @return ApiStudentForGSON
     */
    private ApiStudentForGSON parseStudents(String httpText) {
        return new Gson().fromJson(httpText, new TypeToken<ApiStudentForGSON>() {}.getType());
    }


    /**
     * Reads the whole reply into ApiSubjects with a default Gson.
     */
    private ApiSubjects parseSubjects(String httpText) {
        return new Gson().fromJson(httpText, new TypeToken<ApiSubjects>() {}.getType());
    }

    /**
     * Reads the upload reply as a single ApiStudent.
     */
    private ApiStudent parseUploadStudentHead(String httpText) {
        return new Gson().fromJson(httpText, new TypeToken<ApiStudent>() {}.getType());
    }
}
