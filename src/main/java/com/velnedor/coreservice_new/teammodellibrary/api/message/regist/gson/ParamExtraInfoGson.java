/*
 * Holds device details and a list of broker hosts, with no checks. It has the same simple name as
 * communicationmanage.gson.ParamExtraInfoGson, so an import must name the right package.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

import java.util.List;

/**
 * Device details sent with Regist under extraInfo. Field names are the JSON keys.
 */
public class ParamExtraInfoGson {
    private String os;
    private String model;
    private String localIP;
    private String osVer;
    /**
     * An empty list is written as [], while a null list drops the key under Gson's default
     * settings.
     */
    private List<String> brokerHostList;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLocalIP() {
        return localIP;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public List<String> getBrokerHostList() {
        return brokerHostList;
    }

    public void setBrokerHostList(List<String> brokerHostList) {
        this.brokerHostList = brokerHostList;
    }
}
