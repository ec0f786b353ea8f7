/*
 * Groups the MQTT settings from a CommunicationManage reply into connection details, topics to
 * publish to and topics to subscribe to. Gson fills each part by field name and leaves any part
 * missing from the reply as null, so callers check before reading nested topics.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

public class ResultMqttGson {

    private ResultMqttConnectionInfoGson connectInfo;
    private ResultMqttPublishTopicGson publishTopic;
    private ResultMqttSubscribeTopic subscribeTopic;

    public ResultMqttConnectionInfoGson getConnectInfo() {
        return connectInfo;
    }

    public void setConnectInfo(ResultMqttConnectionInfoGson connectInfo) {
        this.connectInfo = connectInfo;
    }

    public ResultMqttPublishTopicGson getPublishTopic() {
        return publishTopic;
    }

    public void setPublishTopic(ResultMqttPublishTopicGson publishTopic) {
        this.publishTopic = publishTopic;
    }

    public ResultMqttSubscribeTopic getSubscribeTopic() {
        return subscribeTopic;
    }

    public void setSubscribeTopic(ResultMqttSubscribeTopic subscribeTopic) {
        this.subscribeTopic = subscribeTopic;
    }

}
