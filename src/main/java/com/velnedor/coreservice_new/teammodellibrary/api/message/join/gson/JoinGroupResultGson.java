/*
 * Holds a join-group result as two nested objects, blob and MQTT settings; Gson leaves either null
 * when the response omits it.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

public class JoinGroupResultGson {
    private JoinResultBlobGson blob;
    private JoinResultMqttGson mqtt;

    public JoinResultBlobGson getBlob() {
        return blob;
    }

    public void setBlob(JoinResultBlobGson blob) {
        this.blob = blob;
    }

    public JoinResultMqttGson getMqtt() {
        return mqtt;
    }

    public void setMqtt(JoinResultMqttGson mqtt) {
        this.mqtt = mqtt;
    }
}
