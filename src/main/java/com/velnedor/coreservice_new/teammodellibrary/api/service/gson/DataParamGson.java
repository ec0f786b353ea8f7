package com.velnedor.coreservice_new.teammodellibrary.api.service.gson;

/**
 * The data object of DataCollection params, the same keys as datacollection.gson.ParamDataGson.
 */
public class DataParamGson {

    private String deviceId;
    private String documentType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }
}
