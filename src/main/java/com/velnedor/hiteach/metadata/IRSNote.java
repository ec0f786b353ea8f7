/*
 * Record of one IRS response: the device id, the roster entry it belongs to, and IRS, text and URL
 * payload strings.
 */
package com.velnedor.hiteach.metadata;

public class IRSNote extends RosterInfo {

	private String deviceOID;
	private String irsData;
	private String textData;
	private String urlData;
	
	public String getDeviceOID() {
		return deviceOID;
	}
	public void setDeviceOID(String deviceOID) {
		this.deviceOID = deviceOID;
	}
	/**
	 * Roster id and name are kept in the id and name fields inherited from RosterInfo, and these
	 * accessors read and write those fields directly.
	 */
	public int getRosterID() {
		return id;
	}
	public void setRosterID(int id) {
		this.id = id;
	}
	public String getRosterName() {
		return name;
	}
	public void setRosterName(String name) {
		this.name = name;
	}
	public String getIrsData() {
		return irsData;
	}
	
	public void setIrsData(String irsData) {
		this.irsData = irsData;
	}
	public String getTextData() {
		return textData;
	}
	public void setTextData(String textData) {
		this.textData = textData;
	}
	public String getUrlData() {
		return urlData;
	}
	public void setUrlData(String urlData) {
		this.urlData = urlData;
	}
	
	
	
}
