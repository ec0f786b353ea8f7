/*
 * Holds the list found under the JSON key subjectInfo, one ApiSubjectInfo per entry.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiSubjects {

    /**
     * Has package access, so other classes in this package can read it without the getter.
     */
    @SerializedName("subjectInfo")
    List<ApiSubjectInfo> subjectInfoList;

    public List<ApiSubjectInfo> getSubjectInfoList() {
        return subjectInfoList;
    }

    public void setSubjectInfoList(List<ApiSubjectInfo> subjectInfoList) {
        this.subjectInfoList = subjectInfoList;
    }
}
