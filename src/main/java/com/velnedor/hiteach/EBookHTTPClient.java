/*
 * Talks to a classroom eBook server over HTTP for one device, identified by deviceOID and
 * optionally a login token. setServerIP must run first, since it creates the HTTPAccess that every
 * request and the timeout and debug setters use. Read requests go through open and receive, and
 * getEBookHTTPRecordList or getStudentList split the reply into records that the public getters
 * parse into StudentInfo or GroupInfo objects or return as strings. Writes go through submit: file
 * and command notifications use submitNotification, which retries, while checkServerStatus,
 * sendIRS and sendTextMessage submit once. Each call leaves its outcome code in messageID and, on
 * failure, the text in exceptionMessage, both read back through MessageInterface.
 */
package com.velnedor.hiteach;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.utils.Base64Utils;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.hiteach.interfacedef.HiTeachInterface;
import com.velnedor.hiteach.metadata.GroupInfo;
import com.velnedor.hiteach.metadata.HiTeachClientInfo;
import com.velnedor.hiteach.metadata.StudentInfo;
import com.velnedor.network.HTTPAccess;
import com.velnedor.network.interfacedef.CommonNetworkInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP client for the eBook server: login, student and group information,
 * server status polling and upload/download notifications.
 */
public class EBookHTTPClient implements MessageInterface, HiTeachInterface, CommonNetworkInterface 
{
	/**
	 * Values for the Action= field of file_add submissions; the page, group page, beam page, file
	 * and note values are sent by the notification methods below, while
	 * sendScreenShotUploadNotification takes its action as a parameter instead.
	 */
	public static final String ACTION_BEAM_PAGE_PUSH = "BEAM_PAGE_PUSH";
	public static final String ACTION_FILE_PUSH = "FILE_PUSH";
	public static final String ACTION_GROUP_PAGE_PUSH = "GROUP_PAGE_PUSH";
	public static final String ACTION_MINI_NOTE = "IRS_NOTE";
	public static final String ACTION_PAGE_PUSH = "PAGE_PUSH";
	public static final String ACTION_SEND_FULL_SNAPSHOT = "SCREEN_SEND_FULL";
	public static final String ACTION_SEND_SMALL_SNAPSHOT = "SCREEN_SEND_SMALL";
	public static final String CHECK_SERVER_STATUS_URL = "/client_checkstate.php";
	public static final String CMD_NOT_UNDERSTAND = "KNOW_UNCLEAR";
	public static final String CMD_SERVER_BEAM_PAGE_EXIT = "BEAM_PAGE_EXIT";
	public static final String CMD_SERVER_BEAM_PAGE_OPEN = "BEAM_PAGE_OPEN";
	public static final String CMD_SERVER_FILE_GROUP_PAGE_PUSH = "GROUP_PAGE_PUSH";
	public static final String CMD_SERVER_FILE_PAGE_PUSH = "PAGE_PUSH";
	public static final String CMD_SERVER_FILE_PARTIAL_PUSH = "PART_PUSH";
	public static final String CMD_SERVER_FILE_RECEIVE_FINISH = "DOWNLOAD_FINISHED";
	public static final String CMD_SERVER_INTERNET_FREE = "INTERNET_FREE";
	public static final String CMD_SERVER_INTERNET_LOCK = "INTERNET_LOCK";
	public static final String CMD_SERVER_IRS_EXIT = "IRS_EXIT";
	public static final String CMD_SERVER_IRS_MULTI = "IRS_MULTI";
	public static final String CMD_SERVER_IRS_SINGLE = "IRS_SINGLE";
	public static final String CMD_SERVER_IRS_TEXT = "IRS_TEXT";
	public static final String CMD_SERVER_REQUEST_FULL_SNAPSHOT = "CLIENT_SCREEN_FULL";
	public static final String CMD_SERVER_REQUEST_SMALL_SNAPSHOT = "CLIENT_SCREEN_SMALL";
	public static final String CMD_SERVER_SCREEN_BLACK = "SCREEN_BLACK";
	public static final String CMD_SERVER_SCREEN_FREE = "SCREEN_FREE";
	public static final String CMD_SERVER_SCREEN_FREEZE = "SCREEN_FREEZE";
	public static final String CMD_UNDERSTAND = "KNOW_CLEAR";
	public static final int CONNECTION_FAILURE = 51001;
	public static final int CONNECTION_SUCCESS = 51000;
	public static final String CONTROL_COMMAND_URL = "/control_add.php";
	public static final String DATA_TYPE_CLASSNAME = "CLASSNAME";
	public static final String DATA_TYPE_COMPUTERNAME = "COMPUTERNAME";
	public static final String DATA_TYPE_EBOOKSERVERVER = "EBOOKSERVER";
	public static final String DATA_TYPE_GROUPNAME = "GROUPNAME";
	public static final String DATA_TYPE_HITEACHVER = "HITEACH";
	public static final String DATA_TYPE_MODE = "MODE";
	public static final String DATA_TYPE_NAMECOUNT = "NAME_COUNT";
	public static final String DATA_TYPE_RESOLUTION = "RESOLUTION";
	public static final String DATA_TYPE_USERNAME = "USERNAME";
	public static final String DOWNLOAD_FILE_NOTIFICATION_URL = "/file_download.php";
	public static final String FILE_ADD_NOTIFICATION_URL = "/file_add.php";
	public static final String FILE_KEY_DELIMITER = "_";
	public static final String GET_GROUP_INFO_TBL_FIX_MODE_URL = "/login_group_getinfo.php";
	public static final String GET_INITIAL_DATA_URL = "/get_init.php";
	public static final String GET_PIN_CODE_URL = "/pin.php";
	public static final String GET_STUDENT_INFO_FIX_MODE_URL = "/login_getinfo.php";
	public static final String GET_STUDENT_INFO_URL = "/login_get.php";
	public static final String LOGIN_URL = "/login.php";
	public static final int MSG_BEAM_PAGE_EXIT = 1002;
	public static final int MSG_BEAM_PAGE_OPEN = 1001;
	public static final int MSG_EBOOK_SERVER_DOWN = 2001;
	public static final int MSG_EBOOK_SERVER_UP = 2000;
	public static final int MSG_HITEACH_CLASSINFO_CHANGE = 2102;
	public static final int MSG_HITEACH_GROUPINFO_CHANGE = 2103;
	public static final int MSG_HITEACH_MODE_CHANGE = 2101;
	public static final int MSG_HITEACH_NAMECOUNT_CHANGE = 2104;
	public static final int MSG_INTERNET_FREE = 1006;
	public static final int MSG_INTERNET_LOCK = 1005;
	public static final int MSG_IRS_BEGIN = 1003;
	public static final int MSG_IRS_EXIT = 1004;
	public static final int MSG_REQUEST_FULL_SNAPSHOT = 1009;
	public static final int MSG_REQUEST_SMALL_SNAPSHOT = 1010;
	public static final int MSG_SCREEN_BLACK = 1007;
	public static final int MSG_SCREEN_FREE = 1008;
	public static final int MSG_SCREEN_FREEZE = 1105;
	public static final int MSG_SERVER_BROADCAST_RICH_TEXT = 1104;
	public static final int MSG_SERVER_GROUP_PAGE_PUSH = 1103;
	public static final int MSG_SERVER_PAGE_PUSH = 1101;
	public static final int MSG_SERVER_PARTIAL_PUSH = 1102;
	public static final String MSG_TYPE_CMD = "CMD";
	public static final String MSG_TYPE_FILE = "FILE";
	public static final String MSG_TYPE_IRS = "IRS";
	public static final String MSG_TYPE_TEXT = "TEXT";
	public static final String PACK_FILE_SUFFIX = "_File";
	public static final String PACK_PAGE_EXTENSION = ".apack";
	public static final String PACK_PAGE_SUFFIX = "_PageCollection";
	public static final String PNG_FILE_EXTENSION = ".png";
	public static final String RECORD_FIELD_SEPERATOR = ",";
	public static final String RECORD_PREFIX = "<br>";
	public static final String RECORD_SEPERATOR = "|";
	/**
	 * String.split takes a regular expression, and a bare '|' there is an alternation of two empty
	 * patterns that would split between every character; the bracket class matches the literal
	 * pipe.
	 */
	public static final String RECORD_SEPERATOR_EXPRESSION = "[|]";
	public static final String RESOLUTION_DELIMITER = "x";
	public static final String SEND_IRS_ANSWER_URL = "/irs_add.php";
	public static final String SEND_TEXT_MESSAGE_URL = "/text_add.php";
	public static final String SET_CLIENT_INFO_URL = "/set_client_info.php";
	/**
	 * Character class matching either a comma or a pipe, so one split yields the fields of every
	 * record on a line in a single array; getStudentList uses the same pattern written inline.
	 */
	public static final String STUDENT_INFO_FIELD_SEPERATOR = "[,|]";
	/**
	 * Fixed SID value put on outgoing messages, with the device's own ID sent as OID instead.
	 */
	public static final int TEACHER_SID = 9999;

