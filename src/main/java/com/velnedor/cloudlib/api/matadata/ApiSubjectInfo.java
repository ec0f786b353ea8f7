package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "subjectInfo" array. Like ApiGrade's class entries, its key is capitalised.
 */
public class ApiSubjectInfo {

    @SerializedName("SubjectName")
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
