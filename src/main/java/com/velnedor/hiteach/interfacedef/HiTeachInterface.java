/*
 * Shared protocol constants for talking to a HiTeach host: mode names paired with numeric mode
 * codes, result, callback and error codes, keys and separators for token, user and roster strings,
 * field keys for client registration, and eBook status codes. Classes such as EBookServerMessage
 * and HiTeachServerInfo implement the interface so they can use these names unqualified. Most
 * codes sit in ranges by kind: 51xxx results, 52xxx and 53xxx callbacks, 61xxx versions, 62xxx
 * modes and 7xxx eBook states. QUERY_USAGE_SID (9001) and the 6533x PIN codes fall outside these
 * ranges.
 */
package com.velnedor.hiteach.interfacedef;

public interface HiTeachInterface {

	/**
	 * Each mode string pairs with one HITEACH_MODE_* code below, and MODE_NOT_FOUND pairs with
	 * HITEACH_MODE_NOT_FOUND.
	 */
	public static final String MODE_NOT_FOUND = "NoMode";
	public static final String MODE_TBL_FIXED_STRING = "TBL_Fixed";
	public static final String MODE_FIXED_STRING = "Fixed";
	public static final String MODE_CLASS_STRING = "Class";
	
	public static final int HITEACH_MODE_NOT_FOUND = 62000;
	public static final int HITEACH_MODE_FIXED = 62001;
	public static final int HITEACH_MODE_TBL_FIXED = 62002;
	public static final int HITEACH_MODE_CLASS = 62003;
	
	/**
	 * Version codes use the 61xxx range, apart from the 62xxx mode codes, so the two kinds never
	 * share a value when passed as a plain int.
	 */
	public static final int HITEACH_VERSION_NEW = 61001;
	public static final int HITEACH_VERSION_OLD = 61002;
		
	//HiTeach Return Message Type enum
	public static final int NONE_ID = -1 ;
	/**
	 * NONE_ID above is -1, below every positive code in this interface, so it can stand for no
	 * result.
	 */
	public static final int GROUP_INFO_NOT_FOUND = 51403;
	public static final int STUDENT_INFO_NOT_FOUND = 51404;
	public static final int ROSTER_INFO_FOUND = 51401;
	public static final int ROSTER_ID_OUTRANGE = 51402;	
	public static final int ROSTER_PASSWORD_BLANK = 51502;
	public static final int ROSTER_PASSWORD_CORRECT = 51501;	
	public static final int RESPONSE_FORMAT_ERROR = 51601;
	public static final int QUERY_USAGE_SID = 9001;	
	public static final int VALID_PRODUCT_USAGE = 51801;
	public static final int INVALID_PRODUCT_USAGE = 51802;
	
	/**
	 * For both group and student queries, success and error take adjacent values with success
	 * first: 51102/51103 and 51104/51105.
	 */
	public static final int GET_GROUP_INFO_ERROR = 51103;
	public static final int GET_GROUP_INFO_SUCCESS =51102;
	public static final int GET_STUDENT_INFO_ERROR = 51105;
	public static final int GET_STUDENT_INFO_SUCCESS = 51104;
	
	/**
	 * Success and failure are 65331 and 65332, and OFFLINE_NO_PIN_CODE continues the same run at
	 * 65333.
	 */
	public static final int GET_PIN_CODE_SUCCESS = 65331;
	public static final int GET_PIN_CODE_FAILURE = 65332;
	
	//Callback message types
	public static final int MSG_GET_ROSTER_LIST_FINISH = 53501;  //The Roster Info Querying Finish
	public static final int MSG_GET_STUDENT_NAME_FINISH = 53502; //The Student Name Querying Finish
	public static final int MSG_GET_PIN_CODE_FINISH = 53503;     //The Pin Code Querying Finish
	public static final int MSG_REPORT_CLIENT_INFO_FINISH = 53504;
	public static final int MSG_GET_HITEACH_INIT_DATA_FINISH = 52501; //The HiTeach Init Query Finish
	public static final int MSG_GET_ROSTER_TOKEN_FINISH = 52502;
		
	//HiTeach Error Message Definitions
	public final static int ERROR_GENERAL_FAIL = 2000;      //general error
	public final static int ERROR_HITEACH_MODE_CHANGE = 4001; //HiTeach Mode Change
	
	/**
	 * These error codes are apart from the 5xxxx result codes. The 70x block below runs from 700,
	 * for the product as a whole, to 704.
	 */
	public final static int ERROR_INVALID_TOKEN = 4000;    //invalid token
	public final static int ERROR_PASSWORD_FAIL = 3300;    //password error

