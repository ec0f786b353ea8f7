/*
 * Plain data holder for one course row, with no logic of its own. Every field is a boxed type that
 * may be null, and each is filled through a constructor or setter and read back through its
 * getter. The two mod flags are outside every constructor and can only be set through their
 * setters.
 */
package com.velnedor.cloudlib.data.model;

public class CourseVO {
    private Long courseNo;
    private Long sNo;
    private Long academicYear;
    private Long semester;
    private String courseCode;
    private String courseName;
    private Boolean isMaster;
    private String majorCode;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String validdt;
    /**
     * No constructor sets modSeatNo or modMajorCode, so both stay null until their setters are
     * called.
     */
    private Boolean modSeatNo;
    private Boolean modMajorCode;

    public CourseVO() {
    }

    /**
     * Key-only constructor; every other field stays null.
     */
    public CourseVO(Long courseNo) {
        this.courseNo = courseNo;
    }

    /**
     * Fills every field except modSeatNo and modMajorCode, which remain null.
     */
    public CourseVO(Long courseNo, Long sNo, Long academicYear, Long semester, String courseCode, String courseName, Boolean isMaster, String majorCode, String validdt) {
        this.courseNo = courseNo;
        this.sNo = sNo;
        this.academicYear = academicYear;
        this.semester = semester;
        this.courseCode = courseCode;
        this.courseName = courseName;
        this.isMaster = isMaster;
        this.majorCode = majorCode;
        this.validdt = validdt;
    }

    public Long getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(Long courseNo) {
        this.courseNo = courseNo;
    }

    /**
     * The accessor names keep the lower-case s of sNo, giving getsNo and setsNo.
     */
    public Long getsNo() {
        return sNo;
    }

    public void setsNo(Long sNo) {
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

    /**
     * Reads the isMaster field, but the accessor pair is named getMaster and setMaster, without
     * the is prefix.
     */
    public Boolean getMaster() {
        return isMaster;
    }

    public void setMaster(Boolean master) {
        isMaster = master;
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

    public Boolean getModSeatNo() {
        return modSeatNo;
    }

    public void setModSeatNo(Boolean modSeatNo) {
        this.modSeatNo = modSeatNo;
    }

    public Boolean getModMajorCode() {
        return modMajorCode;
    }

    public void setModMajorCode(Boolean modMajorCode) {
        this.modMajorCode = modMajorCode;
    }
}
