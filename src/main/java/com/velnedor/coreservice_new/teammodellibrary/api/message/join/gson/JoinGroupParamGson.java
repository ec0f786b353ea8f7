/*
 * Carries the two values of a join-group request, deviceId and groupNum; JoinGroupCommand.getParam
 * fills both from its config and constructor argument.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

public class JoinGroupParamGson {
    private String deviceId;
    private String groupNum;

    public JoinGroupParamGson() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }
}