	/**
	 * Address handed to HTTPAccess in setServerIP and cleared by destroy.
	 */
	private String serverIP;
	/**
	 * Appended unencoded as TOKEN= to polling, IRS and text submissions only when requireAuth is
	 * set; login overwrites it, with an empty string if no TOKEN= record arrives.
	 */
	private String deviceOwnerToken = "";
	/**
	 * Set only by login, from its USERID= record, and empty until then or after a login reply
	 * without one.
	 */
	private String deviceOwnerUserID = "";
	/**
	 * Device owner ID, sent as SID/OID in requests
	 */
	private int deviceOID  = 0 ;
	/**
	 * Indicator for Authentication
	 */
	private boolean requireAuth = false;
	/**
	 * Logs request and reply summaries and is also forwarded to HTTPAccess; recordDebugMode below
	 * logs the finer detail.
	 */
	private boolean isDebugMode = false;
	/**
	 * Logs every split record in getEBookHTTPRecordList and each field parsed into GroupInfo or
	 * StudentInfo.
	 */
	private boolean recordDebugMode = false;
	/**
	 * Connection Fail Retry Counter
	 */
	private int numOfRetry = 5;
	
	/**
	 * Null until setServerIP and again after destroy; every request method and the timeout and
	 * debug setters dereference it, so setServerIP has to come first.
	 */
	private HTTPAccess httpClient;
	/**
	 * Written only on failure paths, so after a success it may still hold the text of an earlier
	 * failure.
	 */
	private String exceptionMessage;
	/**
	 * Outcome of the last call: HTTPAccess codes such as 52000 for an accepted submit, or this
	 * class's own codes such as 51005 for an HTML reply and 51501 for a received token.
	 */
	private int messageID;
	
