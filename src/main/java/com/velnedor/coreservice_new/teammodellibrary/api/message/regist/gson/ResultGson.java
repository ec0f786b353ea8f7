/*
 * Maps a registration result: an http part, a token, service URLs, MQTT connect info and a station
 * list. RegistCommandUtil reads every part except http and assumes serviceUrl and mqtt are
 * present. The @SerializedName keys equal the field names.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultGson {

    /**
     * Not read by RegistCommandUtil, so its contents reach no callback.
     */
    @SerializedName("http")
    private ResultHttpGson http;
    @SerializedName("token")
    private String token;
    @SerializedName("serviceUrl")
    private ResultServiceUrlGson serviceUrl;
    @SerializedName("mqtt")
    private MqttConnectInfoGson mqtt;
    /**
     * A list of station entries, each with its own api, account and sokrates strings; it is null
     * when the key is absent.
     */
    @SerializedName("station")
    private List<ResultStationGson> station;

    public ResultHttpGson getHttp() {
        return http;
    }

    public void setHttp(ResultHttpGson http) {
        this.http = http;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ResultServiceUrlGson getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(ResultServiceUrlGson serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public MqttConnectInfoGson getMqtt() {
        return mqtt;
    }

    public void setMqtt(MqttConnectInfoGson mqtt) {
        this.mqtt = mqtt;
    }

    public List<ResultStationGson> getStation() {
        return station;
    }

    public void setStation(List<ResultStationGson> station) {
        this.station = station;
    }
}
