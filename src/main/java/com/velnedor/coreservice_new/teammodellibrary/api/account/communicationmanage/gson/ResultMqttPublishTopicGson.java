/*
 * Holds the MQTT topic strings this device publishes to, one per kind of outgoing request, as read
 * by Gson from the publishTopic part of the reply.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

public class ResultMqttPublishTopicGson {
    private String getTwin;
    private String patchTwin;
    private String sendMsg;
    private String sendDirectMethod;

    /**
     * Named getGetTwin because the field is called getTwin; Gson binds by field name, so renaming
     * the field changes its JSON key.
     */
    public String getGetTwin() {
        return getTwin;
    }

    public void setGetTwin(String getTwin) {
        this.getTwin = getTwin;
    }

    public String getPatchTwin() {
        return patchTwin;
    }

    public void setPatchTwin(String patchTwin) {
        this.patchTwin = patchTwin;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public String getSendDirectMethod() {
        return sendDirectMethod;
    }

    public void setSendDirectMethod(String sendDirectMethod) {
        this.sendDirectMethod = sendDirectMethod;
    }
}
