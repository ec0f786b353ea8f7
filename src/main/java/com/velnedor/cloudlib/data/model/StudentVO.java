/*
 * Extends the Student entity with per-course seating and grouping data and two boolean flags. Each
 * added field is a plain get/set pair with no checks.
 */
package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.Student;

public class StudentVO extends Student {
    /**
     * Primitive long, so it defaults to 0 and can never be null, unlike the boxed seatNo, groupNo
     * and groupMemberNo, which start as null.
     */
    private long courseNo;
    private Long seatNo;
    private Long groupNo;
    private String groupName;
    private String remoteNo;
    private Long groupMemberNo;
    /**
     * Both flags are primitive booleans, so they read false until set.
     */
    private boolean invalid;
    private boolean headerTag;

    public long getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(long courseNo) {
        this.courseNo = courseNo;
    }

    public Long getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(Long seatNo) {
        this.seatNo = seatNo;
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

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isHeaderTag() {
        return headerTag;
    }

    public void setHeaderTag(boolean headerTag) {
        this.headerTag = headerTag;
    }
}
