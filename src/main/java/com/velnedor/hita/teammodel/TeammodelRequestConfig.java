package com.velnedor.hita.teammodel;

import android.os.Build;

import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TeammodelRequestConfig extends RequestConfig {

    private static TeammodelRequestConfig instance;
    private TeammodelRequestConfig() {}
    public static TeammodelRequestConfig getInstance() {
        if(instance == null)
            instance = new TeammodelRequestConfig();
        return instance;
    }

    /**
     * Each getter reparses the stored API url in lowercase. A malformed url makes the getter
     * return null.
     */
    @Override
    public String getTeammodelApiServerUrl() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            return url.getHost();
        } catch (MalformedURLException e){
            return null;
        }
    }
    @Override
    public String getTeammodelApiServerProtocol() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            return url.getProtocol() + "://";
        } catch (MalformedURLException e){
            return null;
        }
    }

    @Override
    public String getTeammodelApiServerPort() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            if("https".equals(url.getProtocol())) {
                return "443";
            } else {
                return "80";
            }
        } catch (MalformedURLException e){
            return null;
        }
    }

    @Override
    public String getTeammodelApiCallbackPostFix() {
        return "/?callback=hita://teammodelid";
    }

    /**
     * Built once and cached. A later change to the account url, such as the station override at
     * registration, is not reflected. If no account url was stored yet, an empty string is cached
     * and kept.
     */
    private String accountLoginUrl = null;
    @Override
    public String getAccountLoginUrl() {
        // The result is the account url followed by the callback suffix above.
        if(accountLoginUrl == null) {
            if (PreferencesUtil.getInstance().getTeammodelServerUrlAccount() != null)
                accountLoginUrl = new StringBuilder(PreferencesUtil.getInstance().getTeammodelServerUrlAccount())
                        .append(getTeammodelApiCallbackPostFix())
                        .toString();
            else
                accountLoginUrl = "";
        }
        return accountLoginUrl;
    }

    @Override
    public List<String> getBrokerHostList() {
        // A new empty list on each call; this config supplies no brokers.
        return new ArrayList<>();
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }
    @Override
    public String getVerifyCode() {
        return "YOUR_VERIFY_CODE";
    }
    @Override
    public String getVerifyCodeVer() {
        return "YOUR_VERIFY_CODE_VER";
    }
    @Override
    public String getProductCode() {
        return "YOUR_PRODUCT_CODE";
    }

    @Override
    public String getModel() {
        return "mobile";
    }

    @Override
    public String getDeviceId() {
        return PreferencesUtil.getInstance().getTeammodelDeviceId();
    }

    @Override
    public String getOs() {
        return "android";
    }

    @Override
    public String getOsVer() {
        // The API level as text; for example, level 30 gives "30".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getLocalIP() {
        return NetworkUtil.getInstance().getIpAddress();
    }


}
