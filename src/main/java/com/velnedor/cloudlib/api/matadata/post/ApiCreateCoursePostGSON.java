/*
 * Gson data holder for a course-creation request. Each field carries a @SerializedName, so Gson
 * reads and writes the quoted JSON keys rather than the Java field names. The accessors follow the
 * JSON keys, not the fields: getCNO and setCNO work on gradeNo, and getSNO and setSNO work on
 * semesterNo. There is no logic beyond get and set.
 */
package com.velnedor.cloudlib.api.matadata.post;

import com.google.gson.annotations.SerializedName;

public class ApiCreateCoursePostGSON {
    /**
     * JSON "CNO" is stored in gradeNo. When the key is missing from parsed JSON, the field keeps
     * its Java default of 0.
     */
    @SerializedName("CNO")
    private int gradeNo;
    @SerializedName("SNO")
    private int semesterNo;
    @SerializedName("CourseName")
    private String courseName;
    @SerializedName("Subject")
    private String subject;
    /**
     * The date stays the raw string from the JSON and is never parsed here, so any format passes
     * through unchanged.
     */
    @SerializedName("validdt")
    private String validdt;
    @SerializedName("Type")
    private String type;
    /**
     * Numeric key. An absent value leaves 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("tmcourse")
    private int tmcourse;
    @SerializedName("CourseCode")
    private String courseCode;
    /**
     * The JSON key is lowercase "majorcode", while the field and accessors use majorCode. Renaming
     * the field does not change the wire format.
     */
    @SerializedName("majorcode")
    private String majorCode;

    public int getCNO() {
        return gradeNo;
    }

    public void setCNO(int CNO) {
        this.gradeNo = CNO;
    }

    public int getSNO() {
        return semesterNo;
    }

    public void setSNO(int SNO) {
        this.semesterNo = SNO;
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

    public String getValiddt() {
        return validdt;
    }

    public void setValiddt(String validdt) {
        this.validdt = validdt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTmcourse() {
        return tmcourse;
    }

    public void setTmcourse(int tmcourse) {
        this.tmcourse = tmcourse;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }
}
