/*
 * Gson reads one student object into these fields, each matched to its snake_case key, and the
 * setters let the same holder be filled by hand; no value is checked or converted here.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a course's "students" array, also the reply of the avatar upload. Boxed numbers
 * stay null when their key is absent.
 */
public class ApiStudent {

    /**
     * Boxed, like seatNo, groupNo and groupMemberNo, while StudentsBean in the PUT body holds
     * member_id and seat_no as int, so passing a null from here into its int setters throws
     * NullPointerException on unboxing.
     */
    @SerializedName("member_id")
    private Long memberId;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("name")
    private String name;

    @SerializedName("login_id")
    private String loginId;

    @SerializedName("seat_no")
    private Long seatNo;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("avatar_name")
    private String avatarName;

    /**
     * group_no and group_name arrive as separate keys and are not tied together here, so one may
     * be set while the other stays null.
     */
    @SerializedName("group_no")
    private Long groupNo;

    @SerializedName("group_name")
    private String groupName;

    /**
     * remote_no is read as text, and StudentsBean keeps it as a String too.
     */
    @SerializedName("remote_no")
    private String remoteNo;

    /**
     * The field name differs from its key: grp_member_no becomes groupMemberNo here, while
     * StudentsBean names the same key grpMemberNO.
     */
    @SerializedName("grp_member_no")
    private Long groupMemberNo;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public Long getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(Long seatNo) {
        this.seatNo = seatNo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public Long getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(Long groupNo) {
        this.groupNo = groupNo;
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

    public Long getGroupMemberNo() {
        return groupMemberNo;
    }

    public void setGroupMemberNo(Long groupMemberNo) {
        this.groupMemberNo = groupMemberNo;
    }

}
