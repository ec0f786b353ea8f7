/*
 * Holds the list under the JSON key classInfo, each entry a ClassInfoBean pairing a number with a
 * grade name.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiGrade {

    @SerializedName("classInfo")
    private List<ClassInfoBean> classInfo;

    public List<ClassInfoBean> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassInfoBean> classInfo) {
        this.classInfo = classInfo;
    }

    public static class ClassInfoBean {
        /**
         * Keys here are CNO and GradeName, capitalised, unlike the snake_case keys of the course
         * and semester models. CNO is a primitive int, so an entry without it reads 0.
         */
        @SerializedName("CNO")
        private int CNO;
        @SerializedName("GradeName")
        private String gradeName;

        public int getCNO() {
            return CNO;
        }

        public void setCNO(int CNO) {
            this.CNO = CNO;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
