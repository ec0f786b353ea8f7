/*
 * Wrapper that holds one course entry, the course number with its student list, under a single
 * course field.
 */
package com.velnedor.cloudlib.api.matadata.post;

public class ApiMessagePostCourse {
    private ApiMessagePostCourseNo course;

    public ApiMessagePostCourseNo getCourse() {
        return course;
    }

    public void setCourse(ApiMessagePostCourseNo course) {
        this.course = course;
    }
}
