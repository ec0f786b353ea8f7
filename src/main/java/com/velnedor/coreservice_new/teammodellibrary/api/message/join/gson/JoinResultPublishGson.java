/*
 * Holds four strings for outgoing MQTT topics: twin get, twin patch, message send and
 * direct-method send. Because no @SerializedName is used, each field name is also its JSON key.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

public class JoinResultPublishGson {
    private String getTwin;
    private String patchTwin;
    private String sendMsg;
    private String sendDirectMethod;

    /**
     * The doubled prefix comes from bean naming on a field that is itself called getTwin; renaming
     * the field would change the JSON key that is read.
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
