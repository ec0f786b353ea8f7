package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

/**
 * extraInfo of CommunicationManage. targetDeviceId and message are set only for "send"; message
 * holds a ParamExtraInfoMessageGson as JSON text.
 */
public class ParamExtraInfoGson {
    private String deviceId;
    private String targetDeviceId;
    private String message;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    public void setTargetDeviceId(String targetDeviceId) {
        this.targetDeviceId = targetDeviceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
