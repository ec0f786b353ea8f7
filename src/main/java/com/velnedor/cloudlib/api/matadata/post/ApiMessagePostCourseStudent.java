package com.velnedor.cloudlib.api.matadata.post;

/**
 * One recipient student, written as {"member_id": n}.
 */
public class ApiMessagePostCourseStudent {
    private Long member_id;

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }
}
