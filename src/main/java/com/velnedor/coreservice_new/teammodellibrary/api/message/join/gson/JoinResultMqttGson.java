/*
 * Splits the MQTT part of a join result into three nested objects: connection details, publish
 * topics and subscribe topics. With no @SerializedName on the fields, the JSON keys must match the
 * field names exactly. Any absent part stays null, so callers reaching into publishTopic or
 * subscribeTopic need to check it first.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

public class JoinResultMqttGson {
    private JoinResultConnectGson connectInfo;
    private JoinResultPublishGson publishTopic;
    private JoinResultSubscribeGson subscribeTopic;

    public JoinResultConnectGson getConnectInfo() {
        return connectInfo;
    }

    public void setConnectInfo(JoinResultConnectGson connectInfo) {
        this.connectInfo = connectInfo;
    }

    public JoinResultPublishGson getPublishTopic() {
        return publishTopic;
    }

    public void setPublishTopic(JoinResultPublishGson publishTopic) {
        this.publishTopic = publishTopic;
    }

    public JoinResultSubscribeGson getSubscribeTopic() {
        return subscribeTopic;
    }

    public void setSubscribeTopic(JoinResultSubscribeGson subscribeTopic) {
        this.subscribeTopic = subscribeTopic;
    }
}
