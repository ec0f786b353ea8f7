package com.velnedor.cloudlib.orm.entity;

/**
 * File attached to a message; messageId links it to its Message row. attachmentId is primitive,
 * so an attachment that was never stored reads 0.
 */
public class Attachment {

	private long attachmentId;
	private long messageId;
	private String fileName;
	private String fileUrl;

	public Attachment() {
	}

	public Attachment(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public Attachment(long attachmentId, long messageId, String fileName, String fileUrl) {
		this.attachmentId = attachmentId;
		this.messageId = messageId;
		this.fileName = fileName;
		this.fileUrl = fileUrl;
	}

	public long getAttachmentId() {
		return this.attachmentId;
	}

	public void setAttachmentId(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public long getMessageId() {
		return this.messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return this.fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
