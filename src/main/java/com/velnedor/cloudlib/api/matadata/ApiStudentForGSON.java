/*
 * Maps a response that names one course by course_no and lists its students under the key
 * students.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiStudentForGSON {

    @SerializedName("course_no")
    private Long courseNo;

    @SerializedName("students")
    private List<ApiStudent> apiStudentList;

    public ApiStudentForGSON() {

    }

    /**
     * Sets only the course number; the student list stays null until it is set.
     */
    public ApiStudentForGSON (Long courseNo) {
        this.courseNo = courseNo;

    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show through.
     */
    public ApiStudentForGSON (Long courseNo, List<ApiStudent> apiStudentList) {
        this.courseNo = courseNo;
        this.apiStudentList = apiStudentList;
    }

    public Long getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(Long courseNo) {
        this.courseNo = courseNo;
    }

    public List<ApiStudent> getApiStudentList() {
        return apiStudentList;
    }

    public void setApiStudentList(List<ApiStudent> apiStudentList) {
        this.apiStudentList = apiStudentList;
    }

}
