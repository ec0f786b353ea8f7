/*
 * Immutable message from the eBook server, carrying a type code plus an optional file key, file
 * count and sender id. Every field is set only by a constructor.
 */
package com.velnedor.hiteach.metadata;

import com.velnedor.hiteach.interfacedef.HiTeachInterface;

public class EBookServerMessage implements HiTeachInterface {
	
	private int messageType;
	private String fileKey;
	private int fileCount;
	private int senderID;
	
	/**
	 * Sentinels for a message with no file: an empty key and a count of -1.
	 */
	public final static String NULL_FILE_KEY = "";
	public final static int NULL_FILE_COUNT = -1;
	
	public EBookServerMessage(int theMessageType,String theFileKey, int theFileCount, int theSenderID) {
		this.messageType = theMessageType;
		this.fileKey = theFileKey;
		this.fileCount = theFileCount;
		this.senderID = theSenderID;
	}
	
	/**
	 * Type-only form: no file, and the sender is TEACHER_SID (9999).
	 */
	public EBookServerMessage(int theMessageType) {
		this.messageType = theMessageType;
		this.fileKey = NULL_FILE_KEY;
		this.fileCount = NULL_FILE_COUNT;
		this.senderID = TEACHER_SID;
	}
	
	public int getMessageType() {
		return this.messageType;
	}

	
	public String getFileKey() {
		return fileKey;
	}

	public int getFileCount() {
		return fileCount;
	}

	public int getSenderID() {
		return senderID;
	}	

}
