/*
 * Gson fills one message from its JSON entry by matching each field's SerializedName key, and the
 * getters hand the values on unchanged; nothing here checks or converts them.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "messages" array. The attachment list stays null when "attachments" is absent.
 */
public class ApiMessages {

    /**
     * Boxed, so an absent message_id reads as null rather than 0, and unboxing that null into a
     * long throws NullPointerException.
     */
    @SerializedName("message_id")
    private Long messageId;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("sender_member_id")
    private Long senderMemberId;

    @SerializedName("sender_name")
    private String senderName;

    /**
     * The key and field say sender date, while the stored Message entity names its column
     * SendDate; the value is kept as the raw text the server sent.
     */
    @SerializedName("sender_date")
    private String senderDate;

    /**
     * Each element is read with ApiAttachment's keys; an empty JSON array gives an empty list, not
     * null.
     */
    @SerializedName("attachments")
    private List<ApiAttachment> apiAttachmentList;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSenderMemberId() {
        return senderMemberId;
    }

    public void setSenderMemberId(Long senderMemberId) {
        this.senderMemberId = senderMemberId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderDate() {
        return senderDate;
    }

    public void setSenderDate(String senderDate) {
        this.senderDate = senderDate;
    }

    public List<ApiAttachment> getApiAttachmentList() {
        return apiAttachmentList;
    }

    public void setApiAttachmentList(List<ApiAttachment> apiAttachmentList) {
        this.apiAttachmentList = apiAttachmentList;
    }

}
