/*
 * Semester is a data holder for a semester record: a primitive sNo key, Long academicYear and
 * semester values, and an isCurrent value, each with a getter and setter.
 */
package com.velnedor.cloudlib.orm.entity;

public class Semester {

	private long sNo;
	private Long academicYear;
	private Long semester;
	/**
	 * isCurrent is a primitive long rather than a boolean, so it reads 0 until set; any meaning
	 * given to other values belongs to callers.
	 */
	private long isCurrent;

	public Semester() {
	}

	public Semester(long sNo) {
		this.sNo = sNo;
	}

	public Semester(long sNo, Long academicYear, Long semester, long isCurrent) {
		this.sNo = sNo;
		this.academicYear = academicYear;
		this.semester = semester;
		this.isCurrent = isCurrent;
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

	public long getIsCurrent() {
		return this.isCurrent;
	}

	public void setIsCurrent(long isCurrent) {
		this.isCurrent = isCurrent;
	}

}
