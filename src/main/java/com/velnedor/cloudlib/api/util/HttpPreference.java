/*
 * Lazily created shared instance that holds the platform base URL and the two header maps used by
 * the HTTP helpers. setPlatformUrl has to be called before the URL builders; until then, every
 * builder except the two messageNextAPIUrl overloads returns null. Each builder joins base +
 * "/ies3" + "/api" + a resource path. The header maps stay null until their setters run, and the
 * getters return the stored maps themselves, so the helpers send no extra headers before setup.
 */
package com.velnedor.cloudlib.api.util;

import java.util.HashMap;

/* Holds the platform URL and request headers, and builds the API URLs from them. */
public class HttpPreference {
    private static HttpPreference instance;
    /**
     * An empty string means unset. The builders treat "" and null alike and return null.
     */
    private String platformUrl = "";
    /**
     * Each map stays null until its setter runs. The HTTP helpers skip headers entirely when given
     * null.
     */
    private HashMap<String, String> additionalHeaderHashMap = null;
    private HashMap<String, String> additionalPostHeaderHashMap = null;

    private String ies3Url = "/ies3";
    private String apiUrl = "/api";
    private String userUrl = "/me";
    private String semesterUrl = "/semesters";
    private String courseUrl = "/courses";
    private String studentUrl = "/students";
    private String messageUrl = "/messages";
    private String avatarUrl = "/avatar";
    private String gradeUrl = "/grade";
    private String createCourseUrl = "/create";
    private String majorCodeUrl = "/majorcode";
    private String subjectUrl = "/subjects";

    private HttpPreference() {
    }

    public static HttpPreference getInstance() {
        if (instance == null) {
            instance = new HttpPreference();
        }
        return instance;
    }

    public void setAdditionalHeader(String headerString){
        // Each call replaces the map with a new one. The token is prefixed, so "abc" becomes
        // "Bearer abc".
        additionalHeaderHashMap = new HashMap<>();
        additionalHeaderHashMap.put("Authorization","Bearer " + headerString);
        additionalHeaderHashMap.put("Accept","application/vnd.ies3.v1+json");
        additionalHeaderHashMap.put("Content-Type","application/json");
    }

    public void setPostAdditionalHeader(String headerString){
        additionalPostHeaderHashMap = new HashMap<>();
        additionalPostHeaderHashMap.put("Authorization","Bearer " + headerString);
        additionalPostHeaderHashMap.put("Accept","application/vnd.ies3.v1+json");
        // boundary=BOUNDARY must match the boundary field that HttpHeadPostJsonUtil writes into
        // the multipart body.
        additionalPostHeaderHashMap.put("Content-Type","multipart/form-data; boundary=BOUNDARY");
    }

    public HashMap<String, String> getPostAdditionalHeader(){
        return additionalPostHeaderHashMap;
    }

    public HashMap<String, String> getAdditionalHeaderHashMap(){
        return additionalHeaderHashMap;
    }

    public void setPlatformUrl(String url){
        platformUrl = url;
    }

    public String getPlatformUrl(){
        return platformUrl;
    }

    /**
     * Builds its path from literals rather than the fields. With base B, course 5 and student 9 it
     * gives "B/ies3/api/courses/5/students/9/avatar", the same string that uploadHeadAPIUrl
     * returns.
     */
    public String studentHeadAPI(Long courseNo, Long studentNo){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + "/courses/" + courseNo + "/students/" + studentNo + "/avatar";
        }
        return null;
    }

    public String usersAPIUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + userUrl;
        }
        return null;
    }

    /**
     * Returns the "/semesters" path.
     */
    public String schoolsAPIUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + semesterUrl ;
        }
        return null;
    }

    /**
     * The number is appended as a query parameter. 3 gives "B/ies3/api/courses?sno=3", and a null
     * Long is concatenated as "sno=null".
     */
    public String coursesAPIUrl(Long schoolNo){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + "?sno=" + schoolNo;
        }
        return null;
    }

    /**
     * Gives "B/ies3/api/courses/grade".
     */
    public String gradeAPIUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + gradeUrl;
        }
        return null;
    }

    /**
     * Course 5 gives "B/ies3/api/courses/5/students".
     */
    public String studentAPIUrl(Long course_no){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + "/" + course_no + studentUrl ;
        }
        return null;
    }
    public String messageAPIUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + messageUrl;
        }
        return null;
    }

    public String subjectsApiUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + subjectUrl;
        }
        return null;
    }

    /**
     * Chooses one of four forms, depending on which arguments are non-empty. "40" and "7" give
     * "?next_id=40&message_id=7", only "7" gives "?message_id=7", only "40" gives "?next_id=40",
     * and neither adds no query. platformUrl is not checked, so with no base set the result starts
     * with "/ies3".
     */
    public String messageNextAPIUrl(String sinceId, String course_no){
        if((sinceId!=null)&&(!sinceId.equals(""))&&(course_no!=null)&&(!course_no.equals(""))){
            return platformUrl + ies3Url + apiUrl + messageUrl + "?next_id=" + sinceId + "&message_id=" + course_no;
        }else if(((sinceId==null)||(sinceId.equals("")))&&((course_no!=null)&&(!course_no.equals("")))){
            return platformUrl + ies3Url + apiUrl + messageUrl + "?message_id=" + course_no;
        }else if(((sinceId!=null)&&(!sinceId.equals("")))&&((course_no==null)||(course_no.equals("")))){
            return platformUrl + ies3Url + apiUrl + messageUrl + "?next_id=" + sinceId;
        }else{
            return platformUrl + ies3Url + apiUrl + messageUrl;
        }
    }

    /**
     * Only sinceId is checked. course_no and limit are appended as given, with null becoming
     * "null". For example, (null, "7", "20") gives "?message_id=7&limit=20".
     */
    public String messageNextAPIUrl(String sinceId, String course_no,String limit){
        if((sinceId!=null)&&(!sinceId.equals(""))){
            return platformUrl + ies3Url + apiUrl + messageUrl + "?next_id=" + sinceId + "&message_id=" + course_no + "&limit=" + limit;
        }else {
            return platformUrl + ies3Url + apiUrl + messageUrl+"?message_id=" + course_no + "&limit=" + limit;
        }

    }

    public String uploadHeadAPIUrl(Long course_no, Long student_no){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + "/" + course_no + studentUrl + "/" + student_no + avatarUrl;
        }
        return null;
    }

    /**
     * Builds the same path as studentAPIUrl.
     */
    public String editStudentAPIUrl(Long course_no){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + "/" + course_no + studentUrl;
        }
        return null;
    }

    public String createCourseAPIUrl(){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + createCourseUrl;
        }
        return null;
    }

    /**
     * Course 5 gives "B/ies3/api/courses/5/majorcode".
     */
    public String majorCodeAPIUrl(Long course_no){
        if((platformUrl != null)&&(!platformUrl.equals(""))){
            return platformUrl + ies3Url + apiUrl + courseUrl + "/" + course_no + majorCodeUrl;
        }
        return null;
    }
}