	/**
	 * Releases the HTTPAccess and forgets the server address; device ID, token and flags are kept,
	 * and setServerIP must be called again before another request.
	 */
	public void destroy()
	{
		if (httpClient != null)
		{
			httpClient.destroy();
			httpClient = null;
		}
		serverIP = null;
		exceptionMessage = null;
	}
	
	//implements for MessageInterface
	@Override
	public String getExceptionMessage() 
	{
		return exceptionMessage;
	}
	
	//implements for MessageInterface
	@Override
	public int getMessageID() 
	{
		return messageID;
	}
	/**
	 * Each call builds a new HTTPAccess bound to the address; the timeout and debug setters act on
	 * the instance held when they are called, so apply them after this.
	 */
	public void setServerIP(String serverIP)
	{
		this.serverIP= serverIP;
		httpClient = new HTTPAccess(this.serverIP);
	}
	/**
	 * Sent as SID or OID in every request and used as the zero-based record index in
	 * getStudentInfo and getGroupInfo.
	 */
	public void setDeviceOID(int deviceOID) 
	{
		this.deviceOID = deviceOID;
	}
	
	public void setDeviceOwnerToken(String token)
	{
		this.deviceOwnerToken = token;
	}
	
	public void setRequireAuth(boolean isRequired)
	{
		this.requireAuth = isRequired;
	}
	
	public void setConnectionTimeout(int time)
	{
		httpClient.setConnectionTimeout(time);
	}
	
	public void setReadTimeout(int time)
	{
		httpClient.setReadTimeout(time);
	}
	
	/**
	 * Counts retries after the first attempt in submitNotification: 5 allows six submits, and 0 or
	 * a negative value still allows one.
	 */
	public void setNumOfRetry(int retry)
	{
		this.numOfRetry = retry;
	}
	
	public void setDebugMode(boolean isDebugMode)
	{
		this.isDebugMode = isDebugMode;
		httpClient.setDebugMode(isDebugMode);
	}
	
	public void setRecordDebugMode(boolean isRecordDebugMode)
	{
		this.recordDebugMode = isRecordDebugMode;
	}
	
	public String getServerIP()
	{
		return serverIP;
	}
	
	public int getDeviceOID() 
	{
		return deviceOID;
	}
	
	public String getDeviceOwnerUserID()
	{
		return deviceOwnerUserID;
	}
	
	/**
	 * Maps fields 0, 1 and 2 to group ID, name and group number; both callers check for at least
	 * three fields, since a shorter array would throw here. A non-numeric ID or number is logged
	 * and that field left as GroupInfo starts it, so one bad field doesn't drop the record.
	 */
	private GroupInfo parseGroupInfo(String[] props)
	{
		int gid = 0;
		GroupInfo groupInfo = new GroupInfo();
		
        try
        {
        	gid = Integer.parseInt(props[0]);
        	groupInfo.setGroupID(gid);
        }
        catch(NumberFormatException e)
        {
        	CommonLogger.log(getClass().getSimpleName(), "parseGroupInfo : Parse group id error!"); 
        }
        if (recordDebugMode)
        	CommonLogger.log(getClass().getSimpleName(), "GID = " + groupInfo.getGroupID());
        groupInfo.setGroupName(props[1]);
    	if (recordDebugMode)
    		CommonLogger.log(getClass().getSimpleName(), "GroupName = " + groupInfo.getGroupName());
    	try
    	{
    		// Reuses gid to hold the group number from field 2.
    		gid = Integer.parseInt(props[2]);
    		groupInfo.setGroupNumber(gid);
    	}
    	catch(NumberFormatException e)
    	{
    		CommonLogger.log(getClass().getSimpleName(), "parseGroupInfo : Parse group id error!");
    	}
    	return groupInfo;
	}
	
	/**
	 * Reads SID from field 0, name from field 3 and gender from field 4; fields 1 and 2 are not
	 * read. Any exception ends parsing but the object is still returned, so "7,a,b" gives SID 7
	 * with name and gender unset, and a non-numeric field 0 gives an entry with nothing set.
	 */
	private StudentInfo parseStudentInfo(String[] props)
	{
		int sid = 0;
		StudentInfo studentInfo = new StudentInfo();
		
		try
		{
			sid = Integer.parseInt(props[0]);
			studentInfo.setStudentSID(sid);
			if (recordDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "SID = " + sid);
			studentInfo.setStudentName(props[3]);
			if (recordDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "StudentName = " + studentInfo.getStudentName());
			studentInfo.setGender(props[4]);
			if (recordDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "StudentGender = " + studentInfo.getGender());
		} 
		catch (Exception e) 
		{
			CommonLogger.log(getClass().getSimpleName(), "parseStudentInfo error : " + e.getMessage());
			e.printStackTrace();
		}
		
		return studentInfo;
	}
	
