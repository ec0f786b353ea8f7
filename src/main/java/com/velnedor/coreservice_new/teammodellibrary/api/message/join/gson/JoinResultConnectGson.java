package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

/**
 * Class-mode MQTT broker login under connectInfo. Field names are the JSON keys.
 */
public class JoinResultConnectGson {
    private String brokerHostName;
    private String username;
    private String password;
    private String clientID;

    public String getBrokerHostName() {
        return brokerHostName;
    }

    public void setBrokerHostName(String brokerHostName) {
        this.brokerHostName = brokerHostName;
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
}
