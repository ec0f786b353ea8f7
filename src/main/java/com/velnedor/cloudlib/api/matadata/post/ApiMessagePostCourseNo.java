/*
 * Holds a course number and the list of student entries that belong to it.
 */
package com.velnedor.cloudlib.api.matadata.post;

import java.util.List;

public class ApiMessagePostCourseNo {
    /**
     * A boxed Long, so the value stays null when it is never set, rather than 0.
     */
    private Long course_no;
    private List<ApiMessagePostCourseStudent> students;

    public Long getCourse_no() {
        return course_no;
    }

    public void setCourse_no(Long course_no) {
        this.course_no = course_no;
    }

    public List<ApiMessagePostCourseStudent> getStudents() {
        return students;
    }

    public void setStudents(List<ApiMessagePostCourseStudent> students) {
        this.students = students;
    }
}
