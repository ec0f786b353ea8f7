/*
 * Converts MQTT messages to and from JSON with Gson. analyzeArrivedMSG parses an incoming message
 * into the static mCoreMessageParam and records its action in MqttPreferenceUtil. setAnnounceinfo
 * and setPageInfo then copy that parsed message into preferences and into the static memberIDList
 * and pageListMap, so they must run after a successful parse. The remaining builders each create a
 * new message object and return its JSON; the CoreMessageParam ones stamp it with the current time
 * in milliseconds. All state here is static and unsynchronized, so concurrent callers share it and
 * overwrite it.
 */
package com.velnedor.mqtt;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.velnedor.coreservicelib.coreservice.CoreMessageParam;
import com.velnedor.coreservicelib.coreservice.MemberListParam;
import com.velnedor.coreservicelib.coreservice.PageListParam;
import com.velnedor.coreservicelib.coreservice.PayloadParam;
import com.velnedor.coreservicelib.mqtt.UpdateTagParam;
import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hiteach.metadata.StudentInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CoreMessageFormatUtil {
	/**
	 * Last parsed incoming message, shared by every set* method and replaced on each
	 * analyzeArrivedMSG call.
	 */
	public static CoreMessageParam mCoreMessageParam;
	
	public static MqttPreferenceUtil mqttPreferenceUtil = MqttPreferenceUtil.getInstance();
	public static List<MemberListParam> memberList;
	public static List<StudentInfo> memberIDList = null;
	private static CommandGenerator cmdGenerator = new CommandGenerator();
	public static List<PageListParam> pageList;
	public static LinkedHashMap<String, String> pageListMap;

	public static void analyzeArrivedMSG(String Message) {
		Gson gson = new Gson();
		String CommondBody="";
		// The action is cleared before parsing so that a message Gson turns into null, such as
		// empty input, leaves no stale action; in that case mCoreMessageParam also becomes null.
		// Malformed JSON throws JsonSyntaxException out of this method instead.
		mqttPreferenceUtil.setAction("");
		String Action="";
		CommondBody=Message;

		mCoreMessageParam = gson.fromJson(CommondBody,
				CoreMessageParam.class);
		if (mCoreMessageParam != null) {
			Action = mCoreMessageParam.getAction();
			mqttPreferenceUtil.setAction(Action.equals("") ? "" : Action);
			switch (Action) {
			case "Announce":
				break;
			case "Message":
				break;
			case "Restart":
				break;
			case "Page.Push":
				break;
			case "BindingFail":
				break;
			case "BindingSuccess":
				break;
			case "State":
				break;
			}
		}
	}

	
	/**
	 * Copies an announce message's sender, timestamp and host and group payload fields into
	 * preferences, turning null strings into "". This needs a prior successful analyzeArrivedMSG
	 * with a non-null payload and member list.
	 */
	public static void setAnnounceinfo(){
		mqttPreferenceUtil.setSender(mCoreMessageParam.getSender() != null && !mCoreMessageParam.getSender().equals("")?mCoreMessageParam.getSender():"");
		mqttPreferenceUtil.setTimestamp(mCoreMessageParam.getTimestamp()!=0?mCoreMessageParam.getTimestamp():0);
		mqttPreferenceUtil.setHost((mCoreMessageParam.getPayload().getHost() == null) || mCoreMessageParam.getPayload().getHost().equals("")?"":mCoreMessageParam.getPayload().getHost());
		mqttPreferenceUtil.setHostTag((mCoreMessageParam.getPayload().getHostTag() == null) || mCoreMessageParam.getPayload().getHostTag().equals("")?"":mCoreMessageParam.getPayload().getHostTag());
		mqttPreferenceUtil.setHostSSID((mCoreMessageParam.getPayload().getHostSSID() == null) || mCoreMessageParam.getPayload().getHostSSID().equals("")?"":mCoreMessageParam.getPayload().getHostSSID());
		mqttPreferenceUtil.setHostIP((mCoreMessageParam.getPayload().getHostIP() == null) || mCoreMessageParam.getPayload().getHostIP().equals("")?"":mCoreMessageParam.getPayload().getHostIP());
		mqttPreferenceUtil.setHostName((mCoreMessageParam.getPayload().getHostName() == null) || mCoreMessageParam.getPayload().getHostName().equals("")?"":mCoreMessageParam.getPayload().getHostName());
		mqttPreferenceUtil.setGroupName((mCoreMessageParam.getPayload().getGroupName() == null) || mCoreMessageParam.getPayload().getGroupName().equals("")?"":mCoreMessageParam.getPayload().getGroupName());
		mqttPreferenceUtil.setGroupMemberNum(mCoreMessageParam.getPayload().getGroupMemberNum()!=0?mCoreMessageParam.getPayload().getGroupMemberNum():0);
		mqttPreferenceUtil.setGroupTag((mCoreMessageParam.getPayload().getGroupTag() == null) || mCoreMessageParam.getPayload().getGroupTag().equals("")?"":mCoreMessageParam.getPayload().getGroupTag());
		mqttPreferenceUtil.setVerifyMode((mCoreMessageParam.getPayload().getVerifyMode() != null && !mCoreMessageParam.getPayload().getVerifyMode().equals(""))?mCoreMessageParam.getPayload().getVerifyMode():"");
		mqttPreferenceUtil.setPincode(mCoreMessageParam.getPayload().getPincode()!=0?mCoreMessageParam.getPayload().getPincode():0);
		// memberList is always replaced, but memberIDList is rebuilt only when the member list is
		// non-empty; an empty list keeps the previous students.
		memberList = mCoreMessageParam.getPayload().getMemberList();
		if(memberList.size()>0){
			memberIDList = new ArrayList<StudentInfo>();
			for(int i=0;i<memberList.size();i++){
				// Each member becomes a StudentInfo with its name, and its member id as the SID,
				// in the same order as the payload.
				StudentInfo roster = new StudentInfo();
				roster.setStudentName(memberList.get(i).getName());
				roster.setStudentSID(memberList.get(i).getMemberID());
				memberIDList.add(i, roster);
			}
			}
			
		
	}
	
	public static void setTextMessage(){
		mCoreMessageParam.getPayload().getText();
		
	}
	
	/**
	 * Page-push counterpart of setAnnounceinfo: stores sender, timestamp, page id and title, then
	 * maps each page's file name to its source name.
	 */
	public static void setPageInfo(){
		mqttPreferenceUtil.setSender(mCoreMessageParam.getSender() != null && !mCoreMessageParam.getSender().equals("")?mCoreMessageParam.getSender():"");
		mqttPreferenceUtil.setTimestamp(mCoreMessageParam.getTimestamp()!=0?mCoreMessageParam.getTimestamp():0);
		mqttPreferenceUtil.setPagesID(mCoreMessageParam.getPayload().getPageID());
		mqttPreferenceUtil.setPagesTitle(mCoreMessageParam.getPayload().getPageTitle());
		pageList = mCoreMessageParam.getPayload().getPageList();
		if(pageList.size()>0){
			// The LinkedHashMap keeps page order. A repeated file name keeps its first position
			// but takes the later source name. As with members, an empty list leaves the previous
			// map in place.
			pageListMap = new LinkedHashMap<String, String>();


			for(int i=0;i<pageList.size();i++){
				pageListMap.put(pageList.get(i).getFileName(),
						
						pageList.get(i).getSourceName());
			}
			}

		
	}
	
	public static List<StudentInfo> getMemberIDList() {
		return memberIDList;
	}
	/**
	 * Instance method reading a static field, so callers need an object even though the map is
	 * shared.
	 */
	public LinkedHashMap<String, String> getPageListMap() {
		return pageListMap;
	}

	
	
	public static List<MemberListParam> getMemberList(){
		return memberList;
	}
	/*
	 * MemberBinding
	 * 
	 */
	public static String memberBindParam(String sender,int meberID,String deviceID,String password) throws NoSuchAlgorithmException{
		// Builds the MemberBinding request with member id, device id, group API version 1.0, and
		// the password as a SHA-1 hex digest. A null password is sent as the text "null".
		CoreMessageParam coreMessageParam =new CoreMessageParam();
		coreMessageParam.setAction("MemberBinding");
		coreMessageParam.setSender(sender);
		coreMessageParam.setTimestamp(System.currentTimeMillis());
		PayloadParam payloadParam = new PayloadParam();
		payloadParam.setMeberID(meberID);
		payloadParam.setDeviceID(deviceID);
		if(null!=password){
		payloadParam.setPassword(getSHA(password));}else{
			payloadParam.setPassword("null");
		}
		payloadParam.setGroupAPIVersion(1.0);
		coreMessageParam.setPayload(payloadParam);
		Gson gson = new Gson();
		return gson.toJson(coreMessageParam);
	}
	
	
	private static String getSHA(String val) throws NoSuchAlgorithmException {
	    MessageDigest md;
	    String returnVal = "";
	    try {
	        md = MessageDigest.getInstance("SHA-1");
	        // getBytes uses the platform default charset, so the digest of a non-ASCII password
	        // depends on that charset.
	        md.update(val.getBytes());
	        byte byteData[] = md.digest();
	        
	        //convert the byte to hex format
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < byteData.length; i++) {
	         // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
	         // zero-pads each byte: 0x0a gives 266, then "10a", then "0a". SHA-1's 20 bytes give
	         // 40 characters.
	         sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
	        }
	        
	        returnVal = sb.toString();
	        return returnVal;
	    } catch (NoSuchAlgorithmException e) {
	    }
	    // Reached only when SHA-1 is unavailable, and then returns ""; the exception is caught
	    // above, so it does not leave this method.
	    return returnVal;
	}
	/*
	 * 	MQTT api 
	 * 	RegisterSuccess
	 */
		public static String registerSuccessParam(String sender){
			// Registration replies carry only action, sender and timestamp, with no payload set.
			CoreMessageParam coreMessageParam =new CoreMessageParam();
			coreMessageParam.setAction("RegisterSuccess");
			coreMessageParam.setSender(sender);
			coreMessageParam.setTimestamp(System.currentTimeMillis());
			Gson gson = new Gson();
			return gson.toJson(coreMessageParam);
		}
		
	/*
	 * 	MQTT api 
	 * 	RegisterFail
	 */		
		public static String registerFailParam(String sender){
			// Same shape as registerSuccessParam, with the action RegisterFail.
			CoreMessageParam coreMessageParam =new CoreMessageParam();
			coreMessageParam.setAction("RegisterFail");
			coreMessageParam.setSender(sender);
			coreMessageParam.setTimestamp(System.currentTimeMillis());
			Gson gson = new Gson();
			return gson.toJson(coreMessageParam);
		}
		
		
	/*
	 * 	MQTT api 
	 * 	Message
	 */			
		public static String sendMessage(String sender,String text){
			CoreMessageParam coreMessageParam =new CoreMessageParam();
			coreMessageParam.setAction("Message");
			coreMessageParam.setSender(sender);
			coreMessageParam.setTimestamp(System.currentTimeMillis());
			PayloadParam payloadParam = new PayloadParam();
			payloadParam.setText(text);
			coreMessageParam.setPayload(payloadParam);
			Gson gson = new Gson();
			return gson.toJson(coreMessageParam);
		}
		
	/*
	 * 	MQTT api 
	 * 	IRS.Answer
	 */				
		public static String sendIRS(String sender,final int buttonID){
			int answer[] = new int[1];
			// Buttons are numbered from 1 but answers from 0, so button 3 is sent as answer 2. The
			// answer is an array holding one choice.
			answer[0] = buttonID-1;
			CoreMessageParam coreMessageParam =new CoreMessageParam();
			coreMessageParam.setAction("IRS.Answer");
			coreMessageParam.setSender(sender);
			coreMessageParam.setTimestamp(System.currentTimeMillis());
			PayloadParam payloadParam = new PayloadParam();
			payloadParam.setAnswer(answer);
			coreMessageParam.setPayload(payloadParam);
			Gson gson = new Gson();
			return gson.toJson(coreMessageParam);
		}
		
		/**
		 * Only KNOW_CLEAR and KNOW_UNCLEAR map to the fixed answers 9 and 11. Any other command,
		 * null included, returns "" instead of JSON, so callers must check for an empty result.
		 */
		public static String sendIRSCmd(String sender,String cmd) {
			int answer[];
			if("KNOW_CLEAR".equals(cmd)) { // IRS Answer 9 means "clear"
				answer = new int[1];
				answer[0] = 9;
			}
			else if("KNOW_UNCLEAR".equals(cmd)) {// IRS Answer 11 means "unclear"
				answer = new int[1];
				answer[0] = 11;
			}
			else
				return "";
			
			CoreMessageParam coreMessageParam = new CoreMessageParam();
			coreMessageParam.setAction("IRS.Answer");
			coreMessageParam.setSender(sender);
			coreMessageParam.setTimestamp(System.currentTimeMillis());
			PayloadParam payloadParam = new PayloadParam();
			payloadParam.setAnswer(answer);
			coreMessageParam.setPayload(payloadParam);
			Gson gson = new Gson();
			return gson.toJson(coreMessageParam);
			
		}
		
		public static String sendDeviceID(String host, String deviceID, String textCode) {
			// Built by the shared CommandGenerator from the device id and text code, not as
			// CoreMessageParam JSON.
			return cmdGenerator.generateSendDeviceIDCommand(deviceID, textCode);
		}
		
	/*
	 * 	MQTT api 
	 * 	UpdateTag
	 */			
		public static String updateTag(String groupTag,String memberTag,String subGroupTag){
			// Reads the device's current Wi-Fi address through the application context. The JSON
			// returned is the UpdateTagParam payload alone, not wrapped in a CoreMessageParam.
			final WifiManager wifiManager = (WifiManager) ApplicationContextUtil.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			final int ipAddr = wifiInfo.getIpAddress();

			// getIpAddress packs the first octet into the lowest byte, so the bytes are read low
			// to high: 0x04030201 becomes 1.2.3.4.
			final String ipString = String.format("%d.%d.%d.%d", (ipAddr & 0xff), (ipAddr >> 8 & 0xff), (ipAddr >> 16 & 0xff),
					(ipAddr >> 24 & 0xff));
			UpdateTagParam payloadParam = new UpdateTagParam();
			payloadParam.setLocalIp(ipString);
			payloadParam.setGroupTag(groupTag);
			payloadParam.setMemberTag(memberTag);
			payloadParam.setSubGroupTag(subGroupTag);
			Gson gson = new Gson();
			return gson.toJson(payloadParam);
		}

		
	/*
	 * 	MQTT api 
	 * 	Sync 端末狀態
	 */			
		private static void syncState(){
			boolean irsState = mCoreMessageParam.getPayload().getIrsState();
			if(irsState){
				mqttPreferenceUtil.setAction("IRS.Answer");
			}
			boolean timerState = mCoreMessageParam.getPayload().getTimerState();
			boolean lockState = mCoreMessageParam.getPayload().getLockState();
		}
		
}
