/*
 * Mutable holder for a HiTeach host's details: class name, HiTeach and eBook server versions,
 * screen resolution, computer name and user name. It inherits the HiTeachInterface constants and
 * adds no logic beyond getters and setters.
 */
package com.velnedor.hiteach.metadata;

import com.velnedor.hiteach.interfacedef.HiTeachInterface;

public class HiTeachServerInfo implements HiTeachInterface {

	/**
	 * Every field starts as an empty string, so getters return "" rather than null until a setter
	 * runs. Setters store whatever they are given, null included.
	 */
	private String className = "";
	private String hiTeachVer = "";
	private String ebookServerVer = "";
	private String resolution = "";
	private String computerName = "";
	private String userName = "";
	
	public String getClassname() {
		return className;
	}
	public void setClassname(String className) {
		this.className = className;
	}
	public String getHiTeachVer() {
		return hiTeachVer;
	}
	public void setHiTeachVer(String hiTeachVer) {
		this.hiTeachVer = hiTeachVer;
	}
	public String getEbookServerVer() {
		return ebookServerVer;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getComputerName() {
		return computerName;
	}
	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setEbookServerVer(String ebookServerVer) {
		this.ebookServerVer = ebookServerVer;
	}
	
	
}
