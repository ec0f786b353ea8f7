package com.velnedor.hiteach.metadata;

/**
 * A group of the HiTeach roster: group ID, group name and group number.
 */
public class GroupInfo extends RosterInfo {

	private int groupNumber;
	
	public int getGroupID() {
		return id;
	}
	public void setGroupID(int groupID) {
		this.id = groupID;
	}
	public String getGroupName() {
		return name;
	}
	public void setGroupName(String groupName) {
		this.name = groupName;
	}
	public int getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}
	
}
