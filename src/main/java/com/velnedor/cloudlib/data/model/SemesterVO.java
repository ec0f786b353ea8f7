package com.velnedor.cloudlib.data.model;

/**
 * Plain semester holder; the current flag is a boolean here, stored as 1 or 0 in the Semester
 * table.
 */
public class SemesterVO {
    private Long sNo;
    private Long academicYear;
    private Long semester;
    private boolean isCurrent;

    public SemesterVO() {
    }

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

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }
}
