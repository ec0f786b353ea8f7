/*
 * Holds the result part of a CommunicationManage reply, the MQTT settings and a blob container SAS
 * URI, filled in by Gson and left null when absent.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

public class ResultGson {
    private ResultMqttGson mqtt;
    private String blobContainerSasUri;

    public ResultMqttGson getMqtt() {
        return mqtt;
    }

    public void setMqtt(ResultMqttGson mqtt) {
        this.mqtt = mqtt;
    }

    public String getBlobContainerSasUri() {
        return blobContainerSasUri;
    }

    public void setBlobContainerSasUri(String blobContainerSasUri) {
        this.blobContainerSasUri = blobContainerSasUri;
    }
}
