/*
 * Holds the station, token and url values that Gson fills from the JSON keys of the same names.
 */
package com.velnedor.hita.login.loginflow.logintools.coreservice;

import com.google.gson.annotations.SerializedName;

public class LoginStudentProductToken {

	@SerializedName("station")
	private String station;
	
	@SerializedName("token")
	private String token;
	
	@SerializedName("url")
	private String url;
	
}
