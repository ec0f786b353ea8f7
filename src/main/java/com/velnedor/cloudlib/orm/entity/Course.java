/*
 * Course is a plain data holder for one course record, with identifiers, year and semester values,
 * code and name strings, and two Boolean flags, each reached through a getter and setter pair.
 * Nothing here validates or derives values; every accessor reads or writes its field directly. The
 * sNo, academicYear and semester fields share their names and types with Semester, but no code
 * here keeps the two classes in step.
 */
package com.velnedor.cloudlib.orm.entity;

public class Course {

	/**
	 * courseNo and sNo are primitive longs, so an object from the no-argument constructor holds 0
	 * for them, while every wrapper and String field starts as null.
	 */
	private long courseNo;
	private long sNo;
	private Long academicYear;
	private Long semester;
	private String courseCode;
	private String courseName;
	private Long isMaster;
	private String majorCode;
	private String validdt;
	/**
	 * These flags are Boolean wrappers, so callers that unbox them must handle null, which is
	 * their value until set.
	 */
	private Boolean modSeatNo;
	private Boolean modMajorCode;

	public Course() {
	}

	/**
	 * Only courseNo is filled in; every other field keeps its default.
	 */
	public Course(long courseNo) {
		this.courseNo = courseNo;
	}

	/**
	 * Arguments are assigned in field order. Several neighbouring parameters share a type (two
	 * Longs, three Strings), so a swapped argument still compiles.
	 */
	public Course(long courseNo, long sNo, Long academicYear, Long semester,
			String courseCode, String courseName, Long isMaster,
			String majorCode, String validdt, Boolean modSeatNo,
			Boolean modMajorCode) {
		this.courseNo = courseNo;
		this.sNo = sNo;
		this.academicYear = academicYear;
		this.semester = semester;
		this.courseCode = courseCode;
		this.courseName = courseName;
		this.isMaster = isMaster;
		this.majorCode = majorCode;
		this.validdt = validdt;
		this.modSeatNo = modSeatNo;
		this.modMajorCode = modMajorCode;
	}

	public long getCourseNo() {
		return this.courseNo;
	}

	public void setCourseNo(long courseNo) {
		this.courseNo = courseNo;
	}

	public long getSNo() {
		return this.sNo;
	}

	public void setSNo(long sNo) {
		this.sNo = sNo;
	}

	public Long getAcademicYear() {
		return this.academicYear;
	}

	public void setAcademicYear(Long academicYear) {
		this.academicYear = academicYear;
	}

	public Long getSemester() {
		return this.semester;
	}

	public void setSemester(Long semester) {
		this.semester = semester;
	}

	public String getCourseCode() {
		return this.courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCourseName() {
		return this.courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public Long getIsMaster() {
		return this.isMaster;
	}

	public void setIsMaster(Long isMaster) {
		this.isMaster = isMaster;
	}

	public String getMajorCode() {
		return this.majorCode;
	}

	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	public String getValiddt() {
		return this.validdt;
	}

	public void setValiddt(String validdt) {
		this.validdt = validdt;
	}

	public Boolean getModSeatNo() {
		return this.modSeatNo;
	}

	public void setModSeatNo(Boolean modSeatNo) {
		this.modSeatNo = modSeatNo;
	}

	public Boolean getModMajorCode() {
		return this.modMajorCode;
	}

	public void setModMajorCode(Boolean modMajorCode) {
		this.modMajorCode = modMajorCode;
	}

}
