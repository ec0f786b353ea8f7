/*
 * Formats a Double with exactly the given number of fraction digits, using one shared
 * default-locale NumberFormat.
 */
package com.velnedor.commonutils.utils;

import java.text.NumberFormat;

public class NumberUtils {
	private static NumberFormat numberFormat = NumberFormat.getInstance();
	
	/**
	 * Double format
	 * 
	 * @param d
	 * @param digits
	 * @return
	 */
	public static String doubleFormater(Double d, int digits) {
		// These settings persist on the static formatter. For example, 3.14159 with digits 2 gives
		// "3.14".
		numberFormat.setMaximumFractionDigits(digits);
		numberFormat.setMinimumFractionDigits(digits);
		
		return numberFormat.format(d);
	}
}
