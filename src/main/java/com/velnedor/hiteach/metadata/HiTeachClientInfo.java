/*
 * Plain mutable holder with one int device id and eight text fields. Each getter and setter reads
 * or stores its value as given, with no checks or conversion.
 */
package com.velnedor.hiteach.metadata;

/**
 * The client details reported to the eBook server by setClientInfo, one field per query key.
 */
public class HiTeachClientInfo {

	/**
	 * Stays 0 until setDeviceOID is called.
	 */
	private int deviceOID;
	/**
	 * Every text field starts as an empty string, so its getter returns null only after a setter
	 * has stored null.
	 */
	private String softwareType = "";
	private String softwareVersion = "";
	private String connectionType = "";
	private String connectionName = "";
	private String deviceModel = "";
	private String deviceResolution = "";
	private String deviceRatio = "";
	private String deviceUUID = "";
	
	public int getDeviceOID() {
		return deviceOID;
	}
	public void setDeviceOID(int deviceOID) {
		this.deviceOID = deviceOID;
	}
	public String getSoftwareType() {
		return softwareType;
	}
	public void setSoftwareType(String softwareType) {
		this.softwareType = softwareType;
	}
	public String getSoftwareVersion() {
		return softwareVersion;
	}
	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}
	public String getConnectionType() {
		return connectionType;
	}
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}
	public String getConnectionName() {
		return connectionName;
	}
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getDeviceResolution() {
		return deviceResolution;
	}
	public void setDeviceResolution(String deviceResolution) {
		this.deviceResolution = deviceResolution;
	}
	public String getDeviceRatio() {
		return deviceRatio;
	}
	public void setDeviceRatio(String deviceRatio) {
		this.deviceRatio = deviceRatio;
	}
	public String getDeviceUUID() {
		return deviceUUID;
	}
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}
	
}
