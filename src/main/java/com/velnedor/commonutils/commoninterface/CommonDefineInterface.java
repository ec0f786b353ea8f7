/*
 * Constants for API-level checks: named Android SDK levels, the running device's level and a -1
 * marker meaning no resource ID.
 */
package com.velnedor.commonutils.commoninterface;

public interface CommonDefineInterface {

	public static final int	NONE_RES_ID  = -1;
	
	public static final int SDK_4_0		= 14;	//Android 4.0
	public static final int SDK_4_0_3	= 15;	//Android 4.0.3	
	public static final int SDK_4_1		= 16;	//Android 4.1	
	public static final int SDK_4_2		= 17;	//Android 4.2
	public static final int SDK_4_3		= 18;	//Android 4.3
	public static final int SDK_4_4		= 19;	//Android 4.4
	public static final int SDK_5_0		= 21;	//Android 5.0
	public static final int SDK_5_1		= 22;	//Android 5.1
	public static final int SDK_6_0		= 23;	//Android 6.0	
	/**
	 * Read from Build once when the interface is initialized, so it can be compared directly with
	 * the SDK_ constants above, e.g. SDK_LEVEL >= SDK_5_0.
	 */
	public static final int SDK_LEVEL	= android.os.Build.VERSION.SDK_INT;
}
