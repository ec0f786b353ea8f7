/*
 * Integer codes shared by threads: message IDs for upload finish, upload retry and user shutdown,
 * and reason codes for stopping by user or by timer.
 */
package com.velnedor.commonutils.commoninterface;

public interface BaseThreadInterface {
	// Message ID
	public static final int MSG_UPLOAD_FINISH		= 63001;
	public static final int MSG_UPLOAD_RETRY 		= 63002;
	public static final int MSG_USER_SHUTDOWN		= 62001;
	
	// Shutdown reason
	public static final int REASON_STOP_BY_USER		= 82101;
	public static final int REASON_STOP_BY_TIMER	= 82102;
	
	
}
