/*
 * Mutable holder for seven text fields, each with a plain getter and setter that store the value
 * as given.
 */
package com.velnedor.hiteach.metadata.QRCodeInfo;

/**
 * The fields of a HiTeach QR code, in the order QRCodeServiceInfoUtils.parseFields reads them.
 */
public class QRCodeServiceInfo {

	/**
	 * All fields start empty, so a code that is never parsed, or only partly parsed, leaves empty
	 * strings rather than null.
	 */
	private String hostIP = "";
	private String listenPort = "";
	private String className = "";
	private String loginUser = "";
	private String pinCode = "";
	private String rosterID = "";
	private String password = "";
	
	public String getHostIP() {
		return hostIP;
	}
	public void setHostIP(String hostIP) {
		this.hostIP = hostIP;
	}
	public String getListenPort() {
		return listenPort;
	}
	/**
	 * The port is kept as text; nothing here checks that it is a number.
	 */
	public void setListenPort(String listenPort) {
		this.listenPort = listenPort;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getLoginUser() {
		return loginUser;
	}
	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public String getRosterID() {
		return rosterID;
	}
	public void setRosterID(String rosterID) {
		this.rosterID = rosterID;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
