/*
 * Gson data holder for a course update that names the target course through "CourseNO" together
 * with the same grade, semester, name, subject, major, date and "tmcourse" keys as course
 * creation. Field names differ from the JSON keys in places, and the @SerializedName annotations
 * decide the keys on the wire. It only stores values and has no logic.
 */
package com.velnedor.cloudlib.api.matadata.post;

import com.google.gson.annotations.SerializedName;

public class ApiMajorPutGSON {
    @SerializedName("CNO")
    private int CNO;
    @SerializedName("SNO")
    private int SNO;
    /**
     * The JSON key "CourseNO" maps to courseNO. Because it is an int, a missing key reads as 0.
     */
    @SerializedName("CourseNO")
    private int courseNO;
    @SerializedName("CourseCode")
    private String courseCode;
    @SerializedName("CourseName")
    private String courseName;
    @SerializedName("Subject")
    private String subject;
    /**
     * The accessors are spelled getMajorcode and setMajorcode here, unlike the course-creation
     * holder, so the two classes cannot be used in place of each other by accessor name.
     */
    @SerializedName("majorcode")
    private String majorCode;
    @SerializedName("validdt")
    private String validdt;
    /**
     * JSON "tmcourse" is stored in tmCourse and read through getTmcourse and setTmcourse.
     */
    @SerializedName("tmcourse")
    private int tmCourse;

    public int getCNO() {
        return CNO;
    }

    public void setCNO(int CNO) {
        this.CNO = CNO;
    }

    public int getSNO() {
        return SNO;
    }

    public void setSNO(int SNO) {
        this.SNO = SNO;
    }

    public int getCourseNO() {
        return courseNO;
    }

    public void setCourseNO(int CourseNO) {
        this.courseNO = CourseNO;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMajorcode() {
        return majorCode;
    }

    public void setMajorcode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getValiddt() {
        return validdt;
    }

    public void setValiddt(String validdt) {
        this.validdt = validdt;
    }

    public int getTmcourse() {
        return tmCourse;
    }

    public void setTmcourse(int tmCourse) {
        this.tmCourse = tmCourse;
    }
}
