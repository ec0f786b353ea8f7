/*
 * Converts strings to and from Base64 through Android's Base64 class, using UTF-8 bytes in both
 * directions. encode also percent-escapes '+' and '/' in its output. The decode overloads pass
 * their input straight to Base64.decode and do no unescaping. Errors are logged through
 * CommonLogger instead of being thrown.
 */
package com.velnedor.commonutils.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
	// instance
	private static Base64Utils util = new Base64Utils();
	
	/**
	 * Private constructor
	 */
	private Base64Utils() {
		// Disable default constructor
	}
	
	/**
	 * Get instance of Base64Utils
	 * 
	 * @return
	 */
	public static Base64Utils getInstance() {
		return util;
	}
	
	/**
	 * Encode string to Base64-encoded string
	 * 
	 * @param publicKey
	 * @return
	 */
	public static String encode(String publicKey) {
		// Null or empty input returns this empty string. It is not null.
		String ret = "";
		
		if ((publicKey == null) || (publicKey.length() == 0)) {
			return ret;
		}
		
		byte[] keyByte = null;
		
		try {
			keyByte = publicKey.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			CommonLogger.log("Base64Utils", "getBytes error!");
		}
		
		if (keyByte != null) {
			// NO_WRAP keeps the output on one line, with no line breaks inserted.
			ret = Base64.encodeToString(keyByte, Base64.NO_WRAP);
			
			if (ret != null) {
				// Example: Base64 output "ab+c/d==" becomes "ab%2Bc%2Fd==". The "/" passed to
				// replaceAll is a regex, but it matches only a literal slash.
				ret = ret.replace("+", "%2B").replaceAll("/", "%2F");
			}
		} else {
			// Null is returned only when getBytes failed. Empty input returns "" instead.
			ret = null;
		}
		
		return (ret);		
	}
	
	/**
	 * Base64 decoding (UTF-8)
	 * 
	 * @param inputStr
	 * 
	 * @return decoded string
	 * 
	 */
	public static String decode(String inputStr) {
		// Flag value 0 is Android's Base64.DEFAULT.
		return decode(inputStr, 0);
	}
    
	/**
	 * Base64 decoding (UTF-8)
	 * 
	 * @param inputStr
	 * 
	 * @return decoded string
	 * 
	 */
	public static String decode(String inputStr, int encodeMethod) {
    	String ret = "";
    	
		if ((inputStr == null) || (inputStr.length() == 0)) {
			return ret;
		}

        byte[] keyByte = null;
        
		try {
			keyByte = inputStr.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			CommonLogger.log("Base64Utils", "getBytes error!");
		}
		
		if (keyByte != null) {
			try {
				// encodeMethod is passed unchanged as the Android Base64 flags, for example
				// Base64.URL_SAFE.
				byte[] data = Base64.decode(keyByte, encodeMethod);
				ret = new String(data, "UTF-8");
			} catch (IllegalArgumentException e) {
				CommonLogger.log("Base64Utils", "Base64 encoded string contains incorrect padding!");
			} catch (UnsupportedEncodingException e) {
				CommonLogger.log("Base64Utils", "getBytes error!");
			}
		} else {
			ret = null;
		}
		
        return (ret);
    }
  
	/**
	 * Base64 decoding (UTF-8)
	 * 
	 * @param encodeStr
	 * 
	 * @return decoded string
	 * 
	 */
    public static String decode(byte[] encodeStr) {
    	String ret = "";
    	
        if (encodeStr != null) {
			try {
				byte[] data = Base64.decode(encodeStr, 0);
				ret = new String(data, "UTF-8");
			} catch (IllegalArgumentException e) {
				CommonLogger.log("Base64Utils", "Base64 encoded string contains incorrect padding!");
			} catch (UnsupportedEncodingException e) {
				CommonLogger.log("Base64Utils", "getBytes error!");
			}
		} else {
			// Unlike the String overloads, a null array returns null, not "".
			ret = null;
		}
        
        return (ret);
    }
}
