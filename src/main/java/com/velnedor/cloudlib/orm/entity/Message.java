/*
 * Holds one message as plain mutable fields with getters and setters, with no validation. The
 * three constructors build an empty instance, one with only the key, or a fully populated one.
 */
package com.velnedor.cloudlib.orm.entity;

/**
 * Cached cloud message. messageId is the server's id and the primary key; senderMemberId is
 * boxed and may be null.
 */
public class Message {

	private long messageId;
	private Long senderMemberId;
	private String senderName;
	/**
	 * The send date is kept as the text it was given; nothing here parses it or checks its format.
	 */
	private String sendDate;
	private String title;
	private String content;

	public Message() {
	}

	/**
	 * Every field other than messageId stays null.
	 */
	public Message(long messageId) {
		this.messageId = messageId;
	}

	public Message(long messageId, Long senderMemberId, String senderName, String sendDate, String title, String content) {
		this.messageId = messageId;
		this.senderMemberId = senderMemberId;
		this.senderName = senderName;
		this.sendDate = sendDate;
		this.title = title;
		this.content = content;
	}

	public long getMessageId() {
		return this.messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public Long getSenderMemberId() {
		return this.senderMemberId;
	}

	public void setSenderMemberId(Long senderMemberId) {
		this.senderMemberId = senderMemberId;
	}

	public String getSenderName() {
		return this.senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSendDate() {
		return this.sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
