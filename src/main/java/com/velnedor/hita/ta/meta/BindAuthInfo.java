/*
 * Holds a device ID and an integer status code, which start as an empty string and 2020, with
 * plain getters and setters.
 */
package com.velnedor.hita.ta.meta;

public class BindAuthInfo {

	private String deviceID = "";
	private int statusCode = 2020;

	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
}
