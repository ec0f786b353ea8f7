package com.velnedor.hiteach.metadata;

/**
 * A student of the HiTeach roster: the roster number is the student's SID.
 */
public class StudentInfo extends RosterInfo {

	private String gender;
	
	public int getStudentSID() {
		return id;
	}
	public void setStudentSID(int sid) {
		this.id = sid;
	}
	public String getStudentName() {
		return name;
	}
	public void setStudentName(String name) {
		this.name = name;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	
}
