package com.velnedor.coreservicelib.coreservice;

import com.google.gson.annotations.SerializedName;

/**
 * One core service message: the action, who sent it, when, and its payload. Like PayloadParam,
 * each SerializedName gives the capitalized JSON key.
 */
public class CoreMessageParam {

    @SerializedName("Action")
    public String action;

    @SerializedName("Sender")
    public String sender;

    /**
     * Milliseconds since the epoch; 0 when absent.
     */
    @SerializedName("Timestamp")
    public long timestamp;

    @SerializedName("Payload")
    public PayloadParam payload;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PayloadParam getPayload() {
        return payload;
    }

    public void setPayload(PayloadParam payload) {
        this.payload = payload;
    }
}
