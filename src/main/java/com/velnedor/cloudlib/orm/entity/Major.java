/*
 * Major holds one row of placement data: a course number and member id as primitive keys, plus
 * seat, group number and name, remoteNO and grpMemberNO. Its courseNo has the same name and type
 * as the one in Course. It only stores values through a no-argument constructor, a full
 * constructor and plain getters and setters.
 */
package com.velnedor.cloudlib.orm.entity;

public class Major {

	/**
	 * The two primitive keys default to 0 and the remaining fields to null when the no-argument
	 * constructor is used.
	 */
	private long courseNo;
	private long memberId;
	private Long seatNo;
	private Long groupNo;
	private String groupName;
	private String remoteNO;
	private Long grpMemberNO;

	public Major() {
	}

	/**
	 * No constructor takes the keys alone, so callers either pass every field here or set them one
	 * by one after the empty constructor.
	 */
	public Major(long courseNo, long memberId, Long seatNo, Long groupNo,
			String groupName, String remoteNO, Long grpMemberNO) {
		this.courseNo = courseNo;
		this.memberId = memberId;
		this.seatNo = seatNo;
		this.groupNo = groupNo;
		this.groupName = groupName;
		this.remoteNO = remoteNO;
		this.grpMemberNO = grpMemberNO;
	}

	public long getCourseNo() {
		return this.courseNo;
	}

	public void setCourseNo(long courseNo) {
		this.courseNo = courseNo;
	}

	public long getMemberId() {
		return this.memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public Long getSeatNo() {
		return this.seatNo;
	}

	public void setSeatNo(Long seatNo) {
		this.seatNo = seatNo;
	}

	public Long getGroupNo() {
		return this.groupNo;
	}

	public void setGroupNo(Long groupNo) {
		this.groupNo = groupNo;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRemoteNO() {
		return this.remoteNO;
	}

	public void setRemoteNO(String remoteNO) {
		this.remoteNO = remoteNO;
	}

	public Long getGrpMemberNO() {
		return this.grpMemberNO;
	}

	public void setGrpMemberNO(Long grpMemberNO) {
		this.grpMemberNO = grpMemberNO;
	}

}
