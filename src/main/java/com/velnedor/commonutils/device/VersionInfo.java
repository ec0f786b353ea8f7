/*
 * Looks up this app's own package through PackageManager to read its version name and version
 * code.
 */
package com.velnedor.commonutils.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 *  Get version name and code of this app
 */
public class VersionInfo {

	public static String getVersionName (Context ctx){
		// Both getters return a fixed fallback when the lookup throws NameNotFoundException: an
		// empty name here and code 0 below.
		String verName="";
		try {
			verName =  ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).versionName;  
		} catch (PackageManager.NameNotFoundException e1) {
			verName = "";
		}
		return verName;
	}
	
	public static int getVersionCode(Context ctx){
		int verCode=0 ;
		try {
			verCode =  ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).versionCode;  
		} catch (PackageManager.NameNotFoundException e1) {
			verCode = 0;
		}
		return verCode;
	}
}
