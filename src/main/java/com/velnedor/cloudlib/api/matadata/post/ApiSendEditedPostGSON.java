/*
 * The caller fills one StudentsBean per student through its setters and puts them in the list, and
 * Gson writes that list under the students key; nothing here reads a reply.
 */
package com.velnedor.cloudlib.api.matadata.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the student list PUT: {"students":[...]}, one StudentsBean per student.
 */
public class ApiSendEditedPostGSON {

    /**
     * A null list is not an empty array: an empty list is written as [], while null is written as
     * null or left out, as the Gson instance is set up.
     */
    @SerializedName("students")
    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * Seat, group and remote settings of one student, keyed like the student GET entries.
     */
    public static class StudentsBean {
        /**
         * Primitive int, so a member_id that was never set is still written, as 0.
         */
        @SerializedName("member_id")
        private int memberId;
        /**
         * seat_no is also int and written as 0 when unset, unlike the group fields, which are
         * boxed and can be null.
         */
        @SerializedName("seat_no")
        private int seatNo;
        @SerializedName("group_no")
        private Long groupNO;
        @SerializedName("group_name")
        private String groupName;
        @SerializedName("remote_no")
        private String remoteNo;
        /**
         * The key grp_member_no is the one ApiStudent reads into groupMemberNo; only the Java
         * names differ.
         */
        @SerializedName("grp_member_no")
        private Long grpMemberNO;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public Long getGroupNO() {
            return groupNO;
        }

        public void setGroupNO(Long groupNO) {
            this.groupNO = groupNO;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getRemoteNo() {
            return remoteNo;
        }

        public void setRemoteNo(String remoteNo) {
            this.remoteNo = remoteNo;
        }

        public Long getGrpMemberNO() {
            return grpMemberNO;
        }

        public void setGrpMemberNO(Long grpMemberNO) {
            this.grpMemberNO = grpMemberNO;
        }
    }
}
