/*
 * Plain mutable holder for a local IP and group, member and sub-group tag strings, each reachable
 * as a public field and through a getter and setter pair.
 */
package com.velnedor.coreservicelib.mqtt;

public class UpdateTagParam {
	public String localIp;
	public String GroupTag ;
	public String MemberTag ;
	public String SubGroupTag ;
	
	public String getLocalIp() {
		return localIp;
	}
	
	public void setLocalIp(String localIp) {
		this.localIp = localIp;
	}

	public String getGroupTag() {
		return GroupTag;
	}
	
	public void setGroupTag(String groupTag) {
		GroupTag = groupTag;
	}
	
	public String getMemberTag() {
		return MemberTag;
	}
	
	public void setMemberTag(String memberTag) {
		MemberTag = memberTag;
	}
	
	public String getSubGroupTag() {
		return SubGroupTag;
	}
	
	public void setSubGroupTag(String subGroupTag) {
		SubGroupTag = subGroupTag;
	}

}
