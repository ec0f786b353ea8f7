package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.Message;

import java.util.List;

/**
 * Message entity plus its attachments. attachmentList stays null until set.
 */
public class MessageVO extends Message {
    private List<AttachmentVO> attachmentList;

    public List<AttachmentVO> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentVO> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
