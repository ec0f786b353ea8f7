package com.velnedor.hita.login.loginflow.logintools;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the TeamModel "Login" method.
 */
public class LoginStudent {

	@SerializedName("idToken")
	private String idToken;

	public String getIdToken() {
		return idToken;
	}
}
