/*
 * Data holder for one semester, with each field bound to the same JSON key that
 * SemesterDeserializer reads.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

public class ApiSemester {

    @SerializedName("sno")
    private Long sNo;

    @SerializedName("academic_year")
    private Long academicYear;

    @SerializedName("semester")
    private Long semester;

    /**
     * A number rather than a boolean: SemesterDeserializer stores 1L when is_current is true and
     * 0L when it is false.
     */
    @SerializedName("is_current")
    private Long isCurrent;

    public ApiSemester() {

    }

    /**
     * Sets only sNo, leaving the other three fields null.
     */
    public ApiSemester(Long sNo) {
        this.sNo = sNo;
    }

    /**
     * Takes isCurrent as a Long, so callers pass 1L or 0L to match what SemesterDeserializer
     * produces.
     */
    public ApiSemester(Long sNo, Long academicYear, Long semester, Long isCurrent) {
        this.sNo = sNo;
        this.academicYear = academicYear;
        this.semester = semester;
        this.isCurrent = isCurrent;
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

    public Long getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Long isCurrent) {
        this.isCurrent = isCurrent;
    }

}
