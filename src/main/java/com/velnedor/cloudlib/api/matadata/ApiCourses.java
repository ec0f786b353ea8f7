/*
 * Plain data holder for one course. Each field is bound by @SerializedName to the same JSON key
 * that CourseDeserializer reads by name. Identifiers and years are boxed Long values that stay
 * null until set. The two mod flags are primitive booleans that default to false.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

public class ApiCourses {

    @SerializedName("sno")
    private Long sNo;

    @SerializedName("academic_year")
    private Long academicYear;

    @SerializedName("semester")
    private Long semester;

    @SerializedName("course_no")
    private Long courseNo;

    @SerializedName("course_code")
    private String courseCode;

    @SerializedName("course_name")
    private String courseName;

    /**
     * Stored as a number even though CourseDeserializer reads is_master as a JSON boolean; that
     * class maps true to 1 and false to 0.
     */
    @SerializedName("is_master")
    private Long isMaster;

    @SerializedName("major_code")
    private String majorCode;

    @SerializedName("validdt")
    private String validdt;

    /**
     * Primitive, so an object built by any constructor here reads false until setModSearNo is
     * called.
     */
    @SerializedName("mod_seat_no")
    private boolean modSearNo;

    @SerializedName("mod_majorcode")
    private boolean modMajorCode;

    public ApiCourses() {

    }

    /**
     * Sets only sNo; every other Long and String field stays null.
     */
    public ApiCourses (Long sNo) {
        this.sNo = sNo;
    }

    /**
     * Leaves majorCode and validdt null and both mod flags false. By contrast, CourseDeserializer
     * fills those two strings with "" when their keys are absent, so callers may see either null
     * or "" depending on how the object was made.
     */
    public ApiCourses(Long sNo, Long academicYear, Long semester, Long courseNo, String courseCode, String courseName, Long isMaster) {
        this.sNo = sNo;
        this.academicYear = academicYear;
        this.semester = semester;
        this.courseNo = courseNo;
        this.courseCode = courseCode;
        this.courseName = courseName;
        this.isMaster = isMaster;
    }

    public Long getSNo() {
        return sNo;
    }

    public void setSNo(Long sNo) {
        this.sNo = sNo;
    }

    public Long getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(Long academicYear) {
        this.academicYear = academicYear;
    }

    public Long getSemester() {
        return semester;
    }

    public void setSemester(Long semester) {
        this.semester = semester;
    }

    public Long getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(Long courseNo) {
        this.courseNo = courseNo;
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

    public Long getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(Long isMaster) {
        this.isMaster = isMaster;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getValiddt() {
        return validdt;
    }

    public void setValiddt(String validdt) {
        this.validdt = validdt;
    }

    public boolean isModSearNo() {
        return modSearNo;
    }

    public void setModSearNo(boolean modSearNo) {
        this.modSearNo = modSearNo;
    }

    public boolean isModMajorCode() {
        return modMajorCode;
    }

    public void setModMajorCode(boolean modMajorCode) {
        this.modMajorCode = modMajorCode;
    }

}