	/**
	 * Percent-encodes a value as UTF-8 for a query string or form body, turning spaces into '+'
	 * and escaping '&' and '=' so the value can't split into extra fields; null becomes an empty
	 * value. The catch only wraps a checked exception, since every Java platform supports UTF-8.
	 */
	private static String encodeQueryValue(String value)
	{
		if (value == null)
			return "";
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Submits until HTTPAccess reports 52000 or numOfRetry retries are used, with no pause between
	 * tries. messageID is updated after each attempt and exceptionMessage only after failed ones,
	 * so on return messageID holds 52000 or the last failure code.
	 */
	private void submitNotification(String command, String content)
	{
		int retryCount = 0;
		
		do
		{
			if (retryCount > 0 )
				CommonLogger.log(getClass().getSimpleName(), "Submit notification retry " + retryCount);
			httpClient.submit(command, content);
			this.messageID = httpClient.getMessageID();
			if (httpClient.getMessageID() == 52000)
				break;
			else
			{
				this.exceptionMessage = httpClient.getExceptionMessage();
				retryCount++;
			}
		}
		while (retryCount <= numOfRetry);
	}
	
	    
	/**
	 * Get eBook record
	 * @param command request path
	 * @param escapePrefix strip the leading record prefix from each record
	 * @return parsed records
	 */
	private List<String> getEBookHTTPRecordList(String command, boolean escapePrefix)
	{
		List<String> recordList = new ArrayList<String>() ;
		List<String> httpRecordList = new ArrayList<String>() ;
		
		int startScan = 0 ;
		// Any message ID other than 51001 after open skips the read and returns an empty list,
		// with the HTTPAccess code and text copied out.
		this.httpClient.open(command);
		if(this.httpClient.getMessageID() != 51001)
		{
			this.messageID = httpClient.getMessageID();
			this.exceptionMessage = httpClient.getExceptionMessage();
		}
		else
		{
			this.httpClient.receive(httpRecordList);
			// Check whether unknown server IP
			messageID = 51001;
			// Only the first received line is examined below. An HTML page in place of records
			// gives 51005 and no records; otherwise messageID stays 51001, including for an empty
			// reply.
			if (httpRecordList.size() > 0 && (httpRecordList.get(0).toUpperCase().contains("<HTML>")))
			{
					messageID = 51005;
					CommonLogger.log(getClass().getSimpleName(), "getEBookHTTPRecordList : Unknown host IP!");
			}
			else if (httpRecordList.size() > 0)
			{
				int fail=0;
				String inputString = httpRecordList.get(0);
				// A positive integer line, such as a pin "4821", is returned whole; "0", negative
				// numbers and values outside int range fall through to the text checks.
				try { fail = Integer.parseInt(inputString);} catch (NumberFormatException e) {}

				if (fail > 0) {
					recordList.add(inputString);
				} else {
					// A line containing FAIL is also passed back whole for the caller to inspect.
					if (inputString.contains("FAIL")) {
						recordList.add(inputString);
					} else {

						// Login and error replies are split on <br> and keep only pieces with '='
						// or ',': "TOKEN=ab<br>USERID=u1" gives both pieces, and the empty piece
						// before a leading <br> is dropped.
						if (inputString.contains("TOKEN=") || inputString.contains("ERROR")) {
							String httpRecords[] = inputString.split("(<br>)");
							for (String httpRecord : httpRecords) {
								if (httpRecord.indexOf("=") != -1 || httpRecord.indexOf(",") != -1) {
									recordList.add(httpRecord);
								}
								if (recordDebugMode)
									CommonLogger.log(getClass().getSimpleName(), "getHTTPRecord = " + httpRecord);
							}
						} else {
							// Other replies are '|'-separated records and only those with a comma
							// are kept, so a lone "0" yields an empty list. With escapePrefix,
							// everything up to and including the first <br> is cut: "<br>1,A|2,B"
							// gives "1,A" and "2,B".
							String httpRecords[] = inputString.split(RECORD_SEPERATOR_EXPRESSION);
							for (String httpRecord : httpRecords) {
								if (recordDebugMode)
									CommonLogger.log(getClass().getSimpleName(), "getHTTPRecord = " + httpRecord);
								if (httpRecord.indexOf(RECORD_FIELD_SEPERATOR) != -1) {
									if (escapePrefix)
										startScan = (httpRecord.indexOf(RECORD_PREFIX) == -1) ? 0 : httpRecord.indexOf(RECORD_PREFIX) + RECORD_PREFIX.length();
									recordList.add(httpRecord.substring(startScan));
								}
							}
						}
					}
				}
			}
		}
		

		httpRecordList.clear() ;
		return recordList;
	}
	

	/**
	 * Unlike getEBookHTTPRecordList, this reads every received line and, on a good read, leaves
	 * messageID as it was before the call.
	 */
	private List<StudentInfo> getStudentList(String command)
	{
		List<String> httpRecordList = new ArrayList<String>() ;
		List<StudentInfo> studentList = new ArrayList<StudentInfo>(); 
		this.httpClient.open(command);
		StudentInfo studentInfo = null;
		String inputString;
		if(this.httpClient.getMessageID() != 51001)
		{
			this.messageID = this.httpClient.getMessageID();
			this.exceptionMessage = this.httpClient.getExceptionMessage();
		}
		else
		{
			this.httpClient.receive(httpRecordList);
			// Check whether unknown server IP
			if (httpRecordList.size() > 0 && (httpRecordList.get(0).toUpperCase().contains("<HTML>")))
			{
				messageID = 51005;
				CommonLogger.log(getClass().getSimpleName(), "getStudentList : Unknown host ebook ip!");
				return studentList;
			}
			// With several lines the last is removed and each remaining line is split on commas
			// and pipes together, so a line holding more than one record runs them into one field
			// array and only its first record is read; two lines give one student.
			if (httpRecordList.size() > 1)
			{
				if (isDebugMode)
					CommonLogger.log(getClass().getSimpleName(), httpRecordList.get(0));
				// Drop last line
				httpRecordList.remove(httpRecordList.size() - 1);
				for (String httpRecord : httpRecordList)
				{
					String studentInfoProps[] = httpRecord.split("[,|]");
					studentInfo = parseStudentInfo(studentInfoProps);
		    		// parseStudentInfo returns an object even for a malformed record, so each
		    		// record adds an entry.
		    		if (studentInfo != null)
		    			studentList.add(studentInfo);
				}
			}
			else if (httpRecordList.size() == 1)
		    {
				// A single line holds '|'-separated records, each split on commas; a record
				// starting with <br> is skipped whole rather than trimmed, so "<br>3,a,b,Amy,F"
				// produces no entry.
				inputString = httpRecordList.get(0);
		    	String httpRecords[] = inputString.split(RECORD_SEPERATOR_EXPRESSION);
		    	for (String httpRecord : httpRecords)
		    	{
		    		if(httpRecord.startsWith(RECORD_PREFIX))
		    		{
		    			 continue;
		    		}
		    		String studentInfoProps[] = httpRecord.split(RECORD_FIELD_SEPERATOR);
		    		studentInfo = parseStudentInfo(studentInfoProps);
		    		if (studentInfo != null)
		    			studentList.add(studentInfo);
		    	}

		    }
		}
		
		return studentList; 
	}
	
	/**
	 * Treats deviceOID as a zero-based index into the records: with three records and deviceOID 2
	 * it parses the third. 51404 means no records, 51402 an index past the end, and 51104 a record
	 * found, though the result is still null when it starts with <br>. A failed open or HTML reply
	 * also gives an empty list, so 51404 replaces the code set there.
	 */
	private StudentInfo getStudentInfo(String command)
	{
		List<String> recordList = getEBookHTTPRecordList(command, false);
		StudentInfo studentInfo = null;
		
		if (recordList.size() == 0)
		{
			this.messageID = 51404;
			CommonLogger.log(getClass().getSimpleName(), "getStudentInfo : list size = " + recordList.size());
		}
		else if (deviceOID < recordList.size()) 
		{
			this.messageID = 51104;
			String record = recordList.get(deviceOID);
			if (isDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "getStudentInfo : record = " + record);
			if (!record.startsWith(RECORD_PREFIX))
			{
				String studentInfoProps[] = record.split(RECORD_FIELD_SEPERATOR);
    			studentInfo = parseStudentInfo(studentInfoProps);
			}
		}
		else
		{
			this.messageID = 51402;
			CommonLogger.log(getClass().getSimpleName(), "getStudentInfo : Student ID out of range");
		}
		
		return studentInfo;
	}
	
	/**
	 * Accepts the pin only when exactly one record arrives. Since a positive integer line passes
	 * through whole, "0042" comes back as "0042" with its leading zeros, while a reply of "0"
	 * gives no record and an empty pin.
	 */
	public String getDynamicPinCode()
	{
		List<String> recordList = getEBookHTTPRecordList(GET_PIN_CODE_URL, false);
		String pinCode = "";

		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "getDynamicPinCode : recordList = " + recordList);
		if (recordList.size() == 1)
		{
			String dynamicPin = recordList.get(0);
			try
			{
				// Accept the pin only if it is numeric
				Integer.parseInt(dynamicPin);
				pinCode = dynamicPin;
			}
			catch(NumberFormatException e)
			{
				CommonLogger.log(getClass().getSimpleName(), "Receive invalid pin code!");
			}
		}
		
		return pinCode;
	}
	
