package com.velnedor.cloudlib.orm.entity;

/**
 * Basic data of one student, keyed by memberId. studentId and loginId map to NOT NULL columns,
 * so they must be set before insert; the per-course data lives in Major.
 */
public class Student {

	private long memberId;
	private String studentId;
	private String name;
	private String loginId;
	private String avatarUrl;
	private String avatarName;

	public Student() {
	}

	public Student(long memberId) {
		this.memberId = memberId;
	}

	public Student(long memberId, String studentId, String name, String loginId, String avatarUrl, String avatarName) {
		this.memberId = memberId;
		this.studentId = studentId;
		this.name = name;
		this.loginId = loginId;
		this.avatarUrl = avatarUrl;
		this.avatarName = avatarName;
	}

	public long getMemberId() {
		return this.memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public String getStudentId() {
		return this.studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoginId() {
		return this.loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarName() {
		return this.avatarName;
	}

	public void setAvatarName(String avatarName) {
		this.avatarName = avatarName;
	}

}
