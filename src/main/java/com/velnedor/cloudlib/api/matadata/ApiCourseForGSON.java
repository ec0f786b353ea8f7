/*
 * Holds the list found under the JSON key courses, so Gson can read a whole response of course
 * objects in one pass.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiCourseForGSON {

    @SerializedName("courses")
    private List<ApiCourses> courseList;

    public List<ApiCourses> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<ApiCourses> courseList) {
        this.courseList = courseList;
    }

}
