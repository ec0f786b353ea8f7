/*
 * Wraps the list found under the JSON key semesters, with each element an ApiSemester.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiSchool {

    @SerializedName("semesters")
    private List<ApiSemester> apiSemesterList;

    /**
     * The no-argument constructor leaves the list null until Gson or setApiSemesterList fills it.
     */
    public ApiSchool() {

    }

    public ApiSchool(List<ApiSemester> apiSemesterList) {
        this.apiSemesterList = apiSemesterList;
    }

    public List<ApiSemester> getApiSemesterList() {
        return apiSemesterList;
    }

    public void setApiSemesterList(List<ApiSemester> apiSemesterList) {
        this.apiSemesterList = apiSemesterList;
    }

}
