/*
 * Holds the MQTT topic strings this device subscribes to for incoming messages, twin updates and
 * direct method calls, as read by Gson from the subscribeTopic part of the reply; a topic missing
 * from the reply stays null.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

public class ResultMqttSubscribeTopic {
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
