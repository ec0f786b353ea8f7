/*
 * Request body for device registration: five strings and a nested ParamExtraInfoGson. The instance
 * is produced by getRegistDeviceParam, which RegistCommand.getParam calls with its config, so that
 * code decides which fields are set. Fields it never sets stay null. There is no @SerializedName
 * here, so each field name is also its JSON key, and renaming a field changes the request format.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

public class ParamGson {
    private String deviceId;
    private String clientId;
    private String verificationCode;

    /**
     * Carried as its own string beside verificationCode; neither value is checked or combined in
     * this class.
     */
    private String verificationCodeVer;
    private String productCode;

    /**
     * Serialized as a nested object rather than a flat field, and null unless set.
     */
    private ParamExtraInfoGson extraInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getVerificationCodeVer() {
        return verificationCodeVer;
    }

    public void setVerificationCodeVer(String verificationCodeVer) {
        this.verificationCodeVer = verificationCodeVer;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ParamExtraInfoGson getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ParamExtraInfoGson extraInfo) {
        this.extraInfo = extraInfo;
    }
}
