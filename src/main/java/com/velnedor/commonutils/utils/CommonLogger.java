package com.velnedor.commonutils.utils;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * A static-only logger that writes to logcat or, after openLogFile, to a file, as chosen by
 * outputMode.
 */
public class CommonLogger {
	// instance
	private static CommonLogger logger = new CommonLogger();
	// log file object
	private static FileOutputStream fileOutputStream = null;
	// global variables, for endTime method
	private static long startTime, endTime;
	// Output Mode
	public static final int DEBUG_OUTPUT		= 1001;
	public static final int WRITE_LOGFILE		= 1002;
	// default output mode
	public static int outputMode = DEBUG_OUTPUT;
	// Default prefix
	public static String defaultPrefix = "";
	// Default reference tagString
	public static String defaultTag = "";
	
	/**
	 * Private constructor
	 */
	private CommonLogger() {
		// Disable default constructor
	}
	
	/**
	 * Return instance object
	 * 
	 * @return
	 */
	public static CommonLogger getInstance() {
		return logger;
	}
	
	/**
	 * run the log writing with the default tag name
	 * 
	 * @param msg
	 */
	public static void log(String msg) {
		log(defaultTag, msg);
	}
	
	/**
	 * run the log writing
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		// local variables
		StringBuffer buf = new StringBuffer(defaultPrefix);
		// Append message to buffer
		buf.append(' ');
		buf.append(msg);
		
		// Debug mode closes and drops the file reference on every call, so a file opened earlier
		// gets no more lines.
		if (outputMode == DEBUG_OUTPUT) {
			// Write message to logcat
			Log.d(tag, buf.toString());
			// set file object null
			closeLogFile();
			fileOutputStream = null;
		} else if (outputMode == WRITE_LOGFILE) {
			// Each line is the DEFAULT_TIME_FORMAT_STR timestamp, then the prefix, a space, the
			// message and "\n", in the platform charset. Nothing is written unless openLogFile
			// succeeded, and other outputMode values are ignored.
			try {
				// write message to file if file object available
				if (fileOutputStream != null) {
					// write date
					fileOutputStream.write(DateUtils.getCurrentTimeString("").getBytes());
					// write message
					fileOutputStream.write(buf.toString().getBytes());
					// write new line
					fileOutputStream.write("\n".getBytes());
				}
			} catch (IOException e) {
				// ignore write errors
			}
		}
	}
	
	/**
	 * run the log writing
	 * 
	 * @param enable
	 * @param tag
	 * @param msg
	 */
	public static void log(boolean enable, String tag, String msg) {
		// Ignores outputMode and defaultPrefix: it always goes to logcat under defaultTag, with
		// the tag argument put before the message.
		if (enable) {
			StringBuffer buf = new StringBuffer(tag);
			buf.append(' ');
			buf.append(msg);
			Log.d(defaultTag, buf.toString());
		}
	}
	
	/**
	 * open log file for writing into
	 * 
	 * @param fileName
	 */
	public static void openLogFile(String fileName) {
		// outputMode must already be WRITE_LOGFILE, or no file is opened.
		if (outputMode == DEBUG_OUTPUT) {
			// set file object null
			closeLogFile();
			fileOutputStream = null;
		} else if (outputMode == WRITE_LOGFILE) {
			try {
				// Truncates an existing file, and on failure the previous stream reference is
				// kept.
				FileOutputStream stream = new FileOutputStream(fileName);
				closeLogFile();
				fileOutputStream = stream;
				Log.d(defaultTag, "Open file success " + fileName);
			} catch (FileNotFoundException e) {
				Log.d(defaultTag, "Open file failure " + fileName);
			}
		}
	}
	
	/**
	 * close log file
	 */
	public static void closeLogFile() {
		try {
			// The reference is not cleared, so later writes hit a closed stream and log swallows
			// the IOException.
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (IOException e) {
			Log.d(defaultTag, "Close file failure");
		}
	}
	
	/**
	 * Start log time
	 */
	public static void startTimeLog() {
		// There is one static start time for all callers, so nested or concurrent measurements
		// overwrite each other.
		startTime = new Date().getTime();
	}
	
	/**
	 * End log time, note that must do startTimeLog() first
	 * 
	 * @param tag
	 * @param msg 
	 */
	public static void endTimeLog(String tag, String msg) {
		endTime = new Date().getTime();
		StringBuffer buf = new StringBuffer(String.valueOf(msg));
		buf.append(" time = ");
		// Calculate time difference (end time - begin time)
		float time = endTime - startTime;
		// format time
		buf.append(time/1000f);
		// For example, 1500 ms elapsed gives "msg time = 1.5 sec".
		buf.append(" sec");
		
		// log time message
		log(tag, buf.toString());
	}
}
