/*
 * Holds three strings for incoming MQTT topics: received messages, twin updates and direct-method
 * calls. With no @SerializedName, the field names are the JSON keys. Each field is null when the
 * response omits it.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

public class JoinResultSubscribeGson {
    private String receiveMsg;
    private String receiveTwin;
    private String receiveDirectMethod;

    public String getReceiveMsg() {
        return receiveMsg;
    }

    public void setReceiveMsg(String receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public String getReceiveTwin() {
        return receiveTwin;
    }

    public void setReceiveTwin(String receiveTwin) {
        this.receiveTwin = receiveTwin;
    }

    public String getReceiveDirectMethod() {
        return receiveDirectMethod;
    }

    public void setReceiveDirectMethod(String receiveDirectMethod) {
        this.receiveDirectMethod = receiveDirectMethod;
    }
}
