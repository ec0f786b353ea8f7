/*
 * Mirrors service.gson.DataParamGson field for field, so the same values give the same JSON from
 * either class.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson;

/**
 * The data object of DataCollection params, e.g. {"deviceId":"...","documentType":"IoT"}.
 */
public class ParamDataGson {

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
