/*
 * Maps the MQTT part of a registration result to a list of connection entries under the key
 * "connectInfo". Each ConnectInfoBean carries two broker host names, a username and password, a
 * client id and an exp value, all as strings. The @SerializedName values equal the field names, so
 * a Java field can be renamed without changing which JSON key it reads. RegistCommandUtil passes
 * the list unchanged to its callback.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MqttConnectInfoGson {

    /**
     * Can hold several entries in response order; stays null when the key is missing, and the
     * caller then receives null.
     */
    @SerializedName("connectInfo")
    private List<ConnectInfoBean> connectInfo;

    public List<ConnectInfoBean> getConnectInfo() {
        return connectInfo;
    }

    public void setConnectInfo(List<ConnectInfoBean> connectInfo) {
        this.connectInfo = connectInfo;
    }

    public static class ConnectInfoBean {

        @SerializedName("brokerHostName")
        private String brokerHostName;
        /**
         * A second host name kept beside brokerHostName; both are read as separate keys and either
         * may be null on its own.
         */
        @SerializedName("brokerHostNameWSS")
        private String brokerHostNameWSS;

        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;
        /**
         * The JSON key is "clientID" with capital ID, so a response spelling it differently leaves
         * this field null.
         */
        @SerializedName("clientID")
        private String clientID;
        /**
         * Stored as a raw string and never parsed here, so comparing it as a number or time needs
         * parsing by the caller.
         */
        @SerializedName("exp")
        private String exp;

        public String getBrokerHostName() {
            return brokerHostName;
        }

        public void setBrokerHostName(String brokerHostName) {
            this.brokerHostName = brokerHostName;
        }

        public String getBrokerHostNameWSS() {
            return brokerHostNameWSS;
        }

        public void setBrokerHostNameWSS(String brokerHostNameWSS) {
            this.brokerHostNameWSS = brokerHostNameWSS;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }
    }
}
