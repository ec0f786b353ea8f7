package com.velnedor.cloudlib.orm.entity;

/**
 * One subject name. The table has no declared key, so the DAO has no key either.
 */
public class Subjects {

	private String subjectName;

	public Subjects() {
	}

	public Subjects(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubjectName() {
		return this.subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
