package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

/**
 * CommunicationManage params: method is "get" for the MQTT settings or "send" for a sync message.
 */
public class ParamGson {
    private String method;
    private ParamExtraInfoGson extraInfo;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamExtraInfoGson getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ParamExtraInfoGson extraInfo) {
        this.extraInfo = extraInfo;
    }
}
