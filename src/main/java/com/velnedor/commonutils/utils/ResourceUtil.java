package com.velnedor.commonutils.utils;

import android.content.Context;

public class ResourceUtil {
	private static ResourceUtil instance = new ResourceUtil();
	
	/**
	 * Private constructor
	 */
	private ResourceUtil() {
		// Disable default constructor
	}
	
	/**
	 * Return instance of ResourceUtil
	 * 
	 * @return
	 */
	public static ResourceUtil getInstance() {
		return instance;
	}
	
	/**
	 * Get integer value of string resource
	 * 
	 * @param app
	 * @param id
	 * @return
	 */
	public static int getResourceInteger(Context app, int id) {
		// Expects resolved dimension strings: "12.0dip" loses 5 characters, "12.0sp" loses 4, and
		// "12dp" or "12sp" loses 2, all giving 12. Other strings return 0, and "12dip" becomes
		// empty and throws NumberFormatException.
		int ret = 0;
		String value = app.getString(id);
		
		if (value.endsWith("dip")) {
			value = value.substring(0, value.length() - 5);
			ret   = Integer.parseInt (value);
		}
		
		if (value.endsWith("sp") && (value.contains("."))) {
			value = value.substring(0, value.length() - 4);
			ret   = Integer.parseInt (value);
		}
		
		if (value.endsWith("dp") || value.endsWith("sp")) {
			value = value.substring(0, value.length() - 2);
			ret   = Integer.parseInt (value);
		}
		
		return (ret);
	}
}
