package com.velnedor.commonutils.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Each method builds a fresh SimpleDateFormat, because instances must not be shared between
 * threads without locking. Output uses the default locale and time zone.
 */
public class DateUtils {
	// format string
	public final static String		DEFAULT_DATE_FORMAT_STR = "yyyy/MM/dd HH:mm:ss";
	public final static String		IES_TIMESTAMP_FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
	public final static String		DEFAULT_TIME_FORMAT_STR   = "MM/dd HH:mm:ss:SSS ";
	public final static String		DATE_FORMAT_STR     	= "yyyy/MM/dd";
	public final static String		TIME_FORMAT_STR     	= "HH:mm:ss";
	// instance
	private static DateUtils dateUtils = new DateUtils();
	
	/**
	 * Private constructor
	 */
	private DateUtils() {
		// Disable default constructor
	}
	
	/**
	 * Return DateUtils object
	 * 
	 * @return
	 */
	public static DateUtils getInstance() {
		return dateUtils;
	}
	
	/**
	 * Get current date time with custom format string
	 * 
	 * @param ts format string
	 * @return String in specific format
	 */
	public static String getCurrentDateString(String ts) {
		// A null or empty pattern falls back to yyyy/MM/dd HH:mm:ss.
		if ((ts == null) || (ts.equals(""))) {
			ts = DEFAULT_DATE_FORMAT_STR;
		}
		
		SimpleDateFormat format = new SimpleDateFormat(ts);
		
		return (format.format(new Date()));
	}	

	/**
	 * Get current date time with custom format string
	 * 
	 * @param ts format string
	 * @return String in specific format
	 */
	public static String getCurrentTimeString(String ts) {
		// The fallback pattern ends in a space, which keeps the timestamp apart from the message
		// in CommonLogger file lines.
		if (ts == null || ts.equals("")) {
			ts = DEFAULT_TIME_FORMAT_STR;
		}
		
		SimpleDateFormat format = new SimpleDateFormat(ts);
		
		return (format.format(new Date()));
	}
	
	/**
	 * Get time stamp string in format yyyyMMddHHmmssSSS
	 * 
	 * @return
	 */
	public static String getTimeStampString() {
		// HH is the 24-hour field, so 01:05 and 13:05 give hours 01 and 13.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		
		return formatter.format(new Date());
	}
	
	/**
	 * Get time stamp string in format yyyyMMddHHmmssSSS after the interval of second(s)
	 * 
	 * @param interval
	 * @return
	 */
	public static String getTimeStampString(int interval) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		GregorianCalendar cal = new GregorianCalendar();
		// A negative interval gives a past time, and 90 adds one minute thirty seconds.
		cal.add(Calendar.SECOND, interval);
		
		return formatter.format(cal.getTime());
	}
	
	/**
	 * Get local date from IES time stamp
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getIESTimeStampDatePart(String timestamp) {
		String date = "";
		SimpleDateFormat source = new SimpleDateFormat(IES_TIMESTAMP_FORMAT_STR);
		SimpleDateFormat target = new SimpleDateFormat(DATE_FORMAT_STR);
		Date sourceDate = null;
		
		try {
			// The input must start with yyyy-MM-dd HH:mm:ss. Trailing text is ignored, and any
			// failure, including null, returns "".
			sourceDate = source.parse(timestamp);
			date = target.format(sourceDate);
		} catch (Exception e) {
			date = "";
		}
		
		return (date);
	}
	
	/**
	 * Get local date time from IES time stamp with given format
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getIESTimeStampWithFormat(String timestamp, String format) {
		String date = "";
		SimpleDateFormat source = new SimpleDateFormat(IES_TIMESTAMP_FORMAT_STR);
		SimpleDateFormat target;
		
		// A null or empty target pattern falls back to yyyy/MM/dd.
		if ((format == null) || (format.equals(""))) {
			format = DATE_FORMAT_STR;
		}
		
		target = new SimpleDateFormat(format);
		Date sourceDate = null;
		
		try {
			sourceDate = source.parse(timestamp);
			date = target.format(sourceDate);
		} catch (Exception e) {
			date = "";
		}
		
		return (date);
	}
	
	/**
	 * Get sub string date from source string
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateSubString(String date) {
		if (date != null) {
			// Keeps the first 10 characters, the length of yyyy/MM/dd or yyyy-MM-dd. Shorter input
			// throws StringIndexOutOfBoundsException.
			date = date.substring(0, 10);
		} else {
			date = "";
		}
		
		return date;
	}
	
}
