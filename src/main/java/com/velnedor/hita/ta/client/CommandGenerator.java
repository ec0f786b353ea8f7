/*
 * Builds the text commands this client sends, each a comma-separated line that starts with a
 * keyword such as Bind, Cmd, File, DC, Send or Sync. Binary payloads and some text fields are
 * Base64 encoded without line breaks, so they add no commas or newlines. Most generators write
 * into the shared command field and, in debug mode, log the result, so an instance builds one
 * command at a time. The sync command fills a JSON template through replaceParamValue and Base64
 * encodes the whole JSON as its last field.
 */
package com.velnedor.hita.ta.client;

import android.util.Base64;

import com.velnedor.commonutils.utils.CommonLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class CommandGenerator {

	/**
	 * Replaced by each generator except generateSyncCommand, which uses a local builder; after a
	 * call it holds the last command built.
	 */
	private StringBuffer command = null;
	
	private String base64EncodedString = null;
	
	/**
	 * Set by base64EncodeToByteArray; generateFileUploadCommandByteArray reads this field rather
	 * than the return value, so the encode call must come before those reads.
	 */
	private byte[] base64EncodedByteArray = null;

	private int fileNameArrayLength = 0;
	
	private byte[] commandByteArray = null;
	
	private ByteArrayBuffer byteArrayBuffer = null;

	/**
	 * When true, every generator except generateSyncCommand and generateSendDeviceIDCommand logs
	 * its full output, or only the lengths for the byte-array upload.
	 */
	private boolean isDebugMode = false;
	
	public void setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}
	
	/**
	 * Implement Bind
	 */
	public String generateBindCommand(String bindToken){
		// Produces "Bind,Auth,<token>", e.g. token abc gives "Bind,Auth,abc".
		command = new StringBuffer("Bind");
		command.append(",");
		command.append("Auth");
		command.append(",");
		command.append(bindToken);
		
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "Bind command = " + command);
		}
		
		return command.toString();
	}
	
	/**
	 * Device control command
	 */
	public String generateControlCommand(String ctrlCommandNameAndParam){
		// The argument is appended as-is, so the caller supplies the name and any comma-separated
		// parameters already joined.
		command = new StringBuffer("Cmd");
		command.append(",");
		command.append(ctrlCommandNameAndParam);

		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "Control command = " + command);
		}
		
		return command.toString();
	}

	/**
	 * Device control command
	 */
	public String generateControlCommand(String ctrlCommandName , String ctrlCommandParam){
		// Produces "Cmd,<name>,<param>".
		command = new StringBuffer("Cmd");
		command.append(",");
		command.append(ctrlCommandName);
		command.append(",");
		command.append(ctrlCommandParam);
		
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "Control command = " + command);
		}
		
		return command.toString();
	}
		
	/**
	 * File Add command
	 */
	public String generateFileUploadCommand(String fileName, byte [] byteArray){
		// For bytes 1, 2, 3 and file a.png this yields "File,Add,a.png,AQID".
		command = new StringBuffer("File");
		command.append(",");
		command.append("Add");
		command.append(",");
		command.append(fileName);
		command.append(",");
		// Base64 encode data
		command.append(base64EncodeToString(byteArray));

		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "FileUpload command = " + command);
		}
		
		return command.toString();
	}

	/**
	 * File Add command
	 */
	public byte[] generateFileUploadCommandByteArray(String fileName, byte [] byteArray){
		command = new StringBuffer("File");
		command.append(",");
		command.append("Add");
		command.append(",");
		command.append(fileName);
		command.append(",");

		// The header is converted to ASCII bytes and the payload comes straight from the Base64
		// encoder, so no String of the payload is built.
		commandByteArray = EncodingUtils.getAsciiBytes(command.toString());
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "commandByteArray.length = " + commandByteArray.length);
		}

		// Base64 encode data
		base64EncodeToByteArray(byteArray);
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "base64EncodedByteArray.length = " + base64EncodedByteArray.length);
		}


		// Capacity is the exact total, so buffer(), which returns the whole backing array, holds
		// the header followed by the payload with no unused bytes.
		byteArrayBuffer = new ByteArrayBuffer(commandByteArray.length + base64EncodedByteArray.length);

		byteArrayBuffer.append(commandByteArray, 0, commandByteArray.length);
		byteArrayBuffer.append(base64EncodedByteArray, 0, base64EncodedByteArray.length);

		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "outputByteArray.length = " + byteArrayBuffer.length());
		}

		return byteArrayBuffer.buffer();
	}

	/**
	 * Send Picture Notification command
	 */
	public String generateSendPictureNotificationCommand(boolean isFTP, 
													     int gridSize, 
													     String aspectRatio, 
													     String[] gridCellPosNameAndDataFileName) {

		fileNameArrayLength = gridCellPosNameAndDataFileName.length;
		
		command = new StringBuffer("DC");
		command.append(",");
		command.append(isFTP ? "Beam_Ftp" : 
							    "Beam");
		command.append(",");
		command.append(gridSize);
		command.append(",");
		command.append(aspectRatio);
		command.append(",");
		// Commas go only between names, and an empty array leaves the comma after aspectRatio:
		// false, 4, "16_9", {"A","B"} gives "DC,Beam,4,16_9,A,B", while {} gives
		// "DC,Beam,4,16_9,".
		for(int i=0; i<fileNameArrayLength; i++) {
			command.append(gridCellPosNameAndDataFileName[i]);
			
			if(i!=fileNameArrayLength-1) {
				command.append(",");
			}
		}
		
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "SendPicture command = " + command);
		}
		
		return command.toString();
	}

	/**
	 * Send Movie Notification command
	 */
	public String generateSendMovieNotificationCommand(boolean isFTP, 
													   String movieDataFileName){

		command = new StringBuffer("DC");
		command.append(",");
		command.append(isFTP ? "Add_Movie_Ftp" : 
				"Add_Movie");
		command.append(",");
		// The resolution field is fixed, whatever the movie.
		command.append("640_480");
		command.append(",");
		command.append(movieDataFileName);

		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "SendMovie command = " + command);
		}

		return command.toString();
	}

	/**
	 * Send File Notification command
	 */
	public String generateSendFileNotificationCommand(boolean isFTP, 
													  String iesIDAndDataName,
													  String binName,
													  String binType,
													  long binSize,
													  String binFileChangeTime,
													  String binRemarkAndDesc) {

		command = new StringBuffer("Send");
		command.append(",");
		command.append(isFTP ? "File_Ftp" : 
							   "File");
		command.append(",");
		// Base64 encode data
		command.append(base64EncodeToString(iesIDAndDataName));
		command.append(",");
		command.append(binName);
		command.append(",");
		command.append(binType);
		command.append(",");
		command.append(String.valueOf(binSize));
		command.append(",");
		command.append(binFileChangeTime);
		command.append(",");
		// Base64 encode data
		command.append(base64EncodeToString(binRemarkAndDesc));

		
		if(isDebugMode){
			CommonLogger.log(this.getClass().getSimpleName(), "SendFile command = " + command);
		}
		
		return command.toString();
	}

	/**
	 * sync command
	 */
	public String generateSyncCommand(String teamModelIdToken,
									  String iesStation,
									  String iesUrl,
									  String iesIdToken) {

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Sync");
		stringBuilder.append(",");
		stringBuilder.append("TeamId_State");
		stringBuilder.append(",");

		// %@name@ placeholders are filled in by replaceParamValue
		String teamIdState = "{\"TeamModelIdToken\":%@TeamModelIdToken@,\"IesStation\":%@IesStation@,\"IesUrl\":%@IesUrl@,\"IesIdToken\":%@IesIdToken@}";

		// Each value is wrapped in quotes without escaping, so a null argument becomes the JSON
		// string "null" and any quote inside a value is copied through.
		String[][] teamIdStateArray = new String[][]{
				{"TeamModelIdToken", "\"" + teamModelIdToken + "\""},
				{"IesStation", "\"" + iesStation + "\""},
				{"IesUrl", "\"" + iesUrl + "\""},
				{"IesIdToken", "\"" + iesIdToken + "\""}};

		teamIdState = replaceParamValue(teamIdState, teamIdStateArray);
		// getBytes uses the platform default charset; the result is "Sync,TeamId_State,<Base64 of
		// the JSON>" and is not logged.
		stringBuilder.append(android.util.Base64.encodeToString(teamIdState.getBytes(), android.util.Base64.NO_WRAP));

		return stringBuilder.toString();
	}
	
	/**
	 * send deviceID command
	 */
	public String generateSendDeviceIDCommand(String deviceID, String deviceVersion) {
		// Produces "Cmd,Wiz_SetDeviceInfo,<id>,<version>"; it is not logged, even in debug mode.
		command = new StringBuffer("Cmd");
		command.append(",");
		command.append("Wiz_SetDeviceInfo");
		command.append(",");
		command.append(deviceID);
		command.append(",");
		command.append(deviceVersion);

		return command.toString();
	}

	private String base64EncodeToString(byte[] imageBuffer){
		// Also kept in base64EncodedString, which every byte-array string encode overwrites.
		base64EncodedString = Base64.encodeToString(imageBuffer, Base64.NO_WRAP);
		return base64EncodedString;
	}
	
	private byte[] base64EncodeToByteArray(byte[] imageBuffer){
		base64EncodedByteArray = Base64.encode(imageBuffer, Base64.NO_WRAP);
		return base64EncodedByteArray;
	}

	private String base64EncodeToString(String name) {
		String encodedString = "";
		try {
			// Any exception, including one from a null name, leaves the result empty, so the
			// command gets an empty field.
			encodedString = android.util.Base64.encodeToString(name.getBytes(),
					android.util.Base64.NO_WRAP);
		} catch (Exception e) {
		}
		return encodedString;
	}


	/**
	 * 替換字串中的參數值
	 */
	private String replaceParamValue(String sourceStr, String[][] arr) {
		// Replaces each %@name@ marker with the value mapped to that name; a null or empty source
		// gives "", and with no pairs the source comes back unchanged.
		if ( sourceStr == null || sourceStr.length()<1 ) {
			return "";
		}

		if ( arr == null || arr.length<1 ) {
			return sourceStr;
		}

		char[] source = sourceStr.toCharArray();
		Map dynUrlMap = new HashMap() ;
		// When a name appears twice in arr, the first pair wins.
		for(String a[] : arr) {
			if( !dynUrlMap.containsKey(a[0]) ) {
				dynUrlMap.put(a[0], a[1]);
			}
		}

		StringBuffer buf = new StringBuffer() ;
		StringBuffer param = null ;
		// isReplace is true while a name is being collected; numSign is true when the previous
		// character was a % not yet written.
		boolean isReplace = false ;
		boolean numSign = false ;
		for(char c : source) {
			// An @ right after % opens a name and the next @ closes it; an @ in neither state is
			// copied as an ordinary character.
			if( c=='@' ) {
				if( numSign==true ) {
					param = new StringBuffer();
					numSign = false ;
					isReplace = true ;
					continue ;
				} else if(numSign==false && isReplace==true) {
					// An unknown name is dropped along with its markers, e.g. %@X@ with no X pair
					// yields nothing, while %@IesUrl@ yields the quoted url value.
					if( dynUrlMap.containsKey(param.toString())) {
						buf.append((String)dynUrlMap.get(param.toString())) ;
					}
					param = null ;
					isReplace = false ;
					continue ;
				}
			}

			// Inside a name every character, including %, becomes part of the name.
			if( isReplace ) {
				param.append(c) ;
			} else {
				if( c=='%' ) {
					// For %% the first % is written and the second stays pending.
					if( numSign) {
						buf.append('%') ;
						numSign = true ;
					} else {
						numSign = true ;
					}
				} else {
					// A pending % that is not followed by @ is written back as a literal.
					if( numSign ) {
						buf.append('%') ;
						numSign = false ;
					}
					buf.append(c) ;
				}
			}
		}
		// A % at the very end of the source is still pending here and is never written.
		sourceStr = buf.toString() ;
		return sourceStr ;
	}
	
}
