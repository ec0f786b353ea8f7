/*
 * Declares the settings a concrete subclass must supply: the account login endpoint and client
 * credentials, a description of the device, and the API server address with its callback suffix
 * and message broker hosts.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.config;

import java.util.List;

public abstract class RequestConfig {

    public abstract String getAccountLoginUrl();
    public abstract String getClientId();
    public abstract String getDeviceId();
    public abstract String getVerifyCode();
    public abstract String getVerifyCodeVer();

    public abstract String getModel();
    public abstract String getOs();
    public abstract String getOsVer();
    public abstract String getLocalIP();
    public abstract String getProductCode();

    /**
     * The server address is supplied as separate URL, protocol and port strings.
     */
    public abstract String getTeammodelApiServerUrl();
    public abstract String getTeammodelApiServerProtocol();
    public abstract String getTeammodelApiServerPort();
    public abstract List<String> getBrokerHostList();
    public abstract String getTeammodelApiCallbackPostFix();

}
