package com.velnedor.commonutils.commoninterface;

public interface PreferenceInterface {
	
	
	// Command related preferences
	public static final String PREF_COMMAND_KEY 				= "COMMAND";
	/**
	 * Changing these strings breaks matching against text saved or sent under the old values.
	 */
	public static final String CMD_SHOW_PREFERENCE 				= "SHOW_PREFERENCE";
}