	/**
	 * Uses escapePrefix so the <br> before a record is cut; records are returned as comma-joined
	 * strings for the caller to split.
	 */
	public List<String> getServerInitialInfo()
	{
		List<String> recordList = getEBookHTTPRecordList(GET_INITIAL_DATA_URL, true);
		
		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "getServerInitialInfo : recordList = " + recordList);
		return recordList;
	}
	
	/**
	 * Only the first record decides the result: SUCCESS or any record other than ERROR sets 51801
	 * and returns true, while "ERROR,51602" sets messageID to 51602 and returns false, or 51601
	 * when the code isn't numeric.
	 */
	public boolean setClientInfo(HiTeachClientInfo clientInfo)
	{
		StringBuffer command = new StringBuffer(SET_CLIENT_INFO_URL);
		
		// Connection name and device model are URL-encoded; the other values are appended as is,
		// so none of them may contain '&' or '='.
		command.append( "?");
		command.append("SID");
		command.append("=");
		command.append(clientInfo.getDeviceOID());
		command.append("&");
		command.append("SOFTTYPE");
		command.append("=");
		command.append(clientInfo.getSoftwareType());
		command.append("&");
		command.append("SOFTVER");
		command.append("=");
		command.append(clientInfo.getSoftwareVersion());
		command.append("&");
		command.append("CONNECTTYPE");
		command.append("=");
		command.append(clientInfo.getConnectionType());
		command.append("&");
		command.append("CONNECTNAME");
		command.append("=");
		command.append(encodeQueryValue(clientInfo.getConnectionName()));
		command.append("&");
		command.append("DEVICEMODEL");
		command.append("=");
		command.append(encodeQueryValue(clientInfo.getDeviceModel()));
		command.append("&");
		command.append("DEVICEOS");
		command.append("=");
		// The OS value is fixed rather than taken from clientInfo.
		command.append("ANDROID");
		command.append("&");
		command.append("DEVICERESOLUTION");
		command.append("=");
		command.append(clientInfo.getDeviceResolution());
		command.append("&");
		command.append("DEVICERATIO");
		command.append("=");
		command.append(clientInfo.getDeviceRatio());
		command.append("&");
		command.append("UUID");
		command.append("=");
		command.append(clientInfo.getDeviceUUID());

		boolean isSuccess = false;
		List<String> recordList = getEBookHTTPRecordList(command.toString(), false);
		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "setClientInfo : record size = " + recordList.size());
		for (String record : recordList)
		{
			if (isDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "setClientInfo : record = " + record);
			if (record.startsWith("SUCCESS"))
			{
				messageID = 51801;
				isSuccess = true;
			}
			else if (record.startsWith("ERROR"))
			{
				String[] responsePropertyList = record.split(",");
				try
				{
					messageID = Integer.parseInt(responsePropertyList[1]);
				}
				catch (NumberFormatException e)
				{
					messageID = 51601;
				}
			}
			else
			{
				messageID = 51801;
				isSuccess = true;
			}
			break;
		}
		
		// An empty record list, which also follows a failed open or an HTML reply, returns true
		// while messageID keeps the code getEBookHTTPRecordList set.
		if (recordList.size() == 0)
			isSuccess = true;
		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "setClientInfo : messageID = " + messageID);
		return isSuccess;
	}
	
	/**
	 * Login with the device OID and the given password
	 * @param password
	 * @return the token received from the server, or an empty string
	 */
	public String login(String password)
	{
		// The password goes URL-encoded in the query. Records are read in order: TOKEN= sets 51501
		// and continues, USERID= stops the loop, an ERROR,code record sets that code and stops,
		// and any other record sets 51601 and is skipped. "TOKEN=ab<br>USERID=u1" returns "ab"
		// with user ID "u1"; a token arriving after USERID= is never read.
		StringBuffer command = new StringBuffer(LOGIN_URL);
		
		command.append( "?");
		command.append("SID=");
		command.append(deviceOID);
		command.append("&");
		command.append("PWD=");
		command.append(encodeQueryValue(password));
		
		List<String> recordList = getEBookHTTPRecordList(command.toString(), false);
		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "login : record size = " + recordList.size());
		String externalToken = "";
		String userID = "";
		for (String record : recordList)
		{
			if (record.startsWith("TOKEN="))
			{
				int pos = record.indexOf("=");
				// Everything after the first '=' is the token, so a token that itself contains '='
				// keeps it.
				externalToken = record.substring(pos + 1);
				this.messageID = 51501;
				if (isDebugMode)
					CommonLogger.log(getClass().getSimpleName(), "Token received");
			}
			else if (record.startsWith("USERID="))
			{
				int pos = record.indexOf("=");
				userID = record.substring(pos + 1);
				if (isDebugMode)
					CommonLogger.log(getClass().getSimpleName(), "UserID = {" + userID + "}");
				break;
			}
			else if (!record.startsWith("ERROR"))
			{
				messageID = 51601;
				continue;
			}
			else
			{
				String[] responsePropertyList = record.split(",");
				try
				{
					this.messageID = Integer.parseInt(responsePropertyList[1]);
				}
				catch (NumberFormatException e)
				{
					this.messageID = 51601;
				}
				break;
			}
		}
		if (isDebugMode)
			CommonLogger.log(getClass().getSimpleName(), "login : messageID = " + messageID);
		// Both fields are overwritten on every call, so a failed login leaves an empty token for
		// later requests made under requireAuth.
		this.deviceOwnerToken = externalToken;
		this.deviceOwnerUserID = userID;
		return externalToken;
	}
	
	/**
	 * Get Fixed Mode Group List
	 * @return group list
	 */
	public List<GroupInfo> getTBLFixedModeGroupList()
	{
		// Records without the three comma-separated fields that parseGroupInfo reads are skipped.
		List<String> recordList = getEBookHTTPRecordList(GET_GROUP_INFO_TBL_FIX_MODE_URL, false);		
		List<GroupInfo> groupList = new ArrayList<GroupInfo>();
		
		// Each kept record becomes one GroupInfo in reply order and fields past the third are
		// ignored; a failed read yields an empty list with the cause left in messageID.
		for (String record : recordList)
		{
			String groupInfoProps[] = record.split(RECORD_FIELD_SEPERATOR);
			if (groupInfoProps.length < 3)
				continue;
			groupList.add(parseGroupInfo(groupInfoProps));
		}
		recordList.clear();
		
		return groupList;
	}
	
	/**
	 * Reads the fixed-mode student path; getStudentList below reads the other path with the same
	 * parsing.
	 */
	public List<StudentInfo> getFixedModeStudentList()
	{
		List<StudentInfo> studentList = getStudentList(GET_STUDENT_INFO_FIX_MODE_URL);
		return studentList;
	}
	
	public List<StudentInfo> getStudentList()
	{
		List<StudentInfo> studentList = getStudentList(GET_STUDENT_INFO_URL);
		return studentList;
	}
	
	/**
	 * Return group information of the record at the device OID
	 * @return group information
	 */
	public GroupInfo getGroupInfo()
	{
		List<String> recordList = getEBookHTTPRecordList(GET_GROUP_INFO_TBL_FIX_MODE_URL, false);		
		GroupInfo groupInfo = null;
		
		// Same indexing as getStudentInfo over the group records, so deviceOID 0 picks the first.
		// Codes are 51403 for no records, 51102 for a found record and 51402 out of range; the
		// result stays null for a record starting with <br> or with fewer than three fields.
		if (recordList.size() == 0)
		{
			this.messageID = 51403;
			CommonLogger.log(getClass().getSimpleName(), "getGroupInfo : list size = " + recordList.size());
		}
		else if (deviceOID < recordList.size()) 
		{
			this.messageID = 51102;
			String record = recordList.get(deviceOID);
			if (isDebugMode)
				CommonLogger.log(getClass().getSimpleName(), "getGroupInfo : record = " + record);
			if (!record.startsWith(RECORD_PREFIX))
			{
				String groupInfoProps[] = record.split(RECORD_FIELD_SEPERATOR);
				if (groupInfoProps.length >= 3)
					groupInfo = parseGroupInfo(groupInfoProps);
			}
		}
		else
		{
			this.messageID = 51402;
			CommonLogger.log(getClass().getSimpleName(), "getGroupInfo : Group ID out of range");
		}
		
		return groupInfo;
	}
	
	public StudentInfo getFixedModeStudentInfo()
	{
		StudentInfo studentInfo = getStudentInfo(GET_STUDENT_INFO_FIX_MODE_URL);
		return studentInfo;
	}
	
	public StudentInfo getStudentInfo()
	{
		StudentInfo studentInfo = getStudentInfo(GET_STUDENT_INFO_URL);
		return studentInfo;
	}
	
	
	/**
	 * Check server status and collect the pending messages
	 * @param outMessageList receives the messages
	 */
	
	public void checkServerStatus(ArrayList<String> outMessageList)
	{
		List<String> messageList = new ArrayList<String>();
		String message = "";
		int pos = 0;
		String inputString;
		// The form body carries SID, a fixed P=0 and, under requireAuth, the stored token
		// unencoded.
		StringBuffer submitContent = new StringBuffer("SID=") ;
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("P=0");
		if (requireAuth)
		{
			submitContent.append("&");
			submitContent.append("TOKEN=");
			submitContent.append(this.deviceOwnerToken);
		}
		
		this.httpClient.submit(CHECK_SERVER_STATUS_URL, submitContent.toString());
		this.messageID =  this.httpClient.getMessageID();
		// Anything but 52000 from submit leaves outMessageList untouched.
		if(this.httpClient.getMessageID() != 52000)
		{
			this.exceptionMessage = this.httpClient.getExceptionMessage();
		}
		else
		{
			try
			{
				this.httpClient.receive(messageList);
				if (this.isDebugMode)CommonLogger.log(getClass().getSimpleName(), "checkServerStatus : resultList = " + messageList);
			}
			catch(Exception e)
			{
				// A failed receive sets 41003, but parsing still runs on whatever lines were
				// collected.
				this.messageID = 41003;
				CommonLogger.log(getClass().getSimpleName(), "checkServerStatus : " + e.getMessage());
				e.printStackTrace();
			}
			
			// Check whether unknown server IP
			if (messageList.size() > 0 && (messageList.get(0).toUpperCase().contains("<HTML>")))
			{
				messageID = 51005;
				CommonLogger.log(getClass().getSimpleName(), "checkServerStatus : Unknown host ebook ip!");
			}
			else if(messageList.size() > 0)
			{
				// outMessageList is cleared only here, once a non-HTML line has arrived; after a
				// failed submit, an HTML reply or no lines it keeps the caller's previous
				// contents.
				inputString = messageList.get(0);
				outMessageList.clear();
				String httpRecords[] = inputString.split(RECORD_SEPERATOR_EXPRESSION);
				for (String messageRecord : httpRecords)
				{
					// An ERROR,code record sets messageID and ends parsing, keeping messages added
					// before it; other records need a comma and lose everything through their
					// first <br>, so "<br>1,A|2,B" yields "1,A" and "2,B".
					if (messageRecord.startsWith("ERROR"))
					{
						String[] responsePropertyList = messageRecord.split(",");
						try 
						{
							messageID = Integer.parseInt(responsePropertyList[1]);
						}
						catch (NumberFormatException e) 
						{
							messageID = 41003;
						}
						break;
					}
					else if(messageRecord.indexOf(",") != -1)
					{
						pos = messageRecord.indexOf(RECORD_PREFIX);
						message = messageRecord.substring((pos == -1) ? 0 : pos + RECORD_PREFIX.length());
						outMessageList.add(message);
					}
				}
				if (isDebugMode)
				{
					CommonLogger.log(getClass().getSimpleName(), "checkServerStatus : messageID = " + messageID + " message list size = " + outMessageList.size());
					for (String outMessage : outMessageList)
					{
						CommonLogger.log(getClass().getSimpleName(), "checkServerStatus : message = [" + outMessage + "]");
					}
				}
			}
		}
		
	}
	
	/**
	 * Posts the answer once, without the retry loop the notifications use: answerID goes out as
	 * BID, the device as OID and TEACHER_SID as SID.
	 */
	public void sendIRS(int answerID)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("BID=");
		submitContent.append(answerID);
		if (requireAuth)
		{
			submitContent.append("&");
			submitContent.append("TOKEN=");
			submitContent.append(this.deviceOwnerToken);
		}

		this.httpClient.submit(SEND_IRS_ANSWER_URL, submitContent.toString());
		this.messageID = this.httpClient.getMessageID();
		if(this.httpClient.getMessageID() != 52000)
		{
			this.exceptionMessage = this.httpClient.getExceptionMessage();
		}
	}
	
	/**
	 * textContent is URL-encoded and is sent with a single submit.
	 */
	public void sendTextMessage(String textContent)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("TEXT=");
		submitContent.append(encodeQueryValue(textContent));
		// The token, unlike the text, is appended without encoding.
		if (requireAuth)
		{
			submitContent.append("&");
			submitContent.append("TOKEN=");
			submitContent.append(this.deviceOwnerToken);
		}
		
		this.httpClient.submit(SEND_TEXT_MESSAGE_URL, submitContent.toString());
		this.messageID = this.httpClient.getMessageID();
		if(this.httpClient.getMessageID() != 52000)
		{
			this.exceptionMessage = this.httpClient.getExceptionMessage();
		}
	}
	
	/**
	 * Progress goes out as Hint=finished:total, for example 3:10 for three of ten pages;
	 * fileNamePrefix is appended unencoded, so it must not hold '&' or '='.
	 */
	public void sendUploadNotification(String fileNamePrefix, int finishPage, int totalPage )
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(ACTION_PAGE_PUSH);
		submitContent.append("&");
		submitContent.append("Hint=");
		submitContent.append(finishPage);
		submitContent.append(":");
		submitContent.append(totalPage);
		
		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
	}
	
	/**
	 * The only notification that names a group: GID is always sent, SID only when studentID isn't
	 * -1, TEACHER_SID not at all, and Hint carries analogPageNo.
	 */
	public void sendGroupUploadNotification(String fileNamePrefix, int analogPageNo, int groupID, int studentID)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("GID=");
		submitContent.append(groupID);
		submitContent.append("&");
		if (studentID != -1)
		{
			submitContent.append("SID=");
			submitContent.append(studentID);
			submitContent.append("&");
		}
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(ACTION_GROUP_PAGE_PUSH);
		submitContent.append("&");
		submitContent.append("Hint=");
		submitContent.append(analogPageNo);
		
		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
	}
	
	/**
	 * Announces a beam page with a fixed Hint of 1.
	 */
	public void sendDemoUploadNotification(String fileNamePrefix)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(ACTION_BEAM_PAGE_PUSH);
		submitContent.append("&");
		submitContent.append("Hint=");
		submitContent.append(1);

		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
		
	}

	/**
	 * Sends fileBinary as Base64 in Hint under the FILE_PUSH action.
	 */
	public void sendFileUploadNotification(String fileNamePrefix, String fileBinary)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(ACTION_FILE_PUSH);
		submitContent.append("&");
		submitContent.append("Hint=");
		// The Base64 text is URL-encoded before it is appended.
		submitContent.append(encodeQueryValue(Base64Utils.encode(fileBinary)));
		
		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
	}
	
	
	/**
	 * Action and Hint come straight from the caller and are appended unencoded, unlike the fixed
	 * actions of the other notifications.
	 */
	public void sendScreenShotUploadNotification(String fileNamePrefix, String actionName, String height)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(actionName);
		submitContent.append("&");
		submitContent.append("Hint=");
		submitContent.append(height);
		
		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
	}
	
	/**
	 * Sends the IRS_NOTE action with hintHeight as Hint.
	 */
	public void sendMiniNoteNotification(String fileNamePrefix, int hintHeight)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		submitContent.append("&");
		submitContent.append("Action=");
		submitContent.append(ACTION_MINI_NOTE);
		submitContent.append("&");
		submitContent.append("Hint=");
		submitContent.append(hintHeight);
		
		this.submitNotification(FILE_ADD_NOTIFICATION_URL, submitContent.toString());
	}
	
	/**
	 * Goes to the download path and carries only OID, SID and File, with no Action or Hint.
	 */
	public void sendDownloadFinishNotification(String fileNamePrefix)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("File=");
		submitContent.append(fileNamePrefix);
		
		this.submitNotification(DOWNLOAD_FILE_NOTIFICATION_URL, submitContent.toString());
	}
	
	/**
	 * Posts type as CMD to the control path, retried like the file notifications.
	 */
	public void sendControlCommand(String type)
	{
		StringBuffer submitContent = new StringBuffer("OID=");
		submitContent.append(this.deviceOID);
		submitContent.append("&");
		submitContent.append("SID=");
		submitContent.append(TEACHER_SID);
		submitContent.append("&");
		submitContent.append("CMD=");
		submitContent.append(type);
		
		this.submitNotification(CONTROL_COMMAND_URL, submitContent.toString());
	}
}