	public final static int ERROR_INVALID_PRODUCT_USAGE = 700;  //invalid product usage
	public final static int ERROR_INVALID_IRS_USAGE = 701;      //invalid IRS usage
	public final static int ERROR_INVALID_FILE_USAGE = 702;     //invalid file usage
	public final static int ERROR_INVALID_CMD_USAGE = 703;      //invalid command usage
	public final static int ERROR_INVALID_TEXT_USAGE = 704;     //invalid text usage
	
	public final static int OFFLINE_NO_PIN_CODE = 65333;
	
	public final static String API_SUCCESS_KEY = "SUCCESS";
	public final static String API_ERROR_KEY = "ERROR";	
	public final static String UNKNOWN_API_ERROR = "FAIL";	
	
	public final static String CONNECT_TYPE_WIFI = "WiFi";
	public final static String CONNECT_TYPE_3G = "3G";
	public final static String CONNECT_TYPE_LAN = "Lan";
	
	public final static String DEVICE_MODEL_PHONE = "PHONE";
	public final static String DEVICE_MODEL_TABLET = "TABLET";
	
	public final static String DEVICE_OS_ANDROID = "ANDROID";
	
	public final static String SOFT_TYPE_HILEARNING = "HLSTD";
	public final static String SOFT_TYPE_HILEARNING_MOBILE = "HLM";
	
	public final static String CLIENT_INFO_EMPTY_STRING = "NULL";
	
	//TokenString:(keyword)TOKEN=(keyword)<token>(:keyword)\
	//UserID: (keyword)USERID=(keyword)1(keyword)
	//Roster info String: (class name)&nbsp;(number)(keyword)|(keyword)(name)(keyword )
	public final static String TOKEN_FIELD_KEY = "TOKEN=";
	public final static String USERID_FIELD_KEY = "USERID=";
	public final static String TOKEN_FIELD_SEPERATOR = "=";
	public final static String RECORD_PREFIX = "<br>";
	/**
	 * Read as a regular expression, the brackets make a character class that matches any single
	 * one of <, b, r or >. The group form on the next line matches the whole <br> tag, and
	 * RECORD_PREFIX is the literal text.
	 */
	public final static String RECORD_PREFIX_EXPRESSION = "[<br>]";
	public final static String RECORD_PREFIX_GROUP_EXPRESSION = "(<br>)";
	/**
	 * Inside a character class the | is literal, so this expression matches a pipe character
	 * rather than meaning alternation.
	 */
	public final static String RECORD_SEPERATOR_EXPRESSION = "[|]";
	public final static String RECORD_FIELD_SEPERATOR = ",";
	
	//Format used in RegisterUser API
	//SID,SOFTTYPE,DEVICEOS,DEVICEMODEL,DEVICERESOLUTION,DEVICERATIO,SOFTVER,CONNECTTYPE,UUID,
	public final static String SID_FIELD_KEY = "SID";
	/**
	 * These keys follow the RegisterUser order shown in the comment above. CONNECTNAME comes after
	 * UUID and is not in that list.
	 */
	public final static String SOFT_TYPE_FIELD_KEY = "SOFTTYPE";
	public final static String DEVICE_OS_FIELD_KEY = "DEVICEOS";
	public final static String DEVICE_MODEL_FIELD_KEY = "DEVICEMODEL";
	public final static String DEVICE_RESOLUTION_FIELD_KEY = "DEVICERESOLUTION";
	public final static String DEVICE_RATIO_FIELD_KEY = "DEVICERATIO";
	public final static String SOFT_VER_FIELD_KEY = "SOFTVER";
	public final static String CONNECT_TYPE_FIELD_KEY = "CONNECTTYPE";
	public final static String DEVICE_UUID_FIELD_KEY = "UUID";
	public final static String CONNECT_NAME_FIELD_KEY = "CONNECTNAME";
	
	public final static String URL_LINK_PREFIX = "<url>";
	public final static String URL_LINK_SUFFIX = "</url>";
	
	public final static String NUMBER_VAR_SYMBOL = "@";
	public final static String SENDER_VAR_SYMBOL = "#";
	
	//eBook Status
	public final static int EBOOK_STATUS_NORMAL = 7001;
	public final static int EBOOK_STATUS_BEAM_PAGE_OPEN = 7002;
	public final static int EBOOK_STATUS_IRS_BEGIN = 7003;
	public final static int EBOOK_STATUS_BEAM_PAGE_IRS = 7004;	
	
	/**
	 * Sender id for the teacher side; EBookServerMessage falls back to it when a message is built
	 * without a sender.
	 */
	public final static int TEACHER_SID = 9999;
	
	public final static String EBOOK_VERSION_1_6_0 = "";
	public final static String EBOOK_VERSION_1_8_5 = "1.8.5.0";
	public final static String EBOOK_VERSION_1_8_0 = "1.8.0";
}
