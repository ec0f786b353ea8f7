/*
 * Splits a comma-separated QR service string into a QRCodeServiceInfo by position: host IP, port,
 * class name, Base64 class name, Base64 login user, PIN code, roster id and password.
 */
package com.velnedor.hiteach.metadata.QRCodeInfo;

import com.velnedor.commonutils.utils.Base64Utils;

public class QRCodeServiceInfoUtils {
	
	public final static String RECORD_FIELD_SEPERATOR = ",";
	
	public static String[] dumpFields(String serviceInfoString) {
			
		// Returns null for null input. As with String.split, trailing empty fields are dropped, so
		// "a,b,," gives two items.
		return (serviceInfoString != null) ? serviceInfoString.split(RECORD_FIELD_SEPERATOR) : null;	
	}
	
	public static QRCodeServiceInfo parseFields(String serviceInfoString) {
		
		QRCodeServiceInfo theServiceInfo = new QRCodeServiceInfo();
		
		if(serviceInfoString != null) {
			// Positions missing at the end leave those fields at their defaults; for example
			// "h,p,c" sets only host, port and class name.
			String[] items = serviceInfoString.split(RECORD_FIELD_SEPERATOR);
			if(items.length > 0)
				theServiceInfo.setHostIP(items[0]);
			if(items.length > 1)
				theServiceInfo.setListenPort(items[1]);
			if(items.length > 2)
				theServiceInfo.setClassName(items[2]);
			// A non-empty Base64 name at index 3 overrides the plain name from index 2, and a null
			// decode keeps the plain one.
			if(items.length > 3 && !items[3].equals("")) {
				String className = Base64Utils.decode(items[3]);
				if(className != null)
					theServiceInfo.setClassName(className);				
			}
			if(items.length > 4) {
				String loginUser = Base64Utils.decode(items[4]);
				if(loginUser != null)
					theServiceInfo.setLoginUser(loginUser);	
			}
			if(items.length > 5)
				theServiceInfo.setPinCode(items[5]);
			if(items.length > 6)
				theServiceInfo.setRosterID(items[6]);
			if(items.length > 7)
				theServiceInfo.setPassword(items[7]);
		}
		
		return theServiceInfo;
	}
	
	
}
